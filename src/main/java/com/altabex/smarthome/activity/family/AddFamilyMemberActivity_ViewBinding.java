/*
 * Connects AddFamilyMemberActivity's annotated fields to views found under a given root, and
 * routes their clicks. btn_add and tv_toolbar_right both call onViewClicked, and btn_pick calls
 * onPicClicked. The clickable views are kept in fields so unbind can detach their listeners.
 * unbind also clears the activity's view fields and can run only once.
 */
package com.altabex.smarthome.activity.family;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.kyleduo.switchbutton.SwitchButton;

public class AddFamilyMemberActivity_ViewBinding implements Unbinder {
  private AddFamilyMemberActivity target;

  private View btnAddView;

  private View tvToolbarRightView;

  private View btnPickView;

  @UiThread
  public AddFamilyMemberActivity_ViewBinding(AddFamilyMemberActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddFamilyMemberActivity_ViewBinding(final AddFamilyMemberActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.memberPhoneNumber = Utils.findRequiredViewAsType(source, R.id.member_phone_number, "field 'memberPhoneNumber'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", Button.class);
    btnAddView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, which limits
    // duplicate add requests from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.sb_md, "field 'switchButton'", SwitchButton.class);
    target.ivClearText = Utils.findRequiredViewAsType(source, R.id.iv_clear_text, "field 'ivClearText'", ImageView.class);
    // The toolbar text is bound only for its click, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "method 'onViewClicked'");
    tvToolbarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pick, "method 'onPicClicked'");
    btnPickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPicClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddFamilyMemberActivity target = this.target;
    // A second call to unbind throws, because target is cleared just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberPhoneNumber = null;
    target.btnAdd = null;
    target.switchButton = null;
    target.ivClearText = null;

    // Detaches the listeners, so the kept views no longer call into the activity.
    btnAddView.setOnClickListener(null);
    btnAddView = null;
    tvToolbarRightView.setOnClickListener(null);
    tvToolbarRightView = null;
    btnPickView.setOnClickListener(null);
    btnPickView = null;
  }
}
