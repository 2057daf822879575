/*
 * A bottom sheet for picking a start and an end time of day, using four cyclic wheels with hours
 * 0–23 and minutes 0–59. The constructor stores two "HH:mm" strings, then inflates and binds the
 * layout; initData loads the wheels and labels from those strings, and initListener wires the
 * wheels. After that, each wheel change rebuilds its pair's time with getTime, writes it back
 * through setTime and reruns compareSize against the other pair, which labels the end as the same
 * day or the next day. The caller's listener sits on the confirm button and reads the results
 * through getStartTime and getEndTime.
 */
package com.altabex.smarthome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.widget.WheelView;
import com.altabex.smarthome.views.widget.adapter.NumericWheelAdapter;
import com.altabex.smarthome.views.widget.listener.OnItemSelectedListener;

import java.util.Calendar;

/**自定义时间
 *
 */
public class CustomizeTimeDialog extends Dialog {
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;

    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;

    @BindView(R.id.tv_which_day)
    TextView tvWhichDay;

    @BindView(R.id.start_wv_hour)
    WheelView startWvHour;

    @BindView(R.id.start_wv_minute)
    WheelView startWvMinute;

    @BindView(R.id.end_wv_hour)
    WheelView endWvHour;
    @BindView(R.id.end_wv_minute)
    WheelView endWvMinute;

    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * startTime and endTime hold only the initial values; wheel changes update the labels, not
     * these fields.
     */
    private String startTime;
    private String endTime;

    private Context mContext;

    NumericWheelAdapter startHourAdapter;
    NumericWheelAdapter startMinutedapter;
    NumericWheelAdapter endHourAdapter;
    NumericWheelAdapter endMinutedapter;
    /**
     * Captured once in initData. setTime falls back to its hour and minute, so the fallback is the
     * time the dialog was built, not the time of a later change.
     */
    Calendar calendar;


    public CustomizeTimeDialog(@NonNull Context context, String startTime, String endTime, View.OnClickListener listener) {
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        this.startTime = startTime;
        this.endTime = endTime;
        //将布局设置给Dialog
        setContentView(initView(listener));
        //获取当前Activity所在的窗体
        Window windowManager = getWindow();
        // 设置Dialog从窗体底部弹出
        windowManager.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //获得窗体的属性
        WindowManager.LayoutParams lp = windowManager.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        windowManager.setAttributes(lp);
        //点击外部不可dismiss
        setCanceledOnTouchOutside(false);


    }

    private View initView(View.OnClickListener listener) {
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_customize_time, null);
        // Binding must come before initData and initListener, because both use the bound views.
        ButterKnife.bind(this, dialog);
        initData();
        initListener(listener);
        return dialog;
    }

    private void initData() {
        calendar = Calendar.getInstance();

        // Each adapter starts at 0, so an item's index equals its value. That is why setTime can
        // pass an hour or minute straight to setCurrentItem.
        startHourAdapter = new NumericWheelAdapter( 0, 23);
        startMinutedapter = new NumericWheelAdapter(0, 59);

        endHourAdapter = new NumericWheelAdapter( 0, 23);
        endMinutedapter = new NumericWheelAdapter(0, 59);

        startWvHour.setCyclic(true);
        startWvMinute.setCyclic(true);

        endWvHour.setCyclic(true);
        endWvMinute.setCyclic(true);

        startWvHour.setDividerColor(Color.TRANSPARENT);
        startWvMinute.setDividerColor(Color.TRANSPARENT);

        endWvHour.setDividerColor(Color.TRANSPARENT);
        endWvMinute.setDividerColor(Color.TRANSPARENT);

        startWvHour.setAdapter(startHourAdapter);
        startWvMinute.setAdapter(startMinutedapter);

        endWvHour.setAdapter(endHourAdapter);
        endWvMinute.setAdapter(endMinutedapter);

        setTime(startTime, startWvHour, startWvMinute, tvStartTime);

        setTime(endTime, endWvHour, endWvMinute, tvEndTime);

        // compareSize needs both strings in "HH:mm" form; a null or shorter string throws here.
        compareSize(startTime, endTime);


    }

    private void compareSize(String startTime, String endTime){
        // Converts "HH:mm" to minutes since midnight; for example, "09:23" becomes 9*60+23 = 563.
        int startT = Integer.parseInt(startTime.substring(0,2)) * 60 + Integer.parseInt(startTime.substring(3,5));
        int endT = Integer.parseInt(endTime.substring(0,2)) * 60 + Integer.parseInt(endTime.substring(3,5));
        // An end equal to or before the start counts as the next day. For example, start 22:00
        // (1320) and end 06:30 (390) gives next_day, and equal times also give next_day.
        if(startT >= endT){
            tvWhichDay.setText(mContext.getString(R.string.next_day));
        }else {
            tvWhichDay.setText(mContext.getString(R.string.this_day));
        }
    }

    public String getStartTime(){
        // Returns the label text, which reflects the last wheel change or else the initial string.
        return tvStartTime.getText().toString().trim();
    }

    public String getEndTime(){
        return tvEndTime.getText().toString().trim();
    }

    private void initListener(View.OnClickListener listener) {

        btnConfirm.setOnClickListener(listener);


        // Each of the four listeners ignores index and reads both wheels of its pair, so an hour
        // change keeps the current minute and the reverse.
        startWvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
               String curTime = getTime(startHourAdapter, startWvHour, startMinutedapter, startWvMinute);
               // setTime moves the wheels to the positions they already show and refreshes the
               // label with the zero-padded string.
               setTime(curTime, startWvHour, startWvMinute, tvStartTime);
               compareSize(curTime, getTime(endHourAdapter, endWvHour, endMinutedapter, endWvMinute));

            }
        });

        startWvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String curTime = getTime(startHourAdapter, startWvHour, startMinutedapter, startWvMinute);
                setTime(curTime, startWvHour, startWvMinute, tvStartTime);
                compareSize(curTime, getTime(endHourAdapter, endWvHour, endMinutedapter, endWvMinute));

            }
        });

        endWvHour.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String curTime = getTime(endHourAdapter, endWvHour, endMinutedapter, endWvMinute);
                setTime(curTime, endWvHour, endWvMinute, tvEndTime);
                // End listeners pass the start time first, so compareSize always compares start
                // against end.
                compareSize(getTime(startHourAdapter, startWvHour, startMinutedapter, startWvMinute), curTime);
            }
        });

        endWvMinute.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                String curTime = getTime(endHourAdapter, endWvHour, endMinutedapter, endWvMinute);
                setTime(curTime, endWvHour, endWvMinute, tvEndTime);
                compareSize(getTime(startHourAdapter, startWvHour, startMinutedapter, startWvMinute), curTime);
            }
        });
    }

    private void setTime(String time, WheelView wheelViewHour, WheelView wheelViewMinute, TextView tv) {
        // These defaults are used only if time cannot be parsed below.
        int curHour = calendar.get(Calendar.HOUR_OF_DAY);
        int curMinute = calendar.get(Calendar.MINUTE);

        // Only a non-empty, five-character string is parsed. Any other value leaves the wheels on
        // the calendar's hour and minute, while the label still shows the given string unchanged.
        if (!TextUtils.isEmpty(time) && time.length() == 5) {
            //time text is like 09:23
            curHour = Integer.parseInt(time.substring(0, 2));
            curMinute = Integer.parseInt(time.substring(3, 5));
        }
        wheelViewHour.setCurrentItem(curHour);
        wheelViewMinute.setCurrentItem(curMinute);
        tv.setText(time);

    }

    private String getTime(NumericWheelAdapter hoursAdapter,
                           WheelView wvHour,
                           NumericWheelAdapter minuteAdapter ,
                           WheelView wvMinute) {
        // Zero-pads each adapter item cast to int: hour 7 and minute 5 give "07:05", while 14 and
        // 30 give "14:30". When a value is under 10, the ternary appends a "0"-prefixed String;
        // otherwise it appends the int itself.
        return new StringBuilder().append((int) hoursAdapter.getItem(wvHour.getCurrentItem()) < 10 ? "0"
                + (int) hoursAdapter.getItem(wvHour.getCurrentItem())
                : (int) hoursAdapter.getItem(wvHour.getCurrentItem()))
                .append(":")
                .append((int) minuteAdapter.getItem(wvMinute.getCurrentItem()) < 10 ? "0"
                        + (int) minuteAdapter.getItem(wvMinute.getCurrentItem())
                        : (int) minuteAdapter.getItem(wvMinute.getCurrentItem())).toString();
    }


}
