/*
 * Stand-in for ExoPlayer 2.9 (com.google.android.exoplayer2), which no registry here serves:
 * only the members that the app calls, under the real names. It renders nothing.
 */
package com.google.android.exoplayer2.source;

public interface MediaSource {
}
