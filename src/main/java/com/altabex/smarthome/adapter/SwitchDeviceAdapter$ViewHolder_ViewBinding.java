/*
 * Links a SwitchDeviceAdapter.ViewHolder to its row views. The constructor finds the left icon,
 * right text, title, content layout and delete label by id and stores them in the holder, and
 * unbind later sets all five fields to null.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SwitchDeviceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SwitchDeviceAdapter.ViewHolder target;

  @UiThread
  public SwitchDeviceAdapter$ViewHolder_ViewBinding(SwitchDeviceAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Every view is required. A missing id or a view of another type in item_add_scene_item makes
    // the constructor throw, with the quoted field name in the message.
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchDeviceAdapter.ViewHolder target = this.target;
    // The first unbind nulls target, so a repeated call fails here instead of clearing the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivLeftIcon = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.rlContent = null;
    target.tvDelete = null;
  }
}
