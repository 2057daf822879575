/*
 * Shows a bottom sheet whose rows are string resource ids, each rendered as the text of one menu
 * button. The constructor inflates a RecyclerView, wraps the ids in an adapter and then stretches
 * the window to full width at the bottom of the screen. The caller attaches a click listener
 * afterwards. That listener is forwarded to the adapter, so a clicked position maps back to the
 * same index in the ids array.
 */
package com.altabex.smarthome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.utils.UIUtil;

import java.util.Arrays;
import java.util.List;

public class MenuDialog extends Dialog {
    private Context mContext;
    /**
     * Each entry is a string resource id, and the order of the array is the order of the rows.
     */
    @StringRes
    private Integer[] menus;

    private MenuAdapter mAdapter;
    private RecyclerView mRecyclerView;

    public MenuDialog(Context mContext, Integer[] menus) {
        super(mContext, R.style.ActionSheetDialogStyle);

        this.mContext = mContext;
        this.menus = menus;

        // initView must run here, before any call to setOnItemClickListener, because that method
        // writes to mAdapter, which initView creates.
        setContentView(initView());
        initParams();
    }

    private void initParams() {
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

    private View initView() {
        // The layout's root view is itself the RecyclerView, so this cast holds only while
        // dialog_menu keeps that root. Inflating with a null parent means no layout params come
        // from a container.
        mRecyclerView = (RecyclerView) LayoutInflater.from(mContext).inflate(R.layout.dialog_menu, null);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new MenuAdapter(Arrays.asList(menus));
        mRecyclerView.setAdapter(mAdapter);
        UIUtil.addRecyclerViewItemDecoration(mRecyclerView);
        return mRecyclerView;
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener onItemClickListener) {
        mAdapter.setOnItemClickListener(onItemClickListener);
    }

    private class MenuAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        public MenuAdapter(@Nullable List<Integer> data) {
            super(R.layout.item_dialog_menu, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            // Passing the Integer here makes the holder resolve it as a string resource, so each
            // item must be a valid string id rather than a number to display.
            helper.setText(R.id.btn_menu, item);
        }
    }

}
