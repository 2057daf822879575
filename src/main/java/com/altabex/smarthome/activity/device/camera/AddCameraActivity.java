/*
 * Screen that lists the cameras on the signed-in account and adds a new one by serial number and
 * verification code through the EZOpenSDK. The first load and each add run on a new worker thread,
 * which stores its result in the shared list field and then sends SET_DEVICES_DATA to myHandler,
 * whose handleMessage pushes that list into the adapter. An add runs three steps in order (probe,
 * add, refresh the list), and each step is reached only if the one before it did not throw. Any
 * SDK failure shows the error code and description in a toast.
 */
package com.altabex.smarthome.activity.device.camera;

import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.CameraListAdapter;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.utils.MyHandler;
import com.videogo.exception.BaseException;
import com.alnerex.cameralibrary.ui.util.DataManager;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.ArrayList;
import java.util.List;

public class AddCameraActivity extends BaseActivity implements MyHandler.HandlerCallBack{

    /**
     * Message code meaning the list field has been replaced and the adapter should show it.
     */
    private static final int SET_DEVICES_DATA = 1;
    @BindView(R.id.et_id)
    EditText etId;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.login_tv_enter)
    TextView loginTvEnter;
    @BindView(R.id.rcl)
    RecyclerView rcl;
    private List<EZDeviceInfo> list;

    CameraListAdapter adapter;

    /**
     * Built with this activity as its callback, so worker threads signal it instead of touching
     * the adapter themselves.
     */
    MyHandler myHandler = new MyHandler(this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case SET_DEVICES_DATA:
                // Hands the adapter whatever list the worker thread last assigned, which replaces
                // the empty list given at construction.
                adapter.setNewData(list);
                break;
        }
    }


    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_camera;
    }

    @Override
    public void initView() {
        super.initView();
         //出厂序列号
        etId.setText("DEVICE_SERIAL");
        //验证码
        etPwd.setText("VERIFY_CODE");
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        //设置RecyclerView 布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rcl.setLayoutManager(layoutManager);
        // Starts empty so the adapter has data to show before the first fetch returns.
        list = new ArrayList<>();
        adapter = new CameraListAdapter(list, this);
        rcl.setAdapter(adapter);
        getDevices();



    }

    private void getDevices() {
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Page index 0 with page size 10, so at most ten devices come back; the call
                    // blocks, which is why it runs off the main thread.
                    list = EZOpenSDK.getInstance().getDeviceList(0, 10);
                    // The count is appended to the success text, e.g. three devices gives the
                    // find_success string followed by 3.
                    ToastUtils.showShort(getString(R.string.find_success)+list.size());
                    myHandler.sendEmptyMessage(SET_DEVICES_DATA);
                } catch (BaseException e) {
                    // 错误号和错误信息都可以从BaseException中获取
                    e.printStackTrace();
                    ToastUtils.showShort(e.getErrorCode()+getString(R.string.failure)+e.getErrorInfo().description);
                }
            }
        }.start();
    }

    @OnClick(R.id.login_tv_enter)
    public void addCamera() {
        // The serial is checked first, so with both fields empty only the write_id toast appears.
        if (TextUtils.isEmpty(etId.getText().toString())) {
            ToastUtils.showShort(getString(R.string.write_id));
            return;
        }
        if (TextUtils.isEmpty(etPwd.getText().toString())) {
            ToastUtils.showShort(getString(R.string.login_password_hint));
            return;
        }

        addDevice();
    }

    private void addDevice() {

        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // 第一步，探测，根据序列号判断设备的类型
                    EZOpenSDK.getInstance().probeDeviceInfo(etId.getText().toString());
                    try {
                        // 第二步，添加到用户的账号下
                        boolean isOK = EZOpenSDK.getInstance().addDevice(etId.getText().toString(), etPwd.getText().toString());
                        // A false result ends the thread with no toast, no stored code and no list
                        // refresh.
                        if(!isOK){
                            return;
                        }
                        ToastUtils.showShort(getResources().getString(R.string.add_success));
                        // The live view plays an encrypted camera with the code entered here.
                        DataManager.getInstance().setDeviceSerialVerifyCode(etId.getText().toString(), etPwd.getText().toString());

                        try {
                            // The refreshed list replaces the field, and the adapter is updated
                            // after an add.
                            list = EZOpenSDK.getInstance().getDeviceList(0, 10);
                            // If this refresh throws instead, the device is already added but the
                            // shown list stays as it was.
                            ToastUtils.showShort(getString(R.string.find_success)+list.size());
                            myHandler.sendEmptyMessage(SET_DEVICES_DATA);
                        } catch (BaseException e) {
                            // 错误号和错误信息都可以从BaseException中获取
                            e.printStackTrace();
                            ToastUtils.showShort(e.getErrorCode()+getString(R.string.failure)+e.getErrorInfo().description);
                        }
                    } catch (BaseException e) {
                        // 错误号和错误信息都可以从BaseException中获取
                        e.printStackTrace();
                        ToastUtils.showShort(e.getErrorCode()+getString(R.string.failure)+e.getErrorInfo().description);
                    }

                } catch (BaseException e) {
                    // 错误号和错误信息都可以从BaseException中获取
                    e.printStackTrace();
                    ToastUtils.showShort(e.getErrorCode()+getString(R.string.failure)+e.getErrorInfo().description);

                }
            }
        }.start();
    }
}
