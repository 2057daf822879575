/*
 * Lists family members with their phone number and one action button. The button reads quit on the
 * signed-in user's own row and remove on the others. Tapping it opens a confirmation HintDialog;
 * confirming passes that member's user to the removeMemberListener, and either choice dismisses
 * the dialog. The adapter holds one dialog field, replaced on each tap, and one listener set
 * through setRemoveMemberListener.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.Member;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.dialog.HintDialog;

import java.util.List;

public class FamilyMemberAdapter extends BaseQuickAdapter<Member, FamilyMemberAdapter.ViewHolder> {

    /**
     * The inner click handler reaches the dialog through this field, so it always refers to the
     * dialog built on the latest tap.
     */
    HintDialog dialog;
    removeMemberListener listener;

    public FamilyMemberAdapter(@Nullable List<Member> data) {
        super(R.layout.item_family_member, data);
    }

    @Override
    protected void convert(ViewHolder helper, Member item) {

        User user = item.getUser();
        // A member without a user gets an empty phone number and no click listener on the button.
        if (user == null) {
            helper.itemPhoneNumber.setText("");
            // This matters on recycled rows, which would otherwise still act on the member last
            // shown there. The button text is left as it was.
            helper.itemButton.setOnClickListener(null);
            return;
        }
        helper.itemPhoneNumber.setText(user.getMobile());
        // The user's own row is found by comparing mobile numbers with the current user.
        // getMobile() must be non-null here, or equals throws.
        boolean isSelf = user.getMobile().equals(App.getInstance().getCurUser().mobile);
        if (isSelf){
            helper.itemButton.setText(App.getInstance().getResources().getString(R.string.quit));
        } else {
            helper.itemButton.setText(App.getInstance().getResources().getString(R.string.remove));
        }
        helper.itemButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the dialog is bound to this row's member, so it is built anew on each click
                dialog = new HintDialog<>(mContext, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the cancel and confirm ids are handled; any other click leaves the
                        // dialog open.
                        switch (v.getId()){
                            case R.id.tv_cancle:
                                dialog.dismiss();
                                break;
                            case R.id.tv_confirm:
                                // With no listener set, confirming just closes the dialog.
                                if (listener != null){
                                    listener.removeMember(user);
                                }
                                dialog.dismiss();
                                break;
                        }

                    }
                },"",isSelf ? App.getInstance().getResources().getString(R.string.quit_family_hint) : App.getInstance().getResources().getString(R.string.delete_family_member_hint));
                dialog.show();
            }
        });
    }

    public interface removeMemberListener{
        void removeMember(User user);
    }

    public void setRemoveMemberListener(removeMemberListener listener){
        this.listener = listener;
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.item_head)
        ImageView itemHead;
        @BindView(R.id.item_name)
        TextView itemName;
        @BindView(R.id.item_phone_number)
        TextView itemPhoneNumber;
        @BindView(R.id.item_button)
        TextView itemButton;
        View view;

        public ViewHolder(View view) {
            super(view);
            this.view = view;
            ButterKnife.bind(this, view);
        }
    }
}
