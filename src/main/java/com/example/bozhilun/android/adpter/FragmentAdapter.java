/*
 * Feeds a pager from a fixed list of fragments: page i is list element i, and the page count is
 * the list size.
 */
package com.example.bozhilun.android.adpter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pages of a home screen: one fragment per page, in list order. The pages are LazyFragments,
 * which load on setUserVisibleHint, so the adapter keeps that behaviour.
 */
public class FragmentAdapter extends FragmentStatePagerAdapter {

    private final List<Fragment> fragmentList;

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        // The state adapter removes pages that leave the kept range and saves their state, then
        // rebuilds them through getItem from this same list.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        // The list is kept by reference, not copied, so a change to it must be followed by
        // notifyDataSetChanged on the adapter.
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
