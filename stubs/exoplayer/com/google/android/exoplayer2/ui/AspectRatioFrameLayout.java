/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry here serves:
 * only the members that the app calls, under the real names. It renders nothing.
 */
package com.google.android.exoplayer2.ui;

public final class AspectRatioFrameLayout {

    public static final int RESIZE_MODE_FIT = 0;
    public static final int RESIZE_MODE_FIXED_WIDTH = 1;
    public static final int RESIZE_MODE_FIXED_HEIGHT = 2;
    public static final int RESIZE_MODE_FILL = 3;
    public static final int RESIZE_MODE_ZOOM = 4;

    private AspectRatioFrameLayout() {
    }
}
