/*
 * Keeps the camera list current by fetching it again on every onResume, on a new background
 * thread, because the camera SDK call blocks and can throw. Both the device list and any failure
 * are passed back with runOnUiThread, so the adapter and the toast are only touched on the main
 * thread. The toolbar's right text and the list are set up once in initView.
 */
package com.alnerex.cameralibrary.ui.cameralist;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alnerex.cameralibrary.ui.util.OpenUtils;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.device.camera.AddCameraActivity;
import com.altabex.smarthome.adapter.CameraListAdapter;
import com.altabex.smarthome.base.BaseActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.videogo.exception.BaseException;
import com.videogo.openapi.bean.EZDeviceInfo;

import java.util.List;

/**
 * The account's cameras, read from the camera SDK off the main thread; a row opens the camera's
 * live view, the toolbar's right text adds a camera.
 */
public class EZCameraListActivity extends BaseActivity {
    /**
     * Starts with no data and is only filled by the onResume fetch, which replaces the whole list
     * each time.
     */
    private CameraListAdapter adapter;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_ez_camera_list;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        topBar.setToolBarTitle(R.string.camera_list);
        topBar.setRightText(R.string.add_device);
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Start.start(EZCameraListActivity.this, AddCameraActivity.class);
            }
        });
        RecyclerView rcl = findViewById(R.id.rcl);
        rcl.setLayoutManager(new LinearLayoutManager(this));
        // Null data leaves the list empty until the first fetch in onResume delivers.
        adapter = new CameraListAdapter(null, this);
        rcl.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initView means that returning from AddCameraActivity
        // reloads the list, so a newly added camera shows up.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The SDK call is synchronous and throws BaseException, which is why it runs
                    // on this worker thread. The result is final so that the main-thread Runnable
                    // can capture it.
                    final List<EZDeviceInfo> list = OpenUtils.getOpenSDK().getDeviceList(0, 1000);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewData(list);
                        }
                    });
                } catch (final BaseException e) {
                    // A failed fetch leaves whatever the adapter already showed and only shows a
                    // toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(R.string.get_data_failure);
                        }
                    });
                }
            }
        }).start();
    }
}
