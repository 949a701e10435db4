/*
 * Lists channels from the "channels" path using the first tab's layout setting. Because isRandom
 * is not overridden, the base class shuffles every loaded list before favorites are marked.
 */
package com.soldadex.cartoon42.fragment;

import com.soldadex.cartoon42.adapter.ToyAdapter;
import com.soldadex.cartoon42.model.ChannelModel;
import com.soldadex.cartoon42.model.ConfigureModel;
import com.soldadex.cartoon42.ypylibs.adapter.YPYRecyclerViewAdapter;

import java.util.ArrayList;

public class FragmentTopVideo extends ToyListFragment<ChannelModel> {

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
        // Shares the tab-1 setting with the playlist detail screen. A missing configuration falls
        // back to the single-column list.
        setUpListView(mConfigureModel != null ? mConfigureModel.getUiTab1() : 1);
    }

    @Override
    public Class<ChannelModel> getClassType() {
        return ChannelModel.class;
    }

    @Override
    void doOnNextWithList(ArrayList<ChannelModel> listModels) {
        // Shuffles first, because the base isRandom returns true, then sets favorite flags. Both
        // steps run on the background executor.
        super.doOnNextWithList(listModels);
        mContext.mTotalMng.updateFavoriteForList(listModels);
    }

    @Override
    public String getFirebasePath() {
        return "channels";
    }

}
