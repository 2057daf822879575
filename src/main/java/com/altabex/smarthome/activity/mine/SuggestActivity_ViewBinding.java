/*
 * Binds SuggestActivity's six view fields from the given root view and sends bottom-button clicks
 * to onViewClicked. That method takes no arguments, so the clicked view is dropped. unbind may run
 * once: it nulls all six fields and removes the stored button's listener. A second call throws
 * IllegalStateException.
 */
package com.altabex.smarthome.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class SuggestActivity_ViewBinding implements Unbinder {
  private SuggestActivity target;

  /**
   * Holds the bottom button so unbind can remove its click listener once the activity reference is
   * gone.
   */
  private View view7f090065;

  @UiThread
  public SuggestActivity_ViewBinding(SuggestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggestActivity_ViewBinding(final SuggestActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so after
    // construction the activity never holds a null or wrongly typed field.
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvNameHint = Utils.findRequiredViewAsType(source, R.id.tv_name_hint, "field 'tvNameHint'", TextView.class);
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.tvPhoneNumberHint = Utils.findRequiredViewAsType(source, R.id.tv_phone_number_hint, "field 'tvPhoneNumberHint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_bottom, "field 'btnBottom' and method 'onViewClicked'");
    target.btnBottom = Utils.castView(view, R.id.btn_bottom, "field 'btnBottom'", TextView.class);
    view7f090065 = view;
    // ButterKnife's debouncing listener ignores a click that arrives right after another one, so a
    // fast double tap starts at most one submission.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSuggest = null;
    target.etName = null;
    target.tvNameHint = null;
    target.etPhoneNumber = null;
    target.tvPhoneNumberHint = null;
    target.btnBottom = null;

    view7f090065.setOnClickListener(null);
    view7f090065 = null;
  }
}
