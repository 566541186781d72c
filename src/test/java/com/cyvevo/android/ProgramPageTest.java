/*
 * Opens program 10 in the main activity against a catalog of 45 videos and checks the program
 * list. It covers the info, last part, horizontal and vertical rows, the ids their buttons start,
 * paging to the end of the videos and no further, and a rebuilt view starting again from the first
 * page.
 */
package com.cyvevo.android;

import static com.cyvevo.android.AppStartTest.row;
import static com.cyvevo.android.AppStartTest.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.activity.MainActivity;
import com.cyvevo.android.fragment.CyveVoProgramDetailFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProgramPageTest {

    @Rule
    public WebServiceRule web = new WebServiceRule(WebServiceRule.catalogWithVideos(45));

    MainActivity activity;

    /**
     * Clicks the button and returns the id extra of the activity it started; the activity field
     * must be set first, and 0 means the intent carried no id.
     */
    int tappedId(View button) {
        button.performClick();
        return shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0);
    }

    @Test
    public void programPageShowsItsSectionsAndPagesUntilAnEmptyPage() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        CyveVoProgramDetailFragment page = CyveVoProgramDetailFragment.newInstance(10, "PROGRAM");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
        RecyclerView list = activity.findViewById(R.id.rec_programlist);
        WebServiceRule.idleUntil(() -> list.getAdapter().getItemCount() > 0);
        // program info, last part, horizontal list, vertical list section, its title, 30 videos
        assertEquals(35, list.getAdapter().getItemCount());
        assertEquals("Bülten", text(row(list, 0), R.id.tv_main_title));
        assertEquals("Video 44", text(row(list, 1), R.id.tv_lastshort_title_info));
        // Here a video's id is 1000 plus the number in its title, so the last part, Video 44,
        // opens 1044.
        assertEquals(1044, tappedId(row(list, 1).findViewById(R.id.bt_last_part)));
        RecyclerView horizontal = row(list, 2).findViewById(R.id.recycler_recomended);
        assertEquals("Gece 1", text(row(horizontal, 0), R.id.tv_title_standart));
        assertEquals(900, tappedId(row(horizontal, 0).findViewById(R.id.bt_view_click)));
        assertEquals("Bülten", text(row(list, 4), R.id.tv_stadart_title_video));
        // Row 5 holds Video 44, so the second video row is Video 43.
        assertEquals("Video 43", text(row(list, 6), R.id.tv_title_video_detail));
        assertEquals(1043, tappedId(row(list, 6).findViewById(R.id.bt_click_detail_videos)));

        // Scrolling far past the end brings the last row into view and asks for the next page.
        list.scrollBy(0, 100_000);
        // The second page adds one section row and the last 15 videos: 35 + 1 + 15 = 51, with
        // Video 0 last at row 50.
        WebServiceRule.idleUntil(() -> list.getAdapter().getItemCount() == 51);
        assertEquals("Video 0", text(row(list, 50), R.id.tv_title_video_detail));
        // page 2 comes back empty: nothing is added and paging ends
        list.scrollBy(0, -10);
        list.scrollBy(0, 100_000);
        // Gives any request this scroll might start time to be answered before the count is
        // checked.
        AppStartTest.waitFor(500);
        assertEquals(51, list.getAdapter().getItemCount());

        // a view built again starts from the first page and pages on
        AppStartTest.recreateView(activity, page);
        RecyclerView again = activity.findViewById(R.id.rec_programlist);
        WebServiceRule.idleUntil(() -> again.getAdapter().getItemCount() > 0);
        assertEquals(35, again.getAdapter().getItemCount());
        again.scrollBy(0, 100_000);
        WebServiceRule.idleUntil(() -> again.getAdapter().getItemCount() == 51);
    }
}
