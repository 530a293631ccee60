/*
 * Backs the packs list screen. It fills button labels for the layout binding and blocks pack
 * creation when there is no connection. Otherwise it starts the create, management, premium and
 * notification screens. Both pack-creation paths log an analytics event and, when offline, show an
 * alert and stop; online, they launch an activity for result with one of the two request codes.
 * The notification icon is chosen from a locally stored count read through the stats repository.
 * The join-by-id button is forwarded to the recycler held by the binding.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.CreatePackOptionsActivity;
import com.velverio.wolfpack.activities.PackManagementActivity;
import com.velverio.wolfpack.activities.PaymentSplashActivity;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentPacksListBinding;
import com.velverio.wolfpack.fragments.FeedFragment;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.stats.StatsRepository;
import com.velverio.wolfpack.user.Payment;

public class PacksListViewModel extends TemplateViewModel {
    /**
     * Request codes given to startActivityForResult. Results from the pack management screen come
     * back to the hosting activity tagged 111, and results from the create-options screen tagged
     * 112.
     */
    public int NEW_ACTIVITY_REQUEST_CODE = 111;
    public int CREATE_PACK_REQUEST_CODE = 112;
    /**
     * Filled from string resources by setStrings in the constructor, so they are set before
     * anything reads them.
     */
    public String txtButtonNew;
    public String txtButtonJoinById;
    private ContentPacksListBinding binding;

    public PacksListViewModel(Context context, ContentPacksListBinding binding) {
        super(context);
        this.binding = binding;
        setStrings();
    }

    /** show the invite popup; once the bonus rides are used up, also offer the premium screen */
    public void drawFreeRidesPopup(String buttonValue){
        AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
        builder.setMessage(this.context.getString(R.string.run_map_waypoint_reset_confirm_msg));
        // True when the used bonus rides have reached or passed the granted count, e.g. 3 used of
        // 3. Only then are the count message and the premium button shown.
        boolean showFreeRideStuff = (Payment.getInstance().getRunsBonusCnt() <= Payment.getInstance().getRunsUsedBonus());
        if (showFreeRideStuff) {
            // The [[FREE_RUNS_CNT]] placeholder in the resource text is replaced by the bonus
            // count, e.g. 3.
            builder.setMessage(this.context.getString(R.string.packs_list_invite_popup_msg1).replace("[[FREE_RUNS_CNT]]", "" + Payment.getInstance().getRunsBonusCnt()));
        }else{
            builder.setMessage(this.context.getString(R.string.packs_list_invite_popup_msg2));
        }

        builder.setPositiveButton(this.context.getString(R.string.packs_list_invite_popup_send), (dialog, which) -> {
            dialog.dismiss();
        });

        // The premium button is added only in the used-up case. Its argument travels to the
        // payment screen as the buttonValue extra.
        if (showFreeRideStuff)
            builder.setNegativeButton(this.context.getString(R.string.packs_list_invite_popup_premium), (dialog, which) -> {
                dialog.dismiss();

                Intent intent = new Intent(this.context, PaymentSplashActivity.class);
                intent.putExtra("buttonValue",buttonValue);
                context.startActivity(intent);
            });
        builder.create().show();
    }

    /**
     * The offline check runs on each click, not when the listener is created.
     */
    public View.OnClickListener onNewButtonClick() {
        return view -> {
            // Track that button clicked
            sendEventToAnalytics("Interface", "Btn_CreatePack");

            // Check internet connection
            if (!MyServerParams.getInstance().hasInternet()) {
                MyAlert.alertSuccessWin(this.context, "", this.context.getString(R.string.error_internet_connection));
                return;
            }

            // Open create new pack options screen
            Intent intent = new Intent(this.context, CreatePackOptionsActivity.class);
            Activity activity = getActivity(this.context);
            activity.startActivityForResult(intent, CREATE_PACK_REQUEST_CODE);
        };
    }

    /**
     * Uses the same connectivity gate as onNewButtonClick, but opens the pack management screen
     * directly under the other request code.
     */
    public void createNewPack() {
        // Track that button clicked
        sendEventToAnalytics("Interface", "Btn_CreatePack");

        // Check internet connection
        if (!MyServerParams.getInstance().hasInternet()) {
            MyAlert.alertSuccessWin(this.context, "", this.context.getString(R.string.error_internet_connection));
            return;
        }

        // Open create new pack screen
        Intent intent = new Intent(this.context, PackManagementActivity.class);
        Activity activity = getActivity(this.context);
        activity.startActivityForResult(intent, NEW_ACTIVITY_REQUEST_CODE);
    }

    public void checkFriendRequests() {
        //check notifications from local
        StatsRepository.getNotificationsCountFromLocal(context,
                count -> configureActionButtons(((Integer) count).intValue() == 0));
    }

    public void configureActionButtons(boolean isFriendRequestEmpty) {
        if (isFriendRequestEmpty)
            addRightActionButton(R.drawable.notification_bell_ic, onNotificationButtonClick(), false);
        else
            addRightActionButton(R.drawable.notification_bell_dot_ic, onNotificationButtonClick(), false);
    }

    private View.OnClickListener onNotificationButtonClick() {
        return view -> {
            // The target is started only when the context is an Activity; otherwise the tap does
            // nothing.
            if ((context instanceof Activity)) {
                Intent intent = new Intent(this.context, FeedFragment.class);
                context.startActivity(intent);
            }
        };
    }

    public void joinByIdClick() {
        // Reuses the recycler's own join-by-id listener and passes the binding's root view as the
        // clicked view.
        binding.getRecycler().onJoinByIdButtonClick().onClick(binding.getRoot());
    }

    private void setStrings() {
        txtButtonNew = context.getString(R.string.btn_new_text);
        txtButtonJoinById = context.getString(R.string.pack_list_join_by_id_button_text);
    }
}
