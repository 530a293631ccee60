/*
 * View model for the pack info fragment. loadDetails stores the pack, loads its picture, shows the
 * invite-link control only when a deep link exists, builds the action bar and calls notifyChange
 * so the bindable getters refresh. The action bar depends on whether the logged-in user is the
 * pack's alpha: other users get a leave button, and the alpha gets an options menu with edit and
 * delete. Delete and leave each check connectivity, ask for confirmation, send the request, drop
 * the active RunTopic if its run belongs to this pack, then open the packs list with a result flag
 * and finish the activity. Until a pack is loaded, the getters return empty strings.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.databinding.Bindable;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackDetailedActivity;
import com.velverio.wolfpack.activities.PacksListActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentPackInfoBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.run.RunTopic;
import com.velverio.wolfpack.user.Auth;

public class PackInfoViewModel extends TemplateViewModel {

    /**
     * Request code handed to PackDetailedActivity.openPackEditView when the edit screen is opened.
     */
    private int EDIT_PACK_REQUEST_CODE = 11;
    private Fragment fragment;
    private Pack pack;
    private FragmentPackInfoBinding binding;



    /**
     * The context comes from fragment.getActivity(), which is null if the fragment is not
     * attached, so build this while the fragment is attached.
     */
    public PackInfoViewModel(Fragment fragment, FragmentPackInfoBinding binding) {
        super(fragment.getActivity());
        this.fragment = fragment;
        this.binding = binding;
    }


    /**
     * A null pack is ignored and the previous state is kept. The picture loads only for a
     * non-empty URL; otherwise the old image stays.
     */
    public void loadDetails(Pack pack) {
        if (pack != null) {
            this.pack = pack;

            if (!TextUtils.isEmpty(pack.getPictureUrl()))
                MyImageLoader.loadIntoImageView(binding.packPhoto, pack.getPictureUrl(), null, null, true);

            // A null or empty deep link leaves the copy-invite control GONE; any non-empty link
            // makes it VISIBLE.
            int isPublic = View.GONE;
            if (pack.getDeepLink() != null && !pack.getDeepLink().isEmpty()) {
                isPublic = View.VISIBLE;
            }
            binding.copyInviteLink.setVisibility(isPublic);
            addActionButtons();
            notifyChange();
        }
    }

    /**
     * Needs a loaded pack with an alpha and a logged-in user, since it compares their ids. The
     * back button is added in every case.
     */
    public void addActionButtons() {
        addLeftActionButton(R.drawable.ic_back_blue, getBackButtonClick());
        if (pack.getAlpha().getId() != Auth.getInstance().getUser().getId()) {
            addRightActionButton(context.getString(R.string.btn_leave), getLeaveClick());
        } else {
            addRightActionButton(R.drawable.ic_options, getOptionsButtonClick(), true);
        }


    }

    /**
     * Reuses the run details menu: the four run-specific items are hidden, and edit and delete get
     * pack-wording titles. The listener returns false after dispatching to the matching click
     * handler.
     */
    private void showMenu(View view) {
        PopupMenu popup = new PopupMenu(context, view);
        popup.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.btn_run_edit) {
                getEditClick().onClick(null);
            } else if (item.getItemId() == R.id.btn_run_delete) {
                getDeleteClick().onClick(null);
            }
            return false;
        });
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.run_details_menu, popup.getMenu());
        popup.getMenu().findItem(R.id.btn_run_copy_link).setVisible(false);
        popup.getMenu().findItem(R.id.btn_run_dublicate).setVisible(false);
        popup.getMenu().findItem(R.id.btn_share_community).setVisible(false);
        popup.getMenu().findItem(R.id.btn_share_to).setVisible(false);
        for (int i = 0; i < popup.getMenu().size(); i++) {
            MenuItem item = popup.getMenu().getItem(i);
            if (item.getItemId() == R.id.btn_run_edit) {
                item.setTitle(context.getString(R.string.button_edit));
            } else if (item.getItemId() == R.id.btn_run_delete) {
                item.setTitle(context.getString(R.string.button_delete));
            }
            // MenuItem.setContentDescription exists only from API 26, so older devices get no
            // "menuItem0", "menuItem1"... descriptions.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) item.setContentDescription("menuItem" + i);
        }
        popup.show();
    }

    private View.OnClickListener getEditClick() {
        return v -> {
            if (!MyServerParams.getInstance().hasInternet()) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                return;
            }

            // The click does nothing unless this runs inside PackDetailedActivity.
            if (context instanceof PackDetailedActivity)
                ((PackDetailedActivity) context).openPackEditView(EDIT_PACK_REQUEST_CODE, false);
        };
    }

    private View.OnClickListener getDeleteClick() {
        return v -> {
            if (!MyServerParams.getInstance().hasInternet()) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                return;
            }
            // Taps are ignored while a progress bar is showing, so a second confirmation cannot
            // open during a pending request.
            if (MyCustomProgressBar.isProgressbarVisible(context))
                return;
            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            adb.setMessage(context.getString(R.string.pack_delete_confirm_message));
            adb.setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
                ResponseHandler responseHandler = response -> {
                    MyResponse packResponse = new MyResponse(response);
                    if (packResponse.succeed()) {
                        // The active run state is dropped only when its run's pack id matches this
                        // pack; a missing topic, run or pack id skips this step.
                        if (pack != null && RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
                            if (RunTopic.getInstance().getRun().getPackId() != null && RunTopic.getInstance().getRun().getPackId() == pack.getId()) {
                                RunTopic.removeInstance();
                            }
                        }
                        Intent intent = new Intent(context, PacksListActivity.class);
                        // packDeleted here, or packLeft in the leave flow, tells the list screen
                        // which outcome happened.
                        intent.putExtra("packDeleted", true);
                        context.startActivity(intent);
                        if (context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    } else {
                        MyAlert.alertSuccessWin(context, "", packResponse.getError(context));
                    }
                };
                pack.delete(context, responseHandler);
                // The dialog closes as soon as the request is sent; the response is handled later
                // by the handler.
                dialog.dismiss();
            });
            adb.setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> dialog.dismiss());
            AlertDialog dialog = adb.create();
            dialog.show();
        };
    }

    private View.OnClickListener getLeaveClick() {
        return v -> {
            if (!MyServerParams.getInstance().hasInternet()) {
                MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_internet_connection));
                return;
            }
            AlertDialog.Builder adb = new AlertDialog.Builder(context);
            adb.setMessage(context.getString(R.string.pack_leave_confirm_message));
            adb.setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
                ResponseHandler responseHandler = new ResponseHandler() {
                    @Override
                    public void handle(String response) {
                        MyResponse packResponse = new MyResponse(response);
                        if (packResponse.succeed()) {
                            if (pack != null && RunTopic.getInstance() != null && RunTopic.getInstance().getRun() != null) {
                                if (RunTopic.getInstance().getRun().getPackId() != null && RunTopic.getInstance().getRun().getPackId() == pack.getId()) {
                                    RunTopic.removeInstance();
                                }
                            }
                            Intent intent = new Intent(context, PacksListActivity.class);
                            intent.putExtra("packLeft", true);
                            context.startActivity(intent);
                            if (context instanceof Activity) {
                                ((Activity) context).finish();
                            }

                        } else {
                            MyAlert.alertSuccessWin(context, "", packResponse.getError(context));
                        }
                    }
                };
                // Leaving is done by removing the logged-in user's own id from the pack.
                pack.removeUser(context, Auth.getInstance().getUser().getId(), responseHandler);
                dialog.dismiss();
            });
            adb.setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> dialog.dismiss());
            AlertDialog dialog = adb.create();
            dialog.show();
        };
    }

    private  View.OnClickListener getBackButtonClick() {
        return v -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }

    /**
     * Copies the raw id, not the hyphenated display form, and only for a non-private pack that has
     * one.
     */
    public View.OnClickListener getCopyPublicIdClick() {
        return v -> {
            if (pack != null && pack.getPublicId() != null && !pack.isPrivate()) {
                MyUX.copyToClipboard(context, pack.getPublicId());
            }

        };
    }

    public View.OnClickListener getCopyInviteLink() {
        return v -> {
            // The same rule as the public id: nothing is copied for private packs or when no deep
            // link exists.
            if (pack != null && pack.getDeepLink() != null && !pack.isPrivate()) {
                MyUX.copyToClipboard(context, pack.getDeepLink());
            }

        };
    }

    private View.OnClickListener getOptionsButtonClick() {
        return v -> showMenu(v);
    }

    @Bindable
    public CharSequence getPackName() {
        if (pack != null && pack.getName() != null) {
            return pack.getName();
        } else {
            return "";
        }
    }

    @Bindable
    public CharSequence getDescription() {
        // TextUtils.isEmpty covers both null and "", so either gives an empty description.
        if (pack != null && !TextUtils.isEmpty(pack.getDescription())) {
            return pack.getDescription();
        } else {
            return "";
        }
    }

    @Bindable
    public CharSequence getPublicIdLabel() {
        // Private packs get an empty label, while getPublicId shows the private text in place of
        // the id.
        if (pack != null && pack.getPublicId() != null && !pack.isPrivate()) {
            return context.getString(R.string.txt_pack_public_id_label);
        } else {
            return "";
        }
    }

    @Bindable
    public CharSequence getPublicId() {
        if (pack != null && pack.getPublicId() != null) {
            if (pack.isPrivate())
                return context.getString(R.string.txt_private);
            // The display form comes from MyString.divideTextWithSeparator, called with group size
            // 3 and "-" as the separator.
            return MyString.divideTextWithSeparator(pack.getPublicId(), 3, "-");
        } else {
            return "";
        }
    }

    @Bindable
    public CharSequence getRunsTitle() {
        return context.getString(R.string.runs_list_title);
    }


    public Pack getPack() {
        return pack;
    }
}
