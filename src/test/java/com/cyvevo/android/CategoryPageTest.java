/*
 * Opens the category page for id 1 in the main activity against a local catalog of 45 videos,
 * checks the first page of its grid, scrolls once to load the next page, and then rebuilds the
 * fragment's view to see the grid start again from the first page.
 */
package com.cyvevo.android;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.activity.MainActivity;
import com.cyvevo.android.fragment.CyveVoCategoryDetailPageFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CategoryPageTest {

    @Rule
    public WebServiceRule web = new WebServiceRule(WebServiceRule.catalogWithVideos(45));

    @Test
    public void categoryPageShowsItsFirstPageThenTheNextOnScroll() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CyveVoCategoryDetailPageFragment page = CyveVoCategoryDetailPageFragment.newInstance(1, "CATEGORY");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
        RecyclerView grid = activity.findViewById(R.id.rec_all_category);
        WebServiceRule.idleUntil(() -> grid.getAdapter() != null);
        assertEquals(30, grid.getAdapter().getItemCount());
        assertEquals("Haber", ((TextView) activity.findViewById(R.id.tv_stadart_title_category)).getText().toString());
        // The first row is Video 44, so the grid lists the catalog from the highest-numbered video
        // down.
        assertEquals("Video 44", AppStartTest.text(AppStartTest.row(grid, 0), R.id.tv_title_standart_category));

        // Taken before the scroll, so the observer starts from the 30 rows already shown and
        // counts only what the load adds on top.
        int[] notified = RulesTest.notifiedCount(grid.getAdapter());
        AppStartTest.drag(grid);
        AppStartTest.lift(grid);
        WebServiceRule.idleUntil(() -> grid.getAdapter().getItemCount() >= 46);
        // The extra half second gives a second load from the same gesture time to arrive; one
        // would push both counts past 46.
        AppStartTest.waitFor(500);
        // one request for the gesture, and the list told of each added item
        assertEquals(46, grid.getAdapter().getItemCount());
        assertEquals(46, notified[0]);
        assertEquals("Gece 1", AppStartTest.text(AppStartTest.row(grid, 45), R.id.tv_title_standart_category));

        // After the view is rebuilt the grid holds only the 30 rows of the first page, not the 46
        // loaded before.
        AppStartTest.recreateView(activity, page);
        RecyclerView again = activity.findViewById(R.id.rec_all_category);
        WebServiceRule.idleUntil(() -> again.getAdapter() != null);
        assertEquals(30, again.getAdapter().getItemCount());
    }
}
