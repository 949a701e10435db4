/*
 * Lists favorite channels using the shared channel adapter and the tab-3 layout setting, without
 * shuffling. When a favorites change is signalled before any adapter exists, it reloads the list
 * instead of only notifying.
 */
package com.soldadex.cartoon42.fragment;

import com.soldadex.cartoon42.adapter.ToyAdapter;
import com.soldadex.cartoon42.model.ChannelModel;
import com.soldadex.cartoon42.model.ConfigureModel;
import com.soldadex.cartoon42.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.soldadex.cartoon42.ypylibs.utils.YPYLog;

import java.util.ArrayList;

public class FragmentFavoriteVideo extends ToyListFragment<ChannelModel> {

    @Override
    public YPYRecyclerViewAdapter createAdapter(ArrayList<ChannelModel> listModels) {
        ToyAdapter channelAdapter = new ToyAdapter(mContext, listModels, mTypeUI, mSizeH);
        channelAdapter.setListener(channelModel -> mContext.goToChannel(listModels, channelModel));
        channelAdapter.setOnFavoriteListener((channelModel, isFavorite)
                -> mContext.updateFavorite(channelModel, isFavorite));
        return channelAdapter;
    }

    @Override
    void setUpUI() {
        final ConfigureModel mConfigureModel = mContext.mTotalMng.getConfigureModel();
        // Uses the third tab's UI setting, with 1 (single-column list) when no configuration is
        // loaded.
        setUpListView(mConfigureModel != null ? mConfigureModel.getUiTab3() : 1);
    }

    @Override
    boolean isRandom() {
        return false;
    }

    @Override
    public Class<ChannelModel> getClassType() {
        return ChannelModel.class;
    }

    @Override
    public String getFirebasePath() {
        return "channels";
    }

    @Override
    public void notifyData() {
        // The base notifyData does nothing without an adapter. That happens when the last load
        // returned no items, so a reload is started. onRefreshData itself skips the fetch while
        // the progress bar is visible.
        super.notifyData();
        YPYLog.e("DCM", "========>notifyData in Favorite");
        if (mAdapter == null) {
            onRefreshData();
        }
    }
}
