/*
 * Shows the device remove and rename dialogs from one lazily created singleton that also holds the
 * last dialog of each kind it showed. In either dialog, confirm sends the matching Api request and
 * cancel only closes. Any click dismisses the dialog and clears the matching field if it still
 * refers to that dialog.
 */
package com.altabex.smarthome.utils;

import android.app.Activity;
import android.view.View;

import com.altabex.smarthome.R;
import com.altabex.smarthome.api.Api;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.dialog.HintDialog;

public class DialogFactory {
    private static DialogFactory factory;
    AddFamilyDialog addFamilyDialog;
    HintDialog hintDialog;


    private DialogFactory() {
    }

    public static DialogFactory getInstance(){
        if (factory == null){
            factory = new DialogFactory();
        }
        return factory;
    }

    public void showRemoveDeviceDialog(Activity activity,DeviceVO deviceVO){
        // The one-slot array lets the click listener, built before the dialog exists, reach the
        // very dialog it belongs to, even if a later call replaces the hintDialog field.
        final HintDialog[] dialog = new HintDialog[1];
        dialog[0] = hintDialog = new HintDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_cancle:

                        break;
                    case R.id.tv_confirm:
                        Api.unBindDevice(activity, deviceVO);
                        break;
                }
                // Any click, cancel or confirm, dismisses this dialog and clears the field if it
                // still holds it. Confirm only issues the unbind request.
                dialog[0].dismiss();
                if (hintDialog == dialog[0]) {
                    hintDialog = null;
                }
            }
        }, "",activity.getString(R.string.delete_device_hint));
        hintDialog.show();
    }


    /**
     * The input starts with the device's current nickname. Confirm sends the dialog's text as the
     * new nickname, whatever it is.
     */
    public void showUpdataDeviceNameDialog(Activity activity,DeviceVO deviceVO){
        final AddFamilyDialog[] dialog = new AddFamilyDialog[1];
        dialog[0] = addFamilyDialog = new AddFamilyDialog(activity, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()){
                    case R.id.tv_cancle:

                        break;
                    case R.id.tv_confirm:
                        Api.updateDeviceNick(deviceVO, dialog[0].getInputText());
                        break;
                }
                dialog[0].dismiss();
                // Cleared only if the field still holds this dialog, so one opened later is not
                // forgotten.
                if (addFamilyDialog == dialog[0]) {
                    addFamilyDialog = null;
                }
            }
        }, deviceVO.deviceNick,App.getInstance().getString(R.string.updata_device_name));
        addFamilyDialog.show(deviceVO.deviceNick);
    }
}
