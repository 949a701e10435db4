/*
 * onCreate passes saved state, or the arguments when there is none, to onExtractData. onCreateView
 * inflates through the subclass, binds with ButterKnife, then calls findView. onDestroyView
 * unbinds. The hooks startLoadData, isCheckBack and notifyData do nothing or return false by
 * default, so subclasses override what they need.
 */
package com.soldadex.cartoon42.ypylibs.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base fragment: reads its arguments (or saved state) in onExtractData, binds its views with
 * ButterKnife, then calls findView.
 */
public abstract class YPYFragment extends Fragment {
    public String mNameScreen;
    public Bundle mSavedInstanceState;
    /**
     * isLoadedData is changed only through setLoadedData and is not written to saved state, so a
     * recreated fragment starts with false.
     */
    private boolean isFirstInTab, isLoadedData;
    private Unbinder mUnbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedInstanceState = savedInstanceState;
        // Saved state wins over arguments; since onSaveInstanceState writes the same two keys, a
        // restored fragment keeps its screen name and tab flag.
        onExtractData(savedInstanceState != null ? savedInstanceState : getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = onInflateLayout(inflater, container, savedInstanceState);
        // Binding comes before findView, so the bound fields are already set when findView runs.
        mUnbinder = ButterKnife.bind(this, view);
        findView();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind nulls the bound view fields, so work that finishes after the view is gone must
        // not touch them.
        mUnbinder.unbind();
    }

    public void onExtractData(Bundle data) {
        if (data != null) {
            // Absent keys give null for name_screen and false for is_first_tab.
            mNameScreen = data.getString("name_screen");
            isFirstInTab = data.getBoolean("is_first_tab");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("name_screen", mNameScreen);
        outState.putBoolean("is_first_tab", isFirstInTab);
    }

    public abstract View onInflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void findView();

    public void startLoadData() {
    }

    public boolean isLoadedData() {
        return isLoadedData;
    }

    public void setLoadedData(boolean isLoadedData) {
        this.isLoadedData = isLoadedData;
    }

    public boolean isFirstInTab() {
        return isFirstInTab;
    }

    /**
     * Returning true tells the activity's onBackPressed that the fragment handled back; the
     * default false lets back go on.
     */
    public boolean isCheckBack() {
        return false;
    }

    public void notifyData() {
    }

    public void notifyData(int position) {
    }
}
