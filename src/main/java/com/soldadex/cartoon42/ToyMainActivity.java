/*
 * Hosts four tab fragments in a ViewPager and routes their actions: opening a playlist detail over
 * the pager, opening a channel's URL, and spreading favorite changes to every list. onCreate fills
 * mListFragments through addTab in pager order. The pager adapter, page selection and back
 * handling all index that list by pager position, so the titles in R.array.list_tabs must follow
 * the same order. Only the first tab is flagged is_first_tab; each page is asked to load through
 * startLoadData when it is selected. Favorites are stored through the shared ToyTotalDataManager,
 * which onDestroyData releases.
 */
package com.soldadex.cartoon42;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldadex.cartoon42.constants.ToyConstants;
import com.soldadex.cartoon42.dataMng.ToyTotalDataManager;
import com.soldadex.cartoon42.fragment.FragmentDetailPlaylist;
import com.soldadex.cartoon42.fragment.FragmentFavoriteVideo;
import com.soldadex.cartoon42.fragment.FragmentInformationToy;
import com.soldadex.cartoon42.fragment.FragmentPlaylist;
import com.soldadex.cartoon42.fragment.FragmentTopVideo;
import com.soldadex.cartoon42.fragment.ToyListFragment;
import com.soldadex.cartoon42.model.ChannelModel;
import com.soldadex.cartoon42.model.PlaylistModel;
import com.soldadex.cartoon42.ypylibs.activity.YPYFragmentActivity;
import com.soldadex.cartoon42.ypylibs.fragment.YPYFragment;
import com.soldadex.cartoon42.ypylibs.utils.ShareActionUtils;

import java.util.ArrayList;

/**
 * Main screen: four tabs (top videos, playlists, favorites, info); a playlist opens over them.
 */
public class ToyMainActivity extends YPYFragmentActivity implements ToyConstants {
    /**
     * Singleton from ToyTotalDataManager.getInstance; once onDestroyData drops it, the next
     * getInstance builds a fresh manager.
     */
    public ToyTotalDataManager mTotalMng;
    /**
     * Tab fragments in pager order: index i is the page at position i for getItem, onPageSelected
     * and onBackPressed.
     */
    private final ArrayList<YPYFragment> mListFragments = new ArrayList<>();
    private ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mTotalMng = ToyTotalDataManager.getInstance(this);
        addTab(new FragmentTopVideo(), true);
        addTab(new FragmentPlaylist(), false);
        // addTab returns the very Bundle it set as arguments, so these extra keys still reach the
        // favorites fragment before it is created.
        Bundle favorite = addTab(new FragmentFavoriteVideo(), false);
        favorite.putBoolean("offline_data", true);
        favorite.putInt("type", TYPE_FAVORITE);
        addTab(new FragmentInformationToy(), false);

        // Indexed by pager position, so the array needs at least as many entries as mListFragments
        // or getPageTitle throws ArrayIndexOutOfBoundsException.
        final String[] titles = getResources().getStringArray(R.array.list_tabs);
        mViewPager = findViewById(R.id.view_pager);
        // Every page stays alive: a list loads once and keeps its rows.
        mViewPager.setOffscreenPageLimit(titles.length);
        // With this behavior only the shown page reaches RESUMED; getItem hands back the fragments
        // already built in mListFragments instead of creating new ones.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mListFragments.get(position);
            }

            @Override
            public int getCount() {
                return mListFragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Called on every selection, not only the first; the base YPYFragment version is
                // empty, so whether a repeat selection reloads depends on the tab's own override.
                mListFragments.get(position).startLoadData();
            }
        });
    }

    /**
     * Marks the fragment as a tab and records whether it is the first one, then appends it to
     * mListFragments, so the order of calls sets the pager order.
     */
    private Bundle addTab(YPYFragment fragment, boolean isFirstInTab) {
        Bundle args = new Bundle();
        args.putBoolean("is_tab", true);
        args.putBoolean("is_first_tab", isFirstInTab);
        fragment.setArguments(args);
        mListFragments.add(fragment);
        return args;
    }

    /**
     * Opens the channel's URL through an ACTION_VIEW intent.
     */
    public void goToChannel(ArrayList<ChannelModel> listChannels, ChannelModel channel) {
        ShareActionUtils.goToUrl(this, channel.getUrl());
    }

    /**
     * Adds the detail on top of the whole content area instead of replacing the pager, and puts it
     * on the back stack; onBackPressed treats a non-empty back stack as the detail showing. The
     * name argument becomes mNameScreen in YPYFragment.onExtractData.
     */
    public void goToPlaylistModel(PlaylistModel playlist) {
        Bundle args = new Bundle();
        args.putLong("playlist_id", playlist.getId());
        args.putString("name_screen", playlist.getName());
        Fragment fragment = new FragmentDetailPlaylist();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment)
                .addToBackStack(null).commit();
        setActionBarTitle(playlist.getName());
    }

    /**
     * Saves the change first, then tells each attached fragment. List fragments update the row
     * with that channel id, and the favorites tab also redraws. FragmentFavoriteVideo passes both
     * checks, so it gets both calls.
     */
    public void updateFavorite(ChannelModel channel, boolean isFavorite) {
        mTotalMng.updateFavorite(channel, isFavorite);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ToyListFragment) {
                ((ToyListFragment<?>) fragment).notifyFavorite(channel.getId(), isFavorite);
            }
            if (fragment instanceof FragmentFavoriteVideo) {
                ((FragmentFavoriteVideo) fragment).notifyData();
            }
        }
    }

    /**
     * Clears the manager's cached lists and its singleton, so the next getInstance reads the saved
     * lists from their files again.
     */
    public void onDestroyData() {
        mTotalMng.onDestroy();
    }

    /**
     * The visible fragment gets first say through isCheckBack. The tests show back being held
     * while the first tab loads. With a detail open, back pops it and restores the app-name title;
     * otherwise the default handling finishes the activity.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        boolean isDetail = fragmentManager.getBackStackEntryCount() > 0;
        // With a back stack, the fragment in android.R.id.content is the added detail; the cast
        // requires it to be a YPYFragment.
        YPYFragment shown = isDetail ? (YPYFragment) fragmentManager.findFragmentById(android.R.id.content)
                : mListFragments.get(mViewPager.getCurrentItem());
        if (shown.isCheckBack()) {
            return;
        }
        if (isDetail) {
            fragmentManager.popBackStack();
            setActionBarTitle(getString(R.string.app_name));
        } else {
            super.onBackPressed();
        }
    }
}
