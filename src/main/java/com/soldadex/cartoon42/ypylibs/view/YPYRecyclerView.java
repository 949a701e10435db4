/*
 * RecyclerView that stores a page counter: callers move it with setCurrentPage, and onResetData
 * returns it to 0.
 */
package com.soldadex.cartoon42.ypylibs.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView that keeps the page of a paged list.
 */
public class YPYRecyclerView extends RecyclerView {
    private int mCurrentPage;

    public YPYRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentPage(int currentPage) {
        mCurrentPage = currentPage;
    }

    public void onResetData(boolean isNotify) {
        mCurrentPage = 0;
    }
}
