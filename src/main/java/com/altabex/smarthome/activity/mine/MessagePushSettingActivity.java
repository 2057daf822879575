/*
 * Shows and changes whether message push is on for the user. initView disables the switch and asks
 * the server for the setting; when it arrives, the switch shows msgStatus and becomes usable. Each
 * tap then sends the new state with the loaded setting's userSettingsId, and a refused or failed
 * save flips the switch back.
 */
package com.altabex.smarthome.activity.mine;

import android.view.View;

import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.MessagePushBean;
import com.kyleduo.switchbutton.SwitchButton;

/**
 * 消息推送设置：开关状态取自 getMessagePush 的 msgStatus（"1" 开，"0" 关），切换后由 controlMessagePush 保存
 */
public class MessagePushSettingActivity extends BaseActivity {
    private SwitchButton sbMessagePush;
    /**
     * The setting as last loaded; null until getMessagePush succeeds, and setMessagePush reads its
     * userSettingsId.
     */
    private MessagePushBean pushBean;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_message_push_setting;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.message_push);
        sbMessagePush = findViewById(R.id.sb_message_push);
        // Stays off until the setting loads, so no tap reaches setMessagePush while pushBean is
        // still null; an empty answer leaves it off.
        sbMessagePush.setEnabled(false);
        sbMessagePush.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click has already toggled the switch, so isChecked is the state the user
                // asked for.
                setMessagePush(sbMessagePush.isChecked());
            }
        });
        getMessagePush();
    }

    private void getMessagePush() {
        App.getApiService().getMessagePush()
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<MessagePushBean>() {
                    @Override
                    public void onSuccess(MessagePushBean bean) {
                        if (bean == null) {
                            return;
                        }
                        pushBean = bean;
                        sbMessagePush.setCheckedImmediately("1".equals(bean.msgStatus));
                        sbMessagePush.setEnabled(true);
                    }
                }, new ErrorConsumer(R.string.get_data_failure));
    }

    private void setMessagePush(final boolean open) {
        final String status = open ? "1" : "0";
        App.getApiService().controlMessagePush(pushBean.userSettingsId, status)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<Object>() {
                    @Override
                    public void onSuccess(Object o) {
                        // Only a saved change updates the kept status.
                        pushBean.msgStatus = status;
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        super.onFailed(code, msg);
                        // Puts the switch back to the state it had before the tap.
                        sbMessagePush.setCheckedImmediately(!open);
                    }
                }, new ErrorConsumer(R.string.request_failure) {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        sbMessagePush.setCheckedImmediately(!open);
                        super.accept(throwable);
                    }
                });
    }
}
