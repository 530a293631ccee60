/*
 * Posts an empty data request to the users/update/facebook/invite endpoint and hands the reply to
 * the caller's handler; nothing is parsed here.
 */
package com.velverio.wolfpack.user;

import android.content.Context;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.conn.MyRequest;
import com.velverio.wolfpack.conn.MyServerParams;

public class Invitation {

    public static void notifyServerAboutInvitation(Context context, ResponseHandler handler) {
        MyServerParams.getConnection().post(context, "users/update/facebook/invite",
                MyRequest.dataRequestObject(null), handler);
    }
}
