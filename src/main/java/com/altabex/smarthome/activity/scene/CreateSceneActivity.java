/*
 * Starting screen for scene creation with two rows. Each row opens SelectSceneTypeActivity with
 * "extra_scene_type" set to "1" for rl_create_hm or "2" for rl_create_sm.
 */
package com.altabex.smarthome.activity.scene;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;

public class CreateSceneActivity extends BaseActivity {

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.smart_scene);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_create_scene;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @OnClick({R.id.rl_create_hm, R.id.rl_create_sm})
    public void onViewClicked(View view) {
        // A new Bundle is made for each click, so no extras carry over between launches.
        Bundle bundle;
        switch (view.getId()) {
            case R.id.rl_create_hm:
                bundle = new Bundle();
                bundle.putString("extra_scene_type", "1");
                Start.start(this, SelectSceneTypeActivity.class, bundle);
                break;
            case R.id.rl_create_sm:
                bundle = new Bundle();
                bundle.putString("extra_scene_type", "2");
                Start.start(this, SelectSceneTypeActivity.class, bundle);
                break;
        }
    }
}
