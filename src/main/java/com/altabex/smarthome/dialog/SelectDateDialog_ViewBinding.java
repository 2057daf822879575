/*
 * Looks up the four ItemView rows of a SelectDateDialog by id in a source view and assigns them to
 * its fields. The lookups fail if a row is missing or is not an ItemView. unbind() clears the four
 * fields and refuses to run a second time.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class SelectDateDialog_ViewBinding implements Unbinder {
  private SelectDateDialog target;

  @UiThread
  public SelectDateDialog_ViewBinding(SelectDateDialog target) {
    // When no source is given, the rows are searched in the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectDateDialog_ViewBinding(SelectDateDialog target, View source) {
    this.target = target;

    target.itemToday = Utils.findRequiredViewAsType(source, R.id.item_today, "field 'itemToday'", ItemView.class);
    target.itemThisWeek = Utils.findRequiredViewAsType(source, R.id.item_this_week, "field 'itemThisWeek'", ItemView.class);
    target.itemThisMonth = Utils.findRequiredViewAsType(source, R.id.item_this_month, "field 'itemThisMonth'", ItemView.class);
    target.itemAllRecord = Utils.findRequiredViewAsType(source, R.id.item_all_record, "field 'itemAllRecord'", ItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectDateDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target here makes the check above throw on any later unbind.
    this.target = null;

    target.itemToday = null;
    target.itemThisWeek = null;
    target.itemThisMonth = null;
    target.itemAllRecord = null;
  }
}
