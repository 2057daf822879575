/*
 * Connects MainSceneHintDialog's title text, device list and confirm button fields to views found
 * by id, and clears them on unbind.
 */
package com.altabex.smarthome.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class MainSceneHintDialog_ViewBinding implements Unbinder {
  private MainSceneHintDialog target;

  @UiThread
  public MainSceneHintDialog_ViewBinding(MainSceneHintDialog target) {
    // With no source view, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainSceneHintDialog_ViewBinding(MainSceneHintDialog target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'title'", TextView.class);
    // The view with id recycle must be a RecyclerView, or binding throws an exception naming the
    // field.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'confirm'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainSceneHintDialog target = this.target;
    // Calling unbind a second time throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recyclerView = null;
    target.confirm = null;
  }
}
