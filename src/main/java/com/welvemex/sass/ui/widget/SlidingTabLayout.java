/*
 * Builds a row of tabs from a ViewPager's adapter and follows that pager's page changes.
 * setViewPager creates one tab per page and registers this view as a page listener. onPageSelected
 * then highlights the current tab and scrolls it to the middle of the strip. Tab index and page
 * index match, because the tabs are added in page order.
 */
package com.welvemex.sass.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tab strip kept in step with a ViewPager: one TextView per page, titled with the page title;
 * a tap selects its page and the selected tab is highlighted.
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only child of the scroll view. Child i is the tab for page i.
     */
    private final LinearLayout mTabs;
    private ViewPager mViewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With fill viewport on, a short row of tabs still spans the full width, and the weight 1
        // on each tab shares out the spare space.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        mTabs = new LinearLayout(context);
        addView(mTabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The pager must already have its adapter. The tabs are built once from it, so pages added
     * later need another call.
     */
    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        mTabs.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        // Side padding of 16 dp. Example: at density 2.0 this is 32 px.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, 0, pad, 0);
            final int page = i;
            tab.setOnClickListener(v -> mViewPager.setCurrentItem(page));
            mTabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(this);
        // The listener only reports changes, so the starting page is highlighted here by hand.
        onPageSelected(viewPager.getCurrentItem());
    }

    public int getTabCount() {
        return mTabs.getChildCount();
    }

    public TextView getTitleView(int tab) {
        return (TextView) mTabs.getChildAt(tab);
    }

    @Override
    public void onPageSelected(int position) {
        // Every tab is restyled, so exactly one tab is highlighted: the one at position.
        for (int i = 0; i < getTabCount(); i++) {
            TextView tab = getTitleView(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? Color.WHITE : Color.DKGRAY);
            tab.setBackgroundColor(i == position ? Color.rgb(33, 150, 243) : Color.TRANSPARENT);
        }
        View selected = mTabs.getChildAt(position);
        if (selected != null) {
            // Centres the tab. Example: tab left 400, tab width 100, strip width 300 gives 400 -
            // (300 - 100) / 2 = 300. The scroll view clamps values outside its range, for example
            // the negative ones near the first tab.
            smoothScrollTo(selected.getLeft() - (getWidth() - selected.getWidth()) / 2, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
