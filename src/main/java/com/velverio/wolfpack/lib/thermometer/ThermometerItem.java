/*
 * A single thermometer segment: it inflates its layout into itself and gives the inner view the
 * background drawable of its ItemType. It can be created from XML attributes or directly with a
 * type.
 */
package com.velverio.wolfpack.lib.thermometer;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.velverio.wolfpack.R;

public class ThermometerItem extends LinearLayout {
    View item;

    public ThermometerItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ThermometerItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    public ThermometerItem(Context context, ItemType type) {
        super(context);
        init(type);
    }

    /**
     * Reads the first attribute of the ThermometerItem styleable, defaulting to 0, which is
     * INACTIVE. The TypedArray is recycled after use.
     */
    private void init(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ThermometerItem);
        int value = a.getInt(0, 0);
        init(ItemType.fromValue(value));
        a.recycle();
    }

    private void init(ItemType type) {

        View view = inflate(getContext(), R.layout.thermometer_item_layout, this);
        item = view.findViewById(R.id.item);
        item.setBackgroundResource(type.getResource());
    }

    public enum ItemType {
        INACTIVE(0, R.drawable.thermometer_indicator),
        ACTIVE(1, R.drawable.thermometer_indicator_active);

        int value;
        int resource;

        ItemType(int value, int resource) {
            this.value = value;
            this.resource = resource;
        }

        public int getValue() {
            return value;
        }

        public int getResource() {
            return resource;
        }

        /**
         * Linear search over the constants by value; returns null when no constant has that value.
         */
        public static ItemType fromValue(int value) {
            for (ItemType item : ItemType.values()) {
                if (item.getValue() == value) {
                    return item;
                }
            }
            return null;
        }
    }
}
