/*
 * Each constructor call pushes a handler onto a chain through previous, and the static instance
 * points at the top handler. mFullScreenDialog points at the top handler's dialog once
 * initFullscreenDialog has run for it. The static setup methods and the dialog's back press act on
 * whichever handler is on top at that moment. The fullscreen button needs initFullscreenDialog to
 * have run first, because opening uses mFullScreenDialog. Fullscreen moves the single player view
 * between its frame layout and the dialog.
 */
package com.cyvevo.android.helper;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvevo.android.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * Plays one video in a player view and moves that view into a fullscreen dialog and back. The
 * handler made last is the shared instance until it is released; then the one made before it, with
 * its dialog, takes the place again. Before any video it is an empty one, so pausing and releasing
 * are safe.
 */
public class ExoPlayerVideoHandler {

    /**
     * Starts as the private empty handler, with no player, view or activity.
     */
    private static ExoPlayerVideoHandler instance = new ExoPlayerVideoHandler();
    public static Dialog mFullScreenDialog;

    private SimpleExoPlayerView playerView;
    private FrameLayout frameLayout;
    private SimpleExoPlayer player;
    private int resumeWindow;
    private long resumePosition;
    private Activity activity;
    private boolean fullscreen = false;
    /**
     * The handler that was on top when this one was made; for the first real handler it is the
     * empty one.
     */
    private ExoPlayerVideoHandler previous;
    private Dialog dialog;

    private ExoPlayerVideoHandler() {
    }

    public ExoPlayerVideoHandler(SimpleExoPlayerView playerView, FrameLayout frameLayout, SimpleExoPlayer player,
                                 int resumeWindow, long resumePosition, Activity activity, String type) {
        this.playerView = playerView;
        this.frameLayout = frameLayout;
        this.player = player;
        this.resumeWindow = resumeWindow;
        this.resumePosition = resumePosition;
        this.activity = activity;
        previous = instance;
        instance = this;
    }

    public static ExoPlayerVideoHandler getInstance() {
        return instance;
    }

    /**
     * Must run after this handler's constructor, since it reads the current instance's activity.
     * The dialog's back press closes the fullscreen of the handler on top at press time, then does
     * the default dismissal.
     */
    public static void initFullscreenDialog() {
        mFullScreenDialog = instance.dialog = new Dialog(instance.activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Override
            public void onBackPressed() {
                if (instance.fullscreen) {
                    instance.closeFullscreenDialog();
                }
                super.onBackPressed();
            }
        };
    }

    /**
     * The fullscreen button in the player view opens the dialog, and a second press closes it.
     */
    public static boolean initFullscreenButton() {
        // The view must hold a button with id exo_fullscreen_button. The returned value is the
        // fullscreen state when the listener is set, not any later state.
        View button = instance.playerView.findViewById(R.id.exo_fullscreen_button);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (instance.fullscreen) {
                    instance.closeFullscreenDialog();
                } else {
                    instance.openFullscreenDialog();
                }
            }
        });
        return instance.fullscreen;
    }

    /**
     * The view is taken off its current parent first, because a view can have only one parent and
     * adding it elsewhere would throw.
     */
    private void openFullscreenDialog() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        mFullScreenDialog.addContentView(playerView, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullscreen = true;
        mFullScreenDialog.show();
    }

    /**
     * Reverses openFullscreenDialog; both flip fullscreen, which the button and the back press
     * read to choose their action.
     */
    private void closeFullscreenDialog() {
        ((ViewGroup) playerView.getParent()).removeView(playerView);
        frameLayout.addView(playerView);
        fullscreen = false;
        mFullScreenDialog.dismiss();
    }

    public void initExoPlayer(String url, boolean playWhenReady) {
        playerView.setPlayer(player);
        // The seek goes in before prepare, and prepare is told not to reset position or state, so
        // playback starts at the saved window and position.
        player.seekTo(resumeWindow, resumePosition);
        // Requests use the app's package name as the user agent.
        MediaSource mediaSource = new ExtractorMediaSource.Factory(new DefaultHttpDataSourceFactory(activity.getPackageName()))
                .createMediaSource(Uri.parse(url));
        player.prepare(mediaSource, false, false);
        player.setPlayWhenReady(playWhenReady);
    }

    public void goToBackground() {
        if (player != null) {
            // Pauses without releasing, so playback can resume later; a released player is null
            // and is skipped.
            player.setPlayWhenReady(false);
        }
    }

    public void releaseVideoPlayer() {
        if (player != null) {
            player.release();
            // Nulling the player makes a second release and any later pause do nothing.
            player = null;
        }
        // Only the top handler hands the place back. For example, after handlers A then B are
        // made, releasing B makes A the instance again with A's dialog; releasing A then returns
        // to the empty handler, whose dialog is null.
        if (instance == this && previous != null) {
            instance = previous;
            mFullScreenDialog = previous.dialog;
        }
    }
}
