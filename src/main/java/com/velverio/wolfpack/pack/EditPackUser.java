/*
 * Wraps a PackUser together with an EditUserType tag and serializes lists of these wrappers to
 * JSON with Jackson. getPackUsersList wraps each element of a member array, and withPackUser wraps
 * one member; neither sets the type, so it stays null until setEditUserType is called.
 */
package com.velverio.wolfpack.pack;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;

public class EditPackUser {
    public enum EditUserType {
        ADDED_BY_EMAIL, ADDED_BY_PHONE, ADDED_BY_ID, EXISTING
    }
    private PackUser packUser;
    private EditUserType editUserType;

    public static ArrayList<EditPackUser> getPackUsersList(PackUser[] packUsers) {
        ArrayList<EditPackUser> editPackUsers = new ArrayList<>();
        // A null array throws NullPointerException here, while an empty array returns an empty
        // list.
        for(PackUser packUser : packUsers) {
            EditPackUser editPackUser = new EditPackUser();
            editPackUser.packUser = packUser;
            editPackUsers.add(editPackUser);
        }
        return editPackUsers;
    }

    public static EditPackUser withPackUser(PackUser packUser){
        EditPackUser editPackUser = new EditPackUser();
        editPackUser.setPackUser(packUser);
        return editPackUser;
    }

    public PackUser getPackUser() {
        return packUser;
    }

    public void setPackUser(PackUser packUser) {
        this.packUser = packUser;
    }

    public EditUserType getEditUserType() {
        return editUserType;
    }

    public void setEditUserType(EditUserType editUserType) {
        this.editUserType = editUserType;
    }

    /**
     * Jackson serializes through the public getters, producing packUser and editUserType fields;
     * the method returns null if serialization fails.
     */
    public static String listToJson(ArrayList<EditPackUser> listEditPackUsers) {
        ObjectMapper mapper = new ObjectMapper();
        try {
            return mapper.writeValueAsString(listEditPackUsers);
        } catch (JsonProcessingException err) {
        }
        return null;
    }

}
