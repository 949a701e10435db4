/*
 * Generic adapter over a list owned by the caller. Each row inflates the same layout.
 * onBindViewHolder attaches a click handler that passes the row's object to OnItemListener, then
 * onBindView lets the subclass fill the view. Because the list is held by reference, the caller's
 * later edits show once the adapter is notified.
 */
package com.soldadex.cartoon42.ypylibs.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base adapter: a row of layoutId for each object; a tap on a row hands its object to the listener.
 */
public abstract class YPYRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected final Context mContext;
    /**
     * The caller's own list; getItemCount and binding read it live.
     */
    protected final ArrayList<T> mListObjects;
    private final int mLayoutId;
    private OnItemListener<T> mListener;

    public YPYRecyclerViewAdapter(Context context, ArrayList<T> listObjects, int layoutId) {
        mContext = context;
        mListObjects = listObjects;
        mLayoutId = layoutId;
    }

    public void setListener(OnItemListener<T> listener) {
        mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous ViewHolder is enough because subclasses look up their views in
        // onBindView on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(mContext).inflate(mLayoutId, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured on each bind, so a recycled view's click reports the item now bound to it;
        // setListener must have been called before a tap.
        final T object = mListObjects.get(position);
        holder.itemView.setOnClickListener(view -> mListener.onItemClick(object));
        onBindView(holder.itemView, object);
    }

    public abstract void onBindView(View view, T object);

    @Override
    public int getItemCount() {
        return mListObjects.size();
    }

    public interface OnItemListener<T> {
        void onItemClick(T object);
    }
}
