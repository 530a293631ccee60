/*
 * Fills the waypoint details screen from plain values passed to updateViewWithData. These are a
 * letter or start/end pin, the name, an optional title and picture, a description with an optional
 * link appended, and a category label with an icon. getCategoryName and getCategoryIc map category
 * ids to a label and a drawable, and id 0 hides the category row. The constructor adds a back
 * button that calls onBackPressed.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.text.util.Linkify;
import android.view.View;

import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityWaypointDescriptionBinding;

public class WaypointDescriptionViewModel extends TemplateViewModel {

    private ActivityWaypointDescriptionBinding binding;
    private Context context;


    public WaypointDescriptionViewModel(Context context, ActivityWaypointDescriptionBinding binding) {
        super(context);
        this.context = context;
        this.binding = binding;

        addActionButtons();
    }

    private void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    public View.OnClickListener onBackButtonClick() {
        return view -> {
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
        };
    }

    public void updateViewWithData(String waypointName, String waypointLetter, String waypointDescription,String waypointTitle, String waypointPictureUrl, String waypointLink,int waypointCategoryId) {
        // waypointLetter must be non-null. "START" and "DESTINATION" hide the letter (INVISIBLE
        // keeps its space) and show a start or end pin, and any other value is shown as the
        // letter.
        if(waypointLetter.equals("START") || waypointLetter.equals("DESTINATION")){
            binding.letter.setVisibility(View.INVISIBLE);
            if(waypointLetter.equals("START")){
                binding.imgWaypointsDot.setImageResource(R.drawable.ic_pin_start);
            } else {
                binding.imgWaypointsDot.setImageResource(R.drawable.ic_pin_ended);
            }
        } else {
            binding.letter.setText(waypointLetter);
        }
        binding.txtWaypointDescription.setText(waypointDescription);
        // ScrollingMovementMethod lets a long description scroll inside its TextView.
        binding.txtWaypointDescription.setMovementMethod(new ScrollingMovementMethod());

        binding.waypointName.setText(waypointName);

        // A null or empty title removes the title view from the layout (GONE).
        if(waypointTitle== null || waypointTitle.equals("")){
            binding.waypointTitle.setVisibility(View.GONE);
        } else {
            binding.waypointTitle.setText(waypointTitle);
        }

        // A null or empty picture URL removes the picture view; otherwise the image loads into it.
        if(waypointPictureUrl==null || waypointPictureUrl.equals("")){
            binding.waypointPicture.setVisibility(View.GONE);
        }else {
            MyImageLoader.loadIntoImageView(binding.waypointPicture,waypointPictureUrl);
        }

        // A link replaces the description text set above: it is appended after two blank lines, or
        // shown alone when the description is empty, and then Linkify makes recognised patterns
        // clickable.
        if(waypointLink!=null && !waypointLink.equals("")){
            if(waypointDescription!= null && !waypointDescription.equals("")){
                String textWithUrl = waypointDescription+"\n\n\n"+waypointLink;
                binding.txtWaypointDescription.setText(textWithUrl);
            }else {
                binding.txtWaypointDescription.setText(waypointLink);
            }
            Linkify.addLinks(binding.txtWaypointDescription, Linkify.ALL);
        }

        // Id 0 hides the category row. Any other id fills it, so an id with no mapping shows an
        // empty label beside the default icon.
        if(waypointCategoryId==0){
            binding.categoryContainer.setVisibility(View.GONE);
        } else {
            binding.categoryName.setText(getCategoryName(waypointCategoryId));
            binding.categoryIc.setImageResource(getCategoryIc(waypointCategoryId));
        }
    }

    /**
     * Ids 1 to 8 give the localized type name in parentheses, such as 2 giving the gas label in
     * parentheses; 0 and any other id give "".
     */
    String getCategoryName(int categoryId){
        switch (categoryId){
            case 0:
                return "";

            case 1:
                return "("+context.getString(R.string.waypoint_details_type_restaurant)+")";

            case 2:
                return "("+context.getString(R.string.waypoint_details_type_gas)+")";

            case 3:
                return "("+context.getString(R.string.waypoint_details_type_hotel)+")";

            case 4:
                return "("+context.getString(R.string.waypoint_details_type_event_location)+")";

            case 5:
                return "("+context.getString(R.string.waypoint_details_type_parking)+")";

            case 6:
                return "("+context.getString(R.string.waypoint_details_type_recreation)+")";

            case 7:
                return "("+context.getString(R.string.waypoint_details_type_rest_stop)+")";

            case 8:
                return "("+context.getString(R.string.waypoint_details_type_other)+")";

            default:
                return "";
        }
    }

    /**
     * Ids 4 and 8 have no case of their own and fall through to local_activity, as do 0 and
     * unknown ids.
     */
    int getCategoryIc(int categoryId){
        switch (categoryId){
            case 0:
                return R.drawable.local_activity;

            case 1:
                return R.drawable.restaurant;

            case 2:
                return R.drawable.local_gas_station;

            case 3:
                return R.drawable.hotel;

            case 5:
                return R.drawable.local_parking;

            case 6:
                return R.drawable.nature_people;

            case 7:
                return R.drawable.free_breakfast;

            default:
                return R.drawable.local_activity;
        }
    }
}
