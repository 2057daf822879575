/*
 * Plots a device's energy consumption per day as a line chart. initView builds two lists of
 * date-range labels, four one-week ranges and twelve calendar-month ranges, both oldest first. It
 * shows one of them in a horizontal list, chosen by which (0 week, 1 month); the radio group
 * switches both which and the list. Tapping a range marks it checked, splits its label at "and",
 * requests ELECTRICITY_CONSUMPTION data for that window, and plots each returned day's value with
 * triggerDay as its x label. A null or empty response clears the chart.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.EcStatisticsAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.PowerStatisticsBean;
import com.altabex.smarthome.bean.TextCheckBean;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.utils.UIUtil;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 能耗统计
 */
public class EcStatisticsActivity extends BaseActivity implements OnChartValueSelectedListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rg_week)
    RadioButton rgWeek;
    @BindView(R.id.rg_month)
    RadioButton rgMonth;
    @BindView(R.id.rg_scene_type)
    RadioGroup rgSceneType;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.recycle)
    RecyclerView recycle;
    private LinearLayoutManager linearLayoutManager;
    private EcStatisticsAdapter adapter;
    private String deviceId;
    /**
     * Each label reads "yyyy-MM-dd 00:00:00" + "and" + "yyyy-MM-dd 23:59:59"; getData splits it
     * back into start and end.
     */
    private ArrayList<TextCheckBean> weekLists;
    private ArrayList<TextCheckBean> monthLists;
    /**
     * Picks the active list for clicks, clearing and fetching, so it must match the data last
     * given to the adapter.
     */
    private int which = 0;
    /**
     * Start and end of the last requested range.
     */
    private String[] split;
    private YAxis leftAxis;
    private XAxis xAxis;


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        deviceId = extras.getString("deviceId");
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.statistics));
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        weekLists = new ArrayList<>();
        monthLists = new ArrayList<>();
        recycle.setLayoutManager(linearLayoutManager);
        adapter = new EcStatisticsAdapter();
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Both lists are built once, relative to the time the screen opens.
        setweekData();
        setmonData();
        if (which == 0) {
            adapter.setNewData(weekLists);
        } else {
            adapter.setNewData(monthLists);
        }
        chart.setNoDataText(mContext.getString(R.string.no_data));
        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        // enable touch gestures
        chart.setTouchEnabled(true);
        // enable scaling and dragging
        chart.setDragDecelerationFrictionCoef(0.9f);
        chart.setDragEnabled(true);
        chart.setScaleXEnabled(true);
        chart.setScaleYEnabled(false);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        // if disabled, scaling can be done on x- and y-axis separately
        chart.setPinchZoom(true);
        // set an alternative background color
        chart.setBackgroundColor(getResources().getColor(R.color.item_bg_color));
        chart.animateX(1500);
        // 不显示右侧y轴

        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getXAxis().setGridColor(getResources().getColor(R.color.transparent));
        Legend legend = chart.getLegend();
        legend.setForm(Legend.LegendForm.LINE);
        legend.setTextSize(11f);
        //显示颜色
        legend.setTextColor(Color.WHITE);
        legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        legend.setDrawInside(false);
        leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        // A placeholder top. setChart replaces it with the data's largest value.
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        chart.getXAxis().setTextColor(getResources().getColor(R.color.mine_right_text_color));
        chart.getXAxis().setLabelRotationAngle(75);
        initListener();
    }

    private void setmonData() {
        // i from -11 to 0 gives twelve months, from eleven months back to the current month,
        // oldest first.
        for (int i = -11; i <= 0; i++) {
            TextCheckBean textCheckBean = new TextCheckBean();
            textCheckBean.text = getMonthTimesString(i);
            monthLists.add(textCheckBean);
        }
    }

    private void setweekData() {
        TextCheckBean t1 = new TextCheckBean();
        // Each range ends on the given day at 23:59:59 and starts seven days earlier at 00:00:00,
        // so it covers eight calendar days. Neighbouring ranges share a day: t2 ends on the day t1
        // starts.
        t1.text = getTimesString(System.currentTimeMillis(), -7);
        TextCheckBean t2 = new TextCheckBean();
        // These millisecond products are int arithmetic and stay in int range; 21 days is
        // 1,814,400,000.
        t2.text = getTimesString(System.currentTimeMillis() - 7 * 24 * 60 * 60 * 1000, -7);
        TextCheckBean t3 = new TextCheckBean();
        t3.text = getTimesString(System.currentTimeMillis() - 14 * 24 * 60 * 60 * 1000, -7);
        TextCheckBean t4 = new TextCheckBean();
        t4.text = getTimesString(System.currentTimeMillis() - 21 * 24 * 60 * 60 * 1000, -7);
        // Added oldest first, so the range ending today is last.
        weekLists.add(t4);
        weekLists.add(t3);
        weekLists.add(t2);
        weekLists.add(t1);
    }

    private void initListener() {
        rgSceneType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rg_week) {
                    which = 0;
                    rgWeek.setBackgroundResource(R.drawable.bg_blue_solid_left);
                    rgWeek.setTextColor(UIUtil.getColor(R.color.white));
                    rgMonth.setBackgroundResource(R.drawable.bg_blue_stroke_right);
                    rgMonth.setTextColor(UIUtil.getColor(R.color.login_text_color));
                    adapter.setChage(0);
                    adapter.setNewData(weekLists);
                } else {
                    which = 1;
                    rgWeek.setBackgroundResource(R.drawable.bg_blue_stroke_left);
                    rgWeek.setTextColor(UIUtil.getColor(R.color.login_text_color));
                    rgMonth.setBackgroundResource(R.drawable.bg_blue_solid_right);
                    rgMonth.setTextColor(UIUtil.getColor(R.color.white));
                    adapter.setChage(1);
                    adapter.setNewData(monthLists);
                }
            }
        });

    }

    /**
     * Moves the month by position, then takes day 1 at 00:00:00 and the month's actual last day at
     * 23:59:59. For a 30-day month that is day 01 to day 30. Adding months from day 31 clamps to
     * the shorter month's end, which the reset to day 1 makes harmless.
     */
    private String getMonthTimesString(int position) {
        SimpleDateFormat dft = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.MONTH, position);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        String monstart = dft.format(calendar.getTime()) + " 00:00:00";
        Log.i("ccc", "Monstart: " + monstart);
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.MONTH, position);
        calendar1.set(Calendar.DATE, calendar1.getActualMaximum(Calendar.DATE));
        String monend = dft.format(calendar1.getTime()) + " 23:59:59";
        Log.i("ccc", "Monend: " + monend);
        return monstart + "and" + monend;
    }

    /**
     * The end is the given day at 23:59:59. The start is that day shifted by position days.
     * Formatting and re-parsing drops the time of day.
     */
    private String getTimesString(long date, int position) {
        SimpleDateFormat createtime_format = new SimpleDateFormat("yyyy-MM-dd");
        java.util.Date date1 = new java.util.Date(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        // Setting the day to, say, 3 + (-7) = -4 relies on the lenient default Calendar to roll
        // back into the previous month.
        calendar.set(Calendar.DATE, calendar.get(Calendar.DATE) + position);
        Date parse = null;
        try {
            parse = createtime_format.parse(createtime_format.format(calendar.getTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String end = createtime_format.format(date1) + " 23:59:59";
        String start = createtime_format.format(parse) + " 00:00:00";
        Log.i("ccc", "end: " + end);
        Log.i("ccc", "start: " + start);
        return start + "and" + end;
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_electricity_consumption_statistics;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Clears the active list first, so only one range is ever checked.
        cleanChoose();
        if (which == 0) {
            // position indexes the list picked by which, the same list the adapter shows.
            TextCheckBean textCheckBean = weekLists.get(position);
            textCheckBean.check = true;
        } else {
            TextCheckBean textCheckBean = monthLists.get(position);
            textCheckBean.check = true;
        }
        adapter.notifyDataSetChanged();
        getData(position);
    }

    private void cleanChoose() {
        if (which == 0) {
            for (int i = 0; i < weekLists.size(); i++) {
                TextCheckBean textCheckBean = weekLists.get(i);
                textCheckBean.check = false;
            }
            adapter.notifyDataSetChanged();
        } else {
            for (int i = 0; i < monthLists.size(); i++) {
                TextCheckBean textCheckBean = monthLists.get(i);
                textCheckBean.check = false;
            }
            adapter.notifyDataSetChanged();
        }

    }
    private void getData(int position) {
        LoadingDialogUtils.showLoadingDialog(this);
        if (which == 0) {
            TextCheckBean textCheckBean = weekLists.get(position);
            split = textCheckBean.text.split("and");
        } else {
            TextCheckBean textCheckBean = monthLists.get(position);
            split = textCheckBean.text.split("and");
        }
        // split[0] and split[1] are the range start and end, both "yyyy-MM-dd HH:mm:ss".
        App.getApiService().getPower(deviceId,
                DeviceProperty.ELECTRICITY_CONSUMPTION.getValue(), split[0], split[1])
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<PowerStatisticsBean>>() {
                               @Override
                               public void onSuccess(List<PowerStatisticsBean> powerStatisticsBeans) {
                                   // The loading dialog opened in getData is closed here on
                                   // success.
                                   LoadingDialogUtils.cancelLoadingDialog();
                                   setChart(powerStatisticsBeans);
                               }
                           }, new ErrorConsumer());
    }
  private void setChart(List<PowerStatisticsBean> psBeans) {
      if(psBeans==null||psBeans.size()<1){
          chart.clear();
      }else {
          ArrayList<Entry> values = new ArrayList<Entry>();
          xAxis = chart.getXAxis();
          // Starting at 1.0 keeps the axis top at least 1 even when every value is 0.
          float max = 1.0f;
          for (int i = 0; i < psBeans.size(); i++) {
              // An empty or null dayValue counts as 0; any other must parse as a float. It is
              // rounded to one decimal before plotting: "3.46" becomes 3.5.
              Float aFloat = Float.valueOf(String.format(Locale.US, "%.1f",TextUtils.isEmpty(psBeans.get(i).dayValue) ? 0f : Float.valueOf(psBeans.get(i).dayValue)));
              // The x value is the list index; the axis formatter below maps it back to that
              // item's triggerDay.
              values.add(new Entry(i, aFloat));
              if(aFloat>max){
                  max=aFloat;
              }
          }
          // The axis top follows the data: values 0.4 and 2.3 give a top of 2.3.
          leftAxis.setAxisMaximum(max);
          LineDataSet set1;
          set1 = new LineDataSet(values, "单位：度");
          set1.setAxisDependency(YAxis.AxisDependency.LEFT);
          set1.setColor(getResources().getColor(R.color.radar_out_chart_color));
          set1.setCircleColor(Color.WHITE);
          set1.setLineWidth(2f);
          set1.setCircleRadius(3f);
          set1.setFillAlpha(65);
          set1.setFillColor(ColorTemplate.getHoloBlue());
          set1.setHighLightColor(Color.rgb(244, 117, 117));
          set1.setDrawCircleHole(false);
          // A step of 1 places labels only at whole indexes, so each label matches one day.
          xAxis.setGranularity(1f);
          ValueFormatter formatter = new ValueFormatter() {
              @Override
              public String getFormattedValue(float value) {
                  // Fractional x values truncate to an index. Indexes outside the list fall back
                  // to default formatting.
                  int v=(int)value;
                  if(v<psBeans.size()&&v>=0){
                      return psBeans.get(v).triggerDay;
                  }
                  return super.getFormattedValue(value);
              }
          };
          xAxis.setValueFormatter(formatter);
          // create a data object with the data sets
          LineData data = new LineData(set1);
          data.setValueTextColor(getResources().getColor(R.color.mine_right_text_color));
          data.setValueTextSize(10f);
          data.setValueFormatter(new ValueFormatter() {
              @Override
              public String getFormattedValue(float value) {
                  // Point labels show one decimal, matching the rounding applied to each value.
                  DecimalFormat decimalFormat=new DecimalFormat("0.0");
                  return decimalFormat.format(value);
              }
          });
          // set data
          chart.setData(data);
          // The chart is told its data changed, then redrawn.
          chart.notifyDataSetChanged();
          chart.invalidate();
      }


    }

    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }
}
