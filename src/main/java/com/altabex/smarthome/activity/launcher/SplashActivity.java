/*
 * Runs the splash screen. It fades the logo in, makes sure both storage permissions are granted,
 * then starts a version check whose isupgrade callback schedules a delayed navigation message. The
 * flow is initView, then check, then GetVersionUtils.updateVersion, then isupgrade, then
 * sendEmptyMessageDelayed, and finally handleMessage, which opens main, login or the guide. Denied
 * permissions get one retry with a toast, and after that the process exits. onDestroy drops any
 * pending navigation message.
 */
package com.altabex.smarthome.activity.launcher;

import android.Manifest;
import android.os.Message;
import android.support.annotation.NonNull;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.user.LoginActivity;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.api.SpKeys;
import com.altabex.smarthome.base.CommonIntent;
import com.altabex.smarthome.utils.MyHandler;
import com.altabex.smarthome.utils.SharedPreferencesUtils;
import com.altabex.smarthome.version.GetVersionUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements MyHandler.HandlerCallBack, GetVersionUtils.isShouldUpgradeCallback {
    @BindView(R.id.rl_splash)
    ImageView rl_splash;
    /**
     * Delay in milliseconds between the upgrade result and navigation.
     */
    private long SPLASH_WAIT_TIME = 2500;
    private final static String firstLogin = "IS_FIRST_LOGIN";  //判断是否第一次登陆
    private static final String[] PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };
    /**
     * Message codes that isupgrade posts and handleMessage dispatches on.
     */
    private static final int JUMP_TO_MAIN = 0x00, JUMP_TO_LOGIN = 0x01, JUMP_TO_GUIDE = 0x02;
    private GetVersionUtils getVersionUtils;
    private static final int WRIT_READ_PERM = 118;

    /**
     * Constructed with this activity, which implements HandlerCallBack and receives the handler's
     * messages in handleMessage.
     */
    MyHandler mHandler = new MyHandler(SplashActivity.this);

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case JUMP_TO_MAIN:
                // Unlike the other two branches, this one does not call finish().
                CommonIntent.startMainActivity(this);
                break;
            case JUMP_TO_LOGIN:
                Start.start(this, LoginActivity.class);
                finish();
                break;
            case JUMP_TO_GUIDE:
                Start.start(this, GuideActivity.class);
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Fades from transparent to opaque over 1000 ms, and fillAfter keeps the final opacity.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setFillAfter(true);
        rl_splash.startAnimation(alphaAnimation);
        check();
    }

    @Override
    public void initImmersion() {
        ImmersionBar.with(this).transparentBar().init();
    }

    /**
     * EasyPermissions calls this method again when request 118 is granted, so the version check
     * starts without another user action.
     */
    @AfterPermissionGranted(WRIT_READ_PERM)
    private void check() {
        if (hasPermission()) {
            getVersionUtils = new GetVersionUtils(this);
            getVersionUtils.updateVersion(false, true);
            getVersionUtils.setUpgradeListener(this);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.need_about_permission), WRIT_READ_PERM, PERMISSIONS);
        }
    }

    private boolean hasPermission() {
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_splash;
    }

    //权限被拒绝的次数
    private int count = 0;

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // The stored value defaults to 0. On the first denial, count becomes 1, a toast is shown,
        // the request is repeated and the value is set to 1. Any denial after that takes the else
        // branch and exits.
        if ((int) SharedPreferencesUtils.getParam(mContext, firstLogin, 0) == 0) {
            if (count >= 1) {
                finish();
                // finish() closes the activity and System.exit(0) then ends the whole process.
                System.exit(0);
            } else {
                count++;
                ToastUtils.showShort("为保证正常使用本APP,请允许该权限,否则将无法正常使用。");
                EasyPermissions.requestPermissions(this, getString(R.string.need_about_permission), WRIT_READ_PERM, PERMISSIONS);
            }
            SharedPreferencesUtils.setParam(mContext, firstLogin, new Integer(1));
        } else {
            finish();
            System.exit(0);
        }
        super.onPermissionsDenied(requestCode, perms);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing all pending messages stops a delayed jump from opening a screen after this
        // activity is gone.
        count = 0;
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    @Override
    public void isupgrade(boolean isupgrade, int statue) {
        // Navigates only when no upgrade is needed and statue is 2 or 3: to the guide on the first
        // launch, else to main or login. Other results leave the
        // splash screen showing.
        if (!isupgrade && (statue == 2 || statue == 3)) {
            // FIRST_ENTER_APP defaults to true, so a fresh install sees the guide until
            // GuideActivity sets it to false.
            if (SPUtils.getInstance().getBoolean(SpKeys.FIRST_ENTER_APP, true)) {
                mHandler.sendEmptyMessageDelayed(JUMP_TO_GUIDE, SPLASH_WAIT_TIME);
            } else if (SPUtils.getInstance().getBoolean("is_enter")) {
                mHandler.sendEmptyMessageDelayed(JUMP_TO_MAIN, SPLASH_WAIT_TIME);
            } else {
                mHandler.sendEmptyMessageDelayed(JUMP_TO_LOGIN, SPLASH_WAIT_TIME);
            }
        }
    }
}
