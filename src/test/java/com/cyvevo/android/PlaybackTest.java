/*
 * Exercises ExoPlayer playback under Robolectric. The video detail activity, opened with a video
 * id, prepares that video's URL paused and lists the other videos. It follows EventBus start and
 * pause events, moves its player view into and out of a fullscreen dialog, and opens another video
 * from the list. The tests also check that a rebuilt view keeps the player's URL and position, and
 * that a second detail activity starts at zero without taking over the first one's player view.
 * The live page plays its stream at once and stops when the activity pauses.
 * ExoPlayerVideoHandler's static fullscreen dialog is read directly.
 */
package com.cyvevo.android;

import static com.cyvevo.android.AppStartTest.row;
import static com.cyvevo.android.AppStartTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.activity.CyveVoDetailVideoActivity;
import com.cyvevo.android.activity.MainActivity;
import com.cyvevo.android.eventbus.GlobalEvents;
import com.cyvevo.android.fragment.CyveVoLiveFragment;
import com.cyvevo.android.helper.ExoPlayerVideoHandler;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

    @Rule
    public WebServiceRule web = new WebServiceRule();

    /**
     * Reads the URI of the prepared source; this works only when the player was given an
     * ExtractorMediaSource, otherwise the cast throws.
     */
    static String url(SimpleExoPlayer player) {
        return ((ExtractorMediaSource) player.getMediaSource()).uri.toString();
    }

    @Test
    public void videoDetailPreparesTheVideoPausedAndListsTheOthers() {
        // The activity reads both extras: the id picks the video and the where value picks the
        // detail type.
        Intent intent = new Intent().putExtra("id", 102).putExtra("where", CyveVoDetailVideoActivity.DETAİL_TYPE_VIDEO);
        CyveVoDetailVideoActivity activity = Robolectric.buildActivity(CyveVoDetailVideoActivity.class, intent).setup().get();
        SimpleExoPlayerView playerView = activity.findViewById(R.id.detail_video_simple);
        WebServiceRule.idleUntil(() -> playerView.getPlayer() != null);
        SimpleExoPlayer player = playerView.getPlayer();
        assertEquals("https://video.mediagroup.example/102.mp4", url(player));
        // The player is prepared but not set to play when ready, so the video waits for a start.
        assertFalse(player.getPlayWhenReady());

        RecyclerView list = activity.findViewById(R.id.rec_other_videos);
        // Row 0 is the video's own info block, row 2 a section title and row 3 the first of the
        // other videos, five rows in all.
        View video = row(list, 0);
        assertEquals("2026-12-15", text(video, R.id.tv_date));
        assertEquals("Gün Ortası 3. Bölüm", text(video, R.id.tv_title));
        assertEquals("CyveVo Haber", text(video, R.id.tv_lastshort_title));
        assertEquals("Yılbaşı öncesi çarşı ve pazarlar.", text(video, R.id.tv_info_more));
        assertEquals("Gün Ortası", text(row(list, 2), R.id.tv_stadart_title_video));
        assertEquals("Gün Ortası 2. Bölüm", text(row(list, 3), R.id.tv_title_video_detail));
        assertEquals(5, list.getAdapter().getItemCount());

        // The start event sets play when ready, and dragging the list afterwards clears it.
        EventBus.getDefault().post(new GlobalEvents("start"));
        assertTrue(player.getPlayWhenReady());
        AppStartTest.drag(list);
        assertFalse(player.getPlayWhenReady());

        View fullscreen = playerView.findViewById(R.id.exo_fullscreen_button);
        // The first click shows the handler's fullscreen dialog; the second closes it and must put
        // the player view back into its frame in the activity.
        fullscreen.performClick();
        assertTrue(ExoPlayerVideoHandler.mFullScreenDialog.isShowing());
        fullscreen.performClick();
        assertFalse(ExoPlayerVideoHandler.mFullScreenDialog.isShowing());
        assertSame(activity.findViewById(R.id.main_media_frame), playerView.getParent());

        // Tapping the first listed video starts a new detail activity for id 101.
        row(list, 3).findViewById(R.id.bt_click_detail_videos).performClick();
        assertEquals(101, shadowOf(activity).getNextStartedActivity().getIntExtra("id", 0));
    }

    /**
     * Waits until the detail activity's player view has a player, then returns that player.
     */
    SimpleExoPlayer detailPlayer(CyveVoDetailVideoActivity activity) {
        SimpleExoPlayerView playerView = activity.findViewById(R.id.detail_video_simple);
        WebServiceRule.idleUntil(() -> playerView.getPlayer() != null);
        return playerView.getPlayer();
    }

    @Test
    public void videoDetailGivesEachViewItsPlayerAndEachVideoItsOwnStart() {
        Intent intent = new Intent().putExtra("id", 102).putExtra("where", CyveVoDetailVideoActivity.DETAİL_TYPE_VIDEO);
        ActivityController<CyveVoDetailVideoActivity> first = Robolectric.buildActivity(CyveVoDetailVideoActivity.class, intent).setup();
        // Seeks to 5 seconds and then pauses through the bus, so the rebuilt view below must come
        // back at the same URL and at 5000 ms.
        detailPlayer(first.get()).seekTo(0, 5000);
        EventBus.getDefault().post(new GlobalEvents("pauseVideo"));
        // The detail page is a fragment placed straight in the activity's content view.
        Fragment page = first.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
        AppStartTest.recreateView(first.get(), page);
        SimpleExoPlayer player = detailPlayer(first.get());
        assertEquals("https://video.mediagroup.example/102.mp4", url(player));
        assertEquals(5000, player.getContentPosition());

        // another video opened from the list starts from its beginning; back on the first, its
        // fullscreen button and pausing work on its own player
        first.pause().stop();
        // A second detail activity for id 101, built while the first is stopped, must start from
        // position 0 rather than at the first one's 5000 ms.
        ActivityController<CyveVoDetailVideoActivity> second = Robolectric.buildActivity(CyveVoDetailVideoActivity.class, new Intent(intent).putExtra("id", 101)).setup();
        assertEquals(0, detailPlayer(second.get()).getContentPosition());
        second.pause();
        // The first activity is brought back to the front before the second is destroyed, so the
        // second's teardown must leave the first one's player view bound to it.
        first.restart().start().resume();
        second.stop().destroy();
        SimpleExoPlayerView playerView = first.get().findViewById(R.id.detail_video_simple);
        playerView.findViewById(R.id.exo_fullscreen_button).performClick();
        // The fullscreen button moved the first activity's player view into the dialog's window.
        assertSame(ExoPlayerVideoHandler.mFullScreenDialog.getWindow().getDecorView(), playerView.getRootView());
        // player still refers to the first activity's player, and pausing that activity must stop
        // it.
        player.setPlayWhenReady(true);
        first.pause();
        assertFalse(player.getPlayWhenReady());
        first.stop().destroy();
        // Destroying the activity must unregister the detail fragment from the default EventBus.
        assertFalse(EventBus.getDefault().isRegistered(page));
    }

    @Test
    public void livePagePlaysTheLiveUrlAndPausesWithTheScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CyveVoLiveFragment live = CyveVoLiveFragment.newInstance();
        controller.get().getSupportFragmentManager().beginTransaction().replace(R.id.container, live).commitNow();
        SimpleExoPlayerView playerView = controller.get().findViewById(R.id.detail_video_simple_live);
        WebServiceRule.idleUntil(() -> playerView.getPlayer() != null);
        // Unlike the video detail page, the live stream is set to play as soon as it is prepared.
        assertEquals("https://live.mediagroup.example/cyvevo/playlist.m3u8", url(playerView.getPlayer()));
        assertTrue(playerView.getPlayer().getPlayWhenReady());
        // a view built again, as from the back stack, plays the stream too
        AppStartTest.recreateView(controller.get(), live);
        SimpleExoPlayerView again = controller.get().findViewById(R.id.detail_video_simple_live);
        WebServiceRule.idleUntil(() -> again.getPlayer() != null);
        assertTrue(again.getPlayer().getPlayWhenReady());
        controller.pause();
        assertFalse(again.getPlayer().getPlayWhenReady());
    }
}
