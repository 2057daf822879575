/*
 * Connects UpdataUserInfoActivity's annotated fields and click handler to views found under a
 * source view, and undoes this in unbind. The constructor looks up each required view, casts it
 * into its field, and gives each of the four clickable views (nickname, password, avatar area,
 * bottom button) a DebouncingOnClickListener that forwards to onViewClicked. Those four views are
 * also kept in the view7f… fields so unbind can remove their listeners. Each binding can be
 * unbound only once.
 */
package com.altabex.smarthome.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class UpdataUserInfoActivity_ViewBinding implements Unbinder {
  private UpdataUserInfoActivity target;

  private View view7f0901e8;

  private View view7f090202;

  private View view7f090430;

  private View view7f090065;

  @UiThread
  public UpdataUserInfoActivity_ViewBinding(UpdataUserInfoActivity target) {
    // With no source given, the activity window's decor view is used as the root of every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataUserInfoActivity_ViewBinding(final UpdataUserInfoActivity target, View source) {
    this.target = target;

    View view;
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", ImageView.class);
    // findRequiredView throws if the id is missing, so a layout without this view fails at bind
    // time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.item_nick_name, "field 'itemNickName' and method 'onViewClicked'");
    target.itemNickName = Utils.castView(view, R.id.item_nick_name, "field 'itemNickName'", ItemView.class);
    view7f0901e8 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_updata_password, "field 'itemUpdataPassword' and method 'onViewClicked'");
    target.itemUpdataPassword = Utils.castView(view, R.id.item_updata_password, "field 'itemUpdataPassword'", ItemView.class);
    view7f090202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // itemMobile gets no click listener, so it is not kept for unbind.
    target.itemMobile = Utils.findRequiredViewAsType(source, R.id.item_mobile, "field 'itemMobile'", ItemView.class);
    view = Utils.findRequiredView(source, R.id.rl_edit_head, "field 'rlEditHead' and method 'onViewClicked'");
    target.rlEditHead = Utils.castView(view, R.id.rl_edit_head, "field 'rlEditHead'", RelativeLayout.class);
    view7f090430 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    view7f090065 = view;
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
    UpdataUserInfoActivity target = this.target;
    // target is cleared just below, so a second call throws here instead of running the cleanup
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.itemNickName = null;
    target.itemUpdataPassword = null;
    target.itemMobile = null;
    target.rlEditHead = null;
    target.btnBottom = null;

    // Removing the listeners means these views no longer hold the activity through them once it is
    // unbound.
    view7f0901e8.setOnClickListener(null);
    view7f0901e8 = null;
    view7f090202.setOnClickListener(null);
    view7f090202 = null;
    view7f090430.setOnClickListener(null);
    view7f090430 = null;
    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
