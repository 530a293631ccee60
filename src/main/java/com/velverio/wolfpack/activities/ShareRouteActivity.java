/*
 * Previews a run's route map for sharing. The run id comes from the "runObject" extra and the
 * share type from the "shareType" extra. Details are loaded before the bindings get the view
 * model, and the share type is applied afterwards. Permission results go to the view model. The
 * screen closes when a result arrives with `FeedViewModel.POST_CREATED_CODE`.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityShareRouteBinding;
import com.velverio.wolfpack.vm.ShareRouteViewModel;
import com.velverio.wolfpack.vm.rows.FeedViewModel;

public class ShareRouteActivity extends StandardActivity {

    /**
     * Sent between screens as a `Serializable` intent extra.
     */
    public enum ShareType {shareToCommunity, nativeShare};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        ActivityShareRouteBinding binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_share_route, null, false);
        setContentView(binding.getRoot());


        vm = new ShareRouteViewModel(this, binding);

        if (vm.redirectIfNotLogged()) {
            return;
        }

        String runId = getIntent().getStringExtra("runObject");

        ((ShareRouteViewModel) vm).loadDetails(runId);
        // A missing "shareType" extra gives null here, and that null is passed to `setShareType`
        // as is.
        ShareType shareType = (ShareType) getIntent().getSerializableExtra("shareType");

        mBinding.setData(vm);
        binding.setData((ShareRouteViewModel) vm);
        ((ShareRouteViewModel) vm).setShareType(shareType);
        vm.setTitle(getString(R.string.preview_route_map_screen_title));
        vm.sendToAnalytics("__RunViewRouteMapScreen");

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (vm != null) {
            ((ShareRouteViewModel) vm).onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so a result from any request that carries this code
        // closes the screen.
        if (resultCode == FeedViewModel.POST_CREATED_CODE) {
            finish();
        }
    }
}
