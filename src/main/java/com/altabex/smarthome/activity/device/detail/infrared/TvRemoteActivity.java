/*
 * Shows an infrared TV remote for one control device on a hub and turns each tap into a control
 * request to the hub's first endpoint, carrying a JSON string with a keycode. Fixed buttons send
 * fixed key codes through getTvFunid. A three-column grid lists the user's learned keys, which can
 * be sent, and can be added or deleted once the toolbar puts the screen into edit mode. Learning
 * and library matching each take two steps: a request starts the operation, and the outcome
 * arrives later as an EventBus device-change message that onBaseMessageEvent handles and uses to
 * close the waiting dialog. chooseStudyKeys holds the saved learned keys and is kept in step with
 * the grid whenever a key is saved or deleted.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

public class TvRemoteActivity extends BaseActivity {

    @BindView(R.id.recycle)
    RecyclerView recyclerView;

    @BindView(R.id.page1_rl_1)
    RelativeLayout page1Rl1;
    @BindView(R.id.page1_rl_2)
    RelativeLayout page1Rl2;
    @BindView(R.id.page1_rl_3)
    RelativeLayout page1Rl3;
    @BindView(R.id.page2_rl_1)
    RelativeLayout page2Rl1;
    @BindView(R.id.page2_rl_2)
    RelativeLayout page2Rl2;
    @BindView(R.id.page2_rl_3)
    RelativeLayout page2Rl3;
    @BindView(R.id.page2_rl_4)
    RelativeLayout page2Rl4;
    @BindView(R.id.page3_rl_1)
    RelativeLayout page3Rl1;
    @BindView(R.id.page3_rl_2)
    RelativeLayout page3Rl2;
    @BindView(R.id.page3_rl_3)
    RelativeLayout page3Rl3;
    @BindView(R.id.page3_rl_4)
    RelativeLayout page3Rl4;
    @BindView(R.id.page3_rl_5)
    RelativeLayout page3Rl5;

    /**
     * Only one of these three pages is meant to be visible at a time; onViewClicked switches
     * between them by making one VISIBLE and the other two GONE.
     */
    @BindView(R.id.rl_tv_page_1)
    RelativeLayout rlTvPage1;
    @BindView(R.id.rl_tv_page_2)
    RelativeLayout rlTvPage2;
    @BindView(R.id.rl_tv_page_3)
    RelativeLayout rlTvPage3;


    @BindView(R.id.rl_home_page1_button)
    RelativeLayout rlHomePage1Button;

    @BindView(R.id.rl_home_page2_button)
    RelativeLayout rlHomePage2Button;

    @BindView(R.id.rl_pause_button)
    RelativeLayout rlPauseButton;

    @BindView(R.id.rl_play_button)
    RelativeLayout rlPlayButton;

    @BindView(R.id.rl_channel_add_button)
    RelativeLayout rlChannelAddButton;

    @BindView(R.id.rl_menu_page1_button)
    RelativeLayout rlMenuPage1Button;

    @BindView(R.id.rl_channel_reduce_button)
    RelativeLayout rlChannelReduceButton;

    @BindView(R.id.rl_menu_page2_button)
    RelativeLayout rlMenuPage2Button;

    @BindView(R.id.rl_rewind_button)
    RelativeLayout rlRewindButton;

    @BindView(R.id.rl_voice_off_button)
    RelativeLayout rlVoiceOffButton;

    @BindView(R.id.rl_fast_forward_button)
    RelativeLayout rlFastForwardButton;

    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;

    @BindView(R.id.rl_previous_button)
    RelativeLayout rlPreviousButton;

    @BindView(R.id.rl_point_bottom_button)
    RelativeLayout rlPointBottomButton;

    @BindView(R.id.rl_point_left_button)
    RelativeLayout rlPointLeftButton;

    @BindView(R.id.rl_stop_button)
    RelativeLayout rlStopButton;

    @BindView(R.id.rl_point_right_button)
    RelativeLayout rlPointRightButton;

    @BindView(R.id.rl_next_button)
    RelativeLayout rlNextButton;

    @BindView(R.id.rl_voice_add_button)
    RelativeLayout rlVoiceAddButton;

    @BindView(R.id.rl_point_top_button)
    RelativeLayout rlPointTopButton;

    @BindView(R.id.rl_voice_reduce_button)
    RelativeLayout rlVoiceReduceButton;

    @BindView(R.id.rl_av_button)
    RelativeLayout rlAvButton;

    @BindView(R.id.rl_more_page1_button)
    RelativeLayout rlMorePage1Button;

    @BindView(R.id.rl_more_page2_button)
    RelativeLayout rlMorePage2Button;

    @BindView(R.id.rl_switch_page1_button)
    RelativeLayout rlSwitchPage1Button;


    @BindView(R.id.rl_1_button)
    RelativeLayout rl1Button;

    @BindView(R.id.rl_2_button)
    RelativeLayout rl2Button;

    @BindView(R.id.rl_3_button)
    RelativeLayout rl3Button;

    /**
     * Bound as a TextView rather than a RelativeLayout, but its click still goes through
     * onViewClicked and sends key code 23.
     */
    @BindView(R.id.rl_ok_button)
    TextView rlOkButton;

    @BindView(R.id.rl_4_button)
    RelativeLayout rl4Button;

    @BindView(R.id.rl_5_button)
    RelativeLayout rl5Button;

    @BindView(R.id.rl_6_button)
    RelativeLayout rl6Button;

    @BindView(R.id.rl_123_page3_button)
    RelativeLayout rl123Page3Button;

    @BindView(R.id.rl_7_button)
    RelativeLayout rl7Button;

    @BindView(R.id.rl_8_button)
    RelativeLayout rl8Button;

    @BindView(R.id.rl_9_button)
    RelativeLayout rl9Button;

    @BindView(R.id.rl_0_button)
    RelativeLayout rl0Button;

    @BindView(R.id.rl_video_cassette_button)
    RelativeLayout rlVideoCassetteButton;

    @BindView(R.id.rl_123_page1_button)
    RelativeLayout rl123Page1Button;

    @BindView(R.id.rl_switch_page2_button)
    RelativeLayout rlSwitchPage2Button;

    @BindView(R.id.rl_red_button)
    RelativeLayout rlRedButton;

    @BindView(R.id.rl_green_button)
    RelativeLayout rlGreenButton;

    @BindView(R.id.rl_yellow_button)
    RelativeLayout rlYellowButton;

    @BindView(R.id.rl_blue_button)
    RelativeLayout rlBlueButton;

    @BindView(R.id.rl_hide_page2_button)
    RelativeLayout rlHidePage2Button;

    @BindView(R.id.rl_hide_page3_button)
    RelativeLayout rlHidePage3Button;

    /**
     * Filled from the launch extras; type becomes device_name and version becomes version in every
     * request body built from the templates below.
     */
    private String type;
    private String version;
    /**
     * Body for a library-match request, with two placeholders; for example, type "T" and version
     * "1" format to {"device_name":"T","version":"1"}.
     */
    private String matchValue = "{\"device_name\":\"%s\",\"version\":\"%s\"}";
    /**
     * The third placeholder takes the key code after CommonUtils.InfraredHexToString. The same
     * template serves learning, learned-key control and fixed-key control; only the property
     * passed to controlDevice differs.
     */
    private String defaultControlUrl = "{\"device_name\":\"%s\",\"version\":\"%s\",\"keycode\":\"%s\"}";//红外学习和控制

    private GridLayoutManager gridLayoutManager;
    /**
     * Saved learned keys of this control device, taken by reference from deviceVO in initView. It
     * can stay null when no entry matches controlDeviceId, so every use checks for null first.
     */
    private List<DeviceVO.ControlDeviceBean.StudyKeyBean> chooseStudyKeys;
    /**
     * Grid data in edit mode: the saved keys plus one trailing blank bean. It is created only in
     * openStudy, and saveStudy relies on openStudy having run before it.
     */
    private List<DeviceVO.ControlDeviceBean.StudyKeyBean> studyKeyBeanList;
    private AirConditionStudyAdapter adapter;
    private DeviceVO deviceVO;
    /**
     * Replaced on each add click; onBaseMessageEvent closes whichever learning dialog is current.
     */
    private InfraredStudyDialog studyDialog;
    private AddFamilyDialog setNameDialog;
    private String controlDeviceId;
    private LoadingHintDialog loadingHintDialog;
    private HintDialog hintDialog;
    private InfraredExclusiveDialog infraredExclusiveDialog;
    private List<Integer> integers;
    /**
     * Kept in fields rather than locals because the delete-confirm dialog and its listener are
     * built only once, and the listener must act on whichever item was tapped last.
     */
    private DeviceVO.ControlDeviceBean.StudyKeyBean deleteItem;
    private int deletePosition;

    /**
     * device_vo and control_device_id must be present, since initView dereferences both without a
     * null check.
     */
    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        type = extras.getString("device_type");
        version = extras.getString("device_version");
        controlDeviceId = extras.getString("control_device_id");
        deviceVO = (DeviceVO) extras.getSerializable("device_vo");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView so a destroyed activity stops receiving
        // device-change events.
        EventBusUtil.unRegister(this);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_tv_remote;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.tv);
        topBar.setRightText(mContext.getString(R.string.edit));
        // Registered before any learning or matching request can start, so their results, which
        // arrive as events, are not missed.
        EventBusUtil.register(this);
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text doubles as the mode flag. "edit" means normal mode, and tapping
                // it opens the action dialog. Any other text, set by openStudy, means edit mode,
                // and tapping it returns to normal mode.
                if (topBar.getRightText().equals(mContext.getString(R.string.edit))) {
                    // The dialog is built lazily once; after any of its buttons runs its action,
                    // the dialog dismisses itself.
                    if (infraredExclusiveDialog == null) {
                        infraredExclusiveDialog = new InfraredExclusiveDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.btn_study:
                                        openStudy();
                                        break;
                                    case R.id.btn_change_library:
                                        changeLibrary();
                                        break;
                                    case R.id.btn_delete:
                                        deleteRemote();
                                        break;
                                }
                                infraredExclusiveDialog.dismiss();
                            }
                        }, true);
                    }
                    infraredExclusiveDialog.show();
                } else {
                    topBar.setRightText(mContext.getString(R.string.edit));
                    // Showing chooseStudyKeys again drops the blank add cell, because that cell
                    // only exists in studyKeyBeanList.
                    adapter.setOpenStudy(false);
                    adapter.setNewData(chooseStudyKeys);
                }

            }
        });

        // Scans every control device of the hub. If several share the id the last match wins; if
        // none does, chooseStudyKeys stays null.
        for (int index = 0; index < deviceVO.controlDeviceList.size(); index++) {
            if (controlDeviceId.equals(deviceVO.controlDeviceList.get(index).controlDeviceId)) {
                chooseStudyKeys = deviceVO.controlDeviceList.get(index).studyKeys;
            }
        }

        gridLayoutManager = new GridLayoutManager(mContext, 3);
        adapter = new AirConditionStudyAdapter(chooseStudyKeys);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the item from the adapter's current data: chooseStudyKeys in normal mode,
                // studyKeyBeanList in edit mode. This keeps the position aligned with what is
                // displayed.
                DeviceVO.ControlDeviceBean.StudyKeyBean item = (DeviceVO.ControlDeviceBean.StudyKeyBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_rl:
                        // saveStudy stores codes with String.valueOf, so parseInt recovers the
                        // same decimal int that controlStudy then sends.
                        controlStudy(Integer.parseInt(item.studyKeyCode));
                        break;
                    case R.id.item_study_less:
                        deleteItem = item;
                        deletePosition = position;
                        if (hintDialog == null) {
                            hintDialog = new HintDialog<>(mContext, new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    switch (view.getId()) {
                                        case R.id.tv_confirm:
                                            // On confirm, the dialog stays open until the delete
                                            // request succeeds, and deleteStudy closes it then;
                                            // cancel closes it at once.
                                            deleteStudy(deleteItem, deletePosition);
                                            break;
                                        case R.id.tv_cancle:
                                            hintDialog.dismiss();
                                            break;
                                    }
                                }
                            }, "", mContext.getString(R.string.delete_study_hint));
                        }
                        hintDialog.show();
                        break;
                    case R.id.item_study_add:
                        // A new learning dialog is made for every add click and is shown before
                        // the request is sent. It is closed by the event handler, or when the
                        // request fails.
                        studyDialog = new InfraredStudyDialog(mContext);
                        studyDialog.show();
                        sendStudy();
                        break;
                }
            }
        });


    }

    /**
     * 删除遥控器
     */
    private void deleteRemote() {
        // Deletes the whole remote and closes this screen only after the server confirms; on
        // failure the screen stays open.
        App.getApiService().deleteInfrared(controlDeviceId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object obj) {
                        finish();
                    }
                }, new ErrorConsumer());
    }

    /**
     * 切换红外库
     */
    private void changeLibrary() {
        if (loadingHintDialog == null) {
            loadingHintDialog = new LoadingHintDialog(mContext);
        }
        // The loading dialog stays up until onBaseMessageEvent receives a code_group_match result.
        // It is also handed to both consumers, and the success callback is empty because this
        // request only starts the matching.
        loadingHintDialog.show(mContext.getString(R.string.change_library_ing), null, 0);
        // Uses the raw property name "code_group_match", the same identifier onBaseMessageEvent
        // looks for among the reported product functions.
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, "code_group_match", String.format(matchValue, type, version))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer(loadingHintDialog) {
                    @Override
                    public void onSuccess(Object obj) {

                    }
                }, new ErrorConsumer(loadingHintDialog));

    }

    /**
     * 发送学习信息
     */
    private void sendStudy() {
        // Picks the next free code; for example, saved codes 44, 45 and 47 give 48. saveStudy
        // later recomputes it and gets the same value only if chooseStudyKeys is unchanged in
        // between.
        int studyCode = studyCodeCompile();
        // This request only tells the hub to capture a signal under the chosen code. The outcome
        // comes back through onBaseMessageEvent, which is why onSuccess is empty.
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.INFRARED_STUDY.getValue(),
                String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(studyCode)))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer(studyDialog) {
                    @Override
                    public void onSuccess(Object obj) {
                    }
                }, new ErrorConsumer(studyDialog));
    }

    /**
     * 控制学习的红外
     */
    private void controlStudy(int study) {
        // Same request shape as getTvFunid, but the keycode is the learned key's stored code.
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.INFRARED_CONTROL.getValue(),
                String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(study)))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object obj) {

                    }
                }, new ErrorConsumer());
    }

    /**
     * 删除学习键
     */
    private void deleteStudy(DeviceVO.ControlDeviceBean.StudyKeyBean item, int position) {
        App.getApiService().deleteInfraredStudy(item.studyKeyId)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object obj) {
                        // The UI changes only after the server confirms; on error the key stays
                        // and the hint dialog remains open.
                        hintDialog.dismiss();
                        adapter.remove(position);
                        if (chooseStudyKeys != null) {
                            chooseStudyKeys.remove(item);
                        }
                    }
                }, new ErrorConsumer());
    }

    /**
     * 开启学习按钮及编辑状态布局
     */
    private void openStudy() {
        // This text change puts the screen into edit mode, as checked by the toolbar listener and
        // by rl_hide_page3_button.
        topBar.setRightText(mContext.getString(R.string.complete_txt));
        studyKeyBeanList = new ArrayList<>();
        DeviceVO.ControlDeviceBean.StudyKeyBean studyKeyBean = new DeviceVO.ControlDeviceBean.StudyKeyBean();
        if (chooseStudyKeys != null && chooseStudyKeys.size() > 0) {
            studyKeyBeanList.addAll(chooseStudyKeys);
        }
        // A blank StudyKeyBean is appended after the real keys. The real keys are copied into a
        // new list; deleting and saving keys update chooseStudyKeys separately.
        studyKeyBeanList.add(studyKeyBeanList.size(), studyKeyBean);
        adapter.setNewData(studyKeyBeanList);
        adapter.setOpenStudy(true);
    }

    /**
     * Bound through ButterKnife to every remote button. Digit, navigation, colour and media
     * buttons send a fixed key code through getTvFunid, while the 123, more and hide buttons only
     * change which page is visible. Buttons that appear on two pages (home, menu, switch, more and
     * 123) send the same code or make the same page switch.
     */
    @OnClick({R.id.rl_0_button,R.id.rl_123_page1_button,R.id.rl_123_page3_button,R.id.rl_1_button,R.id.rl_2_button,R.id.rl_3_button,R.id.rl_4_button,R.id.rl_5_button,R.id.rl_6_button,
            R.id.rl_7_button,R.id.rl_back_button,R.id.rl_blue_button,R.id.rl_av_button,R.id.rl_channel_add_button,R.id.rl_channel_reduce_button,R.id.rl_8_button,R.id.rl_9_button,
            R.id.rl_fast_forward_button,R.id.rl_green_button,R.id.rl_hide_page2_button,R.id.rl_next_button, R.id.rl_hide_page3_button,
            R.id.rl_home_page1_button, R.id.rl_ok_button, R.id.rl_home_page2_button, R.id.rl_menu_page1_button, R.id.rl_menu_page2_button, R.id.rl_more_page1_button,
            R.id.rl_more_page2_button, R.id.rl_pause_button,  R.id.rl_play_button, R.id.rl_point_bottom_button, R.id.rl_point_left_button, R.id.rl_point_right_button,
            R.id.rl_point_top_button, R.id.rl_previous_button,R.id.rl_red_button,R.id.rl_rewind_button, R.id.rl_switch_page1_button,
            R.id.rl_switch_page2_button,R.id.rl_video_cassette_button, R.id.rl_voice_add_button, R.id.rl_voice_off_button,
            R.id.rl_voice_reduce_button,R.id.rl_stop_button,R.id.rl_yellow_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_0_button:
                getTvFunid(12);
                break;
            case R.id.rl_1_button:
                getTvFunid(3);
                break;
            case R.id.rl_2_button:
                getTvFunid(4);
                break;
            case R.id.rl_3_button:
                getTvFunid(5);
                break;
            case R.id.rl_4_button:
                getTvFunid(6);
                break;
            case R.id.rl_5_button:
                getTvFunid(7);
                break;
            case R.id.rl_6_button:
                getTvFunid(8);
                break;
            case R.id.rl_7_button:
                getTvFunid(9);
                break;
            case R.id.rl_8_button:
                getTvFunid(10);
                break;
            case R.id.rl_9_button:
                getTvFunid(11);
                break;
            case R.id.rl_back_button:
                getTvFunid(13);
                break;
            case R.id.rl_blue_button:
                getTvFunid(35);
                break;
            case R.id.rl_channel_add_button:
                getTvFunid(24);
                break;
            case R.id.rl_channel_reduce_button:
                getTvFunid(25);
                break;
            case R.id.rl_hide_page2_button:
                rlTvPage1.setVisibility(View.VISIBLE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.GONE);
                break;
            case R.id.rl_hide_page3_button:
                // Going back to page one from page three only happens in normal mode, when the
                // right text reads edit; in edit mode the tap does nothing.
                if(topBar.getRightText().equals(mContext.getString(R.string.edit))){
                    rlTvPage1.setVisibility(View.VISIBLE);
                    rlTvPage2.setVisibility(View.GONE);
                    rlTvPage3.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_home_page1_button:
                getTvFunid(14);
                break;
            case R.id.rl_home_page2_button:
                getTvFunid(14);
                break;
            case R.id.rl_menu_page1_button:
                getTvFunid(16);
                break;
            case R.id.rl_ok_button:
                getTvFunid(23);
                break;
            case R.id.rl_av_button:
                getTvFunid(2);
                break;
            case R.id.rl_video_cassette_button:
                getTvFunid(29);
                break;

            case R.id.rl_menu_page2_button:
                getTvFunid(16);
                break;
            case R.id.rl_pause_button:
                getTvFunid(30);
                break;
            case R.id.rl_play_button:
                getTvFunid(27);
                break;
            case R.id.rl_point_bottom_button:
                getTvFunid(20);
                break;
            case R.id.rl_point_left_button:
                getTvFunid(21);
                break;
            case R.id.rl_point_right_button:
                getTvFunid(22);
                break;
            case R.id.rl_point_top_button:
                getTvFunid(19);
                break;
            case R.id.rl_previous_button:
                getTvFunid(25);
                break;
            case R.id.rl_rewind_button:
                getTvFunid(26);
                break;
            case R.id.rl_stop_button:
                getTvFunid(31);
                break;
            case R.id.rl_voice_off_button:
                getTvFunid(15);
                break;
            case R.id.rl_more_page1_button:
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_more_page2_button:
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.VISIBLE);
                break;
            case R.id.rl_123_page1_button:
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.VISIBLE);
                rlTvPage3.setVisibility(View.GONE);
                break;
            case R.id.rl_123_page3_button:
                rlTvPage1.setVisibility(View.GONE);
                rlTvPage2.setVisibility(View.VISIBLE);
                rlTvPage3.setVisibility(View.GONE);
                break;
            case R.id.rl_switch_page2_button:
                getTvFunid(1);
                break;
            case R.id.rl_switch_page1_button:
                getTvFunid(1);
                break;
            case R.id.rl_fast_forward_button:
                getTvFunid(28);
                break;
            case R.id.rl_voice_add_button:
                getTvFunid(17);
                break;
            case R.id.rl_voice_reduce_button:
                getTvFunid(18);
                break;
            case R.id.rl_green_button:
                getTvFunid(33);
                break;
            case R.id.rl_red_button:
                getTvFunid(32);
                break;
            case R.id.rl_yellow_button:
                getTvFunid(34);
                break;
            case R.id.rl_next_button:
                getTvFunid(24);
                break;
        }

    }

    /**
     * Sends one fixed key code as an infrared control command. For example, rl_0_button passes 12,
     * which InfraredHexToString converts before it is placed in the keycode field. The reply is
     * ignored, and errors go to ErrorConsumer.
     */
    private void getTvFunid(int keyCode) {//控制电视机
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.INFRARED_CONTROL.getValue(),
                String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(keyCode)))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object obj) {

                    }
                }, new ErrorConsumer());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessageEvent(BaseEventBusBean event) {
        // Reacts only to events with code 10105 whose data is an ACK for this hub's deviceId. Only
        // the first changed device and its first endpoint are examined.
        if (event.getEventCode() == 10105) {
            ChangeDevices changeDevices = (ChangeDevices) event.getData();
            if (changeDevices != null) {
                if (MqttMsgType.ACK.getType().equals(changeDevices.msgType) && changeDevices.changeHomeDevices != null && changeDevices.changeHomeDevices.size() > 0) {
                    if (deviceVO.deviceId.equals(changeDevices.changeHomeDevices.get(0).deviceId)) {
                        List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> productFunctions = changeDevices.changeHomeDevices.get(0).deviceEndpoints.get(0).productFunctions;
                        for (int index = 0; index < productFunctions.size(); index++) {
                            // Learning results are handled only after a learning dialog has been
                            // created. "00" leads to naming the key; "01" and "02" show the
                            // learning-failed and storage-full toasts. Any other result leaves the
                            // dialog open.
                            if (studyDialog != null && productFunctions.get(index).identifier.equals("code_group_study") && !TextUtils.isEmpty(productFunctions.get(index).value)) {
                                String value = productFunctions.get(index).value;
                                Gson gson = new Gson();
                                // Every backslash is removed so that an escaped JSON string in
                                // value parses; this also removes any backslash inside the JSON
                                // values.
                                InfraredStudyBean infraredStudyBean = gson.fromJson(value.replace("\\", ""), InfraredStudyBean.class);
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
                            // Any match result other than "00" is treated as failure. Both
                            // branches close the loading dialog that changeLibrary showed.
                            if (productFunctions.get(index).identifier.equals("code_group_match") && !TextUtils.isEmpty(productFunctions.get(index).value)) {
                                String value = productFunctions.get(index).value;
                                Gson gson = new Gson();
                                InfraredResultBean infraredResultBean = gson.fromJson(value.replace("\\", ""), InfraredResultBean.class);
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

    /**
     * Asks the user to name the newly learned key. The default is the customize string followed by
     * the grid's current item count, which in edit mode includes the trailing add cell.
     */
    private void studySuccess() {
        if (setNameDialog == null) {
            setNameDialog = new AddFamilyDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_confirm:
                            saveStudy(setNameDialog.getInputText());
                            break;
                        case R.id.tv_cancle:
                            break;
                    }
                    setNameDialog.dismiss();
                    // Nulled after every close so the next learning success builds a fresh dialog
                    // with an updated default name.
                    setNameDialog = null;
                }
            }, mContext.getString(R.string.customize) + adapter.getItemCount(), mContext.getString(R.string.set_name));
        }
        setNameDialog.show();
    }

    private void saveStudy(String studyName) {
        int studyCode = studyCodeCompile();
        App.getApiService().saveInfraredStudy(controlDeviceId, studyName, String.valueOf(studyCode))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<DeviceVO.ControlDeviceBean.StudyKeyBean>() {
                    @Override
                    public void onSuccess(DeviceVO.ControlDeviceBean.StudyKeyBean obj) {
                        studyKeyBeanList.add(studyKeyBeanList.size() - 1, obj);
                        adapter.setNewData(studyKeyBeanList);
                        if (chooseStudyKeys == null) {
                            chooseStudyKeys = new ArrayList<>();
                        }
                        chooseStudyKeys.add(obj);
                    }
                }, new ErrorConsumer());
    }

    /**
     * Returns 44 when no keys are saved, otherwise the highest saved code plus one. Codes are
     * parsed as decimal, and gaps left by deletion are not reused; for example, codes 44 and 46
     * give 47.
     */
    private int studyCodeCompile() {
        int studyCode = 44;
        if (chooseStudyKeys != null && chooseStudyKeys.size() != 0) {
            integers = new ArrayList<>();
            for (int index = 0; index < chooseStudyKeys.size(); index++) {
                integers.add(Integer.valueOf(chooseStudyKeys.get(index).studyKeyCode));
            }
            // Collections.max needs a non-empty list, which the size check above guarantees.
            studyCode = Collections.max(integers) + 1;
        }
        return studyCode;
    }


}
