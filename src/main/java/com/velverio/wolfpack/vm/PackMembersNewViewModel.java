/*
 * Backs a form that invites people to a pack by email, phone number or user unique ID. loadData
 * first copies packId and the onboarding flag from the launching Intent; these fields steer every
 * later request, message and analytics event. Each start method skips work while a progress bar is
 * visible, hides the keyboard, reads and checks the form, and then either calls sendInvitation
 * directly or looks the user up by unique ID. A found user is shown in confirmUniqueIdDialog,
 * whose positive button calls sendInvitation with that user's id. A successful invite clears the
 * form and raises a counter, and the listener factories expose these actions to the layout.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.BaseObservable;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.utils.MyString;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.WelcomeCompletedActivity;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.FragmentPackMembersNewBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.pack.Pack;
import com.velverio.wolfpack.user.User;

/**
 * Holds no observable properties of its own; it works by reading and writing the fields of the
 * bound layout directly.
 */
public class PackMembersNewViewModel extends BaseObservable {
    private Context context;
    private Fragment fragment;
    /**
     * Stays 0 unless loadData finds a "packId" extra; it is set on the Pack for each invite
     * request.
     */
    private int packId = 0;
    private FragmentPackMembersNewBinding binding;
    /**
     * When true, the empty-form message and the analytics category and label names switch to their
     * onboarding variants.
     */
    private boolean onboarding = false;
    private int successfulInvitesCnt = 0; // Number of invitations sent successfully.

    /**
     * The context is taken from getActivity once, here, so the fragment must already be attached.
     * Later dialogs, strings, toasts, requests and the analytics cast all use that activity.
     */
    public PackMembersNewViewModel(Fragment fragment, FragmentPackMembersNewBinding binding){
        this.fragment = fragment;
        this.context = fragment.getActivity();
        this.binding = binding;
        this.binding.memberUniqueId.setGroupFormat(3, "-");
    }

    public void startInvitation(){
        // check if progress bar exists, to prevent double submission
        MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
        if(progressBar.isVisible()){
            return;
        }
        if(fragment != null){
            MyUX.hideKeyboard(fragment.getActivity());
        }

        String email = binding.memberEmail.getText() != null ? binding.memberEmail.getText().toString() : "";
        String sms = binding.memberSms.getText() != null ? binding.memberSms.getText().toString() : "";
        String uniqueId = binding.memberUniqueId.getRealValue() != null ? binding.memberUniqueId.getRealValue().toString() : "";

        // The form is rejected only when all three fields are blank; any one of them is enough to
        // continue.
        if(TextUtils.isEmpty(email) && TextUtils.isEmpty(sms) && TextUtils.isEmpty(uniqueId)){
            String msg = onboarding ? context.getString(R.string.welcome_pack_invite_one_person) : context.getString(R.string.error_form_common);
            MyAlert.alertSuccessWin(context, "", msg);
            return;
        }

        // The flag collects the results of both checks, so the email and phone fields can both
        // show an error marker before the single alert appears.
        boolean error = false;

        // validate email address
        if(!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            binding.memberEmail.setError(context.getString(R.string.error_register_email));
            error = true;
        }

        // validate phone number
        if(!TextUtils.isEmpty(sms) && !Patterns.PHONE.matcher(sms).matches()){
            binding.memberSms.setError(context.getString(R.string.phone_number_invalid_error));
            error = true;
        }

        // display error msg
        if(error){
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_form_common));
            return;
        }

        // responseHandler about a user unique Id
        if(!TextUtils.isEmpty(uniqueId)){
            ResponseHandler uniqueIdResponseHandler = new ResponseHandler() {
                @Override
                public void handle(String response) {
                    MyResponse myResponse = new MyResponse(response);
                    // Only a successful lookup that parses into a User opens the confirmation
                    // dialog. A success whose data does not parse shows the invalid-ID message,
                    // and a failed request shows the server's error text.
                    if(myResponse.succeed()){
                        // DISPLAY A POPUP WITH USER NAME
                        // The json string of user internal/business object
                        User user = User.fromJson(myResponse.getDataFirstString());
                        if(user != null) {
                            confirmUniqueIdDialog(user);
                        }else{
                            MyAlert.alertSuccessWin(context, "", context.getString(R.string.pack_list_invalid_id_error));
                        }
                    }else{
                        // user lookup failure
                        MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                    }

                }
            };
            // Send request to check that the unique ID belongs to a user
            User.loadUserByUniqueId(context, uniqueId, uniqueIdResponseHandler);
        }else{
            // Send out the invitation
            sendInvitation(email, sms, 0);
        }
    }

    /**
     * Send an invitation to the email address entered in the form
     */
    public void startEmailInvitation(){
        // check if progress bar exists, to prevent double submission
        MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
        if(progressBar.isVisible()){
            return;
        }
        if(fragment != null){
            MyUX.hideKeyboard(fragment.getActivity());
        }

        // Only the email field is read, so text in the SMS or unique ID fields is ignored by this
        // path.
        String email = binding.memberEmail.getText() != null ? binding.memberEmail.getText().toString() : "";
        if(TextUtils.isEmpty(email)){
            String msg = onboarding ? context.getString(R.string.welcome_pack_invite_one_person) : context.getString(R.string.error_form_common);
            MyAlert.alertSuccessWin(context, "", msg);
            return;
        }
        boolean error = false;

        // validate email address
        if(!TextUtils.isEmpty(email) && !Patterns.EMAIL_ADDRESS.matcher(email).matches()){
            binding.memberEmail.setError(context.getString(R.string.error_register_email));
            error = true;
        }

        // display error msg
        if(error){
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_form_common));
            return;
        }
        //  Send out google analytics event from here
        if(onboarding){
            // The event is tracked before the request goes out, so it is logged even when the
            // invite later fails.
            sendEventToAnalytics("Onboarding_Invite to Pack", "Onboarding_PackInv_Email");
        }else{
            sendEventToAnalytics("Invite to Pack", "PackInv_Email");
        }
        // Passes a null SMS and userId 0, so the request carries the email address alone.
        sendInvitation(email, null, 0);
    }

    /**
     * Send an invitation via the unique id entered in the form
     */
    public void startUniqueIdInvitation(){
        // check if progress bar exists, to prevent double submission
        MyCustomProgressBar progressBar = new MyCustomProgressBar(context);
        if(progressBar.isVisible()){
            return;
        }
        if(fragment != null){
            MyUX.hideKeyboard(fragment.getActivity());
        }

        // The unique ID gets no format check here; only the server lookup decides whether it
        // belongs to a user.
        String uniqueId = binding.memberUniqueId.getRealValue() != null ? binding.memberUniqueId.getRealValue() : "";

        if(TextUtils.isEmpty(uniqueId)){
            String msg = onboarding ? context.getString(R.string.welcome_pack_invite_one_person) : context.getString(R.string.error_form_common);
            MyAlert.alertSuccessWin(context, "", msg);
            return;
        }

        //  Send out google analytics event from here
        if(onboarding){
            // Tracked before both the lookup and the confirmation, so declined or unknown IDs are
            // counted too.
            sendEventToAnalytics("Onboarding_Invite to Pack", "Onboarding_PackInv_UserID");
        }else{
            sendEventToAnalytics("Invite to Pack", "PackInv_UserID");
        }

        // responseHandler about a user unique Id
        ResponseHandler uniqueIdResponseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse myResponse = new MyResponse(response);
                if(myResponse.succeed()){
                    // DISPLAY A POPUP WITH USER NAME
                    // The json string of user internal/business object
                    User user = User.fromJson(myResponse.getDataFirstString());
                    if(user != null) {
                        confirmUniqueIdDialog(user);
                    }else{
                        MyAlert.alertSuccessWin(context, "", context.getString(R.string.pack_list_invalid_id_error));
                    }
                }else{
                    // user lookup failure
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            }
        };
        // Send request to check that the unique ID belongs to a user
        User.loadUserByUniqueId(context, uniqueId, uniqueIdResponseHandler);
    }

    /**
     * The handler runs when the invite request answers. On success it raises successfulInvitesCnt,
     * empties all three inputs and shows a short toast. On failure it shows the error text from
     * the response.
     */
    public void sendInvitation(String email, String sms, int userId){
        ResponseHandler sendInviteResponseHandler = new ResponseHandler() {
            @Override
            public void handle(String response) {
                MyResponse myResponse = new MyResponse(response);
                if(myResponse.succeed()){
                    successfulInvitesCnt++;
                    // All three inputs are emptied whichever path started the invite, so the next
                    // one starts from a blank form.
                    binding.memberEmail.setText("");
                    binding.memberSms.setText("");
                    binding.memberUniqueId.setText("");
                    Toast.makeText(context, context.getString(R.string.pack_invite_user_msg), Toast.LENGTH_SHORT).show();
                }else{
                    // Send invitation failure
                    MyAlert.alertSuccessWin(context, "", myResponse.getError(context));
                }
            }
        };

        // A fresh Pack with only its id set is used as the carrier for inviteUser; it is sent
        // under whatever packId loadData stored, 0 if none.
        Pack pack = new Pack();
        pack.setId(packId);
        pack.inviteUser(context, email, sms, userId, sendInviteResponseHandler);
    }

    /**
     * A new listener is made on each call, and it only delegates to startEmailInvitation.
     */
    public View.OnClickListener onEmailInviteClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startEmailInvitation();
            }
        };
    }

    /**
     * A new listener is made on each call, and it only delegates to startUniqueIdInvitation.
     */
    public View.OnClickListener onUniqueIdInviteClick(){
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startUniqueIdInvitation();
            }
        };
    }

    public View.OnClickListener onBackButtonClick(){
        // Finishes the screen only when the context is an Activity; otherwise the click does
        // nothing.
        return view -> {
            if(context instanceof Activity){
                ((Activity) context).finish();
            }
        };
    }

    /**
     * Opens the welcome completed page in onboarding mode.
     */
    public View.OnClickListener onBoardingButtonClick(){
        // Each click starts a new WelcomeCompletedActivity with the "onboarding" extra set to
        // true.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(successfulInvitesCnt >= 0){
                    Intent intent = new Intent(context, WelcomeCompletedActivity.class);
                    intent.putExtra("onboarding", true);
                    context.startActivity(intent);
                }
            }
        };
    }

    public void loadData(Intent intent){
        // The current field values act as the defaults, so a missing extra leaves the earlier
        // value in place instead of resetting it.
        packId = intent.getIntExtra("packId", packId);
        onboarding = intent.getBooleanExtra("onboarding", onboarding);
    }

    /**
     * 1) Display a dialog with the name of the found user
     * 2) if confirmed, it triggers a sendInvitation request, with the userId (int)
     * 3) otherwise, memberUniqueId is cleared
     */
    public void confirmUniqueIdDialog(final User user){
        // Use the Builder class for convenient dialog construction
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflated with no parent view, because the builder places the view inside the dialog.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.block_pack_confirm_unique_id, null);
        TextView uniqueIdView = view.findViewById(R.id.unique_id);
        // The user's full name is wrapped in bold tags and passed through fromHtml before it is
        // shown.
        uniqueIdView.setText(MyString.fromHtml("<b>" + user.getFullName() + "</b>"));

        builder.setView(view);
        builder.setPositiveButton(context.getString(R.string.pack_unique_id_confirm_positive_button_text), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Email and SMS are read at confirmation time, so anything still typed in
                        // those fields is sent in the same request as the confirmed userId.
                        String email = binding.memberEmail.getText() != null ? binding.memberEmail.getText().toString() : "";
                        String sms = binding.memberSms.getText() != null ? binding.memberSms.getText().toString() : "";
                        // The callers pass only a non-null user, so this normally yields
                        // user.getId(); 0 is the fallback.
                        int userId = user != null ? user.getId() : 0;
                        // send out invitation
                        sendInvitation(email, sms, userId);
                        dialog.dismiss();
                    }
                });
        builder.setNegativeButton(context.getString(R.string.pack_unique_id_confirm_negative_button_text), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Declining clears only the unique ID field and leaves the email and SMS
                        // text in place.
                        binding.memberUniqueId.setText("");
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    public void sendEventToAnalytics(String category, String label){
        // Events are tracked only when the context is an Activity, and the cast requires the app's
        // Application class to be an AnalyticsApplication.
        if (context instanceof Activity) {
            AnalyticsApplication application = (AnalyticsApplication) ((Activity) context).getApplication();
            application.trackEvent(category, label);
            // Writes each tracked label to the debug log.
            Log.d("google an event: ", label );
        }
    }
}
