/*
 * Gives placeholder list rows one of two alternating background colors, chosen by the row
 * position.
 */
package com.velverio.wolfpack.vm.rows;

import android.graphics.Color;

import androidx.databinding.Bindable;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;

public class SkeletonInListViewModel extends ItemViewModel<Integer> {

    private Integer position;

    @Override
    public void setItem(Integer pos) {
        this.position = pos;
        notifyChange();
    }

    @Bindable
    public int getRowBackground() {
        // Even positions get the first color and odd positions the second, so row 4 uses the first
        // and row 3 the second; a null position also uses the second.
        return (position != null && position % 2 == 0) ? Color.parseColor("#ebebeb") : Color.parseColor("#f4f4f4");
    }
}
