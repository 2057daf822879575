/*
 * Asks the server for the latest build and, when it is newer than the installed one, decides
 * whether to show a VersionUpdateDialog. updateVersion does nothing if an earlier dialog is still
 * visible. Otherwise it deletes the package left at the shared download path and subscribes to
 * checkUpdate. On success the upgrade mode and the isSplash flag choose between a forced dialog,
 * an optional dialog or none. The callback is read only when the response arrives, so it may be
 * set any time before then.
 */
package com.altabex.smarthome.version;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;

import com.blankj.utilcode.util.AppUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.VersionBean;
import com.yzs.yzsbaseactivitylib.util.LoadingDialogUtils;

import java.io.File;

public class GetVersionUtils {
    private Activity mActivity;
    /**
     * May be null, since every report checks it first. The second argument is 1 when a dialog was
     * shown, 2 when no dialog was shown, and 3 when the response body was null.
     */
    public isShouldUpgradeCallback mCallback;
    /**
     * Kept so a repeated call cannot open a second dialog while one is visible.
     */
    private Dialog mUpdateDialog;


    public GetVersionUtils(Activity activity) {
        this.mActivity = activity;

    }

    /**
     * 更新监听接口
     *
     * @param mCallback
     */
    public void setUpgradeListener(isShouldUpgradeCallback mCallback) {
        this.mCallback = mCallback;
    }


    public void updateVersion(boolean showLoading, boolean isSplash) {

        if (mUpdateDialog != null && mUpdateDialog.isShowing()) {
            return;
        }

        File sdDir = Environment.getExternalStorageDirectory();
        String apkFileName = sdDir.toString() + "/smartHome.apk";
        // VersionUpdateDialog downloads to this same path, so deleting it here keeps an old
        // package from lingering.
        final File downFile = new File(apkFileName); //删除上次下载的安装包

        if (downFile.exists()) {
            downFile.delete();
        }

        if (showLoading) {
            LoadingDialogUtils.showLoadingDialog(mActivity);
        }

        App.getApiService().checkUpdate()
                .compose(RxUtil.<VersionBean>applyObservableAsync())
                .subscribe(
                        new ResponseConsumer<VersionBean>() {
                            @Override
                            public void onSuccess(VersionBean versionBean) {
                                LoadingDialogUtils.cancelLoadingDialog();
                                if (versionBean != null) {
                                    // Example: server code 12 against installed 11 offers the
                                    // update, while 11 or lower reports (false, 2).
                                    if (versionBean.apkVersionsCode > AppUtils.getAppVersionCode()) {
                                        boolean forceUpdate = false;
                                        // Only the upgrade mode "2" forces the update; any other
                                        // value makes it optional.
                                        if (versionBean.upgradeWay.equals("2")) {
                                            forceUpdate = true;
                                        }
                                        // On the start screen only a forced update blocks with a
                                        // dialog. An optional one is skipped and reported as
                                        // (false, 2) so startup can go on.
                                        if (isSplash) {//启动页面
                                            if (forceUpdate) {
                                                mUpdateDialog = new VersionUpdateDialog(mActivity, "", versionBean.apkUrl, forceUpdate);
                                                mUpdateDialog.show();
                                                if (mCallback != null) {
                                                    mCallback.isupgrade(true, 1);
                                                }
                                            }else {//需要跳到下一个页面
                                                if (mCallback != null) {
                                                    mCallback.isupgrade(false, 2);
                                                }
                                            }
                                        } else {
                                            // Outside the start screen the dialog is always
                                            // optional, even when the server asks for a forced
                                            // update.
                                            mUpdateDialog = new VersionUpdateDialog(mActivity, "", versionBean.apkUrl, false);
                                            mUpdateDialog.show();
                                            if (mCallback != null) {
                                                mCallback.isupgrade(true, 1);
                                            }
                                        }
                                    } else {
                                        if (mCallback != null) {
                                            mCallback.isupgrade(false, 2);
                                        }
                                    }
                                } else {
                                    if (mCallback != null) {
                                        mCallback.isupgrade(false, 3);
                                    }
                                }
                            }
                        },
                        new ErrorConsumer(R.string.get_version_failure)
                );
    }


    public interface isShouldUpgradeCallback {
        void isupgrade(boolean isShould, int failtype);
    }

}
