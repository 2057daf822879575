/*
 * Binds CreateFamilyActivity's address item, name field and hint label to views under a root. It
 * sends clicks on the address item and the toolbar right text to onViewClicked, passing the
 * clicked view. The two clickable views are kept so unbind can detach their listeners before it
 * clears the activity's fields. unbind may run only once.
 */
package com.altabex.smarthome.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class CreateFamilyActivity_ViewBinding implements Unbinder {
  private CreateFamilyActivity target;

  private View itemFamilyAddrView;

  private View tvToolbarRightView;

  @UiThread
  public CreateFamilyActivity_ViewBinding(CreateFamilyActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateFamilyActivity_ViewBinding(final CreateFamilyActivity target, View source) {
    this.target = target;

    View view;
    // The address item is used twice: the activity stores it as a field, and a click on it opens
    // the location picker.
    view = Utils.findRequiredView(source, R.id.item_family_addr, "field 'itemFamilyAddr' and method 'onViewClicked'");
    target.itemFamilyAddr = Utils.castView(view, R.id.item_family_addr, "field 'itemFamilyAddr'", ItemView.class);
    itemFamilyAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onViewClicked can tell the two sources apart by id.
        target.onViewClicked(p0);
      }
    });
    target.etFamilyName = Utils.findRequiredViewAsType(source, R.id.et_family_name, "field 'etFamilyName'", EditText.class);
    target.tvFamilyNameHint = Utils.findRequiredViewAsType(source, R.id.tv_family_name_hint, "field 'tvFamilyNameHint'", TextView.class);
    // The toolbar text is bound only for its click; no field on the activity holds it.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "method 'onViewClicked'");
    tvToolbarRightView = view;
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
    CreateFamilyActivity target = this.target;
    // Throws on a second unbind, because target is nulled right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemFamilyAddr = null;
    target.etFamilyName = null;
    target.tvFamilyNameHint = null;

    // Removing the listeners stops the views from calling into the activity after unbinding.
    itemFamilyAddrView.setOnClickListener(null);
    itemFamilyAddrView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
  }
}
