/*
 * Assigns TianGongRgbActivity's color picker and switch button from the layout and routes switch
 * taps to onViewClicked. unbind clears them and then calls the base binding's unbind. The base
 * binding handles the inherited fields and is constructed first.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

import top.defaults.colorpicker.ColorPickerView;

public class TianGongRgbActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private TianGongRgbActivity target;

  /**
   * Kept so that unbind can detach the click listener after the target's fields are cleared.
   */
  private View btnSwitchView;

  @UiThread
  public TianGongRgbActivity_ViewBinding(TianGongRgbActivity target) {
    // The one-argument form looks the views up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TianGongRgbActivity_ViewBinding(TianGongRgbActivity target, View source) {
    super(target, source);

    this.target = target;

    target.colorPicker = Utils.findRequiredViewAsType(source, R.id.color_picker, "field 'colorPicker'", ColorPickerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onViewClicked'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    btnSwitchView = view;
    // ButterKnife's DebouncingOnClickListener filters out rapid repeat taps before calling
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TianGongRgbActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.colorPicker = null;
    target.btnSwitch = null;

    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;

    // The base binding is cleared last, after this class's own fields and listener.
    super.unbind();
  }
}
