/*
 * Shows a full-width bottom sheet of four buttons whose clicks all go to the listener passed in.
 * That listener must tell the buttons apart by view, and it must dismiss the dialog itself if
 * needed. The constructor stores the flag, inflates and binds the layout, sets the button texts,
 * then docks the window to the bottom edge.
 */
package com.altabex.smarthome.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;

/**
 * 自定义Dialog
 * 使用方法：
 * 1、选择布局文件
 * 2、修改Dialog属性
 * 3、实例化Dialog
 * 注意 如果改了布局记得修改ViewBinding内的控件
 */

public class InfraredExclusiveDialog extends Dialog {

    @BindView(R.id.btn_change_library)
    Button btnChangeLibrary;
    @BindView(R.id.btn_study)
    Button btnStudy;
    @BindView(R.id.btn_delete)
    Button btnDelete;
    @BindView(R.id.btn_cancel)
    Button btnCancel;

    private Context mContext;
    private boolean isShowLibrary;

    public InfraredExclusiveDialog(Context context, View.OnClickListener listener,boolean isShowLibrary) {
        //自定义Dialog的样式
        super(context, R.style.ActionSheetDialogStyle);
        this.mContext = context;
        // The flag must be stored before initView runs, because init reads it to decide whether
        // the library button stays visible.
        this.isShowLibrary = isShowLibrary;
        //填充对话框的布局
        View view = initView(listener);
        setContentView(view);
        // 获取当前Activity所在的窗体
        Window dialogWindow = getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        //窗口的坐标原点在左上角, 如果想让窗口来到屏幕最左边, 坐标则为(0, 0)
        lp.x = 0;//设置x坐标
        lp.y = 0;//设置y坐标
        // MATCH_PARENT width stretches the sheet across the screen, while the height follows the
        // content.
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        //设置点击空白可取消
        setCanceledOnTouchOutside(true);
    }

    private View initView(View.OnClickListener listener) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_infrared_exclusive, null);
        //绑定View
        ButterKnife.bind(this, view);
        // init runs after binding because it writes to the bound buttons.
        init();
        //设置点击事件
        btnChangeLibrary.setOnClickListener(listener);
        btnStudy.setOnClickListener(listener);
        btnDelete.setOnClickListener(listener);
        btnCancel.setOnClickListener(listener);
        return view;
    }

    private void init() {
        // Button labels and the delete colour come from the App instance's resources, not from the
        // dialog's context.
        btnChangeLibrary.setText(App.getInstance().getString(R.string.change_library));
        btnStudy.setText(App.getInstance().getString(R.string.infrared_study));
        btnDelete.setText(App.getInstance().getString(R.string.delete_remote));
        btnDelete.setTextColor(App.getInstance().getResources().getColor(R.color.black));
        // When the flag is false, the library button is GONE, so it takes up no space in the
        // sheet.
        if (!isShowLibrary){
            btnChangeLibrary.setVisibility(View.GONE);
        }
    }
}
