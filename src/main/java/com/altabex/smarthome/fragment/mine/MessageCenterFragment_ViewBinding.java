/*
 * Binds the message-center layout's views into MessageCenterFragment's fields and wires the alarm
 * and reminder tab labels to its onViewClicked handler. The constructor runs on the UI thread with
 * the inflated layout as source. unbind reverses every field assignment, removes both click
 * listeners, and may be called only once.
 */
package com.altabex.smarthome.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.LoadingView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MessageCenterFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; unbind sets this to null, which marks the bindings as
   * cleared.
   */
  private MessageCenterFragment target;

  /**
   * Kept only so unbind can remove the click listeners from these two views.
   */
  private View alarmClickView;
  private View noticeClickView;

  @UiThread
  public MessageCenterFragment_ViewBinding(final MessageCenterFragment target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the field when the view is missing or of the
    // wrong type, so the layout ids and the fields must stay in step.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_alarm, "field 'tvAlarm' and method 'onViewClicked'");
    target.tvAlarm = Utils.castView(view, R.id.tv_alarm, "field 'tvAlarm'", TextView.class);
    alarmClickView = view;
    // Debounced so rapid repeated taps do not start several tab reloads at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_notice, "field 'tvNotice' and method 'onViewClicked'");
    target.tvNotice = Utils.castView(view, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    noticeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.viewAlarm = Utils.findRequiredView(source, R.id.view_alarm, "field 'viewAlarm'");
    target.viewNotice = Utils.findRequiredView(source, R.id.view_notice, "field 'viewNotice'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterFragment target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
    target.loadingView = null;
    target.ivDelete = null;
    target.tvAlarm = null;
    target.tvNotice = null;
    target.viewAlarm = null;
    target.viewNotice = null;

    // Removing the listeners drops the views' references back to the fragment.
    alarmClickView.setOnClickListener(null);
    alarmClickView = null;
    noticeClickView.setOnClickListener(null);
    noticeClickView = null;
  }
}
