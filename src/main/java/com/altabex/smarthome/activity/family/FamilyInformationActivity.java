/*
 * Shows and edits one family passed in under the extra "family_data": its name, its address, its
 * member list in FamilyMemberFragment, and links to room management and to adding members. Editing
 * actions are allowed only for role id 100001. A rename goes through AddFamilyDialog. An address
 * pick goes to SelectLocationActivity and comes back through onActivityResult. Both end in
 * modifyFamily, which changes the shared data object in place and sends it to the server. Deletion
 * goes through HintDialog to deleteFamily. The screen is registered on EventBus from onCreate to
 * onDestroy, so it hears its own 10001 rename event and closes on 10004.
 */
package com.altabex.smarthome.activity.family;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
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
import com.altabex.smarthome.activity.area.AreaManagerActivity;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.dialog.HintDialog;
import com.altabex.smarthome.fragment.home.FamilyMemberFragment;
import com.altabex.smarthome.map.LocationClient;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.views.ItemView;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.util.PostEventBusUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 家庭信息
 *
 */
public class FamilyInformationActivity extends BaseActivity {

    /**
     * Request code for SelectLocationActivity; onActivityResult stores a location only when the
     * result carries this code.
     */
    private static final int REQUEST_CODE = 100;
    @BindView(R.id.item_family_name)
    ItemView familyName;
    @BindView(R.id.item_family_addr)
    ItemView itemFamilyAddr;
    @BindView(R.id.item_room_manage)
    ItemView itemRoomManage;
    @BindView(R.id.tv_add_member)
    TextView tvAddMember;
    @BindView(R.id.member_fragment)
    FrameLayout memberFragment;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    /**
     * The family being shown, read from the extras. modifyFamily mutates it in place, and it is
     * also handed to the member fragment and to the child screens.
     */
    private FamilyData data;
    private AddFamilyDialog addFamilyDialog;
    private LocationClient client;
    private HintDialog dialog;
    /**
     * province, city, district and adCode stay null until a location result arrives in
     * onActivityResult; modifyFamily uses that to tell whether a pick happened.
     */
    private String province;
    private String city;
    private String district;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_family_information;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // initView reads this field, so it relies on the caller putting the family under
        // "family_data", as FamilyManagerActivity does.
        data = (FamilyData) extras.getSerializable("family_data");
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getString(R.string.family_information));
        if (data != null) {
            familyName.setRightTitle(data.getHomeName());
            FamilyMemberFragment fragment = new FamilyMemberFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("family_data", data);
            fragment.setArguments(bundle);
            // The fragment receives the family under the same "family_data" key the activity
            // reads.
            CommonUtils.addFragment(this, R.id.member_fragment, fragment);
        }
        // With no adCode stored, the current position is looked up instead; otherwise the stored
        // city and county codes are joined with no separator as the address text.
        if (TextUtils.isEmpty(data.getAdCode())) {
            requestLocation();
        } else {
            itemFamilyAddr.setRightTitle(data.getCityCode() + data.getCountyCode());
        }
    }

    /**
     * 请求定位
     */
    private void requestLocation() {
        // Any earlier client is shut down first, so only one listener can update the address.
        if (client != null) {
            client.onDestroy();
        }
        client = new LocationClient(this);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                LogUtils.e("location : " + location);
                if (location != null && location.getErrorCode() == 0) {
                    // These locals hide the fields of the same names, so a fix here only changes
                    // the displayed address and is never stored or sent by modifyFamily.
                    String city = location.getCity();
                    String district = location.getDistrict();
                    itemFamilyAddr.setRightTitle(city + district);
                    // The client is shut down after the first successful fix, which makes this a
                    // one-shot lookup; failed or null fixes leave it running.
                    client.onDestroy();
                }
            }
        });
        client.requestLocation();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.item_family_name, R.id.item_family_addr, R.id.item_room_manage, R.id.tv_add_member, R.id.btn_bottom})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.item_family_name:
                // Every editing action below repeats this check: a role id other than 100001 shows
                // the no-permission toast and does nothing else.
                if (100001 != data.getRoleId()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                if (data == null)
                    return;

                // The dialog is built once and reused. Its listener reads the input only when
                // confirm is tapped, and both buttons dismiss it.
                if (addFamilyDialog == null)
                    addFamilyDialog = new AddFamilyDialog(this, data.getId(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancle:
                                    break;
                                case R.id.tv_confirm:
                                    modifyFamily(addFamilyDialog.getInputText());
                                    break;
                            }

                            addFamilyDialog.dismiss();
                        }
                    });

                // show receives the current home name each time the dialog opens.
                addFamilyDialog.show(data.getHomeName());
                break;
            case R.id.item_family_addr:
                if (100001 != data.getRoleId()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                // The chosen location returns through onActivityResult under REQUEST_CODE.
                Start.start(this, SelectLocationActivity.class, REQUEST_CODE);
                break;
            case R.id.item_room_manage:
                // Room management has no role check; it receives the family under "family_data".
                if (data == null) return;

                Bundle bundle = new Bundle();
                bundle.putSerializable("family_data", data);
                Start.start(this, AreaManagerActivity.class, bundle);
                break;
            case R.id.tv_add_member:
                if (100001 != data.getRoleId()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }
                Bundle bundle2 = new Bundle();
                bundle2.putSerializable("family_data", data);
                Start.start(this, AddFamilyMemberActivity.class, bundle2);
                break;
            case R.id.btn_bottom:
                if (100001 != data.getRoleId()) {
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }

                // Built once and reused: confirm runs deleteFamily, either button dismisses it,
                // and onDestroy cancels it.
                if (dialog == null)
                    dialog = new HintDialog<String>(this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.tv_cancle:
                                    break;
                                case R.id.tv_confirm:
                                    deleteFamily();
                                    break;
                            }

                            dialog.dismiss();
                        }
                    }, "", getString(R.string.delete_family_hint));

                dialog.show();
                break;
        }
    }

    private void deleteFamily() {
        if (data == null) return;

        // On success the user is told, event 10003 is posted, the app's saved family is set to
        // null and this screen closes. On failure ErrorConsumer shows the delete-failure message.
        App.getApiService().removeFamily(data.getId())
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.delete_success));
                        PostEventBusUtils.getInstance().postMessage(new BaseEventBusBean(10003));
                        App.getInstance().setSaveFamily(null);

                        finish();
                    }
                }, new ErrorConsumer(R.string.delete_failure));
    }

    /**
     * Delivered on the main thread, so views can be updated directly. Code 10001 carries the new
     * home name posted by modifyFamily, 10004 closes the screen, and other codes are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean<String> event) {
        if (event.getEventCode() == 10001) {
            familyName.setRightTitle(event.getData());
        } else if (event.getEventCode() == 10004) {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Inside this method, data is the result Intent, which hides the FamilyData field. Only an
        // OK result for REQUEST_CODE is stored; any non-OK result under request code 1000 starts a
        // fresh location lookup.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_CODE) {

                // The four fields are set before modifyFamily runs because it reads them, and the
                // empty name passed keeps the current home name. Extras the picker left unset come
                // back null; for example, all four are null when it was tapped before any fix.
                province = data.getStringExtra("province");
                city = data.getStringExtra("city");
                district = data.getStringExtra("district");
                adCode = data.getStringExtra("adCode");
                itemFamilyAddr.setRightTitle(city + district);
                modifyFamily("");
            }
        } else if (requestCode == 1000) {
            requestLocation();
        }
    }

    /**
     * Set only in onActivityResult, alongside province, city and district.
     */
    private String adCode;

    /**
     * The three location fields are copied only when all three are non-empty. After that, each
     * empty one clears its field, and a null adCode becomes "". Example: if province and city are
     * set but district is empty, the old province and city codes stay and countyCode becomes "". A
     * rename before any pick therefore keeps the stored codes.
     */
    @SuppressLint("CheckResult")
    private void modifyFamily(String name) {
        if (data == null) return;

        // picked is false only while all four fields are null. That holds before any location
        // result, and also after a result whose extras were all unset.
        boolean picked = province != null || city != null || district != null || adCode != null;
        if (!TextUtils.isEmpty(province) && !TextUtils.isEmpty(city) && !TextUtils.isEmpty(district)) {
            data.setProvinceCode(province);
            data.setCityCode(city);
            data.setCountyCode(district);
        }
        if (!picked) {
            // No location was picked on this screen, so the stored one is kept.
        } else if (adCode == null) {
            data.setAdCode("");
        } else {
            data.setAdCode(adCode);
        }
        if (picked && TextUtils.isEmpty(city)) {
            data.setCityCode("");
        }
        if (picked && TextUtils.isEmpty(province)) {
            data.setProvinceCode("");
        }
        if (picked && TextUtils.isEmpty(district)) {
            data.setCountyCode("");
        }

        // The address path passes an empty name, so only a non-empty name replaces the home name.
        if (!TextUtils.isEmpty(name)) {
            data.setHomeName(name);
        }

        // Every field is sent from the current data, so a rename re-sends the address and an
        // address change re-sends the name.
        App.getApiService().modifyFamily(new ParamMap()
                .add("homeId", data.getId())
                .add("homeName", data.getHomeName())
                .add("provinceCode", data.getProvinceCode())
                .add("cityCode", data.getCityCode())
                .add("countyCode", data.getCountyCode())
                .add("adCode", data.getAdCode())
        ).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object o) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        // 10001 with the home name reaches this screen's onMessageEvent, which
                        // updates the title, and FamilyManagerActivity, which reloads its list.
                        BaseEventBusBean bean = new BaseEventBusBean(10001, data.getHomeName());
                        PostEventBusUtils.getInstance().postMessage(bean);
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops event delivery to a closing screen; the location client and
        // the delete dialog are released after that.
        EventBusUtil.unRegister(this);
        if (client != null) {
            client.onDestroy();
        }
        if (dialog != null) {
            dialog.cancel();
        }
        super.onDestroy();
    }
}
