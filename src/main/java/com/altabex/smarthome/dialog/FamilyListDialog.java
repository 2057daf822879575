/*
 * A dropdown list pinned to the top-left of the window, 50 dp down and full width, that closes on
 * an outside touch. It shows FamilyData rows through FamilyListAdapter, with a footer row that
 * opens FamilyManagerActivity and then dismisses. The caller fills the rows with setData, which
 * also highlights the row matching App's current family id, and receives row taps through
 * setOnItemClickListener. Both methods use the adapter created in the constructor.
 */
package com.altabex.smarthome.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.family.FamilyManagerActivity;
import com.altabex.smarthome.adapter.FamilyListAdapter;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.bean.FamilyData;

import java.util.List;

/**家庭选择列表弹框
 *
 */
public class FamilyListDialog extends Dialog {

    FamilyListAdapter adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Held as an Activity because the footer's click passes it to Start.start to open another
     * screen.
     */
    public Activity mContext;

    public FamilyListDialog(Activity context) {
        super(context, R.style.AlertDialogStyle);
        this.mContext = context;
        //将布局设置给Dialog
        setContentView(initView());
        //获取当前Activity所在的窗体
        Window windowManager = getWindow();
        windowManager.setGravity(Gravity.LEFT | Gravity.TOP);
        //获得窗体的属性
        WindowManager.LayoutParams lp = windowManager.getAttributes();
        lp.x = 0;//设置x坐标
        // The offset is measured from the top because of the TOP gravity; at a density of 3, 50 dp
        // is 150 px.
        lp.y = SizeUtils.dp2px(50);//设置y坐标
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        //将属性设置给窗体
        windowManager.setAttributes(lp);
        //点击外部可dismiss
        setCanceledOnTouchOutside(true);

    }

    private View initView() {
        View dialog = LayoutInflater.from(mContext).inflate(R.layout.dialog_family_list, null);
        // The RecyclerView is found directly here, since ButterKnife.bind is not called for this
        // dialog.
        recyclerView = dialog.findViewById(R.id.recyclerView);
        initRecycler();
        return dialog;
    }

    private void initRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        // The adapter starts with no data; rows arrive later through setData.
        adapter = new FamilyListAdapter(null);
        // The footer reuses the row layout item_family_list, with its text and icon overwritten
        // below.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_family_list, null,false);;

        ((TextView) view.findViewById(R.id.item)).setText(App.getInstance().getResources().getString(R.string.family_manager));
        ((ImageView) view.findViewById(R.id.iv_select)).setImageResource(R.drawable.set_up);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Start.start(mContext, FamilyManagerActivity.class);
                dismiss();
            }
        });
        // The footer is kept apart from the adapter's data, so it stays below the rows when
        // setData replaces them.
        adapter.addFooterView(view);
        recyclerView.setAdapter(adapter);

    }

    public void setData(List<FamilyData> familyList) {
        adapter.setNewData(familyList);

        long curFamilyId = App.getInstance().getCurFamilyId();
        // Matching runs only for a positive id and a non-empty list; otherwise the adapter's
        // current position is left as is.
        if(curFamilyId > 0 && !ListUtils.isEmpty(familyList)){
            // Builds a probe carrying only the id; indexOf finds a row only if FamilyData.equals
            // compares ids.
            FamilyData data = new FamilyData();
            data.setId(curFamilyId);
            int pos = familyList.indexOf(data);
            // With no match, the previous selection in the adapter is kept.
            if(pos != -1){
                adapter.setCurPos(pos);
            }
        }
    }

    public void setOnItemClickListener(BaseQuickAdapter.OnItemClickListener listener) {
        adapter.setOnItemClickListener(listener);
    }
}
