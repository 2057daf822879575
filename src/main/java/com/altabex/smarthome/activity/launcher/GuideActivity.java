/*
 * Shows a four-page onboarding pager with a row of indicator dots, then leaves for either the main
 * fragment screen or the login screen. Selecting a page records it in currentitem, shows the start
 * button only on the last page and repaints the dots. There are two exits: tapping the start
 * button, which the flag guards against double taps, and a left swipe on the last page of at least
 * a tenth of the screen width. Both exits clear FIRST_ENTER_APP, choose the destination from the
 * "is_enter" preference and finish the activity.
 */
package com.altabex.smarthome.activity.launcher;

import android.content.Context;
import android.graphics.Point;
import android.support.v4.view.ViewPager;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.SPUtils;
import com.gyf.barlibrary.ImmersionBar;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.activity.user.LoginActivity;
import com.altabex.smarthome.adapter.GuidePageAdapter;
import com.altabex.smarthome.api.SpKeys;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.base.CommonFragmentActivity;

public class GuideActivity extends BaseActivity {
    @BindView(R.id.guide_vp)
    ViewPager guideVp;
    @BindView(R.id.guide_ll_cercle_cntainer)
    LinearLayout guideLlCercleCntainer;
    @BindView(R.id.guide_btn_start)
    ImageView guideBtnStart;
    /**
     * The length of this array sets the page count, the number of dots and the last-page checks,
     * so adding a drawable adds a page and a dot.
     */
    int[] pagerItems = {R.drawable.guide_bg1, R.drawable.guide_bg2, R.drawable.guide_bg3,
            R.drawable.guide_bg4};
    /**
     * Starts at 0 and is updated only in onPageSelected, and the swipe-to-exit check reads it.
     */
    int currentitem;

    @Override
    public void initView() {
        super.initView();
        // The dots must exist before the page listener runs, because onPageSelected calls
        // getChildAt for every page index.
        initData();
        initListener();
    }

    @Override
    public void initImmersion() {
        ImmersionBar.with(this).transparentBar().statusBarDarkFont(true).init();
    }

    private void initData() {
        guideVp.setAdapter(new GuidePageAdapter(this, pagerItems));
        // Adds one dot per page, each 15x15 pixels with a 15-pixel left margin except the first.
        // For 4 pages the row is 4*15 + 3*15 = 105 px wide.
        for (int i = 0; i < pagerItems.length; i++) {
            View view = new View(this);
            view.setBackgroundResource(R.drawable.circle_checked);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
            if (i != 0) {
                layoutParams.leftMargin = 15;
            }
            guideLlCercleCntainer.addView(view, layoutParams);
            // Gives the first dot a different background from the rest so that the initial page is
            // marked before any page change.
            if (i == 0) {
                view.setBackgroundResource(R.drawable.circle_unchecked);
            }
        }
    }

    private void initListener() {
        guideBtnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set on the first tap and never reset, because the activity finishes, so only one
                // destination is launched.
                if (flag) {
                    return;
                }
                flag = true;
                // With FIRST_ENTER_APP false, SplashActivity's isupgrade stops routing to this
                // guide on later launches.
                SPUtils.getInstance().put(SpKeys.FIRST_ENTER_APP, false);
                // "is_enter" defaults to false here, so an unset preference leads to login.
                if (SPUtils.getInstance().getBoolean("is_enter", false)) {
                    Start.start(GuideActivity.this, CommonFragmentActivity.class);
                } else {
                    Start.start(GuideActivity.this, LoginActivity.class);
                }
                finish();
            }
        });

        guideVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }


            @Override
            public void onPageSelected(int position) {
                //记录当前选中状态
                currentitem = position;
                //判断当前选中是否为最后一页，是，显示立即体验按钮；否，隐藏
                if (position == pagerItems.length - 1) {
                    guideBtnStart.setVisibility(View.VISIBLE);
                } else {
                    guideBtnStart.setVisibility(View.GONE);
                }
                //循环遍历所有小圆点，将当前选中的小圆点设为选中背景，其余设为未选中背景
                for (int i = 0; i < pagerItems.length; i++) {
                    View childAt = guideLlCercleCntainer.getChildAt(i);
                    childAt.setBackgroundResource(R.drawable.circle_unchecked);
                    if (i == position) {
                        childAt.setBackgroundResource(R.drawable.circle_checked);
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        guideVp.setOnTouchListener(new View.OnTouchListener() {
            // These fields persist across events, so the ACTION_DOWN coordinates are still
            // available when ACTION_UP arrives.
            float startX;
            float startY;
            float endX;
            float endY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        startX = event.getX();
                        startY = event.getY();
                        break;
                    }

                    case MotionEvent.ACTION_UP: {
                        endX = event.getX();
                        endY = event.getY();
                        // 获取当前屏幕尺寸
                        WindowManager manager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
                        Display display = manager.getDefaultDisplay();
                        Point point = new Point();
                        display.getSize(point);
                        //屏幕宽度
                        int screenWidth = point.x;
                        //判断当前选中完成最后一页，并给予滑动条件，防止内容误触事件
                        if (currentitem == pagerItems.length - 1 && (startX - endX) >= (screenWidth / 10)) {
                            SPUtils.getInstance().put(SpKeys.FIRST_ENTER_APP, false);
                            if (SPUtils.getInstance().getBoolean("is_enter", false)) {
                                Start.start(GuideActivity.this, CommonFragmentActivity.class);
                            } else {
                                Start.start(GuideActivity.this, LoginActivity.class);
                            }
                            finish();
                        }

                        break;
                    }

                    default:
                        break;
                }

                // Returning false leaves the event to the ViewPager, so normal paging still works.
                return false;
            }
        });
    }

    /**
     * Double-tap guard for the start button, which the swipe exit does not consult.
     */
    private boolean flag;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_guide;
    }
}
