/*
 * Shows one row per air conditioner behind a gateway, taking every row's state from a single
 * DeviceVO. setDevice stores the device and redraws the list. For each row, convert sets the name
 * from airDeviceList at the row's position, resets the row to its off look and calls setShow.
 * setShow walks the first endpoint's product functions and parses the JSON value of each relevant
 * one into AirCGvalueBean entries. It uses only the entries whose device_name equals the row
 * position passed through CommonUtils.AirConGatewayHexToString, and these set the switch, mode,
 * wind and temperature views.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.AirCGvalueBean;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.dialog.AirConGatewayDialog;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.enums.Operation;
import com.altabex.smarthome.utils.CommonUtils;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.List;

/**
 * The Integer items carry no data that convert reads. The list only sets how many rows exist, and
 * the content of each row comes from deviceVo by position.
 */
public class AcgatewayAdapter extends BaseQuickAdapter<Integer, AcgatewayAdapter.ViewHolder> {
    private String[] stringTemps = new String[]{"16", "17", "18", "19", "20",
            "21", "22", "23", "24", "25", "26", "27", "28", "29", "30"};

    private String value = "{\"device_name\":\"%s\",\"attribute_value\":\"%s\"}";
    private DeviceVO deviceVo;
    private AirConGatewayDialog dialog;
    private AirConGatewayDialog windDialog;
    private AddFamilyDialog addFamilyDialog;

    /**
     * Each row is inflated from item_air_con_gateway.
     */
    public AcgatewayAdapter(@Nullable List<Integer> data) {
        super(R.layout.item_air_con_gateway, data);

    }

    @Override
    protected void convert(ViewHolder helper, Integer item) {
        // These two lines reset the row to its off look first. setShow changes them only when a
        // matching switch entry exists, so a reused holder would otherwise keep another row's
        // on/off look.
        helper.tvClose.setVisibility(View.VISIBLE);
        helper.rlBig.setVisibility(View.GONE);
        // Precondition: setDevice has already supplied a device whose airDeviceList has an entry
        // at this position.
        helper.tvName.setText(deviceVo.airDeviceList.get(helper.getPosition()).airName);
        helper.tvName.setSelected(true);
        setShow(helper);
        // These clicks are forwarded to the adapter's item-child click listener, which tells them
        // apart by view id.
        helper.addOnClickListener(R.id.iv_name_edit);
        helper.addOnClickListener(R.id.switch_btn);
        helper.addOnClickListener(R.id.iv_mode);
        helper.addOnClickListener(R.id.iv_wind);
        helper.addOnClickListener(R.id.rl_less);
        helper.addOnClickListener(R.id.rl_add);
    }

    private void setShow(ViewHolder holder) {
        // Only endpoint 0 is read. Functions whose identifier matches none of the four checked
        // below are skipped.
        for (int j = 0; j < deviceVo.deviceEndpoints.get(0).productFunctions.size(); j++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean bean = deviceVo.deviceEndpoints.get(0).productFunctions.get(j);
            if (bean.identifier.equals(DeviceProperty.AIR_DEVICES_CONTROLLER.getValue())) {
                // The value is a JSON array of device_name/attribute_value pairs covering all
                // units. Every row parses it again and keeps only its own entry.
                List<AirCGvalueBean> airGBean = new Gson().fromJson(bean.value, new TypeToken<List<AirCGvalueBean>>() {
                }.getType());
                for (int i = 0; i < airGBean.size(); i++) {
                    if (CommonUtils.AirConGatewayHexToString(holder.getPosition()).equals(airGBean.get(i).device_name)) {
                        // only touch the switch when its state differs from the reported one
                        if (!(holder.switchButton.isChecked() && airGBean.get(i).attribute_value.equals(Operation.ON.getValue())) &&
                                !(!holder.switchButton.isChecked() && airGBean.get(i).attribute_value.equals(Operation.OFF.getValue()))) {
                            // A value that is neither ON nor OFF fails both guards, so the switch
                            // ends up unchecked.
                            holder.switchButton.setChecked(airGBean.get(i).attribute_value.equals(Operation.ON.getValue()));
                        }
                        // Only ON hides the off label and shows rlBig. Any other value, not just
                        // OFF, gives the off look.
                        holder.tvClose.setVisibility(airGBean.get(i).attribute_value.equals(Operation.ON.getValue()) ? View.GONE : View.VISIBLE);
                        holder.rlBig.setVisibility(airGBean.get(i).attribute_value.equals(Operation.ON.getValue()) ? View.VISIBLE : View.GONE);
                    }
                }
            }
            if (bean.identifier.equals(DeviceProperty.AIR_DEVICES_CONTROLLER_MODE.getValue())) {
                List<AirCGvalueBean> airGBean = new Gson().fromJson(bean.value, new TypeToken<List<AirCGvalueBean>>() {
                }.getType());
                for (int i = 0; i < airGBean.size(); i++) {
                    // Codes are compared case-sensitively. For example, "0a" gives 3 (air supply),
                    // but "0A" or any unlisted code gives 0, which setModeAndWind ignores, so the
                    // mode views keep whatever the holder showed before.
                    if (CommonUtils.AirConGatewayHexToString(holder.getPosition()).equals(airGBean.get(i).device_name)) {
                        // gateway mode code -> index used by setModeAndWind
                        setModeAndWind("mode", airGBean.get(i).attribute_value.equals("03") ? 1 :
                                airGBean.get(i).attribute_value.equals("04") ? 2 :
                                        airGBean.get(i).attribute_value.equals("0a") ? 3 :
                                                airGBean.get(i).attribute_value.equals("0b") ? 4 : 0, holder);
                    }
                }
            }
            if (bean.identifier.equals(DeviceProperty.AIR_DEVICES_CONTROLLER_SPEED.getValue())) {
                List<AirCGvalueBean> airGBean = new Gson().fromJson(bean.value, new TypeToken<List<AirCGvalueBean>>() {
                }.getType());
                for (int i = 0; i < airGBean.size(); i++) {
                    if (CommonUtils.AirConGatewayHexToString(holder.getPosition()).equals(airGBean.get(i).device_name)) {
                        // This mapping is separate from the mode codes: here "03" means high
                        // speed, while under mode it means cooling. Any other code gives 0 and
                        // leaves the wind views as they were.
                        setModeAndWind("wind", airGBean.get(i).attribute_value.equals("01") ? 1 :
                                airGBean.get(i).attribute_value.equals("02") ? 2 :
                                        airGBean.get(i).attribute_value.equals("03") ? 3 : 0, holder);
                    }
                }
            }
            if (bean.identifier.equals(DeviceProperty.AIR_DEVICES_CONTROLLER_TEMP.getValue())) {
                List<AirCGvalueBean> airGBean = new Gson().fromJson(bean.value, new TypeToken<List<AirCGvalueBean>>() {
                }.getType());
                for (int i = 0; i < airGBean.size(); i++) {
                    if (CommonUtils.AirConGatewayHexToString(holder.getPosition()).equals(airGBean.get(i).device_name)) {
                        // A ℃ suffix is removed, so "26℃" shows as "26". Values without it are
                        // shown exactly as received.
                        if (airGBean.get(i).attribute_value.contains("℃")) {
                            holder.tvTempNumShow.setText(airGBean.get(i).attribute_value.replace("℃", ""));
                        } else {
                            holder.tvTempNumShow.setText(airGBean.get(i).attribute_value);
                        }
                    }
                }
            }
        }
    }

    /**
     * A kind of "mode" updates the mode views; any other string updates the wind views. Values
     * outside 1 to 4 for mode, or 1 to 3 for wind, change nothing.
     */
    private void setModeAndWind(String kind, int value, ViewHolder holder) {
        // The constant is compared first, so a null kind does not throw and falls into the wind
        // branch.
        if ("mode".equals(kind)) {
            if (value == 1) {
                // mContext is the context BaseQuickAdapter holds. Context.getDrawable(int)
                // requires API level 21 or higher.
                holder.ivMode.setImageDrawable(mContext.getDrawable(R.drawable.mode_icon_wind_cold));
                holder.tvMode.setText(mContext.getString(R.string.refrigeration));
            } else if (value == 2) {
                holder.ivMode.setImageDrawable(mContext.getDrawable(R.drawable.mode_icon_hot));
                holder.tvMode.setText(mContext.getString(R.string.heating));
            } else if (value == 3) {
                holder.ivMode.setImageDrawable(mContext.getDrawable(R.drawable.mode_icon_wind));
                holder.tvMode.setText(mContext.getString(R.string.air_supply));
            } else if (value == 4) {
                holder.ivMode.setImageDrawable(mContext.getDrawable(R.drawable.mode_icon_deh));
                holder.tvMode.setText(mContext.getString(R.string.dehumidification));
            }
        } else {
            if (value == 1) {
                holder.ivWind.setImageDrawable(mContext.getDrawable(R.drawable.wind_icon_low));
                holder.tvWind.setText(mContext.getString(R.string.low));
            } else if (value == 2) {
                holder.ivWind.setImageDrawable(mContext.getDrawable(R.drawable.wind_icon_mid));
                holder.tvWind.setText(mContext.getString(R.string.medium));
            } else if (value == 3) {
                holder.ivWind.setImageDrawable(mContext.getDrawable(R.drawable.wind_icon_high));
                holder.tvWind.setText(mContext.getString(R.string.high));
            }

        }
    }

    /**
     * This replaces the whole device snapshot and rebinds every row, because each row reads
     * deviceVo when it is bound.
     */
    public void setDevice(DeviceVO vo) {
        deviceVo = vo;
        notifyDataSetChanged();
    }


    /**
     * The annotated fields are filled from the row view when the constructor runs, through
     * AcgatewayAdapter$ViewHolder_ViewBinding. The returned Unbinder is not kept, so these fields
     * are never cleared from here.
     */
    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.iv_name_edit)
        ImageView ivNameEdit;
        @BindView(R.id.switch_btn)
        SwitchButton switchButton;
        @BindView(R.id.tv_close)
        TextView tvClose;
        @BindView(R.id.rl_big)
        RelativeLayout rlBig;
        @BindView(R.id.iv_mode)
        ImageView ivMode;
        @BindView(R.id.tv_mode)
        TextView tvMode;
        @BindView(R.id.iv_wind)
        ImageView ivWind;
        @BindView(R.id.tv_wind)
        TextView tvWind;
        @BindView(R.id.rl_less)
        RelativeLayout rlLess;
        @BindView(R.id.tv_temp_num_show)
        TextView tvTempNumShow;
        @BindView(R.id.rl_add)
        RelativeLayout rlAdd;

        public ViewHolder(View view) {
            super(view);
            // This runs after super(view), so every field is set before convert first uses this
            // holder.
            ButterKnife.bind(this, view);

        }
    }
}
