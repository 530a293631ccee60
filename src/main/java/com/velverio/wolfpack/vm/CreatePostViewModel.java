/*
 * Runs the create-or-edit post screen. The constructor wires the action-bar buttons, text watchers
 * on the headline and description, and an image picker whose chosen bitmap is kept in updatedImage
 * until save. Calling setEditPost switches to edit mode by setting selectedPost; otherwise a new
 * post is created. On Post, the text is sent first through Post.update or Post.add, and only
 * inside that callback is the image deleted, replaced or uploaded, with imageUploadedListener
 * finishing the activity afterwards. updatedImage, postImageStatus and changesAreNotSaved are
 * shared by the watchers, the picker callbacks, the save flow and the back button.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.pscinfra.lib.image.MyServerImageUploader;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityCreatePostBinding;
import com.velverio.wolfpack.feed.Post;
import com.velverio.wolfpack.feed.PostFile;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.vm.rows.FeedViewModel;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CreatePostViewModel  extends TemplateViewModel  {

    /**
     * Root view used to look up R.id.image_progress, which is handed to every image upload or
     * update call as its progress container.
     */
    private View container;
    /**
     * Image picked by the user or decoded from a route, waiting to be uploaded on save; null means
     * no new image is pending.
     */
    private Bitmap updatedImage = null;
    private TextView postBtn;
    private ActivityCreatePostBinding binding;
    private MyImagePicker imagePicker;
    private MyPermissions myPermissions;
    private Post selectedPost;
    /**
     * Edit-mode plan for the post's existing file: Updated when a new image is picked over an
     * existing file, Deleted when the delete button removes one. It stays NotChanged in create
     * mode and for posts that had no file.
     */
    private PostImageStatus postImageStatus = PostImageStatus.NotChanged;
    /**
     * List index sent back as the "listPosition" extra so the feed can find the edited row.
     */
    private int selectedPostPosition;
    /**
     * A single listener shared by the picker's own upload and the save flow's uploads, so every
     * image path ends the screen the same way.
     */
    private MyServerImageUploader.ImageUploadedListener imageUploadedListener;
    /**
     * Tells the back button whether to warn before leaving in edit mode; create mode checks the
     * fields directly instead.
     */
    private boolean changesAreNotSaved;

    /**
     * Filled from string resources in setStrings and public so they can be read from outside the
     * class.
     */
    public String headerHint, descriptionHint;

    /**
     * addActionButtons runs before disableSaveButton because postBtn must exist for the disable to
     * take effect. The watchers are attached here, so later setText calls from setEditPost or
     * setRouteImageAndName also trigger them.
     */
    public CreatePostViewModel(Context context, View v, ActivityCreatePostBinding binding) {
        super(context);
        this.binding = binding;
        this.context = context;
        this.container = v;
        setStrings();
        addActionButtons();
        disableSaveButton();
        this.binding.postDescription.addTextChangedListener(getFieldTextWatcher(this.binding.postDescription));
        this.binding.postHeadline.addTextChangedListener(getFieldTextWatcher(this.binding.postHeadline));

        ImageView imagePlaceholder = binding.imagePlaceholder;
        imagePicker = new MyImagePicker(getActivity(context), imagePlaceholder, -102);
        imagePicker.setServerParams(MyServerParams.getInstance());
        imagePicker.setBeforeImageClickListener(() -> { // this will decide if user can click on menu items to send new request to server
            // The click is refused while a MyCustomProgressBar for this context reports itself
            // visible.
            return !(new MyCustomProgressBar(context).isVisible());
        });

        // Re-enables save before checking the result, so both the error dialog path and the
        // parse-failure path leave the user able to retry. On success, the first element of the
        // "data" array is read as the uploaded PostFile.
        imageUploadedListener = uploadResponse -> {
            MyResponse response = new MyResponse(uploadResponse);
            enableSaveButton();
            if (response.succeed()) {
                ObjectMapper objectMapper = new ObjectMapper();
                try {
                    JSONObject json = new JSONObject(response.getDataArrayStr());

                    JSONArray arr = json.getJSONArray("data");
                    JSONObject obj = arr.getJSONObject(0);

                    PostFile file = objectMapper.readValue(obj.toString(), PostFile.class);

                    // In edit mode, the uploaded file replaces the post's file list so the
                    // returned item shows the new image. In create mode, only a success flag goes
                    // back.
                    if (selectedPost != null) {
                        Intent intent = new Intent();
                        selectedPost.setFiles(new PostFile[] {file});
                        intent.putExtra("item", Post.toJson(selectedPost));
                        intent.putExtra("listPosition", selectedPostPosition);
                        getActivity(context).setResult(FeedViewModel.POST_UPDATED_CODE, intent);
                        ((Activity) context).finish();
                        MyUX.hideKeyboard((Activity) context);
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("success", true);
                        getActivity(context).setResult(FeedViewModel.POST_CREATED_CODE, intent);
                        ((Activity) context).finish();
                        MyUX.hideKeyboard((Activity) context);
                    }

                } catch (IOException | JSONException ex) {
                    MyAlert.alertUnknownError(context);
                }
            } else {
                // A server-reported failure shows the server's error text and keeps the screen
                // open.
                MyAlert.alertSuccessWin(context, "", response.getError(context));
            }
        };

        // The picked bitmap is only stored and previewed here; it is uploaded later from the save
        // flow.
        imagePicker.setBeforeUploadListener((image, pathToFile) -> {
            updatedImage = image;
            binding.selectedImageContainer.setVisibility(View.VISIBLE);
            binding.selectedImage.setImageBitmap(updatedImage);
            configurePostBtnState();
            changesAreNotSaved = true;

            // Marks Updated only if the post already has a file. A post without one keeps
            // NotChanged, and save later takes the updatedImage upload branch instead.
            if (selectedPost != null) {
                if (selectedPost.getFiles().length > 0) {
                    postImageStatus = PostImageStatus.Updated;
                }
            }

            return false; // return false if do not want default actions to happen
        });
        // The token is added only for a logged-in user; otherwise the upload params map stays
        // empty.
        HashMap<String, String> params = new HashMap<>();
        String token;
        if (Auth.getInstance().isLogged()) {
            token = Auth.getInstance().getToken();
            params.put("token", token);
        }
        imagePicker.setApiUploadParams(MyServerParams.getConnection(), "motorcycle/add/image", params, binding.cropImageBlock, imageUploadedListener);
    }

    private void setStrings() {
        this.headerHint = context.getString(R.string.post_headline_hint);
        this.descriptionHint = context.getString(R.string.post_description_hint);
    }

    /**
     * Call this after construction to enter edit mode. Each setText fires the watchers. After the
     * headline is set, the description does not yet match, so changesAreNotSaved is true. After
     * the description is set, both match, so it becomes false.
     */
    public void setEditPost(Post selectedPost, int selectedPostPosition) {
        this.selectedPost = selectedPost;
        this.selectedPostPosition = selectedPostPosition;
        this.binding.postHeadline.setText(this.selectedPost.getTitle());
        this.binding.postDescription.setText(this.selectedPost.getText());

        // The existing image is only shown, not copied into updatedImage, so saving without
        // changes does not re-upload it.
        if (selectedPost.getFiles().length != 0) { //post already has image
            binding.selectedImageContainer.setVisibility(View.VISIBLE);
            MyImageLoader.loadIntoImageView(binding.selectedImage, selectedPost.getFiles()[0].getPath());
        }

        // A save-labelled right button is added, and postBtn now points to it. It starts disabled
        // until an edit makes configurePostBtnState enable it.
        postBtn = addRightActionButton(context.getString(R.string.save_button_text), onPostButtonClick());
        disableSaveButton();
    }

    /**
     * Prefills a new post from a route. The description setText fires the watcher, which enables
     * Post because the description is non-empty. The decoded bitmap becomes updatedImage, so it is
     * uploaded once the post is added.
     */
    public void setRouteImageAndName(byte[] imgBytes, String routeName){
        this.binding.postHeadline.setText(routeName);
        this.binding.postDescription.setText(context.getString(R.string.post_check_out_my_ride_text));
        this.binding.selectedImageContainer.setVisibility(View.VISIBLE);
        Bitmap imgBitmap = BitmapFactory.decodeByteArray(imgBytes, 0, imgBytes.length);
        this.binding.selectedImage.setImageBitmap(imgBitmap);
        this.updatedImage = imgBitmap;
    }

    public MyImagePicker getImagePicker() {
        return this.imagePicker;
    }

    /**
     * Only onTextChanged acts; the same watcher logic is attached to both fields.
     */
    private TextWatcher getFieldTextWatcher(EditText field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                configurePostBtnState();
                // In edit mode, the flag clears only when both fields exactly match the original
                // title and text. In create mode, it is set whenever either field is non-empty.
                if (selectedPost != null) {
                    changesAreNotSaved = true;
                    if (binding.postHeadline.getText().toString().equals(selectedPost.getTitle())) {
                        if (binding.postDescription.getText().toString().equals(selectedPost.getText())) {
                            changesAreNotSaved = false;
                        }
                    }
                } else {
                    if (binding.postDescription.getText().toString().isEmpty() && binding.postHeadline.getText().toString().isEmpty()) {
                        changesAreNotSaved = false;
                    } else {
                        changesAreNotSaved = true;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
    }

    /**
     * Results are forwarded only when myPermissions has been set; otherwise they are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        if (myPermissions != null) {
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Finishes with RESULT_OK and no data intent.
     */
    private void closeView() {
        getActivity(context).setResult(Activity.RESULT_OK);
        getActivity(context).finish();
    }

    /**
     * The left close icon runs the back/confirm logic, and the right Post button is kept in
     * postBtn for enabling and disabling.
     */
    public void addActionButtons() {
        addLeftActionButton(R.drawable.close_ic, onBackButtonClick());
        postBtn = addRightActionButton(context.getString(R.string.post_text), onPostButtonClick());
    }

    /**
     * Both helpers do nothing while postBtn is null. The enabled state is always paired with blue
     * text, and the disabled state with grey text.
     */
    private void enableSaveButton() {
        if (postBtn != null) {
            postBtn.setEnabled(true);
            postBtn.setTextColor(ContextCompat.getColor(context, R.color.appBlue));
        }
    }

    private void disableSaveButton() {
        if (postBtn != null) {
            postBtn.setEnabled(false);
            postBtn.setTextColor(ContextCompat.getColor(context, R.color.fontGrey));
        }
    }

    private View.OnClickListener onPostButtonClick() {
        return v -> {
            // Disabled at once so repeated taps cannot send the request twice. Only the failure
            // branches re-enable it.
            disableSaveButton();
            if (selectedPost != null) {
                // Sends description then headline. The callback replaces selectedPost with the
                // post parsed from the first element of the response's "data" array, so the file
                // ids used below come from the server copy.
                selectedPost.update(context, response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    MyResponse myResponse = new MyResponse(response);

                    try {
                        JSONObject resultJson = new JSONObject(myResponse.getDataArrayStr());
                        JSONArray dataArray = resultJson.getJSONArray("data");
                        JSONObject postJson = dataArray.getJSONObject(0);

                        Post post = objectMapper.readValue(postJson.toString(), Post.class);
                        selectedPost = post;

                        // The image step is chosen by postImageStatus first, then by updatedImage.
                        // Example: editing a post with one image and picking a new one gives
                        // Updated, so updateImage receives the existing file id, and
                        // imageUploadedListener later returns the post with the new file under
                        // POST_UPDATED_CODE.
                        if (postImageStatus == PostImageStatus.Deleted) {
                            selectedPost.deleteFile(context, deleteResponse -> {
                                Intent intent = new Intent();
                                // After deletion, the file list is emptied so the feed item no
                                // longer shows the image.
                                selectedPost.setFiles(new PostFile[] {});
                                intent.putExtra("item", Post.toJson(selectedPost));
                                intent.putExtra("listPosition", selectedPostPosition);
                                getActivity(context).setResult(FeedViewModel.POST_UPDATED_CODE, intent);
                                ((Activity) context).finish();
                                MyUX.hideKeyboard((Activity) context);
                            }, selectedPost.getFiles()[0].getId());
                        } else if (postImageStatus == PostImageStatus.Updated) {
                            selectedPost.updateImage(context, updatedImage, (ViewGroup) container.findViewById(R.id.image_progress), imageUploadedListener, selectedPost.getFiles()[0].getId());
                        } else if (updatedImage != null) {
                            if (selectedPost.getFiles() == null || selectedPost.getFiles().length == 0) {
                                post.uploadImage(context, updatedImage, (ViewGroup) container.findViewById(R.id.image_progress), imageUploadedListener);
                            }
                        } else  {
                            // With no image change, the server's post is returned directly.
                            Intent intent = new Intent();
                            intent.putExtra("item", Post.toJson(post));
                            intent.putExtra("listPosition", selectedPostPosition);
                            getActivity(context).setResult(FeedViewModel.POST_UPDATED_CODE, intent);
                            ((Activity) context).finish();
                            MyUX.hideKeyboard((Activity) context);
                        }

                    } catch (IOException | JSONException ex) {
                        // A parse failure re-enables save so the user can retry after the alert.
                        enableSaveButton();
                        MyAlert.alertUnknownError(context);
                    }


                }, binding.postDescription.getText().toString(), binding.postHeadline.getText().toString());
            } else {
                // Create mode adds a fresh Post. If an image is pending, it is uploaded to the
                // created post, and the result is set later by imageUploadedListener; otherwise
                // POST_CREATED_CODE is returned at once.
                Post post = new Post();
                post.add(context, response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    MyResponse myResponse = new MyResponse(response);

                    try {
                        JSONObject resultJson = new JSONObject(myResponse.getDataArrayStr());
                        JSONArray dataArray = resultJson.getJSONArray("data");
                        JSONObject postJson = dataArray.getJSONObject(0);

                        Post createdPost = objectMapper.readValue(postJson.toString(), Post.class);

                        if (updatedImage != null) {
                            createdPost.uploadImage(context, updatedImage, (ViewGroup) container.findViewById(R.id.image_progress), imageUploadedListener);
                        } else  {
                            Intent intent = new Intent();
                            intent.putExtra("success", true);
                            getActivity(context).setResult(FeedViewModel.POST_CREATED_CODE, intent);
                            ((Activity) context).finish();
                            MyUX.hideKeyboard((Activity) context);
                        }
                    } catch (IOException | JSONException ex) {
                        enableSaveButton();
                        MyAlert.alertUnknownError(context);
                    }

                }, binding.postDescription.getText().toString(), binding.postHeadline.getText().toString());
            }
        };
    }

    private View.OnClickListener onBackButtonClick() {
        // Does nothing unless the context is an Activity, since every branch casts it to finish.
        return v -> {
            if (context instanceof Activity) {

                boolean fieldsEmpty;

                if (selectedPost == null) {
                    // In create mode, the screen closes silently only when there is no image and
                    // both fields are empty, for example a typed headline alone triggers the
                    // warning.
                    fieldsEmpty = (updatedImage == null)  && binding.postDescription.getText().toString().isEmpty() && binding.postHeadline.getText().toString().isEmpty();
                } else {
                    fieldsEmpty = !changesAreNotSaved;
                }

                if (fieldsEmpty) {
                    MyUX.hideKeyboard((Activity) context);
                    ((Activity) context).finish();
                } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(context.getString(R.string.run_create_back_button_warning));

                    // Continue and Cancel both just dismiss and keep the screen open. Only Leave
                    // finishes.
                    builder.setPositiveButton(context.getString(R.string.button_continue), (dialog, which) -> dialog.dismiss());

                    builder.setNegativeButton(context.getString(R.string.btn_leave), (dialog, which) -> {
                        MyUX.hideKeyboard((Activity) context);
                        ((Activity) context).finish();
                        dialog.dismiss();
                    });

                    builder.setNeutralButton(context.getString(R.string.button_cancel), (dialog, which) -> dialog.dismiss());

                    AlertDialog alert = builder.create();
                    // Not cancelable, so the dialog closes only through its three buttons.
                    alert.setCancelable(false);
                    alert.show();
                }
            }
        };
    }

    /**
     * In edit mode, the change is marked, and Deleted is set only if the post had a file. The
     * pending bitmap and preview are always cleared, the placeholder is restored and the button
     * state is re-evaluated.
     */
    public View.OnClickListener onDeleteImageBtnClick() {
        return v -> {
            if (selectedPost != null) {
                changesAreNotSaved = true;
                if (selectedPost.getFiles().length > 0) {
                    postImageStatus = PostImageStatus.Deleted;
                }
            }

            updatedImage = null;
            binding.selectedImageContainer.setVisibility(View.GONE);
            binding.imagePlaceholder.setImageResource(R.drawable.create_post_image_placeholder);
            configurePostBtnState();
        };
    }

    /**
     * In both modes, the button ends up enabled exactly when the description is non-empty or a new
     * image is pending; the headline never matters. The two edit-mode disable branches differ only
     * in file count, so together they cover every post with an empty description and no new image.
     * Example: headline "Ride", empty description, no image gives disabled.
     */
    private void configurePostBtnState() {
        if (selectedPost != null) {  //edit mode
            if ((updatedImage == null && selectedPost.getFiles().length == 0) && binding.postDescription.getText().toString().length() == 0) {
                disableSaveButton();
            } else if (updatedImage == null && selectedPost.getFiles().length > 0 && binding.postDescription.getText().toString().length() == 0) {
                disableSaveButton();
            } else {
                enableSaveButton();
            }
        } else {  //create mode
            if (binding.postDescription.getText().toString().length() > 0) {
                enableSaveButton();
            } else {
                if (updatedImage != null) {
                    enableSaveButton();
                } else {
                    disableSaveButton();
                }
            }
        }
    }
}
