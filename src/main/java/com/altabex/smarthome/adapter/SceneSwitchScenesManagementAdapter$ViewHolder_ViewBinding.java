/*
 * Connects a SceneSwitchScenesManagementAdapter.ViewHolder to the views of its row. The
 * constructor finds each required view by id and stores it in the matching holder field, and
 * unbind reverses that by setting every field back to null.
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

public class SceneSwitchScenesManagementAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SceneSwitchScenesManagementAdapter.ViewHolder target;

  @UiThread
  public SceneSwitchScenesManagementAdapter$ViewHolder_ViewBinding(
      SceneSwitchScenesManagementAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view has another type, and the
    // quoted field name goes into the message. The row layout must therefore contain all five ids.
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    target.ivLeftIcon = Utils.findRequiredViewAsType(source, R.id.iv_left_icon, "field 'ivLeftIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvExecute = Utils.findRequiredViewAsType(source, R.id.tv_execute, "field 'tvExecute'", TextView.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SceneSwitchScenesManagementAdapter.ViewHolder target = this.target;
    // Setting this.target to null below makes a second unbind reach this check and throw, so each
    // instance can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlContent = null;
    target.ivLeftIcon = null;
    target.tvName = null;
    target.tvExecute = null;
    target.tvDelete = null;
  }
}
