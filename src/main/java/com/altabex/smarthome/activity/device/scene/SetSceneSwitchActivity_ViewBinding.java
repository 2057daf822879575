/*
 * Attaches the views of a scene-switch screen to fields of SetSceneSwitchActivity and sends clicks
 * on four of them (btnBottom, tvClick, imgSceneIcon, tvSceneName) to its onViewClicked, then
 * undoes both in unbind. The two-argument constructor looks up every view by id under the given
 * root and throws at once if one is absent or has the wrong type. The one-argument constructor
 * uses the activity window's decor view as that root. Construct after the content view is set, and
 * unbind exactly once.
 */
package com.altabex.smarthome.activity.device.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SetSceneSwitchActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; unbind sets this to null, so a null here means the bindings were
     * already cleared.
     */
    private SetSceneSwitchActivity target;

    /**
     * Views that carry a click listener, kept here because unbind nulls the activity's fields
     * before it removes the listeners.
     */
    private View btnBottomView;
    private View tvClickView;
    private View imgSceneIconView;
    private View tvSceneNameView;

    @UiThread
    public SetSceneSwitchActivity_ViewBinding(SetSceneSwitchActivity target) {
        // Uses the window's decor view as the root, so every id in the content is reachable;
        // called before the content view is set, the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetSceneSwitchActivity_ViewBinding(final SetSceneSwitchActivity target, View source) {
        this.target = target;

        // Throws IllegalStateException if the id is missing or the view is not a RecyclerView; the
        // quoted text names the field in that message.
        target.rclDevice = Utils.findRequiredViewAsType(source, R.id.rcl_device, "field 'rclDevice'", RecyclerView.class);
        target.refreshLayoutDevice = Utils.findRequiredViewAsType(source, R.id.refreshLayout_device, "field 'refreshLayoutDevice'", SmartRefreshLayout.class);
        target.rclScene = Utils.findRequiredViewAsType(source, R.id.rcl_scene, "field 'rclScene'", RecyclerView.class);
        target.refreshLayoutScene = Utils.findRequiredViewAsType(source, R.id.refreshLayout_scene, "field 'refreshLayoutScene'", SmartRefreshLayout.class);
        View view;
        // A view that is both a field and a click target is found once as a plain View, then cast,
        // and the same reference is kept for unbind; the local 'view' is reused for each such
        // view.
        view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
        target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
        btnBottomView = view;
        // The debouncing listener ignores further clicks until the previous click's posted reset
        // runs, so a rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four click targets share one handler, which receives the clicked view to
                // tell them apart.
                target.onViewClicked(p0);
            }
        });
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_click, "field 'tvClick' and method 'onViewClicked'");
        target.tvClick = Utils.castView(view, R.id.tv_click, "field 'tvClick'", TextView.class);
        tvClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlNoScene = Utils.findRequiredViewAsType(source, R.id.rl_no_scene, "field 'rlNoScene'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.img_scene_icon, "field 'imgSceneIcon' and method 'onViewClicked'");
        target.imgSceneIcon = Utils.castView(view, R.id.img_scene_icon, "field 'imgSceneIcon'", ImageView.class);
        imgSceneIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_scene_name, "field 'tvSceneName' and method 'onViewClicked'");
        target.tvSceneName = Utils.castView(view, R.id.tv_scene_name, "field 'tvSceneName'", TextView.class);
        tvSceneNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlSceneIcon = Utils.findRequiredViewAsType(source, R.id.rl_scene_icon, "field 'rlSceneIcon'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SetSceneSwitchActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rclDevice = null;
        target.refreshLayoutDevice = null;
        target.rclScene = null;
        target.refreshLayoutScene = null;
        target.btnBottom = null;
        target.layoutBottom = null;
        target.tvTip = null;
        target.tvClick = null;
        target.rlNoScene = null;
        target.imgSceneIcon = null;
        target.tvSceneName = null;
        target.rlSceneIcon = null;

        // The anonymous listeners hold the activity, so they are removed from the views themselves
        // before the references are dropped.
        btnBottomView.setOnClickListener(null);
        btnBottomView = null;
        tvClickView.setOnClickListener(null);
        tvClickView = null;
        imgSceneIconView.setOnClickListener(null);
        imgSceneIconView = null;
        tvSceneNameView.setOnClickListener(null);
        tvSceneNameView = null;
    }
}
