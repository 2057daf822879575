/*
 * Shows one home member's avatar, name, phone number and role switch. It lets the user change the
 * member's role at once on the server, or remove the member after a confirmation dialog.
 * getBundleExtras stores the Member before initView reads it to fill the views. Toggling the
 * switch changes the member's role id in place, sends the change, and restores the old role and
 * switch state if the request fails. When the member is the current user the switch is hidden, and
 * role changes are not possible.
 */
package com.altabex.smarthome.activity.family;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.bean.Member;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.dialog.HintDialog;
import com.altabex.smarthome.glide.GlideUtil;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditFamilyMemberActivity extends BaseActivity {

    @BindView(R.id.img_head)
    CircleImageView imgHead;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.sb_md)
    SwitchButton sbMd;
    @BindView(R.id.btn_bottom)
    TextView btnBottom;

    /**
     * Shared by the views, the role switch and the dialog. The switch changes its role id in
     * place, and revertRole changes it back.
     */
    private Member member;
    /**
     * Created on the first delete tap and reused; later taps only update its hint and argument.
     */
    private HintDialog<Member> dialog;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_edit_family_member;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(R.string.member_manager);
        // The views are filled only when the member, its user and its role are all present;
        // otherwise they keep their layout defaults.
        if (member != null && member.getUser() != null && member.getRole() != null) {
            GlideUtil.loadIcon(this, imgHead, member.getUser().getImgPath());
            tvName.setText(member.getUser().getUserName());
            tvPhoneNumber.setText(member.getUser().getMobile());
            // 100000: standard member
            sbMd.setChecked(member.getRole().getId().intValue() != 100000);
            btnBottom.setText(R.string.remove_member);
        }

        initListener();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Read from the "family_member" extra; the cast expects a Member under that key.
        member = (Member) extras.getSerializable("family_member");
    }

    private void initListener() {

        btnBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteDialog();
            }
        });

        if (member != null && member.getUser() != null && member.getRole() != null) {
            // When the member is the current user, the switch is hidden. The method returns before
            // the switch listener is set.
            if (member.user.userId.equals(App.getInstance().getCurUser().userId)) {
                sbMd.setVisibility(View.GONE);
                return;
            }
        }

        sbMd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (member != null && member.getUser() != null && member.getRole() != null) {
                    // Keeps a reference to this listener so revertRole can put the same one back
                    // after its silent reset.
                    final CompoundButton.OnCheckedChangeListener listener = this;
                    // 100001: administrator, 100000: standard member
                    member.getRole().setId(isChecked ? 100001 : 100000);
                    // The role id is changed before the call, so the request carries the new
                    // value; turning the switch on sends 100001.
                    App.getApiService().modifyFamilyMember(member.getUser().getId(), member.getHomeId(), member.getRole().getId())
                            .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
                        @Override
                        public void onSuccess(Object data) {
                            ToastUtils.showShort(getResources().getString(R.string.modify_success));
                        }

                        @Override
                        public void onFailed(int code, String msg) {
                            // A response the server marks as failed gets the base handling first,
                            // then the role and switch are reverted.
                            super.onFailed(code, msg);
                            revertRole(isChecked, listener);
                        }
                    }, new ErrorConsumer() {
                        @Override
                        public void accept(Throwable throwable) {
                            // A failed request shows a toast and reverts the same way as a
                            // server-reported failure.
                            ToastUtils.showShort(getResources().getString(R.string.modify_failure));
                            revertRole(isChecked, listener);
                        }
                    });
                }
            }
        });
    }

    /**
     * Puts the role and the switch back after a change the server did not store, without firing
     * the switch listener again.
     */
    private void revertRole(boolean isChecked, CompoundButton.OnCheckedChangeListener listener) {
        // Example: if the failed toggle had isChecked true, the id goes back to 100000 and the
        // switch back to unchecked.
        member.getRole().setId(isChecked ? 100000 : 100001);
        sbMd.setOnCheckedChangeListener(null);
        sbMd.setChecked(!isChecked);
        sbMd.setOnCheckedChangeListener(listener);
    }

    private void showDeleteDialog() {
        if (dialog == null) {
            // The dialog is built once; its listener is attached only here.
            dialog = new HintDialog<>(this, "", "");
            dialog.setOnButtonClickListener(new HintDialog.OnButtonClickListener<Member>() {
                @Override
                public void onConfirm(Member data) {
                    // The dialog returns the member given to setArgs, so this removes that
                    // member's user.
                    removeMember(data.getUser());
                }

                @Override
                public void onCancel(Member data) {

                }
            });
        }
        // The hint differs by isSelf: a quit-family prompt for the current user, and a
        // remove-member prompt for anyone else.
        dialog.setHint(member.isSelf() ? App.getInstance().getResources().getString(R.string.quit_family_hint)
                : App.getInstance().getResources().getString(R.string.delete_family_member_hint));
        dialog.setArgs(member);
        dialog.show();
    }

    public void removeMember(User user) {
        // The home id comes from the activity's member and the user id from the argument.
        App.getApiService().removeFamilyMember(member.getHomeId(), user.getId())
                .compose(RxUtil.applyObservableAsync()).subscribe(new ResponseConsumer() {
            @Override
            public void onSuccess(Object data) {
                ToastUtils.showShort(getResources().getString(R.string.delete_success));
                // The screen closes only after a successful removal; a failure only shows a toast.
                finish();
            }
        }, new ErrorConsumer() {
            @Override
            public void accept(Throwable throwable) {
                ToastUtils.showShort(getResources().getString(R.string.delete_failure));
            }
        });
    }
}
