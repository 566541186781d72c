/*
 * Checks the dialogs the app raises, under Robolectric and against the local web service rule.
 * These are the no-internet alert when no network is active, the error alert for a failed or
 * refused request, and the error and warning dialogs, which show nothing once the activity is
 * finishing. It also covers the fragment's progress dialog and the font chosen by the custom edit
 * text. The helpers start the main activity and put a category page into its container with
 * commitNow, so the page's view exists as soon as the call returns.
 */
package com.cyvevo.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.activity.MainActivity;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.fragment.CyveVoCategoryDetailPageFragment;
import com.cyvevo.android.util.DialogUtil;
import com.cyvevo.android.util.TWEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    @Rule
    public WebServiceRule web = new WebServiceRule();

    /**
     * Reads a dialog's text view by id, such as the alert's message or title; an id missing from
     * the dialog makes the cast value null and the call throws.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    MainActivity start() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The category id decides what the web service answers: 99 gets a 404 in the test below, while
     * 1 loads normally.
     */
    CyveVoCategoryDetailPageFragment openCategory(MainActivity activity, int id) {
        CyveVoCategoryDetailPageFragment page = CyveVoCategoryDetailPageFragment.newInstance(id, "CATEGORY");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.container, page).commitNow();
        return page;
    }

    @Test
    public void offlineTheAppShowsTheNoInternetDialogAndAsksNothing() {
        // The active network is cleared before the activity is built, so its start already sees no
        // connection.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivity activity = start();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.no_internet_connection), text(dialog, android.R.id.message));
        // Gives any request started at launch half a second to land; null adapters afterwards show
        // that none was made.
        long waited = System.currentTimeMillis() + 500;
        WebServiceRule.idleUntil(() -> System.currentTimeMillis() > waited);
        assertNull(((RecyclerView) activity.findViewById(R.id.rec_nav_list)).getAdapter());
        assertNull(((RecyclerView) activity.findViewById(R.id.rec_home_page)).getAdapter());
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        boolean[] dismissed = {false};
        // Raises the dialog again with a callback, so the test can check that the positive button
        // runs it.
        DialogUtil.showNoInternetConnectionDialog(activity, () -> dismissed[0] = true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work the click queued before the flag is read.
        shadowOf(activity.getMainLooper()).idle();
        assertTrue(dismissed[0]);
    }

    @Test
    public void aFailedRequestShowsTheErrorAndStopsTheProgressBar() {
        MainActivity activity = start();
        WebServiceRule.idleUntil(() -> ((RecyclerView) activity.findViewById(R.id.rec_home_page)).getAdapter() != null);
        openCategory(activity, 99);
        WebServiceRule.idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        // The message is the HTTP status line of the failed answer.
        assertEquals("HTTP 404 Not Found", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());

        // With the service stopped the next request cannot connect, so the error carries the
        // connection failure, which names the local address.
        web.service.stop();
        openCategory(activity, 1);
        // Kept so the wait below ends on a new dialog rather than on the 404 one still recorded as
        // latest.
        Dialog notFound = ShadowDialog.getLatestDialog();
        WebServiceRule.idleUntil(() -> ShadowDialog.getLatestDialog() != notFound);
        assertEquals(activity.getString(R.string.error), text(ShadowDialog.getLatestDialog(), R.id.alertTitle));
        assertTrue(text(ShadowDialog.getLatestDialog(), android.R.id.message).contains("127.0.0.1"));
        assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
    }

    @Test
    public void errorAndWarningDialogsShowTheirTitleAndNothingOnAFinishingActivity() {
        MainActivity activity = start();
        DialogUtil.showErrorDialog(activity, "bozuk");
        assertEquals(activity.getString(R.string.error), text(ShadowDialog.getLatestDialog(), R.id.alertTitle));
        assertEquals("bozuk", text(ShadowDialog.getLatestDialog(), android.R.id.message));
        DialogUtil.showWarningDialog(activity, "dikkat");
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.uyarı), text(warning, R.id.alertTitle));
        assertEquals("dikkat", text(warning, android.R.id.message));
        // Once the activity is finishing, neither call adds a dialog, so the warning stays the
        // latest one.
        activity.finish();
        DialogUtil.showErrorDialog(activity, "geç");
        DialogUtil.showWarningDialog(activity, "geç");
        assertSame(warning, ShadowDialog.getLatestDialog());
    }

    @Test
    public void progressDialogShowsAndGoes() {
        MainActivity activity = start();
        BaseFragment page = openCategory(activity, 1);
        page.showDialog();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog && progress.isShowing());
        page.dismissDialog();
        assertFalse(progress.isShowing());
    }

    @Test
    public void fontFieldLoadsTheNamedFontAndOtherwiseKeepsTheDefault() {
        MainActivity activity = start();
        // Built with an empty attribute set, so no font is named and it must keep the typeface of
        // one built from the context alone; the search field from the layout must differ from it.
        TWEditText plain = new TWEditText(activity, Robolectric.buildAttributeSet().build());
        TWEditText search = activity.findViewById(R.id.et_search);
        assertEquals(new TWEditText(activity).getTypeface(), plain.getTypeface());
        assertNotEquals(plain.getTypeface(), search.getTypeface());
    }
}
