/*
 * Backs one row in a list of habitats, turning a Habitat into bound title and description text and
 * a click handler. setItem stores the item and calls notifyChange so bound views re-read the
 * getters; until then both texts are empty and a click does nothing.
 */
package com.velverio.wolfpack.vm.rows;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velverio.pscinfra.lib.recycler.ItemViewModel;
import com.velverio.wolfpack.databinding.RowHabitatItemBinding;
import com.velverio.wolfpack.habitat.Habitat;

public class HabitatInListViewModel extends ItemViewModel<Habitat> {

    private final RowHabitatItemBinding binding;
    private Context context;
    private Habitat habitat;

    public HabitatInListViewModel(Context context, RowHabitatItemBinding binding) {
        this.binding = binding;
        this.context = context;
    }

    @Override
    public void setItem(Habitat habitat) {
        this.habitat = habitat;

        notifyChange();
    }

    /**
     * Company name shown as the row title, or an empty string before any item is set.
     */
    public String getTitle(){

        return habitat==null?"":habitat.getCompanyName();

    }

    public String getDescription(){

        return habitat==null?"":habitat.getPromoText();

    }

    public View.OnClickListener getViewHabitatClick() {
        return v -> {
            // A view intent is built only when the resource URL is present and non-empty, so an
            // item without one makes the row click a no-op.
            if(habitat != null && habitat.getResourceUrl() != null && !habitat.getResourceUrl().isEmpty()){

                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(habitat.getResourceUrl()));
                context.startActivity(i);

            }
        };
    }
}
