/*
 * Hour and minute picker at the bottom of the screen, built from two cyclic wheels that start at
 * the current time. initView fills an hour adapter with 0..23 and a minute adapter with 0..59,
 * then selects the device's current hour and minute. Cancel and confirm share the caller's
 * listener. On confirm the caller reads the choice through getHour() and getMinute(), which map
 * each wheel's current index back through its adapter.
 */
package com.altabex.smarthome.dialog;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.widget.WheelView;
import com.altabex.smarthome.views.widget.adapter.NumericWheelAdapter;

import java.util.Calendar;

public class SelectTimeDialog extends Dialog {
    @BindView(R.id.txt_cancel)
    TextView txtCancel;
    @BindView(R.id.txt_confirm)
    TextView txtConfirm;
    @BindView(R.id.wv_hour)
    WheelView wvHour;
    @BindView(R.id.wv_minute)
    WheelView wvMinute;
    /**
     * Both adapters are created in initView; getHour and getMinute rely on them.
     */
    NumericWheelAdapter hourAdapter;
    NumericWheelAdapter minutedapter;
    Calendar calendar;
    private Context mContext;
    public SelectTimeDialog(Context context,View.OnClickListener onClickListener) {
        super(context, R.style.AlertDialogStyle);

        mContext = context;
        setContentView(initView(onClickListener));

        //bottom center
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    private View initView(View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_datepicker, null);
        ButterKnife.bind(this, view);
        calendar = Calendar.getInstance();
        // HOUR_OF_DAY gives 0..23 and MINUTE gives 0..59, matching the adapter ranges, so each
        // value can be used directly as a wheel index.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);

        // The ranges start at 0, so an index equals its value: index 14 on the hour wheel is hour
        // 14.
        hourAdapter = new NumericWheelAdapter(0, 23);
        minutedapter = new NumericWheelAdapter(0, 59);

        wvHour.setCyclic(true);//允许上下循环滚动
        wvMinute.setCyclic(true);
        wvHour.setLabel(mContext.getString(R.string.time));//添加文字
        wvMinute.setLabel(mContext.getString(R.string.minute));


        //设置每项显示值和默认值
        wvHour.setDividerColor(0);
        wvMinute.setDividerColor(0);
        wvHour.setAdapter(hourAdapter);
        wvMinute.setAdapter(minutedapter);
        // The current items are set after the adapters because each index refers to an adapter
        // position.
        wvHour.setCurrentItem(hour);
        wvMinute.setCurrentItem(minute);

        txtCancel.setOnClickListener(onClickListener);
        txtConfirm.setOnClickListener(onClickListener);
        return view;
    }
    /**
     * 获取当前选中节点的小时数
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public String getHour() {
        // The selected index is mapped back through the adapter, and concatenation turns the item
        // into a String.
        return hourAdapter.getItem(wvHour.getCurrentItem()) + "";
    }

    /**
     * 获取当前选中节点的分钟数
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public String getMinute() {
        return minutedapter.getItem(wvMinute.getCurrentItem()) + "";
    }
}
