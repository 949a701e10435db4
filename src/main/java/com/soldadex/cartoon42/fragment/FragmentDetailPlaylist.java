/*
 * Shows the channels that belong to one playlist. The playlist id comes from the argument bundle
 * and is saved again on state save, so a recreated fragment queries the same playlist. Loading
 * queries the "channels" path filtered on the "pll" child matching that id, rather than reading
 * the whole path. After loading, favorites are marked on the background thread before the adapter
 * is built.
 */
package com.soldadex.cartoon42.fragment;

import android.os.Bundle;

import com.soldadex.cartoon42.adapter.ToyAdapter;
import com.soldadex.cartoon42.model.ChannelModel;
import com.soldadex.cartoon42.model.ConfigureModel;
import com.soldadex.cartoon42.ypylibs.activity.YPYFragmentActivity;
import com.soldadex.cartoon42.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.soldadex.cartoon42.ypylibs.firebasedb.IYPYFireBaseCallback;
import com.soldadex.cartoon42.ypylibs.firebasedb.YPYFireBaseDatabase;

import java.util.ArrayList;

public class FragmentDetailPlaylist extends ToyListFragment<ChannelModel> {
    /**
     * Holds the playlist id from the "playlist_id" argument. It stays 0 when the bundle lacks the
     * key, because getLong defaults to 0.
     */
    private long mPlaylistId;

    @Override
    public YPYRecyclerViewAdapter createAdapter(ArrayList<ChannelModel> listModels) {
        ToyAdapter channelAdapter = new ToyAdapter(mContext, listModels, mTypeUI, mSizeH);
        // Passes the whole loaded list together with the tapped channel, so the activity receives
        // the full set, not only one item.
        channelAdapter.setListener(channelModel -> mContext.goToChannel(listModels, channelModel));
        channelAdapter.setOnFavoriteListener((channelModel, isFavorite)
                -> mContext.updateFavorite(channelModel, isFavorite));
        return channelAdapter;
    }

    @Override
    void setUpUI() {
        final ConfigureModel mConfigureModel = mContext.mTotalMng.getConfigureModel();
        // A missing configuration falls back to 1, which is the single-column list. In
        // setUpListView any other value gives a two-column grid.
        setUpListView(mConfigureModel != null ? mConfigureModel.getUiTab1() : 1);
    }

    @Override
    public Class<ChannelModel> getClassType() {
        return ChannelModel.class;
    }

    @Override
    public void onExtractData(Bundle data) {
        super.onExtractData(data);
        if (data != null) {
            mPlaylistId = data.getLong("playlist_id");
            // The action bar title is only reapplied when the fragment is rebuilt from saved
            // state, using the screen name kept by the base class.
            if (mSavedInstanceState != null && getActivity() != null) {
                ((YPYFragmentActivity) getActivity()).setActionBarTitle(mNameScreen);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putLong("playlist_id", mPlaylistId);
    }

    @Override
    boolean isRandom() {
        return false;
    }

    @Override
    public String getFirebasePath() {
        return "channels";
    }

    @Override
    void getDataFromFirebase(IYPYFireBaseCallback<ChannelModel> callback) {
        // Filters on the "pll" child equal to mPlaylistId. The base class version instead loads
        // every record under the path.
        final String CHILD_KEY = "pll";
        YPYFireBaseDatabase.findListModels("https://cartoon-db.example/", getFirebasePath(),
                CHILD_KEY, mPlaylistId, getClassType(), callback);
    }

    @Override
    void doOnNextWithList(ArrayList<ChannelModel> listModels) {
        super.doOnNextWithList(listModels);
        // Runs on the background executor after the base step. Since isRandom is false nothing is
        // shuffled, so favorite flags are set on the list in its stored order.
        mContext.mTotalMng.updateFavoriteForList(listModels);
    }
}
