/*
 * Shows a gateway's detail screen as two tabs, one for its devices and one for its scenes, with a
 * single bottom button that adds a sub-device or a scene depending on the tab. initView fills
 * index-aligned title and fragment lists, hands them to a pager adapter linked to the sliding tab
 * strip, and stores the selected page in choosePosition. onClick reads that position to pick which
 * screen to start. The inherited deviceVO supplies the device id for both fragments and is sent
 * along when adding a scene, so it must be set before initView runs.
 */
package com.altabex.smarthome.activity.device.detail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.AddDeviceActivity;
import com.altabex.smarthome.activity.device.detail.newversion.BaseDeviceActivity;
import com.altabex.smarthome.activity.scene.SelectSceneTypeActivity;
import com.altabex.smarthome.adapter.DynamicPagerAdapter;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.fragment.device.ChoiceGatewayFragment;
import com.altabex.smarthome.fragment.device.GatewayScenesFragment;

import java.util.ArrayList;
import java.util.List;

public class GatewayActivity extends BaseDeviceActivity implements View.OnClickListener {


    @BindView(R.id.viewpager)
    ViewPager vpContent;
    @BindView(R.id.tab_top)
    SlidingTabLayout tabTop;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    /**
     * Titles and fragments share indexes: index 0 is the device list and index 1 is the scene
     * list.
     */
    private List<String> areaTitles = new ArrayList<>();
    private List<Fragment> fragments = new ArrayList<>();
    private DynamicPagerAdapter adapter;
    /**
     * Tracks the pager's selected page. 0 means the bottom button adds a sub-device, and any other
     * value means it adds a scene.
     */
    private int choosePosition = 0;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Set on the first setDetail call so the gateway icon is applied only once, however many times
     * details are delivered.
     */
    private boolean isinit;

    @Override
    public void initView() {
        super.initView();
        areaTitles.add(getResources().getString(R.string.device));
        areaTitles.add(getString(R.string.smart_scene));
        btnBottom.setText(R.string.add_sub_device);

        // The adapter is built on the lists while they are still empty. The fragments are added
        // below and pushed with refreshData, and the tab strip is then told to rebuild its tabs.
        adapter = new DynamicPagerAdapter(getSupportFragmentManager(), areaTitles, fragments);
        vpContent.setAdapter(adapter);
        tabTop.setViewPager(vpContent);
        fragments.add(ChoiceGatewayFragment.newInstance(ChoiceGatewayFragment.DEVICE, deviceVO.deviceId));
        fragments.add(GatewayScenesFragment.newInstance(deviceVO.deviceId));
        adapter.refreshData(areaTitles, fragments);
        tabTop.notifyDataSetChanged();
        btnBottom.setOnClickListener(this);
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                Log.i(TAG, "onPageSelected: " + position);
                // Stores the page so onClick can branch on it. The button label is switched here
                // too, so it always matches the visible tab.
                choosePosition = position;
                if (position == 1) {
                    btnBottom.setText(R.string.add_scene);
                } else {
                    btnBottom.setText(R.string.add_sub_device);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    protected void setDetail(DeviceVO info) {
        if (!isinit) {

            isinit = true;
            imgDeviceImg.setImageResource(R.drawable.icon_gateway);
        }
    }


    public DeviceVO getDevices() {
        return deviceVO;
    }

    @Override
    public void onClick(View v) {
        if (choosePosition == 0) {
            // The device tab opens the add-device screen without any extras.
            Start.start(this, AddDeviceActivity.class);
        } else {
            // The scene tab passes the scene type flags, the gateway itself and an origin value to
            // the scene type picker.
            Bundle bundle = new Bundle();
            bundle.putString("extra_scene_type", "1");
            bundle.putString("extra_scene_device_scene", "2");
            bundle.putSerializable("device_vo", deviceVO);
            bundle.putInt("extra_scene_management_from", 0);
            Start.start(this, SelectSceneTypeActivity.class, bundle);
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_gateway;
    }
}
