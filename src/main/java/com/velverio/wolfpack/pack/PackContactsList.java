/*
 * Builds a searchable list of a pack's candidate contacts from the device address book.
 * loadFromContactList asks MyContacts for per-contact value lists and names. It turns each
 * non-empty value into a PackContactSingleValue tagged with the pack id, then hands the new
 * PackContactsList to the caller's handler from inside the MyContacts callback. The data array
 * holds those address-book entries, while dataFriends is filled separately through its setter.
 * searchInList and getUnifiedData read both, so a friends list set after loading is included in
 * later searches and merges.
 */
package com.velverio.wolfpack.pack;

import android.content.Context;
import android.text.TextUtils;

import com.velverio.pscinfra.lib.MyContacts;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PackContactsList {

    private PackContactSingleValue[] data;
    private List<PackContactSingleValue> dataFriends;

    public static void loadFromContactList(final Context context, final int packId, final DataLoadComplated handler) {
        MyContacts.readContactsForPack(context, new MyContacts.ContactsForPackLoader() {
            @Override
            public void onLoadComplete(Map<String, String> phonesWithRelationship, Map<String, String> emailsWithRelationship, Map<String, List<String>> phones, Map<String, List<String>> emails, Map<String, String> names) {

                Map<String, PackContactSingleValue> dataHashMap = new HashMap<>();

                if (names != null && names.size() > 0) {
                    for(Map.Entry<String, String> entry : names.entrySet()) {
                        String contactId = entry.getKey();
                        String name = entry.getValue();

                        // The name map drives the loop, so values whose contact id has no name
                        // entry are never read.
                        if (phones.get(contactId) != null && phones.get(contactId).size() > 0) {

                            for (String phone : phones.get(contactId)) {
                                PackContactSingleValue packContactSingleValue = new PackContactSingleValue();
                                // MyContacts hands the e-mails third, so "phones" holds e-mails: type 1
                                // marks an email; type 2 below marks a phone number.
                                packContactSingleValue.setType(1);
                                packContactSingleValue.setName(name);
                                packContactSingleValue.setValue(phone);
                                packContactSingleValue.setContactId(contactId);
                                packContactSingleValue.setPackId(packId);

                                // Empty or null values are built but never stored, so they cannot
                                // reach data.
                                if (!TextUtils.isEmpty(phone)) {
                                    dataHashMap.put(phone.toLowerCase(), packContactSingleValue);
                                }
                            }
                        }

                        if (emails.get(contactId) != null && emails.get(contactId).size() > 0) {
                            for (String email : emails.get(contactId)) {
                                PackContactSingleValue packContactSingleValue = new PackContactSingleValue();
                                packContactSingleValue.setType(2);
                                packContactSingleValue.setName(name);
                                packContactSingleValue.setValue(email);
                                packContactSingleValue.setContactId(contactId);
                                packContactSingleValue.setPackId(packId);

                                if (!TextUtils.isEmpty(email)) {
                                    dataHashMap.put(email.toLowerCase(), packContactSingleValue);
                                }
                            }
                        }
                    }
                }

                PackContactsList res = new PackContactsList();
                // The array order follows HashMap iteration and is unspecified; callers that need
                // an order sort it, as getUnifiedData does.
                res.setData(dataHashMap.values().toArray(new PackContactSingleValue[0]));

                handler.onLoad(res);
            }
        });
    }

    public static abstract interface DataLoadComplated {
        void onLoad(PackContactsList ret);
    }

    /**
     * Orders entries case-insensitively by name, falling back to the value when the name is null,
     * so "bob" and "Alice" compare as "BOB" and "ALICE" and Alice sorts first; an entry with
     * neither name nor value sorts before any named one.
     */
    public static Comparator<PackContactSingleValue> alphabetComparator = new Comparator<PackContactSingleValue>() {
        @Override
        public int compare(PackContactSingleValue u1, PackContactSingleValue u2) {

            String name1 = u1 !=  null && u1.getName() != null ? u1.getName() : u1.getValue();
            String name2 = u2 !=  null && u2.getName() != null ? u2.getName() : u2.getValue();

            if (name1 == null) return name2 == null ? 0 : -1;
            if (name2 == null) return 1;

            return name1.toUpperCase().compareTo(name2.toUpperCase());
        }
    };

    /**
     * Returns contact matches first, then friend matches, each in list order; the key is matched
     * as given against lower-cased names and values, so it must already be lower case to match
     * regardless of case, and an empty key matches every item.
     */
    public List<PackContactSingleValue> searchInList(String key) {
        List<PackContactSingleValue> res = new ArrayList<>();
        //check contacts

        if (data != null) for (PackContactSingleValue item : data) {
            String name = item.getName() != null ? item.getName().toLowerCase() : "";
            String value = item.getValue() != null ? item.getValue().toLowerCase() : "";

            if (name.contains(key) || value.contains(key)) {
                res.add(item);
            }
        }

        //check friends
        if (dataFriends != null) for (PackContactSingleValue item : dataFriends) {
            String name = item.getName() != null ? item.getName().toLowerCase() : "";
            String value = item.getValue() != null ? item.getValue().toLowerCase() : "";

            if (name.contains(key) || value.contains(key)) {
                res.add(item);
            } else {
                // Friends also match on the pack user's username, checked only when name and value
                // did not match, so an item is added at most once per list.
                if (item.getPackUser() != null && item.getPackUser().getUser() != null && item.getPackUser().getUser().getUsername().toLowerCase().contains(key)) {
                    res.add(item);
                }
            }
        }

        return res;
    }

    public PackContactSingleValue[] getData() {
        return data;
    }

    public void setData(PackContactSingleValue[] data) {
        this.data = data;
    }

    public List<PackContactSingleValue> getDataFriends() {
        return dataFriends;
    }

    public void setDataFriends(List<PackContactSingleValue> dataFriends) {
        this.dataFriends = dataFriends;
    }

    /**
     * Merges both lists into a new list sorted by alphabetComparator; when only the friends list
     * exists it is copied unsorted, and when both are null the result is null rather than empty.
     */
    public ArrayList<PackContactSingleValue> getUnifiedData() {
        if (data != null) {
            ArrayList<PackContactSingleValue> ret = new ArrayList<>(Arrays.asList(data));

            if (dataFriends != null) {
                ret.addAll(dataFriends);
            }

            Collections.sort(ret, alphabetComparator);

            return ret;
        } else
        if (dataFriends != null) {
            return new ArrayList<>(dataFriends);
        }

        return null;
    }
}
