/*
 * Lets the user choose which kind of infrared remote to add for the device passed in. Each of the
 * four items builds a fresh bundle that carries deviceVo and a type code. The TV, air conditioner
 * and TV box items also add a nick name and go on to InfraredBrandActivity. The customize item
 * skips brand selection: it fixes the brand to "none" and the version to "" and opens
 * MatchSuccessActivity directly. The key constants are the bundle keys MatchSuccessActivity reads,
 * and every choice finishes this screen.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.views.ItemView;

public class SelectInfraredActivity extends BaseActivity {

    public static final String DEVICE_NICK_NAME = "device_nick_name";
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_BRAND = "device_brand";
    public static final String DEVICE_VERSION = "device_version";
    /**
     * Filled by MatchSuccessActivity after a successful save, from the returned controlDeviceId.
     */
    public static final String DEVICE_CONTROL_ID = "control_device_id";

    @BindView(R.id.item_tv)
    ItemView itemTv;
    @BindView(R.id.item_air_condition)
    ItemView itemAirCondition;
    @BindView(R.id.item_tv_box)
    ItemView itemTvBox;
    @BindView(R.id.item_customize_device)
    ItemView itemCustomizeDevice;
    private DeviceVO deviceVo;

    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // deviceVo is only passed on to the next screen; nothing here reads its fields.
        deviceVo = (DeviceVO) bundle.getSerializable("device_vo");
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_select_infrared;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.add_remote));
    }


    @OnClick({R.id.item_tv, R.id.item_air_condition, R.id.item_tv_box, R.id.item_customize_device})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("device_vo", deviceVo);
        switch (view.getId()) {
            case R.id.item_tv:
                bundle.putString(DEVICE_NICK_NAME, "TV");
                bundle.putString(DEVICE_TYPE, "02");
                Start.start(this, InfraredBrandActivity.class, bundle);
                // Finishing after the start means pressing back on the next screen skips this
                // list.
                finish();
                break;
            case R.id.item_air_condition:
                bundle.putString(DEVICE_NICK_NAME, "air");
                bundle.putString(DEVICE_TYPE, "01");
                Start.start(this, InfraredBrandActivity.class, bundle);
                finish();
                break;
            case R.id.item_tv_box:
                bundle.putString(DEVICE_NICK_NAME, "stb");
                bundle.putString(DEVICE_TYPE, "03");
                Start.start(this, InfraredBrandActivity.class, bundle);
                finish();
                break;
            case R.id.item_customize_device:
                bundle.putSerializable("device_vo", deviceVo);
                bundle.putString(DEVICE_TYPE, "05");
                // Brand selection is skipped for this type, so a fixed brand is sent in its place.
                bundle.putString(DEVICE_BRAND, "none");
                // An empty version makes MatchSuccessActivity ask the device for its version when
                // it resumes.
                bundle.putString(DEVICE_VERSION, "");
                Start.start(this, MatchSuccessActivity.class, bundle);
                finish();
                break;
        }
    }
}
