/*
 * Connects MineFragment's view fields to the views in its layout and sends clicks on seven entries
 * to the fragment's onViewClicked. The constructor first binds the three display views, which have
 * no click handling. It then finds each clickable view, assigns it to a fragment field when the
 * fragment has one, keeps it in a private field and attaches a debouncing click listener. unbind
 * nulls the fragment's view fields and detaches every listener, and throws if the bindings are
 * already released.
 */
package com.altabex.smarthome.fragment.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a null value marks a binding that was already released.
   */
  private MineFragment target;

  /**
   * Holding the clickable views here lets unbind reach the two entries the fragment has no field
   * for, rl_updata_user_info and mine_message_manager.
   */
  private View mineDeviceBgImgView;

  private View mineFamilyManagerView;

  private View mineSuggestionView;

  private View mineRoomManagerView;

  private View mineSettingView;

  private View rlUpdataUserInfoView;

  private View mineMessageManagerView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an IllegalStateException with the given description when the id is
    // missing under source or the view has a different class, so layout mismatches show up when
    // the view is bound.
    target.mineHead = Utils.findRequiredViewAsType(source, R.id.mine_head, "field 'mineHead'", ImageView.class);
    target.mineName = Utils.findRequiredViewAsType(source, R.id.mine_name, "field 'mineName'", TextView.class);
    target.mineDevices = Utils.findRequiredViewAsType(source, R.id.mine_devices, "field 'mineDevices'", TextView.class);
    // The description names both the field and the method because this view serves both; castView
    // then checks that it is an ItemView.
    view = Utils.findRequiredView(source, R.id.mine_device_bg_img, "field 'mineBg' and method 'onViewClicked'");
    target.mineBg = Utils.castView(view, R.id.mine_device_bg_img, "field 'mineBg'", ItemView.class);
    mineDeviceBgImgView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has finished with
    // the first one, so a double tap starts only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every entry calls the same onViewClicked, which tells them apart by the id of the view
        // it is passed.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_family_manager, "field 'mineFamilyManager' and method 'onViewClicked'");
    target.mineFamilyManager = Utils.castView(view, R.id.mine_family_manager, "field 'mineFamilyManager'", ItemView.class);
    mineFamilyManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_suggestion, "field 'mineSuggestion' and method 'onViewClicked'");
    target.mineSuggestion = Utils.castView(view, R.id.mine_suggestion, "field 'mineSuggestion'", ItemView.class);
    mineSuggestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The room entry gets its listener even while the fragment keeps it hidden, so showing it
    // later needs no new binding.
    view = Utils.findRequiredView(source, R.id.mine_room_manager, "field 'mineRoomManager' and method 'onViewClicked'");
    target.mineRoomManager = Utils.castView(view, R.id.mine_room_manager, "field 'mineRoomManager'", ItemView.class);
    mineRoomManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_setting, "field 'mineSetting' and method 'onViewClicked'");
    target.mineSetting = Utils.castView(view, R.id.mine_setting, "field 'mineSetting'", ItemView.class);
    mineSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This entry and the next are bound for clicks only; the fragment has no fields for them.
    view = Utils.findRequiredView(source, R.id.rl_updata_user_info, "method 'onViewClicked'");
    rlUpdataUserInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_message_manager, "method 'onViewClicked'");
    mineMessageManagerView = view;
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
    MineFragment target = this.target;
    // Stops a second unbind before it clears anything again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields releases the fragment's references to the destroyed view tree and lets
    // later callbacks see that the views are gone.
    target.mineHead = null;
    target.mineName = null;
    target.mineDevices = null;
    target.mineBg = null;
    target.mineFamilyManager = null;
    target.mineSuggestion = null;
    target.mineRoomManager = null;
    target.mineSetting = null;

    // Each listener is removed before its view is released, so the view no longer points back to
    // the fragment through the listener.
    mineDeviceBgImgView.setOnClickListener(null);
    mineDeviceBgImgView = null;
    mineFamilyManagerView.setOnClickListener(null);
    mineFamilyManagerView = null;
    mineSuggestionView.setOnClickListener(null);
    mineSuggestionView = null;
    mineRoomManagerView.setOnClickListener(null);
    mineRoomManagerView = null;
    mineSettingView.setOnClickListener(null);
    mineSettingView = null;
    rlUpdataUserInfoView.setOnClickListener(null);
    rlUpdataUserInfoView = null;
    mineMessageManagerView.setOnClickListener(null);
    mineMessageManagerView = null;
  }
}
