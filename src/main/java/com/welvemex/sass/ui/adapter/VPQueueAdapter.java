/*
 * Supplies queue fragments to a ViewPager from a list that the caller passes in, and titles each
 * page from the fragment at that position.
 */
package com.welvemex.sass.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welvemex.sass.ui.fragment.BaseQueueFragment;

import java.util.List;

/**
 * Pages of the queue pager; each page's title is its fragment's type letter.
 */
public class VPQueueAdapter extends FragmentPagerAdapter {

    private List<Fragment> mFragments;

    public VPQueueAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is kept by reference, so changes the caller makes to it show up in getCount and
        // getItem.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every fragment in the list must be a BaseQueueFragment, or this cast throws when the
        // page titles are read.
        return ((BaseQueueFragment) mFragments.get(position)).getType();
    }
}
