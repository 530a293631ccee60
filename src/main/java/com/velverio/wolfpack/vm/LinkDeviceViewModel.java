/*
 * Manages the linked-web-session screen. The constructor adds a back button and immediately
 * requests the user's active sessions with the access token from Auth. Each session in the
 * response is parsed into a WebSession and rendered into the single session row, so the last one
 * wins and is also kept in session. An empty list hides that row, and parse or server errors are
 * shown as alerts. The scan button goes through MyPermissions with camera and storage permissions
 * before opening QRScannerActivity, and tapping the row opens WebSessionDetailsActivity with the
 * stored session as JSON.
 */
package com.velverio.wolfpack.vm;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.conn.ServerParams;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.pscinfra.utils.MyPermissions;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.activities.QRScannerActivity;
import com.velverio.wolfpack.activities.WebSessionDetailsActivity;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityLinkDeviceBinding;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LinkDeviceViewModel extends TemplateViewModel {

    Context context;
    private ActivityLinkDeviceBinding binding;
    /**
     * Holds the last session parsed from the response; it stays null until getSessions succeeds
     * with at least one entry, and onSessionClick serialises it.
     */
    private WebSession session;
    public String txtHabitatDescription;

    public LinkDeviceViewModel(Context context, ActivityLinkDeviceBinding binding) {
        super(context);
        this.context = context;
        this.binding = binding;
        this.addActionButtons();
        getSessions();
    }

    public void addActionButtons() {
        this.addLeftActionButton(R.drawable.ic_back_blue, onBackButtonClick());
    }

    private View.OnClickListener onBackButtonClick() {
        return view -> {
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }

    public View.OnClickListener inviteWithSmsButtonClick() {
        return view -> {
            // The scanner is opened only from the handle callback of doIfHasPermissions.
            String[] permissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            MyPermissions myPermissions = new MyPermissions(context, permissions);
            myPermissions.doIfHasPermissions(new MyPermissions.EventHandler() {
                @Override
                public void handle() {
                    Intent intent = new Intent(context,QRScannerActivity.class);
                    context.startActivity(intent);
                }
            });
        };
    }

    public void getSessions() {
        ResponseHandler responseHandler = new ResponseHandler() {
            @Override
            public void handle(String content) {
                MyResponse response = new MyResponse(content);
                if (response.succeed()) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        // Expects a wrapper shaped like {"data":[{"content":[...]}]}; getJSONArray
                        // and getJSONObject throw on a missing key or index, which lands in the
                        // catch.
                        JSONObject jsonObject = new JSONObject(response.getDataArrayStr());
                        JSONArray data = jsonObject.getJSONArray("data");                     JSONArray activeSessions = data.getJSONObject(0).getJSONArray("content");
                        if (activeSessions != null && activeSessions.length() != 0) {
                            for (int i = 0; i < activeSessions.length(); i++) {
                                // Each entry is read as a string and mapped by Jackson into
                                // WebSession; the loop overwrites session and the view on every
                                // pass, so with three sessions only the third is shown and kept.
                                WebSession session = mapper.readValue(activeSessions.getString(i), WebSession.class);
                                LinkDeviceViewModel.this.session = session;
                                configureViewWithSession(LinkDeviceViewModel.this.session);
                            }
                        } else {
                            binding.sessionContainer.setVisibility(View.GONE);
                        }
                    } catch (IOException | JSONException e) {
                        MyAlert.alertUnknownError(context);
                        Log.d("packs err", e.toString());
                    }
                } else {
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            }
        };
        ServerConnection connection = MyServerParams.getConnection();

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        headers.put("access_token", Auth.getInstance().getToken());

        ServerParams params = new ServerParams() {
            @Override
            public MyProgressBar getProgressBar(Context context) {
                return null;
            }
        };
        // Asks only for active sessions; the path is appended directly to the configured base URL,
        // so that value must end with a slash.
        String url = MyServerParams.getInstance().getConfigValue("url") + "user/sessions?active=true";
        connection.getRequest(context, url, null, headers, responseHandler);
    }

    void configureViewWithSession(WebSession session) {
        binding.browserName.setText(session.appName);
        // The row becomes visible only for a positive timestamp; the text joins the last-active
        // label, the date, the "at" label and the time, all from the same timestamp.
        if (session.lastSessionUseDate > 0) {
            binding.sessionContainer.setVisibility(View.VISIBLE);
            String lastActive = context.getString(R.string.web_session_last_active_text) + " " + MyConverter.timestampToDateWMM(session.lastSessionUseDate, context) + " " + context.getString(R.string.at_text) + " " + MyUnits.getTimeStr(context, session.lastSessionUseDate);
            binding.sessionActivity.setText(lastActive);
        }
        // A null or empty appName keeps the flag true, so the icon stays visible with the layout's
        // default image; only an unrecognised name hides it.
        boolean hasValidBrowserLogo = true;
        if (session.appName != null && !session.appName.equals("")) {
            // Names are compared exactly, so "Chrome" with a capital letter falls into the unknown
            // branch.
            if (session.appName.equals("chrome")) {
                binding.browserIcon.setImageResource(R.drawable.google_chrome_icon_september_2014);
            } else if (session.appName.equals("firefox")) {
                binding.browserIcon.setImageResource(R.drawable.firefox_logo__2019);
            } else if (session.appName.equals("edge")) {
                binding.browserIcon.setImageResource(R.drawable.microsoft_edge_logo_2019);
            } else if (session.appName.equals("safari")) {
                binding.browserIcon.setImageResource(R.drawable.safari_icon);
            } else if (session.appName.equals("chromium")) {
                binding.browserIcon.setImageResource(R.drawable.chromium_logo);
            } else {
                hasValidBrowserLogo = false;
            }
        }
        if (!hasValidBrowserLogo) {
            binding.browserIcon.setVisibility(View.GONE);
        }
    }

    public View.OnClickListener onSessionClick() {
        return view -> {
            // Passes the session kept by getSessions, which is the last one parsed, as a JSON
            // string under "webSession".
            Intent intent = new Intent(getActivity(context), WebSessionDetailsActivity.class);
            intent.putExtra("webSession", WebSession.toJson(session));
            context.startActivity(intent);
        };
    }
}
