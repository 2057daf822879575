/*
 * Plays a live stream from the device passed in the launch extras under "camera_bean".
 * getBundleExtras stores the device, initView binds the SurfaceView and then calls initData, which
 * builds a player for the device's first camera, attaches the handler, surface and verify code,
 * and starts playback. initData reads both lateinit fields, so both must be set before it runs.
 * onDestroy stops and releases that same player.
 */
package com.altabex.smarthome.activity.device.camera

import android.os.Bundle
import android.os.Message
import android.os.Parcelable
import android.view.SurfaceView
import android.view.View
import com.alnerex.cameralibrary.ui.util.DataManager
import com.altabex.smarthome.R
import com.altabex.smarthome.base.BaseActivity
import com.altabex.smarthome.utils.MyHandler
import com.videogo.openapi.EZOpenSDK
import com.videogo.openapi.EZPlayer
import com.videogo.openapi.bean.EZDeviceInfo
import com.videogo.util.LogUtil

class CameraPlayActivity :BaseActivity(),MyHandler.HandlerCallBack {
    /**
     * Player messages sent through myHandler arrive here and are only logged by their what code.
     */
    override fun handleMessage(msg: Message?) {
        LogUtil.i("vivi", "sadasd${msg?.what}")

    }

    val myHandler = MyHandler(this)

    lateinit var device: EZDeviceInfo
    lateinit var ezPlayer: EZPlayer
    lateinit var playview: SurfaceView

    override fun getContentViewResId(): Int {
        return R.layout.activity_camera_play
    }

    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        if (extras != null) {
            // If extras is null, device stays unassigned and initData will throw when it reads it.
            device = extras.getParcelable<Parcelable>("camera_bean") as EZDeviceInfo
        }
    }

    override fun initView() {
        super.initView()
        playview = findViewById<View>(R.id.play_view) as SurfaceView

        initData()
    }

    private fun initData() {

        // Only the first entry of cameraInfoList is played, so an empty list fails here.
        ezPlayer = EZOpenSDK.getInstance()
                .createPlayer(device.deviceSerial, device.cameraInfoList[0].cameraNo)
        ezPlayer.setHandler(myHandler)
        ezPlayer.setSurfaceHold(playview.holder)
        // The verify code is looked up by the same serial the player was created with.
        ezPlayer.setPlayVerifyCode(DataManager.getInstance().getDeviceSerialVerifyCode(device.deviceSerial))
        ezPlayer.startRealPlay()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Playback is stopped before the player is handed back to the SDK.
        ezPlayer.stopRealPlay()
        EZOpenSDK.getInstance().releasePlayer(ezPlayer)
    }


}
