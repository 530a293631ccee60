/*
 * Callbacks reporting pack edits: a user removed by id, or a contact added or removed along with
 * its digits.
 */
package com.velverio.wolfpack.pack.listeners;

import com.velverio.wolfpack.pack.PackContactSingleValue;

public interface IPackUsersEditListener {
  void onUserRemoved(int userId);
  void onUserAddedFromContacts(PackContactSingleValue contact, String digits);
  void onUserRemovedFromContacts(PackContactSingleValue contact, String digits);
}
