/*
 * Runs an infrared remote-control screen. Each on-screen key sends a control request through the
 * API service, with a key code formatted into a JSON string together with the device type and
 * version. A grid shows learned keys, and study mode lets the user add or delete them. The edit
 * menu starts study mode, deletes the remote or re-matches the code library. Study and match
 * outcomes come back later as EventBus events handled in onBaseMessageEvent. chooseStudyKeys and
 * studyKeyBeanList hold the learned keys outside and inside study mode, and the top bar's
 * right-hand text serves as the mode flag.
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

/**
 * @Description 电视机顶盒
 */
public class TvBoxActivity extends BaseActivity {

    @BindView(R.id.page1_rl_1)
    RelativeLayout page1Rl1;
    @BindView(R.id.page1_rl_2)
    RelativeLayout page1Rl2;
    @BindView(R.id.page1_rl_3)
    RelativeLayout page1Rl3;
    @BindView(R.id.rl_video_cassette_button)
    RelativeLayout rlVideoCassetteButton;
    @BindView(R.id.rl_voice_add_button)
    RelativeLayout rlVoiceAddButton;
    @BindView(R.id.rl_voice_reduce_button)
    RelativeLayout rlVoiceReduceButton;
    @BindView(R.id.rl_point_left_button)
    RelativeLayout rlPointLeftButton;
    @BindView(R.id.rl_point_top_button)
    RelativeLayout rlPointTopButton;
    @BindView(R.id.rl_point_right_button)
    RelativeLayout rlPointRightButton;
    @BindView(R.id.rl_point_bottom_button)
    RelativeLayout rlPointBottomButton;
    @BindView(R.id.rl_ok_button)
    TextView rlOkButton;
    @BindView(R.id.rl_play_button)
    RelativeLayout rlPlayButton;
    @BindView(R.id.rl_rewind_button)
    RelativeLayout rlRewindButton;
    @BindView(R.id.rl_fast_forward_button)
    RelativeLayout rlFastForwardButton;
    @BindView(R.id.rl_pause_button)
    RelativeLayout rlPauseButton;
    @BindView(R.id.rl_stop_button)
    RelativeLayout rlStopButton;
    @BindView(R.id.rl_1_button)
    RelativeLayout rl1Button;
    @BindView(R.id.rl_2_button)
    RelativeLayout rl2Button;
    @BindView(R.id.rl_3_button)
    RelativeLayout rl3Button;
    @BindView(R.id.rl_4_button)
    RelativeLayout rl4Button;
    @BindView(R.id.rl_5_button)
    RelativeLayout rl5Button;
    @BindView(R.id.rl_6_button)
    RelativeLayout rl6Button;
    @BindView(R.id.rl_7_button)
    RelativeLayout rl7Button;
    @BindView(R.id.rl_8_button)
    RelativeLayout rl8Button;
    @BindView(R.id.rl_9_button)
    RelativeLayout rl9Button;
    @BindView(R.id.rl_0_button)
    RelativeLayout rl0Button;
    @BindView(R.id.rl_channel_reduce_button)
    RelativeLayout rlChannelReduceButton;
    @BindView(R.id.rl_channel_add_button)
    RelativeLayout rlChannelAddButton;
    @BindView(R.id.rl_back_button)
    RelativeLayout rlBackButton;
    @BindView(R.id.rl_home_page1_button)
    RelativeLayout rlHomePage1Button;
    @BindView(R.id.rl_menu_page1_button)
    RelativeLayout rlMenuPage1Button;
    @BindView(R.id.rl_voice_off_button)
    RelativeLayout rlVoiceOffButton;
    @BindView(R.id.rl_switch_page1_button)
    RelativeLayout rlSwitchPage1Button;
    @BindView(R.id.rl_123_page1_button)
    RelativeLayout rl123Page1Button;
    @BindView(R.id.rl_more_page1_button)
    RelativeLayout rlMorePage1Button;
    /**
     * The three page containers; every page-switch case in onViewClicked leaves exactly one of
     * them visible and the other two GONE.
     */
    @BindView(R.id.rl_tv_page_1)
    RelativeLayout rlTvPage1;
    @BindView(R.id.rl_tv_page_2)
    RelativeLayout rlTvPage2;
    @BindView(R.id.rl_tv_page_3)
    RelativeLayout rlTvPage3;
    @BindView(R.id.rl_next_button)
    RelativeLayout rlNextButton;
    @BindView(R.id.rl_previous_button)
    RelativeLayout rlPreviousButton;
    @BindView(R.id.rl_home_page2_button)
    RelativeLayout rlHomePage2Button;
    @BindView(R.id.rl_menu_page2_button)
    RelativeLayout rlMenuPage2Button;
    @BindView(R.id.rl_hide_page2_button)
    RelativeLayout rlHidePage2Button;
    @BindView(R.id.rl_more_page2_button)
    RelativeLayout rlMorePage2Button;
    @BindView(R.id.rl_hide_page3_button)
    RelativeLayout rlHidePage3Button;
    @BindView(R.id.rl_switch_page2_button)
    RelativeLayout rlSwitchPage2Button;
    @BindView(R.id.rl_123_page3_button)
    RelativeLayout rl123Page3Button;
    @BindView(R.id.page3_rl_1)
    RelativeLayout page3Rl1;
    @BindView(R.id.page3_rl_2)
    RelativeLayout page3Rl2;
    @BindView(R.id.page3_rl_3)
    RelativeLayout page3Rl3;
    @BindView(R.id.page2_rl_1)
    RelativeLayout page2Rl1;
    @BindView(R.id.page2_rl_2)
    RelativeLayout page2Rl2;
    @BindView(R.id.page2_rl_4)
    RelativeLayout page2Rl4;
    @BindView(R.id.page2_rl_3)
    RelativeLayout page2Rl3;

    /**
     * Filled from the intent extras in getBundleExtras. type and version go into every JSON
     * payload; controlDeviceId picks the learned keys and is the id used to delete the remote and
     * to save keys.
     */
    private String type, version, controlDeviceId;
    private InfraredExclusiveDialog infraredExclusiveDialog;//遥控专属弹框
    private InfraredStudyDialog studyDialog;//学习开始弹框
    private AddFamilyDialog setNameDialog;//学习成功设置名称弹框
    private HintDialog hintDialog;//删除学习的提示弹框
    private LoadingHintDialog loadingHintDialog;//加载弹框
    /**
     * Supplies homeDeviceId and the endpoint for every controlDevice call, the deviceId compared
     * against incoming events, and the controlDeviceList searched in initView.
     */
    private DeviceVO deviceVO;
    @BindView(R.id.recycle)
    RecyclerView recyclerView;
    private GridLayoutManager gridLayoutManager;
    private AirConditionStudyAdapter adapter;
    private List<Integer> integers;
    /**
     * Outside study mode this is the list the grid shows; it stays null when no control device
     * entry matched controlDeviceId.
     */
    private List<DeviceVO.ControlDeviceBean.StudyKeyBean> chooseStudyKeys;//选中的学习码
    /**
     * Built only by openStudy: a copy of chooseStudyKeys with one blank placeholder appended at
     * the end.
     */
    private List<DeviceVO.ControlDeviceBean.StudyKeyBean> studyKeyBeanList;


    /**
     * With type T and version V this formats to {"device_name":"T","version":"V"}, with no key
     * code; changeLibrary is its only user.
     */
    private String matchValue = "{\"device_name\":\"%s\",\"version\":\"%s\"}"; //匹配or切换库时的数据格式
    /**
     * Arguments fill device_name, version and keycode in that order; getTvFunid, controlStudy and
     * sendStudy all format it the same way.
     */
    private String defaultControlUrl = "{\"device_name\":\"%s\",\"version\":\"%s\",\"keycode\":\"%s\"}";//默认控制时的数据格式

    /**
     * Reads the device fields by key. getString returns null for a missing key, and initView then
     * depends on controlDeviceId and deviceVO being present.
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
    public int getContentViewResId() {
        return R.layout.activity_tv_box;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    /**
     * Unregisters the EventBus subscription made in initView, so no further events reach this
     * activity once it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销订阅事件
        EventBusUtil.unRegister(this);
    }

    /**
     * Registers with EventBus first, so replies to requests sent from this screen can reach
     * onBaseMessageEvent. It then wires the edit toggle, loads the learned keys and builds the
     * grid.
     */
    @Override
    public void initView() {
        super.initView();
        //注册订阅事件
        EventBusUtil.register(this);
        topBar.setToolBarTitle(R.string.tv_box);
        topBar.setRightText(mContext.getString(R.string.edit));
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The right text acts as the mode flag. Equal to edit means normal mode, so the
                // menu opens. Any other text, which openStudy sets, means study mode, and this tap
                // leaves it.
                if (topBar.getRightText().equals(mContext.getString(R.string.edit))) {
                    // The menu dialog is built once and reused. Each button runs its action and
                    // then the menu is dismissed, whichever id was clicked.
                    if (infraredExclusiveDialog == null) {
                        infraredExclusiveDialog = new InfraredExclusiveDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.btn_study:
                                        openStudy();
                                        break;
                                    case R.id.btn_delete:
                                        deleteRemote();
                                        break;
                                    case R.id.btn_change_library:
                                        changeLibrary();
                                        break;
                                }
                                infraredExclusiveDialog.dismiss();
                            }
                        }, true);
                    }
                    infraredExclusiveDialog.show();
                } else {
                    // Leaving study mode keeps the keys saved or deleted meanwhile and drops the
                    // trailing placeholder.
                    topBar.setRightText(mContext.getString(R.string.edit));
                    adapter.setOpenStudy(false);
                    chooseStudyKeys = new ArrayList<>(studyKeyBeanList.subList(0, studyKeyBeanList.size() - 1));
                    adapter.setNewData(chooseStudyKeys);
                }
            }
        });

        // Takes the studyKeys of the entry whose controlDeviceId matches. With several matches the
        // last one wins; with none, chooseStudyKeys keeps its earlier value, which is null on
        // first load.
        for (int i = 0; i < deviceVO.controlDeviceList.size(); i++) {
            if (controlDeviceId.equals(deviceVO.controlDeviceList.get(i).controlDeviceId)) {
                // This assigns a reference, not a copy, so chooseStudyKeys shares the list object
                // held by deviceVO until leaving study mode replaces it with a new list.
                chooseStudyKeys = deviceVO.controlDeviceList.get(i).studyKeys;
            }
        }
        // Learned keys are laid out in three columns.
        gridLayoutManager = new GridLayoutManager(mContext, 3);
        adapter = new AirConditionStudyAdapter(chooseStudyKeys);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The item is read from whatever list the adapter shows at that moment, so one
                // position refers to different lists in and out of study mode.
                DeviceVO.ControlDeviceBean.StudyKeyBean infraredStudyBean = (DeviceVO.ControlDeviceBean.StudyKeyBean) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.item_rl:
                        /**
                         * 默认控制
                         */
                        controlStudy(Integer.parseInt(infraredStudyBean.studyKeyCode));
                        break;
                    // A new study dialog is created on every tap; the study result arrives later
                    // through onBaseMessageEvent, which dismisses it, as a failed request does.
                    case R.id.item_study_add:
                        /**
                         * 进入学习
                         */
                        studyDialog = new InfraredStudyDialog(mContext);
                        studyDialog.show();
                        // Must follow the assignment above. sendStudy hands the current
                        // studyDialog to its consumers, and onBaseMessageEvent handles study
                        // results only while studyDialog is non-null.
                        sendStudy();
                        break;
                    case R.id.item_study_less:
                        /**
                         * 删除学习
                         */
                        hintDialog = new HintDialog(mContext, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                switch (v.getId()) {
                                    case R.id.tv_confirm:
                                        deleteStudy(infraredStudyBean, position);
                                        break;
                                    case R.id.tv_cancle:
                                        hintDialog.dismiss();
                                        break;
                                }
                            }
                        }, "", mContext.getString(R.string.delete_study_hint));
                        hintDialog.show();
                        break;
                }
            }
        });
    }

    /**
     * 删除遥控
     */
    private void deleteRemote() {
        // Deletes the whole remote by controlDeviceId. On success the activity finishes; on error
        // ErrorConsumer takes the failure and the screen stays open.
        App.getApiService().deleteInfrared(controlDeviceId).compose(RxUtil.<Object>applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object obj) {
                finish();
            }
        }, new ErrorConsumer());
    }

    /**
     * 切换库
     */
    private void changeLibrary() {
        // Created on first use and then reused; onBaseMessageEvent dismisses this same instance
        // when a code_group_match value arrives.
        if (loadingHintDialog == null) {
            loadingHintDialog = new LoadingHintDialog(mContext);
        }
        // The HTTP success below does nothing; this dialog is closed when a code_group_match
        // result arrives in onBaseMessageEvent, or when the request fails.
        loadingHintDialog.show(mContext.getString(R.string.change_library_ing), null, 0);
        // Sends the property code_group_match with the filled matchValue. As in every
        // controlDevice call here, only the first entry of deviceEndpoints is addressed.
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, "code_group_match", String.format(matchValue, type, version)).compose(RxUtil.<Object>applyObservableAsync()).subscribe(new ResponseConsumer(loadingHintDialog) {
            @Override
            public void onSuccess(Object obj) {
            }
        }, new ErrorConsumer(loadingHintDialog));
    }

    /**
     * 开始学习
     */
    private void sendStudy() {
        int key_code = studyCodeCompile(); //编码
        // Sent as the INFRARED_STUDY property. The success callback is empty because the outcome
        // arrives as a code_group_study value in onBaseMessageEvent.
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.INFRARED_STUDY.getValue(), String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(key_code))).compose(RxUtil.<Object>applyObservableAsync()).subscribe(new ResponseConsumer(studyDialog) {
            @Override
            public void onSuccess(Object obj) {
            }
        }, new ErrorConsumer(studyDialog));
    }

    /**
     * 学习控制
     */
    private void controlStudy(int order) {
        // Builds the same request as getTvFunid: INFRARED_CONTROL, with the code passed through
        // CommonUtils.InfraredHexToString before it is formatted into defaultControlUrl.
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.INFRARED_CONTROL.getValue(), String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(order))).compose(RxUtil.<Object>applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object obj) {
            }
        }, new ErrorConsumer());
    }

    /**
     * 删除学习
     */
    private void deleteStudy(DeviceVO.ControlDeviceBean.StudyKeyBean infraredStudyBean, int position) {
        // Deletes the key on the server by studyKeyId. Only after success is the hint closed and
        // the row removed at the position captured when the dialog was built.
        App.getApiService().deleteInfraredStudy(infraredStudyBean.studyKeyId).compose(RxUtil.<Object>applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object obj) {
                hintDialog.dismiss();
                // Removal is by position, so it depends on the shown list not having changed
                // between the tap and the server reply.
                adapter.remove(position);
            }
        }, new ErrorConsumer());
    }

    /**
     * 开启学习
     */
    private void openStudy() {
        // Setting the right text to complete_txt turns study mode on, as checked by the edit
        // toggle and by the page-3 hide button.
        topBar.setRightText(mContext.getString(R.string.complete_txt));
        // A fresh copy is built so the placeholder below never enters chooseStudyKeys.
        studyKeyBeanList = new ArrayList<>();
        DeviceVO.ControlDeviceBean.StudyKeyBean studyKeyBean = new DeviceVO.ControlDeviceBean.StudyKeyBean();
        // A null or empty chooseStudyKeys adds nothing, so with zero learned keys the list holds
        // only the placeholder.
        if (chooseStudyKeys != null && chooseStudyKeys.size() > 0) {
            studyKeyBeanList.addAll(chooseStudyKeys);
        }
        // Adding at index size appends, so the blank StudyKeyBean ends up last. saveStudy inserts
        // before it, and the leave-study branch drops it as the last element.
        studyKeyBeanList.add(studyKeyBeanList.size(), studyKeyBean);
        adapter.setNewData(studyKeyBeanList);
        adapter.setOpenStudy(true);
    }

    /**
     * 遥控按键点击
     */
    @OnClick({R.id.rl_video_cassette_button, R.id.rl_voice_add_button, R.id.rl_voice_reduce_button,
            R.id.rl_point_left_button, R.id.rl_point_top_button, R.id.rl_point_right_button, R.id.rl_point_bottom_button,
            R.id.rl_ok_button, R.id.rl_play_button, R.id.rl_rewind_button, R.id.rl_fast_forward_button,
            R.id.rl_pause_button, R.id.rl_stop_button, R.id.rl_1_button, R.id.rl_2_button,
            R.id.rl_3_button, R.id.rl_4_button, R.id.rl_5_button, R.id.rl_6_button,
            R.id.rl_7_button, R.id.rl_8_button, R.id.rl_9_button, R.id.rl_0_button,
            R.id.rl_channel_reduce_button, R.id.rl_channel_add_button, R.id.rl_back_button,
            R.id.rl_home_page1_button, R.id.rl_menu_page1_button, R.id.rl_voice_off_button,
            R.id.rl_switch_page1_button, R.id.rl_123_page1_button, R.id.rl_more_page1_button,
            R.id.rl_next_button, R.id.rl_previous_button,
            R.id.rl_home_page2_button, R.id.rl_menu_page2_button, R.id.rl_hide_page2_button, R.id.rl_more_page2_button, R.id.rl_hide_page3_button, R.id.rl_switch_page2_button, R.id.rl_123_page3_button})
    public void onViewClicked(View view) {
        // Each key case sends one fixed code through getTvFunid. The 123, more and hide cases send
        // nothing and only change which of the three pages is visible.
        switch (view.getId()) {
            case R.id.rl_video_cassette_button:
                getTvFunid(29);
                break;
            case R.id.rl_voice_add_button:
                getTvFunid(17);
                break;
            case R.id.rl_voice_reduce_button:
                getTvFunid(18);
                break;
            case R.id.rl_point_left_button:
                getTvFunid(21);
                break;
            case R.id.rl_point_top_button:
                getTvFunid(19);
                break;
            case R.id.rl_point_right_button:
                getTvFunid(22);
                break;
            case R.id.rl_point_bottom_button:
                getTvFunid(20);
                break;
            case R.id.rl_ok_button:
                getTvFunid(23);
                break;
            case R.id.rl_play_button:
                getTvFunid(27);
                break;
            case R.id.rl_rewind_button:
                getTvFunid(26);
                break;
            case R.id.rl_fast_forward_button:
                getTvFunid(28);
                break;
            case R.id.rl_pause_button:
                getTvFunid(30);
                break;
            case R.id.rl_stop_button:
                getTvFunid(31);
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
            case R.id.rl_0_button:
                getTvFunid(12);
                break;
            case R.id.rl_channel_reduce_button:
                getTvFunid(25);
                break;
            case R.id.rl_channel_add_button:
                getTvFunid(24);
                break;
            case R.id.rl_back_button:
                getTvFunid(13);
                break;
            // Both home buttons send 14, both menu buttons send 16 and both switch buttons send 1,
            // so the copies of a key on different pages behave the same.
            case R.id.rl_home_page1_button:
                getTvFunid(14);
                break;
            case R.id.rl_home_page2_button:
                getTvFunid(14);
                break;
            case R.id.rl_menu_page1_button:
                getTvFunid(16);
                break;
            case R.id.rl_menu_page2_button:
                getTvFunid(16);
                break;
            case R.id.rl_voice_off_button:
                getTvFunid(15);
                break;
            case R.id.rl_switch_page1_button:
                getTvFunid(1);
                break;
            case R.id.rl_switch_page2_button:
                getTvFunid(1);
                break;
            // The 123 buttons on pages 1 and 3 both show page 2, the more buttons on pages 1 and 2
            // both show page 3, and hide on page 2 returns to page 1.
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
            case R.id.rl_hide_page2_button:
                rlTvPage1.setVisibility(View.VISIBLE);
                rlTvPage2.setVisibility(View.GONE);
                rlTvPage3.setVisibility(View.GONE);
                break;
            case R.id.rl_hide_page3_button:
                // Hiding page 3 is ignored while study mode is on (the right text is not edit), so
                // page 3 stays in view until study mode is left.
                if (topBar.getRightText().equals(mContext.getString(R.string.edit))) {
                    rlTvPage1.setVisibility(View.VISIBLE);
                    rlTvPage2.setVisibility(View.GONE);
                    rlTvPage3.setVisibility(View.GONE);
                }
                break;
            // Next and previous reuse the codes of channel add and channel reduce, 24 and 25.
            case R.id.rl_next_button:
                getTvFunid(24);
                break;
            case R.id.rl_previous_button:
                getTvFunid(25);
                break;
        }
    }

    /**
     * Sends one key press. The code is converted by CommonUtils.InfraredHexToString, formatted
     * with type and version into defaultControlUrl and posted as INFRARED_CONTROL; success needs
     * no UI change.
     */
    private void getTvFunid(int order) {
        App.getApiService().controlDevice(deviceVO.homeDeviceId, deviceVO.deviceEndpoints.get(0).endpoint, DeviceProperty.INFRARED_CONTROL.getValue(), String.format(defaultControlUrl, type, version, CommonUtils.InfraredHexToString(order))).compose(RxUtil.<Object>applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object obj) {
            }
        }, new ErrorConsumer());
    }


    /**
     * Delivered on the main thread, so dialogs and toasts can be touched directly here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBaseMessageEvent(BaseEventBusBean baseEventBusBean) {
        // Only event code 10105 is handled; any other code falls through and is ignored.
        switch (baseEventBusBean.getEventCode()) {
            case 10105:
                ChangeDevices changeDevices = (ChangeDevices) baseEventBusBean.getData();
                // Accepts the event only if it is an ACK, lists at least one changed device, and
                // that first device's deviceId equals deviceVO.deviceId. Only that first device
                // and its first endpoint are read.
                if (changeDevices != null && MqttMsgType.ACK.getType().equals(changeDevices.msgType) && changeDevices.changeHomeDevices != null && changeDevices.changeHomeDevices.size() > 0 && deviceVO.deviceId.equals(changeDevices.changeHomeDevices.get(0).deviceId)) {
                    List<DeviceVO.DeviceEndpointsBean.ProductFunctionsBean> properties = changeDevices.changeHomeDevices.get(0).deviceEndpoints.get(0).productFunctions;
                    for (int i = 0; i < properties.size(); i++) {
                        // A code_group_study value is handled only if a study dialog has been
                        // created at some point and the value is not empty.
                        if (studyDialog != null && properties.get(i).identifier.equals("code_group_study") && !TextUtils.isEmpty(properties.get(i).value)) {
                            String result = properties.get(i).value;
                            // Every backslash is stripped before Gson parses the value, so an
                            // escaped value such as {\"a\":\"b\"} becomes {"a":"b"}.
                            InfraredStudyBean infraredStudyBean = new Gson().fromJson(result.replace("\\", ""), InfraredStudyBean.class);
                            // Result 00 closes the study dialog and opens the naming step; 01 and
                            // 02 close it and show a toast. Any other result leaves the dialog
                            // open.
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
                        // A code_group_match value is handled in either mode. Result 00 shows
                        // match_success and anything else shows match_error; both branches close
                        // the loading dialog opened by changeLibrary.
                        if (properties.get(i).identifier.equals("code_group_match") && !TextUtils.isEmpty(properties.get(i).value)) {
                            String result = properties.get(i).value;
                            InfraredResultBean infraredResultBean = new Gson().fromJson(result.replace("\\", ""), InfraredResultBean.class);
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
                break;
        }
    }

    /**
     * 学习成功
     */
    private void studySuccess() {
        // Rebuilt after each close, so the suggested name "customize" + item count follows the
        // current list. For example, two keys plus the placeholder give a count of 3.
        if (setNameDialog == null) {
            setNameDialog = new AddFamilyDialog(mContext, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    switch (v.getId()) {
                        case R.id.tv_confirm:
                            // Confirm saves the key under the typed name and cancel only closes.
                            // In both cases the dialog is dismissed and dropped, so the next
                            // success builds a new one.
                            saveStudy(setNameDialog.getInputText());
                            break;
                        case R.id.tv_cancle:
                            break;
                    }
                    setNameDialog.dismiss();
                    setNameDialog = null;
                }
            }, mContext.getString(R.string.customize) + adapter.getItemCount(), mContext.getString(R.string.set_name));
        }
        setNameDialog.show();
    }

    /**
     * 保存学习
     */
    private void saveStudy(String studyKeyName) {
        // Recomputes the code rather than keeping the one from sendStudy. It is sent as a plain
        // decimal string through String.valueOf, so 51 becomes "51".
        int key_code = studyCodeCompile(); //编码
        App.getApiService().saveInfraredStudy(controlDeviceId, studyKeyName, String.valueOf(key_code)).compose(RxUtil.<DeviceVO.ControlDeviceBean.StudyKeyBean>applyObservableAsync()).subscribe(new ResponseConsumer<DeviceVO.ControlDeviceBean.StudyKeyBean>() {
            @Override
            public void onSuccess(DeviceVO.ControlDeviceBean.StudyKeyBean data) {
                // Inserts at size - 1, just before the placeholder: [k1, blank] becomes [k1, new,
                // blank].
                studyKeyBeanList.add(studyKeyBeanList.size() - 1, data);
                if (chooseStudyKeys == null) {
                    chooseStudyKeys = new ArrayList<>();
                }
                chooseStudyKeys.add(data);
                // Passing the updated list again makes the grid redraw with the new key included.
                adapter.setNewData(studyKeyBeanList);
            }
        }, new ErrorConsumer());
    }

    /**
     * 学习码逻辑
     */
    private int studyCodeCompile() {
        // This value is returned when there are no learned keys.
        int studyCode = 44;
        // Each studyKeyCode is parsed with Integer.valueOf, so every stored code must be a decimal
        // int or the call throws NumberFormatException.
        if (chooseStudyKeys != null && chooseStudyKeys.size() != 0) {
            integers = new ArrayList<>();
            for (int i = 0; i < chooseStudyKeys.size(); i++) {
                integers.add(Integer.valueOf(chooseStudyKeys.get(i).studyKeyCode));
            }
            // The next code is the highest stored code plus one: codes "45" and "50" give 51.
            // Duplicate codes make no difference because only the maximum is used.
            studyCode = Collections.max(integers) + 1;
        }
        return studyCode;
    }


}
