/*
 * Connects RepetitiveUserDefinedActivity to its layout. The constructor finds the seven day views
 * by id, stores each as an ItemView in the activity's fields, keeps its own reference to the same
 * view, and gives it a click listener that forwards to target.onViewClicked. unbind reverses this
 * by nulling the activity fields, detaching each listener and dropping the kept references. The
 * views then no longer point back into the activity. Both constructors are marked for the UI
 * thread, and unbind works only once per binding.
 */
package com.altabex.smarthome.activity.scene;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;
import com.altabex.smarthome.views.ItemView;

public class RepetitiveUserDefinedActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private RepetitiveUserDefinedActivity target;

  /**
   * Kept apart from the activity field so unbind can still detach the listener after that field is
   * cleared.
   */
  private View repetitiveSundayView;

  private View repetitiveMondayView;

  private View repetitiveTuesdayView;

  private View repetitiveWednesdayView;

  private View repetitiveThursdayView;

  private View repetitiveFridayView;

  private View repetitiveSaturdayView;

  @UiThread
  public RepetitiveUserDefinedActivity_ViewBinding(RepetitiveUserDefinedActivity target) {
    // Binds against the window's decor view, so the lookups search the whole activity layout; the
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RepetitiveUserDefinedActivity_ViewBinding(final RepetitiveUserDefinedActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is absent, so a layout lacking any
    // of the seven days fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.repetitive_sunday, "field 'repetitiveSunday' and method 'onViewClicked'");
    // castView checks that the view really is an ItemView and fails with the field description
    // otherwise.
    target.repetitiveSunday = Utils.castView(view, R.id.repetitive_sunday, "field 'repetitiveSunday'", ItemView.class);
    repetitiveSundayView = view;
    // DebouncingOnClickListener drops a repeat click that arrives immediately after the previous
    // one, so a fast double tap does not toggle the day twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_monday, "field 'repetitiveMonday' and method 'onViewClicked'");
    target.repetitiveMonday = Utils.castView(view, R.id.repetitive_monday, "field 'repetitiveMonday'", ItemView.class);
    repetitiveMondayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_tuesday, "field 'repetitiveTuesday' and method 'onViewClicked'");
    target.repetitiveTuesday = Utils.castView(view, R.id.repetitive_tuesday, "field 'repetitiveTuesday'", ItemView.class);
    repetitiveTuesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_wednesday, "field 'repetitiveWednesday' and method 'onViewClicked'");
    target.repetitiveWednesday = Utils.castView(view, R.id.repetitive_wednesday, "field 'repetitiveWednesday'", ItemView.class);
    repetitiveWednesdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_thursday, "field 'repetitiveThursday' and method 'onViewClicked'");
    target.repetitiveThursday = Utils.castView(view, R.id.repetitive_thursday, "field 'repetitiveThursday'", ItemView.class);
    repetitiveThursdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_friday, "field 'repetitiveFriday' and method 'onViewClicked'");
    target.repetitiveFriday = Utils.castView(view, R.id.repetitive_friday, "field 'repetitiveFriday'", ItemView.class);
    repetitiveFridayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.repetitive_saturday, "field 'repetitiveSaturday' and method 'onViewClicked'");
    target.repetitiveSaturday = Utils.castView(view, R.id.repetitive_saturday, "field 'repetitiveSaturday'", ItemView.class);
    repetitiveSaturdayView = view;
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
    RepetitiveUserDefinedActivity target = this.target;
    // The activity reference is cleared right after this check, so any later call to unbind trips
    // it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.repetitiveSunday = null;
    target.repetitiveMonday = null;
    target.repetitiveTuesday = null;
    target.repetitiveWednesday = null;
    target.repetitiveThursday = null;
    target.repetitiveFriday = null;
    target.repetitiveSaturday = null;

    // Listeners are removed as well as fields cleared because each anonymous listener captures
    // target and would otherwise keep the activity reachable from its views.
    repetitiveSundayView.setOnClickListener(null);
    repetitiveSundayView = null;
    repetitiveMondayView.setOnClickListener(null);
    repetitiveMondayView = null;
    repetitiveTuesdayView.setOnClickListener(null);
    repetitiveTuesdayView = null;
    repetitiveWednesdayView.setOnClickListener(null);
    repetitiveWednesdayView = null;
    repetitiveThursdayView.setOnClickListener(null);
    repetitiveThursdayView = null;
    repetitiveFridayView.setOnClickListener(null);
    repetitiveFridayView = null;
    repetitiveSaturdayView.setOnClickListener(null);
    repetitiveSaturdayView = null;
  }
}
