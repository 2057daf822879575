/*
 * Shows the activity_privacy layout below a toolbar titled with the privacy string; initView adds
 * only that title after the base setup.
 */
package com.altabex.smarthome.activity.user;

import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;

/**
 * The user agreement and privacy policy text.
 */
public class PrivacyActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.privacy);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_privacy;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
