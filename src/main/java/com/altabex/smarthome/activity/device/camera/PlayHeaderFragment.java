/*
 * Shows a device header card: a background task fetches the account's device list and picks the
 * device whose serial matches the one stored in shared preferences. It then shows that device's
 * cover image and plays its live video through an EZPlayer onto a TextureView; if no device
 * matches, the card is hidden. Playback state is kept in mStatus and changed by taps, by lifecycle
 * calls (onStart refetches the list, onStop stops playback) and by player messages that reach
 * handleMessage through myHandler. The surface texture is tracked by the TextureView listener and
 * handed to the player whenever it appears or goes away. Separately, an EventBus event fills the
 * weather panel, using either the current family's stored area code or a one-shot location fix
 * obtained after a permission check.
 */
package com.altabex.smarthome.activity.device.camera;

import android.Manifest;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.Log;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.bean.WeatherBean;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.map.LocationClient;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.MyHandler;
import com.altabex.smarthome.views.MyTextureView;
import com.alnerex.cameralibrary.ui.util.ActivityUtils;
import com.alnerex.cameralibrary.ui.util.DataManager;
import com.alnerex.cameralibrary.ui.util.EZUtils;
import com.alnerex.cameralibrary.ui.util.OpenUtils;
import com.alnerex.cameralibrary.ui.util.VerifyCodeInput;
import com.alnerex.cameralibrary.widget.loading.LoadingTextView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZPlayer;
import com.videogo.openapi.bean.EZCameraInfo;
import com.videogo.openapi.bean.EZDeviceInfo;
import com.videogo.util.ConnectionDetector;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;

import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PlayHeaderFragment extends BaseFragment implements View.OnClickListener, MyHandler.HandlerCallBack, TextureView.SurfaceTextureListener, EasyPermissions.PermissionCallbacks {
    private static final int RC_PERM = 123;
    private static final String TAG = PlayHeaderFragment.class.getSimpleName();
    /**
     * Text of the form "city·district", taken from a location fix or from the family's codes, and
     * written into tv_location only when a weather response succeeds.
     */
    private String familyLocation;
    private TextView mRealPlayTipTv;
    private CardView rl;
    private MyTextureView mRealPlaySv = null;
    //textureView支持
    private SurfaceTexture mRealPlaySh = null;
    private ImageView mRealPlayPlayIv;
    private ImageView mPageAnimIv = null;
    private AnimationDrawable mPageAnimDrawable = null;
    private RelativeLayout mRealPlayLoadingRl;
    private LoadingTextView mRealPlayPlayLoading;
    private LinearLayout mRealPlayPlayPrivacyLy;
    private ImageView img_bg;
    private RelativeLayout rl_weather;
    private ImageView img_weather;
    private TextView tv_temperature_now;
    private TextView tv_temperature_difference;
    private TextView tv_location;
    private TextView tv_weather;
    private TextView tv_humidity;
    /**
     * Set to true only at the end of initHeaderView, so onStart refetches the device list only
     * once the views are bound; initLogic makes the first fetch itself.
     */
    private boolean isInit;
    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,};
    /**
     * 控制协议SDK对象
     **/
    private EZPlayer mEZPlayer = null;
    private EZDeviceInfo mDeviceInfo = null;
    /**
     * EZViZ 摄像机
     **/
    private EZCameraInfo mCameraInfo = null;
    /**
     * 当前播放状态
     **/
    private int mStatus = 0;
    /**
     * Receives the player's messages (through setHandler) and the delayed progress runnables;
     * onDestroy clears both kinds at once.
     */
    private MyHandler myHandler = new MyHandler(this);
    /**
     * Holds the location client while a fix is pending; it is destroyed and nulled after the first
     * successful fix, or in onDestroy.
     */
    LocationClient client;

    @Override
    public void handleMessage(Message msg) {
        // Player messages and delayed work can arrive after the activity starts finishing, so no
        // view is touched then.
        if (_mActivity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            // Messages 100, 125, 126 and 127 only move the simulated progress through 20, 40, 60
            // and 80. Play success and play failure end the attempt.
            case 100:
                updateLoadingProgress(20);
                break;

            case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS:
                handlePlaySuccess(msg);
                break;

            case EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL:
                handlePlayFail(msg.obj);
                break;
            case 125:
                updateLoadingProgress(40);
                break;
            case 126:
                updateLoadingProgress(60);
                break;
            case 127:
                updateLoadingProgress(80);
                break;
            default:
                break;
        }
    }


    /**
     * 播放状态 开始播放
     **/
    private final static int STATUS_START = 1;
    /**
     * 播放状态 停止
     **/
    private final static int STATUS_STOP = 2;
    /**
     * 播放状态 播放成功
     **/
    private final static int STATUS_PLAY_SUCCESS = 3;
    /**
     * 播放状态 播放失败
     **/
    private final static int STATUS_PLAY_FAIL = 4;

    @Override
    public void onStart() {
        super.onStart();
        // Refetching on every return to the foreground picks up a changed stored serial or device
        // list; mDeviceInfo and the card visibility are rebuilt in onPostExecute.
        if (isInit) {
            getCameraInfoList();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        hidePageAnim();
        // With no camera chosen yet, nothing is playing and the surface is left as it is.
        if (mCameraInfo == null) {
            return;
        }

        if (mStatus != STATUS_STOP) {
            //停止播放
            stopRealPlay();
            // stopRealPlay has just set STATUS_STOP, and this overwrites it with STATUS_PLAY_FAIL.
            // The startRealPlay guard still lets the play icon restart, but a tap on the surface
            // now takes its stop branch, because the status is not STATUS_STOP.
            mStatus = STATUS_PLAY_FAIL;

            setStopLoading();
        } else {
            setStopLoading();
        }

        // Hidden until setRealPlayLoadingUI makes it visible again on the next start.
        mRealPlaySv.setVisibility(View.INVISIBLE);
    }

    /**
     * 开始播放
     */
    private void startRealPlay() {
        LogUtil.debugLog(TAG, "startRealPlay");
        // Blocks a second start while one is pending or playing; the initial status 0, STATUS_STOP
        // and STATUS_PLAY_FAIL all pass.
        if (mStatus == STATUS_START || mStatus == STATUS_PLAY_SUCCESS) {
            return;
        }

        if (!ConnectionDetector.isNetworkAvailable(_mActivity)) {
            ToastUtils.showShort(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }

        // The status and loading UI change before the player exists, so the early returns below
        // leave the loading view showing with status STATUS_START.
        mStatus = STATUS_START;
        setRealPlayLoadingUI();

        if (mCameraInfo != null) {
            // The player is created lazily and reused across starts; onPostExecute releases it
            // when the selected device's serial changes, so the next start creates one for the new
            // serial.
            if (mEZPlayer == null) {
                mEZPlayer = OpenUtils.getOpenSDK().createPlayer(mCameraInfo.getDeviceSerial(), mCameraInfo.getCameraNo());
            }

            if (mEZPlayer == null) {
                return;
            }

            if (mDeviceInfo == null) {
                return;
            }

            // For an encrypted device, the cached verify code for its serial is supplied;
            // updateRealPlayFailUI clears it and asks again when the code is rejected.
            if (mDeviceInfo.getIsEncrypt() == 1) {//开启加密时设置加密密码
                mEZPlayer.setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial()));
            }

            // The handler and surface must be set before startRealPlay so that result messages and
            // frames reach this fragment. mRealPlaySh may still be null here, and
            // onSurfaceTextureAvailable attaches the surface once it exists.
            mEZPlayer.setHandler(myHandler);//用于出来解码之后的码流回调、错误信息回调等消息
            mEZPlayer.setSurfaceEx(mRealPlaySh);
            mEZPlayer.startRealPlay();
        }
        // Starts the simulated percentage at 0; player progress messages later raise it in steps
        // of 20.
        updateLoadingProgress(0);
    }

    /**
     * 处理播放成功的状态
     */
    private void handlePlaySuccess(Message msg) {
        LogUtil.d(TAG, "handlePlaySuccess");

        mStatus = STATUS_PLAY_SUCCESS;
        // Sound is opened on each successful start, since stopRealPlay does not keep any player
        // audio state here.
        mEZPlayer.openSound();
        setLoadingSuccess();
    }

    /**
     * 处理播放失败的状态
     */
    private void handlePlayFail(Object obj) {
        // With no ErrorInfo attached, the code stays 0, which reaches the default branch of
        // updateRealPlayFailUI and builds a generic tip.
        int errorCode = 0;
        if (obj != null) {
            ErrorInfo errorinfo = (ErrorInfo) obj;
            errorCode = errorinfo.errorCode;
            LogUtil.debugLog(TAG, "handlePlayFail:" + errorinfo.errorCode + errorinfo.description + errorinfo.sulution);
        }
        hidePageAnim();
        // Sets STATUS_STOP, so a later tap on the surface starts playback again.
        stopRealPlay();
        updateRealPlayFailUI(errorCode);
    }

    private void hidePageAnim() {
        //隐藏 page AM 动画
        if (mPageAnimDrawable != null) {
            if (mPageAnimDrawable.isRunning())
                mPageAnimDrawable.stop();
            mPageAnimDrawable = null;
            mPageAnimIv.setBackgroundDrawable(null);
            mPageAnimIv.setVisibility(View.GONE);
        }
        // Runs even when no drawable was held, so the animation view is always cleared and hidden.
        if (mPageAnimIv != null) {
            mPageAnimIv.setBackgroundDrawable(null);
            mPageAnimIv.setVisibility(View.GONE);
        }
    }

    /**
     * 播放失败，根据错误码情况更新 UI 提示
     */
    private void updateRealPlayFailUI(int errorCode) {
        LogUtil.i(TAG, "updateRealPlayFailUI: errorCode:" + errorCode);
        String tip = null;
        // Each case picks a tip or an action. A null tip shows the play icon, and a non-null tip
        // shows the error text. For example, 101011 and 120005 leave tip null and end in
        // setStopLoading.
        switch (errorCode) {
            case 101011:
            case 120005:
                break;
            case 400902:
                // Leaves the screen for the login flow and returns before any UI change.
                ActivityUtils.goToLoginAgain(_mActivity);
                return;
            case 400035:
            case 400036:
                //validate password fail
                DataManager.getInstance().setDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial(), null);
                VerifyCodeInput.VerifyCodeInputDialog(_mActivity, new VerifyCodeInput.VerifyCodeInputListener() {
                    @Override
                    public void onInputVerifyCode(String verifyCode) {
                        LogUtil.debugLog(TAG, "verify code is " + verifyCode);
                        //update code
                        DataManager.getInstance().setDeviceSerialVerifyCode(mCameraInfo.getDeviceSerial(), verifyCode);
                        //try to play again
                        if (mEZPlayer != null) {
                            startRealPlay();
                        }
                    }
                }).show();
                break;
            case 380045:
                tip = getString(R.string.remoteplayback_over_link);
                break;
            case 400034:
                tip = getString(R.string.realplay_fail_connect_device);
                break;
            case 400901:
                // The camera is marked as not shared before the tip is shown.
                if (mCameraInfo != null) {
                    mCameraInfo.setIsShared(0);
                }
                tip = getString(R.string.realplay_fail_device_not_exist);
                break;
            case 400903:
                tip = "\u8bf7\u5728\u8424\u77f3\u5ba2\u6237\u7aef\u5173\u95ed\u7ec8\u7aef\u7ed1\u5b9a";
                break;
            default:
                tip = Utils.getErrorTip(_mActivity, R.string.realplay_play_fail, errorCode);
                break;
        }
        // An empty or null tip falls back to the stopped state with the play icon.
        if (!TextUtils.isEmpty(tip)) {
            setLoadingFail(tip);
        } else {
            setStopLoading();
        }
    }

    private void setRealPlayLoadingUI() {

        // Forces the surface visible again, for example after onStop set it to INVISIBLE.
        mRealPlaySv.setVisibility(View.INVISIBLE);
        mRealPlaySv.setVisibility(View.VISIBLE);
        setStartloading();
    }

    /**
     * 更新 loading 进度 UI
     *
     * @param progress 百分比
     */
    private void updateLoadingProgress(final int progress) {
        // The tag records the latest stage. The delayed runnable changes the text only if the tag
        // still equals its own stage. For example, stage 20 shows "20%", then 500 ms later shows
        // 20 plus a random 0–19, such as "33%". If stage 40 has arrived in the meantime, the tag
        // is 40 and the stage-20 runnable does nothing.
        mRealPlayPlayLoading.setTag(progress);
        mRealPlayPlayLoading.setText(progress + "%");
        //模拟进度更新效果
        myHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRealPlayPlayLoading != null) {
                    Integer tag = (Integer) mRealPlayPlayLoading.getTag();
                    if (tag != null && tag.intValue() == progress) {
                        Random random = new Random();
                        mRealPlayPlayLoading.setText((progress + random.nextInt(20)) + "%");
                    }
                }
            }
        }, 500);
    }


    /**
     * loading 加载菊花
     */
    private void setStartloading() {
        // Loading state: overlay and percentage shown; tip, play icon and privacy layout hidden.
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setVisibility(View.GONE);
        mRealPlayPlayLoading.setVisibility(View.VISIBLE);
        mRealPlayPlayIv.setVisibility(View.GONE);
        mRealPlayPlayPrivacyLy.setVisibility(View.GONE);
    }

    /**
     * Stopped state: overlay with the play icon, so the user can start playback again.
     */
    public void setStopLoading() {
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setVisibility(View.GONE);
        mRealPlayPlayLoading.setVisibility(View.GONE);
        mRealPlayPlayIv.setVisibility(View.VISIBLE);
        mRealPlayPlayPrivacyLy.setVisibility(View.GONE);
    }

    /**
     * Failure state: overlay with the tip text and no play icon.
     */
    public void setLoadingFail(String tip) {
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setText(tip);
        mRealPlayPlayLoading.setVisibility(View.GONE);
        mRealPlayPlayIv.setVisibility(View.GONE);
        mRealPlayPlayPrivacyLy.setVisibility(View.GONE);
    }

    private void setLoadingSuccess() {
        // INVISIBLE rather than GONE keeps the overlay's layout space while the video shows; the
        // privacy layout is left as it was.
        mRealPlayLoadingRl.setVisibility(View.INVISIBLE);
        mRealPlayTipTv.setVisibility(View.GONE);
        mRealPlayPlayLoading.setVisibility(View.GONE);
        mRealPlayPlayIv.setVisibility(View.GONE);
    }

    /**
     * 停止播放
     */
    private void stopRealPlay() {
        LogUtil.debugLog(TAG, "stopRealPlay");
        // The status is set even when no player exists, so the surface-tap toggle and the
        // startRealPlay guard see a stopped state.
        mStatus = STATUS_STOP;
        if (mEZPlayer != null) {
            mEZPlayer.stopRealPlay();
        }
    }


    private void initHeaderView() {
        //实际播放界面
        mRealPlayLoadingRl = rootView.findViewById(R.id.realplay_loading_rl);
        rl = rootView.findViewById(R.id.rl);
        rl_weather = rootView.findViewById(R.id.rl_weather);
        img_weather = rootView.findViewById(R.id.img_weather);
        tv_temperature_now = rootView.findViewById(R.id.tv_temperature_now);
        tv_temperature_difference = rootView.findViewById(R.id.tv_temperature_difference);
        tv_location = rootView.findViewById(R.id.tv_location);
        tv_weather = rootView.findViewById(R.id.tv_weather);
        tv_humidity = rootView.findViewById(R.id.tv_humidity);
        mRealPlaySv = rootView.findViewById(R.id.realplay_sv);
        mRealPlayTipTv = rootView.findViewById(R.id.realplay_tip_tv);
        mRealPlayPlayIv = rootView.findViewById(R.id.realplay_play_iv);
        img_bg = rootView.findViewById(R.id.img_bg);

        mRealPlayPlayLoading = rootView.findViewById(R.id.realplay_loading);
        mRealPlayPlayPrivacyLy = rootView.findViewById(R.id.realplay_privacy_ly);

        mPageAnimIv = rootView.findViewById(R.id.realplay_page_anim_iv);
        mRealPlayPlayIv.setOnClickListener(this);
        mRealPlaySv.setOnClickListener(this);
        // May be null if the texture is not yet available; onSurfaceTextureAvailable then stores
        // the real one.
        mRealPlaySh = mRealPlaySv.getSurfaceTexture();
        Log.i(TAG, mRealPlaySv.getWidth() + "         " + mRealPlaySv.getHeight());
        // Registered last, so any callback can rely on the fields above being bound.
        mRealPlaySv.setSurfaceTextureListener(this);
        isInit = true;
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.family_head_play;
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    protected void initLogic() {
        // Paired with unRegister in onDestroy; onMessageEvent uses the weather views, which
        // initHeaderView binds next.
        EventBusUtil.register(this);
        initHeaderView();
        getCameraInfoList();
    }

    @Override
    public void onDestroy() {
        EventBusUtil.unRegister(this);
        // Drops pending progress runnables and player messages so none run after destroy; the
        // player is then released and nulled.
        myHandler.removeCallbacksAndMessages(null);
        if (mEZPlayer != null) {
            mEZPlayer.release();
            mEZPlayer = null;
        }
        if (client != null) {
            client.onDestroy();
            client = null;
        }
        super.onDestroy();
    }

    private void getCameraInfoList() {
        new GetCamersInfoListTask().execute();
    }

    @Override
    public void onClick(View v) {
        // A surface tap toggles playback: from STATUS_STOP it starts, otherwise it stops and shows
        // the play icon. From the initial status 0 a tap therefore stops, and the play icon is
        // what starts.
        switch (v.getId()) {
            case R.id.realplay_sv:
                if (mStatus == STATUS_STOP) {
                    //开始播放
                    startRealPlay();
                } else {
                    stopRealPlay();
                    setStopLoading();
                }
                break;

            case R.id.realplay_play_iv:
                startRealPlay();
                break;
            default:
                break;
        }
    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {

        Log.i(TAG, "onSurfaceTextureAvailable" + mRealPlaySv.getWidth() + "         " + mRealPlaySv.getHeight());
        mRealPlaySv.transformVideo(1080, 600);

        // A new texture is passed straight to a live player, and it is also kept for the next
        // startRealPlay.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceEx(surface);
        }
        mRealPlaySh = surface;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        Log.i(TAG, "onSurfaceTextureSizeChanged" + mRealPlaySv.getWidth() + "         " + mRealPlaySv.getHeight());
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {

        // The player is detached before true is returned, so it stops rendering into a texture the
        // view is about to release.
        if (mEZPlayer != null) {
            mEZPlayer.setSurfaceEx(null);
        }
        mRealPlaySh = null;
        // With true, TextureView releases the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }


    private class GetCamersInfoListTask extends AsyncTask<Void, Void, List<EZDeviceInfo>> {
        /**
         * 0 means success. It is set to 120006 when offline, or to the SDK's code when the list
         * call throws, and is read in onPostExecute.
         */
        private int mErrorCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected List<EZDeviceInfo> doInBackground(Void... params) {
            // A null result makes onPostExecute hide the card, unless the activity is finishing by
            // then.
            if (_mActivity.isFinishing()) {
                return null;
            }
            if (!ConnectionDetector.isNetworkAvailable(_mActivity)) {
                mErrorCode = 120006;
                return null;
            }

            try {
                // A single call with arguments 0 and 1000; any devices beyond what it returns are
                // never matched.
                return OpenUtils.getOpenSDK().getDeviceList(0, 1000);
            } catch (BaseException e) {
                // The SDK wraps its ErrorInfo in the exception's object; its code is kept for
                // onPostExecute.
                ErrorInfo error = (ErrorInfo) e.getObject();
                mErrorCode = error.errorCode;
                LogUtil.debugLog(TAG, error.toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(List<EZDeviceInfo> result) {
            super.onPostExecute(result);
            if (_mActivity.isFinishing()) {
                return;
            }
            // Reset first so that, when no device matches, the card is hidden instead of keeping
            // the previous device.
            mDeviceInfo = null;
            if (result != null && result.size() > 0) {
                String deviceSerial = SPUtils.getInstance().getString("DeviceSerial", "");
                // Event 10113 carries whether the stored serial is empty. It is posted before
                // matching, and only when the list is non-empty.
                EventBusUtil.post(10113, TextUtils.isEmpty(deviceSerial));
                for (int i = 0; i < result.size(); i++) {
                    // With duplicate serials, the loop keeps the last match.
                    if (!TextUtils.isEmpty(deviceSerial) && deviceSerial.equals(result.get(i).getDeviceSerial())) {
                        mDeviceInfo = result.get(i);
                    }
                }
                if (mDeviceInfo == null) {
                    rl.setVisibility(View.GONE);
                } else {
                    // Releases the player only when a different device is selected, so the same
                    // device keeps its player across refetches.
                    if (mEZPlayer != null && mCameraInfo != null && !mDeviceInfo.getDeviceSerial().equals(mCameraInfo.getDeviceSerial())) {
                        mEZPlayer.release();
                        mEZPlayer = null;
                    }
                    // Only camera index 0 of the device is played.
                    mCameraInfo = EZUtils.getCameraInfoFromDevice(mDeviceInfo, 0);
                    GlideUtil.load(_mActivity, img_bg, mDeviceInfo.getDeviceCover());
                    // The device card replaces the weather panel whenever a device is matched.
                    rl_weather.setVisibility(View.GONE);
                    img_bg.setVisibility(View.VISIBLE);
                    rl.setVisibility(View.VISIBLE);
                    setStopLoading();
                }
            } else {
                rl.setVisibility(View.GONE);
            }


            // Errors are only logged; the card was already hidden above, because a failed fetch
            // returns null.
            if (mErrorCode != 0) {
                onError(mErrorCode);
            }
        }

        /**
         * 获取设备信息失败
         **/
        protected void onError(int errorCode) {
            LogUtil.debugLog(TAG, "handlePlayFail:" + errorCode);
        }
    }

    /**
     * 权限申请
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions dispatches the result to onPermissionsGranted or onPermissionsDenied.
        // When all permissions are granted, it calls the method annotated with RC_PERM again.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsGranted:" + requestCode + ":" + perms.size());
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        Log.d(TAG, "onPermissionsDenied:" + requestCode + ":" + perms.size());
    }

    private boolean hasPermission() {
        return EasyPermissions.hasPermissions(App.getInstance(), PERMISSIONS);
    }

    /**
     * Camera and storage permissions are required before a location fix is requested. After a
     * grant, EasyPermissions runs this method again, and it then reaches requestLocation.
     */
    @AfterPermissionGranted(RC_PERM)
    public void openCameraTask() {

        if (hasPermission()) {
            requestLocation();
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.rationale_camera_read_write), RC_PERM, PERMISSIONS);
        }
    }

    private void requestLocation() {

        // Any earlier client is destroyed before it is replaced, so only one listener is active at
        // a time.
        if (client != null) {
            client.onDestroy();
        }
        client = new LocationClient(_mActivity);
        client.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                LogUtils.e("location : " + aMapLocation);
                // Only a fix with error code 0 is used. A failed fix keeps the client alive for
                // later callbacks, and the first success destroys it, making the lookup one-shot.
                if (aMapLocation != null && aMapLocation.getErrorCode() == 0) {
                    familyLocation = aMapLocation.getCity() + "·" + aMapLocation.getDistrict();
                    // The fix's area code drives the weather request; familyLocation is set first,
                    // because the success callback reads it.
                    getWeather(aMapLocation.getAdCode());
                    client.onDestroy();
                    client = null;
                }
            }
        });

        client.requestLocation();

    }

    private void getWeather(String adcode) {
        App.getApiService().getWeather(adcode).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<WeatherBean>() {
                    @Override
                    public void onSuccess(WeatherBean weatherBean) {
                        if (weatherBean != null) {
                            // All three lists must be non-empty; otherwise the response is ignored
                            // and the views keep their old text. Only the first live entry and the
                            // first cast of the first forecast are shown.
                            if (weatherBean.lives != null && weatherBean.lives.size() > 0 &&
                                    weatherBean.forecasts != null && weatherBean.forecasts.size() > 0 &&
                                    weatherBean.forecasts.get(0).casts != null && weatherBean.forecasts.get(0).casts.size() > 0) {
                                WeatherBean.LivesBean livesBean = weatherBean.lives.get(0);
                                WeatherBean.ForecastsBean.CastsBean castsBean = weatherBean.forecasts.get(0).casts.get(0);

                                tv_temperature_now.setText(livesBean.temperature + "°");
                                // The humidity value goes into a format string resource, and a
                                // percent sign is appended after formatting.
                                tv_humidity.setText(String.format(App.getInstance().getResources().getString(R.string.humidity_number), livesBean.humidity) + "%");
                                tv_weather.setText(livesBean.weather);
                                tv_temperature_difference.setText(castsBean.daytemp + "°/" + castsBean.nighttemp + "°");
                                tv_location.setText(familyLocation);
                                tv_weather.setText(weatherBean.lives.get(0).weather);
                            }
                        }
                    }
                }, new ErrorConsumer());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean busBean) {
        // For event 10002: if the current family has no area code, weather comes from the device
        // location after the permission check; otherwise the family's area code drives the
        // request, and the location text is built from its city and county codes.
        if (busBean.getEventCode() == 10002) {
            if (TextUtils.isEmpty(App.getInstance().getCurFamily().getAdCode())) {
                openCameraTask();
            } else {
                getWeather(App.getInstance().getCurFamily().getAdCode());
                familyLocation = App.getInstance().getCurFamily().getCityCode() + "·" + App.getInstance().getCurFamily().getCountyCode();
            }
        }
    }

}
