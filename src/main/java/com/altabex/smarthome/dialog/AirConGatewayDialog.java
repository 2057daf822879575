/*
 * Builds a bottom sheet of three or four tappable rows and shows it as a full-width dialog along
 * the bottom of the screen. The constructor inflates the rows through initView, which fills their
 * labels from the type string, and then sizes and places the window. Every row shares the one
 * click listener that the caller passes in.
 */
package com.altabex.smarthome.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.altabex.smarthome.R;

/**
 * Bottom choice list for one air conditioner of the air-condition gateway. "mode" offers cooling,
 * heating, air supply and dehumidification (rl_one to rl_four); "wind" offers low, medium and high
 * (rl_one to rl_three). Every choice goes to the caller's listener, which tells them apart by id.
 */
public class AirConGatewayDialog extends Dialog {

    public AirConGatewayDialog(Context context, String type, View.OnClickListener onClickListener) {
        super(context, R.style.ActionSheetDialogStyle);
        setContentView(initView(context, type, onClickListener));
        // The window is sized after setContentView. Its width stretches to the screen and its
        // height follows the rows, so the sheet spans the bottom edge.
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        setCanceledOnTouchOutside(true);
    }

    private View initView(Context context, String type, View.OnClickListener onClickListener) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_air_con_gateway, null);
        // Only the exact string "mode" gives the four mode rows; any other value, null included,
        // gives the three wind rows.
        if ("mode".equals(type)) {
            ((TextView) view.findViewById(R.id.tv_one)).setText(R.string.refrigeration);
            ((TextView) view.findViewById(R.id.tv_two)).setText(R.string.heating);
            ((TextView) view.findViewById(R.id.tv_three)).setText(R.string.air_supply);
            ((TextView) view.findViewById(R.id.tv_four)).setText(R.string.dehumidification);
        } else {
            ((TextView) view.findViewById(R.id.tv_one)).setText(R.string.low);
            ((TextView) view.findViewById(R.id.tv_two)).setText(R.string.medium);
            ((TextView) view.findViewById(R.id.tv_three)).setText(R.string.high);
            // The wind list has three choices, so the fourth row is removed from the layout rather
            // than left blank.
            view.findViewById(R.id.rl_four).setVisibility(View.GONE);
        }
        view.findViewById(R.id.rl_one).setOnClickListener(onClickListener);
        view.findViewById(R.id.rl_two).setOnClickListener(onClickListener);
        view.findViewById(R.id.rl_three).setOnClickListener(onClickListener);
        view.findViewById(R.id.rl_four).setOnClickListener(onClickListener);
        return view;
    }
}
