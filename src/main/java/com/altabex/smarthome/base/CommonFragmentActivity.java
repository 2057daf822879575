package com.altabex.smarthome.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.altabex.smarthome.R;
import com.altabex.smarthome.fragment.main.HomePageFragment;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * Hosts one root fragment in fl_container. Its class comes in the CommonIntent.EXTRA_FRAGMENT
 * extra (HomePageFragment when there is none), and the intent's extras become its arguments.
 */
public class CommonFragmentActivity extends BaseActivity {

    @Override
    public int getContentViewResId() {
        return R.layout.activity_common_fragment;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle extras = getIntent().getExtras();
        String fragmentClass = extras == null ? null : extras.getString(CommonIntent.EXTRA_FRAGMENT);
        if (fragmentClass == null) {
            fragmentClass = HomePageFragment.class.getName();
        }
        // The fragment needs a public no-argument constructor.
        SupportFragment fragment = (SupportFragment) Fragment.instantiate(this, fragmentClass, extras);
        loadRootFragment(R.id.fl_container, fragment);
    }
}
