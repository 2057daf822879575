/*
 * Shows the members of one family, which is passed in the arguments under "family_data". The list
 * is reloaded on every onResume: all members are requested in one page, sorted by
 * DeviceVoUtils.sortMember and set on the adapter. A tap opens EditFamilyMemberActivity with the
 * tapped member under "family_member", but only when the family's role id is 100001. When the
 * response holds no members, the fragment posts event code 10004 on the event bus and clears the
 * list. A null response or a request error shows a failure toast.
 */
package com.altabex.smarthome.fragment.home;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.family.EditFamilyMemberActivity;
import com.altabex.smarthome.api.DeviceVoUtils;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseListFragment;
import com.altabex.smarthome.bean.FamilyData;
import com.altabex.smarthome.bean.Member;
import com.altabex.smarthome.bean.User;
import com.altabex.smarthome.utils.UIUtil;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.util.PostEventBusUtils;

import java.util.List;

public class FamilyMemberFragment extends BaseListFragment<Member> {

    private FamilyData data;

    private boolean isLogic;


    @Override
    protected void getBundleExtras(Bundle bundle) {
        super.getBundleExtras(bundle);
        // If the key is absent, data is null; getMemberList then returns without loading anything.
        data = (FamilyData) bundle.getSerializable("family_data");
    }

    @Override
    protected void initSetting() {
        isOpenLoad(false, false);
        setListType(LINEAR_LAYOUT_MANAGER, true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        UIUtil.addRecyclerViewItemDecoration(mRecyclerView);
    }

    @Override
    protected void initView(View view) {
        super.initView(view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // only the family administrator role may edit members
                if (100001!=data.getRoleId().intValue()){
                    ToastUtils.showShort(getResources().getString(R.string.no_permission));
                    return;
                }

                // The adapter holds Member rows, so this cast matches what getMemberList sets.
                Member member = (Member) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putSerializable("family_member",member);
                // When the edit screen closes, this fragment resumes, and onResume reloads the
                // list so any edits show up.
                Start.start(FamilyMemberFragment.this,EditFamilyMemberActivity.class,bundle);
            }
        });
    }

    @Override
    protected int initItemLayout() {
        return R.layout.item_family_member_new;
    }
    /**
     * Loading is done in onResume rather than here, so it runs again each time the fragment
     * returns to the foreground.
     */
    @Override
    protected void initLogic() {

    }

    @Override
    protected void bindItem(BaseViewHolder helper, Member item) {
        User user = item.getUser();
        // Rows without a user or a role are left unbound.
        if (user==null|| item.getRole()==null){
            return;
        }
        // An empty name or role name leaves that text view as it was.
        if (!TextUtils.isEmpty(user.getUserName())) {
            helper.setText(R.id.item_name, user.getUserName());
        }
        if (!TextUtils.isEmpty(item.getRole().getPermName())) {
            helper.setText(R.id.item_role, item.getRole().getPermName());
        }
        // A non-empty imgPath is loaded with a circular crop. Otherwise the default head image is
        // set explicitly, because a recycled row may still show an earlier member's picture.
        if (!TextUtils.isEmpty(user.imgPath)) {
            Glide.with(getContext()).load(user.imgPath)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.item_head));
        }else {
            ((ImageView) helper.getView(R.id.item_head)).setImageResource(R.drawable.head_portrait);
        }
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        getMemberList();

    }


    private void getMemberList(){
        if (data==null){
            return;
        }
        // Requests page 1 with a page size of 10000 so the whole family normally arrives in a
        // single response.
        App.getApiService().findFamilyMember(data.getId(),1,10000)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<List<Member>>() {
                    @Override
                    public void onSuccess(List<Member> response) {
                        if (response!=null){
                            if (response.size()>0){
                                // Sorts the list before handing it to the adapter, which then
                                // shows it in that order.
                                DeviceVoUtils.sortMember(response);
                                mAdapter.setNewData(response);
                            }else {
                                // Event code 10004 tells other event-bus listeners that the family
                                // has no members.
                                PostEventBusUtils.getInstance()
                                        .postMessage(new BaseEventBusBean<>(10004));
                                // Clears the adapter's own backing list and refreshes the view,
                                // since no new list is set in this branch.
                                mAdapter.getData().clear();
                                mAdapter.notifyDataSetChanged();
                            }
                        }else {
                            ToastUtils.showShort(R.string.get_data_failure);
                        }
                    }
                }, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Replaces the default ErrorConsumer handling with the same failure toast
                        // used for a null response.
                        ToastUtils.showShort(R.string.get_data_failure);
                    }
                });
    }
}
