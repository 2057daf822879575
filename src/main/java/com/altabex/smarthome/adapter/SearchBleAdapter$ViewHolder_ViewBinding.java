/*
 * Links a SearchBleAdapter.ViewHolder to its row views. The constructor looks up the required
 * tv_name and tv_deviceid views and stores them in the name and deviceId fields, and unbind clears
 * both fields.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SearchBleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SearchBleAdapter.ViewHolder target;

  @UiThread
  public SearchBleAdapter$ViewHolder_ViewBinding(SearchBleAdapter.ViewHolder target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'name'", TextView.class);
    target.deviceId = Utils.findRequiredViewAsType(source, R.id.tv_deviceid, "field 'deviceId'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchBleAdapter.ViewHolder target = this.target;
    // The first unbind already set target to null, so calling it a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.deviceId = null;
  }
}
