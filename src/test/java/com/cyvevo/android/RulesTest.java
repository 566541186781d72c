/*
 * Checks the pieces the screens rely on, without a network. These are the pagination listener's
 * conditions, the spacing of two item decorations and which layout each constructor of the
 * standard news adapter picks. It also checks how the program and video detail adapters turn pages
 * of sections into view types, append later pages and notify the list. The section and page
 * helpers write the JSON with single quotes, and Gson parses it into the app's models.
 * notifiedCount lets a test compare the count that the notifications imply with the adapter's own
 * count. Each test gets a fresh activity whose content is a RecyclerView with a vertical
 * LinearLayoutManager, so its rows can be laid out and read.
 */
package com.cyvevo.android;

import static com.cyvevo.android.AppStartTest.row;
import static com.cyvevo.android.AppStartTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.adapter.DetailAdapter.ProgramDetailAdapter;
import com.cyvevo.android.adapter.DetailAdapter.VideoDetailAdapter;
import com.cyvevo.android.adapter.MainPageAdapter.StandartNewsAdapter;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.model.CategoryDetailModel;
import com.cyvevo.android.model.HomePageModel;
import com.cyvevo.android.model.ProgramDetail;
import com.cyvevo.android.model.SearchModel;
import com.cyvevo.android.model.VideoDetailModel;
import com.cyvevo.android.util.PaginationScrollListener;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

/** The rules the screens rest on: paging, spacing, and the rows of the list adapters. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    AppCompatActivity activity;
    RecyclerView list;

    @Before
    public void setUp() {
        // A plain AppCompatActivity is enough here: the adapters need only a context and a list to
        // lay out their rows in.
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
    }

    /** A JSON answer of the web service as the app parses it. */
    static <T> T parse(String json, Class<T> model) {
        // Swaps the quotes so the helpers can write JSON with single quotes; a title or prefix
        // containing an apostrophe would therefore break the JSON.
        return new Gson().fromJson(json.replace('\'', '"'), model);
    }

    /** A section of the given type holding videos titled prefix0, prefix1, ... */
    static String section(String type, String title, String prefix, int items) {
        // For example, section('X', 'T', 'v', 2) builds
        // {'sectionType':'X','title':'T','itemList':[{'itemId':0,'title':'v0'},{'itemId':1,'title':'v1'}]},
        // and an items value of 0 leaves itemList empty.
        StringBuilder s = new StringBuilder("{'sectionType':'" + type + "','title':'" + title + "','itemList':[");
        for (int i = 0; i < items; i++) {
            s.append(i == 0 ? "" : ",").append("{'itemId':").append(i).append(",'title':'").append(prefix).append(i).append("'}");
        }
        return s.append("]}").toString();
    }

    /**
     * Wraps the sections as the data array of one answer, the shape every model parsed here reads.
     */
    static String page(String... sections) {
        return "{'data':[" + String.join(",", sections) + "]}";
    }

    /**
     * Collects the view type of each position, so a test can compare a whole adapter's layout in
     * one array.
     */
    int[] viewTypes(RecyclerView.Adapter<?> adapter) {
        int[] types = new int[adapter.getItemCount()];
        for (int i = 0; i < types.length; i++) {
            types[i] = adapter.getItemViewType(i);
        }
        return types;
    }

    /** Follows the adapter's notifications, as the list does; the count they come to must be the adapter's. */
    static int[] notifiedCount(RecyclerView.Adapter<?> adapter) {
        // Starts from the count at registration. onChanged resyncs it to the adapter, range
        // inserts and removes adjust it, and moves or changes leave it alone. The array is
        // returned so the caller sees later updates.
        int[] count = {adapter.getItemCount()};
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            public void onChanged() { count[0] = adapter.getItemCount(); }
            public void onItemRangeInserted(int start, int items) { count[0] += items; }
            public void onItemRangeRemoved(int start, int items) { count[0] -= items; }
        });
        return count;
    }

    @Test
    public void paginationAsksForMoreOnlyAtTheEndWhenNotLoadingAndNotOnTheLastPage() {
        int[] asked = {0};
        boolean[] loading = {false}, lastPage = {false};
        list.setAdapter(new StandartNewsAdapter(activity, parse(page(section("", "", "v", 40)), SearchModel.class).getData().get(0).itemList));
        PaginationScrollListener listener = new PaginationScrollListener((LinearLayoutManager) list.getLayoutManager()) {
            protected void loadMoreItems() { asked[0]++; }
            public int getTotalPageCount() { return 10; }
            public boolean isLastPage() { return lastPage[0]; }
            public boolean isLoading() { return loading[0]; }
        };
        // Laying out row 0 leaves the list at its top, where a scroll is not at the end and asks
        // for nothing.
        row(list, 0);
        listener.onScrolled(list, 0, 10);
        assertEquals(0, asked[0]);
        // Once row 39, the last of 40, is in view, the next scroll asks once.
        row(list, 39);
        listener.onScrolled(list, 0, 10);
        assertEquals(1, asked[0]);
        // Neither a load in progress nor the last page may ask again, so the count stays at 1
        // through both.
        loading[0] = true;
        listener.onScrolled(list, 0, 10);
        loading[0] = false;
        lastPage[0] = true;
        listener.onScrolled(list, 0, 10);
        assertEquals(1, asked[0]);
    }

    Rect offsets(RecyclerView.ItemDecoration decoration, int position) {
        Rect rect = new Rect();
        // A null state is passed, so these decorations must work out their offsets from the
        // position alone.
        decoration.getItemOffsets(rect, row(list, position), list, null);
        return rect;
    }

    @Test
    public void itemDecorationsSpaceTheColumns() {
        list.setAdapter(new StandartNewsAdapter(activity, parse(page(section("", "", "v", 4)), SearchModel.class).getData().get(0).itemList));
        BaseFragment.SpacesItemDecoration grid = new BaseFragment.SpacesItemDecoration(8);
        // With a space of 8, an even position gets 16 on its left and an odd one 16 on its right,
        // with 8 above and below each.
        assertEquals(new Rect(16, 8, 0, 8), offsets(grid, 2));
        assertEquals(new Rect(0, 8, 16, 8), offsets(grid, 3));
        BaseFragment.SpacesItemDecorationGridHorizontal horizontal = new BaseFragment.SpacesItemDecorationGridHorizontal(10);
        // With a space of 10, the first item gets the full 10 on its left, and every later one
        // gets 5 on each side, so two neighbours leave 10 between them.
        assertEquals(new Rect(10, 10, 5, 10), offsets(horizontal, 0));
        assertEquals(new Rect(5, 10, 5, 10), offsets(horizontal, 1));
        assertEquals(new Rect(5, 10, 5, 10), offsets(horizontal, 2));
    }

    @Test
    public void standartNewsAdapterShowsEachListInItsLayout() {
        // One JSON page is parsed into four models, each given to a different constructor; the
        // argument order alone decides between standard and category rows.
        String json = page(section("", "", "v", 3));
        List<HomePageModel.ItemHomePage> home = parse(json, HomePageModel.class).getData().get(0).itemList;
        List<CategoryDetailModel.ItemList> category = parse(json, CategoryDetailModel.class).getData().get(0).itemList;
        List<SearchModel.SearchItem.ItemList> search = parse(json, SearchModel.class).getData().get(0).itemList;
        List<ProgramDetail.ProgramDetailItem.ItemList> recommended = parse(json, ProgramDetail.class).getData().get(0).itemList;
        int standart = StandartNewsAdapter.TYPE_STANDART, grid = StandartNewsAdapter.TYPE_CATEGORY;
        assertArrayEquals(new int[]{standart, standart, standart}, viewTypes(new StandartNewsAdapter("", home, activity)));
        assertArrayEquals(new int[]{grid, grid, grid}, viewTypes(new StandartNewsAdapter(category, activity, "")));
        assertArrayEquals(new int[]{grid, grid, grid}, viewTypes(new StandartNewsAdapter(activity, search)));
        assertArrayEquals(new int[]{standart, standart, standart}, viewTypes(new StandartNewsAdapter(recommended, activity)));
        assertEquals(0, new StandartNewsAdapter(activity, Collections.emptyList()).getItemCount());
    }

    @Test
    public void programAdapterPlacesTheVerticalListAfterItsSectionsPageByPage() {
        ProgramDetailAdapter adapter = new ProgramDetailAdapter(activity);
        list.setAdapter(adapter);
        adapter.addAll(parse(page(section("PROGRAMINFO", "", "p", 1), section("SON BÖLÜM", "Son", "s", 1),
                section("HORIZONTALLİST", "Öneri", "h", 2), section("VERTICALLIST", "Bölümler", "a", 3)), ProgramDetail.class).getData(), 0);
        // PROGRAMINFO maps to 1, SON BÖLÜM to 2, HORIZONTALLİST to 4 and VERTICALLIST to 0,
        // followed by its title row 6 and one row 3 per video.
        assertArrayEquals(new int[]{1, 2, 4, 0, 6, 3, 3, 3}, viewTypes(adapter));
        assertEquals("Bölümler", text(row(list, 4), R.id.tv_stadart_title_video));
        assertEquals("a0", text(row(list, 5), R.id.tv_title_video_detail));
        // Page 1 adds a second row 0 beside the first, keeps page 0's single title and appends its
        // videos after a2, so the title moves to row 5 and b1 ends at row 10.
        adapter.addAll(parse(page(section("VERTICALLIST", "", "b", 2)), ProgramDetail.class).getData(), 1);
        assertArrayEquals(new int[]{1, 2, 4, 0, 0, 6, 3, 3, 3, 3, 3}, viewTypes(adapter));
        assertEquals("Bölümler", text(row(list, 5), R.id.tv_stadart_title_video));
        assertEquals("a2", text(row(list, 8), R.id.tv_title_video_detail));
        assertEquals("b1", text(row(list, 10), R.id.tv_title_video_detail));
        ProgramDetailAdapter emptyHorizontal = new ProgramDetailAdapter(activity);
        emptyHorizontal.addAll(parse(page(section("HORIZONTALLİST", "", "h", 0)), ProgramDetail.class).getData(), 0);
        // A horizontal section with no items falls back to type 0 instead of 4.
        assertEquals(0, emptyHorizontal.getItemViewType(0));
    }

    @Test
    public void videoAdapterPlacesTheOtherVideosAfterItsSectionsPageByPage() {
        VideoDetailAdapter adapter = new VideoDetailAdapter(activity);
        list.setAdapter(adapter);
        adapter.addAll(parse(page(section("SON BÖLÜM", "", "s", 1), section("VERTICALLIST", "Diğer", "a", 3)), VideoDetailModel.class).getData(), 0, "");
        // SON BÖLÜM maps to 1 and VERTICALLIST to 0, followed by its title row 3 and one row 2 per
        // video.
        assertArrayEquals(new int[]{1, 0, 3, 2, 2, 2}, viewTypes(adapter));
        assertEquals("Diğer", text(row(list, 2), R.id.tv_stadart_title_video));
        // As in the program adapter, a later page adds a row 0 at index 2 and appends its videos
        // after a2.
        adapter.addAll(parse(page(section("VERTICALLIST", "", "b", 2)), VideoDetailModel.class).getData(), 1, "");
        assertArrayEquals(new int[]{1, 0, 0, 3, 2, 2, 2, 2, 2}, viewTypes(adapter));
        assertEquals("Diğer", text(row(list, 3), R.id.tv_stadart_title_video));
        assertEquals("a0", text(row(list, 4), R.id.tv_title_video_detail));
        assertEquals("b1", text(row(list, 8), R.id.tv_title_video_detail));
    }

    @Test
    public void programAdapterKeepsEachVerticalSectionsVideosOnceInAnyOrderAndNotifiesEveryRow() {
        ProgramDetailAdapter few = new ProgramDetailAdapter(activity);
        list.setAdapter(few);
        int[] notified = notifiedCount(few);
        // With only an info section and a vertical section, the rows are info, section, title and
        // the two videos, so a0 sits at row 3.
        few.addAll(parse(page(section("PROGRAMINFO", "", "p", 1), section("VERTICALLIST", "", "a", 2)), ProgramDetail.class).getData(), 0);
        assertEquals(few.getItemCount(), notified[0]);
        assertEquals("a0", text(row(list, 3), R.id.tv_title_video_detail));

        ProgramDetailAdapter adapter = new ProgramDetailAdapter(activity);
        list.setAdapter(adapter);
        notified = notifiedCount(adapter);
        List<ProgramDetail.ProgramDetailItem> first = parse(page(section("PROGRAMINFO", "", "p", 1), section("SON BÖLÜM", "", "s", 1),
                section("HORIZONTALLİST", "", "h", 1), section("VERTICALLIST", "", "a", 2)), ProgramDetail.class).getData();
        adapter.addAll(first, 0);
        adapter.addAll(parse(page(section("HORIZONTALLİST", "", "h", 1), section("VERTICALLIST", "", "b", 2)), ProgramDetail.class).getData(), 1);
        // Page 0 gives 7 rows and page 1 adds 4 more, 11 in all, and the notifications must add up
        // to the same number.
        assertEquals(11, notified[0]);
        assertEquals("b0", text(row(list, 9), R.id.tv_title_video_detail));
        // Removing page 0's vertical section takes away 3 rows, which leaves 8 and moves b0 from
        // row 9 to row 6.
        adapter.remove(first.get(3));
        assertEquals(8, notified[0]);
        assertEquals("b0", text(row(list, 6), R.id.tv_title_video_detail));
        // Clearing must send notifications that bring the count down to 0.
        adapter.clear();
        assertEquals(0, notified[0]);
    }

    @Test
    public void videoAdapterListsOnlyTheVerticalSectionsVideosAndForgetsThemOnClear() {
        VideoDetailAdapter adapter = new VideoDetailAdapter(activity);
        list.setAdapter(adapter);
        int[] notified = notifiedCount(adapter);
        adapter.addAll(parse(page(section("SON BÖLÜM", "", "s", 1), section("HORIZONTALLİST", "", "x", 1),
                section("VERTICALLIST", "", "a", 2)), VideoDetailModel.class).getData(), 0, "");
        assertEquals(adapter.getItemCount(), notified[0]);
        // The horizontal section takes a row of its own here, so a0 falls at row 4 rather than row
        // 3.
        assertEquals("a0", text(row(list, 4), R.id.tv_title_video_detail));
        adapter.clear();
        // After clear, a fresh page 0 starts over: b0 lands at row 3 with no row of the earlier
        // page left before it.
        adapter.addAll(parse(page(section("SON BÖLÜM", "", "s", 1), section("VERTICALLIST", "", "b", 2)), VideoDetailModel.class).getData(), 0, "");
        assertEquals(adapter.getItemCount(), notified[0]);
        assertEquals("b0", text(row(list, 3), R.id.tv_title_video_detail));
    }
}
