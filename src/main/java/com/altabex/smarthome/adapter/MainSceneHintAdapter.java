/*
 * Lists the devices of a scene, each with its icon, its nickname and a short localized summary of
 * the action the scene performs on it. convert fills the icon and name, blanks the summary view,
 * then hands off to setDeviceRight. setDeviceRight validates the item, maps its deviceType string
 * to a DeviceType and builds the summary from the first task value of the device's endpoints.
 * Invalid or unknown items raise a short toast while being bound and keep an empty summary.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.glide.GlideUtil;

import java.util.List;

public class MainSceneHintAdapter extends BaseQuickAdapter<SceneListBean.SceneTaskDeavicesBean, BaseViewHolder> {

    public MainSceneHintAdapter(@Nullable List<SceneListBean.SceneTaskDeavicesBean> data) {
        super(R.layout.item_dialog_main_scene, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SceneListBean.SceneTaskDeavicesBean item) {
        ImageView imageView = helper.getView(R.id.iv);
        GlideUtil.load(mContext, imageView, item.iconPath);

        helper.setText(R.id.tv_name, item.deviceNick);

        TextView tvBody = helper.getView(R.id.tv_body);
        // tvBody is cleared first and only written again when setDeviceRight reaches its end. On an
        // early return the view stays empty.
        tvBody.setText("");
        setDeviceRight(item.deviceType,item,tvBody);
    }

    /**
     * Requires at least one endpoint, and the first endpoint's sceneTasks must be non-empty.
     * Otherwise it toasts the parameter error string followed by the raw type string and returns.
     * Types not named in the switch below skip every case and set an empty summary.
     */
    private void setDeviceRight(String deviceType, SceneListBean.SceneTaskDeavicesBean item, TextView tvBody) {
        if (item == null || item.taskEndpoints == null || item.taskEndpoints.isEmpty()
                || item.taskEndpoints.get(0).sceneTasks == null || item.taskEndpoints.get(0).sceneTasks.isEmpty()) {
            ToastUtils.showShort(mContext.getString(R.string.parameter_error) + deviceType);
            return;
        }
        DeviceType type = DeviceVoUtils.getDeviceType(deviceType);
        if (type == null) {
            ToastUtils.showShort(mContext.getString(R.string.unknown_device) + deviceType);
            return;
        }
        String body = "";
        switch (type) {
            case ON_OFF_SWITCH:
            case WINDOW_COVERING:
            case CURTAIN_MOTOR:
                body = "";
                // Multi-endpoint devices get one word per endpoint that has tasks, joined by
                // commas. Endpoints with null or empty task lists are skipped and add no
                // separator. For example, three endpoints whose first values match OFF, have no
                // tasks, and match ON give the off and on strings separated by one comma.
                for (int i = 0; i < item.taskEndpoints.size(); i++) {
                    if (item.taskEndpoints.get(i).sceneTasks != null && !item.taskEndpoints.get(i).sceneTasks.isEmpty()) {
                        if (!body.isEmpty()) {
                            body = body + ",";
                        }
                        body += Operation.OFF.getValue().equals(
                                item.taskEndpoints.get(i).sceneTasks.get(0).value) ?
                                mContext.getString(R.string.off) :
                                (Operation.ON.getValue().equals(item.taskEndpoints.get(i).sceneTasks.get(0).value)) ?
                                        mContext.getString(R.string.on) :
                                        mContext.getString(R.string.no_operation);
                    }
                }
                break;


            case RGB_LAMP:
            case SMART_PLUG:
            case MAINS_POWER_OUTLET:
            case DIMMER_SWITCH:
                // Only the first endpoint's first task counts here, and any value other than the
                // ON operation value is shown as off.
                body = Operation.ON.getValue().equals(
                        item.taskEndpoints.get(0).sceneTasks.get(0).value) ?
                        mContext.getString(R.string.on) :
                        mContext.getString(R.string.off);
                break;

            case SIREN:
                body = Operation.ON.getValue().equals(
                        item.taskEndpoints.get(0).sceneTasks.get(0).value) ?
                        mContext.getString(R.string.start_alarm) :
                        mContext.getString(R.string.close_alarm);
                break;

            case NEW_WIND_PANEL:
                // A value matching none of the four fan operations leaves body empty.
                if (Operation.OFF.getValue().equals(item.taskEndpoints.get(0).sceneTasks.get(0).value)) {
                    body = mContext.getString(R.string.off);
                } else if (Operation.HIGH.getValue().equals(item.taskEndpoints.get(0).sceneTasks.get(0).value)) {
                    body = mContext.getString(R.string.high);
                } else if (Operation.MEDIUM.getValue().equals(item.taskEndpoints.get(0).sceneTasks.get(0).value)) {
                    body = mContext.getString(R.string.medium);
                } else if (Operation.LOW.getValue().equals(item.taskEndpoints.get(0).sceneTasks.get(0).value)) {
                    body = mContext.getString(R.string.low);
                }
                break;
        }
        tvBody.setText(body);
    }
}
