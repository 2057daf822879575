/*
 * Binds the views of a TV remote screen to fields of TvRemoteActivity and routes their clicks to
 * that activity, using the ButterKnife runtime helpers. The two-argument constructor looks up each
 * required view under a root view, casts it to the field's declared type and stores it on the
 * activity. Each clickable view also gets a debounced listener that calls the activity's single
 * onViewClicked method, and a private field here keeps that view so unbind can later detach the
 * listener. Construction comes first and unbind may run only once; after it, the activity's bound
 * fields and this object's view fields are all null.
 */
package com.altabex.smarthome.activity.device.detail.infrared;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

/**
 * Holds the link between one TvRemoteActivity instance and its views for the lifetime of the
 * binding; the Unbinder interface lets the activity release everything through one unbind call
 * without knowing the individual fields.
 */
public class TvRemoteActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; non-null from construction until unbind, which uses null as its
   * already-unbound marker.
   */
  private TvRemoteActivity target;

  /**
   * Each private View field holds one clickable view found in the constructor, kept only so unbind
   * can call setOnClickListener(null) on it. The activity's own fields cannot serve for that,
   * because unbind nulls them before it removes listeners. Non-clickable containers and the
   * RecyclerView get no such field.
   */
  private View view2131297377;

  private View view2131297343;

  private View view2131297337;

  private View view2131297387;

  private View view2131297389;

  private View view2131297388;

  private View view2131297307;

  private View view2131297320;

  private View view2131297321;

  private View view2131297362;

  private View view2131297359;

  private View view2131297360;

  private View view2131297361;

  private View view2131297353;

  private View view2131297290;

  private View view2131297348;

  private View view2131297378;

  private View view2131297344;

  private View view2131297338;

  private View view2131297292;

  private View view2131297293;

  private View view2131297294;

  private View view2131297295;

  private View view2131297296;

  private View view2131297297;

  private View view2131297298;

  private View view2131297299;

  private View view2131297300;

  private View view2131297289;

  private View view2131297334;

  private View view2131297349;

  private View view2131297364;

  private View view2131297351;

  private View view2131297306;

  private View view2131297366;

  private View view2131297358;

  private View view2131297330;

  private View view2131297386;

  private View view2131297357;

  private View view2131297371;

  private View view2131297365;

  private View view2131297332;

  private View view2131297393;

  private View view2131297312;

  private View view2131297291;

  /**
   * Last of the 46 stored clickable views; each one has exactly one listener set in the
   * constructor and one removal in unbind.
   */
  private View view2131297335;

  /**
   * Binding form for an activity: it searches from the window's decor view, so every id below must
   * be in the activity's content hierarchy. Calling it before the activity has set its content
   * view makes the first required lookup throw.
   */
  @UiThread
  public TvRemoteActivity_ViewBinding(TvRemoteActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does all lookups against source and is marked to run on the UI thread; target is final because
   * each anonymous listener captures it to forward clicks.
   */
  @UiThread
  public TvRemoteActivity_ViewBinding(final TvRemoteActivity target, View source) {
    // Stored before any lookup so unbind has the activity to clear; if a lookup throws,
    // construction fails and the caller never receives this object.
    this.target = target;

    // One scratch variable is reused for every clickable view; its value is copied into the
    // matching private field before the next lookup overwrites it.
    View view;
    // findRequiredView throws IllegalStateException when the id is absent under source, naming the
    // field and method from the description string. A layout missing any id here stops binding at
    // that point, with the earlier activity fields already assigned and their listeners already
    // attached.
    view = Utils.findRequiredView(source, R.id.rl_switch_page1_button, "field 'rlSwitchPage1Button' and method 'onViewClicked'");
    // castView checks the found view against RelativeLayout.class and throws with the field
    // description on a mismatch, so changing the layout element's type requires changing the
    // activity field's type too.
    target.rlSwitchPage1Button = Utils.castView(view, R.id.rl_switch_page1_button, "field 'rlSwitchPage1Button'", RelativeLayout.class);
    // Kept so unbind can detach this listener later.
    view2131297377 = view;
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all its instances and
    // re-enables it with a post to the main thread. After a click on any button here, other clicks
    // that arrive before that post runs are dropped, so at most one onViewClicked call runs per
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to the same onViewClicked, so the activity must tell
        // buttons apart by v's id; the listener adds no state or data of its own.
        target.onViewClicked(v);
      }
    });
    // Same four steps as the view above: a required lookup, a typed cast into the activity field,
    // a copy into the private field used by unbind, then a debounced listener.
    view = Utils.findRequiredView(source, R.id.rl_menu_page1_button, "field 'rlMenuPage1Button' and method 'onViewClicked'");
    target.rlMenuPage1Button = Utils.castView(view, R.id.rl_menu_page1_button, "field 'rlMenuPage1Button'", RelativeLayout.class);
    view2131297343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_page1_button, "field 'rlHomePage1Button' and method 'onViewClicked'");
    target.rlHomePage1Button = Utils.castView(view, R.id.rl_home_page1_button, "field 'rlHomePage1Button'", RelativeLayout.class);
    view2131297337 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Row container bound without a listener; findRequiredViewAsType combines the lookup and the
    // cast. Because no click handling is attached, no private field is kept for it and unbind only
    // nulls the activity field.
    target.page1Rl1 = Utils.findRequiredViewAsType(source, R.id.page1_rl_1, "field 'page1Rl1'", RelativeLayout.class);
    // Views are bound in layout grouping order. Each block is independent, so reordering these
    // blocks changes only which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.rl_voice_add_button, "field 'rlVoiceAddButton' and method 'onViewClicked'");
    target.rlVoiceAddButton = Utils.castView(view, R.id.rl_voice_add_button, "field 'rlVoiceAddButton'", RelativeLayout.class);
    view2131297387 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_reduce_button, "field 'rlVoiceReduceButton' and method 'onViewClicked'");
    target.rlVoiceReduceButton = Utils.castView(view, R.id.rl_voice_reduce_button, "field 'rlVoiceReduceButton'", RelativeLayout.class);
    view2131297389 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_voice_off_button, "field 'rlVoiceOffButton' and method 'onViewClicked'");
    target.rlVoiceOffButton = Utils.castView(view, R.id.rl_voice_off_button, "field 'rlVoiceOffButton'", RelativeLayout.class);
    view2131297388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
    target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
    view2131297307 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel_add_button, "field 'rlChannelAddButton' and method 'onViewClicked'");
    target.rlChannelAddButton = Utils.castView(view, R.id.rl_channel_add_button, "field 'rlChannelAddButton'", RelativeLayout.class);
    view2131297320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton' and method 'onViewClicked'");
    target.rlChannelReduceButton = Utils.castView(view, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton'", RelativeLayout.class);
    view2131297321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Like page1Rl1, this container is only looked up and typed; unbind nulls it but has no
    // listener to remove.
    target.page1Rl2 = Utils.findRequiredViewAsType(source, R.id.page1_rl_2, "field 'page1Rl2'", RelativeLayout.class);
    // The direction views and rlOkButton all report to onViewClicked with nothing but the view, so
    // the activity can act only on the view's id.
    view = Utils.findRequiredView(source, R.id.rl_point_top_button, "field 'rlPointTopButton' and method 'onViewClicked'");
    target.rlPointTopButton = Utils.castView(view, R.id.rl_point_top_button, "field 'rlPointTopButton'", RelativeLayout.class);
    view2131297362 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_bottom_button, "field 'rlPointBottomButton' and method 'onViewClicked'");
    target.rlPointBottomButton = Utils.castView(view, R.id.rl_point_bottom_button, "field 'rlPointBottomButton'", RelativeLayout.class);
    view2131297359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_left_button, "field 'rlPointLeftButton' and method 'onViewClicked'");
    target.rlPointLeftButton = Utils.castView(view, R.id.rl_point_left_button, "field 'rlPointLeftButton'", RelativeLayout.class);
    view2131297360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_point_right_button, "field 'rlPointRightButton' and method 'onViewClicked'");
    target.rlPointRightButton = Utils.castView(view, R.id.rl_point_right_button, "field 'rlPointRightButton'", RelativeLayout.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ok_button, "field 'rlOkButton' and method 'onViewClicked'");
    // The only clickable view cast to TextView rather than RelativeLayout. The activity's
    // rlOkButton field and the layout element for rl_ok_button must both be TextView-compatible,
    // whatever the field's name suggests.
    target.rlOkButton = Utils.castView(view, R.id.rl_ok_button, "field 'rlOkButton'", TextView.class);
    view2131297353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page1Rl3 = Utils.findRequiredViewAsType(source, R.id.page1_rl_3, "field 'page1Rl3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_123_page1_button, "field 'rl123Page1Button' and method 'onViewClicked'");
    target.rl123Page1Button = Utils.castView(view, R.id.rl_123_page1_button, "field 'rl123Page1Button'", RelativeLayout.class);
    view2131297290 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_page1_button, "field 'rlMorePage1Button' and method 'onViewClicked'");
    target.rlMorePage1Button = Utils.castView(view, R.id.rl_more_page1_button, "field 'rlMorePage1Button'", RelativeLayout.class);
    view2131297348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Outer container bound only as a typed reference. Like the other page and row containers,
    // unbind clears it but it never had a listener.
    target.rlTvPage1 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page_1, "field 'rlTvPage1'", RelativeLayout.class);
    // Views that recur per page, such as switch, menu, home and more, are bound as separate fields
    // with separate ids. Each copy gets its own stored view and listener, and all of them arrive
    // at onViewClicked with different ids.
    view = Utils.findRequiredView(source, R.id.rl_switch_page2_button, "field 'rlSwitchPage2Button' and method 'onViewClicked'");
    target.rlSwitchPage2Button = Utils.castView(view, R.id.rl_switch_page2_button, "field 'rlSwitchPage2Button'", RelativeLayout.class);
    view2131297378 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_menu_page2_button, "field 'rlMenuPage2Button' and method 'onViewClicked'");
    target.rlMenuPage2Button = Utils.castView(view, R.id.rl_menu_page2_button, "field 'rlMenuPage2Button'", RelativeLayout.class);
    view2131297344 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_home_page2_button, "field 'rlHomePage2Button' and method 'onViewClicked'");
    target.rlHomePage2Button = Utils.castView(view, R.id.rl_home_page2_button, "field 'rlHomePage2Button'", RelativeLayout.class);
    view2131297338 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page2Rl1 = Utils.findRequiredViewAsType(source, R.id.page2_rl_1, "field 'page2Rl1'", RelativeLayout.class);
    // The numeric views rl0Button to rl9Button follow the same pattern. Their order here follows
    // the row containers, not numeric value, which has no effect because each binding is
    // independent.
    view = Utils.findRequiredView(source, R.id.rl_1_button, "field 'rl1Button' and method 'onViewClicked'");
    target.rl1Button = Utils.castView(view, R.id.rl_1_button, "field 'rl1Button'", RelativeLayout.class);
    view2131297292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_2_button, "field 'rl2Button' and method 'onViewClicked'");
    target.rl2Button = Utils.castView(view, R.id.rl_2_button, "field 'rl2Button'", RelativeLayout.class);
    view2131297293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_3_button, "field 'rl3Button' and method 'onViewClicked'");
    target.rl3Button = Utils.castView(view, R.id.rl_3_button, "field 'rl3Button'", RelativeLayout.class);
    view2131297294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page2Rl2 = Utils.findRequiredViewAsType(source, R.id.page2_rl_2, "field 'page2Rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_4_button, "field 'rl4Button' and method 'onViewClicked'");
    target.rl4Button = Utils.castView(view, R.id.rl_4_button, "field 'rl4Button'", RelativeLayout.class);
    view2131297295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_5_button, "field 'rl5Button' and method 'onViewClicked'");
    target.rl5Button = Utils.castView(view, R.id.rl_5_button, "field 'rl5Button'", RelativeLayout.class);
    view2131297296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_6_button, "field 'rl6Button' and method 'onViewClicked'");
    target.rl6Button = Utils.castView(view, R.id.rl_6_button, "field 'rl6Button'", RelativeLayout.class);
    view2131297297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page2Rl3 = Utils.findRequiredViewAsType(source, R.id.page2_rl_3, "field 'page2Rl3'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_7_button, "field 'rl7Button' and method 'onViewClicked'");
    target.rl7Button = Utils.castView(view, R.id.rl_7_button, "field 'rl7Button'", RelativeLayout.class);
    view2131297298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_8_button, "field 'rl8Button' and method 'onViewClicked'");
    target.rl8Button = Utils.castView(view, R.id.rl_8_button, "field 'rl8Button'", RelativeLayout.class);
    view2131297299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_9_button, "field 'rl9Button' and method 'onViewClicked'");
    target.rl9Button = Utils.castView(view, R.id.rl_9_button, "field 'rl9Button'", RelativeLayout.class);
    view2131297300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page2Rl4 = Utils.findRequiredViewAsType(source, R.id.page2_rl_4, "field 'page2Rl4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_0_button, "field 'rl0Button' and method 'onViewClicked'");
    target.rl0Button = Utils.castView(view, R.id.rl_0_button, "field 'rl0Button'", RelativeLayout.class);
    view2131297289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rlHidePage2Button and rlHidePage3Button have distinct ids and distinct stored views, so
    // onViewClicked has to handle each of them separately.
    view = Utils.findRequiredView(source, R.id.rl_hide_page2_button, "field 'rlHidePage2Button' and method 'onViewClicked'");
    target.rlHidePage2Button = Utils.castView(view, R.id.rl_hide_page2_button, "field 'rlHidePage2Button'", RelativeLayout.class);
    view2131297334 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_more_page2_button, "field 'rlMorePage2Button' and method 'onViewClicked'");
    target.rlMorePage2Button = Utils.castView(view, R.id.rl_more_page2_button, "field 'rlMorePage2Button'", RelativeLayout.class);
    view2131297349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTvPage2 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page_2, "field 'rlTvPage2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_previous_button, "field 'rlPreviousButton' and method 'onViewClicked'");
    target.rlPreviousButton = Utils.castView(view, R.id.rl_previous_button, "field 'rlPreviousButton'", RelativeLayout.class);
    view2131297364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_next_button, "field 'rlNextButton' and method 'onViewClicked'");
    target.rlNextButton = Utils.castView(view, R.id.rl_next_button, "field 'rlNextButton'", RelativeLayout.class);
    view2131297351 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_av_button, "field 'rlAvButton' and method 'onViewClicked'");
    target.rlAvButton = Utils.castView(view, R.id.rl_av_button, "field 'rlAvButton'", RelativeLayout.class);
    view2131297306 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3Rl1 = Utils.findRequiredViewAsType(source, R.id.page3_rl_1, "field 'page3Rl1'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_rewind_button, "field 'rlRewindButton' and method 'onViewClicked'");
    target.rlRewindButton = Utils.castView(view, R.id.rl_rewind_button, "field 'rlRewindButton'", RelativeLayout.class);
    view2131297366 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_play_button, "field 'rlPlayButton' and method 'onViewClicked'");
    target.rlPlayButton = Utils.castView(view, R.id.rl_play_button, "field 'rlPlayButton'", RelativeLayout.class);
    view2131297358 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_fast_forward_button, "field 'rlFastForwardButton' and method 'onViewClicked'");
    target.rlFastForwardButton = Utils.castView(view, R.id.rl_fast_forward_button, "field 'rlFastForwardButton'", RelativeLayout.class);
    view2131297330 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3Rl2 = Utils.findRequiredViewAsType(source, R.id.page3_rl_2, "field 'page3Rl2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton' and method 'onViewClicked'");
    target.rlVideoCassetteButton = Utils.castView(view, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton'", RelativeLayout.class);
    view2131297386 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pause_button, "field 'rlPauseButton' and method 'onViewClicked'");
    target.rlPauseButton = Utils.castView(view, R.id.rl_pause_button, "field 'rlPauseButton'", RelativeLayout.class);
    view2131297357 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_stop_button, "field 'rlStopButton' and method 'onViewClicked'");
    target.rlStopButton = Utils.castView(view, R.id.rl_stop_button, "field 'rlStopButton'", RelativeLayout.class);
    view2131297371 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3Rl3 = Utils.findRequiredViewAsType(source, R.id.page3_rl_3, "field 'page3Rl3'", RelativeLayout.class);
    // The four coloured views sit in two row containers, page3Rl3 and page3Rl4, but that grouping
    // matters only to the layout; binding treats each one the same way.
    view = Utils.findRequiredView(source, R.id.rl_red_button, "field 'rlRedButton' and method 'onViewClicked'");
    target.rlRedButton = Utils.castView(view, R.id.rl_red_button, "field 'rlRedButton'", RelativeLayout.class);
    view2131297365 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_green_button, "field 'rlGreenButton' and method 'onViewClicked'");
    target.rlGreenButton = Utils.castView(view, R.id.rl_green_button, "field 'rlGreenButton'", RelativeLayout.class);
    view2131297332 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_yellow_button, "field 'rlYellowButton' and method 'onViewClicked'");
    target.rlYellowButton = Utils.castView(view, R.id.rl_yellow_button, "field 'rlYellowButton'", RelativeLayout.class);
    view2131297393 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3Rl4 = Utils.findRequiredViewAsType(source, R.id.page3_rl_4, "field 'page3Rl4'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_blue_button, "field 'rlBlueButton' and method 'onViewClicked'");
    target.rlBlueButton = Utils.castView(view, R.id.rl_blue_button, "field 'rlBlueButton'", RelativeLayout.class);
    view2131297312 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.page3Rl5 = Utils.findRequiredViewAsType(source, R.id.page3_rl_5, "field 'page3Rl5'", RelativeLayout.class);
    // rl123Page3Button uses a different id from rl123Page1Button, so the layout must contain both,
    // and each gets its own listener.
    view = Utils.findRequiredView(source, R.id.rl_123_page3_button, "field 'rl123Page3Button' and method 'onViewClicked'");
    target.rl123Page3Button = Utils.castView(view, R.id.rl_123_page3_button, "field 'rl123Page3Button'", RelativeLayout.class);
    view2131297291 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_hide_page3_button, "field 'rlHidePage3Button' and method 'onViewClicked'");
    target.rlHidePage3Button = Utils.castView(view, R.id.rl_hide_page3_button, "field 'rlHidePage3Button'", RelativeLayout.class);
    view2131297335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each page container is bound after the views inside it, so a missing child id fails before
    // the container lookup is reached.
    target.rlTvPage3 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page_3, "field 'rlTvPage3'", RelativeLayout.class);
    // The RecyclerView is bound by type only; any adapter or layout manager setup is left to the
    // activity, and the field is non-null only from this point on.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below still reaches the
    // activity.
    TvRemoteActivity target = this.target;
    // A second call finds target already null and throws instead of passing silently, so callers
    // must unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the per-field work, so if a later step threw, a repeat call would stop at the
    // check above rather than run the clearing twice.
    this.target = null;

    // Nulling every bound field, including the containers and the RecyclerView, lets the activity
    // instance outlive its view hierarchy without holding onto it. Activity code that touches
    // these fields after unbind will see null.
    target.rlSwitchPage1Button = null;
    target.rlMenuPage1Button = null;
    target.rlHomePage1Button = null;
    target.page1Rl1 = null;
    target.rlVoiceAddButton = null;
    target.rlVoiceReduceButton = null;
    target.rlVoiceOffButton = null;
    target.rlBackButton = null;
    target.rlChannelAddButton = null;
    target.rlChannelReduceButton = null;
    target.page1Rl2 = null;
    target.rlPointTopButton = null;
    target.rlPointBottomButton = null;
    target.rlPointLeftButton = null;
    target.rlPointRightButton = null;
    target.rlOkButton = null;
    target.page1Rl3 = null;
    target.rl123Page1Button = null;
    target.rlMorePage1Button = null;
    target.rlTvPage1 = null;
    target.rlSwitchPage2Button = null;
    target.rlMenuPage2Button = null;
    target.rlHomePage2Button = null;
    target.page2Rl1 = null;
    target.rl1Button = null;
    target.rl2Button = null;
    target.rl3Button = null;
    target.page2Rl2 = null;
    target.rl4Button = null;
    target.rl5Button = null;
    target.rl6Button = null;
    target.page2Rl3 = null;
    target.rl7Button = null;
    target.rl8Button = null;
    target.rl9Button = null;
    target.page2Rl4 = null;
    target.rl0Button = null;
    target.rlHidePage2Button = null;
    target.rlMorePage2Button = null;
    target.rlTvPage2 = null;
    target.rlPreviousButton = null;
    target.rlNextButton = null;
    target.rlAvButton = null;
    target.page3Rl1 = null;
    target.rlRewindButton = null;
    target.rlPlayButton = null;
    target.rlFastForwardButton = null;
    target.page3Rl2 = null;
    target.rlVideoCassetteButton = null;
    target.rlPauseButton = null;
    target.rlStopButton = null;
    target.page3Rl3 = null;
    target.rlRedButton = null;
    target.rlGreenButton = null;
    target.rlYellowButton = null;
    target.page3Rl4 = null;
    target.rlBlueButton = null;
    target.page3Rl5 = null;
    target.rl123Page3Button = null;
    target.rlHidePage3Button = null;
    target.rlTvPage3 = null;
    target.recyclerView = null;

    // Each stored view has its listener removed and is then forgotten. The listeners capture the
    // activity, so without this step a view kept alive elsewhere would still hold the activity and
    // could forward clicks to it after unbind.
    view2131297377.setOnClickListener(null);
    view2131297377 = null;
    view2131297343.setOnClickListener(null);
    view2131297343 = null;
    view2131297337.setOnClickListener(null);
    view2131297337 = null;
    view2131297387.setOnClickListener(null);
    view2131297387 = null;
    view2131297389.setOnClickListener(null);
    view2131297389 = null;
    view2131297388.setOnClickListener(null);
    view2131297388 = null;
    view2131297307.setOnClickListener(null);
    view2131297307 = null;
    view2131297320.setOnClickListener(null);
    view2131297320 = null;
    view2131297321.setOnClickListener(null);
    view2131297321 = null;
    view2131297362.setOnClickListener(null);
    view2131297362 = null;
    view2131297359.setOnClickListener(null);
    view2131297359 = null;
    view2131297360.setOnClickListener(null);
    view2131297360 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131297353.setOnClickListener(null);
    view2131297353 = null;
    view2131297290.setOnClickListener(null);
    view2131297290 = null;
    view2131297348.setOnClickListener(null);
    view2131297348 = null;
    view2131297378.setOnClickListener(null);
    view2131297378 = null;
    view2131297344.setOnClickListener(null);
    view2131297344 = null;
    view2131297338.setOnClickListener(null);
    view2131297338 = null;
    view2131297292.setOnClickListener(null);
    view2131297292 = null;
    view2131297293.setOnClickListener(null);
    view2131297293 = null;
    view2131297294.setOnClickListener(null);
    view2131297294 = null;
    view2131297295.setOnClickListener(null);
    view2131297295 = null;
    view2131297296.setOnClickListener(null);
    view2131297296 = null;
    view2131297297.setOnClickListener(null);
    view2131297297 = null;
    view2131297298.setOnClickListener(null);
    view2131297298 = null;
    view2131297299.setOnClickListener(null);
    view2131297299 = null;
    view2131297300.setOnClickListener(null);
    view2131297300 = null;
    view2131297289.setOnClickListener(null);
    view2131297289 = null;
    view2131297334.setOnClickListener(null);
    view2131297334 = null;
    view2131297349.setOnClickListener(null);
    view2131297349 = null;
    view2131297364.setOnClickListener(null);
    view2131297364 = null;
    view2131297351.setOnClickListener(null);
    view2131297351 = null;
    view2131297306.setOnClickListener(null);
    view2131297306 = null;
    view2131297366.setOnClickListener(null);
    view2131297366 = null;
    view2131297358.setOnClickListener(null);
    view2131297358 = null;
    view2131297330.setOnClickListener(null);
    view2131297330 = null;
    view2131297386.setOnClickListener(null);
    view2131297386 = null;
    view2131297357.setOnClickListener(null);
    view2131297357 = null;
    view2131297371.setOnClickListener(null);
    view2131297371 = null;
    view2131297365.setOnClickListener(null);
    view2131297365 = null;
    view2131297332.setOnClickListener(null);
    view2131297332 = null;
    view2131297393.setOnClickListener(null);
    view2131297393 = null;
    view2131297312.setOnClickListener(null);
    view2131297312 = null;
    view2131297291.setOnClickListener(null);
    view2131297291 = null;
    // Last removal pair; the sequence covers every view stored in the constructor, so adding a
    // clickable binding there needs a matching private field and a matching pair here.
    view2131297335.setOnClickListener(null);
    view2131297335 = null;
  }
}
