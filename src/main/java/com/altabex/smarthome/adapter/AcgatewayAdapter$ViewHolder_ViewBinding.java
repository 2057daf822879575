/*
 * Fills the view fields of one air-conditioner row holder from its layout, then lets them be
 * released. The constructor looks up each of the twelve views in the row's source view by id,
 * casts it to the field's declared type and stores it on the holder. unbind nulls those same
 * fields so the holder no longer points at the row's views. The binding can be cleared only once,
 * and a second unbind call throws.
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
import com.kyleduo.switchbutton.SwitchButton;

public class AcgatewayAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets this to null, and that null is also how a repeated unbind
   * is detected.
   */
  private AcgatewayAdapter.ViewHolder target;

  @UiThread
  public AcgatewayAdapter$ViewHolder_ViewBinding(AcgatewayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error if the id is missing from source or the view is not of the
    // given class. The quoted field name only labels that error.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivNameEdit = Utils.findRequiredViewAsType(source, R.id.iv_name_edit, "field 'ivNameEdit'", ImageView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_btn, "field 'switchButton'", SwitchButton.class);
    target.tvClose = Utils.findRequiredViewAsType(source, R.id.tv_close, "field 'tvClose'", TextView.class);
    target.rlBig = Utils.findRequiredViewAsType(source, R.id.rl_big, "field 'rlBig'", RelativeLayout.class);
    target.ivMode = Utils.findRequiredViewAsType(source, R.id.iv_mode, "field 'ivMode'", ImageView.class);
    target.tvMode = Utils.findRequiredViewAsType(source, R.id.tv_mode, "field 'tvMode'", TextView.class);
    target.ivWind = Utils.findRequiredViewAsType(source, R.id.iv_wind, "field 'ivWind'", ImageView.class);
    target.tvWind = Utils.findRequiredViewAsType(source, R.id.tv_wind, "field 'tvWind'", TextView.class);
    target.rlLess = Utils.findRequiredViewAsType(source, R.id.rl_less, "field 'rlLess'", RelativeLayout.class);
    target.tvTempNumShow = Utils.findRequiredViewAsType(source, R.id.tv_temp_num_show, "field 'tvTempNumShow'", TextView.class);
    target.rlAdd = Utils.findRequiredViewAsType(source, R.id.rl_add, "field 'rlAdd'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AcgatewayAdapter.ViewHolder target = this.target;
    // The check comes before anything is cleared, so a repeated call stops with an exception
    // instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls mirror the constructor's assignments one for one. A field added there needs a
    // matching line here.
    target.tvName = null;
    target.ivNameEdit = null;
    target.switchButton = null;
    target.tvClose = null;
    target.rlBig = null;
    target.ivMode = null;
    target.tvMode = null;
    target.ivWind = null;
    target.tvWind = null;
    target.rlLess = null;
    target.tvTempNumShow = null;
    target.rlAdd = null;
  }
}
