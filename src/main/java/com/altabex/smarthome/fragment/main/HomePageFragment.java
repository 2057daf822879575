/*
 * Hosts four tab fragments (main page, smart scene, shopping web page and mine) in one container,
 * chosen with a bottom RadioGroup. Each tab fragment is created on first use and added once to the
 * child FragmentManager. After that it is only hidden or shown, so its state survives tab changes.
 * initLogic starts MQTT and push, wires the tabs and the banner close button, reuses tab fragments
 * the manager still holds after recreation, and opens the main tab. From onCreateView to
 * onDestroyView the fragment also listens on the event bus, showing or hiding a network-error
 * banner for codes 10109 and 10110.
 */
package com.altabex.smarthome.fragment.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.altabex.smarthome.R;
import com.altabex.smarthome.base.App;
import com.altabex.smarthome.base.BaseFragment;
import com.altabex.smarthome.socket.MqttUtil;
import com.altabex.smarthome.utils.EventBusUtil;
import com.yzs.yzsbaseactivitylib.entity.BaseEventBusBean;
import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

public class HomePageFragment extends BaseFragment {

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.rbtn_index)
    RadioButton rbtnIndex;
    @BindView(R.id.rbtn_scene)
    RadioButton rbtnScene;
    @BindView(R.id.rbtn_shopping)
    RadioButton rbtnShoppping;
    @BindView(R.id.rbtn_mine)
    RadioButton rbtnMine;

    @BindView(R.id.rg_main_bottom)
    RadioGroup rgMainBottom;

    @BindView(R.id.rl_net_error)
    RelativeLayout netErrorRl;

    @BindView(R.id.tv_net_error_close)
    TextView netErrorCloseTv;

    /**
     * Tab fragments, created lazily; each is null until its tab is first shown or it is recovered
     * by restoreTabFragments.
     */
    MainPageFragment mainPageFragment;
    MineFragment mineFragment;
    SmartSceneFragment smartSceneFragment;
    WebFragment shoppingFragment;


    /**
     * Each flag tells switchFragment whether its fragment is already in the container. While
     * false, the fragment is added before being shown; once true, it is only shown.
     */
    private boolean isIndexFragCached = false;
    private boolean isSceneFragCached = false;
    private boolean isShoppingFragCached = false;
    private boolean isPersonalFragCached = false;

    /**
     * The tab fragment currently visible; switchFragment hides it when another tab is chosen.
     */
    Fragment mCurrentFragment;

    /**
     * Creates the fragment with an empty argument bundle.
     */
    public static HomePageFragment newInstance() {

        Bundle args = new Bundle();

        HomePageFragment fragment = new HomePageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Registration here is paired with the unregister in onDestroyView, so events reach the
        // banner only while the views exist.
        EventBusUtil.register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_home_page;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBusUtil.unRegister(this);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseEventBusBean eventBean) {
        // 10109: network error, 10110: network restored
        switch (eventBean.getEventCode()){

            case 10109 : {
                netErrorRl.setVisibility(View.VISIBLE);
                break;
            }
            case 10110 : {
                netErrorRl.setVisibility(View.GONE);
                break;
            }
        }
    }

    @Override
    protected void initLogic() {
        // Initialises the MQTT helper with the application and starts push each time initLogic
        // runs.
        MqttUtil.getInstance().init(App.getInstance());
        App.getInstance().startPush();
        rgMainBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int viewId) {

                switch (viewId) {
                    case R.id.rbtn_index:
                        // The tab switch runs only when the RadioGroup itself is not in the
                        // pressed state.
                        if (!radioGroup.isPressed()) {
                            showMainFrag();
                        }
                        break;
                    case R.id.rbtn_scene:
                        if (!radioGroup.isPressed()) {
                            showSceneFrag();
                        }
                        break;
                    case R.id.rbtn_shopping:
                        if (!radioGroup.isPressed()) {
                            showShoppingFrag();
                        }
                        break;
                    case R.id.rbtn_mine:
                        if (!radioGroup.isPressed()) {
                            showMineFrag();
                        }
                        break;
                    default:
                        break;
                }
            }
        });

        // Hides the banner; it comes back at the next 10109 event.
        netErrorCloseTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (netErrorRl.getVisibility() == View.VISIBLE){
                    netErrorRl.setVisibility(View.GONE);
                }
            }
        });

        // Must run before showMainFrag. Fragments kept by the manager are then reused and marked
        // cached, instead of a second copy being added to the container.
        restoreTabFragments();
        showMainFrag();
    }

    /**
     * After the fragment is recreated, the child manager still holds the tab fragments. This
     * method reassigns each one to its field, marks it cached and hides it in one transaction, so
     * no tab shows until a show method picks one.
     */
    private void restoreTabFragments() {
        FragmentManager fragmentManager = getChildFragmentManager();
        List<Fragment> fragments = fragmentManager.getFragments();
        // On a fresh start the manager has no fragments and nothing is restored.
        if (fragments == null || fragments.isEmpty()) {
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment f : fragments) {
            if (f instanceof MainPageFragment) {
                mainPageFragment = (MainPageFragment) f;
                isIndexFragCached = true;
            } else if (f instanceof SmartSceneFragment) {
                smartSceneFragment = (SmartSceneFragment) f;
                isSceneFragCached = true;
            } else if (f instanceof WebFragment) {
                shoppingFragment = (WebFragment) f;
                isShoppingFragCached = true;
            } else if (f instanceof MineFragment) {
                mineFragment = (MineFragment) f;
                isPersonalFragCached = true;
            } else {
                // Fragments that are not tab fragments are neither recorded nor hidden.
                continue;
            }
            transaction.hide(f);
        }
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // at the cost of losing this change if the state is restored.
        transaction.commitAllowingStateLoss();
    }
    @Override
    protected boolean immersionEnabled() {
        return false;
    }

    @Override
    public boolean showToolBar() {
        return false;
    }

    /**
     * Highlights the selected tab's text and greys the other three, then shows the tab's fragment.
     * Trace: on the first call the fragment is null, so it is created with cached=false and
     * switchFragment adds it and shows it. The flag is then set to true, so later calls only show
     * it.
     */
    private void showMainFrag() {
            rbtnIndex.setTextColor(getResources().getColor(R.color.login_btn_n));
            rbtnScene.setTextColor(getResources().getColor(R.color.mine_right_text_color));
            rbtnShoppping.setTextColor(getResources().getColor(R.color.mine_right_text_color));
            rbtnMine.setTextColor(getResources().getColor(R.color.mine_right_text_color));
            if (mainPageFragment == null) {
                mainPageFragment = new MainPageFragment();
                isIndexFragCached = false;
            }
            switchFragment(R.id.fl_content,isIndexFragCached, mainPageFragment, 1);
            // Set after the switch so that only the first call adds the fragment.
            isIndexFragCached = true;

    }

    /**
     * Same pattern as showMainFrag for the scene tab, using position 2.
     */
    private void showSceneFrag() {
        rbtnScene.setTextColor(getResources().getColor(R.color.login_btn_n));
        rbtnIndex.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        rbtnShoppping.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        rbtnMine.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        if (smartSceneFragment == null) {
            smartSceneFragment = new SmartSceneFragment();
            isSceneFragCached = false;
        }
        switchFragment(R.id.fl_content,isSceneFragCached, smartSceneFragment, 2);


        isSceneFragCached = true;
    }

    /**
     * Same pattern for the shopping tab, which is a WebFragment built by its newInstance.
     */
    private void showShoppingFrag() {
        rbtnShoppping.setTextColor(getResources().getColor(R.color.login_btn_n));
        rbtnMine.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        rbtnIndex.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        rbtnScene.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        if (shoppingFragment == null) {
            shoppingFragment = WebFragment.newInstance();
            isShoppingFragCached = false;
        }
        switchFragment(R.id.fl_content, isShoppingFragCached,shoppingFragment, 3);

        isShoppingFragCached = true;
    }

    /**
     * Same pattern for the mine tab, using position 4.
     */
    private void showMineFrag() {
        rbtnMine.setTextColor(getResources().getColor(R.color.login_btn_n));
        rbtnIndex.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        rbtnScene.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        rbtnShoppping.setTextColor(getResources().getColor(R.color.mine_right_text_color));
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance();
            isPersonalFragCached = false;
        }
        switchFragment(R.id.fl_content,isPersonalFragCached, mineFragment, 4);
        isPersonalFragCached = true;
    }

    private void switchfragment(int showFrag, boolean isFragCached) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (showFrag == 1) {
            if (!isFragCached) {
                fragmentTransaction.add(R.id.fl_content, mainPageFragment,mainPageFragment.tag);
            }
            fragmentTransaction.show(mainPageFragment).commitAllowingStateLoss();
            fragmentTransaction.hide(smartSceneFragment);
            fragmentTransaction.hide(shoppingFragment);
            fragmentTransaction.hide(mineFragment);
        } else if (showFrag == 2) {
            if (!isFragCached) {
                fragmentTransaction.add(R.id.fl_content, smartSceneFragment,smartSceneFragment.tag);
            }
            fragmentTransaction.hide(mainPageFragment);
            fragmentTransaction.show(smartSceneFragment).commitAllowingStateLoss();
            fragmentTransaction.hide(shoppingFragment);
            fragmentTransaction.hide(mineFragment);
        } else if (showFrag == 3) {
            if (!isFragCached) {
                fragmentTransaction.add(R.id.fl_content, shoppingFragment,shoppingFragment.tag);
            }
            fragmentTransaction.hide(mainPageFragment);
            fragmentTransaction.hide(smartSceneFragment);
            fragmentTransaction.show(shoppingFragment).commitAllowingStateLoss();
            fragmentTransaction.hide(mineFragment);
        } else if (showFrag == 4) {
            if (!isFragCached) {
                fragmentTransaction.add(R.id.fl_content, mineFragment,mineFragment.tag);
            }
            fragmentTransaction.hide(mainPageFragment);
            fragmentTransaction.hide(smartSceneFragment);
            fragmentTransaction.hide(shoppingFragment);
            fragmentTransaction.show(mineFragment).commitAllowingStateLoss();
        }

    }

    /**
     * 隐藏所有的Fragment
     *
     * @param fragment 需要显示的Fragment
     */
    private void hidding(Fragment fragment) {

        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (mainPageFragment != null && mainPageFragment != fragment) {
            transaction.hide(mainPageFragment);
        }
        if (smartSceneFragment != null && smartSceneFragment != fragment) {
            transaction.hide(smartSceneFragment);
        }
        if (shoppingFragment != null && shoppingFragment != fragment) {
            transaction.hide(shoppingFragment);
        }
        if (mineFragment != null && mineFragment != fragment) {
            transaction.hide(mineFragment);
        }
    }

    /**
     * Makes targetFragment the visible tab in one transaction. If it is already current, it is
     * simply shown again. Otherwise the current fragment is hidden, the target is added under its
     * tag unless cached, and the target is shown and committed. Example: moving from the main tab
     * to the scene tab for the first time hides the main fragment, adds the scene fragment to
     * containerView and shows it.
     */
    protected void switchFragment(int containerView, boolean isFragCached,
                                  YzsBaseFragment targetFragment, int position) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (null != mCurrentFragment && mCurrentFragment == targetFragment) {
            transaction.show(mCurrentFragment).commitAllowingStateLoss();
            return;
        }

        if (null != mCurrentFragment) {
            transaction.hide(mCurrentFragment);
        }

        if (!isFragCached) {
            transaction.add(containerView, targetFragment, targetFragment.tag);
        }

        // Updated before the commit, so the next switch hides this fragment.
        mCurrentFragment = targetFragment;
        if (mCurrentFragment.isHidden()) {
            mCurrentFragment.isHidden();
        }
        transaction.show(targetFragment).commitAllowingStateLoss();
    }

}
