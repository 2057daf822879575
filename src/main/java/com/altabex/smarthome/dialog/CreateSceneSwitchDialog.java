/*
 * Shows a centered dialog whose two rows, rl_bind_device and rl_bind_scene, both pass clicks to
 * one listener supplied by the caller, plus a close icon that only dismisses it. The constructor
 * inflates and binds the layout first and then sizes the window.
 */
package com.altabex.smarthome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;
import com.altabex.smarthome.utils.CommonUtils;

public class CreateSceneSwitchDialog extends Dialog {

    @BindView(R.id.rl_bind_device)
    RelativeLayout rlBindDevice;

    @BindView(R.id.rl_bind_scene)
    RelativeLayout rlBindScene;

    @BindView(R.id.img_close)
    ImageView imgClose;

    private Context mContext;

    public CreateSceneSwitchDialog(Context context, View.OnClickListener listener) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        //将布局设置给Dialog
       setContentView(initView(listener));

        setWindow();

    }

    private void setWindow() {
        //获取当前Activity所在的窗体
        Window windowManager = getWindow();
        // 设置Dialog从窗体中间弹出
        windowManager.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = windowManager.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        // Width is six sevenths of the screen width from CommonUtils. For example, 1080 px gives
        // 1080*6 = 6480, and 6480/7 = 925 px after integer division. Multiplying before dividing
        // keeps that precision.
        lp.width = CommonUtils.getScreenWidth() * 6 / 7;
        lp.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        windowManager.setAttributes(lp);
        //点击外部不可dismiss
        setCanceledOnTouchOutside(false);
    }

    private View initView(View.OnClickListener listener) {
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_create_scene_switch, null);

        // Fills the three @BindView fields from the inflated view. This must run before the
        // setOnClickListener calls below, or those fields would still be null.
        ButterKnife.bind(this, dialog);

        // Both rows share the caller's listener, so the caller must tell them apart by the clicked
        // view's id.
        rlBindDevice.setOnClickListener(listener);
        rlBindScene.setOnClickListener(listener);

        // The close icon is handled here and never reaches the caller's listener.
        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        return dialog;
    }


}
