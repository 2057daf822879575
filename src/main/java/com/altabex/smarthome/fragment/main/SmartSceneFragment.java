/*
 * Shows two scene lists in a ViewPager, switched by a two-button RadioGroup, with an image button
 * that opens scene creation. initLogic first builds the pager adapter with two SceneNewFragment
 * pages, then wires listeners that keep the radio group and pager in step. Checking a button moves
 * the pager, and selecting a page checks the matching button and restyles both buttons. The view
 * fields are filled by SmartSceneFragment_ViewBinding.
 */
package com.altabex.smarthome.fragment.main;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.scene.CreateSceneActivity;
import com.altabex.smarthome.adapter.PagerAdapter;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.fragment.main.newpage.SceneNewFragment;
import com.altabex.smarthome.utils.EventBusUtil;
import com.altabex.smarthome.utils.UIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能场景fragment，两个tab分别显示两种场景类型的列表
 */
public class SmartSceneFragment extends BaseFragment {


    @BindView(R.id.rg_scene_hm)
    RadioButton rgSceneHm;
    @BindView(R.id.rg_scene_sm)
    RadioButton rgSceneSm;
    @BindView(R.id.rg_scene_type)
    RadioGroup rgSceneType;
    @BindView(R.id.img_create_scene)
    ImageView imgCreateScene;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.vp_content)
    ViewPager vpContent;

    /**
     * titles and fragments are parallel lists: index 0 holds the HM scene page and index 1 the SM
     * scene page, matching the pager positions the listeners use.
     */
    List<String> titles;
    List<Fragment> fragments;
    PagerAdapter adapter;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_smart_scene;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    @Override
    protected void initLogic() {



        // The adapter is set first, so pages 0 and 1 exist by the time the listeners move the
        // pager.
        initData();
        initListener();
    }

    private void initListener() {
        rgSceneType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rg_scene_hm, not only rg_scene_sm, selects page 1.
                if (checkedId == R.id.rg_scene_hm) {
                    vpContent.setCurrentItem(0);
                } else {
                    vpContent.setCurrentItem(1);
                }
            }
        });
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Position 0 maps to the HM button and every other position to the SM button. A
                // solid background with white text marks the selected button, and a stroke
                // background with login_text_color marks the other. Styling changes only here, so
                // the look before the first page change comes from the layout.
                if (position == 0) {
                    rgSceneType.check(R.id.rg_scene_hm);
                    rgSceneHm.setBackgroundResource(R.drawable.bg_blue_solid_left);
                    rgSceneHm.setTextColor(UIUtil.getColor(R.color.white));
                    rgSceneSm.setBackgroundResource(R.drawable.bg_blue_stroke_right);
                    rgSceneSm.setTextColor(UIUtil.getColor(R.color.login_text_color));
                } else {
                    rgSceneType.check(R.id.rg_scene_sm);
                    rgSceneHm.setBackgroundResource(R.drawable.bg_blue_stroke_left);
                    rgSceneHm.setTextColor(UIUtil.getColor(R.color.login_text_color));
                    rgSceneSm.setBackgroundResource(R.drawable.bg_blue_solid_right);
                    rgSceneSm.setTextColor(UIUtil.getColor(R.color.white));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private void initData() {

        // If vpContent is null, no lists or adapter are created and the pager stays empty.
        if (vpContent != null) {
            titles = new ArrayList<>();
            fragments = new ArrayList<>();
            titles.add(UIUtil.getString(R.string.hm_scene));
            titles.add(UIUtil.getString(R.string.sm_scene));
            fragments.add(SceneNewFragment.newInstance(SceneNewFragment.SCENE_TYPE_HM));
            fragments.add(SceneNewFragment.newInstance(SceneNewFragment.SCENE_TYPE_SM));
            // The child fragment manager nests the two page fragments under this fragment.
            adapter = new PagerAdapter(getChildFragmentManager(), titles, fragments);
            vpContent.setAdapter(adapter);
        }

    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Posts event code 10108 each time the fragment is shown again after being hidden; nothing
        // is posted when it is hidden.
        if (!hidden) {
            EventBusUtil.post(10108);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @OnClick(R.id.img_create_scene)
    public void onViewClicked() {
        // Only users for whom isRole() returns true can open CreateSceneActivity; everyone else
        // gets a no-permission toast.
        if (App.getInstance().isRole()) {
            Start.start(SmartSceneFragment.this, CreateSceneActivity.class);
        } else {
            ToastUtils.showShort(getResources().getString(R.string.no_permission));
        }
    }
}
