/*
 * Base activity that wraps a subclass's content in a shared template layout with a toolbar, a
 * content container and an overlay. onCreate inflates the template and starts the connectivity
 * service. Subclasses then pass their own root view to setContentView, which appends it to the
 * container instead of replacing the window content, and assign the protected vm, which onResume
 * and onActivityResult use only when it is set.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;

import com.velverio.pscinfra.lib.notification.MyPushNotification;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivityTemplateBinding;
import com.velverio.wolfpack.services.InternetConnectionService;
import com.velverio.wolfpack.vm.TemplateViewModel;

public class StandardActivity extends AppCompatActivity {
    /**
     * Binding of the template layout. Its container and overlay receive subclass views through
     * setContentView and setOverlayerView.
     */
    protected ActivityTemplateBinding mBinding = null;
    protected TemplateViewModel vm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyPushNotification.checkStoredPushNotifications(this, getIntent());

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_template);

        //Start InternetConnectionService to check internet connection availability
        Intent intent = new Intent(this, InternetConnectionService.class);
        startService(intent);
    }

    @Override
    public void onNewIntent(Intent intent) {
        // setIntent is not called, so getIntent() keeps returning the intent that first created
        // the activity.
        MyPushNotification.checkStoredPushNotifications(this, intent);
    }

    public void removeLayoutMargins(){
        mBinding.container.setPadding(0,0,0,0);
    }

    /**
     * Only the View overload is redirected into the container. setContentView(int) still goes to
     * the framework and would replace the template.
     */
    @Override
    public void setContentView(View newView) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mBinding.container.addView(newView, lp);
    }

    public void setOverlayerView(View newView) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Views stack in the overlay. This class has no method that removes them.
        mBinding.overlayer.addView(newView, lp);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!MyServerParams.getInstance().hasInternet()) {
            MyServerParams.getInstance().internet(MyServerParams.getInstance().checkInternetInstantly(this));
        }

        if (vm != null){
            vm.saveResumeTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public ViewGroup getRightButtonsContainer() {
        return (ViewGroup) mBinding.fullContent.findViewById(R.id.right_buttons);
    }

    public ViewGroup getLeftButtonsContainer() {
        return (ViewGroup) mBinding.fullContent.findViewById(R.id.button_main_menu);
    }

    public TemplateViewModel getViewModel() {
        return vm;
    }

    public void setTitle(String title) {
        TextView textView = (TextView) mBinding.fullContent.findViewById(R.id.toolbar_title);
        textView.setText(title);
    }

    public void changeBarStyleToDark() {
        // The dark restyle applies only on API 21 and later. Older devices keep the default
        // toolbar colours.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ) {
            ((TextView) mBinding.fullContent.findViewById(R.id.toolbar_title)).setTextColor(getResources().getColor(R.color.fontWhite));
            ((Toolbar) mBinding.fullContent.findViewById(R.id.toolbar)).setBackgroundColor(getResources().getColor(R.color.colorDarkBlueText));
        }
    }

    public void hideToolBar() {
        // Hides the whole toolbar container, title and buttons included.
        View view = mBinding.fullContent.findViewById(R.id.toolbar_container);
        view.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);

        if (vm != null) {
            vm.onActivityResult(requestCode, resultCode, data);
        }

    }
}
