/*
 * Bottom sheet of three buttons whose labels depend on dialogType; all three use one click
 * listener supplied by the caller. The constructor inflates the layout, binds the buttons with
 * ButterKnife, relabels them in init() and attaches the listener. It then stretches the window to
 * full width at the bottom of the screen. Because the buttons share one listener, the caller tells
 * them apart by view id.
 */
package com.altabex.smarthome.dialog;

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

public class OperationSceneDialog extends Dialog {
    @BindView(R.id.btn_edit_scene)
    Button btnEditScene;
    @BindView(R.id.btn_delete_scene)
    Button btnDeleteScene;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    private Context mContext;
    /**
     * Only TYPE_SELECT_HEAD, TYPE_PICTURE and TYPE_INFRARED change labels in init(); TYPE_SCENE
     * and any other value keep the texts from the layout.
     */
    public static final int TYPE_SCENE = 1;  //场景
    public static final int TYPE_SELECT_HEAD = 2;  //选择头像
    public static final int TYPE_PICTURE = 3;
    public static final int TYPE_INFRARED = 4;
    private int dialogType;

    public OperationSceneDialog(Context mContext, View.OnClickListener onClickListener,int dialogType) {
        super(mContext, R.style.ActionSheetDialogStyle);
        // dialogType must be assigned before setContentView, because initView calls init(), which
        // reads it.
        this.dialogType = dialogType;
        this.mContext = mContext;
        setContentView(initView(onClickListener));

        //初始化 Dialog 相关参数设置
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = 0;
        params.y = 0;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    private View initView(View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_operation_scene, null);
        // Binding fills the three Button fields, so it must come before init() and the listener
        // calls, which use them.
        ButterKnife.bind(this, view);
        init();
        btnEditScene.setOnClickListener(onClickListener);
        btnDeleteScene.setOnClickListener(onClickListener);
        btnCancel.setOnClickListener(onClickListener);
        return view;
    }
    private void init() {
        // Each handled case sets both labels and turns the second button's text black. For
        // example, TYPE_PICTURE puts select_from_gallery on the first button and scan_code on the
        // second.
        switch (dialogType){
            case TYPE_SELECT_HEAD:
                btnEditScene.setText(App.getInstance().getString(R.string.jmui_take_photo));
                btnDeleteScene.setText(App.getInstance().getString(R.string.select_from_gallery));
                btnDeleteScene.setTextColor(App.getInstance().getResources().getColor(R.color.black));
                break;
            case TYPE_PICTURE:
                btnEditScene.setText(App.getInstance().getString(R.string.select_from_gallery));
                btnDeleteScene.setText(App.getInstance().getString(R.string.scan_code));
                btnDeleteScene.setTextColor(App.getInstance().getResources().getColor(R.color.black));
                break;
            case TYPE_INFRARED:
                btnEditScene.setText(App.getInstance().getString(R.string.infrared_study));
                btnDeleteScene.setText(App.getInstance().getString(R.string.delete_remote));
                btnDeleteScene.setTextColor(App.getInstance().getResources().getColor(R.color.black));
                break;
        }
    }
}
