/*
 * Server response wrapper that turns on the inherited showServerError flag and supplies the
 * localized unknown-error message.
 */
package com.velverio.wolfpack.conn;

import android.content.Context;

import com.velverio.pscinfra.conn.ServerResponse;
import com.velverio.wolfpack.R;

public class MyResponse extends ServerResponse
{
    public MyResponse(String response)
    {
        super(response);
        showServerError = true;
    }

    @Override
    public String getUnknownError(Context context) {
        return context.getString(R.string.error_unknown);
    }

}
