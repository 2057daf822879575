// Stand-in for the vendored device SDK's SPAlbum (not served); written from this app's calls.
package com.pelrerex.sdk.core.nox.domain;

import com.pelrerex.sdk.domain.BaseBean;

import java.util.List;

/**
 * A play list: its id and the music in it, in order.
 */
public class SPAlbum extends BaseBean {
    private static final long serialVersionUID = 1L;
    private int albumID;
    private List<SPMusic> musicList;

    public int getAlbumID() {
        return albumID;
    }

    public void setAlbumID(int albumID) {
        this.albumID = albumID;
    }

    public List<SPMusic> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<SPMusic> musicList) {
        this.musicList = musicList;
    }

    @Override
    public String toString() {
        return "SPAlbum [albumID=" + albumID + ", musicList=" + musicList + "]";
    }
}
