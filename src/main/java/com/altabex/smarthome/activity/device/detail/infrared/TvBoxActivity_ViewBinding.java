/*
 * Connects the TvBoxActivity layout to the activity's fields and click handling, following
 * ButterKnife's Unbinder contract. The constructor finds each required view under a root view,
 * casts it to the field's type and stores it on the activity. 41 of those views also get a
 * debouncing click listener that forwards to the single onViewClicked method, and the binding
 * keeps its own reference to each. The other 14 fields are containers and a RecyclerView with no
 * listener. unbind reverses all of this exactly once, so the layout must be inflated before
 * binding.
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
 * Two-phase helper whose state is only the target plus the listened views: it is live from
 * construction until unbind, after which every field it set on the activity is null and any
 * further unbind call fails.
 */
public class TvBoxActivity_ViewBinding implements Unbinder {
    /**
     * Reference to the bound activity; non-null from construction until the first unbind. unbind
     * uses a null value here as its marker that bindings were already cleared.
     */
    private TvBoxActivity target;

    /**
     * Each viewNNN field holds one view that received a click listener in the constructor, so
     * unbind can later detach that exact listener. Container views bound without a listener, such
     * as page1Rl1 or recyclerView, have no field here because there is nothing to detach from
     * them.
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
    private View view2131297366;
    private View view2131297358;
    private View view2131297330;
    private View view2131297386;
    private View view2131297357;
    private View view2131297371;
    private View view2131297291;
    private View view2131297335;

    /**
     * Shortcut for binding an activity to its own window content.
     */
    @UiThread
    public TvBoxActivity_ViewBinding(TvBoxActivity target) {
        // Uses the window's decor view as the search root, so every id below is looked up in the
        // whole window hierarchy. Calling this before the activity has set its content view makes
        // the first required lookup fail, because findRequiredView throws when an id is absent.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Binds against an explicit root, which lets the same activity fields be filled from any view
     * tree that contains all the required ids.
     */
    @UiThread
    public TvBoxActivity_ViewBinding(final TvBoxActivity target, View source) {
        // Stored first so that unbind has the target to clear even though the listeners below
        // capture the final parameter directly.
        this.target = target;

        // One local is reused for every lookup that also needs a listener; castView returns it
        // typed for the field, while the plain View copy is kept for setOnClickListener and for
        // the viewNNN field.
        View view;
        // The quoted description is only used in the exception message if the id is missing,
        // naming both the field and the handler that depended on it.
        view = Utils.findRequiredView(source, R.id.rl_switch_page1_button, "field 'rlSwitchPage1Button' and method 'onViewClicked'");
        // castView checks the found view against RelativeLayout and throws if the layout uses an
        // incompatible widget for this id, so changing a layout element's type requires changing
        // the field type too.
        target.rlSwitchPage1Button = Utils.castView(view, R.id.rl_switch_page1_button, "field 'rlSwitchPage1Button'", RelativeLayout.class);
        // Kept here in addition to the activity field because unbind nulls the activity field
        // before it detaches listeners.
        view2131297377 = view;
        // A DebouncingOnClickListener ignores a click that arrives while an earlier click is still
        // being handled on the main thread, so a fast double tap reaches onViewClicked once
        // instead of twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every listener in this constructor calls the same onViewClicked with the clicked
                // view, so the activity must tell buttons apart from p0 itself; adding a button
                // means handling it there as well.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_menu_page1_button, "field 'rlMenuPage1Button' and method 'onViewClicked'");
        target.rlMenuPage1Button = Utils.castView(view, R.id.rl_menu_page1_button, "field 'rlMenuPage1Button'", RelativeLayout.class);
        view2131297343 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_page1_button, "field 'rlHomePage1Button' and method 'onViewClicked'");
        target.rlHomePage1Button = Utils.castView(view, R.id.rl_home_page1_button, "field 'rlHomePage1Button'", RelativeLayout.class);
        view2131297337 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // A container fetched and cast in one step; it is required, so a layout without this id
        // fails at bind time, but it gets no listener and no viewNNN slot.
        target.page1Rl1 = Utils.findRequiredViewAsType(source, R.id.page1_rl_1, "field 'page1Rl1'", RelativeLayout.class);
        // Same find, cast, remember and listen sequence as the buttons above; the pattern repeats
        // for each button in the rest of the constructor.
        view = Utils.findRequiredView(source, R.id.rl_voice_add_button, "field 'rlVoiceAddButton' and method 'onViewClicked'");
        target.rlVoiceAddButton = Utils.castView(view, R.id.rl_voice_add_button, "field 'rlVoiceAddButton'", RelativeLayout.class);
        view2131297387 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_voice_reduce_button, "field 'rlVoiceReduceButton' and method 'onViewClicked'");
        target.rlVoiceReduceButton = Utils.castView(view, R.id.rl_voice_reduce_button, "field 'rlVoiceReduceButton'", RelativeLayout.class);
        view2131297389 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_voice_off_button, "field 'rlVoiceOffButton' and method 'onViewClicked'");
        target.rlVoiceOffButton = Utils.castView(view, R.id.rl_voice_off_button, "field 'rlVoiceOffButton'", RelativeLayout.class);
        view2131297388 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Bound the same way as the others, so this button reaches onViewClicked too; whatever it
        // does is decided there.
        view = Utils.findRequiredView(source, R.id.rl_back_button, "field 'rlBackButton' and method 'onViewClicked'");
        target.rlBackButton = Utils.castView(view, R.id.rl_back_button, "field 'rlBackButton'", RelativeLayout.class);
        view2131297307 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_channel_add_button, "field 'rlChannelAddButton' and method 'onViewClicked'");
        target.rlChannelAddButton = Utils.castView(view, R.id.rl_channel_add_button, "field 'rlChannelAddButton'", RelativeLayout.class);
        view2131297320 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton' and method 'onViewClicked'");
        target.rlChannelReduceButton = Utils.castView(view, R.id.rl_channel_reduce_button, "field 'rlChannelReduceButton'", RelativeLayout.class);
        view2131297321 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Second row container on the first page, required but passive.
        target.page1Rl2 = Utils.findRequiredViewAsType(source, R.id.page1_rl_2, "field 'page1Rl2'", RelativeLayout.class);
        // The four buttons from here share the same handler as all the others.
        view = Utils.findRequiredView(source, R.id.rl_point_top_button, "field 'rlPointTopButton' and method 'onViewClicked'");
        target.rlPointTopButton = Utils.castView(view, R.id.rl_point_top_button, "field 'rlPointTopButton'", RelativeLayout.class);
        view2131297362 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_point_bottom_button, "field 'rlPointBottomButton' and method 'onViewClicked'");
        target.rlPointBottomButton = Utils.castView(view, R.id.rl_point_bottom_button, "field 'rlPointBottomButton'", RelativeLayout.class);
        view2131297359 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_point_left_button, "field 'rlPointLeftButton' and method 'onViewClicked'");
        target.rlPointLeftButton = Utils.castView(view, R.id.rl_point_left_button, "field 'rlPointLeftButton'", RelativeLayout.class);
        view2131297360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_point_right_button, "field 'rlPointRightButton' and method 'onViewClicked'");
        target.rlPointRightButton = Utils.castView(view, R.id.rl_point_right_button, "field 'rlPointRightButton'", RelativeLayout.class);
        view2131297361 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Unlike the other buttons, rlOkButton is cast to TextView, so the layout element with
        // this id must be a TextView or a subclass of it; a RelativeLayout here would make
        // castView throw at bind time.
        view = Utils.findRequiredView(source, R.id.rl_ok_button, "field 'rlOkButton' and method 'onViewClicked'");
        target.rlOkButton = Utils.castView(view, R.id.rl_ok_button, "field 'rlOkButton'", TextView.class);
        view2131297353 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Third row container on the first page, again without a listener.
        target.page1Rl3 = Utils.findRequiredViewAsType(source, R.id.page1_rl_3, "field 'page1Rl3'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_123_page1_button, "field 'rl123Page1Button' and method 'onViewClicked'");
        target.rl123Page1Button = Utils.castView(view, R.id.rl_123_page1_button, "field 'rl123Page1Button'", RelativeLayout.class);
        view2131297290 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more_page1_button, "field 'rlMorePage1Button' and method 'onViewClicked'");
        target.rlMorePage1Button = Utils.castView(view, R.id.rl_more_page1_button, "field 'rlMorePage1Button'", RelativeLayout.class);
        view2131297348 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container for the whole first page of controls; together with rlTvPage2 and rlTvPage3 it
        // is only assigned here, any showing or hiding of pages happens in the activity.
        target.rlTvPage1 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page_1, "field 'rlTvPage1'", RelativeLayout.class);
        // From here on the page-two views are bound, with the same listener pattern.
        view = Utils.findRequiredView(source, R.id.rl_switch_page2_button, "field 'rlSwitchPage2Button' and method 'onViewClicked'");
        target.rlSwitchPage2Button = Utils.castView(view, R.id.rl_switch_page2_button, "field 'rlSwitchPage2Button'", RelativeLayout.class);
        view2131297378 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_menu_page2_button, "field 'rlMenuPage2Button' and method 'onViewClicked'");
        target.rlMenuPage2Button = Utils.castView(view, R.id.rl_menu_page2_button, "field 'rlMenuPage2Button'", RelativeLayout.class);
        view2131297344 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_home_page2_button, "field 'rlHomePage2Button' and method 'onViewClicked'");
        target.rlHomePage2Button = Utils.castView(view, R.id.rl_home_page2_button, "field 'rlHomePage2Button'", RelativeLayout.class);
        view2131297338 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Row containers on the second page are interleaved with the buttons they hold, matching
        // the order the fields are declared and cleared.
        target.page2Rl1 = Utils.findRequiredViewAsType(source, R.id.page2_rl_1, "field 'page2Rl1'", RelativeLayout.class);
        // The digit buttons rl1Button through rl9Button and rl0Button follow the same pattern;
        // each has its own viewNNN slot even though they share one handler.
        view = Utils.findRequiredView(source, R.id.rl_1_button, "field 'rl1Button' and method 'onViewClicked'");
        target.rl1Button = Utils.castView(view, R.id.rl_1_button, "field 'rl1Button'", RelativeLayout.class);
        view2131297292 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_2_button, "field 'rl2Button' and method 'onViewClicked'");
        target.rl2Button = Utils.castView(view, R.id.rl_2_button, "field 'rl2Button'", RelativeLayout.class);
        view2131297293 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_3_button, "field 'rl3Button' and method 'onViewClicked'");
        target.rl3Button = Utils.castView(view, R.id.rl_3_button, "field 'rl3Button'", RelativeLayout.class);
        view2131297294 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.page2Rl2 = Utils.findRequiredViewAsType(source, R.id.page2_rl_2, "field 'page2Rl2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_4_button, "field 'rl4Button' and method 'onViewClicked'");
        target.rl4Button = Utils.castView(view, R.id.rl_4_button, "field 'rl4Button'", RelativeLayout.class);
        view2131297295 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_5_button, "field 'rl5Button' and method 'onViewClicked'");
        target.rl5Button = Utils.castView(view, R.id.rl_5_button, "field 'rl5Button'", RelativeLayout.class);
        view2131297296 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_6_button, "field 'rl6Button' and method 'onViewClicked'");
        target.rl6Button = Utils.castView(view, R.id.rl_6_button, "field 'rl6Button'", RelativeLayout.class);
        view2131297297 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.page2Rl3 = Utils.findRequiredViewAsType(source, R.id.page2_rl_3, "field 'page2Rl3'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_7_button, "field 'rl7Button' and method 'onViewClicked'");
        target.rl7Button = Utils.castView(view, R.id.rl_7_button, "field 'rl7Button'", RelativeLayout.class);
        view2131297298 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_8_button, "field 'rl8Button' and method 'onViewClicked'");
        target.rl8Button = Utils.castView(view, R.id.rl_8_button, "field 'rl8Button'", RelativeLayout.class);
        view2131297299 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_9_button, "field 'rl9Button' and method 'onViewClicked'");
        target.rl9Button = Utils.castView(view, R.id.rl_9_button, "field 'rl9Button'", RelativeLayout.class);
        view2131297300 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Fourth and last row container on the second page.
        target.page2Rl4 = Utils.findRequiredViewAsType(source, R.id.page2_rl_4, "field 'page2Rl4'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_0_button, "field 'rl0Button' and method 'onViewClicked'");
        target.rl0Button = Utils.castView(view, R.id.rl_0_button, "field 'rl0Button'", RelativeLayout.class);
        view2131297289 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // rlHidePage2Button and rlHidePage3Button are separate views with separate listeners, so
        // each page's copy must exist in the layout.
        view = Utils.findRequiredView(source, R.id.rl_hide_page2_button, "field 'rlHidePage2Button' and method 'onViewClicked'");
        target.rlHidePage2Button = Utils.castView(view, R.id.rl_hide_page2_button, "field 'rlHidePage2Button'", RelativeLayout.class);
        view2131297334 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_more_page2_button, "field 'rlMorePage2Button' and method 'onViewClicked'");
        target.rlMorePage2Button = Utils.castView(view, R.id.rl_more_page2_button, "field 'rlMorePage2Button'", RelativeLayout.class);
        view2131297349 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container for the second page; required, no listener.
        target.rlTvPage2 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page_2, "field 'rlTvPage2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_previous_button, "field 'rlPreviousButton' and method 'onViewClicked'");
        target.rlPreviousButton = Utils.castView(view, R.id.rl_previous_button, "field 'rlPreviousButton'", RelativeLayout.class);
        view2131297364 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_next_button, "field 'rlNextButton' and method 'onViewClicked'");
        target.rlNextButton = Utils.castView(view, R.id.rl_next_button, "field 'rlNextButton'", RelativeLayout.class);
        view2131297351 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Page-three row containers are bound between their buttons, in the same interleaved order
        // as page two.
        target.page3Rl1 = Utils.findRequiredViewAsType(source, R.id.page3_rl_1, "field 'page3Rl1'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_rewind_button, "field 'rlRewindButton' and method 'onViewClicked'");
        target.rlRewindButton = Utils.castView(view, R.id.rl_rewind_button, "field 'rlRewindButton'", RelativeLayout.class);
        view2131297366 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_play_button, "field 'rlPlayButton' and method 'onViewClicked'");
        target.rlPlayButton = Utils.castView(view, R.id.rl_play_button, "field 'rlPlayButton'", RelativeLayout.class);
        view2131297358 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_fast_forward_button, "field 'rlFastForwardButton' and method 'onViewClicked'");
        target.rlFastForwardButton = Utils.castView(view, R.id.rl_fast_forward_button, "field 'rlFastForwardButton'", RelativeLayout.class);
        view2131297330 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.page3Rl2 = Utils.findRequiredViewAsType(source, R.id.page3_rl_2, "field 'page3Rl2'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton' and method 'onViewClicked'");
        target.rlVideoCassetteButton = Utils.castView(view, R.id.rl_video_cassette_button, "field 'rlVideoCassetteButton'", RelativeLayout.class);
        view2131297386 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pause_button, "field 'rlPauseButton' and method 'onViewClicked'");
        target.rlPauseButton = Utils.castView(view, R.id.rl_pause_button, "field 'rlPauseButton'", RelativeLayout.class);
        view2131297357 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_stop_button, "field 'rlStopButton' and method 'onViewClicked'");
        target.rlStopButton = Utils.castView(view, R.id.rl_stop_button, "field 'rlStopButton'", RelativeLayout.class);
        view2131297371 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.page3Rl3 = Utils.findRequiredViewAsType(source, R.id.page3_rl_3, "field 'page3Rl3'", RelativeLayout.class);
        // rl123Page3Button is a different view from rl123Page1Button and has its own listener
        // slot.
        view = Utils.findRequiredView(source, R.id.rl_123_page3_button, "field 'rl123Page3Button' and method 'onViewClicked'");
        target.rl123Page3Button = Utils.castView(view, R.id.rl_123_page3_button, "field 'rl123Page3Button'", RelativeLayout.class);
        view2131297291 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_hide_page3_button, "field 'rlHidePage3Button' and method 'onViewClicked'");
        target.rlHidePage3Button = Utils.castView(view, R.id.rl_hide_page3_button, "field 'rlHidePage3Button'", RelativeLayout.class);
        view2131297335 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Container for the third page.
        target.rlTvPage3 = Utils.findRequiredViewAsType(source, R.id.rl_tv_page_3, "field 'rlTvPage3'", RelativeLayout.class);
        // The list is looked up by the id recycle and cast to the support RecyclerView; adapter
        // and layout manager setup are not done here.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be nulled immediately while the clearing below still
        // reaches the activity.
        TvBoxActivity target = this.target;
        // A second unbind throws instead of silently doing nothing, because target was nulled by
        // the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before any other work, so if a later step throws, a retry still reports the
        // bindings as already cleared rather than running twice.
        this.target = null;

        // All 55 activity fields that the constructor assigned are nulled, so the activity no
        // longer holds the view tree; any activity code that touches them after unbind must expect
        // null.
        target.rlSwitchPage1Button = null;
        target.rlMenuPage1Button = null;
        target.rlHomePage1Button = null;
        // Container fields are cleared along with the buttons even though they never had
        // listeners.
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
        target.page3Rl1 = null;
        target.rlRewindButton = null;
        target.rlPlayButton = null;
        target.rlFastForwardButton = null;
        target.page3Rl2 = null;
        target.rlVideoCassetteButton = null;
        target.rlPauseButton = null;
        target.rlStopButton = null;
        target.page3Rl3 = null;
        target.rl123Page3Button = null;
        target.rlHidePage3Button = null;
        target.rlTvPage3 = null;
        // Last activity field; the remaining work concerns only the views that received listeners.
        target.recyclerView = null;

        // Each listener is removed before the slot is nulled. The anonymous listeners capture the
        // activity, so a view that outlives the binding would otherwise keep the activity
        // reachable; these calls assume the constructor ran fully and every slot is non-null.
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
        // Page-two listeners are detached in the same order they were attached in the constructor.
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
        // Page-three listeners follow, ending with the two page-three buttons that were bound
        // last.
        view2131297364.setOnClickListener(null);
        view2131297364 = null;
        view2131297351.setOnClickListener(null);
        view2131297351 = null;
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
        view2131297291.setOnClickListener(null);
        view2131297291 = null;
        // Final listener removal; after this the binding holds no views and no activity.
        view2131297335.setOnClickListener(null);
        view2131297335 = null;
    }
}
