/*
 * Asks for a door password in a centered, fixed-size dialog and sends an open command to the
 * device's first endpoint. Confirm reads the trimmed text, hides the keyboard, clears the field
 * and dismisses the dialog. It then puts a leading "0" before each password character, fills the
 * result into the JSON template and calls Api.controlDevice. The close icon runs the same cleanup
 * without sending anything. show() asks for the keyboard and focus before the window appears.
 */
package com.altabex.smarthome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.enums.DeviceProperty;
import com.altabex.smarthome.utils.CommonUtils;

import java.util.Objects;

public class OpenDoorDialog extends Dialog {

    private Context mContext;
    private DeviceVO vo;
    /**
     * Template for the control payload; the %s placeholder receives the encoded password built in
     * openDoor.
     */
    String value="{\"open_state\":\"01\",\"password\":\"%s\"}";
    private EditText editPassword;

    private TextView confirm;

    public OpenDoorDialog(Context mContext, DeviceVO vo) {
        super(mContext, R.style.ActionSheetDialogStyle);

        this.mContext = mContext;
        this.vo = vo;

        setContentView(initView());
        initParams();
    }

    private void initParams() {
        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        // Width and height come from dimension resources, so the dialog keeps a fixed pixel size
        // instead of following its content.
        params.width = mContext.getResources().getDimensionPixelSize(R.dimen.x566);
        params.height = mContext.getResources().getDimensionPixelSize(R.dimen.x360);
        window.setAttributes(params);
        //设置软键盘不自动弹出
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN | WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Touches outside the dialog do not close it, so the close icon and confirm are its
        // explicit exits.
        setCanceledOnTouchOutside(false);
    }

    private View initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_open_door, null);
        editPassword = view.findViewById(R.id.edit_password);
        confirm = view.findViewById(R.id.tv_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming drops leading and trailing spaces, so an input of "  12 " is sent as
                // the two characters "12".
                setOnPwd(editPassword.getText().toString().trim());
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeKeybord();
                editPassword.setText("");
                dismiss();
            }
        });
        return view;
    }

    private void setOnPwd(String pwd) {
        closeKeybord();
        // The password was already passed in as pwd, so clearing the field here does not change
        // what openDoor sends.
        editPassword.setText("");
        dismiss();
        openDoor(pwd);
    }

    /**
     * 关闭键盘
     */
    public void closeKeybord() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token identifies this dialog's window to the input method
        // manager; requireNonNull throws if the dialog has no window.
        imm.hideSoftInputFromWindow(Objects.requireNonNull(getWindow()).getDecorView().getWindowToken(), 0);
    }

    /**
     * Each char becomes "0" followed by that char, so "123" becomes "010203" and an empty password
     * yields an empty string. vo.deviceEndpoints must hold at least one entry because get(0) is
     * used.
     */
    private void openDoor(String password) {
        char[] strChar = password.toCharArray();  //得到转成字符数组后的字符串
        StringBuilder sb = new StringBuilder();
        for (char c : strChar) {
            sb.append("0" + c);
        }
        String pwd = sb.toString();
        Api.controlDevice(vo.homeDeviceId, vo.deviceEndpoints.get(0).endpoint, DeviceProperty.OPEN.getValue(), String.format(value, pwd));
    }
    @Override
    public void show() {
        if (editPassword != null) {
            // The keyboard and focus are requested before super.show(), so typing goes to the
            // password field as soon as the dialog opens.
            CommonUtils.showSoftwareKeyboard(mContext, editPassword);
            editPassword.requestFocus();
        }
        super.show();
    }
}
