/*
 * Binds the thank-you layout to a PaymentThankYouViewModel and sends one analytics event, unless
 * the view model first redirects a logged-out user. Back navigation restarts HomeActivity in a
 * fresh task instead of returning to the previous screen.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentPaymentThankYouBinding;
import com.velverio.wolfpack.vm.PaymentThankYouViewModel;

public class PaymentThankYouActivity extends StandardActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentPaymentThankYouBinding binding =
                DataBindingUtil.inflate(
                        getLayoutInflater(),
                        R.layout.content_payment_thank_you,
                        null,
                        false);
        setContentView(binding.getRoot());
        vm = new PaymentThankYouViewModel( this, binding );
        if( vm.redirectIfNotLogged() ) {
            return;
        }

        mBinding.setData( vm );
        binding.setData( (PaymentThankYouViewModel) vm );

        // - post-load logic -
        vm.sendToAnalytics( "__PremiumThankYou" );
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent( this, HomeActivity.class );
        // NEW_TASK combined with CLEAR_TASK drops every activity in the current task, so pressing
        // back from Home cannot reach the payment screens again.
        intent.addFlags( Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity( intent );
        // super.onBackPressed is not called, so this activity is finished explicitly.
        this.finish();
    }


}
