/*
 * Serves the fragments of a given list as pager pages, where page i is the list's element i.
 */
package com.example.bozhilun.android.b31.manual;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/** One page per manual measurement fragment, in the list's order. */
public class ManualViewpagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;

    public ManualViewpagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        // Only the page on screen is resumed; the other pages stay at most started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
