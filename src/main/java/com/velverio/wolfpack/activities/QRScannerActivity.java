/*
 * Signs the user in elsewhere by scanning a QR code. A WebSocket opened in onCreate, carrying the
 * app token as a header, sends each scanned code to the server, and the server's reply decides the
 * outcome. A 200 status closes the socket and finishes the activity; any other status stops the
 * camera preview and shows a dialog whose OK button clears isProcessing so another code can be
 * sent. isProcessing is shared by the decode callback and the dialog, and it keeps a second scan
 * from being sent while a reply is pending.
 */
package com.velverio.wolfpack.activities;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.budiyev.android.codescanner.CodeScanner;
import com.budiyev.android.codescanner.CodeScannerView;
import com.budiyev.android.codescanner.DecodeCallback;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.zxing.Result;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.user.Auth;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class QRScannerActivity extends StandardActivity {

    private CodeScanner mCodeScanner;
    private WebSocketClient socketClient;
    /**
     * Used to build the error dialog inside anonymous callbacks, where this refers to the callback
     * object rather than the activity.
     */
    private Context context;
    /**
     * True from the moment a scan is sent until the error dialog is dismissed; while it is true,
     * decoded codes are ignored.
     */
    private boolean isProcessing;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_scanner);

        context = this;

        CodeScannerView scannerView = findViewById(R.id.scanner_view);
        mCodeScanner = new CodeScanner(this, scannerView);

        try {
            // getSocketUrl lets a system property override the default endpoint.
            URI uri = new URI(getSocketUrl());
            Map<String, String> headers = new HashMap<>();
            headers.put("token", Auth.getInstance().getToken());
            // The app's auth token travels as a handshake header and also inside each scan
            // payload.
            socketClient = new WebSocketClient(uri, headers) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    Log.d("socket", "opened");
                }

                @Override
                public void onMessage(String message) {
                    Log.d("socket", message);
                    // These callbacks run on the WebSocket client's own thread, which is why
                    // showError posts its dialog to the UI thread.
                    SocketMessage response = SocketMessage.fromJson(message);
                    // A non-200 reply with no code stops the preview and shows the generic login
                    // failure dialog.
                    if (response.getStatus() == 200) {
                        socketClient.close();
                        finish();
                    } else {
                        mCodeScanner.stopPreview();
                        if(response.getCode() != null) {
                            String errorMessage = "There was a problem with your app that prevented login. Please log back into the app and try again or login with username and password.";
                            // Codes 110301 and 110302 select the session message, 110303 and
                            // 110304 keep the app-problem message set above, and any other code
                            // falls through to the generic failure text. For example, 110304 shows
                            // the app-problem text.
                            int code = response.getCode().code;
                            if(code == 110301 || response.getCode().code == 110302)
                                errorMessage = "Invalid session, please refresh the website and try again.";
                            else if(response.getCode().code != 110303 && response.getCode().code != 110304)
                                errorMessage = "Login failed, please try again.";
                            showError(errorMessage);
                        } else {
                            showError("Login failed, please try again.");
                        }
                    }
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.d("socket", "closed");
                }

                @Override
                public void onError(Exception ex) {
                    Log.d("socket", ex.getMessage());
                }
            };
        } catch (URISyntaxException ex) {
            ex.printStackTrace();
        }

        // connect is asynchronous. Until the socket opens, isOpen is false and scans are dropped
        // without taking the lock.
        socketClient.connect();

        mCodeScanner.setDecodeCallback(new DecodeCallback() {
            @Override
            public void onDecoded(Result result) {
                // The decode callback may arrive off the main thread. Running the checks on the UI
                // thread keeps every read and write of isProcessing on the same thread as the
                // dialog's OK handler.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(result.getText() == null || result.getText().equals(""))
                            return;
                        if(isProcessing)
                            return;

                        // The payload pairs the scanned text, sent as token, with the app token
                        // under the RES action, and Jackson serializes it to a JSON object.
                        Map<String, String> payload = new HashMap<>();
                        payload.put("action", "RES");
                        payload.put("token", result.getText());
                        payload.put("appToken", Auth.getInstance().getToken());
                        ObjectMapper mapper = new ObjectMapper();
                        try {
                            String json = mapper.writeValueAsString(payload);
                            // The lock is taken and the scan sent only when the socket is open.
                            if (socketClient.isOpen()) {
                                isProcessing = true;
                                socketClient.send(json);
                            }
                        } catch (JsonProcessingException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });

        mCodeScanner.startPreview();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the preview that onPause released; on first start this follows the startPreview
        // call in onCreate.
        mCodeScanner.startPreview();
    }

    @Override
    public void onPause() {
        mCodeScanner.releaseResources();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Apart from a 200 reply, only onDestroy closes the socket, so the connection stays open
        // across pause and resume.
        if (socketClient != null)
            socketClient.close();
        super.onDestroy();
    }

    private void showError(String errorMessage) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                builder1.setMessage(errorMessage);
                builder1.setPositiveButton(
                        R.string.ok_text,
                        (dialog, id) -> {
                            dialog.cancel();
                            isProcessing = false;
                        });

                // Because the dialog cannot be cancelled, it is left only through OK, which resets
                // isProcessing.
                builder1.setCancelable(false);

                AlertDialog alert11 = builder1.create();
                alert11.show();
            }
        });
    }

    private String getSocketUrl() {
        // The system property "wolfpack.socket" points the app at another socket, e.g. one on this machine.
        return System.getProperty("wolfpack.socket") != null ? System.getProperty("wolfpack.socket") : new StringBuilder()
                .append("wss://")
                .append("api.service.example/api/login/ws")
                .toString();
    }
}
