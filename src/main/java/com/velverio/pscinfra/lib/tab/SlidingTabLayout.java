package com.velverio.pscinfra.lib.tab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of tabs for a ViewPager, one per page, titled with the adapter's page titles. The
 * selected tab is underlined by an indicator that follows the pager while it scrolls, and its
 * title takes selectedColor while the others take plainColor. Tapping a tab shows its page. The
 * row scrolls horizontally when the tabs do not fit.
 *
 * Tabs can use a custom layout (setCustomTabView) holding the title TextView and, optionally, an
 * indicator view (e.g. a "new message" dot) that showTabIndicator and hideTabIndicator toggle.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    /**
     * Gives the colour of the line under the tab at position.
     */
    public interface TabColorizer {
        int getIndicatorColor(int position);
    }

    private static final int TITLE_OFFSET_DIPS = 24;
    private static final int TAB_VIEW_PADDING_DIPS = 16;
    private static final int TAB_VIEW_TEXT_SIZE_SP = 12;
    private static final int INDICATOR_THICKNESS_DIPS = 3;

    /**
     * Title colour of the tabs not selected, as "#RRGGBB".
     */
    protected String plainColor = "#7F7F7F";
    /**
     * Title colour, and default indicator colour, of the selected tab, as "#RRGGBB".
     */
    protected String selectedColor = "#33B5E5";

    private final int titleOffset;
    private final TabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private int tabViewIndicatorId;
    private boolean distributeEvenly;
    private ViewPager viewPager;
    private final ViewPager.OnPageChangeListener pageListener = new PageListener();

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        titleOffset = dp(TITLE_OFFSET_DIPS);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Colours the indicator per tab instead of using selectedColor.
     */
    public void setCustomTabColorizer(TabColorizer colorizer) {
        tabStrip.colorizer = colorizer;
        tabStrip.invalidate();
    }

    /**
     * True gives every tab the same width, filling the row.
     */
    public void setDistributeEvenly(boolean distributeEvenly) {
        this.distributeEvenly = distributeEvenly;
    }

    /**
     * Builds tabs from layoutResId, with the title in its TextView textViewId.
     */
    public void setCustomTabView(int layoutResId, int textViewId) {
        setCustomTabView(layoutResId, textViewId, 0);
    }

    /**
     * Like setCustomTabView(int, int), with indicatorViewId the view shown by showTabIndicator;
     * it starts hidden.
     */
    public void setCustomTabView(int layoutResId, int textViewId, int indicatorViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
        tabViewIndicatorId = indicatorViewId;
    }

    /**
     * Builds one tab per page of the pager's adapter and follows the pager from now on. Set the
     * pager's adapter first.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
        }
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager != null) {
            viewPager.addOnPageChangeListener(pageListener);
            populateTabStrip();
        }
    }

    /**
     * Shows the indicator view of the tab at position, if the tabs have one.
     */
    public void showTabIndicator(int position) {
        setTabIndicatorVisibility(position, View.VISIBLE);
    }

    public void hideTabIndicator(int position) {
        setTabIndicatorVisibility(position, View.GONE);
    }

    private void setTabIndicatorVisibility(int position, int visibility) {
        View tab = tabStrip.getChildAt(position);
        if (tab == null || tabViewIndicatorId == 0) {
            return;
        }
        View indicator = tab.findViewById(tabViewIndicatorId);
        if (indicator != null) {
            indicator.setVisibility(visibility);
        }
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView = null;
            TextView title = null;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                title = tabView.findViewById(tabViewTextViewId);
                if (tabViewIndicatorId != 0) {
                    View indicator = tabView.findViewById(tabViewIndicatorId);
                    if (indicator != null) {
                        indicator.setVisibility(View.GONE);
                    }
                }
            }
            if (tabView == null) {
                tabView = createDefaultTabView();
            }
            if (title == null && tabView instanceof TextView) {
                title = (TextView) tabView;
            }
            if (distributeEvenly) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
                tabView.setLayoutParams(lp);
            }
            if (title != null) {
                title.setText(adapter.getPageTitle(i));
            }
            final int position = i;
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position));
            tabStrip.addView(tabView);
        }
        selectTab(viewPager.getCurrentItem());
        tabStrip.onPagerScrolled(viewPager.getCurrentItem(), 0f);
    }

    private TextView createDefaultTabView() {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TAB_VIEW_TEXT_SIZE_SP);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setAllCaps(true);
        TypedValue background = new TypedValue();
        getContext().getTheme().resolveAttribute(android.R.attr.selectableItemBackground, background, true);
        textView.setBackgroundResource(background.resourceId);
        int padding = dp(TAB_VIEW_PADDING_DIPS);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    /**
     * Marks the tab at position selected and colours the titles.
     */
    private void selectTab(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            TextView title = tabViewTextViewId != 0 ? tab.findViewById(tabViewTextViewId) : null;
            if (title == null && tab instanceof TextView) {
                title = (TextView) tab;
            }
            if (title != null) {
                title.setTextColor(Color.parseColor(i == position ? selectedColor : plainColor));
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            scrollToTab(viewPager.getCurrentItem(), 0);
        }
    }

    /**
     * Scrolls so the tab at tabIndex, moved by positionOffset pixels, is near the left edge.
     */
    private void scrollToTab(int tabIndex, int positionOffset) {
        View tab = tabStrip.getChildAt(tabIndex);
        if (tab == null) {
            return;
        }
        int target = tab.getLeft() + positionOffset;
        if (tabIndex > 0 || positionOffset > 0) {
            target -= titleOffset;
        }
        scrollTo(target, 0);
    }

    private int dp(int dips) {
        return (int) (dips * getResources().getDisplayMetrics().density);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState = ViewPager.SCROLL_STATE_IDLE;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (position < 0 || position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onPagerScrolled(position, positionOffset);
            View tab = tabStrip.getChildAt(position);
            int extraOffset = tab != null ? (int) (positionOffset * tab.getWidth()) : 0;
            scrollToTab(position, extraOffset);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            scrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPagerScrolled(position, 0f);
                scrollToTab(position, 0);
            }
            selectTab(position);
        }
    }

    /**
     * The row of tabs; draws the indicator under the selected tab, sliding towards the next one
     * while the pager scrolls.
     */
    private class TabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private final int indicatorThickness;
        private TabColorizer colorizer;
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            indicatorThickness = dp(INDICATOR_THICKNESS_DIPS);
        }

        void onPagerScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            invalidate();
        }

        private int indicatorColor(int position) {
            return colorizer != null ? colorizer.getIndicatorColor(position) : Color.parseColor(selectedColor);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (getChildCount() == 0 || selectedPosition >= getChildCount()) {
                return;
            }
            View selected = getChildAt(selectedPosition);
            int left = selected.getLeft();
            int right = selected.getRight();
            int color = indicatorColor(selectedPosition);
            if (selectionOffset > 0f && selectedPosition < getChildCount() - 1) {
                View next = getChildAt(selectedPosition + 1);
                left = (int) (selectionOffset * next.getLeft() + (1f - selectionOffset) * left);
                right = (int) (selectionOffset * next.getRight() + (1f - selectionOffset) * right);
                color = blend(indicatorColor(selectedPosition + 1), color, selectionOffset);
            }
            indicatorPaint.setColor(color);
            int height = getHeight();
            canvas.drawRect(left, height - indicatorThickness, right, height, indicatorPaint);
        }

        /**
         * Mixes the colours, ratio 1 giving color1 and 0 giving color2.
         */
        private int blend(int color1, int color2, float ratio) {
            float inverse = 1f - ratio;
            int r = (int) (Color.red(color1) * ratio + Color.red(color2) * inverse);
            int g = (int) (Color.green(color1) * ratio + Color.green(color2) * inverse);
            int b = (int) (Color.blue(color1) * ratio + Color.blue(color2) * inverse);
            return Color.rgb(r, g, b);
        }
    }
}
