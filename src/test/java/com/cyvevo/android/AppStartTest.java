/*
 * Starts MainActivity under Robolectric with the web service rule and waits until both the drawer
 * menu and the home list have adapters. The tests then drive the screen the way a user would: the
 * home button and menu rows, the drawer's close button, the search box's search action and a home
 * row's view button. Each test checks the page in the container and the texts of the rows. Helpers
 * lay out lists at a fixed size so their rows exist, and let the main looper run so fragment
 * commits and the drawer's slide finish.
 */
package com.cyvevo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.activity.CyveVoDetailVideoActivity;
import com.cyvevo.android.activity.MainActivity;
import com.cyvevo.android.fragment.CyveVoCategoryDetailPageFragment;
import com.cyvevo.android.fragment.CyveVoHomePageFragment;
import com.cyvevo.android.fragment.CyveVoLiveFragment;
import com.cyvevo.android.fragment.CyveVoProgramDetailFragment;
import com.cyvevo.android.fragment.CyveVoSearchFragment;
import com.cyvevo.android.util.TWEditText;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Rule
    public WebServiceRule web = new WebServiceRule();

    MainActivity activity;
    DrawerLayout drawer;
    RecyclerView menu;

    @Before
    public void start() {
        // setup carries the activity through create, start and resume, so onCreate's menu request
        // is already out.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        drawer = activity.findViewById(R.id.drawer_layout);
        menu = activity.findViewById(R.id.rec_nav_list);
        RecyclerView home = activity.findViewById(R.id.rec_home_page);
        // Both adapters are set only in response handlers, so this waits for both answers.
        WebServiceRule.idleUntil(() -> menu.getAdapter() != null && home.getAdapter() != null);
    }

    /** The row at the position, scrolled into an 480x800 list. */
    static View row(RecyclerView list, int position) {
        // Scrolling and then measuring and laying out at 480x800 makes the row's holder exist;
        // without the layout, findViewHolderForAdapterPosition finds none.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger put on the list and moved up: the list starts dragging. */
    static void drag(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        // The move of 300 pixels up, from y 400 to y 100, is past the touch slop, so the list
        // takes it as a drag.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
    }

    /** The finger lifted after a drag: the scroll state changes again before any answer comes. */
    static void lift(RecyclerView list) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 100, 0));
    }

    /** Takes the fragment's view down and builds it again, as coming back from the back stack does. */
    static void recreateView(FragmentActivity activity, Fragment fragment) {
        // commitNow runs each step at once, so the view is destroyed and rebuilt before this
        // returns.
        activity.getSupportFragmentManager().beginTransaction().detach(fragment).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(fragment).commitNow();
    }

    /** Lets the main looper run for the given time, long enough for any further answer to come. */
    static void waitFor(long millis) {
        // Uses wall-clock time, so the wait lasts real time while the looper keeps running.
        long until = System.currentTimeMillis() + millis;
        WebServiceRule.idleUntil(() -> System.currentTimeMillis() > until);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    Fragment page() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Lets the drawer's slide run to its end, as frames drawn over a second would. */
    void settle() {
        // Runs the main-looper tasks due within a second. computeScroll is called by hand to move
        // the drawer's slide on, and the last idle runs whatever that posted.
        shadowOf(activity.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        drawer.computeScroll();
        shadowOf(activity.getMainLooper()).idle();
    }

    /** Opens the drawer with the action bar's home button and taps the menu row. */
    void tapMenu(int position) {
        // Takes the same path as the action bar's home button: MainActivity opens the drawer for
        // android.R.id.home.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The row's click closes the drawer and commits the page for the item's type.
        row(menu, position).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void startsWithTheMenuAndTheHomeItems() {
        // Seven menu items are expected, with the first, second and last titles checked.
        assertEquals(7, menu.getAdapter().getItemCount());
        assertEquals("Ana Sayfa", text(row(menu, 0), R.id.tv_menu_title));
        assertEquals("Haber", text(row(menu, 1), R.id.tv_menu_title));
        assertEquals("Canlı Yayın", text(row(menu, 6), R.id.tv_menu_title));
        RecyclerView home = activity.findViewById(R.id.rec_home_page);
        // Six home rows are expected in total: the flattened items of all home sections.
        assertEquals(6, home.getAdapter().getItemCount());
        assertEquals("Akşam Bülteni 16 Aralık", text(row(home, 0), R.id.tv_title_standart));
        assertEquals("Maç Sonu: Haftanın Golleri", text(row(home, 4), R.id.tv_title_standart));
    }

    @Test
    public void eachMenuTypeOpensItsPage() {
        // Positions 1, 3, 6 and 0 are expected to be of category, program, live and home type,
        // checked by the page class each one opens.
        tapMenu(1);
        assertTrue(page() instanceof CyveVoCategoryDetailPageFragment);
        // The category page's title arrives with its own answer, so the test waits for it before
        // moving on.
        WebServiceRule.idleUntil(() -> text(activity.findViewById(android.R.id.content), R.id.tv_stadart_title_category).equals("Haber"));
        tapMenu(3);
        assertTrue(page() instanceof CyveVoProgramDetailFragment);
        tapMenu(6);
        assertTrue(page() instanceof CyveVoLiveFragment);
        tapMenu(0);
        assertTrue(page() instanceof CyveVoHomePageFragment);
    }

    @Test
    public void closeButtonClosesTheDrawer() {
        drawer.openDrawer(GravityCompat.START);
        settle();
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        // The close button lives in the drawer's layout; the closed state is checked after the
        // slide settles.
        activity.findViewById(R.id.bt_close).performClick();
        settle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void searchBoxOpensTheResults() {
        TWEditText box = activity.findViewById(R.id.et_search);
        box.setText("maç");
        // onEditorAction fires MainActivity's listener with the search action, and the commit it
        // makes runs only when the looper next idles.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(page() instanceof CyveVoSearchFragment);
        RecyclerView results = activity.findViewById(R.id.rec_all_search);
        WebServiceRule.idleUntil(() -> results.getAdapter() != null);
        // Two search results are expected for this keyword, with the first row checked by its
        // title.
        assertEquals(2, results.getAdapter().getItemCount());
        assertEquals("Maç Sonu: Haftanın Golleri", text(row(results, 0), R.id.tv_title_standart_category));
    }

    @Test
    public void homeItemOpensItsVideo() {
        RecyclerView home = activity.findViewById(R.id.rec_home_page);
        // The row's view button is expected to reach satirClickResult, which starts the detail
        // activity for a result; the shadow records the intent instead of launching it.
        row(home, 0).findViewById(R.id.bt_view_click).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CyveVoDetailVideoActivity.class.getName(), started.getComponent().getClassName());
        // 111 is expected as the first home item's id, passed on as the id extra.
        assertEquals(111, started.getIntExtra("id", 0));
    }
}
