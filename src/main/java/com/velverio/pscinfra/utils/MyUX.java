/*
 * UI helpers for showing and hiding the soft keyboard and copying text to the clipboard. Each
 * hideKeyboard overload gets the window token from a view, either the activity's focused view or
 * the one passed in. The clipboard helper takes its label and toast text from string resources.
 */
package com.velverio.pscinfra.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.velverio.pscinfra.R;

public class MyUX {

    public static void showKeyboard(Activity activity) {
        if (activity == null) return;
        // Nothing happens when no view has focus, since the keyboard is shown for the focused
        // view.
        View view = activity.getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Hide keyboard from any activity/fragment
     * @param activity to manipulate
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        View view = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);

        if ( view != null && imm!=null ) {

            // HIDE_NOT_ALWAYS leaves the keyboard up if the user opened it explicitly.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Hide keyboard from any activity/fragment
     * @param v view to hide
     * @param activity where to hide from
     */
    public static void hideKeyboard(View v, Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(activity.INPUT_METHOD_SERVICE);



        // Works with a view that lacks focus, as long as it is attached to a window.
        if ( v != null && imm!=null ) {

            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    public static void copyToClipboard(Context context, String text){
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);

        // The resource label describes the clip; the toast that follows confirms the copy to the
        // user.
        ClipData clip = ClipData.newPlainText(context.getString(R.string.clip_title), text);

        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, context.getString(R.string.clip_toast_msg), Toast.LENGTH_SHORT).show();
    }




}
