/*
 * Web page fragment that loads one fixed site through the base class's initWeb when initLogic
 * runs; newInstance attaches an empty argument Bundle.
 */
package com.altabex.smarthome.fragment.main;

import android.os.Bundle;

import com.yzs.yzsbaseactivitylib.yzsbase.YzsBaseWebFragment;

public class WebFragment extends YzsBaseWebFragment {
    public static WebFragment newInstance() {
        Bundle args = new Bundle();
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initLogic() {
        initWeb("https://langenius.jd.com/");
    }
}
