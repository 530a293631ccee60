package com.velverio.wolfpack.vm;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.velverio.wolfpack.activities.HomeActivity;
import com.velverio.wolfpack.databinding.ContentPaymentThankYouBinding;

/**
 * View model for the screen shown after a Premium purchase. Its only button leads Home.
 */
public class PaymentThankYouViewModel extends TemplateViewModel {

    private ContentPaymentThankYouBinding binding;

    public PaymentThankYouViewModel(Context context, ContentPaymentThankYouBinding binding) {
        super(context);
        this.binding = binding;
        hideToolbar();
    }

    /**
     * Opens Home in a cleared task, like the Back key of PaymentThankYouActivity, so the payment
     * screens cannot be reached with Back.
     */
    public View.OnClickListener getBackToWolfPackClick() {
        return view -> {
            Intent intent = new Intent(context, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        };
    }
}
