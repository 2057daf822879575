/*
 * Lists date ranges as selectable text rows and highlights the row whose check flag is set. The
 * change mode, set through setChage, chooses between a day-to-day range and a single month, and
 * setting it redraws every row.
 */
package com.altabex.smarthome.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.smarthome.R;
import com.altabex.smarthome.bean.TextCheckBean;

public class EcStatisticsAdapter extends BaseQuickAdapter<TextCheckBean, BaseViewHolder> {

    /**
     * These fields are overwritten on every bind and refer only to the most recently bound row.
     */
    private LinearLayout llBg;
    private TextView tv;
    private int change = 0;

    public EcStatisticsAdapter() {
        super(R.layout.item_only_text);
    }

    @Override
    protected void convert(BaseViewHolder helper, TextCheckBean item) {
        tv = helper.getView(R.id.tv);
        llBg = helper.getView(R.id.ll_bg);
        // The text must hold two parts joined by "and", each starting with a yyyy-MM-dd prefix.
        // Characters 5 to 9 of that prefix give MM-dd, and characters 5 to 6 give MM; a shorter
        // part throws.
        String[] s = item.text.split("and");
        if(change == 0){
            // Mode 0 shows the MM-dd of both parts joined by the "to" string. Any other mode shows
            // only the month of the first part.
            String sst = s[0].substring(0,10).substring(5);
            String edt = s[1].substring(0,10).substring(5);
            tv.setText(sst + mContext.getString(R.string.to) + edt);
        }else {
            String sst = s[0].substring(0,10).substring(5,7);
            tv.setText(sst + mContext.getString(R.string.month));
        }

        if(item.check){
            llBg.setBackgroundColor(mContext.getResources().getColor(R.color.login_btn_n));
        }else {
            llBg.setBackgroundColor(mContext.getResources().getColor(R.color.ec_statistics_list_bg));
        }
    }

    public void setChage(int chage){
        this.change = chage;
        notifyDataSetChanged();
    }
}
