/*
 * Wires FamilyInformationActivity's views for ButterKnife. The constructor looks up each view by
 * id, assigns it to the activity's field, and, for the five clickable ones, attaches a listener
 * that forwards to onViewClicked; unbind undoes this. The click-bearing views are also kept in
 * fields here, because unbind still needs them after the activity's fields are nulled.
 */
package com.altabex.smarthome.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class FamilyInformationActivity_ViewBinding implements Unbinder {
  private FamilyInformationActivity target;

  private View familyNameView;
  private View itemFamilyAddrView;
  private View itemRoomManageView;
  private View tvAddMemberView;
  private View btnBottomView;

  @UiThread
  public FamilyInformationActivity_ViewBinding(FamilyInformationActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FamilyInformationActivity_ViewBinding(final FamilyInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the text passed names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.item_family_name, "field 'familyName' and method 'onViewClicked'");
    target.familyName = Utils.castView(view, R.id.item_family_name, "field 'familyName'", ItemView.class);
    familyNameView = view;
    // ButterKnife's debouncing listener drops repeat clicks until the main thread has moved on, so
    // a quick double tap cannot open two dialogs or screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_family_addr, "field 'itemFamilyAddr' and method 'onViewClicked'");
    target.itemFamilyAddr = Utils.castView(view, R.id.item_family_addr, "field 'itemFamilyAddr'", ItemView.class);
    itemFamilyAddrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_room_manage, "field 'itemRoomManage' and method 'onViewClicked'");
    target.itemRoomManage = Utils.castView(view, R.id.item_room_manage, "field 'itemRoomManage'", ItemView.class);
    itemRoomManageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_member, "field 'tvAddMember' and method 'onViewClicked'");
    target.tvAddMember = Utils.castView(view, R.id.tv_add_member, "field 'tvAddMember'", TextView.class);
    tvAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The member container has no click handler, so it is only looked up and cast.
    target.memberFragment = Utils.findRequiredViewAsType(source, R.id.member_fragment, "field 'memberFragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    btnBottomView = view;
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
    FamilyInformationActivity target = this.target;
    // A second unbind throws; target is cleared right after this check so the check holds next
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.familyName = null;
    target.itemFamilyAddr = null;
    target.itemRoomManage = null;
    target.tvAddMember = null;
    target.memberFragment = null;
    target.btnBottom = null;

    // Listeners are removed so the views stop calling back into the released activity.
    familyNameView.setOnClickListener(null);
    familyNameView = null;
    itemFamilyAddrView.setOnClickListener(null);
    itemFamilyAddrView = null;
    itemRoomManageView.setOnClickListener(null);
    itemRoomManageView = null;
    tvAddMemberView.setOnClickListener(null);
    tvAddMemberView = null;
    btnBottomView.setOnClickListener(null);
    btnBottomView = null;
  }
}
