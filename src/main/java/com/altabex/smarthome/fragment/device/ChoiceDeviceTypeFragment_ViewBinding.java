/*
 * Connects ChoiceDeviceTypeFragment's three loading-related view fields to views in its inflated
 * layout, on top of the list views bound by BaseListFragment_ViewBinding. The constructor fills
 * the fields and unbind clears them again.
 */
package com.altabex.smarthome.fragment.device;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseListFragment_ViewBinding;

public class ChoiceDeviceTypeFragment_ViewBinding extends BaseListFragment_ViewBinding {
  private ChoiceDeviceTypeFragment target;

  @UiThread
  public ChoiceDeviceTypeFragment_ViewBinding(ChoiceDeviceTypeFragment target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing from the layout or
    // the view has a different class.
    target.rlLoading = Utils.findRequiredViewAsType(source, R.id.rl_loading, "field 'rlLoading'", RelativeLayout.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ImageView.class);
  }

  @Override
  public void unbind() {
    ChoiceDeviceTypeFragment target = this.target;
    // The target is cleared on the first unbind, so a second call throws instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlLoading = null;
    target.tvHint = null;
    target.pbLoading = null;

    super.unbind();
  }
}
