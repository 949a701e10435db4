/*
 * Lists playlists in a single-column list. Tapping a playlist asks the activity to open it, and
 * the data is read from the "playlists" path in its stored order.
 */
package com.soldadex.cartoon42.fragment;

import com.soldadex.cartoon42.adapter.PlaylistAdapter;
import com.soldadex.cartoon42.model.PlaylistModel;
import com.soldadex.cartoon42.ypylibs.adapter.YPYRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentPlaylist extends ToyListFragment<PlaylistModel> {

    @Override
    public YPYRecyclerViewAdapter createAdapter(ArrayList<PlaylistModel> listModels) {
        PlaylistAdapter playlistAdapter = new PlaylistAdapter(mContext, listModels);
        playlistAdapter.setListener(playlistModel
                -> mContext.goToPlaylistModel(playlistModel));
        return playlistAdapter;
    }

    @Override
    void setUpUI() {
        // setUpListView is not called, so mTypeUI and mSizeH keep their zero defaults.
        // PlaylistAdapter takes neither value.
        mContext.setUpRecyclerViewAsListView(mRecyclerView, null);
    }

    @Override
    public Class<PlaylistModel> getClassType() {
        return PlaylistModel.class;
    }

    @Override
    public String getFirebasePath() {
        return "playlists";
    }

    @Override
    boolean isRandom() {
        return false;
    }
}
