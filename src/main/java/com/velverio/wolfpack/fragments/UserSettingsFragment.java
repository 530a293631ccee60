/*
 * Builds the user settings screen inside the shared template. The base creates the frame, and this
 * class inflates the settings content, binds it to a settings view model stored in the inherited
 * vm field, and inserts it. Later callbacks reach the view model through that field, casting it
 * back to the settings type for settings-specific calls.
 */
package com.velverio.wolfpack.fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ContentUserSettingsBinding;
import com.velverio.wolfpack.fragments.Base.BaseFragment;
import com.velverio.wolfpack.vm.UserSettingsViewModel;

public class UserSettingsFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The template root returned by the base is what this method returns; the settings content
        // is placed inside it.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ContentUserSettingsBinding mBinding;

        //кладем в шаблон layout фрагмента
        View contentView = inflater.inflate(R.layout.content_user_settings, container, false);
        mBinding = DataBindingUtil.bind(contentView);
        //создаем ViewModel
        vm = new UserSettingsViewModel(getContext(), mBinding, this);
        //передаем в лейаут фрагмента экземпляр ViewModel, через который будут происходить все вызовы методов ViewModel из View
        mBinding.setData((UserSettingsViewModel)vm);
        // Reports the screen to analytics and sets the header title once per view creation.
        vm.sendToAnalytics("__UserSettingsScreen");
        vm.setTitle(getString(R.string.user_settings_title));
        //вставляем контент в шаблон
        setContentView(contentView);
        return v;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // After a configuration change, the title is read from resources again, and the view model
        // refreshes its strings, save button and pickers.
        vm.setTitle(getString(R.string.user_settings_title));
        ((UserSettingsViewModel)vm).setStrings();
        ((UserSettingsViewModel)vm).showSaveButton();
        ((UserSettingsViewModel)vm).updatePickers();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every activity result on to the view model created in onCreateView.
        vm.onActivityResult(requestCode, resultCode, data);
    }

}
