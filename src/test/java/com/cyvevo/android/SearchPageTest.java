/*
 * Robolectric tests of the search screen against a catalog of 45 matching videos: each test opens
 * MainActivity, swaps in the search fragment for a keyword, drives the main looper until the
 * answer arrives, then checks the result list or the no-result text.
 */
package com.cyvevo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.activity.MainActivity;
import com.cyvevo.android.fragment.CyveVoSearchFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SearchPageTest {

    @Rule
    public WebServiceRule web = new WebServiceRule(WebServiceRule.catalogWithVideos(45));

    /**
     * Runs the activity to its resumed state, then commitNow places the search fragment
     * synchronously, so its views can be looked up as soon as this returns.
     */
    MainActivity search(String keyword) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.container, CyveVoSearchFragment.newInstance(keyword)).commitNow();
        return activity;
    }

    @Test
    public void searchShowsTheMatchesAndTheNextPageOnScroll() {
        // Titles "Video 0" to "Video 44" all contain the keyword when case is ignored, while "Gece
        // 1" does not; the first answer carries one page, so 30 rows are expected.
        MainActivity activity = search("VIDEO");
        RecyclerView results = activity.findViewById(R.id.rec_all_search);
        WebServiceRule.idleUntil(() -> results.getAdapter() != null);
        assertEquals(30, results.getAdapter().getItemCount());
        assertEquals("VIDEO", ((TextView) activity.findViewById(R.id.tv_stadart_title_search)).getText().toString());
        RecyclerView.Adapter<?> first = results.getAdapter();
        int[] notified = RulesTest.notifiedCount(first);
        AppStartTest.drag(results);
        AppStartTest.lift(results);
        WebServiceRule.idleUntil(() -> results.getAdapter().getItemCount() >= 45);
        AppStartTest.waitFor(500);
        // one request for the gesture; the same list, told of each added item, stays where it is
        assertSame(first, results.getAdapter());
        assertEquals(45, first.getItemCount());
        assertEquals(45, notified[0]);
        // Videos come newest first: Video 44 is dated 2026-02-17 and Video 0 2026-01-01, so the
        // last row, index 44, is Video 0.
        assertEquals("Video 0", AppStartTest.text(AppStartTest.row(results, 44), R.id.tv_title_standart_category));
    }

    @Test
    public void searchWithoutMatchesShowsSearchNull() {
        // No title in the catalog contains "yok", so the list in the answer is empty and the
        // fragment should show its no-result text.
        MainActivity activity = search("yok");
        View noContent = activity.findViewById(R.id.rl_text_search);
        WebServiceRule.idleUntil(() -> noContent.getVisibility() == View.VISIBLE);
        assertEquals(activity.getString(R.string.search_null),
                ((TextView) activity.findViewById(R.id.tv_text_search)).getText().toString());
    }
}
