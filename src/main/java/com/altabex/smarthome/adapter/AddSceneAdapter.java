/*
 * Binds the rows of a scene-editing list: a title header, timing, condition, device-task and
 * scene-task rows, and a footer add button, each chosen by its item type. convert casts each item
 * to the bean that matches its type and fills in the title, icon and a right-hand summary. The
 * condition and device summaries are built by setConditionRight and setDeviceRight from the device
 * type and the first endpoint's values. onBindViewHolder runs the base binding, then registers
 * clickable child ids so the adapter's child-click listener receives taps. Bad or unknown device
 * data is reported by a short toast and leaves the summary empty.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.bean.AddSceneFootBean;
import com.altabex.smarthome.bean.AddSceneHeadBean;
import com.altabex.smarthome.bean.SceneListBean;
import com.altabex.smarthome.enums.DeviceType;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.utils.SceneUtil;
import com.altabex.smarthome.utils.UIUtil;

import java.util.List;

public class AddSceneAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * Item type codes. convert casts each item to the bean class tied to its code, and any code
     * other than 1 to 5 falls through to the footer cast, so getItemType must agree with the
     * item's class.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_TIMING = 2;
    public static final int TYPE_CONDITION = 3;
    public static final int TYPE_DEVICE = 4;
    public static final int TYPE_SCENE = 5;
    public static final int TYPE_FOOT_ADD = 6;

    public AddSceneAdapter(@Nullable List<MultiItemEntity> data) {
        super(data);
        // Timing, condition, device and scene rows share one layout, so they share the ids
        // tv_title, tv_right and iv_left_icon that convert fills. The header and footer use their
        // own layouts.
        addItemType(TYPE_HEADER, R.layout.item_add_scene_head);
        addItemType(TYPE_TIMING, R.layout.item_add_scene_item);
        addItemType(TYPE_CONDITION, R.layout.item_add_scene_item);
        addItemType(TYPE_DEVICE, R.layout.item_add_scene_item);
        addItemType(TYPE_SCENE, R.layout.item_add_scene_item);
        addItemType(TYPE_FOOT_ADD, R.layout.item_add_scene_foot_bottom_circle);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The adapter position also counts header views added to the adapter. Subtracting
        // getHeaderLayoutCount turns it into an index into the data list; with one header view,
        // position 1 maps to item 0.
        MultiItemEntity item = getItem(position -getHeaderLayoutCount());
        // Only the four content row types get tap targets, one on the row body and one on its
        // delete view.
        if (item.getItemType() != TYPE_HEADER && item.getItemType() != TYPE_FOOT_ADD) {
            //给条目布局添加点击事件(TYPE_HEADER类型是Header布局不参与点击，不需要添加点击事件)
            holder.addOnClickListener(R.id.rl_content);
            //给条目中的子控件添加点击事件
            holder.addOnClickListener(R.id.tv_delete);
        }

        // For the footer, ll_click is the only registered tap target.
        if (item.getItemType() == TYPE_FOOT_ADD){
            holder.addOnClickListener(R.id.ll_click);
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, MultiItemEntity item) {
        // Each branch casts to the bean class of its type, so an item whose type code and class
        // disagree throws ClassCastException.
        if (item.getItemType() == TYPE_HEADER) {
            AddSceneHeadBean headerBean= (AddSceneHeadBean) item;
            holder.setText(R.id.tv_title, headerBean.title);

        } else if (item.getItemType() == TYPE_TIMING) {
            //定时
            SceneListBean.SceneScheduleBean bean = (SceneListBean.SceneScheduleBean) item;
            holder.setText(R.id.tv_title, UIUtil.getString(R.string.timing_task));
            // tv_right shows the time and repetition only when both the repetition text and
            // scheOpTime are non-empty. Otherwise it is cleared.
            String showRepetition = SceneUtil.getRepetitionText(bean.scheRepeat, bean.scheFavWeekday);
            //执行时间转换计算
            if (!TextUtils.isEmpty(showRepetition) && !TextUtils.isEmpty(bean.scheOpTime)) {
                // Trace: "08:30:00" starts with "0", so substring(1, 5) gives "8:30". "18:30:00"
                // takes substring(0, 5), giving "18:30". In both cases a space and the repetition
                // text follow, and the time needs at least five characters.
                if (bean.scheOpTime.startsWith("0")) {
                    holder.setText(R.id.tv_right, bean.scheOpTime.substring(1, 5) + " " + showRepetition);
                } else {
                    holder.setText(R.id.tv_right,bean.scheOpTime.substring(0, 5) + " " + showRepetition);
                }
            } else {
                holder.setText(R.id.tv_right, "");
            }
            holder.setImageResource(R.id.iv_left_icon, R.drawable.icon_timing);
        } else if(item.getItemType() == TYPE_CONDITION){
            //条件
            SceneListBean.SceneConditionInfosBean bean = (SceneListBean.SceneConditionInfosBean) item;
            holder.setText(R.id.tv_title, bean.deviceNick);
            GlideUtil.loadIcon(this.mContext, (ImageView) holder.getView(R.id.iv_left_icon), bean.iconPath);
            setConditionRight(bean.deviceType, bean, (TextView) holder.getView(R.id.tv_right));
        }else if(item.getItemType() == TYPE_DEVICE){
            //设备
            SceneListBean.SceneTaskDeavicesBean bean = (SceneListBean.SceneTaskDeavicesBean) item;
            holder.setText(R.id.tv_title, bean.deviceNick);
            GlideUtil.loadIcon(this.mContext, (ImageView) holder.getView(R.id.iv_left_icon), bean.iconPath);
            setDeviceRight(bean.deviceType, bean, (TextView) holder.getView(R.id.tv_right));
        }else if(item.getItemType() == TYPE_SCENE){
            //场景
            SceneListBean.SceneTaskSecensBean bean = (SceneListBean.SceneTaskSecensBean) item;
            holder.setText(R.id.tv_title, bean.deviceNick);
            GlideUtil.loadIcon(this.mContext, (ImageView) holder.getView(R.id.iv_left_icon), bean.iconPath);
            String showRight = "";
            // A scene row of deviceType "1" always reads as execute_scene. For any other type,
            // start_scene is shown when the value equals ON's value, and stop_scene for every
            // other value, null included.
            if ("1".equals(bean.deviceType)) {
                showRight = mContext.getString(R.string.execute_scene);
            } else {
                showRight = Operation.ON.getValue().equals(bean.value) ? mContext.getString(R.string.start_scene) : mContext.getString(R.string.stop_scene);
            }
            holder.setText(R.id.tv_right, showRight);
        } else {
            // Every remaining type, the footer included, is treated as an AddSceneFootBean and
            // shows only its title.
            AddSceneFootBean footBean= (AddSceneFootBean) item;
            holder.setText(R.id.tv_title, footBean.title);
        }
    }

    /**
     * 设置设备右则功能文本
     */
    private void setDeviceRight(String deviceType, SceneListBean.SceneTaskDeavicesBean bean, TextView view) {
        // Rows are recycled, so without this clear every early return below would leave the
        // previous row's summary on screen.
        view.setText("");
        // Non-device tasks are labelled from taskType alone and return before the endpoint checks
        // and device-type lookup. For auto_scene, a value that is neither OFF nor ON leaves the
        // text empty.
        if ("time_delay".equals(bean.taskType)) {
            //延时
            view.setText(bean.value);
            return;
        }else if("message_send".equals(bean.taskType)){
            view.setText(mContext.getString(R.string.message_manager));
            return;
        }else if("scene".equals(bean.taskType)){
            view.setText(mContext.getString(R.string.execute));
            return;
        }else if("auto_scene".equals(bean.taskType)){
            if (Operation.OFF.getValue().equals(bean.value)) {
                view.setText(mContext.getString(R.string.disable));
            } else if (Operation.ON.getValue().equals(bean.value)) {
                view.setText(mContext.getString(R.string.enable));
            }
            return;
        }
        // Device tasks need taskEndpoints and sceneTasks on the first endpoint. Otherwise a toast
        // with deviceType appended is shown and the view text is left empty.
        if (bean == null || bean.taskEndpoints == null || bean.taskEndpoints.get(0).sceneTasks == null) {
            ToastUtils.showShort(mContext.getString(R.string.parameter_error)+deviceType);
            return;
        }
        String showRight = "";
        // An unrecognised deviceType gives null here. It is reported by toast and the text is left
        // empty.
        DeviceType deviceTypeEnum = DeviceVoUtils.getDeviceType(deviceType);
        if (deviceTypeEnum == null) {
            ToastUtils.showShort(mContext.getString(R.string.unknown_device)+deviceType);
            return;
        }
        //拿到设备类型
        switch (deviceTypeEnum) {
            case ON_OFF_SWITCH:
            case WINDOW_COVERING:
            case CURTAIN_MOTOR:
                // Each endpoint that has tasks adds one label, taken from its first task: OFF
                // gives off, ON gives on, STOP gives pause, and anything else gives no_operation.
                // Endpoints with null sceneTasks are skipped. Example: two endpoints holding OFF
                // then ON give the off string, a comma, then the on string.
                for (int i = 0; i < bean.taskEndpoints.size(); i++) {
                    if (bean.taskEndpoints.get(i).sceneTasks != null) {
                        showRight += Operation.OFF.getValue().equals(bean.taskEndpoints.get(i).sceneTasks.get(0).value) ?
                                mContext.getString(R.string.off) : Operation.ON.getValue().equals(bean.taskEndpoints.get(i).sceneTasks.get(0).value) ?
                                mContext.getString(R.string.on) : Operation.STOP.getValue().equals(bean.taskEndpoints.get(i).sceneTasks.get(0).value) ? mContext.getString(R.string.pause) : mContext.getString(R.string.no_operation);
                        if (i != bean.taskEndpoints.size() - 1) showRight += ",";
                    }
                }
                break;
            //单路开关
            case RGB_LAMP:
            case SMART_PLUG:
            case MAINS_POWER_OUTLET:
            case DIMMER_SWITCH:
                // These single-output devices show on for an ON value and off for every other
                // value.
                showRight = Operation.ON.getValue().equals(bean.taskEndpoints.get(0).sceneTasks.get(0).value) ? mContext.getString(R.string.on) : mContext.getString(R.string.off);
                break;
            case SIREN:
                showRight = Operation.ON.getValue().equals(bean.taskEndpoints.get(0).sceneTasks.get(0).value) ? mContext.getString(R.string.start_alarm) : mContext.getString(R.string.close_alarm);
                break;
            // A value matching none of OFF, HIGH, MEDIUM or LOW leaves the text empty.
            case NEW_WIND_PANEL:
                if (Operation.OFF.getValue().equals(bean.taskEndpoints.get(0).sceneTasks.get(0).value)) {
                    showRight = mContext.getString(R.string.off);
                } else if (Operation.HIGH.getValue().equals(bean.taskEndpoints.get(0).sceneTasks.get(0).value)) {
                    showRight = mContext.getString(R.string.high);
                } else if (Operation.MEDIUM.getValue().equals(bean.taskEndpoints.get(0).sceneTasks.get(0).value)) {
                    showRight = mContext.getString(R.string.medium);
                } else if (Operation.LOW.getValue().equals(bean.taskEndpoints.get(0).sceneTasks.get(0).value)) {
                    showRight = mContext.getString(R.string.low);
                }
                break;
        }
        // Device types missing from the switch leave showRight empty, so the view ends up blank.
        view.setText(showRight);
    }

    /**
     * 设置右则条件条件文本
     */
    private void setConditionRight(String deviceType, SceneListBean.SceneConditionInfosBean bean, TextView view) {
        // Cleared first for the same recycling reason as in setDeviceRight, because of the early
        // returns below.
        view.setText("");
        // Conditions need conditionEndpoints and sceneConditions on the first endpoint. Otherwise
        // a toast with deviceType appended is shown and the text is left empty.
        if (bean == null || bean.conditionEndpoints == null || bean.conditionEndpoints.get(0).sceneConditions == null) {
            ToastUtils.showShort(mContext.getString(R.string.parameter_error)+deviceType);
            return;
        }
        String showRight = "";
        DeviceType deviceTypeEnum = DeviceVoUtils.getDeviceType(deviceType);
        if (deviceTypeEnum == null) {
            ToastUtils.showShort(mContext.getString(R.string.unknown_device)+deviceType);
            return;
        }
        //拿到设备类型
        switch (deviceTypeEnum) {
            //温湿度传感器
            case TEMPERATURE_AND_HUMIDITY_SENSOR:
                // Each condition with a non-empty value adds one entry of the form label,
                // comparison, value, unit, with a comma in front when text is already present.
                // Empty values add nothing. Any property other than "temperature" is shown as
                // humidity, and any operator other than ">" reads as less_than. Example:
                // temperature ">" "30" then humidity "<" "40" gives the temperature entry with
                // more_than and 30, a comma, then the humidity entry with less_than, 40 and "%".
                List<SceneListBean.SceneConditionInfosBean.ConditionEndpointsBean.SceneConditionsBean> conditionTemperature = bean.conditionEndpoints.get(0).sceneConditions;
                for (int i = 0; i < conditionTemperature.size(); i++) {
                    if (!TextUtils.isEmpty(conditionTemperature.get(i).value)) {
                        if (!TextUtils.isEmpty(showRight)) showRight += ",";
                    }
                    if ("temperature".equals(conditionTemperature.get(i).property)) {
                        if (!TextUtils.isEmpty(conditionTemperature.get(i).value)) {
                            String tem = ">".equals(conditionTemperature.get(i).operator) ? mContext.getString(R.string.more_than) : mContext.getString(R.string.less_than);
                            showRight += mContext.getString(R.string.temperature) + "\uff1a" + tem + conditionTemperature.get(i).value + "\u2103";
                        }
                    } else {
                        if (!TextUtils.isEmpty(conditionTemperature.get(i).value)) {
                            String humidity = ">".equals(conditionTemperature.get(i).operator) ? mContext.getString(R.string.more_than) : mContext.getString(R.string.less_than);
                            showRight += mContext.getString(R.string.humidity) + "\uff1a" + humidity + conditionTemperature.get(i).value + "%";
                        }
                    }
                }
                break;
            //紧急按钮--无线按钮
            case SOS:
                //一氧化碳报警--气体传感器
            case CARBON_SENSOR:
                //烟雾传感器
            case SMOKE_SENSOR:
                //燃气传感器
            case GAS_SENSOR:
                // These alarm-type sensors always show the an_alarm label, whatever the condition
                // value.
                showRight = mContext.getString(R.string.an_alarm);
                break;
            //水浸传感器
            case WATER_SENSOR:
                showRight = Operation.ON.getValue().equals(bean.conditionEndpoints.get(0).sceneConditions.get(0).value) ? mContext.getString(R.string.have_water) : mContext.getString(R.string.no_water);
                break;
            //红外人体检测
            case MOTION_SENSOR:
                showRight = Operation.ON.getValue().equals(bean.conditionEndpoints.get(0).sceneConditions.get(0).value) ? mContext.getString(R.string.someone) : mContext.getString(R.string.nobody);
                break;
            //干接点开关
            case CONTACTSWITCH_SENSOR:
                showRight = Operation.ON.getValue().equals(bean.conditionEndpoints.get(0).sceneConditions.get(0).value) ? mContext.getString(R.string.on) : mContext.getString(R.string.off);
                break;
            case DOOR_LOCK:
                showRight = Operation.STOP.getValue().equals(bean.conditionEndpoints.get(0).sceneConditions.get(0).value) ? mContext.getString(R.string.open_door) : mContext.getString(R.string.coercion_unlocking);
                break;
            case PM25:
                // PM2.5 and light conditions read only the first condition. ">" picks more_than
                // and any other operator less_than; the raw value and a fixed unit follow with no
                // separator, e.g. ">" with "75" gives "PM2.5", more_than, "75", then the unit.
                String pm25 = ">".equals(bean.conditionEndpoints.get(0).sceneConditions.get(0).operator) ? mContext.getString(R.string.more_than) : mContext.getString(R.string.less_than);
                showRight = "PM2.5" + pm25 + bean.conditionEndpoints.get(0).sceneConditions.get(0).value + "\u03bcg/m\u00b3";
                break;
            case LIGHT_SENSOR:
                String luminance = ">".equals(bean.conditionEndpoints.get(0).sceneConditions.get(0).operator) ? mContext.getString(R.string.more_than) : mContext.getString(R.string.less_than);
                showRight = mContext.getString(R.string.luminance) + luminance + bean.conditionEndpoints.get(0).sceneConditions.get(0).value + "Lx";
                break;
        }
        // Device types not handled above leave the text empty.
        view.setText(showRight);
    }
}
