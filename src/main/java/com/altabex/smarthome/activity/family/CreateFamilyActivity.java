/*
 * Collects a name and an address for a new home and sends a create request. On start, if the
 * address item is empty, a one-off location lookup fills its text with city plus district. Tapping
 * the address item opens SelectLocationActivity, and its result overwrites the province, city,
 * district and adCode fields and the shown address. Saving needs a non-empty name; it sends those
 * five values, posts an event on success and closes. The LocationClient is shared by
 * requestLocation, its listener and onDestroy, and each of them releases it.
 */
package com.altabex.smarthome.activity.family;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.net.ParamMap;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.map.LocationClient;
import com.altabex.smarthome.views.ItemView;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.util.PostEventBusUtils;

public class CreateFamilyActivity extends BaseActivity {

    /**
     * Request code for SelectLocationActivity, checked in onActivityResult.
     */
    private static final int REQUEST_CODE = 100;
    private LocationClient client;
    /**
     * These four values change only from the picker result. The automatic location sets only the
     * shown text, so without a pick the request sends these initial values.
     */
    private String province = "";
    private String city = "";
    private String district = "";
    private String adCode = "";

    @BindView(R.id.item_family_addr)
    ItemView itemFamilyAddr;
    @BindView(R.id.et_family_name)
    EditText etFamilyName;
    @BindView(R.id.tv_family_name_hint)
    TextView tvFamilyNameHint;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_create_family;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getResources().getString(R.string.add_family));
        topBar.setRightText(getString(R.string.save));
        initData();
        initListener();
    }

    private void initData() {
        // The location lookup runs only when no address is shown yet.
        if (TextUtils.isEmpty(itemFamilyAddr.getRightTitle())) {
            requestLocation();
        }
    }

    private void requestLocation() {
        // Releases any earlier client before replacing it, so only one lookup is active at a time.
        if (client != null) {
            client.onDestroy();
        }
        client = new LocationClient(this);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.e("location : " + aMapLocation);
                if (null != aMapLocation) {
                    // An error code of 0 means the fix succeeded. Only then is the text set and
                    // the client released; after a failed fix the client stays until
                    // requestLocation runs again or the activity is destroyed.
                    if (aMapLocation.getErrorCode() == 0) {
                        // City and district are joined with no separator, so a city "North" and a
                        // district "East" show as "NorthEast".
                        itemFamilyAddr.setRightTitle(aMapLocation.getCity() + aMapLocation.getDistrict());
                        client.onDestroy();
                        client = null;
                    }
                }
            }
        });
        client.requestLocation();
    }

    private void initListener() {
        etFamilyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The hint shows whenever the name is empty, including after the user deletes all
                // the text.
                if (TextUtils.isEmpty(s)) {
                    tvFamilyNameHint.setVisibility(View.VISIBLE);
                } else {
                    tvFamilyNameHint.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.tv_toolbar_right, R.id.item_family_addr})
    public void onViewClicked(View view) {
        // The address item and the toolbar save text share this handler, which branches on the
        // clicked view's id.
        switch (view.getId()) {
            case R.id.item_family_addr:
                Start.start(this, SelectLocationActivity.class, REQUEST_CODE);
                break;
            case R.id.tv_toolbar_right:
                // TextUtils.isEmpty checks only the length, so a name of spaces passes and is
                // sent.
                if (TextUtils.isEmpty(etFamilyName.getText().toString())) {
                    ToastUtils.showShort(getResources().getString(R.string.create_family_hint));
                    return;
                }
                addFamily();
                break;
            default:
                break;
        }
    }

    private void addFamily() {


        // Each key carries the matching field, so the address values sent are those from the last
        // picker result.
        App.getApiService().createFamily(new ParamMap<String, String>().add("homeName", etFamilyName.getText().toString())
                .add("provinceCode", province).add("cityCode", city).add("countyCode", district).add("adCode", adCode))
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort(getResources().getString(R.string.add_success));
                // 10001: family created event
                PostEventBusUtils.getInstance().postMessage(new BaseEventBusBean<>(10001));
                finish();
            }
        }, new ErrorConsumer(R.string.add_failure));
    }

    @Override
    protected void onDestroy() {
        // Releases a client whose lookup never got a successful fix before the screen closed.
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE) {
                // A picker result replaces all four values and the shown address together.
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                district = data.getStringExtra("district");
                adCode = data.getStringExtra("adCode");
                itemFamilyAddr.setRightTitle(city + district);
            }
        } else if (requestCode == 1000) {
            requestLocation();
        }
    }
}
