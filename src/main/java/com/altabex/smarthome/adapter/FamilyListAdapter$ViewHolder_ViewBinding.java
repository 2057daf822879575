/*
 * Connects the FamilyListAdapter row holder's name text and selection icon to the row layout. The
 * icon comes from the iv_select id, even though the field is named icon. unbind clears both fields
 * and throws if it is called a second time.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class FamilyListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FamilyListAdapter.ViewHolder target;

  @UiThread
  public FamilyListAdapter$ViewHolder_ViewBinding(FamilyListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.item = Utils.findRequiredViewAsType(source, R.id.item, "field 'item'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'icon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FamilyListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind sees null and fails.
    this.target = null;

    target.item = null;
    target.icon = null;
  }
}
