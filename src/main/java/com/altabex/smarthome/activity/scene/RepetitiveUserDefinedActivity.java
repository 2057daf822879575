/*
 * Lets the user pick the days a scene repeats on and returns them to the caller as a
 * comma-separated list of day codes, where "1" is Sunday and "2" to "7" run Monday to Saturday.
 * getBundleExtras stores the incoming list, and initView marks those days through initState and
 * wires the save button. onViewClicked toggles a day on each tap, and the save listener rebuilds
 * the list from the seven ItemViews. A day counts as selected exactly when its ItemView reports
 * getRightIconShowing() as true, and onViewClicked and initState both change selection only
 * through setItemState.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.views.ItemView;

import java.util.Arrays;
import java.util.List;

public class RepetitiveUserDefinedActivity extends BaseActivity {
    @BindView(R.id.repetitive_sunday)
    ItemView repetitiveSunday;
    @BindView(R.id.repetitive_monday)
    ItemView repetitiveMonday;
    @BindView(R.id.repetitive_tuesday)
    ItemView repetitiveTuesday;
    @BindView(R.id.repetitive_wednesday)
    ItemView repetitiveWednesday;
    @BindView(R.id.repetitive_thursday)
    ItemView repetitiveThursday;
    @BindView(R.id.repetitive_friday)
    ItemView repetitiveFriday;
    @BindView(R.id.repetitive_saturday)
    ItemView repetitiveSaturday;
    /**
     * Incoming day codes such as "2,4,1"; empty when the caller sent none.
     */
    String scheFavWeekday;

    @Override
    public int getContentViewResId() {
        return R.layout.activity_repetitive_user_defind;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // Defaults to "" so that initState's split never sees null; initState reads this field, so
        // it must be set before initView runs.
        scheFavWeekday = extras.getString("extra_scene_operation", "");
    }

    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getResources().getString(R.string.repetition));
        topBar.setRightText(getString(R.string.save));
        initState();
        initListener();
    }

    private void initState() {
        // Splitting always yields at least one element; for "" it yields [""], which matches no
        // case and leaves every day unchecked.
        List<String> strings = Arrays.asList(scheFavWeekday.split(","));
        if (strings != null && strings.size() > 0) {
            for (int i = 0; i < strings.size(); i++) {
                String s = strings.get(i);
                // Each code toggles its day once, so a code repeated in the input, such as "2,2",
                // checks and then unchecks Monday; codes outside "1" to "7" are ignored.
                switch (s) {
                    case "1":
                        setItemState(repetitiveSunday);
                        break;
                    case "2":
                        setItemState(repetitiveMonday);
                        break;
                    case "3":
                        setItemState(repetitiveTuesday);
                        break;
                    case "4":
                        setItemState(repetitiveWednesday);
                        break;
                    case "5":
                        setItemState(repetitiveThursday);
                        break;
                    case "6":
                        setItemState(repetitiveFriday);
                        break;
                    case "7":
                        setItemState(repetitiveSaturday);
                        break;
                }
            }
        }
    }

    private void initListener() {
        topBar.mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilder = new StringBuilder();
                // Refuses to save with no day selected, which also guarantees the builder below is
                // non-empty before its trailing comma is trimmed.
                if (!repetitiveSunday.getRightIconShowing() && !repetitiveMonday.getRightIconShowing() && !repetitiveTuesday.getRightIconShowing() && !repetitiveWednesday.getRightIconShowing() && !repetitiveThursday.getRightIconShowing() && !repetitiveFriday.getRightIconShowing() && !repetitiveSaturday.getRightIconShowing()) {
                    ToastUtils.showShort(getResources().getString(R.string.at_least_one_day));
                    return;
                }
                // Codes are appended Monday through Saturday with Sunday last, so the output order
                // does not depend on tap order or input order: Sunday and Wednesday selected gives
                // "4,1,".
                if (repetitiveMonday.getRightIconShowing()) {
                    stringBuilder.append("2,");
                }
                if (repetitiveTuesday.getRightIconShowing()) {
                    stringBuilder.append("3,");
                }
                if (repetitiveWednesday.getRightIconShowing()) {
                    stringBuilder.append("4,");
                }
                if (repetitiveThursday.getRightIconShowing()) {
                    stringBuilder.append("5,");
                }
                if (repetitiveFriday.getRightIconShowing()) {
                    stringBuilder.append("6,");
                }
                if (repetitiveSaturday.getRightIconShowing()) {
                    stringBuilder.append("7,");
                }
                if (repetitiveSunday.getRightIconShowing()) {
                    stringBuilder.append("1,");
                }
                Intent intent = new Intent();
                String s = stringBuilder.toString();
                // Drops the trailing comma, turning "4,1," into "4,1"; SceneEffectiveTimeActivity
                // reads this extra in onActivityResult for request code 100.
                intent.putExtra("extra_scene_week", s.substring(0, s.length() - 1));
                intent.putExtra("extra_scene_repetition", 4);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }


    @OnClick({R.id.repetitive_sunday, R.id.repetitive_monday, R.id.repetitive_tuesday, R.id.repetitive_wednesday, R.id.repetitive_thursday, R.id.repetitive_friday, R.id.repetitive_saturday})
    public void onViewClicked(View view) {
        // Each bound day view maps to its own ItemView field and flips it; only the seven ids in
        // the annotation get this listener.
        switch (view.getId()) {
            case R.id.repetitive_friday:
                setItemState(repetitiveFriday);
                break;
            case R.id.repetitive_monday:
                setItemState(repetitiveMonday);
                break;
            case R.id.repetitive_saturday:
                setItemState(repetitiveSaturday);
                break;
            case R.id.repetitive_sunday:
                setItemState(repetitiveSunday);
                break;
            case R.id.repetitive_thursday:
                setItemState(repetitiveThursday);
                break;
            case R.id.repetitive_tuesday:
                setItemState(repetitiveTuesday);
                break;
            case R.id.repetitive_wednesday:
                setItemState(repetitiveWednesday);
                break;
        }
    }

    /**
     * Toggles selection: a showing icon is replaced with resource 0, otherwise the checked
     * drawable is set, so a second call restores the first state.
     */
    private void setItemState(ItemView itemView) {
        if (itemView.getRightIconShowing()) {
            itemView.setRightIcon(0);
        } else {
            itemView.setRightIcon(R.drawable.icon_checked_true);
        }
    }
}
