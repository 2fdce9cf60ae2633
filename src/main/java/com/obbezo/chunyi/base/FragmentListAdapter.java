/*
 * Pager adapter that serves fragments from a list supplied by the caller, with each page's
 * position used as its item id.
 */
package com.obbezo.chunyi.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentListAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        // The list is stored by reference, so later changes the caller makes to it change what
        // getItem and getCount return.
        this.fragments = fragments;
        // Opens an empty transaction and finishes it at once.
        fm.beginTransaction().commitAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public long getItemId(int position) {
        // Because the id equals the position, a fragment already created for a position keeps
        // being reused for that position even if the list is reordered.
        return position;
    }

}
