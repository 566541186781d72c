/*
 * Plays a live video stream. When the view is created it builds a SimpleExoPlayer with adaptive
 * track selection and, if a connection is available, asks retrofitPostHelper for the live page.
 * getResponseBody passes the stream URL to setVideoLive, which wraps the player view, the frame
 * and the player in an ExoPlayerVideoHandler and starts playback. Pause and teardown act on
 * ExoPlayerVideoHandler.getInstance(). The resume window, resume position and fullscreen flag sit
 * in static fields that every instance shares.
 */
package com.cyvevo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cyvevo.android.R;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.helper.CyveVoUtilHelper;
import com.cyvevo.android.helper.ExoPlayerVideoHandler;
import com.cyvevo.android.model.LiveStreamModel;
import com.cyvevo.android.util.Connectivity;
import com.cyvevo.android.util.DialogUtil;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;

/**
 * Plays the live stream whose URL comes back from getLiveStream. Only one player handler is built
 * per view, on the first response that carries a URL.
 */
public class CyveVoLiveFragment extends BaseFragment {

    View cyveVoLive;
    SimpleExoPlayer simpleExoPlayer;
    FrameLayout frameLayout;
    SimpleExoPlayerView detail_video;
    private BandwidthMeter bandwidthMeter;
    /**
     * Bundle keys under which onSaveInstanceState stores the three static playback values below.
     */
    public static String STATE_RESUME_WINDOW = "resumeWindow";
    public static String STATE_RESUME_POSITION = "resumePosition";
    public static String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    /**
     * These are static, so every instance reads and writes the same values: setVideoLive hands
     * them to the handler, and onSaveInstanceState writes them to the bundle.
     */
    public static int mResumeWindow;
    public static long mResumePosition;
    public static boolean mExoPlayerFullscreen = false;
    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;
    /**
     * Built at most once per view, in setVideoLive, and null until a response with a URL arrives.
     */
    ExoPlayerVideoHandler exoplayer;

    /**
     * The key contains the Turkish dotted İ, so a plain ASCII "DETAIL" key would not match.
     * CyveVoProgramDetailFragment uses the same string.
     */
    private static final String ARG_DETAİL = "DETAİL";
    private static final String ARG_WHERE = "WHERE";
    private String detailId;
    private String where;


    public CyveVoLiveFragment() {
        // Required empty public constructor
    }

    /**
     * The argument bundle is empty, so in onCreate getArguments() is non-null but both getString
     * calls return null, leaving detailId and where null.
     */
    public static CyveVoLiveFragment newInstance() {
        CyveVoLiveFragment fragment = new CyveVoLiveFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            detailId = getArguments().getString(ARG_DETAİL);
            where = getArguments().getString(ARG_WHERE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        cyveVoLive = inflater.inflate(R.layout.fragment_aksam_tv_live, container, false);

        // initViews runs first so frameLayout exists, and initValues creates the player before the
        // request is sent; setVideoLive needs both.
        initViews();
        initValues();

        if (Connectivity.isConnected(getActivity())) {
            retrofitPostHelper.getLiveStream(getCyveVoLivePage,"");
        } else {
            // When offline no request is made and no handler is built, but simpleExoPlayer has
            // already been created above.
            DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
        }
        return cyveVoLive;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The shared handler instance releases its player first, then this fragment's own player
        // is released.
        ExoPlayerVideoHandler.getInstance().releaseVideoPlayer();
        // The player made for this view goes with it, even if no stream was handed to it, and a
        // new view gets a player view of its own.
        simpleExoPlayer.release();
        detail_video = null;
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The static values are saved as they stand, so the bundle holds whatever the last
        // instance to touch them left there.
        outState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        outState.putLong(STATE_RESUME_POSITION, mResumePosition);
        outState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen);

        super.onSaveInstanceState(outState);
    }

    /**
     * Only the first call per view does anything, because detail_video is null until this block
     * sets it. Later URLs are ignored until onDestroyView clears it. The fullscreen dialog and
     * button are set up before initExoPlayer starts the stream.
     */
    public void setVideoLive(String videoUrl) {
        if (detail_video == null) {
            detail_video = cyveVoLive.findViewById(R.id.detail_video_simple_live);
            detail_video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
            exoplayer = new ExoPlayerVideoHandler(detail_video, frameLayout, simpleExoPlayer, mResumeWindow, mResumePosition, getActivity(), CyveVoUtilHelper.type_LİVE_STREAM);
            exoplayer.initFullscreenDialog();
            // The fullscreen flag takes the value that initFullscreenButton returns.
            mExoPlayerFullscreen=exoplayer.initFullscreenButton();
            exoplayer.initExoPlayer(videoUrl, true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ExoPlayerVideoHandler.getInstance().goToBackground();
        // The dialog is a static field of ExoPlayerVideoHandler, so it may belong to any handler;
        // it is dismissed only when one exists.
        if (ExoPlayerVideoHandler.mFullScreenDialog != null) {
            ExoPlayerVideoHandler.mFullScreenDialog.dismiss();
        }
    }

    @Override
    public void initViews() {
        frameLayout = cyveVoLive.findViewById(R.id.main_media_frame_live);
    }

    @Override
    public void initValues() {
        // The meter feeds the adaptive factory, the factory feeds the track selector, and the
        // player is built with that selector, so these steps must stay in this order.
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
    }

    @Override
    public void getResponseBody(Object response, int requestCode) {
        // The response is cast without a check. Any exception while reading it, for example from
        // null data, is caught and ignored and leaves the view without a player, and a null URL is
        // skipped.
        if (requestCode == getCyveVoLivePage) {
            LiveStreamModel livestream = (LiveStreamModel) response;
            try {
                if (livestream.getData().livestreamUrl != null) {
                    setVideoLive(livestream.getData().livestreamUrl);
                }
            } catch (Exception ex) {

            }
        }

    }
}
