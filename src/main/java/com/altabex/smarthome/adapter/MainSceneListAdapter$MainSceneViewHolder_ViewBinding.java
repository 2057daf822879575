/*
 * Connects the image and text fields of a MainSceneListAdapter.MainSceneViewHolder to the views
 * with ids item_img and item_tv in the row, casting each to its field type. unbind nulls both
 * fields and the stored target, so the holder no longer refers to the views.
 */
package com.altabex.smarthome.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altabex.smarthome.R;

public class MainSceneListAdapter$MainSceneViewHolder_ViewBinding implements Unbinder {
    private MainSceneListAdapter.MainSceneViewHolder target;

    @UiThread
    public MainSceneListAdapter$MainSceneViewHolder_ViewBinding(MainSceneListAdapter.MainSceneViewHolder target,
                                                                View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.item_img, "field 'img'", ImageView.class);
        target.tv = Utils.findRequiredViewAsType(source, R.id.item_tv, "field 'tv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainSceneListAdapter.MainSceneViewHolder target = this.target;
        // Throws on a repeated unbind, since the first call cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img = null;
        target.tv = null;
    }
}
