/*
 * Supplies fragments and their tab titles to a view pager from two parallel lists indexed by page
 * position. refreshData replaces both lists and notifies the pager so it rebuilds.
 */
package com.altabex.smarthome.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PagerAdapter extends FragmentPagerAdapter {

    List<Fragment> list;
    private List<String> titles;


    public PagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> list) {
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
        // Pages appear only while both lists exist and have equal length. For example, three
        // titles and two fragments give zero pages.
        if (list != null && (titles != null && titles.size() == list.size())) {
            return list.size();
        } else {
            return 0;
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
}
