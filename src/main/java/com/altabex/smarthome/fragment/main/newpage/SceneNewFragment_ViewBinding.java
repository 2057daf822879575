/*
 * Binds SceneNewFragment's six view fields by id and sends clicks on tv_all_on and tv_all_off to
 * onViewClicked. The two clickable views are kept in fields so unbind can remove their listeners.
 * unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.altabex.smarthome.fragment.main.newpage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.LoadingView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SceneNewFragment_ViewBinding implements Unbinder {
  private SceneNewFragment target;

  private View tvAllOnView;
  private View tvAllOffView;

  @UiThread
  public SceneNewFragment_ViewBinding(final SceneNewFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of the wrong type fails during binding.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.onOffRl = Utils.findRequiredViewAsType(source, R.id.ll_on_off, "field 'onOffRl'", LinearLayout.class);
    target.rlAllOpen = Utils.findRequiredViewAsType(source, R.id.rl_all_open, "field 'rlAllOpen'", RelativeLayout.class);
    target.rlAllClose = Utils.findRequiredViewAsType(source, R.id.rl_all_close, "field 'rlAllClose'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_all_on, "method 'onViewClicked'");
    tvAllOnView = view;
    // DebouncingOnClickListener ignores clicks that come in quick succession, so a fast double tap
    // does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_all_off, "method 'onViewClicked'");
    tvAllOffView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.loadingView = null;
    target.onOffRl = null;
    target.rlAllOpen = null;
    target.rlAllClose = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment after unbinding.
    tvAllOnView.setOnClickListener(null);
    tvAllOnView = null;
    tvAllOffView.setOnClickListener(null);
    tvAllOffView = null;
  }
}
