/*
 * Both the rename and the delete go through App.getApiService(), run on a background scheduler and
 * return on the main thread via RxUtil. On success each shows a toast, posts the same event and
 * finishes, while failures surface through ErrorConsumer with a message for that operation. The
 * delete confirmation dialog is created once on first use, reused afterwards and cancelled in
 * onDestroy.
 */
package com.altabex.smarthome.activity.area;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.FamilyRoomBean;
import com.altabex.smarthome.dialog.HintDialog;
import com.altabex.smarthome.utils.EventBusUtil;

/**
 * Edits the room passed in "family_room" (opened from AreaManagerActivity): the toolbar's save
 * renames it, the bottom button deletes it after a confirm dialog. Both post 10005 so the room
 * lists reload.
 */
public class AddAreaActivity extends BaseActivity {

    /**
     * Taken from the extras; its homeRoomId identifies the room in both server calls.
     */
    private FamilyRoomBean room;
    private EditText etRoomName;
    private HintDialog<FamilyRoomBean> dialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_area;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        room = (FamilyRoomBean) extras.getSerializable("family_room");
        // A missing extra finishes the screen, but finish does not stop the rest of setup, which
        // is why initView still checks room for null.
        if (room == null) finish();
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.edit_room);
        topBar.setRightText(R.string.save);
        etRoomName = findViewById(R.id.et_room_name);
        if (room != null) {
            etRoomName.setText(room.getRoomName());
        }
        topBar.setRightTextOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyRoom();
            }
        });
        findViewById(R.id.btn_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });
    }

    private void modifyRoom() {
        // The name is trimmed, so a name of only spaces counts as empty and is rejected with the
        // hint toast before any request is sent.
        String name = etRoomName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(getResources().getString(R.string.add_room_hint));
            return;
        }
        // Sends the new name with the room's id. If the request fails the screen stays open, so
        // the user can retry.
        App.getApiService().modifyRoom(name, room.homeRoomId).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        EventBusUtil.post(10005);
                        finish();
                    }
                }, new ErrorConsumer(R.string.modify_failure));
    }

    private void showDeleteDialog() {
        // Built on first use and kept, so repeated taps reuse one dialog instead of stacking new
        // ones.
        if (dialog == null) {
            // The title is empty; the message asks the user to confirm the deletion.
            dialog = new HintDialog<>(this, "", getString(R.string.delete_room_hint));
            dialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener<FamilyRoomBean>() {
                @Override
                public void onConfirm(FamilyRoomBean data) {
                    // Only the confirm button deletes; cancel does nothing and leaves the screen
                    // as it is.
                    removeRoom();
                }

                @Override
                public void onCancel(FamilyRoomBean data) {

                }
            });
        }
        dialog.show();
    }

    private void removeRoom() {
        // Deletes by id only. On success the screen finishes, because the room it edits no longer
        // exists.
        App.getApiService().removeRoom(room.homeRoomId).compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer() {
                    @Override
                    public void onSuccess(Object data) {
                        ToastUtils.showShort(getResources().getString(R.string.delete_success));
                        EventBusUtil.post(10005);
                        finish();
                    }
                }, new ErrorConsumer(R.string.delete_failure));
    }

    @Override
    protected void onDestroy() {
        // Cancels a dialog that may still be showing, so it does not outlive the activity's
        // window.
        if (dialog != null) {
            dialog.cancel();
        }
        super.onDestroy();
    }
}
