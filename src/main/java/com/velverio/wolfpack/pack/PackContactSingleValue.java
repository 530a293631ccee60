package com.velverio.wolfpack.pack;

/**
 * One phone number or e-mail address of a device contact, or a friend, offered for adding to a
 * pack. A contact with several phones and e-mails yields one entry per value.
 * <p>
 * type: 1 is a device contact's e-mail address, 2 its phone number, 3 a friend carried in
 * packUser. PackContactsList names its maps the other way round, but MyContacts hands it the
 * e-mails where it reads "phones", so its type 1 entries are e-mails, as Pack.inviteUser and
 * PackMembersViewModel read them.
 */
public class PackContactSingleValue {

    private int type;
    private String name;
    /**
     * The phone number or e-mail address itself.
     */
    private String value;
    /**
     * Device contact id; null for friends.
     */
    private String contactId;
    private int packId;
    /**
     * Set only for friends (type 3); null for device contacts.
     */
    private PackUser packUser;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getContactId() {
        return contactId;
    }

    public void setContactId(String contactId) {
        this.contactId = contactId;
    }

    public int getPackId() {
        return packId;
    }

    public void setPackId(int packId) {
        this.packId = packId;
    }

    public PackUser getPackUser() {
        return packUser;
    }

    public void setPackUser(PackUser packUser) {
        this.packUser = packUser;
    }
}
