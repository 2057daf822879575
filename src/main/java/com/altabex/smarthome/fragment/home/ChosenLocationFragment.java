/*
 * Lets the user drill down through administrative regions one level per tap and returns the chosen
 * path to the hosting activity. getData asks the API for the child regions of the current adCode
 * and replaces the list with them. Tapping a province or city stores its name, makes its adCode
 * the new parent and calls getData again. Tapping a district or street stores its name and calls
 * onClick, which puts all the collected values in the result. The province, city and district
 * fields build up across taps, so the order of taps decides what is returned.
 */
package com.altabex.smarthome.fragment.home;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altabex.comomlib.utils.ListUtils;
import com.altabex.comomlib.utils.RxUtil;
import com.altabex.smarthome.R;
import com.altabex.smarthome.api.ErrorConsumer;
import com.altabex.smarthome.api.ResponseConsumer;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseListFragment;
import com.altabex.smarthome.bean.map.RegionBean;
import com.altabex.smarthome.enums.AMapEnums;
import com.altabex.smarthome.utils.UIUtil;

import java.util.List;

public class ChosenLocationFragment extends BaseListFragment<RegionBean>
        implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Passed as the second argument of every getRegion request.
     */
    private static final int subDistrict = 1;

    private String province;

    private String city;

    private String district;

    /**
     * Parent region code for the next request: the first load uses this starting value, and each
     * tapped province or city replaces it.
     */
    private String adCode = "100000";

    private String level;

    /**
     * Counts getData calls; incremented once per request.
     */
    private int floor;

    @Override
    protected void initSetting() {
        // One response holds a whole level, so paging and pull-to-refresh are turned off and only
        // taps load data.
        isOpenLoad(false, false);
        setListType(LINEAR_LAYOUT_MANAGER, true);
        mRefreshLayout.setEnableLoadmore(false);
        mRefreshLayout.setEnableRefresh(false);
        UIUtil.addRecyclerViewItemDecoration(mRecyclerView);
        mAdapter.setOnItemClickListener(this);
    }
    @Override
    protected void initView(View view) {
        super.initView(view);

    }
    @Override
    protected int initItemLayout() {
        return R.layout.item_region;
    }

    @Override
    protected void bindItem(BaseViewHolder helper, RegionBean item) {
        helper.setText(R.id.tv_region,item.getName());
    }

    @Override
    protected void initLogic() {
        getData();
    }

    @Override
    protected boolean immersionEnabled() {
        return false;
    }
    private void getData(){
        floor+=1;
        // The third argument is null on every request; the result arrives asynchronously on the
        // consumer below.
        App.getApiService().getRegion(adCode,subDistrict,null)
                .compose(RxUtil.applyObservableAsync())
                .subscribe(new ResponseConsumer<RegionBean>() {
                    @Override
                    public void onSuccess(RegionBean response) {
                        // A null response leaves the current list on screen unchanged.
                        if(response==null){
                            return;
                        }
                        List<RegionBean> districts = response.getDistricts();
                        if (!ListUtils.isEmpty(districts)){
                            // Records the level of the first child; an empty or null list keeps
                            // the previous level.
                            level = districts.get(0).getLevel();
                        }
                        // Replaces the whole list, so each level's rows take the place of its
                        // parent's rows rather than being added to them.
                        mAdapter.setNewData(districts);
                    }
                },new ErrorConsumer());

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        RegionBean regionBean = (RegionBean) adapter.getItem(position);
        // The choice depends on the tapped item's level string, compared against the AMapEnums
        // values.
        if (AMapEnums.PROVINCE.getValue().equals(regionBean.getLevel()) ) {
            province= regionBean.getName();
        }else if (AMapEnums.CITY.getValue().equals(regionBean.getLevel())){
            city = regionBean.getName();
        }else if (AMapEnums.DISTRICT.getValue().equals(regionBean.getLevel())
                || AMapEnums.STREET.getValue().equals(regionBean.getLevel())){
            // A district or street ends the drill-down. adCode is not replaced here, so the
            // returned code is that of the last region whose children were loaded.
            district = regionBean.getName();
            onClick();
            return;
        }
        // Provinces, cities and any level not matched above become the new parent, and their
        // children are loaded.
        adCode = regionBean.getAdCode();
        getData();
    }

    public void onClick() {
        Intent intent =new Intent();
        intent.putExtra("province",province);
        intent.putExtra("city",city);
        intent.putExtra("district",district);
        intent.putExtra("adCode",adCode);
        // Requires the fragment to be attached; the activity receives RESULT_OK with the four
        // extras and then closes.
        getActivity().setResult(Activity.RESULT_OK,intent);
        getActivity().finish();
    }
}
