/*
 * Stand-in for the phone's contacts (Android's contacts provider, which Robolectric leaves out),
 * written for this app: the contacts the phone's user keeps, answered to the queries the app makes
 * on ContactsContract (contacts, their e-mails and their phone numbers). A phone starts with none;
 * the driver's `contact` command adds one.
 */
package com.velverio.stubs.host;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

public class Contacts extends ContentProvider {

    /** One contact: its id, display name, and its phone numbers and e-mail addresses. */
    private record Contact(long id, String name, List<String> phones, List<String> emails) {}

    private final List<Contact> contacts = new ArrayList<>();

    /** Adds a contact; each value with an "@" is an e-mail address, the others phone numbers. */
    public void add(String name, List<String> values) {
        List<String> phones = new ArrayList<>(), emails = new ArrayList<>();
        for (String v : values) (v.contains("@") ? emails : phones).add(v);
        contacts.add(new Contact(contacts.size() + 1, name, phones, emails));
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean byContact = uri.equals(ContactsContract.Contacts.CONTENT_URI);
        boolean emails = uri.equals(ContactsContract.CommonDataKinds.Email.CONTENT_URI);
        if (!byContact && !emails && !uri.equals(ContactsContract.CommonDataKinds.Phone.CONTENT_URI)) return null;
        MatrixCursor cursor = new MatrixCursor(projection);
        for (Contact c : contacts) {
            for (String value : byContact ? List.of(c.name) : emails ? c.emails : c.phones) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case ContactsContract.Contacts._ID:
                        case ContactsContract.Data.CONTACT_ID: row[i] = c.id; break;
                        case ContactsContract.Contacts.DISPLAY_NAME: row[i] = c.name; break;
                        case ContactsContract.Data.DATA1: row[i] = value; break;
                        default: break;
                    }
                }
                cursor.addRow(row);
            }
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException("the app only reads the contacts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app only reads the contacts");
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("the app only reads the contacts");
    }
}
