/*
 * A chooser offering three ways to start a run: plan, track or find. The option labels are set
 * from string resources in code. Each option container returns its own result code and closes with
 * no animation. The close button closes without setting a result, so the caller gets the default
 * cancelled result.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velverio.wolfpack.R;

public class CreateRunOptionsActivity extends AppCompatActivity {
    /**
     * Result codes read by the starting activity; 101 and 102 have the same values as the codes in
     * CreatePackOptionsActivity.
     */
    public static final int CREATE_RUN_RESULT_CODE = 101;
    public static final int TRACK_RUN_RESULT_CODE = 102;
    public static final int FIND_RUN_RESULT_CODE = 103;

    private TextView mFindRunTextView;
    private TextView mTrackRunTextView;
    private TextView mPlanRunTextView;
    private FrameLayout mFindRunFrameLayour;
    private FrameLayout mPlanRunFrameLayour;
    private FrameLayout mTrackRunFrameLayour;
    private TextView mCloseTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_run_options);

        mFindRunTextView = (TextView) findViewById(R.id.btn_find_run);
        mTrackRunTextView = (TextView) findViewById(R.id.btn_track_run);
        mPlanRunTextView = (TextView) findViewById(R.id.btn_plan_run);

        mFindRunFrameLayour = (FrameLayout) findViewById(R.id.find_run_container);
        mPlanRunFrameLayour = (FrameLayout) findViewById(R.id.plan_run_container);
        mTrackRunFrameLayour = (FrameLayout) findViewById(R.id.track_run_container);

        mFindRunTextView.setText(getString(R.string.create_run_options_find_run));
        mPlanRunTextView.setText(getString(R.string.create_run_options_plan_run));
        mTrackRunTextView.setText(getString(R.string.create_run_options_track_run));

        mCloseTextView = (TextView) findViewById(R.id.btn_close_options);

        // Clicks are handled on the container layouts rather than on the text views, so a tap
        // anywhere in an option's area selects it.
        mPlanRunFrameLayour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result is set before onBackPressed because it is delivered once the activity
                // finishes; for example, tapping plan returns 101.
                setResult(CREATE_RUN_RESULT_CODE);
                onBackPressed();
                overridePendingTransition(0,0);
            }
        });
        mTrackRunFrameLayour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(TRACK_RUN_RESULT_CODE);
                onBackPressed();
                overridePendingTransition(0,0);
            }
        });
        mFindRunFrameLayour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(FIND_RUN_RESULT_CODE);
                onBackPressed();
                overridePendingTransition(0,0);
            }
        });

        mCloseTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no setResult call, the caller receives RESULT_CANCELED and no data.
                onBackPressed();
                overridePendingTransition(0,0);
            }
        });

    }
}
