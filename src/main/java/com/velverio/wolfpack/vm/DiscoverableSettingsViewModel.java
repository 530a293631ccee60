/*
 * Edits the user's discoverability settings. The constructor loads locally stored UserSettings and
 * fills the checkbox and city field from them, and the checkbox toggles the city row. Picking a
 * city opens ChoosePlaceActivity; choosenAddr and choosenCityName are assigned from outside before
 * updateValues shows the name. Done writes the DISCOVERABILITY items into userSettings and saves
 * them to the server. Only on success is the Auth copy replaced and the screen finished with
 * RESULT_OK.
 */
package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.ChoosePlaceActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityDiscoverableSettingsBinding;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.user.UserSettings;

import java.util.Map;

public class DiscoverableSettingsViewModel extends TemplateViewModel {

    public String txtSendAndReceiveInvites, txtDicscoverableIn, txtSocialSettings, txtDone;
     private UserSettings userSettings;
    /**
     * When non-null, Done also writes latitude, longitude, country and state from it.
     */
    public Address choosenAddr;
    public String choosenCityName;
    /**
     * Request code for ChoosePlaceActivity; the result is handled by whoever receives
     * onActivityResult.
     */
    private static int PLACE_PICKER_REQUEST = 1008;
    public double choosenAddrLat, choosenAddrLon;
    private ActivityDiscoverableSettingsBinding binding;

    private void setStrings() {
        txtSocialSettings = context.getString(R.string.social_settings_title);
        txtDone = context.getString(R.string.finish_screen_done_text);
        txtSendAndReceiveInvites = context.getString(R.string.user_settings_discoverable_checkbox);
        txtDicscoverableIn = context.getString(R.string.social_discoverable_in_text);
    }

    /**
     * Settings load before the strings; loadValues runs only if the load callback finds settings
     * in Auth.
     */
    public DiscoverableSettingsViewModel(Context context, ActivityDiscoverableSettingsBinding binding) {
        super(context);
        this.binding = binding;
        loadSettings();
        setStrings();
    }

    /**
     * Leaves with RESULT_CANCELED and writes nothing.
     */
    public View.OnClickListener cancelClicked() {
        return view -> {
            Intent i = new Intent();
            ((Activity) context).setResult(Activity.RESULT_CANCELED, i);
            ((Activity) context).finish();
        };
    }

    public View.OnClickListener doneClicked() {
      return view -> {
          // Done is ignored until settings have loaded.
          if (userSettings == null) {
              return;
          }
          // The city is the trimmed text of the field. Coordinates, country and state are written
          // only when an address was chosen, otherwise earlier values stay. The state is the admin
          // area only for country code "US"; for "CA" it is an empty string.
          if (binding.isDiscoverable.isChecked()) {
              userSettings.changeItemValue("DISCOVERABILITY", "1");
              userSettings.changeItemValue("DISCOVERABILITY_CITY", binding.discoverableCityValue.getText().toString().trim());
              if (choosenAddr != null) {
                  userSettings.changeItemValue("DISCOVERABILITY_LATITUDE", choosenAddr.getLatitude() + "");
                  userSettings.changeItemValue("DISCOVERABILITY_LONGITUDE", choosenAddr.getLongitude() + "");
                  userSettings.changeItemValue("DISCOVERABILITY_COUNTRY", choosenAddr.getCountryName());
                  userSettings.changeItemValue("DISCOVERABILITY_STATE", choosenAddr.getCountryCode() != null && choosenAddr.getCountryCode().equals("US") ? choosenAddr.getAdminArea() : "");
              }
          } else {
              // Turning discoverability off writes "0" and blanks all five location items.
              userSettings.changeItemValue("DISCOVERABILITY", "0");
              userSettings.changeItemValue("DISCOVERABILITY_CITY", "");
              userSettings.changeItemValue("DISCOVERABILITY_LATITUDE",  ""  );
              userSettings.changeItemValue("DISCOVERABILITY_LONGITUDE", ""  );
              userSettings.changeItemValue("DISCOVERABILITY_COUNTRY", ""  );
              userSettings.changeItemValue("DISCOVERABILITY_STATE", ""  );
          }

          // When offline, nothing is sent and no message appears, though userSettings has already
          // been changed in memory above.
          if (MyServerParams.getInstance().hasInternet()) {
              ResponseHandler handler = res -> {
                  MyResponse response = new MyResponse(res);
                  if (response.succeed()) {
                      // The Auth copy is replaced only after the server confirms the save.
                      Auth.getInstance().setUserSettings(context, userSettings);
                      Toast.makeText(context, context.getString(R.string.user_settings_success_msg), Toast.LENGTH_SHORT).show();
                      Intent i = new Intent();
                      ((Activity) context).setResult(Activity.RESULT_OK, i);
                      ((Activity) context).finish();
                  } else {
                      MyAlert.alertSuccessWin(context, "", response.getError(context));
                  }
              };
              UserSettings.saveUserSettings(context, userSettings, handler);
          }

      };
    }

    private void loadSettings() {
        // If Auth holds no settings after loading, userSettings stays null and Done does nothing.
        UserSettings.loadUserSettingsFromLocal(context, () -> {
            if (Auth.getInstance().getUserSettings() != null) {
                userSettings = Auth.getInstance().getUserSettings();
                loadValues();
            }
        });
    }

    public View.OnClickListener getCheckboxClickListener() {
        return view -> {

            if (binding.isDiscoverable.isChecked()) {
                binding.discoverableCityContainer.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE, so the city row keeps its layout space.
                binding.discoverableCityContainer.setVisibility(View.INVISIBLE);
            }
        };
    }

    private void loadValues() {
       Map item = this.userSettings.toMap();

        // Only an exact "1" counts as discoverable; a missing key or any other value unchecks the
        // box. An empty stored city leaves the field's existing text.
        if (item.get("DISCOVERABILITY") != null && ((String) item.get("DISCOVERABILITY")).compareTo("1") == 0) {
            binding.isDiscoverable.setChecked(true);
            binding.discoverableCityContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty((CharSequence) item.get("DISCOVERABILITY_CITY"))) {
                binding.discoverableCityValue.setText((CharSequence) item.get("DISCOVERABILITY_CITY"));
            }
        } else {
            binding.isDiscoverable.setChecked(false);
            binding.discoverableCityContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows choosenCityName only when an address was chosen.
     */
    public void updateValues() {
        if (choosenAddr != null) {
            binding.discoverableCityValue.setText(choosenCityName);
        }
    }

    public View.OnClickListener onEnterCityClick() {
        return v -> {

            // Any failure to start the picker is swallowed, and nothing happens when the context
            // is not an Activity.
            if (context instanceof Activity) {
                //start ChoosePlaceActivity
                try {
                    Intent i = new Intent(getActivity(context), ChoosePlaceActivity.class);
                    ((Activity) context).startActivityForResult(i, PLACE_PICKER_REQUEST);
                } catch (Exception ex) {
                }
            }
        };
    }
}
