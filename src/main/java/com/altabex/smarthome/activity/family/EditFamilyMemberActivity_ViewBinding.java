/*
 * Binds EditFamilyMemberActivity's avatar, name, phone, switch and bottom button fields to views
 * under a root, and clears them again in unbind. Unlike the other screens it sets no click
 * listeners, because the activity attaches its own listeners in initListener.
 */
package com.altabex.smarthome.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.kyleduo.switchbutton.SwitchButton;

import de.hdodenhof.circleimageview.CircleImageView;

public class EditFamilyMemberActivity_ViewBinding implements Unbinder {
  private EditFamilyMemberActivity target;

  @UiThread
  public EditFamilyMemberActivity_ViewBinding(EditFamilyMemberActivity target) {
    // Searches from the window's decor view, so the layout must be in place first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditFamilyMemberActivity_ViewBinding(EditFamilyMemberActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.imgHead = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'imgHead'", CircleImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhoneNumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'tvPhoneNumber'", TextView.class);
    target.sbMd = Utils.findRequiredViewAsType(source, R.id.sb_md, "field 'sbMd'", SwitchButton.class);
    target.btnBottom = Utils.findRequiredViewAsType(source, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditFamilyMemberActivity target = this.target;
    // A second unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHead = null;
    target.tvName = null;
    target.tvPhoneNumber = null;
    target.sbMd = null;
    target.btnBottom = null;
  }
}
