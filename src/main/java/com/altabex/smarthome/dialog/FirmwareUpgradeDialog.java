/*
 * A centered, wrap-sized dialog with a transparent window background whose only wired view,
 * confirm_tv, forwards clicks to the caller's listener. Outside touches do not close it. initView
 * sets the window attributes, binds the inflated layout, then sets it as content and attaches the
 * listener.
 */
package com.altabex.smarthome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;

/** 固件升级弹框
 *
 */
public class FirmwareUpgradeDialog extends Dialog {

    @BindView(R.id.confirm_tv)
    TextView confirmTv;

    private Context mContext;

    public FirmwareUpgradeDialog(Context context, View.OnClickListener listener) {
        // Uses the default dialog theme, unlike the other dialogs here, which pass a style.
        super(context);
        mContext = context;
        initView(listener);
    }

    private void initView(View.OnClickListener listener) {
        Window windowManager = this.getWindow();
        // 设置Dialog从窗体中间弹出
        windowManager.setGravity(Gravity.CENTER);
        //获得窗体的属性
        WindowManager.LayoutParams lp = windowManager.getAttributes();
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        windowManager.setAttributes(lp);

        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_upgrade_firmware, null);
        // Binding must happen before confirmTv gets its listener at the end of this method.
        ButterKnife.bind(this, dialog);

        // A transparent window background lets the layout's own drawing show without the default
        // dialog frame.
        windowManager.setBackgroundDrawableResource(android.R.color.transparent);

        //点击外部不可dismiss
        setCanceledOnTouchOutside(false);

        setContentView(dialog);

        confirmTv.setOnClickListener(listener);
    }


}
