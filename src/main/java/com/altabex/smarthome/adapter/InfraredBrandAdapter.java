/*
 * Lists infrared brands, showing either the namech or the nameen field of each brand. The choice
 * follows a language setting read through SPUtils.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.InfraredBrandBean;

import java.util.List;

public class InfraredBrandAdapter extends BaseQuickAdapter<InfraredBrandBean, InfraredBrandAdapter.ViewHolder> {
    public InfraredBrandAdapter(@Nullable List<InfraredBrandBean> data) {
        super(R.layout.item_brand, data);
    }

    @Override
    protected void convert(ViewHolder helper, InfraredBrandBean item) {
        // The "language" value defaults to 1 when unset, so namech is shown unless some other
        // number is stored.
        if (SPUtils.getInstance().getInt("language", 1) == 1){
            helper.brand.setText(item.namech);
        }else {
            helper.brand.setText(item.nameen);
        }
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.tv_brand)
        TextView brand;
        public ViewHolder(View view) {
            super(view);
            // Fills the brand field through its ViewBinding class, which throws if tv_brand is
            // missing from item_brand.
            ButterKnife.bind(this, view);
        }
    }
}
