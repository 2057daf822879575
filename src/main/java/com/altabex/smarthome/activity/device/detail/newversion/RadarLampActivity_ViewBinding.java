/*
 * Looks up the radar lamp screen's circular progress bar, brightness label, seek bar and line
 * chart in a view tree and stores them on the activity's fields, after the base device binding has
 * done its own lookups. Unbinding nulls those fields and then lets the base binding clear its own.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.altabex.smarthome.R;
import com.altabex.smarthome.views.circleProgress.CircleBarView;

public class RadarLampActivity_ViewBinding extends BaseDeviceActivity_ViewBinding {
  /**
   * Held until unbind; null here marks the binding as already cleared.
   */
  private RadarLampActivity target;

  @UiThread
  public RadarLampActivity_ViewBinding(RadarLampActivity target) {
    // Uses the window's decor view as the root, so each id must exist somewhere in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadarLampActivity_ViewBinding(RadarLampActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that message.
    target.cirbarView = Utils.findRequiredViewAsType(source, R.id.cirbar_view, "field 'cirbarView'", CircleBarView.class);
    target.tvBrightness = Utils.findRequiredViewAsType(source, R.id.tv_brightness, "field 'tvBrightness'", TextView.class);
    target.sb = Utils.findRequiredViewAsType(source, R.id.sb, "field 'sb'", SeekBar.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart1, "field 'chart'", LineChart.class);
  }

  @Override
  public void unbind() {
    RadarLampActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cirbarView = null;
    target.tvBrightness = null;
    target.sb = null;
    target.chart = null;

    // Base fields are cleared after this class's own.
    super.unbind();
  }
}
