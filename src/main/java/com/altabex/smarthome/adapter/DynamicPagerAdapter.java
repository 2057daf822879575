/*
 * Serves a replaceable list of fragments, with matching tab titles, to a ViewPager through
 * FragmentStatePagerAdapter. refreshData swaps both lists and then notifies. Because
 * getItemPosition returns POSITION_NONE, every existing page is dropped and rebuilt after each
 * change.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class DynamicPagerAdapter extends FragmentStatePagerAdapter {
    List<Fragment> list;
    private List<String> titles;

    public DynamicPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> list) {
        super(fm);
        this.list = list;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        // Reports no pages unless both lists exist and have the same size, so getItem and
        // getPageTitle never index past the end of either list.
        if (list == null || titles == null || titles.size() != list.size()) {
            return 0;
        } else {
            return list.size();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    public void refreshData(List<String> titles, List<Fragment> list) {
        this.titles = titles;
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }
}
