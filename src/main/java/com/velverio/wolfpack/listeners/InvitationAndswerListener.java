/*
 * Callback interface telling a listener whether an invitation was accepted or ignored.
 */
package com.velverio.wolfpack.listeners;

public interface InvitationAndswerListener {
    void onInvitationAccepted();
    void onInvitationIgnored();
}
