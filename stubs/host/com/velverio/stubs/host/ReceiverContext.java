/*
 * The host's part, written for this app: broadcast receivers as Robolectric plays them, with one
 * change. A registered receiver hears a broadcast with the context that registered it (an activity,
 * when an activity registered it), as Android hands it on; Robolectric hands on the sender's context.
 * Activities get contexts of their own (robolectric.createActivityContexts) for this; as each
 * context's location manager keeps its own state under Robolectric and the phone has one location,
 * Location hands every context the application's.
 */
package com.velverio.stubs.host;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicBoolean;

import static org.robolectric.Shadows.shadowOf;

@Implements(BroadcastReceiver.class)
public class ReceiverContext extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        for (ShadowApplication.Wrapper registered : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (registered.broadcastReceiver == receiver) {
                context = ReflectionHelpers.callInstanceMethod(registered.context, "getOuterContext");
            }
        }
        super.onReceive(context, intent, abort);
    }

    @Implements(className = ShadowContextImpl.CLASS_NAME, isInAndroidSdk = false)
    public static class Location extends ShadowContextImpl {
        @RealObject
        private Context contextImpl;

        @Implementation
        @Override
        protected Object getSystemService(String name) {
            Application app = RuntimeEnvironment.getApplication();
            return Context.LOCATION_SERVICE.equals(name) && app.getBaseContext() != contextImpl
                    ? app.getSystemService(name) : super.getSystemService(name);
        }
    }
}
