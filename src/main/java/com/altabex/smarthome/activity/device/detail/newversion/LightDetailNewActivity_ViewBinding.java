/*
 * Connects LightDetailNewActivity to its layout. The base binding runs first, then each slider,
 * label, panel, radio button and the switch image is found by id and stored in the activity's
 * fields. Switch taps reach onViewClicked through a debouncing listener. unbind clears this
 * class's fields and the listener before handing over to the base unbind, and a second call
 * throws.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

/**
 * Extends the base device binding so the inherited views are bound and released by the parent.
 */
public class LightDetailNewActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  private LightDetailNewActivity target;

  private View btnSwitchView;

  @UiThread
  public LightDetailNewActivity_ViewBinding(LightDetailNewActivity target) {
    // Searches the whole window content, starting from the decor view, for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LightDetailNewActivity_ViewBinding(final LightDetailNewActivity target, View source) {
    // The base class binds its views first, so they are set before this constructor assigns its
    // own.
    super(target, source);

    this.target = target;

    View view;
    // Each required lookup fails with the quoted field description if the id is not in the layout
    // or has another type.
    target.sbColor = Utils.findRequiredViewAsType(source, R.id.sb_color, "field 'sbColor'", SeekBar.class);
    target.tvColor = Utils.findRequiredViewAsType(source, R.id.tv_color, "field 'tvColor'", TextView.class);
    target.sbLuminance = Utils.findRequiredViewAsType(source, R.id.sb_luminance, "field 'sbLuminance'", SeekBar.class);
    target.tvLuminance = Utils.findRequiredViewAsType(source, R.id.tv_luminance, "field 'tvLuminance'", TextView.class);
    target.sbSaturation = Utils.findRequiredViewAsType(source, R.id.sb_saturation, "field 'sbSaturation'", SeekBar.class);
    target.tvSaturation = Utils.findRequiredViewAsType(source, R.id.tv_saturation, "field 'tvSaturation'", TextView.class);
    target.sbColorTemperature = Utils.findRequiredViewAsType(source, R.id.sb_color_temperature, "field 'sbColorTemperature'", SeekBar.class);
    target.tvColorTemperature = Utils.findRequiredViewAsType(source, R.id.tv_color_temperature, "field 'tvColorTemperature'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", RadioGroup.class);
    target.layoutColor = Utils.findRequiredViewAsType(source, R.id.layout_color, "field 'layoutColor'", LinearLayout.class);
    target.sbLightLuminance = Utils.findRequiredViewAsType(source, R.id.sb_light_luminance, "field 'sbLightLuminance'", SeekBar.class);
    target.tvLightLuminance = Utils.findRequiredViewAsType(source, R.id.tv_light_luminance, "field 'tvLightLuminance'", TextView.class);
    target.layoutWhile = Utils.findRequiredViewAsType(source, R.id.layout_while, "field 'layoutWhile'", LinearLayout.class);
    // The same view backs the btnSwitch field and the click handler.
    view = Utils.findRequiredView(source, R.id.btn_switch, "field 'btnSwitch' and method 'onViewClicked'");
    target.btnSwitch = Utils.castView(view, R.id.btn_switch, "field 'btnSwitch'", ImageView.class);
    // Kept so unbind can detach the listener after the field is cleared.
    btnSwitchView = view;
    // The debouncing listener drops rapid repeat taps, so one press sends one toggle command.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the tapped view along, so onViewClicked's switch sees the btn_switch id.
        target.onViewClicked(p0);
      }
    });
    target.radioTwo = Utils.findRequiredViewAsType(source, R.id.radio_two, "field 'radioTwo'", RadioButton.class);
    target.radioThree = Utils.findRequiredViewAsType(source, R.id.radio_three, "field 'radioThree'", RadioButton.class);
    target.radioFour = Utils.findRequiredViewAsType(source, R.id.radio_four, "field 'radioFour'", RadioButton.class);
    target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", ViewGroup.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", ViewGroup.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    LightDetailNewActivity target = this.target;
    // Clearing target on the first call makes any later unbind throw instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sbColor = null;
    target.tvColor = null;
    target.sbLuminance = null;
    target.tvLuminance = null;
    target.sbSaturation = null;
    target.tvSaturation = null;
    target.sbColorTemperature = null;
    target.tvColorTemperature = null;
    target.recyclerView = null;
    target.tabLayout = null;
    target.layoutColor = null;
    target.sbLightLuminance = null;
    target.tvLightLuminance = null;
    target.layoutWhile = null;
    target.btnSwitch = null;
    target.radioTwo = null;
    target.radioThree = null;
    target.radioFour = null;
    target.layoutBottom = null;
    target.layoutContent = null;
    target.layoutHeader = null;

    // Detaching the listener stops taps from reaching the activity once its fields are cleared.
    btnSwitchView.setOnClickListener(null);
    btnSwitchView = null;

    // The parent unbinds last, after this class has released its own views.
    super.unbind();
  }
}
