/*
 * Reads the device's contacts through the Contacts provider inside AsyncTasks and hands the
 * results to a callback interface. Each public method queries in doInBackground, off the main
 * thread, and collects rows into final local collections that the anonymous task shares with its
 * onPostExecute step. That step runs on the main thread once the queries finish and passes those
 * collections to the loader. readPhonesAndEmails returns plain arrays of addresses and numbers.
 * readContactsForPack also links them to contact ids and display names, normalizing emails to
 * lowercase and removing spaces from numbers.
 */
package com.velverio.pscinfra.lib;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyContacts {

    /**
     * Collects every email and phone row the provider returns into two flat arrays, keeping
     * duplicates and stored formatting, then calls loader on the main thread.
     */
    public static void readPhonesAndEmails(Context context, PhonesAndEmailsLoader loader) {
        final List<String> resultEmails = new ArrayList<>();
        final List<String> resultPhones = new ArrayList<>();
        // doInBackground runs the provider queries off the main thread; onPostExecute runs on the
        // main thread only after it returns, so the callback sees the filled lists.
        new AsyncTask<String, Void, Void> () {
            protected Void doInBackground(String... params) {
                ContentResolver contentResolver = context.getContentResolver();
                // Reading emails
                Cursor emailCur = null;
                String[] projection = { ContactsContract.CommonDataKinds.Email.DATA };
                emailCur = contentResolver.query(
                        ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        projection, null, null, null);
                if (emailCur.getCount() > 0) {
                    while (emailCur.moveToNext()) {
                        String email = emailCur.getString(emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA));
                        resultEmails.add(email);
                    }
                    emailCur.close();
                }
                // Reading phones
                Cursor phoneCur;
                // The projection array is reused for the phone query and holds only the number
                // column.
                projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
                phoneCur = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        projection, null, null, null);
                if (phoneCur.getCount() > 0) {
                    while (phoneCur.moveToNext()) {
                        String number = phoneCur.getString(
                                phoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        resultPhones.add(number);
                    }
                    phoneCur.close();
                }
                return null;
            }
            protected void onPostExecute(Void result) {
                // Phones are passed first and emails second, each in the order the provider
                // returned them.
                loader.onLoadComplete(resultPhones.toArray(new String[0]), resultEmails.toArray(new String[0]));
            }
        }.execute();
    }

    /**
     * Builds five maps and calls loader on the main thread with them: email to contact id, phone
     * to contact id, id to emails, id to phones, and id to display name.
     */
    public static void readContactsForPack(Context context, ContactsForPackLoader loader) {
        final Map<String, String> contactIdByEmails = new HashMap<>();
        final Map<String, String> contactIdByPhones = new HashMap<>();
        final Map<String, List<String>> contactEmails = new HashMap<>();
        final Map<String, List<String>> contactPhones = new HashMap<>();
        final Map<String, String> contactNames = new HashMap<>();
        new AsyncTask<String, Void, Void> () {
            protected Void doInBackground(String... params) {
                ContentResolver contentResolver = context.getContentResolver();
                String[] columns;
                // Reading emails
                Cursor emailCur = null;
                columns = new String[]{ContactsContract.CommonDataKinds.Email.DATA,
                        ContactsContract.CommonDataKinds.Email.CONTACT_ID};
                emailCur = contentResolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                        columns, null, null, null);
                if (emailCur.getCount() > 0) {
                    while (emailCur.moveToNext()) {
                        String email = emailCur.getString(emailCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Email.DATA)).toLowerCase();
                        String contactId = emailCur.getString(emailCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID));
                        // When two contacts share an email, the row read later overwrites the
                        // earlier id.
                        contactIdByEmails.put(email, contactId);
                        if(!contactEmails.containsKey(contactId)) {
                            contactEmails.put(contactId, new ArrayList<String>());
                        }
                        // Emails are not deduplicated per contact, unlike phones below.
                        contactEmails.get(contactId).add(email);
                    }
                    emailCur.close();
                }
                // Reading phones
                Cursor phoneCur;
                columns = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID};
                phoneCur = contentResolver.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        columns, null, null, null);
                if (phoneCur.getCount() > 0) {
                    while (phoneCur.moveToNext()) {
                        String number = phoneCur.getString(
                                phoneCur.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        String contactId = phoneCur.getString(phoneCur.getColumnIndex(
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                        if(number != null) {
                            // Only spaces are removed: "+1 555 0100" becomes "+15550100", while
                            // dashes and brackets stay.
                            number = number.replace(" ", "");
                        }
                        // A null number is stored under the null key, which HashMap permits.
                        contactIdByPhones.put(number, contactId);
                        // A contact gets a phone list even when its only number is null, so that
                        // list may be empty.
                        if(!contactPhones.containsKey(contactId)) {
                            contactPhones.put(contactId, new ArrayList<String>());
                        }
                        // The duplicate check runs after spaces are removed, so "555 0100" and
                        // "5550100" for one contact are stored once.
                        if(number != null && !contactPhones.get(contactId).contains(number)) contactPhones.get(contactId).add(number);
                    }
                    phoneCur.close();
                }
                // Reading contacts
                Cursor contactCur;
                // Queries all contacts, so contactNames can hold ids that have no emails or phones
                // and so have no entry in the other maps.
                columns = new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME};
                contactCur = contentResolver.query(
                        ContactsContract.Contacts.CONTENT_URI,
                        columns, null, null, null);
                if (contactCur.getCount() > 0) {
                    while (contactCur.moveToNext()) {
                        String displayName = contactCur.getString(
                                contactCur.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                        if(!TextUtils.isEmpty(displayName)) {
                            // Only the first character is uppercased, so "alice smith" becomes
                            // "Alice smith"; null or empty names are stored unchanged.
                            displayName = Character.toUpperCase(displayName.charAt(0)) + displayName.substring(1);
                        }
                        String contactId = contactCur.getString(
                                contactCur.getColumnIndex(ContactsContract.Contacts._ID));
                        contactNames.put(contactId, displayName);
                    }
                    contactCur.close();
                }
                return null;
            }
            protected void onPostExecute(Void result) {
                // The maps passed on are the same instances that doInBackground filled.
                loader.onLoadComplete(contactIdByEmails, contactIdByPhones, contactEmails, contactPhones, contactNames);
            }
        }.execute();
    }

    public interface ContactsForPackLoader {
         /**
          * Called once on the main thread with the five maps built by readContactsForPack.
          */
         void onLoadComplete(Map<String, String> contactIdByEmails, Map<String, String> contactIdByPhones, Map<String, List<String>> contactEmails, Map<String, List<String>> contactPhones, Map<String, String> contactNames);
    }

    public interface PhonesAndEmailsLoader {
         /**
          * Called once on the main thread with the flat phone and email arrays from
          * readPhonesAndEmails.
          */
         void onLoadComplete(String[] phones, String[] emails);
    }
}
