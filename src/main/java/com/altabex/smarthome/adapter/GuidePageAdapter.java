/*
 * Pages through a fixed array of drawable ids. Each page is a new center-cropped ImageView, added
 * to the pager container and removed again when the page is destroyed. The created view itself is
 * the page key, and isViewFromObject checks it by identity.
 */
package com.altabex.smarthome.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class GuidePageAdapter extends PagerAdapter {

    Context context;
    int[] pagerItems;

    public GuidePageAdapter(Context context, int[] pagerItems) {
        this.context = context;
        this.pagerItems = pagerItems;
    }

    /**
     * 显示多少个页面
     */
    @Override
    public int getCount() {

        if (pagerItems.length != 0)
            return pagerItems.length;
        return 0;
    }

    /**
     * 初始化页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Views are never reused: each call builds a fresh ImageView, and destroyItem discards it.
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(pagerItems[position]);

        container.addView(imageView);
        return imageView;
    }

    /**
     * 销毁页面
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
