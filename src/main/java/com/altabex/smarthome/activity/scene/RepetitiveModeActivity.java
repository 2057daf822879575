/*
 * Lets the user choose how a scene repeats, using codes 1 once, 2 every day, 3 weekdays and 4
 * user-defined. The extras give the current code and a weekday string. initView checks the item
 * for the current code, and each tap moves the single check mark. Save returns codes 1 to 3 to the
 * caller. The user-defined item instead opens a child screen with the weekday string, and its OK
 * result is forwarded unchanged to this activity's caller.
 */
package com.altabex.smarthome.activity.scene;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.altabex.comomlib.utils.Start;
import com.altabex.smarthome.R;
import com.altabex.smarthome.base.BaseActivity;
import com.altabex.smarthome.views.ItemView;

/**
 * 场景配置重复执行方式
 */
public class RepetitiveModeActivity extends BaseActivity {
    /**
     * Marks results that come back from the user-defined weekday screen.
     */
    private static final int REQUEST_CODE = 100;
    @BindView(R.id.repetitive_everyday)
    ItemView repetitiveEveryday;
    @BindView(R.id.repetitive_only_once)
    ItemView repetitiveOnlyOnce;
    @BindView(R.id.repetitive_oweekdays)
    ItemView repetitiveOweekdays;
    @BindView(R.id.repetitive_user_defined)
    ItemView repetitiveUserDefined;
    int repetition = 1;
    String scheFavWeekday;
    @Override
    public void initView() {
        super.initView();
        topBar.setToolBarTitle(getResources().getString(R.string.repetition));
        topBar.setRightText(getString(R.string.save));
        switch (repetition){
            case 1:
                setItemState(repetitiveOnlyOnce);
                break;
            case 2:
                setItemState(repetitiveEveryday);
                break;
            case 3:
                setItemState(repetitiveOweekdays);
                break;
            case 4:
                setItemState(repetitiveUserDefined);
                break;
            default:
                break;
        }
        initListener();
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        super.getBundleExtras(extras);
        // The mode code arrives under "extra_scene_position" and defaults to 1 (once); the weekday
        // string defaults to empty.
        repetition = extras.getInt("extra_scene_position",1);
        scheFavWeekday = extras.getString("extra_scene_operation","");
    }

    private void initListener() {
        topBar.mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save reads which item shows its check icon. If user-defined is checked, or
                // nothing is, the save shows a toast and stays open, because that mode returns
                // through onActivityResult instead.
                if(repetitiveOnlyOnce.getRightIconShowing())
                    repetition = 1;
                else if(repetitiveEveryday.getRightIconShowing())
                    repetition = 2;
                else if (repetitiveOweekdays.getRightIconShowing())
                    repetition = 3;
                else {
                    ToastUtils.showShort(getResources().getString(R.string.choose_repeate_method));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("extra_scene_repetition", repetition);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @OnClick({R.id.repetitive_only_once, R.id.repetitive_everyday, R.id.repetitive_oweekdays, R.id.repetitive_user_defined})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.repetitive_everyday:
                setItemState(repetitiveEveryday);
                break;
            case R.id.repetitive_only_once:
                setItemState(repetitiveOnlyOnce);
                break;
            case R.id.repetitive_oweekdays:
                setItemState(repetitiveOweekdays);
                break;
            case R.id.repetitive_user_defined:
                // The user-defined item is checked before the child screen opens, and the current
                // weekday string is passed along for editing.
                setItemState(repetitiveUserDefined);
                Bundle bundle = new Bundle();
                bundle.putString("extra_scene_operation", scheFavWeekday);
                Start.start(this,RepetitiveUserDefinedActivity.class,bundle,REQUEST_CODE);
                break;
        }
    }

    /**
     * All four icons are cleared first, so after the call only the given item shows the check
     * mark.
     */
    private void setItemState(ItemView itemView){
        repetitiveOnlyOnce.setRightIcon(0);

        repetitiveEveryday.setRightIcon(0);

        repetitiveOweekdays.setRightIcon(0);

        repetitiveUserDefined.setRightIcon(0);

        itemView.setRightIcon(R.drawable.icon_checked_true);

    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //周重复日期返回
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE){
            if (data == null)
                return;
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_repetitive_mode;
    }

    @Override
    public boolean showToolBar() {
        return true;
    }
}
