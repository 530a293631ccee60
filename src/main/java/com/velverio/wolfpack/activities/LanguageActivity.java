/*
 * Shows the language picker and tells the caller whether the language changed. onCreate captures
 * the current language id once, and onBackPressed compares it with the id LocaleManager reports at
 * that moment.
 */
package com.velverio.wolfpack.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityLanguageBinding;
import com.velverio.wolfpack.locale.LocaleManager;
import com.velverio.wolfpack.vm.LanguageViewModel;

public class LanguageActivity extends StandardActivity {

    /**
     * Language id in effect when the screen opened, used as the baseline for the change check on
     * back.
     */
    private String selectedLanguageId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ActivityLanguageBinding binding   = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_language, null, false);
        View                    view    = binding.getRoot();
        setContentView(view);

        selectedLanguageId = LocaleManager.getInstance().getCurrentLanguageId(this);

        LanguageViewModel langVm = new LanguageViewModel(this, binding);
        binding.setData(langVm);
        //Base class vm and binding
        mBinding.setData(langVm);
        langVm.setTitle(getString(R.string.language_screen_title));
    }

    @Override
    public void onBackPressed() {
        // A null starting id skips the check, so no result is set; opening on one id and leaving
        // on another sets RESULT_OK.
        if (
                selectedLanguageId!=null &&
                !selectedLanguageId.equals(LocaleManager.getInstance().getCurrentLanguageId(this))) {
            this.setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

}
