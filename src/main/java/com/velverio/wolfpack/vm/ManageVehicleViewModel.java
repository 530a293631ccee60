/*
 * Runs the add-or-edit vehicle screen. It fills the vehicle-type, make and year spinners, wires a
 * photo picker, and writes the form back into the held Motorcycle when Save is pressed. Makes and
 * vehicle types load through callbacks, from the server when there is internet or from local
 * storage otherwise. Each callback fills its spinner and preselects the value stored on the
 * motorcycle, and a shared flag notes when both have finished. Picking a vehicle type rebuilds the
 * make spinner from that type's makes. Saving adds or updates the vehicle on the server, uploads
 * any picked photo, then finishes the activity with RESULT_OK.
 */
package com.velverio.wolfpack.vm;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.Bindable;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.lib.image.MyImageLoader;
import com.velverio.pscinfra.lib.image.MyImagePicker;
import com.velverio.pscinfra.lib.image.MyServerImageUploader;
import com.velverio.pscinfra.lib.spinner.MyDynamicSpinner;
import com.velverio.pscinfra.utils.MyDate;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.pscinfra.utils.MyTimer;
import com.velverio.pscinfra.utils.MyUX;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.PackManagementActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ContentManageVehicleBinding;
import com.velverio.wolfpack.lib.MyConfig;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.form.MyCustomProgressBar;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.Motorcycle;
import com.velverio.wolfpack.user.MotorcycleMake;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ManageVehicleViewModel extends TemplateViewModel {
    /**
     * Public label strings, each filled once by setStrings in the constructor; txtDeleteButton is
     * a fixed literal rather than a resource.
     */
    public String txtMotocycleWelcome;
    public String txtMyRideMakeOtherHint;
    public String txtMyRideModelHint;
    public String txtMyRideNameHint;
    public String txtNextButton;
    public String btnShare;
    public String txtDeleteButton;
    public String txtChangePhoto;
    public String txtNickname;
    public String txtVehicleType;
    public String txtMake;
    public String txtModel;
    public String txtYear;
    public String txtDeleteVehicle;

    /**
     * Created by addActionButtons and disabled there; only enableSaveButton turns it back on.
     */
    private TextView btnSave;

    ContentManageVehicleBinding binding;

    /**
     * Replaced by a new spinner on every fillMakeSpinner call, so listeners read the field at call
     * time rather than keep an old instance; null until the first makes load.
     */
    MyDynamicSpinner makesList = null;
    /**
     * Null until the vehicle-types callback runs; updateMotorcycle then stores a null vehicle type
     * id.
     */
    MyDynamicSpinner vehicleTypeList = null;

    private MyDynamicSpinner yearsList;

    /**
     * When true, a successful save also starts PackManagementActivity with an "onboarding" extra
     * instead of showing the success toast.
     */
    private boolean onboarding = false;

    /**
     * Set to true by setFormFilled, 500 ms after the second of the two loader callbacks finishes.
     */
    private boolean formFilled = false;
    /**
     * Shared by the makes and vehicle-types callbacks: whichever finishes first sets it, and the
     * second sees it set and calls setFormFilled.
     */
    private boolean makesLoaded = false;
    /**
     * Full, unfiltered list from the last makes load; getMakeById and the vehicle-type listener
     * search it.
     */
    List<MotorcycleMake> makes = new ArrayList<>();
    /**
     * Makes kept by the last filterMakes call, in the same order as the rows it returned; the make
     * listener reads it at position - 1.
     */
    private List<MotorcycleMake> makesFiltered = new ArrayList<>();
    public boolean hasChangedData = false;

    public Motorcycle motorcycle;
    /**
     * Bitmap held back by the before-upload listener; updateMotorcycle uploads it only after the
     * vehicle itself has been saved.
     */
    private Bitmap updatedImage = null;

    private MyImagePicker imagePicker;
    /**
     * Used both by the picker and by the post-save upload in updateMotorcycle, so either upload
     * closes the screen on success.
     */
    private MyServerImageUploader.ImageUploadedListener imageUploadedListener;
    private View container;
    private Context context;
    /**
     * Rebuilt on every share click, so onRequestPermissionsResult always forwards to the most
     * recent request.
     */
    private MyPermissions myPermissions;

    public ManageVehicleViewModel(Context context, View container, ContentManageVehicleBinding binding){
        super(context);

        // These fields must be set before setStrings and addActionButtons, which read context and
        // create btnSave.
        this.binding = binding;
        this.context = context;
        this.container = container;

        setStrings();
        addActionButtons();

        Auth.getInstance().getUser();
        // Both loaders start here. Their callbacks read motorcycle, which this constructor never
        // assigns.
        loadMakes();
        loadVehicleTypes();

        // One row per year from the current year down to 1950 inclusive, key and value both the
        // year text; a current year Y gives Y - 1949 rows, newest first.
        List<Map<String, String>> yearsData = new ArrayList<>();
        for(int i = MyDate.getCurrentYear(); i >= 1950; i--){
            Map<String, String> yearMap = new HashMap<>();
            yearMap.put("key", String.valueOf(i));
            yearMap.put("value", String.valueOf(i));
            yearsData.add(yearMap);
        }
        yearsList = new MyDynamicSpinner(this.binding.motorcycleYear, yearsData, R.layout.spinner_placeholder_motorcycle_year, R.layout.spinner_row);

        ImageView motorcyclePhoto = binding.motorcyclePhoto;

        imagePicker = new MyImagePicker(getActivity(context), motorcyclePhoto, -102);
        imagePicker.setServerParams(MyServerParams.getInstance());
        imagePicker.setBeforeImageClickListener(() ->
            // do if progress isn't visible
            !(new MyCustomProgressBar(context).isVisible())
        );

        // Turns the upload response into either closing the screen or an alert with the server's
        // error text.
        imageUploadedListener = responseBody -> {
            MyResponse response = new MyResponse(responseBody);
            if(response.succeed()){
                closeView();
            }else{
                MyAlert.alertSuccessWin(context, "", response.getError(context));
            }
        };

        // Keeps the picked bitmap for updateMotorcycle, which uploads it after the vehicle is
        // saved.
        imagePicker.setBeforeUploadListener((bitmap, filePath) -> {
            updatedImage = bitmap;
            return false;
        });

        String token = "";

        // Carries the token only for a logged-in user; otherwise the upload gets an empty map.
        Map<String, String> params = new HashMap<>();

        if (Auth.getInstance().isLogged()) {
            token = Auth.getInstance().getToken();
            params.put("token", token);
        }

        imagePicker.setApiUploadParams(MyServerParams.getConnection(), "motorcycle/add/image", params, this.binding.cropImageBlock, imageUploadedListener);
        imagePicker.setCropable(false);
        imagePicker.setProgressLayout(this.container.findViewById(R.id.image_progress));

        // Only URLs starting with "http" are loaded, which covers both http and https.
        if(motorcycle != null && motorcycle.getPictureUrl() != null && motorcycle.getPictureUrl().startsWith("http")){
            MyImageLoader.loadIntoImageView(motorcyclePhoto, motorcycle.getPictureUrl());
        }
    }

    /**
     * Save starts disabled; selecting a make re-enables it through enableSaveButton.
     */
    private void addActionButtons(){
        btnSave = addRightActionButton(context.getString(R.string.save_button_text), onSaveButtonClicked());
        disableSaveButton();
        addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClicked());
    }

    /**
     * Spinner.getSelectedItemId comes from the adapter and is INVALID_ROW_ID (-1) with no
     * selection, so an id of zero or less leaves the button as it is; this method never disables
     * it.
     */
    public void enableSaveButton(){
        if(binding.motorcycleMake.getSelectedItemId() > 0){
            btnSave.setEnabled(true);
            btnSave.setTextColor(ContextCompat.getColor(context, R.color.appBlue));
        }
    }

    public void disableSaveButton(){
        btnSave.setEnabled(false);
        btnSave.setTextColor(ContextCompat.getColor(context, R.color.fontGrey));
    }

    public void setImage(){
        // The activity calls this once it has set the vehicle to edit, which the constructor
        // could not see yet: its year is preset here.
        if(motorcycle != null && !TextUtils.isEmpty(motorcycle.getYear())){
            yearsList.setValue(motorcycle.getYear());
        }

        ImageView view = binding.motorcyclePhoto;
        String token = "";
        Map<String, String> params = new HashMap<>();

        if (Auth.getInstance().isLogged()) {
            token = Auth.getInstance().getToken();
            params.put("token", token);
        }

        // The fallback drawable replaces whatever image the view showed before when the vehicle
        // has no usable URL.
        if(motorcycle != null && motorcycle.getPictureUrl() != null && motorcycle.getPictureUrl().startsWith("http")){
            MyImageLoader.loadIntoImageView(view, motorcycle.getPictureUrl());
        }else{
            view.setImageResource(R.drawable.ic_photo_default);
        }
    }

    /**
     * Loads every make, keeps them in makes, then builds the make spinner and preselects the
     * motorcycle's make.
     */
    private void loadMakes(){
        MotorcycleMake.MotorcycleMakesListLoader motorcycleMakesListLoader = new MotorcycleMake.MotorcycleMakesListLoader(){
            @Override
            public void onLoad(List<MotorcycleMake> motorcycleMakesList) {
                // A null list is treated as empty, so the spinner is built with no makes.
                if(motorcycleMakesList == null){
                    motorcycleMakesList = new ArrayList<>();
                }

                // The shared list is cleared and refilled in place, because other listeners keep
                // using this same list object.
                makes.clear();
                makes.addAll(motorcycleMakesList);

                String selectedValue = null;
                String makeValue = null;
                String userVehicleTypeId = null;

                if(motorcycle != null) {
                    makeValue = motorcycle.getMake();
                    userVehicleTypeId = motorcycle.getVehicleTypeId();
                }

                // A null type keeps every make, and as a side effect makesFiltered now holds the
                // full list.
                List<Map<String, String>> filteredMakes = filterMakes(null, motorcycleMakesList);
                // A match needs both the exact make name (compareTo equal to zero, case-sensitive)
                // and the motorcycle's vehicle type, since the same name can have a separate id
                // under each type.
                if(!TextUtils.isEmpty(makeValue)){
                    for(MotorcycleMake make : motorcycleMakesList){
                        String makeId = make.getIdentificationId();
                        if(make.getMake().compareTo(makeValue) == 0 && make.getVehicleTypeId().equals(userVehicleTypeId)){
                            selectedValue = makeId;
                            break;
                        }
                    }

                    // Record type 2 on the motorcycle marks a typed-in make. The selection then
                    // moves to the first make with record type 1 in makesFiltered, which at this
                    // point holds every make, or to "-1" if there is none.
                    if(motorcycle.getRecordType() == 2){ // check if make is 'Other'
                        selectedValue = getOtherValue();
                    }
                }

                // With a known vehicle type, only that type's makes fill the spinner. This call
                // replaces makesFiltered again, so its order matches the rows shown.
                if(motorcycle.getVehicleTypeId() != null){
                    List<Map<String, String>> filteredMakestmp = filterMakes(motorcycle.getVehicleTypeId(), makes);
                    fillMakeSpinner(filteredMakestmp, selectedValue);
                }else {
                    fillMakeSpinner(filteredMakes, selectedValue);
                }

                // Whichever callback runs second triggers setFormFilled.
                if(makesLoaded){
                    setFormFilled();
                }else{
                    makesLoaded = true;
                }
            }
        };

        // The same loader callback serves both the server and the local source.
        if(MyServerParams.getInstance().hasInternet()) {
            MotorcycleMake.loadMotorcycleMakes(context, motorcycleMakesListLoader);
        }else{
            MotorcycleMake.loadMotorcycleMakesFromLocal(context, motorcycleMakesListLoader);
        }
    }

    /**
     * Returns the id of the first make in makesFiltered with record type 1, or "-1" when none has
     * it.
     */
    private String getOtherValue(){
        String selectedValue = "-1";

        for(MotorcycleMake make : makesFiltered){
            if(make.getRecordType() == 1){
                selectedValue = make.getIdentificationId();
                break;
            }
        }
        return selectedValue;
    }

    /**
     * Builds a new spinner over the given rows with a fresh listener, then preselects
     * selectedValue if it is not null.
     */
    final void fillMakeSpinner(List<Map<String, String>> makes, String selectedValue){
        makesList = new MyDynamicSpinner(binding.motorcycleMake, makes, R.layout.spinner_placeholder_motorcycle_makes, R.layout.spinner_row);
        makesList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedValue = null;
                if(makesList != null) {
                    selectedValue = makesList.getSelectedValue();
                }
                // Row position p maps to makesFiltered index p - 1; for example, row 3 reads index
                // 2. The free-text make box shows only when that make has record type 1.
                if(selectedValue != null && (position - 1) < makesFiltered.size() && makesFiltered.get(position - 1).getRecordType() == 1) {
                    binding.motorcycleMakeOtherContainer.setVisibility(View.VISIBLE);
                    // Refills the box with the motorcycle's stored make, so an edited vehicle with
                    // a typed-in make keeps its text.
                    binding.motorcycleMakeOther.setText(motorcycle.getMake());
                }else{
                    binding.motorcycleMakeOtherContainer.setVisibility(View.GONE);
                    binding.motorcycleMakeOther.setText("");
                }
                // Every selection tries to enable Save, which succeeds only for an item id above
                // zero.
                enableSaveButton();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        if(selectedValue != null){
            makesList.setValue(selectedValue);
        }
    }

    /**
     * Loads the vehicle types, builds their spinner, and preselects the motorcycle's type.
     */
    private void loadVehicleTypes(){
        Motorcycle.VehicleTypesListLoader vehicleTypesListLoader = new Motorcycle.VehicleTypesListLoader() {
            @Override
            public void onLoad(List<Map<String, String>> vehicleTypes) {
                if(vehicleTypes == null){
                    vehicleTypes = new ArrayList<>();
                }

                String selectedValue = null;
                // Looks for the motorcycle's type id among the keys. If it is not found, "-1" is
                // passed to the spinner. Objects.requireNonNull throws if a row has no "key".
                if(!TextUtils.isEmpty(motorcycle.getVehicleTypeId())) {
                    // search for proper type
                    for (Map<String, String> type : vehicleTypes) {
                        if(Objects.requireNonNull(type.get("key")).equals(motorcycle.getVehicleTypeId())){
                            selectedValue = type.get("key");
                            break;
                        }
                    }

                    if(selectedValue == null) {
                        selectedValue = "-1";
                    }
                }

                vehicleTypeList = new MyDynamicSpinner(binding.motorcycleType, vehicleTypes, R.layout.spinner_placeholder_vehicle_types, R.layout.spinner_row);
                vehicleTypeList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                        String selectedValue = null;
                        if(vehicleTypeList != null) {
                            selectedValue = vehicleTypeList.getSelectedValue();
                        }

                        // A chosen type enables the make spinner and rebuilds it with only that
                        // type's makes, passing the current make id as the value to preselect.
                        if(selectedValue != null){
                            binding.motorcycleMake.setEnabled(true);
                            binding.motorcycleMake.setAlpha(1f);
                            fillMakeSpinner(filterMakes(selectedValue, makes), makesList != null ? makesList.getSelectedValue() : null);
                        }else{
                            binding.motorcycleMake.setEnabled(false);
                            binding.motorcycleMake.setAlpha(0.5f);
                        }
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {

                    }
                });

                if(selectedValue != null){
                    vehicleTypeList.setValue(selectedValue);
                }

                // Same two-callback handshake as in loadMakes.
                if(makesLoaded){
                    setFormFilled();
                }else{
                    makesLoaded = true;
                }
            }
        };

        if(MyServerParams.getInstance().hasInternet()) {
            Motorcycle.loadVehicleTypes(context, vehicleTypesListLoader);
        }else{
            Motorcycle.loadVehicleTypesFromLocal(context, vehicleTypesListLoader);
        }
    }

    /**
     * Returns key/value rows (make id and name) for makes of the given type, or for all makes when
     * the type is null, and rebuilds makesFiltered in the same order. Each call therefore changes
     * which make a row position points to.
     */
    final List<Map<String, String>> filterMakes(String vehicleTypeId, List<MotorcycleMake> makes){
        List<Map<String, String>> makesData = new ArrayList<>();
        makesFiltered.clear();

        for(MotorcycleMake make : makes){
            if(vehicleTypeId == null || vehicleTypeId.equals(make.getVehicleTypeId())){
                String key = make.getIdentificationId();
                String value = make.getMake();

                Map<String, String> newMake = new HashMap<>();
                newMake.put("key", key);
                newMake.put("value", value);
                makesData.add(newMake);

                makesFiltered.add(make);
            }
        }

        return makesData;
    }

    private void setStrings(){
        txtMotocycleWelcome = context.getString(R.string.my_ride_welcome_text);
        txtMyRideMakeOtherHint = context.getString(R.string.my_ride_make_other_hint);
        txtMyRideModelHint = context.getString(R.string.my_ride_model_hint);
        txtMyRideNameHint = context.getString(R.string.user_details_garage_name_hint);
        txtNextButton = context.getString(R.string.next_button_text_android);
        btnShare = context.getString(R.string.button_share_text);
        txtDeleteButton = "Delete";
        txtChangePhoto = context.getString(R.string.edit_profile_change_photo_text);
        txtNickname = context.getString(R.string.add_vehicle_nickname_text);
        txtVehicleType = context.getString(R.string.user_details_garage_vehicle_type_hint);
        txtMake = context.getString(R.string.user_details_garage_make_hint);
        txtModel = context.getString(R.string.user_details_garage_model_hint);
        txtYear = context.getString(R.string.user_details_garage_year_hint);
        txtDeleteVehicle = context.getString(R.string.add_vehicle_delete_text);
    }

    /**
     * Only for a logged-in user. Each field dims to half opacity when empty and returns to full
     * opacity once it has text. Each call adds another set of watchers.
     */
    public void setListenersForInputs() {
        if(Auth.getInstance().isLogged()){
            binding.motorcycleModel.addTextChangedListener(getTextChangedListener(binding.motorcycleModel));
            binding.motorcycleName.addTextChangedListener(getTextChangedListener(binding.motorcycleName));
            binding.motorcycleMakeOther.addTextChangedListener(getTextChangedListener(binding.motorcycleMakeOther));
        }
    }

    /**
     * Asks for storage permissions on each click, then shares the logged-in user's motorcycle from
     * Auth, not this.motorcycle, and only if it has a picture URL.
     */
    public View.OnClickListener getShareClick(){
        return view -> {
            String[] permissionsList = new String[] {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

            myPermissions = new MyPermissions(getActivity(context), permissionsList);
            myPermissions.doIfHasPermissions(() -> {
                Motorcycle motorcycle = null;

                if(Auth.getInstance().isLogged()){
                    motorcycle = Auth.getInstance().getUser().getMotorcycle();
                }

                if(motorcycle != null && !TextUtils.isEmpty(motorcycle.getPictureUrl())){
                    // With make "M", model "X", no year and name "N", the text is "M X\nN\n"
                    // followed by the share link string. With an empty make, only a newline and
                    // the link are sent.
                    StringBuilder msg = new StringBuilder();

                    String str;
                    if(!TextUtils.isEmpty(motorcycle.getMake())) {
                        msg.append(motorcycle.getMake());

                        str = motorcycle.getModel();
                        if(!TextUtils.isEmpty(str)) {
                            msg.append(" ").append(str);
                        }
                        str = motorcycle.getYear();
                        if(!TextUtils.isEmpty(str)) {
                            msg.append(" (").append(str).append(")");
                        }
                        str = motorcycle.getName();
                        if(!TextUtils.isEmpty(str)) {
                            msg.append("\n").append(str);
                        }
                    }

                    msg.append("\n").append(context.getString(R.string.my_ride_share_link));

                    MyImageLoader.downloadAndShare(context, "WolfPack",
                            motorcycle.getPictureUrl(), msg.toString());
                }
            });
        };
    }

    /**
     * Shows a yes/cancel dialog. Yes deletes the vehicle and closes the screen from the delete
     * callback without checking the response.
     */
    public View.OnClickListener getDeleteClick(){
        return view -> {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
            alertDialog.setMessage(context.getString(R.string.vehicle_delete_confirm_text));
            alertDialog.setPositiveButton(context.getString(R.string.button_yes), (dialog, which) -> {
                dialog.dismiss();
                motorcycle.delete(context, responseBody -> closeView());
            });
            alertDialog.setNegativeButton(context.getString(R.string.button_cancel), (dialog, which) -> {
                dialog.dismiss();
            });

            AlertDialog alert = alertDialog.create();
            alert.show();
        };
    }

    private View.OnClickListener onSaveButtonClicked(){
        return view -> updateMotorcycle();
    }

    private View.OnClickListener onBackButtonClicked(){
        return view -> getActivity(context).onBackPressed();
    }

    /**
     * Copies the form into this.motorcycle and saves it. It returns early when there is no
     * motorcycle, with an alert while a photo is still uploading, or silently while the progress
     * bar is visible.
     */
    private void updateMotorcycle(){
        if(this.motorcycle == null){
            return;
        }
        MyUX.hideKeyboard(getActivity(context));

        if(imagePicker != null && imagePicker.getUploader() != null && imagePicker.getUploader().isInProcess()){
            MyAlert.alertSuccessWin(context, "", context.getString(R.string.error_image_is_uploading));
            return;
        }

        if(new MyCustomProgressBar(context).isVisible()){
            return;
        }

        String selectedValue = null;

        if(makesList != null) {
            selectedValue = makesList.getSelectedValue();
        }

        String make = "";

        // The make id is stored first; the next step decides only the make's name and record type.
        this.motorcycle.setMakeId(selectedValue);

        // A record-type-1 make is the free-text entry: its name comes from the text box and the
        // motorcycle gets record type 2. Any other make uses the spinner label and record type 0.
        // loadMakes reverses this mapping when it preselects.
        if(selectedValue != null && getMakeById(selectedValue).getRecordType() == 1) {
            make = !TextUtils.isEmpty(binding.motorcycleMakeOther.getText()) ? Objects.requireNonNull(binding.motorcycleMakeOther.getText()).toString() : "";
            this.motorcycle.setRecordType(2);
        }else{
            make = makesList != null ? makesList.getSelectedLabel() : "";
            this.motorcycle.setRecordType(0);
        }

        this.motorcycle.setMake(make);

        String vehicleTypeId = null;
        if(vehicleTypeList != null) {
            vehicleTypeId = vehicleTypeList.getSelectedValue();
        }

        this.motorcycle.setVehicleTypeId(vehicleTypeId);

        // Empty text fields are stored as "" rather than null.
        String model = !TextUtils.isEmpty(binding.motorcycleModel.getText()) ? Objects.requireNonNull(binding.motorcycleModel.getText()).toString() : "";
        this.motorcycle.setModel(model);

        String year = "";

        // With no year selected, the year is stored as "".
        if(yearsList != null && yearsList.getSelectedValue() != null){
            year = yearsList.getSelectedValue();
        }

        this.motorcycle.setYear(year);
        String name = !TextUtils.isEmpty(binding.motorcycleName.getText()) ? Objects.requireNonNull(binding.motorcycleName.getText()).toString() : "";

        this.motorcycle.setName(name);

        // Saving happens only for a logged-in user. The user's motorcycle is replaced before the
        // server answers.
        if(Auth.getInstance().isLogged()){

            Auth.getInstance().getUser().setMotorcycle(this.motorcycle);

            // On success, the user is saved locally and this.motorcycle is replaced with the
            // server's copy. A pending photo is then uploaded against that copy, and its listener
            // closes the screen. Without a photo, or if the copy cannot be parsed, the screen
            // closes right away. On failure, the server's error is shown.
            ResponseHandler updateResponseHandler = responseBody -> {
                MyResponse response = new MyResponse(responseBody);
                if (response.succeed()) {
                    Auth.getInstance().saveUserLocally(context);
                    if(onboarding){
                        Intent manageVehicleListActivity = new Intent(context, PackManagementActivity.class);
                        manageVehicleListActivity.putExtra("onboarding", true);
                        context.startActivity(manageVehicleListActivity);
                    }else{
                        Toast.makeText(context, context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();
                    }
                    Motorcycle motorcycle = Motorcycle.fromJson(response.getDataStr());
                    this.motorcycle = motorcycle;
                    if (motorcycle != null) {
                        if (updatedImage != null) {
                            motorcycle.uploadImage(context, updatedImage, container.findViewById(R.id.image_progress), imageUploadedListener);
                        } else {
                            closeView();
                        }
                    } else {
                        closeView();
                    }
                } else {
                    MyAlert.alertWin(context, response.getError(context));
                }

            };

            // An id of 0 means the vehicle is new, so add is called; otherwise update. Without
            // internet, nothing is sent and no message is shown.
            if(MyServerParams.getInstance().hasInternet()) {
                if (motorcycle.getId() == 0) {
                    motorcycle.add(context, updateResponseHandler);
                } else {
                    motorcycle.update(context, updateResponseHandler);
                }
            }

        }
    }


    /**
     * Shared exit after delete, save and upload: it reports RESULT_OK to the caller, then
     * finishes.
     */
    private void closeView(){
        getActivity(context).setResult(Activity.RESULT_OK);
        getActivity(context).finish();
    }

    /**
     * Linear search over the full makes list. When no id matches, it returns a new empty
     * MotorcycleMake instead of null, so callers can call getters directly.
     */
    private MotorcycleMake getMakeById(String makeId){
        MotorcycleMake result = new MotorcycleMake();
        for(MotorcycleMake make : makes){
            if(make.getIdentificationId().equals(makeId)){
                result = make;
                break;
            }
        }

        return result;
    }

    /**
     * Like the other bound getters, returns the motorcycle's stored value, or "" when there is no
     * motorcycle, not what is typed in the form.
     */
    @Bindable
    public String getModel() {
        return motorcycle != null ? motorcycle.getModel() : "";
    }

    @Bindable
    public String getYear() {
        return motorcycle != null ? motorcycle.getYear() : "";
    }

    @Override
    @Bindable
    public int getLettersCnt(){
        return MyConfig.LETTERS_CNT;
    }

    @Bindable
    public String getName() {
        return motorcycle != null ? motorcycle.getName() : "";
    }

    public MyImagePicker getImagePicker() {
        return imagePicker;
    }

    public void setImagePicker(MyImagePicker imagePicker) {
        this.imagePicker = imagePicker;
    }

    public boolean isOnboarding() {
        return onboarding;
    }

    public void setOnboarding(boolean onboarding) {
        this.onboarding = onboarding;
    }

    private TextWatcher getTextChangedListener(View v) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if(s.length() > 0) {
                    v.setAlpha(1f);
                }else{
                    v.setAlpha(.5f);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {}
        };
    }

    /**
     * Forwards results to the MyPermissions from the last share click; results before any click
     * are ignored.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){
        if(myPermissions != null){
            myPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Same path as the Save button, guards included.
     */
    public void saveData() {
        updateMotorcycle();
    }

    /**
     * Sets formFilled through MyTimer after a 500 ms delay, not at once.
     */
    private void setFormFilled() {
        MyTimer.executeWithDelay(() -> {
            formFilled = true;
        }, 500);
    }
}
