/*
 * Drives the feedback screen, where the user picks one of eleven topics from a spinner, types a
 * description and sends both to the server with the right-hand action button. The constructor
 * builds the action buttons first, then fills the spinner, loads the display strings and attaches
 * a text watcher to the description field. The watcher and the spinner listener together turn the
 * send button on when there is text and a topic is chosen, and the watcher turns it off again when
 * the text is cleared. After a successful send, a logged-in user's profile is refreshed before the
 * screen closes with a success toast.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.databinding.ContentFeedbackBinding;
import com.velverio.wolfpack.feedback.Feedback;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.Auth;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

public class FeedbackViewModel extends TemplateViewModel{

    /**
     * Null until getData builds it. sendFeedback checks for null, but the text watcher reads it
     * directly, relying on the constructor having built it before the watcher is attached.
     */
    private MyDynamicSpinner features = null;
    private TextView btnSave;
    private String txtSuccessMSG;

    /**
     * Used only to render the counter text beside the description field.
     */
    public int descriptionMaxCount= 1000;
    /**
     * These three public strings are filled from string resources by setStrings.
     */
    public String txtFeedback;
    public String txtFeedbackDescription;
    public String txtFeedbackDescHint;
    private com.velverio.wolfpack.databinding.ContentFeedbackBinding binding;

    /**
     * addActionButtons must run before any listener can fire, because both listeners call
     * enableSaveButton on btnSave. getData must run before the watcher is attached, because the
     * watcher reads features.
     */
    public FeedbackViewModel(Context context, com.velverio.wolfpack.databinding.ContentFeedbackBinding binding){
        super(context);
        this.binding = binding;
        addActionButtons();
        this.getData();
        this.setStrings();
        this.binding.feedbackContent.addTextChangedListener(getTextWatcher(this.binding.feedbackContent));
    }

    /**
     * Each topic is a map with a display "value" and a numeric "key" string. Keys 1 to 11 are
     * identical in both branches, so only the labels depend on the language.
     */
    private void getData() {
        List<Map<String, String>> list = new ArrayList<>();
        // Java reports Hebrew under the legacy language code iw, so this branch supplies Hebrew
        // labels and every other locale gets English.
        if (Locale.getDefault().getLanguage().equals("iw")) {
            // Each map is an anonymous HashMap subclass filled in its instance initializer.
            Map<String, String> first = new HashMap<String, String>() {{
                put("value", "התחברות");
                put("key", "1");
            }};

            Map<String, String> second = new HashMap<String, String>() {{
                put("value", "דף הבית");
                put("key", "2");
            }};

            Map<String, String> third = new HashMap<String, String>() {{
                put("value", "הגדרות / פרופיל");
                put("key", "3");
            }};

            Map<String, String> four = new HashMap<String, String>() {{
                put("value", "קבוצות");
                put("key", "4");
            }};

            Map<String, String> five = new HashMap<String, String>() {{
                put("value", "טיולים");
                put("key", "5");
            }};

            Map<String, String> six = new HashMap<String, String>() {{
                put("value", "חוויית הטיול");
                put("key", "6");
            }};

            Map<String, String> seven = new HashMap<String, String>() {{
                put("value", "אַחֵר");
                put("key", "7");
            }};

            Map<String, String> eight = new HashMap<String, String>() {{
                put("value", "ניווט");
                put("key", "8");
            }};

            Map<String, String> nine = new HashMap<String, String>() {{
                put("value", "שיתוף תוכן");
                put("key", "9");
            }};

            Map<String, String> ten = new HashMap<String, String>() {{
                put("value", "מערכת הזמנה");
                put("key", "10");
            }};

            Map<String, String> eleven = new HashMap<String, String>() {{
                put("value", "סגור את החשבון שלי");
                put("key", "11");
            }};

            // Entries are added in key order, 1 to 11, in both branches.
            list.add(first);
            list.add(second);
            list.add(third);
            list.add(four);
            list.add(five);
            list.add(six);
            list.add(seven);
            list.add(eight);
            list.add(nine);
            list.add(ten);
            list.add(eleven);
        } else {
            Map<String, String> first = new HashMap<String, String>() {{
                put("value", "Login");
                put("key", "1");
            }};
            Map<String, String> second = new HashMap<String, String>() {{
                put("value", "Home");
                put("key", "2");
            }};
            Map<String, String> third = new HashMap<String, String>() {{
                put("value", "Profile/Settings");
                put("key", "3");
            }};
            Map<String, String> four = new HashMap<String, String>() {{
                put("value", "Wolfpacks");
                put("key", "4");
            }};
            Map<String, String> five = new HashMap<String, String>() {{
                put("value", "Runs");
                put("key", "5");
            }};
            Map<String, String> six = new HashMap<String, String>() {{
                put("value", "On the Run experience");
                put("key", "6");
            }};
            Map<String, String> seven = new HashMap<String, String>() {{
                put("value", "Other");
                put("key", "7");
            }};
            Map<String, String> eight = new HashMap<String, String>() {{
                put("value", "Navigation");
                put("key", "8");
            }};
            Map<String, String> nine = new HashMap<String, String>() {{
                put("value", "Sharing Content");
                put("key", "9");
            }};
            Map<String, String> ten = new HashMap<String, String>() {{
                put("value", "Invites");
                put("key", "10");
            }};
            Map<String, String> eleven = new HashMap<String, String>() {{
                put("value", "Close my account");
                put("key", "11");
            }};
            list.add(first);
            list.add(second);
            list.add(third);
            list.add(four);
            list.add(five);
            list.add(six);
            list.add(seven);
            list.add(eight);
            list.add(nine);
            list.add(ten);
            list.add(eleven);
        }
        // The spinner is bound to the feedbackFeature view with a placeholder layout and a row
        // layout.
        features = new MyDynamicSpinner(binding.feedbackFeature,list , R.layout.spinner_placeholder_feature ,R.layout.spinner_row);
        // This listener lets choosing a topic enable sending when the description already holds
        // text.
        features.setOnItemSelectedListener(getSelectBoxChangedListener());
    }

    private void setStrings() {
        this.txtFeedback = context.getString(R.string.txt_feedback);
        this.txtFeedbackDescription = context.getString(R.string.txt_feedback_description);
        this.txtFeedbackDescHint = context.getString(R.string.txt_feedback_description_hint);
        this.txtSuccessMSG = context.getString(R.string.txt_feedback_success_MSG);
    }

    /**
     * The send button goes on the right with onSubmit as its handler and the back arrow goes on
     * the left. The send button starts disabled until the form is filled.
     */
    public void addActionButtons(){
        btnSave = this.addRightActionButton(context.getString(R.string.txt_submit), this.onSubmit());
        btnSave.setId(R.id.btn_save);
        this.addLeftActionButton(R.drawable.ic_back_blue, this.onBackButtonClick());
        disableSaveButton();
    }

    /**
     * The colour tracks the state: blue when enabled here, grey when disabled below.
     */
    private void enableSaveButton(){
        btnSave.setEnabled(true);
        btnSave.setTextColor(ContextCompat.getColor(context,  R.color.appBlue));
    }

    private void disableSaveButton(){
        btnSave.setEnabled(false);
        btnSave.setTextColor(ContextCompat.getColor(context,  R.color.fontGrey));
    }

    /**
     * Reads the selected topic and the description, leaving either one null when absent, and posts
     * them through Feedback.sendFeedback with a handler that runs on the reply.
     */
    private void sendFeedback(){
        MyCustomProgressBar progress = new MyCustomProgressBar(this.context);
        if(progress.isVisible()) return;

        String feature = null, description = null;

        if(features != null){
            feature = features.getSelectedValue();
        }
        // TextUtils.isEmpty treats null and zero length alike, so description stays null for an
        // empty field. Trimming happens afterwards, so whitespace-only input such as "   " becomes
        // "" rather than null.
        if (!TextUtils.isEmpty(binding.feedbackContent.getText())) {
            description = Objects.requireNonNull(binding.feedbackContent.getText()).toString().trim();
        }

        // If the send succeeds, a logged-in user's profile is fetched again, and the screen closes
        // only if that update also succeeds. A guest's screen closes at once. Any failure shows
        // the server error through MyAlert.alertSuccessWin with an empty title and leaves the
        // screen open.
        ResponseHandler handler = responseText -> {
            MyResponse response = new MyResponse(responseText);
            if(response.succeed()){
                if(Auth.getInstance().isLogged()){
                    Auth.getInstance().getUser().update(this.context, updateText -> {
                        MyResponse userUpdateResponse = new MyResponse(updateText);
                        if (userUpdateResponse.succeed()) this.closeView(true);
                        else MyAlert.alertSuccessWin(this.context, "",
                                userUpdateResponse.getError(context));
                    });
                }
                else
                    this.closeView(true);
            }
            else
                MyAlert.alertSuccessWin(this.context, "", response.getError(context));
        };

        Feedback.sendFeedback(this.context, feature, description, handler);
    }

    /**
     * Only onTextChanged does work. Non-empty text restores full opacity and enables sending if a
     * topic is selected. Empty text dims the field to half opacity and disables sending.
     */
    private TextWatcher getTextWatcher(final View view){
        return new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                if(s.length() > 0){
                    view.setAlpha(1);
                    if(features.getSelectedValue() != null){
                        enableSaveButton();
                    }
                }
                else {
                    view.setAlpha(0.5F);
                    disableSaveButton();
                }
                // The counter updates only for the description field. For example, typing "hello"
                // shows "5 / 1000".
                if (view.getId() == R.id.feedback_content){
                    binding.txtFeedbackTextCount.setText(s.length()+" / "+descriptionMaxCount);
                }
            }
        };
    }

    /**
     * refresh is true only after a successful send, which shows the success toast; the back button
     * passes false. Hiding the keyboard and finishing both need an Activity context, so with any
     * other context the screen stays open.
     */
    private void closeView(boolean refresh){
        if(refresh){
            Toast.makeText(this.context, this.txtSuccessMSG, Toast.LENGTH_LONG).show();
        }
        if(context instanceof Activity) {
            MyUX.hideKeyboard((Activity) this.context);
            ((Activity) this.context).finish();
        }
    }

    /**
     * Choosing any topic enables sending when the description already holds text. This listener
     * never disables the button, so clearing it is left to the text watcher.
     */
    private AdapterView.OnItemSelectedListener getSelectBoxChangedListener(){
        return new AdapterView.OnItemSelectedListener(){
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(!binding.feedbackContent.getText().toString().isEmpty()){
                    enableSaveButton();
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        };
    }

    private View.OnClickListener onSubmit(){
        return view -> sendFeedback();
    }

    private View.OnClickListener onBackButtonClick() {
        // Closing without refresh skips the success toast.
        return v -> closeView(false);
    }
}
