// Stand-in for the Fragmentation library's SupportActivity (not served); written from this app's calls.
package me.yokeyword.fragmentation;

import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity whose fragments live in one container and one back stack: loadRootFragment puts the
 * first one there, start adds the next one over the current one, and pop goes back one step.
 */
public class SupportActivity extends AppCompatActivity {
    private int mContainerId;

    @Override
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back goes one fragment back while more than the root is stacked; otherwise it finishes.
     */
    public void onBackPressedSupport() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(this);
        }
    }

    public void loadRootFragment(int containerId, SupportFragment toFragment) {
        mContainerId = containerId;
        String tag = toFragment.getClass().getName();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, toFragment, tag)
                .addToBackStack(tag)
                .commit();
    }

    public void start(SupportFragment toFragment) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment top = fm.findFragmentById(mContainerId);
        String tag = toFragment.getClass().getName();
        FragmentTransaction ft = fm.beginTransaction();
        if (top != null) {
            ft.hide(top);
        }
        ft.add(mContainerId, toFragment, tag).addToBackStack(tag).commit();
    }

    public void pop() {
        getSupportFragmentManager().popBackStack();
    }
}
