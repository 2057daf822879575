/*
 * Lists a device's SOS alarm messages in the paged record screen of its base class, formatting
 * each message's update time and content as a row. The device comes from the launch extras under
 * "device_vo", and getRecordList reads its deviceId, so the extras must be read before the first
 * load. A successful response replaces or appends rows based on the shared isLoadMore flag. A
 * failure rolls page back so the next load-more asks for the same page again. Static helpers
 * compute the start of today and the bounds of a week that begins on Monday.
 */
package com.altabex.smarthome.activity.device.detail;

import android.os.Bundle;

import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.StateRecordAdapter;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.MessageData;
import com.altabex.smarthome.bean.ResponseData;
import com.altabex.smarthome.enums.SelectDates;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * @Description: SOS报警记录
 */
public class SOSRecordActivity extends StateRecodeActivity<MessageData> {

    private DeviceVO deviceVO;
    /**
     * The pattern uses the Chinese year, month and day markers, writes the month and day without
     * zero padding, and uses a 24-hour time.
     */
    private SimpleDateFormat sdf = new SimpleDateFormat("yyyy年M月d日 HH:mm:ss");


    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        deviceVO = (DeviceVO) extras.get("device_vo");
    }

    @Override
    protected StateRecordAdapter setAdapter() {
        return new StateRecordAdapter<MessageData>(list) {

            @Override
            protected void convert(BaseViewHolder helper, MessageData item) {
                helper.setText(R.id.tv_time, sdf.format(item.getUpdateTime()));
                helper.setText(R.id.tv_operation, item.getContent());
            }

        };
    }

    // Every date range loads the full paged message list
    @Override
    protected void getRecordList(SelectDates item) {
        App.getApiService().findMsg(page, PAGE_SIZE, deviceVO.deviceId).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<MessageData>>() {
                    @Override
                    public void onSuccess(List<MessageData> list) {
                        // Drops the result if the screen is closing, so rows and the refresh
                        // layout are never touched after the activity is gone.
                        if (isFinishing()) return;
                        if (isLoadMore) {
                            adapter.addData(list);
                            refreshLayout.finishLoadmore();
                        } else {
                            adapter.setNewData(list);
                            refreshLayout.finishRefresh();
                        }
                        LogUtils.d("page : " + page);
                        LogUtils.d("size : " + adapter.getData().size());
                        // This local page is the server's paging info, separate from the page
                        // counter field. For example, curPage 2 of totalPages 3 keeps load-more
                        // on, while 3 of 3 turns it off.
                        ResponseData.PageData page = responseData.getPage();
                        if (page != null)
                            refreshLayout.setEnableLoadmore(page.getCurPage() < page.getTotalPages());
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        if (isLoadMore) {
                            // Undoes the increment made in onLoadmore, so retrying requests the
                            // same page. Passing false marks the load as failed.
                            page--;
                            refreshLayout.finishLoadmore(false);
                        } else refreshLayout.finishRefresh(false);
                        super.onFailed(code, msg);
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        if (isLoadMore) {
                            // Network errors get the same rollback as failed responses, so page
                            // never drifts ahead of the rows actually shown.
                            page--;
                            refreshLayout.finishLoadmore(false);
                        } else refreshLayout.finishRefresh(false);
                        super.accept(e);
                    }
                });
    }


    /**
     * Returns the epoch millis of 00:00:00.000 today in the device's default time zone.
     */
    public static long getTodayStart() {
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        // 当前日期
        return todayStart.getTimeInMillis();
    }

    /**
     * Weeks are counted from Monday, and the date is moved to that Monday at 00:00:00. A Wednesday
     * the 10th, for example, becomes Monday the 8th.
     */
    public static Date getTimesWeekmorning() {

        Calendar cal = Calendar.getInstance();

        cal.setFirstDayOfWeek(Calendar.MONDAY);

        cal.set(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), 0, 0, 0);

        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);

        return cal.getTime();
    }

    public static Date getTimesWeeknight() {

        Calendar cal = Calendar.getInstance();

        cal.setTime(getTimesWeekmorning());
        // Adding 7 days to the week's Monday gives the following Monday at 00:00:00, which serves
        // as an exclusive end of the week.
        cal.add(Calendar.DAY_OF_WEEK, 7);
        return cal.getTime();
    }


}
