/*
 * Binds ChannelModel items into item_channel views, showing the name and a favorite check box
 * whose clicks go to an OnFavoriteListener. Taps on the row itself go through the base adapter's
 * item listener.
 */
package com.soldadex.cartoon42.adapter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.soldadex.cartoon42.R;
import com.soldadex.cartoon42.model.ChannelModel;
import com.soldadex.cartoon42.ypylibs.adapter.YPYRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * Channel rows (typeUI 1) or grid cells sizeH tall, each with a favorite check box.
 */
public class ToyAdapter extends YPYRecyclerViewAdapter<ChannelModel> {
    /**
     * A typeUI of 1 keeps the layout's own row height; any other value forces each cell to mSizeH
     * pixels.
     */
    private final int mTypeUI, mSizeH;
    private OnFavoriteListener mOnFavoriteListener;

    public ToyAdapter(Context context, ArrayList<ChannelModel> listObjects, int typeUI, int sizeH) {
        super(context, listObjects, R.layout.item_channel);
        mTypeUI = typeUI;
        mSizeH = sizeH;
    }

    public void setOnFavoriteListener(OnFavoriteListener listener) {
        mOnFavoriteListener = listener;
    }

    @Override
    public void onBindView(View view, ChannelModel channel) {
        // Set on every bind because a recycled view keeps whatever layout params it had.
        if (mTypeUI != 1) {
            view.getLayoutParams().height = mSizeH;
        }
        ((TextView) view.findViewById(R.id.tv_name)).setText(channel.getName());
        CheckBox cbFavorite = view.findViewById(R.id.cb_favorite);
        // Reset from the model on each bind, so a recycled view never shows another channel's
        // state.
        cbFavorite.setChecked(channel.isFavorite());
        // By the time the click listener runs, the box has already toggled, so isChecked is the
        // new value. setOnFavoriteListener must be called before the user can tap.
        cbFavorite.setOnClickListener(button -> mOnFavoriteListener.onFavorite(channel, cbFavorite.isChecked()));
    }

    public interface OnFavoriteListener {
        void onFavorite(ChannelModel channel, boolean isFavorite);
    }
}
