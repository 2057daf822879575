/*
 * Uses ButterKnife to bind SceneSendHintActivity's checkbox and message-center row, and to route
 * taps on the row to onViewClicked through a DebouncingOnClickListener that collapses rapid repeat
 * taps into one call. The row view found once serves both as the rlMessageCenter field and as the
 * click target. unbind clears both fields and removes the row's listener.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SceneSendHintActivity_ViewBinding implements Unbinder {
  private SceneSendHintActivity target;

  private View rlMessageCenterView;

  @UiThread
  public SceneSendHintActivity_ViewBinding(SceneSendHintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SceneSendHintActivity_ViewBinding(final SceneSendHintActivity target, View source) {
    this.target = target;

    View view;
    target.cbMsgCenter = Utils.findRequiredViewAsType(source, R.id.cb_msg_select, "field 'cbMsgCenter'", CheckBox.class);
    // findRequiredView throws if the id is missing; castView then checks that the same view is a
    // RelativeLayout before storing it.
    view = Utils.findRequiredView(source, R.id.rl_message_center, "field 'rlMessageCenter' and method 'onViewClicked'");
    target.rlMessageCenter = Utils.castView(view, R.id.rl_message_center, "field 'rlMessageCenter'", RelativeLayout.class);
    // Kept separately so unbind can still reach the view after the activity's fields are cleared.
    rlMessageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneSendHintActivity target = this.target;
    // Bindings can be released only once; a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cbMsgCenter = null;
    target.rlMessageCenter = null;

    // Removing the listener drops the row's reference to the activity before the view reference is
    // released.
    rlMessageCenterView.setOnClickListener(null);
    rlMessageCenterView = null;
  }
}
