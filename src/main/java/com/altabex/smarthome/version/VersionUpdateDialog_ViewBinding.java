/*
 * Connects the fields of VersionUpdateDialog to the views of its inflated layout by id, and routes
 * clicks on the update and cancel views to its onViewClicked. ButterKnife.bind(this, view) in the
 * dialog resolves to this class and uses the two-argument constructor, with the inflated view as
 * source. unbind reverses every assignment.
 */
package com.altabex.smarthome.version;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class VersionUpdateDialog_ViewBinding implements Unbinder {
  private VersionUpdateDialog target;

  private View tvUpadteView;
  private View tvCancleView;

  @UiThread
  public VersionUpdateDialog_ViewBinding(VersionUpdateDialog target) {
    // With no source view given, searches from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VersionUpdateDialog_ViewBinding(final VersionUpdateDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view has another type, so a layout change fails at bind time.
    target.tvUpdateInfo = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'tvUpdateInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upadte, "field 'tvUpadte' and method 'onViewClicked'");
    target.tvUpadte = Utils.castView(view, R.id.tv_upadte, "field 'tvUpadte'", TextView.class);
    // Kept so unbind can remove the listener later.
    tvUpadteView = view;
    // The debouncing listener drops further clicks until the main thread has posted its reset, so
    // a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.pbCircle = Utils.findRequiredViewAsType(source, R.id.pb_circle, "field 'pbCircle'", ProgressBar.class);
    target.tvTipWait = Utils.findRequiredViewAsType(source, R.id.tv_tip_wait, "field 'tvTipWait'", TextView.class);
    target.rlPreProgress = Utils.findRequiredViewAsType(source, R.id.rl_pre_progress, "field 'rlPreProgress'", RelativeLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.progressview = Utils.findRequiredViewAsType(source, R.id.progressview, "field 'progressview'", TextView.class);
    target.rlDownloadingProgress = Utils.findRequiredViewAsType(source, R.id.rl_downloading_progress, "field 'rlDownloadingProgress'", RelativeLayout.class);
    target.flUpdating = Utils.findRequiredViewAsType(source, R.id.fl_updating, "field 'flUpdating'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onViewClicked'");
    target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
    tvCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound as a plain View, so no type check is made.
    target.view1 = Utils.findRequiredView(source, R.id.view, "field 'view1'");
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersionUpdateDialog target = this.target;
    // A second unbind fails fast instead of clearing an already cleared dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUpdateInfo = null;
    target.tvUpadte = null;
    target.pbCircle = null;
    target.tvTipWait = null;
    target.rlPreProgress = null;
    target.progressBar = null;
    target.tvTip = null;
    target.progressview = null;
    target.rlDownloadingProgress = null;
    target.flUpdating = null;
    target.tvCancle = null;
    target.view1 = null;
    target.llBottom = null;

    // The anonymous listeners capture target, so removing them drops their references to the
    // dialog.
    tvUpadteView.setOnClickListener(null);
    tvUpadteView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
