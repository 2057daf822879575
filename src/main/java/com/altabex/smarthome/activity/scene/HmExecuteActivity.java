/*
 * Screen with a single option: the row is titled as executing a scene, and tapping it returns
 * RESULT_OK with an empty Intent and closes, so the caller learns only that the option was picked.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.view.View;

import butterknife.BindView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.views.ItemView;

public class HmExecuteActivity extends BaseActivity {

    @BindView(R.id.item_an_alarm)
    ItemView itemAnAlarm;

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.scene_operation);
        itemAnAlarm.setTitle(getResources().getString(R.string.execute_scene));
        itemAnAlarm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No extras are added; the result code alone carries the choice.
                Intent intent = new Intent();
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_an_alarm;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

}
