/*
 * Callback interface asked to open the invitation page for a given DiscoverableUser.
 */
package com.velverio.wolfpack.listeners;

import com.velverio.wolfpack.user.DiscoverableUser;

public interface SendInvitationListener {
    void openInvitationPage(DiscoverableUser user);
}
