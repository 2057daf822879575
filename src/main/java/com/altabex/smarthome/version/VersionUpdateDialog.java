/*
 * Shows a version-update prompt and, when the user accepts, runs a VersionLoadUtil download with a
 * progress display inside the same dialog. The constructor inflates and binds the layout, sizes
 * the window and locks cancelling when the update is forced. onViewClicked either starts the
 * download and maps each listener callback onto the views, or dismisses the dialog. When the
 * update is forced, dismissing also ends the app.
 */
package com.altabex.smarthome.version;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.utils.CommonUtils;

import java.io.File;

/**
 * 下载进度对话框
 */

public class VersionUpdateDialog extends Dialog {
    private Activity mContext;
    private String updateTips;
    private String downloadUrl;
    @BindView(R.id.tv_update_info)
    TextView tvUpdateInfo;
    @BindView(R.id.tv_upadte)
    TextView tvUpadte;
    @BindView(R.id.pb_circle)
    ProgressBar pbCircle;
    @BindView(R.id.tv_tip_wait)
    TextView tvTipWait;
    @BindView(R.id.rl_pre_progress)
    RelativeLayout rlPreProgress;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.progressview)
    TextView progressview;
    @BindView(R.id.rl_downloading_progress)
    RelativeLayout rlDownloadingProgress;
    @BindView(R.id.fl_updating)
    FrameLayout flUpdating;
    @BindView(R.id.tv_cancle)
    TextView tvCancle;
    @BindView(R.id.view)
    View view1;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;


    /**
     * When true, back, a touch outside and the cancel button are all disabled, and the cancel
     * button is hidden.
     */
    private boolean isForceUpdate = false;//是否强制更新

    public VersionUpdateDialog(Activity context, String updateTips, String downloadUrl, boolean isForceUpdate) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        this.updateTips = updateTips;
        this.downloadUrl = downloadUrl;
        this.isForceUpdate = isForceUpdate;

        setContentView(initView());
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.x = 0;
        layoutParams.y = 0;
        // Divides before multiplying, so a shorter side of 1082 gives 270 * 3 = 810 pixels.
        layoutParams.width = CommonUtils.getScreenShorterDimen() / 4 * 3;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
        setCanceledOnTouchOutside(false);
        setCancelable(!isForceUpdate);
        // Returning true for BACK consumes the key when the update is forced. Every other key, and
        // every key in the optional case, falls through to the default handling.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (isForceUpdate) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        return true;
                    }
                    return false;
                } else {
                    return false;
                }
            }
        });
    }


    private View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_version_download, null);
        // Must come before any bound field is used, since those fields stay null until binding.
        ButterKnife.bind(this, view);
        // An empty string, which GetVersionUtils always passes, keeps the text from the layout.
        if (!TextUtils.isEmpty(updateTips)) {
            tvUpdateInfo.setText(updateTips);
        }
        // A maximum of 100 matches the 0 to 100 percentage that VersionLoadUtil reports.
        progressBar.setMax(100);
        progressBar.setProgress(0);
        if (isForceUpdate) {
            tvCancle.setVisibility(View.GONE);
        } else {
            tvCancle.setVisibility(View.VISIBLE);
        }
        return view;
    }

    @OnClick({R.id.tv_upadte, R.id.tv_cancle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_upadte:
                // Swaps the button row for the progress area.
                llBottom.setVisibility(View.GONE);
                view1.setVisibility(View.GONE);
                flUpdating.setVisibility(View.VISIBLE);

                File sdDir = Environment.getExternalStorageDirectory();
                // The target path matches the one GetVersionUtils clears before each check.
                new VersionLoadUtil(mContext,downloadUrl, sdDir.toString() + "/smartHome.apk").setLoadingListener(new VersionLoadUtil.LoadListener() {
                    @Override
                    public void downStart(int fileSize) {
                        // The first message swaps the waiting spinner for the progress bar.
                        rlPreProgress.setVisibility(View.INVISIBLE);
                        rlDownloadingProgress.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void downloading(int percentSize, int downloadlength) {
                        progressBar.setProgress(percentSize);
                        progressview.setText(String.valueOf(percentSize) + "%");

                    }

                    @Override
                    public void downSuccess() {
                        // Only closes the dialog; VersionLoadUtil launches the installer itself
                        // right after this callback.
                        dismiss();
                    }

                    @Override
                    public void downFailed() {
                        ToastUtils.showShort(mContext.getResources().getString(R.string.download_failure));
                        dismiss();
                    }
                });
                break;
            case R.id.tv_cancle:
                dismiss();
                // With a forced update, declining closes the activity and ends the process.
                if (isForceUpdate) {
                    mContext.finish();
                    System.exit(0);
                }
                break;
        }
    }
}
