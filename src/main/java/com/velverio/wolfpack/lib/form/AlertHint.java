/*
 * Shows a dialog, built in code, with a message and a checkbox, and hands the checkbox state to
 * the caller when OK is pressed so the caller can decide whether to show the hint again. The
 * layout is a vertical LinearLayout with the text above the checkbox, and nothing here stores the
 * choice itself.
 */
package com.velverio.wolfpack.lib.form;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;
import android.util.TypedValue;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;

public class AlertHint {

    public static void hintWithDoNotShowAgain(final Context context, final String text, final OkClickListenerWithCheckbox listener) {
        // Any exception while building or showing the dialog is only logged, and in that case the
        // caller gets no callback at all.
        try {

            AlertDialog.Builder alert = new AlertDialog.Builder(context);
            //frame for both text and checkbox
            LinearLayout ll = new LinearLayout(context);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Padding is 15 dp, converted to pixels so the spacing scales with screen density.
            int pad = MyConverter.toPixels(context, 15);
            ll.setLayoutParams(params);
            ll.setPadding(pad, pad, pad, pad);
            ll.setOrientation(LinearLayout.VERTICAL);
            //text view
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setPadding(0,0,0, MyConverter.toPixels(context, 10));
            ll.addView(textView);
            //checkbox
            final CheckBox checkBox = new CheckBox(context);
            checkBox.setText(context.getString(R.string.navigation_big_radar_show_again_hint));
            checkBox.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            ll.addView(checkBox);

            alert.setView(ll);

            alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialogInterface, int id) {
                    boolean checked = checkBox.isChecked();
                    // A null listener is allowed, and the dialog still closes either way.
                    if (listener != null) listener.onOkClick(checked);
                    dialogInterface.dismiss();
                }
            });
            alert.create().show();

        } catch (Exception ex) {    //do not crash app on that
            Log.d("hint alert err", ex.toString());
        }
    }


    /**
     * Receives true when the box was ticked at the moment OK was pressed.
     */
    public interface OkClickListenerWithCheckbox {
        void onOkClick(boolean checkboxCheckedStatus);
    }
}
