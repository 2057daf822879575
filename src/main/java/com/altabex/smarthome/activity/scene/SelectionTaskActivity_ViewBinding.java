/*
 * Binds the SelectionTaskActivity layout to the activity: the constructor looks up a RecyclerView
 * and four ItemView rows inside the source view, stores them in the activity's fields, and routes
 * taps on every row to the single onViewClicked method. The binder keeps its own reference to each
 * clickable row so that unbind can later detach the listeners. It must be built on the UI thread
 * after the layout is inflated. unbind may run only once, because it clears the target, and a
 * second call finds it null.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class SelectionTaskActivity_ViewBinding implements Unbinder {
  private SelectionTaskActivity target;

  /**
   * Held only so unbind can remove this row's click listener; the same pattern applies to the
   * three fields below.
   */
  private View hmItemClickView;

  private View smItemClickView;

  private View delayItemClickView;

  private View sendHintItemClickView;

  @UiThread
  public SelectionTaskActivity_ViewBinding(SelectionTaskActivity target) {
    // Defaults the search root to the window's decor view, so the content view must already be set
    // or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectionTaskActivity_ViewBinding(final SelectionTaskActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is absent or the view has another type; the quoted text
    // names the field in that error message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.item_execute_hm, "field 'hmItemView' and method 'onViewClicked'");
    target.hmItemView = Utils.castView(view, R.id.item_execute_hm, "field 'hmItemView'", ItemView.class);
    hmItemClickView = view;
    // Taps pass through ButterKnife's debouncing listener, which drops a tap that arrives while an
    // earlier debounced tap is still being handled, so onViewClicked is not entered twice for one
    // quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_execute_sm, "field 'smItemView' and method 'onViewClicked'");
    target.smItemView = Utils.castView(view, R.id.item_execute_sm, "field 'smItemView'", ItemView.class);
    smItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_execute_delay, "field 'delayItemView' and method 'onViewClicked'");
    target.delayItemView = Utils.castView(view, R.id.item_execute_delay, "field 'delayItemView'", ItemView.class);
    delayItemClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_execute_send_hint, "field 'sendHintItemView' and method 'onViewClicked'");
    target.sendHintItemView = Utils.castView(view, R.id.item_execute_send_hint, "field 'sendHintItemView'", ItemView.class);
    sendHintItemClickView = view;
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
    SelectionTaskActivity target = this.target;
    // The target is nulled right after this check, so the check is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.hmItemView = null;
    target.smItemView = null;
    target.delayItemView = null;
    target.sendHintItemView = null;

    // The listeners capture the activity, so removing them keeps the rows from holding on to it
    // after unbinding.
    hmItemClickView.setOnClickListener(null);
    hmItemClickView = null;
    smItemClickView.setOnClickListener(null);
    smItemClickView = null;
    delayItemClickView.setOnClickListener(null);
    delayItemClickView = null;
    sendHintItemClickView.setOnClickListener(null);
    sendHintItemClickView = null;
  }
}
