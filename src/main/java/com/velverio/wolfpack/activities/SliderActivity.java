/*
 * Hosts a swipeable set of tab fragments inside a data-bound layout that also has a toolbar, a tab
 * strip and an overlay container. onCreate inflates the layout, starts the connectivity service,
 * attaches a TemplateViewModel and a page-change listener, and stores the starting tab from the
 * launching intent. The fragments arrive later through setFragments or addFragment, which rebuild
 * the pager adapter and tab strip around the shared fragments and titles arrays. On each page
 * selection the listener notifies some fragment types that they became visible and reports a
 * screen name to analytics. Back presses empty the overlay before they close the activity.
 */
package com.velverio.wolfpack.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.velverio.pscinfra.lib.notification.MyPushNotification;
import com.velverio.wolfpack.R;
import com.velverio.wolfpack.analytics.AnalyticsApplication;
import com.velverio.wolfpack.conn.MyServerParams;
import com.velverio.wolfpack.databinding.ActivitySliderBinding;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SliderActivity extends AppCompatActivity {
    protected ActivitySliderBinding binding;
    protected ViewPager mViewPager;
    /**
     * Page the pager returns to each time the adapter is rebuilt. It comes from the "tab" extra in
     * onCreate and onNewIntent and defaults to 0 when that extra is missing.
     */
    protected int activeTab = 0;
    /**
     * Parallel to fragments: titles[i] labels fragments[i]. The adapter reads both arrays at call
     * time, so replacing them only shows once a new adapter is set or notifyChange runs.
     */
    private String[] titles;
    private Fragment[] fragments;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Built once and shared with the pager. It reads the fragments field when each page is
     * selected, so it works with whatever array was set most recently.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;

    /**
     * Stays null until onCreate reaches its assignment. onResume checks for null, but
     * onActivityResult does not.
     */
    protected TemplateViewModel vm = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Lets the push-notification library inspect the launching intent. onNewIntent repeats
        // this for intents delivered to an already running instance.
        MyPushNotification.checkStoredPushNotifications(this, getIntent());

        // Any exception during setup is shown in an alert instead of crashing. Fields assigned
        // after the failing step keep their initial values, which may be null.
        try {
            //Start InternetConnectionService to check internet connection availability
            Intent intent = new Intent(this, InternetConnectionService.class);
            startService(intent);

            // The binding must exist before vm is attached and before the overlay, toolbar and tab
            // views are reached through it.
            binding = DataBindingUtil.setContentView(this, R.layout.activity_slider);

            vm = new TemplateViewModel(this);
            binding.setData(vm);

            getIntent().getBooleanExtra("onboarding", false);
            mViewPager = (ViewPager) findViewById(R.id.pager);
            if (pageChangeListener == null) {
                pageChangeListener = new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int position) {
                        Fragment visibleFragment = null;
                        String tab = null;
                        // The listener can fire before setFragments has supplied an array, or with
                        // an index past its end. In those cases no fragment is activated and no
                        // screen view is tracked.
                        if (position>=0 && fragments != null && position<fragments.length) {
                            visibleFragment = fragments[position];
                        }

                        if (visibleFragment != null) {
                            // Maps the visible fragment's class to an analytics screen name, and
                            // the first matching instanceof wins. Only some types also get
                            // fragmentActivated, so they can refresh when they are shown.
                            if (visibleFragment instanceof EmergencyFragment) {
                                ((EmergencyFragment)visibleFragment).fragmentActivated();
                                tab = "EmergencyContactFragment";
                            } else if (visibleFragment instanceof MotorcycleFragment) {
                                ((MotorcycleFragment)visibleFragment).fragmentActivated();
                                tab = "MotorcycleFragment";
                            } else if (visibleFragment instanceof PackMembersContactsFragment) {
                                tab = "PackInviteFromContactsFragment";
                            } else if (visibleFragment instanceof PackMembersNewFragment) {
                                tab = "PackInviteByEmailFragment";
                            } else if (visibleFragment instanceof ProfileFragment) {
                                // The same ProfileFragment reports a different screen name
                                // depending on whether a user is logged in.
                                if (Auth.getInstance().isLogged()) {
                                    tab = "ProfileFragment";
                                } else {
                                    tab = "RegistrationFragment";
                                }

                            } else if (visibleFragment instanceof RunDetailsFragment) {
                                ((RunDetailsFragment)visibleFragment).fragmentActivated();
                                tab = "RunDetailsFragment";
                            } else if (visibleFragment instanceof RunRSVPListFragment) {
                                ((RunRSVPListFragment)visibleFragment).fragmentActivated();
                                tab = "RunRSVPListFragment";
                            } else if (visibleFragment instanceof RunsCommunityFragment) {
                                tab = "RunsCommunityFragment";
                            } else if (visibleFragment instanceof RunsListFragment) {
                                RunsListFragment runFragment= ((RunsListFragment)visibleFragment);
                                // One fragment class serves three tabs, and its tab number picks
                                // the name. For example, 2 gives "RunsBackLogFragment", while 1 or
                                // any unlisted number gives "RunsListFragment".
                                switch(runFragment.getTabNumber()) {
                                    case 1:
                                    default:
                                        tab = "RunsListFragment";
                                        break;
                                    case 2:
                                        tab = "RunsBackLogFragment";
                                        break;
                                    case 3:
                                        tab = "PublicRunsFragment";
                                        break;
                                }
                                runFragment.fragmentActivated();
                            }

                            // The cast requires the Application to be an AnalyticsApplication. A
                            // visible fragment of a type not listed above leaves tab null, and
                            // that null is passed to trackScreenView.
                            AnalyticsApplication qpsAnalytics = (AnalyticsApplication) getApplication();
                            qpsAnalytics.trackScreenView(SliderActivity.this, tab);
                        }
                    }


                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                };
            }
            mViewPager.addOnPageChangeListener(pageChangeListener);

            // Only stored here. The pager has no adapter yet, so setFragments or addFragment
            // applies this index later.
            activeTab = getIntent().getIntExtra("tab", 0);
        } catch (Exception e) {
            MyAlert.alertWin(this, e.toString());
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MyPushNotification.checkStoredPushNotifications(this, intent);
        // A missing extra resets the target to 0. The page switch happens at once when an adapter
        // is already set.
        this.activeTab = intent.getIntExtra("tab", 0);
        mViewPager.setCurrentItem(this.activeTab);
    }

    /**
     * Stores both arrays by reference, so later edits to the caller's arrays are seen by the
     * adapter. It then attaches a fresh adapter, jumps to activeTab and configures the tab strip,
     * so mViewPager must already exist from onCreate.
     */
    public void setFragments(Fragment[] fragments, String[] titles)
    {
        this.fragments = fragments;
        this.titles = titles;
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setCurrentItem(this.activeTab);

        MySlidingTabLayout mSlidingTabLayout = (MySlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setCustomTabView(R.layout.slider_tab_layout, R.id.txt_slider_title, R.id.img_slider_tab_indicator);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setCustomTabColorizer(new MySlidingTabLayout.TabColorizer() {
            @Override
            public int getIndicatorColor(int position) {
                // Every tab uses the same indicator colour, whatever the position.
                return Color.parseColor("#cb3547");
            }
        });
    }

    /**
     * Requires setFragments to have run first, because Arrays.asList on a null array throws a
     * NullPointerException.
     */
    public void addFragment(Fragment fragment, String title) {
        List<Fragment> fragmentList = new ArrayList<>(Arrays.asList(fragments));
        fragmentList.add(fragment);
        // The list is one longer than the old array, so toArray allocates a new array of the same
        // runtime type. For example, 3 fragments become a new array of length 4.
        fragments = fragmentList.toArray(fragments);

        List<String> titleList = new ArrayList<>(Arrays.asList(titles));
        titleList.add(title);
        titles = titleList.toArray(titles);

        // A new adapter makes the pager and tab strip rebuild every page. It returns to activeTab
        // rather than the page just added.
        this.myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(myPagerAdapter);
        mViewPager.setCurrentItem(this.activeTab);

        MySlidingTabLayout mSlidingTabLayout = (MySlidingTabLayout) findViewById(R.id.sliding_tabs);
        mSlidingTabLayout.setDistributeEvenly(true);
        mSlidingTabLayout.setCustomTabView(R.layout.slider_tab_layout, R.id.txt_slider_title, R.id.img_slider_tab_indicator);
        mSlidingTabLayout.setViewPager(mViewPager);
    }

    /**
     * Always targets the tab at index 2 (the third tab). hideNewMessageIndicator clears the same
     * index.
     */
    public void showNewMessageIndicator(){
        MySlidingTabLayout slider = (MySlidingTabLayout) findViewById(R.id.sliding_tabs);
        slider.showTabIndicator(2);
    }

    public void hideNewMessageIndicator(){
        MySlidingTabLayout slider = (MySlidingTabLayout) findViewById(R.id.sliding_tabs);
        slider.hideTabIndicator(2);
    }

    public void setMenu() {
    }


    public ViewPager getmViewPager()
    {
        return mViewPager;
    }


    @Override
    public void onResume() {
        super.onResume();
        // When the cached flag says there is no internet, connectivity is re-checked on the spot
        // and the result is stored back into the shared params.
        if (!MyServerParams.getInstance().hasInternet()) {
            MyServerParams.getInstance().internet(MyServerParams.getInstance().checkInternetInstantly(this));
        }

        if (vm != null) {
            vm.saveResumeTime();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // While the overlay holds any view, a back press only clears the overlay and leaves the
        // activity open.
        if(binding.overlayer.getChildCount() > 0) {
            clearOverlayerView();
        } else {
            super.onBackPressed();
        }
    }

    public ViewGroup getRightButtonsContainer() {
        // The view is looked up inside fullContent on every call and may be null if the layout
        // lacks this id. removeAllHeaderRightButtons checks for that.
        return (ViewGroup) binding.fullContent.findViewById(R.id.right_buttons);
    }

    public ViewGroup getLeftButtonsContainer() {
        return (ViewGroup) binding.fullContent.findViewById(R.id.button_main_menu);
    }

    /**
     * This overloads, and does not override, Activity.setTitle(CharSequence). It writes to the
     * toolbar TextView, so a call with a CharSequence that is not statically a String reaches the
     * framework method instead.
     */
    public void setTitle(String title) {
        TextView textView = (TextView) binding.fullContent.findViewById(R.id.toolbar_title);
        textView.setText(title);
    }

    public void removeAllHeaderRightButtons() {
        ViewGroup container = getRightButtonsContainer();
        if (container != null) {
            container.removeAllViews();
        }
    }

    /**
     * Does not update activeTab, so a later adapter rebuild jumps back to the stored tab.
     */
    public void activateTab(int index) {
        mViewPager.setCurrentItem(index);
    }

    /**
     * GONE hides the whole tab strip block and gives up its space to the rest of the layout.
     */
    public void hideSliders() {
        ViewGroup container = (ViewGroup) binding.fullContent.findViewById(R.id.sliding_tabs_block);
        container.setVisibility(View.GONE);
    }

    public TemplateViewModel getViewModel() {
        return vm;
    }

    public void setOverlayerView(View newView) {
        // Each view added fills the overlay and stacks on earlier ones. clearOverlayerView removes
        // all of them together.
        ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        binding.overlayer.addView(newView, lp);
    }

    public void clearOverlayerView() {
        binding.overlayer.removeAllViews();
    }

    public boolean isOverlayerEmpty() {
        return (binding.overlayer.getChildCount() == 0);
    }

    /**
     * Does nothing before setFragments has created an adapter. Because getItemPosition returns
     * POSITION_NONE, every page is recreated.
     */
    protected void notifyChange() {
        if (myPagerAdapter != null) {
            myPagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode,resultCode,data);
        vm.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Inner class that reads the activity's fragments and titles fields on each call instead of
     * holding copies.
     */
    private class MyPagerAdapter extends FragmentStatePagerAdapter {
        public MyPagerAdapter(FragmentManager fm) { super(fm); }
        @Override
        public Fragment getItem(int position) {
            // Only the upper bound is checked, and null is returned for positions past the array.
            if (fragments !=null && position<fragments.length) {
                return fragments[position];
            }  else {
                return null;
            }
        }

        @Override
        public String getPageTitle(int position) {
            if (titles !=null && position<titles.length) {
                return titles[position];
            }  else {
                return null;
            }
        }

        @Override
        public int getCount() {
            // Assumes fragments is non-null. Adapters are created only in setFragments and
            // addFragment, after the array has been assigned.
            return fragments.length;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager destroy and recreate every page on
            // notifyDataSetChanged, so fragments replaced in the array actually appear.
            return POSITION_NONE;
        }
    }
}
