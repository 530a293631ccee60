/*
 * Builds toolbar action buttons in code and puts them into the right or left button containers of
 * a hosting StandardActivity or SliderActivity, and sets that activity's title. The host is found
 * by testing the given context with instanceof, so any other context gets no button and no title.
 * Both right-button overloads style a TextView and then share addToRightView for placement. The
 * left button is an ImageView that replaces whatever the left container already held.
 */
package com.velverio.wolfpack.vm.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;

import com.velverio.pscinfra.lib.recycler.RecyclerViewViewModel;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.SliderActivity;
import com.velverio.wolfpack.activities.StandardActivity;

//Simply putting action buttons in standard actoivity using the data we have

public abstract class RecyclerBaseViewModel extends RecyclerViewViewModel {

    public static TextView addRightActionButton(Context context, String title, int icon, View.OnClickListener clickListener, boolean clearExisting) {
        // Width wraps the text while height matches the parent, so the button fills the full
        // height of the toolbar container.
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView txtButton = new TextView(context);

        txtButton.setLayoutParams(param);
        txtButton.setGravity(Gravity.CENTER);
        txtButton.setText(title);
        txtButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        txtButton.setTextColor(ContextCompat.getColor(context, R.color.appBlue));
        txtButton.setTypeface(ResourcesCompat.getFont(context, R.font.sf_regular));
        txtButton.setOnClickListener(clickListener);
        txtButton.setCompoundDrawablePadding(15);
        // The icon is drawn at the right of the text; icon must be a valid drawable resource id or
        // ContextCompat.getDrawable fails.
        txtButton.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context, icon), null);

        TypedValue value = new TypedValue();
        // On API 21 and later the borderless ripple is used, and older themes fall back to the
        // bounded selectable background; resolveAttribute with resolveRefs true leaves the
        // drawable id in value.resourceId.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        } else {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        }
        txtButton.setBackgroundResource(value.resourceId);

        // The button is returned even if no container was found, so callers can still style it,
        // but it is then not attached anywhere.
        addToRightView(context, txtButton, clearExisting);

        return txtButton;
    }

    /**
     * Text-only variant: same styling as the icon overload except for the 16sp text size and the
     * lack of a compound drawable.
     */
    public static TextView addRightActionButton(Context context, String title, View.OnClickListener clickListener, boolean clearExisting) {
        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView txtButton = new TextView(context);

        txtButton.setLayoutParams(param);
        txtButton.setGravity(Gravity.CENTER);
        txtButton.setText(title);
        txtButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16.0F);
        txtButton.setTextColor(ContextCompat.getColor(context, R.color.appBlue));
        txtButton.setTypeface(ResourcesCompat.getFont(context, R.font.sf_regular));
        txtButton.setOnClickListener(clickListener);
        txtButton.setCompoundDrawablePadding(15);

        TypedValue value = new TypedValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        } else {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        }
        txtButton.setBackgroundResource(value.resourceId);

        addToRightView(context, txtButton, clearExisting);

        return txtButton;
    }

    /**
     * Places the view only when the context is one of the two known activities; clearExisting true
     * removes earlier right buttons first, otherwise the new button is appended after them.
     */
    private static void addToRightView(Context context, View txtButton, boolean clearExisting) {
        ViewGroup container = null;
        if (context instanceof StandardActivity) {
            container = ((StandardActivity) context).getRightButtonsContainer();
        } else if (context instanceof SliderActivity) {
            container = ((SliderActivity) context).getRightButtonsContainer();
        }

        if (container != null) {
            if (clearExisting) {
                container.removeAllViews();
            }
            container.addView(txtButton);
        }
    }

    /**
     * Unlike the right side, the left container is always cleared, so it holds at most one button
     * at a time.
     */
    public static void addLeftActionButton(Context context, int icon, View.OnClickListener clickListener) {

        ViewGroup.LayoutParams param = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(param);

        imageView.setImageResource(icon);
        imageView.setOnClickListener(clickListener);
        // Equal padding of 5 on every side, converted by MyConverter.toPixels, keeps the icon
        // clear of the ripple edge.
        imageView.setPadding(MyConverter.toPixels(context, 5), MyConverter.toPixels(context, 5), MyConverter.toPixels(context, 5), MyConverter.toPixels(context, 5));

        TypedValue value = new TypedValue();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, value, true);
        } else {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, value, true);
        }
        imageView.setBackgroundResource(value.resourceId);

        // An OnClickListener already makes the view clickable; this also keeps the view clickable
        // when clickListener is null.
        imageView.setClickable(true);

        //add btn
        if (context instanceof StandardActivity) {
            ViewGroup container = ((StandardActivity) context).getLeftButtonsContainer();
            container.removeAllViews();
            container.addView(imageView);
        }

        // Uses separate if statements rather than else if; each branch casts and uses the
        // activity's left container directly, with no null check on it.
        if (context instanceof SliderActivity) {
            ViewGroup container = ((SliderActivity) context).getLeftButtonsContainer();
            container.removeAllViews();
            container.addView(imageView);
        }
    }

    /**
     * Unwraps nested ContextWrapper layers through getBaseContext until an Activity is found;
     * returns null when the chain ends without one, for example with an application context.
     */
    protected Activity getActivity(Context context) {
        Context currContext = context;
        while (currContext instanceof ContextWrapper) {
            if (currContext instanceof Activity) {
                return (Activity) currContext;
            }
            currContext = ((ContextWrapper) currContext).getBaseContext();
        }
        return null;
    }

    /**
     * The title is set only for the two known activity types; other contexts leave the title
     * unchanged.
     */
    public static void setTitle(Context context, String title) {
        if (context instanceof StandardActivity) {
            ((StandardActivity) context).setTitle(title);
        }
        if (context instanceof SliderActivity) {
            ((SliderActivity) context).setTitle(title);
        }
    }
}
