// Stand-in for the vendored device SDK's SPMusic (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.domain.BaseBean;

/**
 * One piece of music, by the id the device knows it under.
 */
public class SPMusic extends BaseBean {
    private static final long serialVersionUID = 1L;
    private int musicID;

    public int getMusicID() {
        return musicID;
    }

    public void setMusicID(int musicID) {
        this.musicID = musicID;
    }

    @Override
    public String toString() {
        return "SPMusic [musicID=" + musicID + "]";
    }
}
