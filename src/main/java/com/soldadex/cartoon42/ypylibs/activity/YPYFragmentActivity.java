/*
 * Base activity with helpers for subclasses and their fragments: setting the action bar title,
 * giving a RecyclerView a linear or grid layout manager, reading the screen width in pixels, and
 * showing short toasts.
 */
package com.soldadex.cartoon42.ypylibs.activity;

import android.graphics.drawable.Drawable;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base activity with the action bar title, list set-up and toast helpers.
 */
public class YPYFragmentActivity extends FragmentActivity {

    public void setActionBarTitle(String title) {
        // Uses the framework action bar from getActionBar, so the activity's theme must provide
        // one.
        getActionBar().setTitle(title);
    }

    public void setUpRecyclerViewAsListView(RecyclerView recyclerView, Drawable divider) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    public void setUpRecyclerViewAsGridView(RecyclerView recyclerView, int numberColumn) {
        // numberColumn is the span count; for example, 2 lays cells out two per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, numberColumn));
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
