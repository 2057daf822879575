/*
 * Lets the user pick the current position as a family location. initView starts a one-shot
 * location lookup and hosts ChosenLocationFragment. The first successful fix fills tvLocation and
 * the province, city, district and adCode fields. Tapping tvLocation returns those four as an OK
 * result and closes the screen; FamilyInformationActivity reads them in onActivityResult.
 */
package com.altabex.smarthome.activity.family;

import android.content.Intent;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.fragment.home.ChosenLocationFragment;
import com.altabex.smarthome.map.LocationClient;
import com.altabex.smarthome.utils.CommonUtils;

/**
 * 定位选择
 */
public class SelectLocationActivity extends BaseActivity{
    @BindView(R.id.framelayout)
    FrameLayout framelayout;
    @BindView(R.id.tv_location)
    TextView tvLocation;
    /**
     * All four stay null until the first successful fix, so a tap before then returns null extras.
     */
    private String province;
    private String city;
    private String district;
    private String adCode;
    private LocationClient client;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_select_location;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();

        requestLocation();

        topBar.setToolBarTitle(getString(R.string.chosen_location));
        CommonUtils.addFragment(this, R.id.framelayout, new ChosenLocationFragment());
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        if (client != null) {
            client.onDestroy();
        }
        client = new LocationClient(this);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                LogUtils.e("location : " + location);
                // Failed or null fixes are only logged, and they leave the client running for
                // another update.
                if (location != null && location.getErrorCode() == 0) {
                    tvLocation.setText(location.getCity() + "·" + location.getDistrict());
                    province = location.getProvince();
                    city = location.getCity();
                    district = location.getDistrict();
                    adCode = location.getAdCode();
                    // Nulling the client after shutting it down keeps onDestroy from shutting it
                    // down a second time.
                    client.onDestroy();
                    client = null;
                }
            }
        });
        client.requestLocation();
    }

    @OnClick(R.id.tv_location)
    public void onViewClicked() {
        Intent intent = new Intent();
        // These extra keys must match the ones FamilyInformationActivity reads.
        intent.putExtra("province", province);
        intent.putExtra("city", city);
        intent.putExtra("district", district);
        intent.putExtra("adCode", adCode);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1000 restarts the lookup whatever the result code.
        if (requestCode == 1000) {
            requestLocation();
        }
    }

    @Override
    protected void onDestroy() {
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        super.onDestroy();
    }
}
