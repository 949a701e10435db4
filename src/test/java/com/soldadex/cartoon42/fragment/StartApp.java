package com.soldadex.cartoon42.fragment;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soldadex.cartoon42.R;
import com.soldadex.cartoon42.ToyMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test: the README's start command. Starts the app under Robolectric as the launcher does,
 * with the database file in stubs/, and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ToyMainActivity activity = ToyMainActivityTest.start(true);
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.view_pager)).getAdapter();
        System.out.println("Title: " + activity.getActionBar().getTitle());
        for (int i = 0; i < adapter.getCount(); i++) {
            System.out.println("Tab " + (i + 1) + ": " + adapter.getPageTitle(i));
        }
        System.out.println("Rows of " + adapter.getPageTitle(0) + ": " + ToyMainActivityTest.rows((ToyListFragment<?>) adapter.getItem(0)));
    }
}
