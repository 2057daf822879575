/*
 * Launcher activity whose back press pops a fragment while more than one is stacked, and otherwise
 * needs two presses within 2000 ms to exit.
 */
package com.altabex.smarthome.activity.launcher

import android.support.v4.app.ActivityCompat
import com.blankj.utilcode.util.ToastUtils
import com.altabex.smarthome.R
import com.altabex.smarthome.base.CommonFragmentActivity

class MainActivity : CommonFragmentActivity() {

    private var exitTime = 0L
    override fun onBackPressedSupport() {
        if (supportFragmentManager.backStackEntryCount > 1) {
            pop();
        } else if (System.currentTimeMillis() - exitTime > 2000) {
            ToastUtils.showShort(getString(R.string.click_again_exit) + resources.getString(R.string.app_name));
            exitTime = System.currentTimeMillis();
        } else {
            ActivityCompat.finishAfterTransition(this)
            // This ends the whole process, not just this activity.
            System.exit(0);
        }

    }


}
