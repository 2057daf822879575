/*
 * Detail screen for a radar lamp: a circular bar, a label and a seek bar show brightness, and a
 * two-line chart plots people coming in and going out per sample. initView configures the chart
 * and keeps leftAxis, which setChart later rescales, so initView must run before setDetail.
 * setDetail plots the device's stored function values only when the device is online, then always
 * sends a data query to the API. Releasing the seek bar sends the new brightness to the device.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ColorTemplate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.HumanTrafficBean;
import com.altabex.smarthome.bean.PeopleCountBean;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.views.circleProgress.CircleBarView;

import java.util.ArrayList;
import java.util.List;

public class RadarLampActivity extends BaseDeviceActivity implements OnChartValueSelectedListener, SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.cirbar_view)
    CircleBarView cirbarView;
    @BindView(R.id.tv_brightness)
    TextView tvBrightness;
    @BindView(R.id.sb)
    SeekBar sb;
    @BindView(R.id.chart1)
    LineChart chart;
    /**
     * Assigned in setChart; initView uses its own local variable of the same name.
     */
    private XAxis xAxis;
    private YAxis leftAxis;
    /**
     * Parsed in setData and kept across calls, so a later refresh without the function reuses the
     * earlier list.
     */
    private List<HumanTrafficBean> humanList;
    /**
     * Totals parsed from the PEOPLE_COUNTING function, also kept across calls.
     */
    private PeopleCountBean peopleCountBean;

    //    0: 亮度及走向数据
    //            1：  人流数据
    //            2：人数及数据
    //3： 亮灯时间
    //4：预留
    String dataType="signal,inOutCount,peopleCnt,ledData,preData";

    @Override
    public int getContentViewResId() {
        return R.layout.activity_radar_lamp;
    }

    @Override
    protected void setDetail(DeviceVO vo) {
        imgDeviceImg.setVisibility(View.GONE);
        if (DeviceVoUtils.isOnLine(vo)) {
            setData();
        } else {
            chart.setNoDataText(mContext.getString(R.string.no_data));
        }
        getStartData();
    }

    /**
     * 开启数据查询
     */
    private void getStartData() {
        // The query uses request type "1" with the full dataType list and the device serial as
        // text; the reply is ignored, and a failure is handed to ErrorConsumer with the
        // get_data_failure message.
        App.getApiService().getRadarLampData("1", dataType,String.valueOf(deviceVO.sn))
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {

                    }
                }, new ErrorConsumer(R.string.get_data_failure));
    }

    private void setData() {
        // Only the first endpoint is read, and it must exist.
        final DeviceVO.DeviceEndpointsBean endpointssBean = deviceVO.deviceEndpoints.get(0);
        for (int i = 0; i < endpointssBean.productFunctions.size(); i++) {
            DeviceVO.DeviceEndpointsBean.ProductFunctionsBean fuctionsBean = endpointssBean.productFunctions.get(i);
            if (fuctionsBean.identifier.equals(DeviceProperty.RADAR_LIGHT_BRIGHTNESS.getValue())) {
                cirbarView.setProgressNum(Float.parseFloat(fuctionsBean.value), 3000);
                // Integer.parseInt throws on text such as "50.5", so the brightness must be
                // whole-number text even though the bar above accepts a float.
                sb.setProgress(Integer.parseInt(fuctionsBean.value));
                settext(fuctionsBean.value);
            }
            if (fuctionsBean.identifier.equals(DeviceProperty.HUMAN_TRAFFIC.getValue())) {
                String json = fuctionsBean.value;
                // Every backslash is removed before parsing, so escaped quotes such as \" become
                // plain JSON quotes.
                json = json.replace("\\", "");
                humanList = new Gson().fromJson(json, new TypeToken<ArrayList<HumanTrafficBean>>() {
                }.getType());
            }
            if (fuctionsBean.identifier.equals(DeviceProperty.PEOPLE_COUNTING.getValue())) {
                String json = fuctionsBean.value;
                json = json.replace("\\", "");
                peopleCountBean = new Gson().fromJson(json, PeopleCountBean.class);
            }
        }
        // Both humanList and peopleCountBean must be non-null here; setChart dereferences each
        // without a check.
        setChart(humanList, peopleCountBean);
    }


    private void settext(String text1) {
        // Each s in the label's current text becomes the value; because the label is read back, a
        // second call finds no s left unless the value itself holds one.
        String text = tvBrightness.getText().toString().trim().replace("s", text1);
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(text);
        // The span runs from index 2 up to the last character, exclusive: for a 6-character text
        // it styles indices 2 to 4, leaving the first two characters and the last one unstyled.
        // The text needs at least four characters for the range to be valid.
        spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.white)), 2, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // 120 is in pixels, since the one-argument AbsoluteSizeSpan does not scale by density.
        spanBuilder.setSpan(new AbsoluteSizeSpan(120), 2, text.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvBrightness.setText(spanBuilder);
    }

    private void setChart(List<HumanTrafficBean> humanTrafficList, PeopleCountBean peopleCountBean) {
        ArrayList<Entry> incomingList = new ArrayList<>();
        ArrayList<Entry> outList = new ArrayList<>();
        xAxis = chart.getXAxis();
        // The x value is the sample's index, which the formatter below turns back into that
        // sample's receive time.
        for (int i = 0; i < humanTrafficList.size(); i++) {
            incomingList.add(new Entry(i, humanTrafficList.get(i).getPeopleIn()));
            outList.add(new Entry(i, humanTrafficList.get(i).getPeopleOut()));
        }
        // The left axis tops out 10 above the larger total; for example, 37 in and 52 out give a
        // maximum of 62.
        int max = Math.max(peopleCountBean.getPeopleInCount(), peopleCountBean.getPropleOutCount());
        leftAxis.setAxisMaximum(max + 10);
        // The legend text appends the total, so the label reads the coming_count string followed
        // by the number.
        LineDataSet comingSet = new LineDataSet(incomingList, getResources().getString(R.string.coming_count)+peopleCountBean.getPeopleInCount());
        comingSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        comingSet.setColor(getResources().getColor(R.color.radar_in_chart_color));
        comingSet.setCircleColor(Color.WHITE);
        comingSet.setLineWidth(2f);
        comingSet.setCircleRadius(3f);
        comingSet.setFillAlpha(65);
        comingSet.setFillColor(ColorTemplate.getHoloBlue());
        comingSet.setHighLightColor(Color.rgb(244, 117, 117));
        comingSet.setDrawCircleHole(false);
        LineDataSet outSet = new LineDataSet(outList, getResources().getString(R.string.out_count)+peopleCountBean.getPropleOutCount());
        outSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        outSet.setColor(getResources().getColor(R.color.radar_out_chart_color));
        outSet.setCircleColor(Color.WHITE);
        outSet.setLineWidth(2f);
        outSet.setCircleRadius(3f);
        outSet.setFillAlpha(65);
        outSet.setFillColor(ColorTemplate.getHoloBlue());
        outSet.setHighLightColor(Color.rgb(244, 117, 117));
        outSet.setDrawCircleHole(false);

        // Granularity 1 keeps labels on whole indices, the only values the formatter maps to a
        // time.
        xAxis.setGranularity(1f);
        ValueFormatter formatter = new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The cast truncates, and an index outside the list falls back to the default
                // number text.
                int index = (int) value;
                if (index < humanTrafficList.size() && index >= 0) {
                    return humanTrafficList.get(index).getReceiveTime();
                }
                return super.getFormattedValue(value);
            }
        };
        xAxis.setValueFormatter(formatter);
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        dataSets.add(comingSet); // add the datasets
        dataSets.add(outSet);
// create a data object with the datasets
        LineData data = new LineData(dataSets);
        data.setValueTextColor(getResources().getColor(R.color.mine_right_text_color));
        data.setValueTextSize(10f);
// set data
        chart.setData(data);
    }


    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    @Override
    public void onNothingSelected() {

    }

    @Override
    public void initView() {
        super.initView();
        sb.setOnSeekBarChangeListener(this);

        chart.setOnChartValueSelectedListener(this);
        chart.getDescription().setEnabled(false);
        // With touch turned off, the drag, scale, pinch and highlight settings around this line
        // only take effect if touch is enabled again.
        chart.setTouchEnabled(false);
        chart.setDragDecelerationFrictionCoef(0.9f);
        // disable dragging, enable scaling
        chart.setDragEnabled(false);
        chart.setScaleEnabled(true);
        chart.setDrawGridBackground(false);
        chart.setHighlightPerDragEnabled(true);
        chart.setPinchZoom(true);
        // set an alternative background color
        chart.setBackgroundColor(getResources().getColor(R.color.item_bg_color));

        // Runs a 1500 ms horizontal animation once, before any data is set.
        chart.animateX(1500);
        YAxis rightAxis = chart.getAxisRight();
        rightAxis.setEnabled(false);
        XAxis xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setGridColor(getResources().getColor(R.color.transparent));

        Legend l = chart.getLegend();
        l.setForm(Legend.LegendForm.LINE);
        l.setTextSize(11f);
        l.setTextColor(Color.WHITE);
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.RIGHT);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setDrawInside(false);
        // The range starts at 0 to 200; setChart later lowers or raises the maximum to fit the
        // counts.
        leftAxis = chart.getAxisLeft();
        leftAxis.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        leftAxis.setAxisMaximum(200f);
        leftAxis.setAxisMinimum(0f);
        leftAxis.setDrawGridLines(true);
        leftAxis.setGranularityEnabled(true);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        chart.getXAxis().setTextColor(getResources().getColor(R.color.mine_right_text_color));
        chart.getXAxis().setLabelRotationAngle(75f);


    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Only the final position is sent, once the finger lifts, not each change while dragging.
        setBrightness(seekBar.getProgress());
    }

    private void setBrightness(int progress) {
        // The progress goes out as "00" plus lower-case hex without padding: 100 gives "0064", and
        // 5 gives "005".
        String hex = "00" + Integer.toHexString(progress);
        // Request type "3" carries the serial, dataType and hex; the reply is ignored, and a
        // failure goes to ErrorConsumer with the request_failure message.
        App.getApiService().setRadarLampBrightness("3", String.valueOf(deviceVO.sn), dataType, hex)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {

                    }
                }, new ErrorConsumer(R.string.request_failure));
    }

}
