/*
 * Lets the user type or pick a phone number and asks the server to add it to a home, as an
 * administrator or a standard member depending on the switch. getBundleExtras stores the
 * FamilyData before the screen is built, and initView sets the toolbar and attaches the listeners.
 * The switch listener keeps isManager current, and onViewClicked reads it together with the typed
 * number and the home id to send the request. For contact picking, onPicClicked checks the
 * READ_CONTACTS permission and then calls startPick. onActivityResult reads the picked number,
 * strips its spaces and hyphens, and writes it into the field.
 */
package com.altabex.smarthome.activity.family;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.Member;
import com.altabex.smarthome.bean.Role;
import com.altabex.smarthome.bean.User;
import com.kyleduo.switchbutton.SwitchButton;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddFamilyMemberActivity extends BaseActivity {

    /**
     * Request code sent with the contact-pick intent in startPick.
     */
    private static final int REQUEST_CODE_PICK_CONTACT = 10;
    private static final int REQUEST_PERMISSIONS_CODE = 0x101;
    private static final String[] PERMISSIONS = new String[]{
            Manifest.permission.READ_CONTACTS
    };
    @BindView(R.id.member_phone_number)
    EditText memberPhoneNumber;
    @BindView(R.id.btn_add)
    Button btnAdd;
    /**
     * Only the switch listener changes this value, and it starts false, so the request carries the
     * standard-member role unless the switch has been toggled on.
     */
    private boolean isManager;
    @BindView(R.id.sb_md)
    SwitchButton switchButton;
    /**
     * Set from the "family_data" extra in getBundleExtras; its id becomes the home id sent by
     * onViewClicked.
     */
    private FamilyData data;
    @BindView(R.id.iv_clear_text)
    ImageView ivClearText;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_add_family_member;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getResources().getString(R.string.add_family_member));
        topBar.setRightText(getString(R.string.confirm));
        initListener();
    }

    private void initListener() {
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isManager = isChecked;
            }
        });

        memberPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the field has text. Tapping it calls
                // setText(""), which fires this watcher again and hides the icon.
                if (TextUtils.isEmpty(s)) {
                    ivClearText.setVisibility(View.GONE);
                } else {
                    ivClearText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        ivClearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                memberPhoneNumber.setText("");
            }
        });
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The cast expects the caller to have put a FamilyData under this exact key.
        data = (FamilyData) extras.getSerializable("family_data");
    }

    /**
     * The add button and the toolbar's right text both call this handler, so each sends the same
     * request.
     */
    @OnClick({R.id.btn_add, R.id.tv_toolbar_right})
    public void onViewClicked() {
        Member member = new Member();
        Role role = new Role();
        // 100001: administrator, 100000: standard member
        role.setId(isManager ? 100001 : 100000);
        User user = new User();
        // The number is taken exactly as typed, so an empty field is still sent.
        user.setMobile(memberPhoneNumber.getText().toString());
        member.setRole(role);
        member.setUser(user);
        member.setHomeId(data.getId());
        // The Member object only gathers the values; the API call gets mobile, home id and role id
        // as separate arguments.
        App.getApiService().addFamilyMember(member.getUser().getMobile(), member.getHomeId(), member.getRole().getId())
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort(getResources().getString(R.string.add_success));
                // The screen closes only on success. After the failure toast it stays open with
                // the number still entered, so the user can retry.
                finish();
            }
        }, new ErrorConsumer() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtils.showShort(getResources().getString(R.string.add_failure));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the field as it was.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri contactUri = data.getData();
            if (contactUri != null) {
                //获取解析联系人类
                ContentResolver contentResolver = getContentResolver();
                //查询该URI的数据，返回Cursor对象
                Cursor cursor = contentResolver.query(contactUri, new String[]{Phone.NUMBER, Phone.DISPLAY_NAME}, null, null, null);
                // Each row overwrites the field, so if the query returns several rows the last one
                // is kept.
                while (cursor != null && cursor.moveToNext()) {
                    //获取电话号码
                    String phone = cursor.getString(0);
                    LogUtils.d("name:" + cursor.getString(1) + "\nphone:" + phone);
                    // Example: "555 123-4567" loses its spaces here and its hyphen below, leaving
                    // "5551234567".
                    if (phone.contains(" ")) {
                        phone = phone.replace(" ", "");
                    }
                    if (phone.contains("-")) {
                        phone = phone.replace("-", "");
                    }
                    //将电话号码设置给相应的号码显示的控件
                    memberPhoneNumber.setText(phone);
                    // Moves the caret to the end of the inserted number.
                    if (memberPhoneNumber.length() > 0) {
                        memberPhoneNumber.setSelection(memberPhoneNumber.length());
                    }
                }
                // The cursor is closed once, after all rows have been read.
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
    }

    @AfterPermissionGranted(REQUEST_PERMISSIONS_CODE)
    @OnClick(R.id.btn_pick)
    public void onPicClicked() {
        // With the permission already granted, the picker opens at once; otherwise the rationale
        // string is shown and the request goes out with REQUEST_PERMISSIONS_CODE.
        if (EasyPermissions.hasPermissions(mContext, PERMISSIONS)) {
            startPick();
        } else {
            EasyPermissions.requestPermissions(this,
                    getString(R.string.request_read_contacts),
                    REQUEST_PERMISSIONS_CODE, PERMISSIONS);
        }
    }

    /**
     * Picks from phone-number entries, so the returned URI points to a phone data row whose NUMBER
     * and DISPLAY_NAME columns onActivityResult can query directly.
     */
    private void startPick() {
        //获取联系人信息，返回联系人数据
        Intent intent = new Intent(Intent.ACTION_PICK,
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        //开启一个带有返回值的Activity，请求码为REQUEST_CODE_PICK_CONTACT
        startActivityForResult(intent, REQUEST_CODE_PICK_CONTACT);
    }
}
