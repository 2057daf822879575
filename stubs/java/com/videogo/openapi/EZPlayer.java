// Stand-in for the EZVIZ SDK's EZPlayer (not served; cameras are devices): reports the live-view states to the handler, draws no video.
package com.videogo.openapi;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;

import com.videogo.exception.BaseException;

/**
 * Live view of one camera. startRealPlay posts, on the handler, the connect messages and then
 * MSG_REALPLAY_PLAY_SUCCESS, or MSG_REALPLAY_PLAY_FAIL with an ErrorInfo when the camera is not on
 * the account, the verify code is wrong or no one is signed in. A stop drops messages not yet
 * delivered.
 */
public class EZPlayer {

    private static final int[] CONNECT_STEPS = {
            EZConstants.EZRealPlayConstants.MSG_REALPLAY_CONNECT_START,
            EZConstants.EZRealPlayConstants.MSG_REALPLAY_CONNECT_STEP_1,
            EZConstants.EZRealPlayConstants.MSG_REALPLAY_CONNECT_STEP_2,
            EZConstants.EZRealPlayConstants.MSG_REALPLAY_CONNECT_STEP_3};

    private final EZOpenSDK mSdk;
    private final String mDeviceSerial;
    private final int mCameraNo;
    private Handler mHandler;
    private SurfaceHolder mSurfaceHolder;
    private SurfaceTexture mSurfaceTexture;
    private String mVerifyCode;
    private boolean mPlaying;
    private boolean mSoundOn;
    /** Bumped by every start and stop, so messages of an older attempt are dropped. */
    private int mAttempt;

    EZPlayer(EZOpenSDK sdk, String deviceSerial, int cameraNo) {
        mSdk = sdk;
        mDeviceSerial = deviceSerial;
        mCameraNo = cameraNo;
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    public void setSurfaceHold(SurfaceHolder holder) {
        mSurfaceHolder = holder;
    }

    public void setSurfaceEx(SurfaceTexture surface) {
        mSurfaceTexture = surface;
    }

    public void setPlayVerifyCode(String verifyCode) {
        mVerifyCode = verifyCode;
    }

    public boolean startRealPlay() {
        final Handler handler = mHandler;
        final int attempt = ++mAttempt;
        if (handler == null) {
            return false;
        }
        final BaseException failure = mSdk.checkPlay(mDeviceSerial, mCameraNo, mVerifyCode);
        for (int step : CONNECT_STEPS) {
            post(handler, attempt, step, null);
        }
        if (failure == null) {
            post(handler, attempt, EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS, null);
        } else {
            post(handler, attempt, EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_FAIL, failure.getErrorInfo());
        }
        return true;
    }

    public boolean stopRealPlay() {
        mAttempt++;
        mPlaying = false;
        mSoundOn = false;
        return true;
    }

    /**
     * Sound is only on while playing.
     */
    public boolean openSound() {
        mSoundOn = mPlaying;
        return mSoundOn;
    }

    public boolean closeSound() {
        mSoundOn = false;
        return true;
    }

    /**
     * Stops the live view and lets go of the handler and the surfaces.
     */
    public boolean release() {
        stopRealPlay();
        mHandler = null;
        mSurfaceHolder = null;
        mSurfaceTexture = null;
        return true;
    }

    private void post(final Handler handler, final int attempt, final int what, final Object obj) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (attempt != mAttempt) {
                    return;
                }
                mPlaying = what == EZConstants.EZRealPlayConstants.MSG_REALPLAY_PLAY_SUCCESS;
                handler.dispatchMessage(Message.obtain(handler, what, obj));
            }
        });
    }
}
