/*
 * Lets the user rename a device and pick the room it belongs to, then saves both with
 * updateDevice. The DeviceVO arrives in the extras. initData fills in the name and icon, sets up
 * the room grid and fetches the current family's rooms, and initListener then wires the name field
 * and the grid. The name watcher and room clicks share curRoom, and the bottom bar is enabled only
 * when a room is chosen and the trimmed name is non-empty. The grid's last cell is a placeholder
 * that opens a dialog to create a room, after which the rooms are fetched again.
 */
package com.altabex.smarthome.activity.device;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.adapter.AreaTextAdapter;
import com.altabex.smarthome.api.ApiService;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.DeviceVO;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.FamilyRoomBean;
import com.altabex.smarthome.dialog.AddFamilyDialog;
import com.altabex.smarthome.glide.GlideUtil;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.UIUtil;
import com.altabex.smarthome.utils.testcheck.CheckUtils;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.util.PostEventBusUtils;

import java.util.ArrayList;
import java.util.List;

public class SetDeviceAreaActivity extends BaseActivity{

    /**
     * Extra value for type that retitles the screen for room selection; any other value keeps the
     * set-device title.
     */
    public static final int TYPE_CHOOSE_AREA = 1;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    DeviceVO listBean;
    @BindView(R.id.img_device)
    ImageView imgDevice;
    @BindView(R.id.tv_device_name_hint)
    TextView tvDeviceNameHint;
    @BindView(R.id.et_device_name)
    EditText etDeviceName;
    @BindView(R.id.iv_clear_text)
    ImageView ivClearText;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    List<FamilyRoomBean> list;
    AreaTextAdapter adapter;
    private AddFamilyDialog addFamilyDialog;
    private int type;
    /**
     * Room last tapped in the grid, null until then; the bottom bar stays disabled while it is
     * null, which keeps onBindDevice from running without a room.
     */
    private FamilyRoomBean curRoom;

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Closes the screen when no device was passed under device_vo; type is 0 when absent,
        // which is not TYPE_CHOOSE_AREA.
        listBean = (DeviceVO) extras.getSerializable("device_vo");
        type = extras.getInt("type");
        if(listBean == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Three rooms per grid row.
        GridLayoutManager layoutmanager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(layoutmanager);
        topBar.setToolBarTitle(R.string.set_device);
        // initData must come before initListener because it creates the adapter that initListener
        // attaches its click handler to.
        initData();
        initListener();
        if(type == TYPE_CHOOSE_AREA) {
            topBar.setToolBarTitle(R.string.select_area);
        }
    }

    private void initListener() {
        etDeviceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //如果输入框有内容  清除按钮就显示，并且字符串提示语隐藏
                if(TextUtils.isEmpty(s)) {
                    ivClearText.setVisibility(View.GONE);
                    tvDeviceNameHint.setVisibility(View.VISIBLE);
                    layoutBottom.setEnabled(false);
                    layoutBottom.setBackgroundColor(getResources().getColor(R.color.login_btn_unclick));
                }else {
                    ivClearText.setVisibility(View.VISIBLE);
                    tvDeviceNameHint.setVisibility(View.GONE);
                    if(curRoom == null || TextUtils.isEmpty(s.toString().trim())) {
                        layoutBottom.setEnabled(false);
                        layoutBottom.setBackgroundColor(getResources().getColor(R.color.login_btn_unclick));
                    }else {
                        layoutBottom.setEnabled(true);
                        layoutBottom.setBackgroundColor(getResources().getColor(R.color.login_btn_n));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The last position is the blank FamilyRoomBean appended in getRoomList, so it
                // opens the add-room dialog instead of selecting a room. With rooms A and B the
                // list is A, B, blank, and position 2 equals size 3 minus 1.
                if(adapter.getData().size() == (position+1)) {
                    // The dialog is built once and reused; its listener reads the current input
                    // each time it is clicked.
                    if(addFamilyDialog == null) {
                        addFamilyDialog = new AddFamilyDialog(SetDeviceAreaActivity.this, new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                switch (view.getId()) {
                                    case R.id.tv_cancle:

                                        break;
                                    case R.id.tv_confirm:
                                        // Empty input shows a hint toast and returns before
                                        // dismiss, so the dialog stays open; cancel falls through
                                        // to dismiss.
                                        if(TextUtils.isEmpty(addFamilyDialog.getInputText())) {
                                            ToastUtils.showShort(getResources().getString(R.string.create_family_hint));
                                            return;
                                        }
                                        addArea(addFamilyDialog.getInputText());
                                        break;
                                }
                                addFamilyDialog.dismiss();
                            }
                        });
                    }
                    addFamilyDialog.setHint(UIUtil.getString(R.string.add_room_hint));
                    addFamilyDialog.show();
                }else {
                    // The bar is enabled from the name alone, since curRoom is set just below and
                    // is non-null from then on.
                    if(TextUtils.isEmpty(etDeviceName.getText().toString().trim())) {
                        layoutBottom.setEnabled(false);
                        layoutBottom.setBackgroundColor(getResources().getColor(R.color.login_btn_unclick));
                    }else {
                        layoutBottom.setEnabled(true);
                        layoutBottom.setBackgroundColor(getResources().getColor(R.color.login_btn_n));
                    }
                    // adapter here is the click parameter, the same object as the field; the
                    // tapped item is marked checked and passed with its position to
                    // CheckUtils.getSingleCheck before the grid is refreshed.
                    curRoom = (FamilyRoomBean) adapter.getItem(position);
                    list.get(position).setCheck(true);
                    CheckUtils.getSingleCheck(list, position);
                    adapter.setNewData(list);
                }
            }
        });
    }

    private void initData() {
        GlideUtil.loadIcon(this, imgDevice, listBean.iconPath);
        btnBottom.setText(R.string.accomplish);
        // The watcher is attached later in initListener, so this setText does not fire it. The
        // lines below therefore set the clear icon, the hint and the disabled bar by hand, and the
        // bar stays disabled until a room is tapped.
        etDeviceName.setText(listBean.deviceNick);
        // Puts the cursor after the text, measured by its trimmed length.
        etDeviceName.setSelection(etDeviceName.getText().toString().trim().length());
        ivClearText.setVisibility(View.VISIBLE);
        tvDeviceNameHint.setVisibility(View.GONE);
        layoutBottom.setEnabled(false);
        layoutBottom.setBackgroundColor(getResources().getColor(R.color.login_btn_unclick));
        GlideUtil.loadIcon(this, imgDevice, listBean.iconPath);
        // Starts empty, so the grid is blank until getRoomList replaces the list.
        list = new ArrayList<>();
        adapter = new AreaTextAdapter(list);
        recyclerview.setAdapter(adapter);
        getRoomList();
    }

    //添加房间
    private void addArea(String roomName) {
        // Creates the room in the current family. On success it posts event 10005 through
        // EventBusUtil and reloads the rooms so the new one appears; on failure ErrorConsumer
        // shows add_failure.
        App.getApiService().createRoom(App.getInstance().getCurFamilyId(), roomName).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object bean) {
                EventBusUtil.post(10005);
                getRoomList();
            }
        }, new ErrorConsumer(R.string.add_failure));
    }

    /**
     * 获取房间列表
     */
    private void getRoomList() {
        // Without a current family nothing is fetched and the grid keeps its previous contents.
        FamilyData familyData = App.getInstance().getCurFamily();
        if(familyData == null)
            return;
        // Requests page 1 with MAX_PAGE_SIZE, so all rooms are expected to fit in one page.
        App.getApiService().findRoom(familyData.getId(), 1, ApiService.MAX_PAGE_SIZE).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer<List<FamilyRoomBean>>() {
            @Override
            public void onSuccess(List<FamilyRoomBean> bean) {
                // An empty result returns before the placeholder is added, leaving the old list in
                // place.
                if (ListUtils.isEmpty(bean)) {
                    return;
                }
                // list and bean are the same object from here on, so the placeholder added next is
                // also part of what setNewData receives.
                list = bean;
                list.add(new FamilyRoomBean());
                // After a reload, for example once addArea succeeds, the chosen room is checked
                // again by matching homeRoomId, while curRoom still holds the old object.
                if(curRoom != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if(curRoom.homeRoomId.equals(list.get(i).homeRoomId)) {
                            list.get(i).setCheck(true);
                            break;
                        }
                    }
                }
                adapter.setNewData(bean);
            }
        }, new ErrorConsumer());
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_set_device_area;
    }


    @Override
    public boolean showToolBar() {
        return true;
    }

    @OnClick({R.id.layout_bottom, R.id.iv_clear_text})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_text:
                // Clearing the text fires the watcher, which hides the clear icon, shows the hint
                // and disables the bottom bar.
                etDeviceName.setText("");
                break;
            case R.id.layout_bottom:
                onBindDevice();
                break;
            default:
                break;
        }
    }

    /**
     * Sends the device id, the chosen room id and the trimmed name; curRoom is non-null here
     * because the bar is enabled only after a room is tapped. On success it shows a toast, posts
     * event 10101 with PostEventBusUtils and closes the screen; on failure ErrorConsumer shows
     * bind_failure.
     */
    private void onBindDevice() {
        App.getApiService().updateDevice(listBean.homeDeviceId, curRoom.homeRoomId, etDeviceName.getText().toString()
                .trim()).compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object bean) {
                ToastUtils.showShort(getResources().getString(R.string.bind_success));
                PostEventBusUtils.getInstance().postMessage(new BaseEventBusBean(10101));
                finish();
            }
        }, new ErrorConsumer(R.string.bind_failure));
    }
}
