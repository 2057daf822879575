/*
 * Drives an infrared air-conditioner remote through a home device, and keeps a grid of extra
 * learned keys. The launching bundle supplies the remote's type, version and ids. Taps on power,
 * temperature, mode, fan speed and wind direction change index fields; getAirFunid folds those
 * fields into one integer key code and sends it with controlDevice to the device's first endpoint.
 * Edit mode appends an add cell to the grid, and from there keys are learned, named, saved or
 * deleted through dialogs. Learning and library-match results arrive later as event-bus messages,
 * and onBaseMessageEvent closes the dialogs that started them.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.AirConditionStudyAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.ChangeDevices;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.InfraredResultBean;
import com.altabex.smarthome.bean.InfraredStudyBean;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.dialog.HintDialog;
import com.altabex.smarthome.dialog.InfraredExclusiveDialog;
import com.altabex.smarthome.dialog.InfraredStudyDialog;
import com.altabex.smarthome.dialog.LoadingHintDialog;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.MqttMsgType;
import com.altabex.smarthome.utils.CommonUtils;
import com.altabex.smarthome.utils.EventBusUtil;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AirConditionActivity extends BaseActivity {
    @BindView(R.id.rl_add)
    RelativeLayout rlAdd;
    @BindView(R.id.rl_less)
    RelativeLayout rlLess;
    @BindView(R.id.rl_air_volume)
    RelativeLayout rlAirVolume;
    @BindView(R.id.rl_mode)
    RelativeLayout rlMode;
    @BindView(R.id.rl_switch)
    RelativeLayout rlSwitch;
    @BindView(R.id.rl_wind_direction)
    RelativeLayout rlWindDirection;
    @BindView(R.id.rl_more)
    RelativeLayout rlMore;
    @BindView(R.id.tv_mode)
    TextView tvMode;
    @BindView(R.id.iv_mode)
    ImageView ivMode;
    @BindView(R.id.iv_wind)
    ImageView ivWind;
    @BindView(R.id.tv_air_number)
    TextView tvAirNumber;
    @BindView(R.id.iv_volume)
    ImageView ivVolume;
    @BindView(R.id.rl_page1)
    RelativeLayout rlPage1;
    @BindView(R.id.rl_page2)
    RelativeLayout rlPage2;
    @BindView(R.id.rl_hide)
    RelativeLayout rlHide;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    /**
     * Edit-mode working list: the learned keys followed by one empty placeholder bean that the
     * adapter shows as the add cell. It is null until openStudy first runs, and saveStudy and
     * leaving edit mode both read it.
     */
    private List<DeviceVO.ControlDeviceBean.StudyKeyBean> studyKeyBeanList;
    private List<DeviceVO.ControlDeviceBean.StudyKeyBean> chooseStudyKeys;
    private List<Integer> integers;
    private GridLayoutManager gridLayoutManager;
    private AirConditionStudyAdapter adapter;
    private HintDialog hintDialog;
    private InfraredStudyDialog studyDialog;
    private AddFamilyDialog setNameDialog;
    private InfraredExclusiveDialog infraredExclusiveDialog;
    private LoadingHintDialog loadingHintDialog;
    private String type;
    private String version;
    private String controlDeviceId;
    private DeviceVO deviceVO;
    /**
     * Mode labels indexed by defaultMode, 0 to 4. In the rl_mode cycle index 0 pairs with
     * mode_icon_wind_cold and 1 with mode_icon_auto.
     */
    private String[] stringModes = new String[]{App.getInstance().getString(R.string.refrigeration), App.getInstance().getString(R.string.auto), App.getInstance().getString(R.string.heating),
            App.getInstance().getString(R.string.dehumidification), App.getInstance().getString(R.string.air_supply)};
    /**
     * Fan-speed labels indexed by defaultSpeeds, 0 to 3. In the rl_air_volume cycle index 0 pairs
     * with the auto icon.
     */
    private String[] stringSpeeds = new String[]{App.getInstance().getString(R.string.auto), App.getInstance().getString(R.string.high), App.getInstance().getString(R.string.medium), App.getInstance().getString(R.string.low)};
    /**
     * Wind-direction labels indexed by defaultDirs, 0 or 1.
     */
    private String[] stringDirs = new String[]{App.getInstance().getString(R.string.auto), App.getInstance().getString(R.string.manual)};
    /**
     * The fifteen selectable temperatures as display text. defaultTemps indexes this array, so its
     * valid range is 0 to 14. The temperature buttons find the current index by matching the shown
     * text against these entries.
     */
    private String[] stringTemps = new String[]{"16", "17", "18", "19", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};

    /**
     * Power state, 0 for off and 1 for on. While off, the temperature text is blank, so the
     * temperature buttons match no entry and send nothing.
     */
    private int defaultSwitch = 0;
    private int defaultMode = 0;
    private int defaultDirs = 0;
    private int defaultSpeeds = 0;
    /**
     * Starting temperature index: 10 selects "26".
     */
    private int defaultTemps = 10;
    /**
     * Flag, 0 or 1, that limits the power-on hint toast to once for each activity instance.
     */
    private int openHintShown = 0;
    /**
     * Filled with type and then version, and sent as the value of a code_group_match request.
     */
    private String matchValue = "{\"device_name\":\"%s\",\"version\":\"%s\"}";
    /**
     * Filled with type, version and a key code. The code is passed through
     * CommonUtils.InfraredHexToString first. Every control and study request uses this format.
     */
    private String defaultControlUrl = "{\"device_name\":\"%s\",\"version\":\"%s\",\"keycode\":\"%s\"}";


    /**
     * Reads the remote's type, version, id and owning DeviceVO. initView dereferences deviceVO and
     * controlDeviceId without null checks, so callers must always supply both.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        type = extras.getString("device_type");
        version = extras.getString("device_version");
        controlDeviceId = extras.getString("control_device_id");
        deviceVO = (DeviceVO) extras.getSerializable("device_vo");
    }

    /**
     * Registers this activity on the event bus, paired with the unregister in onDestroy. It also
     * wires the top-bar toggle and fills the learned-key grid with the keys of the chosen remote.
     */
    @Override
    public void initView() {
        super.initView();
        EventBusUtil.register(this);
        topBar.setToolBarTitle(R.string.air_condition);
        topBar.setRightText(mContext.getString(R.string.edit));
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right-hand text doubles as the mode flag. "edit" means normal mode, so a tap
                // opens the action dialog. Any other text, namely the one openStudy sets, means
                // edit mode, so a tap leaves edit mode.
                if (topBar.getRightText().equals(mContext.getString(R.string.edit))) {
                    // The action dialog is built once and reused. It closes after any button,
                    // including ones with no action.
                    if (infraredExclusiveDialog == null) {
                        infraredExclusiveDialog = new InfraredExclusiveDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_change_library:
                                        changeLibrary();
                                        break;
                                    case R.id.btn_delete:
                                        deleteRemote();
                                        break;
                                    case R.id.btn_study:
                                        openStudy();
                                        break;
                                    default:
                                        break;
                                }
                                infraredExclusiveDialog.dismiss();
                            }
                        }, true);
                    }
                    infraredExclusiveDialog.show();
                } else {
                    topBar.setRightText(mContext.getString(R.string.edit));
                    adapter.setOpenStudy(false);
                    // Copies the working list minus its last element, the placeholder. For example
                    // [A, B, add] gives subList(0, 2) = [A, B]. The grid then shows only real
                    // keys.
                    chooseStudyKeys = new ArrayList<>(studyKeyBeanList.subList(0, studyKeyBeanList.size() - 1));
                    adapter.setNewData(chooseStudyKeys);
                }
            }
        });

        // Scans every remote of the device, so if two share the id, the last one wins. With no
        // match the adapter is built on null data.
        for (int i = 0; i < deviceVO.controlDeviceList.size(); i++) {
            if (controlDeviceId.equals(deviceVO.controlDeviceList.get(i).controlDeviceId)) {
                chooseStudyKeys = deviceVO.controlDeviceList.get(i).studyKeys;
            }
        }
        // Learned keys are laid out three per row.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        adapter = new AirConditionStudyAdapter(chooseStudyKeys);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item comes from the adapter's current data, so in edit mode the last
                // position holds the empty placeholder bean.
                DeviceVO.ControlDeviceBean.StudyKeyBean item = (DeviceVO.ControlDeviceBean.StudyKeyBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_rl:
                        // Plays the learned key by sending its stored code. studyKeyCode must
                        // parse as an int, or parseInt throws.
                        controlStudy(Integer.parseInt(item.studyKeyCode));
                        break;
                    case R.id.item_study_less:
                        // Recreated per click so the confirm action targets the tapped key
                        hintDialog = new HintDialog<>(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_cancle:
                                        hintDialog.dismiss();
                                        break;
                                    case R.id.tv_confirm:
                                        // The position is captured when the row is tapped.
                                        // deleteStudy removes that adapter index only after the
                                        // server confirms.
                                        deleteStudy(item, position);
                                        break;
                                    default:
                                        break;
                                }
                            }
                        }, "", mContext.getString(R.string.delete_study_hint));
                        hintDialog.show();

                        break;
                    case R.id.item_study_add:
                        // The dialog is shown before the request is sent. It is dismissed from
                        // onBaseMessageEvent when a code_group_study result arrives, or when the
                        // request fails.
                        studyDialog = new InfraredStudyDialog(mContext);
                        studyDialog.show();
                        sendStudy();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Asks the device to match a code library for this remote's type and version. The loading
     * dialog is created once and reused.
     */
    private void changeLibrary() {
        if (loadingHintDialog == null) {
            loadingHintDialog = new LoadingHintDialog(mContext);
        }
        // The dialog stays up until a code_group_match acknowledgement arrives in
        // onBaseMessageEvent, or the request fails. The request's own success callback does
        // nothing.
        loadingHintDialog.show(mContext.getString(R.string.change_library_ing), null, 0);
        // Each request in this class targets the first endpoint, so deviceEndpoints must not be
        // empty.
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                "code_group_match",
                String.format(matchValue, type, version)).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer(loadingHintDialog) {
            @Override
            public void onSuccess(Object result) {
            }
        }, new ErrorConsumer(loadingHintDialog));
    }

    private void sendStudy() {
        int keyCode = studyCodeCompile();
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                DeviceProperty.INFRARED_STUDY.getValue(),
                String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(keyCode))).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer(studyDialog) {
            @Override
            public void onSuccess(Object result) {
            }
        }, new ErrorConsumer(studyDialog));
    }

    /**
     * Sends a learned key's code as an ordinary control command. Nothing is shown on success.
     */
    private void controlStudy(int studyCode) {
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                DeviceProperty.INFRARED_CONTROL.getValue(),
                String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(studyCode))).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object result) {
            }
        }, new ErrorConsumer());
    }

    /**
     * Deletes the learned key on the server by its id. On success it closes the confirm dialog and
     * drops the row at the captured position from the adapter.
     */
    private void deleteStudy(DeviceVO.ControlDeviceBean.StudyKeyBean item, int position) {
        App.getApiService().deleteInfraredStudy(item.studyKeyId).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object result) {
                hintDialog.dismiss();
                adapter.remove(position);
            }
        }, new ErrorConsumer());
    }

    /**
     * Enters edit mode by changing the top-bar text, rebuilding the working list and switching the
     * adapter into study mode.
     */
    private void openStudy() {
        topBar.setRightText(mContext.getString(R.string.complete_txt));
        // This is a fresh list, so the trailing placeholder never enters chooseStudyKeys. Leaving
        // edit mode copies this list, without the placeholder, back into chooseStudyKeys.
        studyKeyBeanList = new ArrayList<>();
        DeviceVO.ControlDeviceBean.StudyKeyBean addKeyBean = new DeviceVO.ControlDeviceBean.StudyKeyBean();
        if (chooseStudyKeys != null && chooseStudyKeys.size() > 0) {
            studyKeyBeanList.addAll(chooseStudyKeys);
        }
        // Inserting at index size() appends, so the placeholder always sits last: [A, B] becomes
        // [A, B, placeholder].
        studyKeyBeanList.add(studyKeyBeanList.size(), addKeyBean);
        adapter.setNewData(studyKeyBeanList);
        adapter.setOpenStudy(true);
    }


    /**
     * Single handler for all eight bound controls. Each state change that affects the air
     * conditioner is sent at once through getAirFunid, or through close for power-off.
     */
    @OnClick({R.id.rl_add, R.id.rl_air_volume, R.id.rl_hide, R.id.rl_less, R.id.rl_mode, R.id.rl_more, R.id.rl_switch, R.id.rl_wind_direction})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add:
                // Steps the temperature up by one index and does nothing at index 14 ("30"). For
                // example, "26" at index 10 becomes index 11, shows "27" and sends the new code.
                // The break is required: without it the next pass would match the new text "27"
                // and step again, up to "30".
                for (int i = 0; i < stringTemps.length; i++) {
                    if (tvAirNumber.getText().toString().trim().equals(stringTemps[i])) {
                        if (i != 14) {
                            defaultTemps = i + 1;
                            tvAirNumber.setText(stringTemps[defaultTemps]);
                            getAirFunid();
                            break;
                        }
                    }
                }
                break;
            // Fan speed cycles 0 → 1 → 2 → 3 → 0 with the high, mid, low and auto icons. The label
            // is shown for two seconds.
            case R.id.rl_air_volume:
                tvMode.setVisibility(View.VISIBLE);
                if (defaultSpeeds == 0) {
                    defaultSpeeds = 1;
                    ivVolume.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wind_icon_high));
                } else if (defaultSpeeds == 1) {
                    defaultSpeeds = 2;
                    ivVolume.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wind_icon_mid));
                } else if (defaultSpeeds == 2) {
                    defaultSpeeds = 3;
                    ivVolume.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wind_icon_low));
                } else if (defaultSpeeds == 3) {
                    defaultSpeeds = 0;
                    ivVolume.setImageDrawable(mContext.getResources().getDrawable(R.drawable.wind_icon_auto));
                }
                tvMode.setText(mContext.getString(R.string.speed_is) + stringSpeeds[defaultSpeeds]);
                setMiss();
                getAirFunid();
                break;
            // Returns to the first page only outside edit mode, so the grid stays visible while
            // keys are being edited.
            case R.id.rl_hide:
                if (topBar.getRightText().equals(mContext.getString(R.string.edit))) {
                    rlPage1.setVisibility(View.VISIBLE);
                    rlPage2.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_less:
                // Steps the temperature down by one index and does nothing at index 0 ("16"). No
                // break is needed here, because the later passes compare higher entries against
                // the new, lower text and none match. For example, "26" becomes "25", and entries
                // 11 to 14 never equal "25".
                for (int i = 0; i < stringTemps.length; i++) {
                    if (tvAirNumber.getText().toString().trim().equals(stringTemps[i])) {
                        if (i != 0) {
                            defaultTemps = i - 1;
                            tvAirNumber.setText(stringTemps[defaultTemps]);
                            getAirFunid();
                        }
                    }
                }
                break;
            // Mode cycles 0 → 1 → 2 → 3 → 4 → 0 and updates the icon, the label and the sent code.
            case R.id.rl_mode:
                tvMode.setVisibility(View.VISIBLE);
                if (defaultMode == 0) {
                    defaultMode = 1;
                    ivMode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mode_icon_auto));
                } else if (defaultMode == 1) {
                    defaultMode = 2;
                    ivMode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mode_icon_hot));
                } else if (defaultMode == 2) {
                    defaultMode = 3;
                    ivMode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mode_icon_deh));
                } else if (defaultMode == 3) {
                    defaultMode = 4;
                    ivMode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mode_icon_wind));
                } else if (defaultMode == 4) {

                    defaultMode = 0;
                    ivMode.setImageDrawable(mContext.getResources().getDrawable(R.drawable.mode_icon_wind_cold));
                }
                tvMode.setText(mContext.getString(R.string.mode_is) + stringModes[defaultMode]);
                setMiss();
                getAirFunid();
                break;
            case R.id.rl_more:
                rlPage1.setVisibility(View.GONE);
                rlPage2.setVisibility(View.VISIBLE);
                break;
            // Power-on sets the flag and lets initOpenAir show the temperature and send the full
            // state. Power-off blanks the text and then sends the fixed code from close.
            case R.id.rl_switch:

                if (defaultSwitch == 0) {
                    if (openHintShown == 0) {
                        ToastUtils.showLong(mContext.getString(R.string.openHint));
                        openHintShown = 1;
                    }

                    defaultSwitch = 1;
                    initOpenAir();
                } else if (defaultSwitch == 1) {
                    defaultSwitch = 0;
                    initOpenAir();
                    close();
                }
                break;
            // Wind direction toggles between 0 and 1.
            case R.id.rl_wind_direction:
                tvMode.setVisibility(View.VISIBLE);
                if (defaultDirs == 0) {
                    defaultDirs = 1;
                    ivWind.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_wind_manual));
                } else if (defaultDirs == 1) {
                    defaultDirs = 0;
                    ivWind.setImageDrawable(mContext.getResources().getDrawable(R.drawable.icon_wind_direction));
                }
                tvMode.setText(mContext.getString(R.string.wind_direction_is) + stringDirs[defaultDirs]);
                setMiss();
                getAirFunid();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the status label after 2000 ms. Each tap posts its own runnable, so a runnable from an
     * earlier tap can hide a newer label before its two seconds are up.
     */
    private void setMiss() {

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tvMode.setVisibility(View.GONE);
            }
        }, 2000);
    }

    /**
     * Sends the fixed key code 1, used only when powering off.
     */
    private void close() {
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                DeviceProperty.INFRARED_CONTROL.getValue(),
                String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(1))).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object result) {
            }
        }, new ErrorConsumer());
    }

    /**
     * Deletes the whole remote by controlDeviceId and closes this screen once the server confirms.
     */
    private void deleteRemote() {
        App.getApiService().deleteInfrared(controlDeviceId).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object result) {
                finish();
            }
        }, new ErrorConsumer());
    }

    // Key code is the sum of the speed, mode, direction and temperature offsets
    private void getAirFunid() {
        int speed = 0;
        int mode = 0;
        int dirs = 0;
        int temps = 0;
        for (int i = 0; i < stringSpeeds.length; i++) {
            speed = defaultSpeeds * 0X0F;
        }
        for (int i = 0; i < stringModes.length; i++) {
            mode = defaultMode * 0X78;
        }
        for (int i = 0; i < stringDirs.length; i++) {
            dirs = defaultDirs * 0X3C;
        }
        for (int i = 0; i < stringTemps.length; i++) {
            temps = defaultTemps + 3;
        }
        int information = speed + mode + dirs + temps;
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint,
                DeviceProperty.INFRARED_CONTROL.getValue(),
                String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(information))).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object result) {
            }
        }, new ErrorConsumer());

    }

    /**
     * Keeps the temperature display in step with power. Off blanks it; on shows the stored index
     * and sends the full state code.
     */
    private void initOpenAir() {
        if (defaultSwitch == 0) {
            tvAirNumber.setText("");
        } else if (defaultSwitch == 1) {
            tvAirNumber.setText(stringTemps[defaultTemps]);
            getAirFunid();
        }
    }

    /**
     * Layout that holds every view bound by the BindView fields above.
     */
    @Override
    public int getContentViewResId() {
        return R.layout.activity_air_conditon;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    /**
     * Pairs with the register call in initView, so this activity stops receiving messages once it
     * is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unRegister(this);
    }


    /**
     * Runs on the main thread and handles only event code 10105 carrying a ChangeDevices
     * acknowledgement. It reads just the first changed device, and only if that device is this
     * one, then scans that device's first endpoint's functions for study and match results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessageEvent(BaseEventBusBean event) {
        if (event.getEventCode() == 10105) {
            ChangeDevices changeDevices = (ChangeDevices) event.getData();
            if (changeDevices != null && MqttMsgType.ACK.getType().equals(changeDevices.msgType)) {
                if (changeDevices.changeHomeDevices != null && changeDevices.changeHomeDevices.size() > 0) {
                    if (deviceVO.deviceId.equals(changeDevices.changeHomeDevices.get(0).deviceId)) {
                        List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> productFunctionsBeans = changeDevices.changeHomeDevices.get(0).deviceEndpoints.get(0).productFunctions;
                        for (int i = 0; i < productFunctionsBeans.size(); i++) {
                            if (studyDialog != null && productFunctionsBeans.get(i).identifier.equals("code_group_study")) {
                                if (!TextUtils.isEmpty(productFunctionsBeans.get(i).value)) {
                                    String value = productFunctionsBeans.get(i).value;
                                    // All backslashes are stripped from the value before Gson
                                    // parses it into an InfraredStudyBean.
                                    InfraredStudyBean infraredStudyBean = new Gson().fromJson(value.replace("\\", ""), InfraredStudyBean.class);
                                    // Result "00" opens the naming dialog. "01" and "02" show
                                    // their own toasts. Any other result leaves the study dialog
                                    // open. The ack is ignored until studyDialog exists, which
                                    // is only created when the add cell is tapped.
                                    if (infraredStudyBean.getResult().equals("00")) {
                                        studyDialog.dismiss();
                                        studySuccess();
                                    } else if (infraredStudyBean.getResult().equals("01")) {
                                        studyDialog.dismiss();
                                        ToastUtils.showShort(mContext.getString(R.string.study_fail));
                                    } else if (infraredStudyBean.getResult().equals("02")) {
                                        studyDialog.dismiss();
                                        ToastUtils.showShort(mContext.getString(R.string.infrared_save_enough));
                                    }
                                }
                            }
                            // Any match result other than "00" is reported as a match error. Both
                            // outcomes close the loading dialog that changeLibrary showed.
                            if (productFunctionsBeans.get(i).identifier.equals("code_group_match")) {
                                if (!TextUtils.isEmpty(productFunctionsBeans.get(i).value)) {
                                    String value = productFunctionsBeans.get(i).value;
                                    InfraredResultBean infraredResultBean = new Gson().fromJson(value.replace("\\", ""), InfraredResultBean.class);
                                    if (infraredResultBean.getResult().equals("00")) {
                                        ToastUtils.showShort(mContext.getString(R.string.match_success));
                                        loadingHintDialog.dismiss();
                                    } else {
                                        ToastUtils.showShort(mContext.getString(R.string.match_error));
                                        loadingHintDialog.dismiss();
                                    }
                                }
                            }
                        }
                    }

                }
            }
        }
    }

    /**
     * Prompts for a name for a freshly learned key. The default name is the customize string
     * followed by the adapter's current item count.
     */
    private void studySuccess() {
        if (setNameDialog == null) {
            setNameDialog = new AddFamilyDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_cancle:
                            break;
                        case R.id.tv_confirm:
                            saveStudy(setNameDialog.getInputText());
                            break;
                        default:
                            break;
                    }
                    // The dialog is discarded after any button, so the next success builds a new
                    // one whose default name uses the current count.
                    setNameDialog.dismiss();
                    setNameDialog = null;
                }
            }, mContext.getString(R.string.customize) + adapter.getItemCount(), mContext.getString(R.string.set_name));
        }
        setNameDialog.show();
    }

    /**
     * Saves the learned key under the given name. On success it inserts the returned key into the
     * grid.
     */
    private void saveStudy(String studyName) {
        // This recomputes the same value sendStudy sent, because chooseStudyKeys only changes once
        // a save succeeds. The saved key therefore carries the code the device was asked to learn.
        int keyCode = studyCodeCompile();
        App.getApiService().saveInfraredStudy(controlDeviceId, studyName,
                String.valueOf(keyCode)).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<DeviceVO.ControlDeviceBean.StudyKeyBean>() {
            @Override
            public void onSuccess(DeviceVO.ControlDeviceBean.StudyKeyBean result) {
                studyKeyBeanList.add(studyKeyBeanList.size() - 1, result);
                chooseStudyKeys = new ArrayList<>(studyKeyBeanList.subList(0, studyKeyBeanList.size() - 1));
                adapter.setNewData(studyKeyBeanList);
            }
        }, new ErrorConsumer());
    }

    // Next free study key code: one past the highest existing one, starting at 603
    private int studyCodeCompile() {
        int keyCode;
        if (chooseStudyKeys == null || chooseStudyKeys.size() == 0) {
            keyCode = 603;
        } else {
            integers = new ArrayList<>();
            for (int i = 0; i < chooseStudyKeys.size(); i++) {
                integers.add(Integer.valueOf(chooseStudyKeys.get(i).studyKeyCode));
            }
            int max = Collections.max(integers);
            keyCode = max + 1;
        }
        return keyCode;
    }
}
