/*
 * Base for the app's list screens. It loads a list either from the data manager's cache (the
 * offline_data argument) or from the Firebase realtime database, after an authentication check,
 * and shows it in a recycler view with progress, pull-to-refresh and a no-result text. Subclasses
 * supply the path, the model class and the adapter, and may post-process the list or change the
 * query. Network and disk work runs on a background executor and results are posted back to the UI
 * thread. The isDestroy flag stops late results from touching views after onDestroy. mListModels
 * holds the list that the current adapter shows.
 */
package com.soldadex.cartoon42.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.soldadex.cartoon42.R;
import com.soldadex.cartoon42.ToyMainActivity;
import com.soldadex.cartoon42.constants.ToyConstants;
import com.soldadex.cartoon42.dataMng.ToyJsonParsingUtils;
import com.soldadex.cartoon42.ypylibs.adapter.YPYRecyclerViewAdapter;
import com.soldadex.cartoon42.ypylibs.executor.YPYExecutorSupplier;
import com.soldadex.cartoon42.ypylibs.firebasedb.IYPYFireBaseCallback;
import com.soldadex.cartoon42.ypylibs.firebasedb.YPYFireBaseDatabase;
import com.soldadex.cartoon42.ypylibs.fragment.YPYFragment;
import com.soldadex.cartoon42.ypylibs.utils.ApplicationUtils;
import com.soldadex.cartoon42.ypylibs.view.CircularProgressBar;
import com.soldadex.cartoon42.ypylibs.view.YPYRecyclerView;
import com.google.firebase.database.DatabaseError;

import java.util.ArrayList;
import java.util.Collections;

public abstract class ToyListFragment<T> extends YPYFragment implements ToyConstants {
    @BindView(R.id.list_datas)
    YPYRecyclerView mRecyclerView;
    @BindView(R.id.progressBar1)
    CircularProgressBar mProgressBar;
    @BindView(R.id.tv_no_result)
    TextView mTvNoResult;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mRefreshLayout;

    ToyMainActivity mContext;
    YPYRecyclerViewAdapter mAdapter;
    private boolean isDestroy;

    private int mType;
    /**
     * mTypeUI is the layout type passed to setUpListView, and mSizeH is half the screen width.
     * Both are handed to subclass adapters.
     */
    int mTypeUI, mSizeH;
    /**
     * These flags come from the argument bundle and are saved with the instance state.
     * isAllowRefresh defaults to true; the other flags default to false.
     */
    private boolean isTab, isAllowRefresh = true, isOfflineData;
    private ArrayList<T> mListModels;

    @Override
    public View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recyclerview, container, false);
    }

    @Override
    public void findView() {
        mContext = (ToyMainActivity) getActivity();
        mRefreshLayout.setOnRefreshListener(this::onRefreshData);
        mRefreshLayout.setColorSchemeColors(getResources().getColor(R.color.colorAccent));
        // Pull-to-refresh is enabled only when refresh is allowed and the data is not offline.
        mRefreshLayout.setEnabled(isAllowRefresh && !isOfflineData);
        setUpUI();
        // A fragment outside a tab loads right away, as does the first tab. Other tab pages wait
        // for a later startLoadData call.
        if (isFirstInTab() || !isTab) {
            startLoadData();
        }
    }

    void setUpUI() {

    }

    void setUpListView(int typeUI) {
        int padding = 0;
        // With padding 0 this is half the screen width: a 1080-pixel screen gives 540.
        mSizeH = (mContext.getScreenWidth() - padding) / 2;
        mTypeUI = typeUI;
        if (typeUI == 1) {
            mContext.setUpRecyclerViewAsListView(mRecyclerView, null);
        } else {
            mContext.setUpRecyclerViewAsGridView(mRecyclerView, 2);
            mRecyclerView.setPadding(0, 0, 0, 0);
        }
    }

    @Override
    public void startLoadData() {
        super.startLoadData();
        // The loaded flag is set before fetching, so repeated calls do not start a second first
        // load. Refresh bypasses this check through onRefreshData.
        if (mContext == null || isLoadedData())
            return;
        setLoadedData(true);
        onReceiveData(false, true);
    }

    void onRefreshData() {
        if (mContext == null || mProgressBar == null)
            return;
        // A visible progress bar means a load is already running, so the swipe spinner is stopped
        // instead of starting another fetch.
        if (mProgressBar.getVisibility() == View.VISIBLE) {
            mRefreshLayout.setRefreshing(false);
        } else {
            onReceiveData(true, false);
        }
    }

    private void onReceiveData(boolean reset, boolean isLoading) {
        // reset is true for a pull-to-refresh and clears the recycler's data. isLoading is true
        // for the first load and swaps the list for the progress bar. The page is reset to 0 in
        // both cases.
        if (reset) {
            mRecyclerView.onResetData(false);
        }
        if (isLoading) {
            mRecyclerView.setVisibility(View.GONE);
            showLoading(true);
        }
        mRecyclerView.setCurrentPage(0);
        if (isOfflineData) {
            startGetOfflineData();
        } else {
            checkFBAuthenticate();
        }
    }

    private void startGetOfflineData() {
        // The cache read runs off the UI thread. The result is applied on the UI thread only if
        // the fragment has not been destroyed in the meantime.
        YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            final ArrayList<T> listData = getDataFromCacheDisk();
            mContext.runOnUiThread(() -> {
                try {
                    if (isDestroy)
                        return;
                    showLoading(false);
                    mRefreshLayout.setRefreshing(false);
                    setUpInfo(listData);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    private void checkFBAuthenticate() {
        // startGetData runs only after authentication succeeds. On failure the activity's data is
        // torn down and the activity finishes.
        ToyJsonParsingUtils.checkAuthenticate(mContext, this::startGetData, () -> {
            try {
                mContext.onDestroyData();
                mContext.finish();
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void startGetData() {
        final String pathName = getFirebasePath();
        final Class<T> classOfT = getClassType();
        // An empty path or a null class skips the fetch and shows the no-data state.
        if (TextUtils.isEmpty(pathName) || classOfT == null) {
            setUpInfo(null);
            return;
        }
        getDataFromFirebase(new IYPYFireBaseCallback<T>() {
            @Override
            public void onSuccess(ArrayList<T> listModels) {
                processDataWhenSuccess(listModels);
            }

            @Override
            public void onError(DatabaseError error) {
                // The error text depends on connectivity: offline gives the lost-internet message,
                // and otherwise the no-data message is shown.
                final int id = !ApplicationUtils.isOnline(mContext)
                        ? R.string.info_lose_internet : R.string.title_no_data;
                showResult(id);
            }
        });
    }

    void getDataFromFirebase(IYPYFireBaseCallback<T> callback) {
        YPYFireBaseDatabase.findListModels("https://cartoon-db.example/", getFirebasePath(),
                getClassType(), callback);
    }

    private void processDataWhenSuccess(ArrayList<T> listModels) {
        // doOnNextWithList runs on the background thread so shuffling and favorite marking stay
        // off the UI thread. If it throws, the error is printed and the list is still shown.
        YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(() -> {
            try {
                doOnNextWithList(listModels);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mContext.runOnUiThread(() -> {
                try {
                    if (isDestroy)
                        return;
                    showLoading(false);
                    if (mRefreshLayout != null)
                        mRefreshLayout.setRefreshing(false);
                    setUpInfo(listModels);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    void doOnNextWithList(ArrayList<T> listModels) {
        // A null or empty list skips post-processing. Shuffling is in place, so the same list
        // object is later handed to the adapter.
        if (listModels == null || listModels.size() <= 0) {
            return;
        }
        if (isRandom()) {
            Collections.shuffle(listModels);
        }
    }

    boolean isRandom() {
        return true;
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        // Offline lists come from the data manager and are left untouched. Only lists loaded from
        // Firebase are cleared here.
        if (mListModels != null && !isOfflineData) {
            mListModels.clear();
            mListModels = null;
        }
        super.onDestroy();
    }

    private void updateInfo() {
        if (mTvNoResult == null)
            return;
        // The no-result text shows exactly when the list is null or empty.
        boolean hasData = mListModels != null && mListModels.size() > 0;
        mTvNoResult.setVisibility(hasData ? View.GONE : View.VISIBLE);
        if (!hasData) {
            mTvNoResult.setText(R.string.title_no_data);
        }
    }

    private void showLoading(boolean isLoading) {
        if (mProgressBar != null) {
            mProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
            if (isLoading) {
                // While loading, both the list and the no-result text are hidden, so only the
                // progress bar is visible.
                mRecyclerView.setVisibility(View.GONE);
                mTvNoResult.setVisibility(View.GONE);
            }
        }
    }

    private void showResult(int rsId) {
        showResult(mContext.getString(rsId));
    }

    private void showResult(String text) {
        if (mTvNoResult != null) {
            showLoading(false);
            mRefreshLayout.setRefreshing(false);
            mTvNoResult.setText(text);
            // With no adapter the message appears in place of the list. If an adapter exists, the
            // earlier list stays and the message is shown as a toast.
            if (mAdapter == null) {
                mTvNoResult.setVisibility(View.VISIBLE);
            } else {
                mTvNoResult.setVisibility(View.GONE);
                mContext.showToast(text);
            }
        }
    }

    private void setUpInfo(ArrayList<T> listResult) {
        try {
            if (isDestroy)
                return;
            mRefreshLayout.setRefreshing(false);
            // The adapter is detached first. The previous online list is cleared before being
            // replaced; offline lists are only swapped out.
            mRecyclerView.setAdapter(null);
            if (mListModels != null && !isOfflineData) {
                mListModels.clear();
                mListModels = null;
            }
            mListModels = listResult;

            int sizeResult = listResult != null ? listResult.size() : 0;
            // An adapter is built only for a non-empty result. For null or empty results the
            // recycler is left with no adapter and updateInfo shows the no-data text.
            if (sizeResult > 0) {
                mRecyclerView.setVisibility(View.VISIBLE);
                mAdapter = createAdapter(mListModels);
                mRecyclerView.setAdapter(mAdapter);
            }
            updateInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public abstract YPYRecyclerViewAdapter createAdapter(ArrayList<T> listModels);

    @Override
    public boolean isCheckBack() {
        // Reports true while the progress bar is visible. Otherwise the decision is left to the
        // base class.
        if (mProgressBar != null && mProgressBar.getVisibility() == View.VISIBLE) {
            return true;
        }
        return super.isCheckBack();
    }

    @Override
    public void onExtractData(Bundle data) {
        super.onExtractData(data);
        if (data != null) {
            // Missing keys give type -1, not a tab, refresh allowed, and online data.
            mType = data.getInt("type", -1);
            isTab = data.getBoolean("is_tab", false);
            isAllowRefresh = data.getBoolean("allow_refresh", true);
            isOfflineData = data.getBoolean("offline_data", false);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("type", mType);
        outState.putBoolean("is_tab", isTab);
        outState.putBoolean("allow_refresh", isAllowRefresh);
        outState.putBoolean("offline_data", isOfflineData);
    }

    public void notifyFavorite(long channelId, boolean isFavorite) {
        if (mContext == null || mListModels == null || mListModels.size() <= 0)
            return;
        // The data manager returns the position of the changed item, and a negative value when the
        // channel id is not in the list. The raw cast hands it the untyped list.
        final int position = mContext.mTotalMng.updateFavoriteForId((ArrayList) mListModels, channelId, isFavorite);
        if (position >= 0) {
            // Posted to the UI thread so notifyFavorite can be called from any thread.
            mContext.runOnUiThread(() -> notifyData(position));
        }
    }

    @Override
    public void notifyData(int position) {
        if (mAdapter != null) {
            mAdapter.notifyItemChanged(position);
            updateInfo();
        }
    }

    private ArrayList<T> getDataFromCacheDisk() {
        return getDataFromCacheDisk(mType);
    }

    private ArrayList<T> getDataFromCacheDisk(int typeData) {
        ArrayList listData = mContext.mTotalMng.getListData(typeData);
        // If the data manager holds no list for this type, it is read from disk into the manager
        // and fetched again. The result can still be null, which setUpInfo treats as empty.
        if (listData == null) {
            mContext.mTotalMng.readTypeData(mContext, typeData);
            listData = mContext.mTotalMng.getListData(typeData);
        }
        return listData;
    }

    @Override
    public void notifyData() {
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
            updateInfo();
        }
    }

    public abstract Class<T> getClassType();
    public abstract String getFirebasePath();
}
