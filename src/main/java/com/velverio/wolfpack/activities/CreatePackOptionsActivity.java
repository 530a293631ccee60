/*
 * A chooser that returns the user's choice, either creating a pack or joining one by ID, to the
 * activity that started it. Each option sets its result code and closes at once with no transition
 * animation. The close button closes without setting a result.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velverio.wolfpack.R;

public class CreatePackOptionsActivity extends AppCompatActivity {
    /**
     * These are result codes, not request codes. CreateRunOptionsActivity uses the same values 101
     * and 102, so a caller that starts both choosers must tell them apart by its request code.
     */
    public static final int CREATE_PACK_RESULT_CODE = 101;
    public static final int JOIN_BY_ID_RESULT_CODE = 102;

    private FrameLayout mCreatePackFrameLayout;
    private FrameLayout mJoinByIdFrameLayot;
    private TextView mCloseTextView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_pack_options);

        mCreatePackFrameLayout = (FrameLayout) findViewById(R.id.btn_create_pack);
        mJoinByIdFrameLayot = (FrameLayout) findViewById(R.id.btn_join_by_id);
        mCloseTextView = (TextView) findViewById(R.id.btn_close_options);
        mCreatePackFrameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before onBackPressed finishes the activity; calling
                // overridePendingTransition(0,0) after it turns off the exit animation.
                setResult(CREATE_PACK_RESULT_CODE);
                onBackPressed();
                overridePendingTransition(0,0);
            }
        });

        mJoinByIdFrameLayot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(JOIN_BY_ID_RESULT_CODE);
                onBackPressed();
                overridePendingTransition(0,0);
            }
        });

        mCloseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                overridePendingTransition(0,0);
            }
        });

    }
}
