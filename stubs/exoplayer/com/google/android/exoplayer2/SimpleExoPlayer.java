/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry here serves:
 * only the members that the app calls, under the real names. It renders nothing.
 */
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.TrackSelector;

/**
 * Keeps what it is given (media, play-when-ready, window and position, released) so that it can
 * be read back; nothing is decoded or played.
 */
public class SimpleExoPlayer {

    /** Player.STATE_IDLE and Player.STATE_READY of the real API. */
    public static final int STATE_IDLE = 1;
    public static final int STATE_READY = 3;

    private final TrackSelector trackSelector;
    private MediaSource mediaSource;
    private boolean playWhenReady;
    private int windowIndex;
    private long position;
    private boolean released;

    SimpleExoPlayer(TrackSelector trackSelector) {
        this.trackSelector = trackSelector;
    }

    public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
        this.mediaSource = mediaSource;
        if (resetPosition) {
            windowIndex = 0;
            position = 0;
        }
    }

    public MediaSource getMediaSource() {
        return mediaSource;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        this.playWhenReady = playWhenReady;
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        this.windowIndex = windowIndex;
        this.position = positionMs;
    }

    public int getCurrentWindowIndex() {
        return windowIndex;
    }

    public long getContentPosition() {
        return position;
    }

    public int getPlaybackState() {
        return mediaSource == null || released ? STATE_IDLE : STATE_READY;
    }

    public void release() {
        released = true;
        playWhenReady = false;
    }
}
