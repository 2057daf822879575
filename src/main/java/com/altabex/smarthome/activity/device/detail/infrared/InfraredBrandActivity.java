/*
 * Shows a vertical list of remote-control brands fetched from a remote brand endpoint and hands
 * the chosen brand on to the matching screen. getBundleExtras reads the device, type and nickname
 * from the launching bundle, and initView builds the list with an empty adapter. Each time the
 * screen resumes, getBrand asks for the brands and replaces the adapter data with the reply. A tap
 * forwards the type, the brand's root and the device to InfraredMatchActivity, then closes this
 * screen.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.InfraredBrandAdapter;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.InfraredBrandBean;
import com.altabex.smarthome.net.RetrofitManager;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * 智能添加品牌
 */

public class InfraredBrandActivity extends BaseActivity {


    @BindView(R.id.recycle)
    RecyclerView recycle;
    private InfraredBrandAdapter adapter;
    /**
     * Base URL for a service built by RetrofitManager.createNoBase, so the brand request goes to
     * this host and not the app's usual one.
     */
    private String baseBrandUrl = "https://www.remote-brands.example";//遥控器品牌接口URL
    /**
     * Holds the nickname passed in under "device_nick_name"; it is the only value sent to
     * getInfraredBrand.
     */
    private String sendName;//发送的name类型
    private String type;
    private DeviceVO deviceVo;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        deviceVo = (DeviceVO) extras.getSerializable("device_vo");
        type = extras.getString("device_type");
        sendName = extras.getString("device_nick_name");
    }

    @Override
    public boolean showToolBar() {
        return true;
    }


    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(mContext.getString(R.string.choose_brand));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(RecyclerView.VERTICAL);
        recycle.setLayoutManager(manager);
        // Starts with no data; getBrand fills it once the request succeeds.
        adapter = new InfraredBrandAdapter(null);
        recycle.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                InfraredBrandBean brandBean = (InfraredBrandBean) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putString("device_type", type);
                // Only the bean's root field is passed on as the brand; the nickname used for the
                // lookup is not forwarded.
                bundle.putString("device_brand", brandBean.root);
                bundle.putSerializable("device_vo", deviceVo);
                Start.start(InfraredBrandActivity.this, InfraredMatchActivity.class, bundle);
                // Finishing here takes the brand list off the back stack, so going back from the
                // match screen skips it.
                finish();
            }
        });
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_infrared_brand;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching in onResume instead of initView reloads the list every time the screen becomes
        // visible again.
        getBrand();
    }

    @SuppressLint("CheckResult")
    private void getBrand() {
        RetrofitManager.createNoBase(ApiService.class, baseBrandUrl).getInfraredBrand(sendName).compose(RxUtil.applyObservableAsync()).subscribe(new Consumer<List<InfraredBrandBean>>() {
            @Override
            public void accept(List<InfraredBrandBean> infraredBrandBeans) throws Exception {
                // setNewData replaces the whole list, so a repeated fetch on resume does not
                // append duplicates.
                adapter.setNewData(infraredBrandBeans);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On any failure only a short toast is shown; the adapter keeps whatever list it
                // already had.
                ToastUtils.showShort(mContext.getResources().getString(R.string.request_failure));
            }
        });
    }
}
