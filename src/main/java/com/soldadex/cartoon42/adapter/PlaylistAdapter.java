/*
 * Shows each PlaylistModel's name in the platform's simple_list_item_1 row; the base adapter
 * inflates the row and sends taps to its item listener.
 */
package com.soldadex.cartoon42.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.soldadex.cartoon42.model.PlaylistModel;
import com.soldadex.cartoon42.ypylibs.adapter.YPYRecyclerViewAdapter;

import java.util.ArrayList;

/**
 * A row with the name of each playlist.
 */
public class PlaylistAdapter extends YPYRecyclerViewAdapter<PlaylistModel> {

    public PlaylistAdapter(Context context, ArrayList<PlaylistModel> listObjects) {
        super(context, listObjects, android.R.layout.simple_list_item_1);
    }

    /**
     * The root of simple_list_item_1 is itself the TextView, so the row view is cast directly.
     */
    @Override
    public void onBindView(View view, PlaylistModel playlist) {
        ((TextView) view).setText(playlist.getName());
    }
}
