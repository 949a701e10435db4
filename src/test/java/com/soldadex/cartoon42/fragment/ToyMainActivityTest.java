/*
 * Robolectric tests that start the launcher activity from the package manager's launch intent and
 * drive it like a user. They select tabs, click rows or favorite boxes and press back, then check
 * rows, titles, started intents and toasts. Loading uses both the main looper and the shared
 * single-thread executor, so settle drains both, and holdBackground blocks the executor to catch
 * the state while the first tab is still loading. The firebase.database.file property swaps the
 * database contents and FirebaseAuth.setRefused controls sign-in; tearDown resets both and
 * releases the data manager.
 */
package com.soldadex.cartoon42.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.soldadex.cartoon42.R;
import com.soldadex.cartoon42.ToyMainActivity;
import com.soldadex.cartoon42.setting.ToySettingManager;
import com.soldadex.cartoon42.ypylibs.executor.YPYExecutorSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The app's jobs, run from its launcher activity against the sample database in stubs/.
 */
@RunWith(RobolectricTestRunner.class)
public class ToyMainActivityTest {
    /**
     * Assigned in each test; tearDown uses it to release the data manager.
     */
    private ToyMainActivity activity;

    @After
    public void tearDown() {
        // Drops the data manager singleton, so the next test builds a new one instead of reusing
        // cached lists.
        activity.onDestroyData();
        FirebaseAuth.setRefused(false);
        System.clearProperty("firebase.database.file");
    }

    /** Starts the launcher's activity and lets the first tab load. */
    static ToyMainActivity start(boolean isSettle) throws Exception {
        // Starting from the launch intent means the test runs whichever activity is declared as
        // launcher; asSubclass throws if it is not a ToyMainActivity.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soldadex.cartoon42");
        ToyMainActivity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(ToyMainActivity.class), intent).setup().get();
        // Pass false to inspect the activity while loading is still pending.
        if (isSettle) {
            settle();
        }
        return activity;
    }

    /** Keeps the background executor busy, and so a list loading, until the hold completes. */
    static CompletableFuture<Void> holdBackground() {
        CompletableFuture<Void> hold = new CompletableFuture<>();
        // The task blocks the only worker thread on join, so any load queued after it waits until
        // the future completes.
        YPYExecutorSupplier.getInstance().forBackgroundTasks().execute(hold::join);
        return hold;
    }

    /** Runs the main looper and the background executor until both are done. */
    static void settle() throws Exception {
        // Each round idles the looper, then waits on an empty task, which on a single-thread
        // executor finishes only after everything queued before it. Repeating drains work handed
        // back and forth between the two threads, and the final idle delivers results posted by
        // the last round.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            YPYExecutorSupplier.getInstance().forBackgroundTasks().submit(() -> { }).get();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewPager pager() {
        return activity.findViewById(R.id.view_pager);
    }

    private <F> F tab(int position) {
        // getItem returns the existing fragment from mListFragments, so this is the live tab, cast
        // to whatever type the caller asks for.
        return (F) ((FragmentPagerAdapter) pager().getAdapter()).getItem(position);
    }

    private void select(int position) throws Exception {
        // Changing the page fires onPageSelected, which starts that tab's load; settle lets the
        // load finish.
        pager().setCurrentItem(position);
        settle();
    }

    /** The names that a list shows, in order. */
    static List<String> rows(ToyListFragment<?> fragment) {
        ArrayList<String> names = new ArrayList<>();
        // Only views laid out on screen count, not the whole adapter list.
        for (int i = 0; i < fragment.mRecyclerView.getChildCount(); i++) {
            View row = fragment.mRecyclerView.getChildAt(i);
            // Playlist rows are bare TextViews from simple_list_item_1; channel rows hold the name
            // in tv_name.
            names.add(((TextView) (row instanceof TextView ? row : row.findViewById(R.id.tv_name))).getText().toString());
        }
        return names;
    }

    private static View row(ToyListFragment<?> fragment, String name) {
        // An absent name gives index -1 and getChildAt returns null, so the caller's next call on
        // the row fails.
        return fragment.mRecyclerView.getChildAt(rows(fragment).indexOf(name));
    }

    private void click(ToyListFragment<?> fragment, String name, boolean isFavorite) throws Exception {
        (isFavorite ? row(fragment, name).findViewById(R.id.cb_favorite) : row(fragment, name)).performClick();
        settle();
    }

    private boolean isFavorite(ToyListFragment<?> fragment, String name) {
        return ((CheckBox) row(fragment, name).findViewById(R.id.cb_favorite)).isChecked();
    }

    @Test
    public void startShowsFourTabsAndLoadsOnlyTheFirst() throws Exception {
        // Blocked before start, so the first tab's load stays pending while back is pressed.
        CompletableFuture<Void> loading = holdBackground();
        activity = start(false);
        activity.onBackPressed();
        assertFalse("back is held while the first tab loads", activity.isFinishing());
        loading.complete(null);
        settle();
        assertEquals(4, pager().getAdapter().getCount());
        assertEquals("Favorites", pager().getAdapter().getPageTitle(2));
        // Only the first tab has loaded; tabs 1 and 2 were never selected, so their isLoadedData
        // is still false.
        assertEquals(4, rows(tab(0)).size());
        assertFalse(((ToyListFragment<?>) tab(1)).isLoadedData());
        assertFalse(((ToyListFragment<?>) tab(2)).isLoadedData());
        select(1);
        assertEquals(Arrays.asList("Morning cartoons", "Bedtime cartoons"), rows(tab(1)));
        // No detail is open and nothing holds back, so the default handling finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void topVideosListEveryChannel() throws Exception {
        activity = start(true);
        // Compared as sets because the order of top videos is not asserted.
        assertEquals(new HashSet<>(Arrays.asList("Bunny Hop", "Space Cats", "Robot Garden", "Ocean Friends")),
                new HashSet<>(rows(tab(0))));
    }

    @Test
    public void playlistOpensItsChannelsAndBackReturns() throws Exception {
        activity = start(true);
        select(1);
        // A playlist tap opens the detail over the pager and sets the title to the playlist's
        // name.
        click(tab(1), "Morning cartoons", false);
        assertEquals("Morning cartoons", activity.getActionBar().getTitle());
        FragmentDetailPlaylist detail = (FragmentDetailPlaylist) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content);
        assertEquals(Arrays.asList("Bunny Hop", "Robot Garden"), rows(detail));
        // Back pops the detail, empties the back stack and restores the app name as title, without
        // finishing the activity.
        activity.onBackPressed();
        settle();
        assertEquals(0, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("cartoon42", activity.getActionBar().getTitle());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void tapOnChannelOpensItsLink() throws Exception {
        activity = start(true);
        // A row tap in a channel list goes to goToChannel, which starts ACTION_VIEW with the
        // channel's url.
        click(tab(0), "Space Cats", false);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://video.example/watch?v=2", intent.getDataString());
    }

    @Test
    public void pullToRefreshReloadsUnlessTheFirstLoadShows() throws Exception {
        // Copies the sample database to a temporary file so the test can edit it while running;
        // the system property points the app at the copy.
        Path database = Files.createTempFile("database", ".json");
        Files.writeString(database, Files.readString(Path.of("stubs/database.json")));
        System.setProperty("firebase.database.file", database.toString());
        CompletableFuture<Void> loading = holdBackground();
        activity = start(false);
        FragmentTopVideo topVideo = tab(0);
        // A refresh during the pending first load is cancelled and the spinner is turned off.
        topVideo.mRefreshLayout.setRefreshing(true);
        topVideo.onRefreshData();
        assertFalse("a swipe during the first load is cancelled", topVideo.mRefreshLayout.isRefreshing());
        loading.complete(null);
        settle();
        // Prepends a New Toons channel to the channels array; it must appear after the next
        // refresh, which shows that refresh reads the database again.
        Files.writeString(database, Files.readString(database).replace("\"channels\": [",
                "\"channels\": [{\"id\": 9, \"name\": \"New Toons\", \"pll\": 2},"));
        topVideo.onRefreshData();
        settle();
        assertTrue(rows(topVideo).contains("New Toons"));
    }

    @Test
    public void loadErrorShowsNoDataNoInternetOrToast() throws Exception {
        activity = start(true);
        // Points the database at a file that does not exist, so the playlist tab's first load
        // fails while the network is up and the list shows No data.
        System.setProperty("firebase.database.file", "missing.json");
        select(1);
        FragmentPlaylist playlist = tab(1);
        assertEquals(View.VISIBLE, playlist.mTvNoResult.getVisibility());
        assertEquals("No data", playlist.mTvNoResult.getText().toString());
        // With no active network, ApplicationUtils.isOnline is false and the empty-list message
        // becomes No internet connection.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        playlist.onRefreshData();
        settle();
        assertEquals("No internet connection", playlist.mTvNoResult.getText().toString());
        // The top-videos tab already shows rows, so the same failure is reported by a toast and
        // its empty label stays hidden.
        FragmentTopVideo topVideo = tab(0);
        topVideo.mRefreshLayout.setRefreshing(true);
        topVideo.onRefreshData();
        settle();
        assertFalse(topVideo.mRefreshLayout.isRefreshing());
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, topVideo.mTvNoResult.getVisibility());
    }

    @Test
    public void refusedSignInClosesTheActivity() throws Exception {
        // With sign-in refused, the activity finishes and the first tab stays empty.
        FirebaseAuth.setRefused(true);
        activity = start(true);
        assertTrue(activity.isFinishing());
        assertEquals(0, rows(tab(0)).size());
    }

    @Test
    public void toggleFavoriteUpdatesEveryList() throws Exception {
        activity = start(true);
        // Taken before any toggle; the favorites tab is attached because of the offscreen page
        // limit, so updateFavorite refreshes it even though it was never selected.
        FragmentFavoriteVideo favorite = tab(2);
        click(tab(0), "Space Cats", true);
        click(tab(0), "Bunny Hop", true);
        assertTrue(isFavorite(tab(0), "Space Cats"));
        // Listed in the order they were added, since updateFavorite appends new favorites to the
        // end.
        assertEquals(Arrays.asList("Space Cats", "Bunny Hop"), rows(favorite));
        // Unchecking in the favorites tab also clears the box in the top list, because
        // updateFavorite notifies every list fragment by channel id.
        click(favorite, "Space Cats", true);
        assertEquals(Arrays.asList("Bunny Hop"), rows(favorite));
        assertFalse(isFavorite(tab(0), "Space Cats"));
        click(favorite, "Bunny Hop", true);
        // Removing the last favorite leaves the favorites tab empty with No data.
        assertEquals("No data", favorite.mTvNoResult.getText().toString());
        assertEquals(View.VISIBLE, favorite.mTvNoResult.getVisibility());
    }

    @Test
    public void favoritesAreKeptAfterRestart() throws Exception {
        activity = start(true);
        select(2);
        assertEquals("No data", ((FragmentFavoriteVideo) tab(2)).mTvNoResult.getText().toString());
        click(tab(0), "Robot Garden", true);
        // The in-memory lists are discarded, so the second start must read favorites from the
        // saved file.
        activity.onDestroyData();
        activity.finish();
        activity = start(true);
        assertTrue(isFavorite(tab(0), "Robot Garden"));
        select(2);
        assertEquals(Arrays.asList("Robot Garden"), rows(tab(2)));
        select(1);
        // A playlist detail built after the restart also shows the saved favorite as checked.
        click(tab(1), "Morning cartoons", false);
        assertTrue(isFavorite((FragmentDetailPlaylist) activity.getSupportFragmentManager()
                .findFragmentById(android.R.id.content), "Robot Garden"));
    }

    @Test
    public void infoShowsVersionAndContactAndRates() throws Exception {
        activity = start(true);
        select(3);
        FragmentInformationToy info = tab(3);
        assertEquals("Version 1.0", info.mTvSubInfo.getText().toString());
        assertEquals("contact@app.example", info.mTvEmailUs.getText().toString());
        // The contact button starts an ACTION_SENDTO intent with a mailto address.
        info.getView().findViewById(R.id.btn_contact_us).performClick();
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:contact@app.example", email.getDataString());
        settle();
        // The rate button opens the store page for this package and stores KEY_RATE_APP as true in
        // ToySettingManager's preferences.
        info.getView().findViewById(R.id.btn_rate_me).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=com.soldadex.cartoon42", store.getDataString());
        assertTrue(activity.getSharedPreferences(ToySettingManager.PREFERENCES_NAME, 0)
                .getBoolean(ToySettingManager.KEY_RATE_APP, false));
    }
}
