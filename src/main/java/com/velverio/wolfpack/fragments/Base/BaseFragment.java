/*
 * Gives fragments a shared screen template with a header and two containers. onCreateView inflates
 * and binds the template, and subclasses then put their own views into it through setContentView
 * or setOverlayerView. The header's title and button groups are reached through the same binding.
 * Every method that touches mBinding depends on onCreateView having run first, because the binding
 * is null until then.
 */
package com.velverio.wolfpack.fragments.Base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.velverio.pscinfra.lib.notification.MyPushNotification;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.databinding.ActivityTemplateBinding;
import com.velverio.wolfpack.services.InternetConnectionService;
import com.velverio.wolfpack.vm.TemplateViewModel;

public class BaseFragment extends Fragment {
    /**
     * Left null here. Subclasses assign their own view model after calling super.onCreateView, and
     * getViewModel returns whatever they stored.
     */
    protected TemplateViewModel vm = null;
    protected ActivityTemplateBinding mBinding = null;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs on every view creation and reads the hosting activity's launch intent, so the
        // fragment must already be attached when this executes.
        MyPushNotification.checkStoredPushNotifications(getContext(), getActivity().getIntent());
        //для загрузки шаблона, с заголовком
        View v = inflater.inflate(R.layout.activity_template, container, false);
        mBinding = DataBindingUtil.bind(v);
        Intent mServiceIntent = new Intent(getContext(), InternetConnectionService.class);
        getActivity().startService(mServiceIntent);
        return v;
    }

    public void setContentView(View v){
        //вставляем контент в шаблон
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mBinding.container.addView(v, params);
    }

    public void setOverlayerView(View v){
        //вставляем view в контейнер для закрывающих view
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mBinding.overlayer.addView(v, params);
    }

    public ViewGroup getRightButtonsContainer(){
        // Searches only under fullContent and gives null if no view has this id. The cast assumes
        // the found view is a ViewGroup.
        return (ViewGroup) mBinding.fullContent.findViewById(R.id.right_buttons);
    }

    public ViewGroup getLeftButtonsContainer(){
        return (ViewGroup) mBinding.fullContent.findViewById(R.id.button_main_menu);
    }

    public TemplateViewModel getViewModel(){
        return vm;
    }

    public void setTitle(String title){
        ((TextView)mBinding.fullContent.findViewById(R.id.toolbar_title)).setText(title);
    }
}
