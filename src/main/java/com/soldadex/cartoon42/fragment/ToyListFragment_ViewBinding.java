/*
 * Fills ToyListFragment's four view fields from the inflated layout and nulls them again on
 * unbind. The constructor looks up each id and checks its type, so the layout must contain
 * list_datas, progressBar1, tv_no_result and swiperefresh with these types.
 * YPYFragment.onDestroyView calls unbind; after that the fields stay null until the next
 * onCreateView binds again.
 */
package com.soldadex.cartoon42.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldadex.cartoon42.R;
import com.soldadex.cartoon42.ypylibs.view.CircularProgressBar;
import com.soldadex.cartoon42.ypylibs.view.YPYRecyclerView;

/**
 * Binds ToyListFragment's views, for every subclass; unbind releases them.
 */
public class ToyListFragment_ViewBinding implements Unbinder {
  private ToyListFragment target;

  @UiThread
  public ToyListFragment_ViewBinding(ToyListFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_datas, "field 'mRecyclerView'", YPYRecyclerView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar1, "field 'mProgressBar'", CircularProgressBar.class);
    target.mTvNoResult = Utils.findRequiredViewAsType(source, R.id.tv_no_result, "field 'mTvNoResult'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swiperefresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ToyListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.mRecyclerView = null;
    target.mProgressBar = null;
    target.mTvNoResult = null;
    target.mRefreshLayout = null;
  }
}
