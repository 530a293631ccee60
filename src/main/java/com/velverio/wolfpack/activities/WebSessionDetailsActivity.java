/*
 * Shows one signed-in web session and lets the user end it. onCreate parses the "webSession" JSON
 * extra into a WebSession, fills an app-and-platform line and a last-active date-and-time line,
 * and picks a browser icon from the app name. Tapping the log-out text runs logOut. logOut sends a
 * DELETE for that session with the current auth token, then closes the screen on success or shows
 * the server's error in an alert.
 */
package com.velverio.wolfpack.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velverio.pscinfra.conn.ResponseHandler;
import com.velverio.pscinfra.conn.ServerConnection;
import com.velverio.pscinfra.conn.ServerParams;
import com.velverio.pscinfra.lib.form.MyProgressBar;
import com.velverio.pscinfra.utils.MyConverter;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyResponse;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.lib.MyUnits;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.vm.WebSession;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class WebSessionDetailsActivity extends AppCompatActivity {

    WebSession session;
    /**
     * Kept so the anonymous response handler can pass the activity to the alert.
     */
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_session_details);

        String webSession = getIntent().getStringExtra("webSession");
        context = this;
        session = WebSession.fromJson(webSession);

        TextView tvAppData = (TextView)findViewById(R.id.app_data);
        TextView tvActivityData = (TextView)findViewById(R.id.activity_data);

        // capitalize upper-cases only the first letter. For example, app "abc" on platform "x"
        // shows "Abc (x)".
        String appData = StringUtils.capitalize(session.appName) + " (" +session.platform + ")";
        // The same timestamp is formatted twice, first as a date and then as a time, and the two
        // are joined by the "at" string.
        String activityData = getString(R.string.web_session_last_active_text) + " " + MyConverter.timestampToDateWMM(session.lastSessionUseDate, this) + " " + getString(R.string.at_text) + " " + MyUnits.getTimeStr(this, session.lastSessionUseDate);
        tvAppData.setText(appData);
        tvActivityData.setText(activityData);

        TextView tvLogOutData = (TextView)findViewById(R.id.log_out_data);
        tvLogOutData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logOut();
            }
        });

        ImageView ivBrowserIcon = (ImageView)findViewById(R.id.browser_icon);
        // Each known name maps to its icon drawable, and any other non-empty name hides the icon.
        // A null or empty name leaves the layout's default image in place.
        if (session.appName != null && !session.appName.equals("")) {
            if (session.appName.equals("chrome")) {
                ivBrowserIcon.setImageResource(R.drawable.google_chrome_icon_september_2014);
            } else if (session.appName.equals("firefox")) {
                ivBrowserIcon.setImageResource(R.drawable.firefox_logo__2019);
            } else if (session.appName.equals("edge")) {
                ivBrowserIcon.setImageResource(R.drawable.microsoft_edge_logo_2019);
            } else if (session.appName.equals("safari")) {
                ivBrowserIcon.setImageResource(R.drawable.safari_icon);
            } else if (session.appName.equals("chromium")) {
                ivBrowserIcon.setImageResource(R.drawable.chromium_logo);
            } else {
                ivBrowserIcon.setVisibility(View.GONE);
            }
        }
    }

    private void logOut() {
        ResponseHandler handler = new ResponseHandler() {
            @Override
            public void handle(String responseStr) {
                MyResponse response = new MyResponse(responseStr);
                if (response.succeed()) {
                    // On success the screen closes and returns to the previous one.
                    finish();
                } else {
                    // Failures reuse the success-style alert with an empty title, showing the
                    // error text from the response.
                    MyAlert.alertSuccessWin(context, "", response.getError(context));
                }
            }
        };
        ServerConnection serverConnection = MyServerParams.getConnection();
        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json");
        // The session is authorised by the token currently held in the Auth singleton.
        headers.put("access_token", Auth.getInstance().getToken());

        ServerParams serverParams = new ServerParams() {
            @Override
            public MyProgressBar getProgressBar(Context ctx) {
                return null;
            }//dont show progress bar
        };

        MyServerParams.getInstance();
        // An English locale keeps %d in ASCII digits on any device. For example, session id 42
        // gives "user/sessions/42", sent with an empty JSON body.
        serverConnection.delete(this, String.format(new Locale("en"),"user/sessions/%d", session.id), new JSONObject(), handler, headers, false);
    }
}
