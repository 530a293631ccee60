/*
 * Creates map marker icons. Each icon is an IconGenerator whose content is a vertical container
 * holding one image. Start and destination labels, compared with their localized strings, get
 * fixed pin drawables. Any other label is drawn by inflating the waypoint pin layout, setting its
 * text and rendering it to a bitmap.
 */
package com.velverio.wolfpack.lib.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.maps.android.ui.IconGenerator;
import com.velverio.wolfpack.R;

public class MapUtils {
    public static IconGenerator getMapIcon(Context context, String text, boolean lightMode){
        // Maps the boolean onto a color name: light mode becomes gray, otherwise red.
        return getMapIcon(context, text, lightMode ? "gray" : "red");
    }

    /**
     * Start and destination pins are chosen by text alone, whatever the color. For other text,
     * blue or gray gives the captured-waypoint image and any other color the default one. For
     * example, ("3", "gray") produces a captured-style pin labelled 3. A null text is drawn as an
     * empty label, but a null color throws.
     */
    public static IconGenerator getMapIcon(Context context, String text, String color){
        IconGenerator factory = new IconGenerator(context);
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);

        ImageView iconImage = new ImageView(context);

        if(!TextUtils.isEmpty(text) && text.equals(context.getString(R.string.run_route_start))){
            iconImage.setImageResource(R.drawable.ic_pin_start);
        }
        else if(!TextUtils.isEmpty(text) && text.equals(context.getString(R.string.run_route_destination))) {
            iconImage.setImageResource(R.drawable.ic_pin_ended);
        }
        else if(color.equals("blue") || color.equals("gray")){
            iconImage.setImageBitmap(createWaypointMarker(context, text != null ? text : "", true));
        }
        else {
            iconImage.setImageBitmap(createWaypointMarker(context, text != null ? text : "", false));
        }

        container.addView(iconImage);
        // The generator's default background is cleared so that only the pin image is shown.
        factory.setBackground(null);
        factory.setContentView(container);

        return factory;
    }

    enum IconType{Start, End, Waypoint, PassedWaypoint, CapturedWaypoint}

    /**
     * Renders a view off-screen: it inflates the pin layout, measures it with UNSPECIFIED specs so
     * it takes its natural size, lays it out at the origin and draws it onto an ARGB_8888 bitmap
     * of that size. The measure and layout calls must come before createBitmap, because the bitmap
     * size and the draw both depend on them.
     */
    public static Bitmap createWaypointMarker(Context context, String text, boolean lightMode) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
        RelativeLayout marker = new RelativeLayout(context);
        inflater.inflate(R.layout.pin_waypoint, marker, true);

        // captured waypoints get a special indicator
        if(lightMode){
            ImageView iv = (ImageView) marker.findViewById(R.id.img_pin);
            iv.setImageResource(R.drawable.ic_captured_waypoint);
        }

        TextView numTxt = (TextView) marker.findViewById(R.id.lbl_pin);
        numTxt.setText(text);

        RelativeLayout.LayoutParams params = new  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        marker.setLayoutParams(params);

        final int MARKER_WIDTH = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        final int MARKER_HEIGHT = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        marker.measure(MARKER_WIDTH, MARKER_HEIGHT);
        marker.layout(0, 0, marker.getMeasuredWidth(), marker.getMeasuredHeight());

        Bitmap bitmap = Bitmap.createBitmap(marker.getMeasuredWidth(),
                marker.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        marker.draw(canvas);

        return bitmap;
    }
}
