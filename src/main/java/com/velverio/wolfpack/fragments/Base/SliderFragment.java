/*
 * Hosts a set of child fragments in a swipeable pager with a tab strip, placed inside the template
 * that BaseFragment builds. onCreateView gets the template from the base, inflates and binds its
 * own slider layout, creates the view model and hooks up a page listener. A subclass must then
 * call setFragments, which needs the pager, activity and view stored by onCreateView. The
 * fragments and titles arrays are shared by the listener and the pager adapter, so after replacing
 * them notifyChange rebuilds the pages.
 */
package com.velverio.wolfpack.fragments.Base;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velverio.pscinfra.lib.notification.MyPushNotification;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.FragmentSliderBinding;
import com.velverio.wolfpack.fragments.EmergencyFragment;
import com.velverio.wolfpack.fragments.MotorcycleFragment;
import com.velverio.wolfpack.fragments.PackMembersContactsFragment;
import com.velverio.wolfpack.fragments.PackMembersNewFragment;
import com.velverio.wolfpack.fragments.ProfileFragment;
import com.velverio.wolfpack.fragments.RunDetailsFragment;
import com.velverio.wolfpack.fragments.RunRSVPListFragment;
import com.velverio.wolfpack.fragments.RunsCommunityFragment;
import com.velverio.wolfpack.fragments.RunsListFragment;
import com.velverio.wolfpack.lib.form.MyAlert;
import com.velverio.wolfpack.lib.tab.MySlidingTabLayout;
import com.velverio.wolfpack.services.InternetConnectionService;
import com.velverio.wolfpack.user.Auth;
import com.velverio.wolfpack.vm.TemplateViewModel;

public class SliderFragment extends BaseFragment {
    protected ViewPager mViewPager;
    protected FragmentSliderBinding binding;
    private MyPagerAdapter myPagerAdapter;
    private Fragment[] fragments;
    private String[] titles;
    private View view;
    private FragmentActivity activity;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private Context context;
    /**
     * The page that setFragments shows first. It comes from the activity intent's "tab" extra and
     * is 0 when the extra is absent.
     */
    protected int activeTab = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The base builds the template and returns its root, which is the view this method hands
        // back; the slider layout is only placed inside it.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        //кладем в шаблон layout фрагмента
        view = inflater.inflate(R.layout.fragment_slider, container, false);
        context = getContext();
        activity = getActivity();
        MyPushNotification.checkStoredPushNotifications(getContext(), activity.getIntent());
        try{
            Intent mServiceIntent = new Intent(getContext(), InternetConnectionService.class);
            activity.startService(mServiceIntent);
            // This binding is separate from the base's mBinding: binding refers to the slider
            // layout, while mBinding refers to the template around it.
            binding = DataBindingUtil.bind(view);
            // Stored in the inherited vm field, so getViewModel and onActivityResult reach this
            // instance.
            vm = new TemplateViewModel(context);
            binding.setData(vm);

            mViewPager = view.findViewById(R.id.pager);
            // The listener is built once per fragment instance and reused if the view is created
            // again, but it is added to each new pager.
            if(pageChangeListener == null){
                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {

                        String screenName = null;
                        Fragment selectedFragment = null;
                        // A position outside the array, or a selection made before setFragments,
                        // leaves selectedFragment null, and then nothing is tracked.
                        if(position >= 0 && fragments != null && position < fragments.length) {
                            //отметка в аналитике какой фрагмент стал активным
                            selectedFragment = fragments[position];
                        }
                        if(selectedFragment != null){
                                // Only the emergency, motorcycle and runs-list children are told
                                // they were activated; the other matched types only set a screen
                                // name. A fragment of any unlisted type is still tracked, with
                                // screenName left null.
                                if(selectedFragment instanceof EmergencyFragment){
                                    ((EmergencyFragment)selectedFragment).fragmentActivated();
                                    screenName = "EmergencyContactFragment";
                                }else if(selectedFragment instanceof MotorcycleFragment){
                                    ((MotorcycleFragment)selectedFragment).fragmentActivated();
                                    screenName = "MotorcycleFragment";
                                }else if(selectedFragment instanceof PackMembersContactsFragment){
                                    screenName = "PackInviteFromContactsFragment";
                                }else if(selectedFragment instanceof PackMembersNewFragment){
                                    screenName = "PackInviteByEmailFragment";
                                }else if(selectedFragment instanceof ProfileFragment){
                                    // The profile page is reported under one of two names,
                                    // depending on whether the user is logged in at the moment of
                                    // selection.
                                    screenName = Auth.getInstance().isLogged() ? "ProfileFragment" : "RegistrationFragment";
                                }else if(selectedFragment instanceof RunDetailsFragment){
                                    screenName = "RunDetailsFragment";
                                }else if(selectedFragment instanceof RunRSVPListFragment){
                                    screenName = "RunRSVPListFragment";
                                }else if(selectedFragment instanceof RunsCommunityFragment){
                                    screenName = "RunsCommunityFragment";
                                }else if(selectedFragment instanceof RunsListFragment){
                                    RunsListFragment runsListFragment = (RunsListFragment)selectedFragment;
                                    int tab = runsListFragment.getTabNumber();
                                    switch(tab){
                                        case 2:
                                            screenName = "RunsBackLogFragment";
                                            break;
                                        case 3:
                                            screenName = "PublicRunsFragment";
                                            break;
                                        case 1:
                                        default:
                                            screenName = "RunsListFragment";
                                            break;
                                    }
                                    runsListFragment.fragmentActivated();

                                }
                            ((AnalyticsApplication)activity.getApplication())
                                    .trackScreenView(activity, screenName);
                        }
                    }

                    @Override
                    public void onPageScrolled(int arg0, float arg1, int arg2) {

                    }

                    @Override
                    public void onPageScrollStateChanged(int arg0) {

                    }
                };
            }

            mViewPager.addOnPageChangeListener(pageChangeListener);
            // Read after the listener is attached and before setFragments, which opens the pager
            // on this page.
            activeTab = activity.getIntent().getIntExtra("tab", 0);

        }catch(Exception e){
            // Any exception while binding or wiring the pager is shown to the user as an alert
            // with the exception text, and setContentView below still runs.
            MyAlert.alertWin(context, e.toString());
        }
        setContentView(view);
        return v;
    }

    /**
     * Must be called after onCreateView, because it uses the activity, mViewPager and view set
     * there. Each call makes a new adapter, so the pager shows the new arrays from scratch.
     */
    public void setFragments(Fragment[] fragmentsNew, String[] titlesNew){
        fragments = fragmentsNew;
        titles = titlesNew;
        myPagerAdapter = new MyPagerAdapter(activity.getSupportFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setCurrentItem(activeTab);
        MySlidingTabLayout mSlidingTabLayout = view.findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setCustomTabView(R.layout.slider_tab_layout, R.id.txt_slider_title, R.id.img_slider_tab_indicator);
        mSlidingTabLayout.setViewPager(mViewPager);
        // Every tab gets the same indicator color, whatever its position.
        mSlidingTabLayout.setCustomTabColorizer(position -> Color.parseColor("#cb3547"));


    }

    public ViewPager getmViewPager() {
        return mViewPager;
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the shared server parameters record no connection, connectivity is checked at once
        // and the result stored, so a connection regained while the fragment was paused is noticed
        // on return.
        if(!MyServerParams.getInstance().hasInternet()) {
                MyServerParams.getInstance().internet(MyServerParams.getInstance().checkInternetInstantly(context));
        }
        // vm stays null if onCreateView threw before creating it.
        if(vm != null)
            vm.saveResumeTime();
    }

    //удаление правых кнопок
    public void removeAllHeaderRightButtons(){
        ViewGroup rightButtons = getRightButtonsContainer();
        if(rightButtons != null){
            rightButtons.removeAllViews();
        }
    }

    //активировать вкладку
    public void activateTab(int tabNumber){
        mViewPager.setCurrentItem(tabNumber);
    }

    public void hideSliders(){
        // Looked up under the slider binding's fullContent, so this hides the tab block of the
        // slider layout, not anything in the template.
        ViewGroup tabsBlock = (ViewGroup) binding.fullContent.findViewById(R.id.sliding_tabs_block);
        tabsBlock.setVisibility(View.GONE);
    }

    @Override
    public TemplateViewModel getViewModel(){
        return vm;
    }

    @Override
    public void setOverlayerView(View v){
                //вставляем view в контейнер для закрывающих view
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                // Overrides the base version to use the slider layout's overlayer instead of the
                // template's, so clearOverlayerView and isOverlayerEmpty work on the same
                // container.
                binding.overlayer.addView(v, params);
    }

    public void clearOverlayerView(){
                binding.overlayer.removeAllViews();
    }

    public boolean isOverlayerEmpty(){
        return binding.overlayer.getChildCount() == 0;
    }

    //чтобы нужные фрагменты в viewpager при notifyDataSetChanged пересоздавались нужно включить обработку этого события
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            // Positions past the end, or any position before an array has been stored, give null.
            if(fragments != null && position < fragments.length)
                return fragments[position];
            else
                return null;
        }

        @Override
        public String getPageTitle(int position) {
            if(titles != null && position < titles.length)
                return titles[position];
            else
                return null;
        }
        @Override
        public int getCount() {
            // The adapter exists only after setFragments has assigned the array, so the count is
            // the length of the array passed there.
            return fragments.length;
        }

        @Override
        public int getItemPosition(Object object){
            // Reporting every page as gone makes notifyDataSetChanged discard all pages and fetch
            // them again from getItem, so a replaced fragments array takes effect.
            return POSITION_NONE;
        }
    }

    protected void notifyChange() {
        // Before setFragments there is no adapter, so this call does nothing.
        if (myPagerAdapter != null)
            myPagerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        vm.onActivityResult(requestCode, resultCode, data);
    }
}
