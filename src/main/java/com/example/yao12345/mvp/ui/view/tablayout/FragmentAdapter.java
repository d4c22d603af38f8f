/*
 * Serves ViewPager pages from a fragment list supplied up front; the pager asks for the count and
 * for items by position.
 */
package com.example.yao12345.mvp.ui.view.tablayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * ViewPager pages from a fixed list of fragments; only the current page is resumed.
 */
public class FragmentAdapter<T extends Fragment> extends FragmentPagerAdapter {

    private final List<T> fragments;

    public FragmentAdapter(FragmentManager fm, T[] fragments) {
        // Arrays.asList wraps the array without copying it, so later changes to the array elements
        // show through.
        this(fm, Arrays.asList(fragments));
    }

    public FragmentAdapter(FragmentManager fm, List<T> fragments) {
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the same instance each time. FragmentPagerAdapter asks only for fragments that
        // are not already added, and a position out of range throws.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
