/*
 * Looks up EcStatisticsActivity's radio buttons, radio group, line chart and RecyclerView by id
 * and assigns them to its fields. The lookup fails when a view is missing or of the wrong type.
 * unbind nulls the same five fields, and a second call throws because the target is already
 * cleared.
 */
package com.altabex.smarthome.activity.device.detail.newversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.altabex.smarthome.R;

public class EcStatisticsActivity_ViewBinding implements Unbinder {
  private EcStatisticsActivity target;

  @UiThread
  public EcStatisticsActivity_ViewBinding(EcStatisticsActivity target) {
    // With no explicit root, ids are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcStatisticsActivity_ViewBinding(EcStatisticsActivity target, View source) {
    this.target = target;

    target.rgWeek = Utils.findRequiredViewAsType(source, R.id.rg_week, "field 'rgWeek'", RadioButton.class);
    target.rgMonth = Utils.findRequiredViewAsType(source, R.id.rg_month, "field 'rgMonth'", RadioButton.class);
    target.rgSceneType = Utils.findRequiredViewAsType(source, R.id.rg_scene_type, "field 'rgSceneType'", RadioGroup.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcStatisticsActivity target = this.target;
    // The target is set to null first, so any later unbind call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgWeek = null;
    target.rgMonth = null;
    target.rgSceneType = null;
    target.chart = null;
    target.recycle = null;
  }
}
