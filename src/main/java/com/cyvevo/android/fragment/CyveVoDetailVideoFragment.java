/*
 * Shows a video player above a vertical list of related sections for one detail item, paging the
 * list as it scrolls. The first request (page 0) fills videosList; any item in a LAST_PART section
 * that has a URL is reported to the host through OnCallbackReceived and loaded into the player by
 * setVideo. PaginationScrollListener raises currentPage and requests later pages, which
 * getResponseBody appends through its second branch while isLoading and isLastPage gate further
 * loads. Playback is controlled with EventBus GlobalEvents: "pauseVideo", posted also when the
 * list is dragged, saves the resume point and pauses, and "start" resumes. Each view gets a fresh
 * SimpleExoPlayer in initValues, which onDestroyView releases.
 */
package com.cyvevo.android.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.R;
import com.cyvevo.android.adapter.DetailAdapter.VideoDetailAdapter;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.eventbus.GlobalEvents;
import com.cyvevo.android.helper.CyveVoUtilHelper;
import com.cyvevo.android.helper.ExoPlayerVideoHandler;
import com.cyvevo.android.model.VideoDetailModel;
import com.cyvevo.android.util.Connectivity;
import com.cyvevo.android.util.DialogUtil;
import com.cyvevo.android.util.PaginationScrollListener;
import com.bumptech.glide.Glide;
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

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CyveVoDetailVideoFragment extends BaseFragment {

    /**
     * Root view from onCreateView; initViews and setVideo look up child views inside it.
     */
    View detailFragment;
    private BandwidthMeter bandwidthMeter;
    private TrackSelection.Factory trackSelectionFactory;
    SimpleExoPlayerView detail_video;
    ExoPlayerVideoHandler exoplayer;
    public String videoUrl = "";
    /**
     * Assigned in setAdapter but then replaced on the list by linearLayout, which is the manager
     * the pagination listener measures.
     */
    LinearLayoutManager linearLayoutManager;
    RecyclerView rec_detail_videos;
    FrameLayout frameLayout;
    SimpleExoPlayer simpleExoPlayer;
    private TrackSelector trackSelector;
    /**
     * The state keys and the fullscreen flag are static and shared by every instance of this
     * fragment in the process. The resume window and position belong to this instance.
     */
    public static String STATE_RESUME_WINDOW = "resumeWindow";
    public static String STATE_RESUME_POSITION = "resumePosition";
    public static String STATE_PLAYER_FULLSCREEN = "playerFullscreen";
    public static boolean mExoPlayerFullscreen = false;
    public long mResumePosition;
    public int mResumeWindow;
    /**
     * Collects every section of the first response; videosListmore stages sections of later pages
     * until one with items is passed to the adapter.
     */
    List<VideoDetailModel.VideoDetailDataModel> videosList;
    List<VideoDetailModel.VideoDetailDataModel> videosListmore;
    VideoDetailAdapter adapter;
    ProgressBar progressBar;
    /**
     * Host activity, set in onAttach; stays null when the host does not implement
     * OnCallbackReceived.
     */
    OnCallbackReceived mCallback;
    private static final String DETAİLID = "DETAİL";
    private static final String WHERE = "WHERE";
    private int detailId;
    private String where;
    LinearLayoutManager linearLayout;
    /**
     * Read by the pagination listener through its isLoading and isLastPage overrides, and set by
     * loadMoreItems and getResponseBody.
     */
    private boolean isLoading = false;
    private boolean isLastPage = false;
    private int TOTAL_PAGES = 999999999;
    /**
     * Page index sent as the offset: 0 for the first request, then raised by one before each
     * further request.
     */
    private int currentPage = 0;
    String getVideoUrl ="";

    public static CyveVoDetailVideoFragment newInstance(int detailId, String where) {
        CyveVoDetailVideoFragment fragment = new CyveVoDetailVideoFragment();
        Bundle args = new Bundle();
        args.putInt(DETAİLID, detailId);
        args.putString(WHERE, where);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, detailId stays 0 and where stays null.
            detailId = getArguments().getInt(DETAİLID);
            where = getArguments().getString(WHERE);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Values are written under the static keys from the fields above; the fullscreen flag is
        // the process-wide static one.
        savedInstanceState.putInt(STATE_RESUME_WINDOW, mResumeWindow);
        savedInstanceState.putLong(STATE_RESUME_POSITION, mResumePosition);
        savedInstanceState.putBoolean(STATE_PLAYER_FULLSCREEN, mExoPlayerFullscreen);
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        detailFragment = inflater.inflate(R.layout.fragment_aksam_tv_detail_video, container, false);
        initViews();
        initValues();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setAdapter();
        // Must follow setAdapter, because the pagination listener is built with linearLayout,
        // which setAdapter assigns.
        getmoreVideos();
        recylerviewScrollListener();
        if (Connectivity.isConnected(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            // Only the first page uses getCyveVoVideoDetail. Further pages use
            // getCyveVoVideoDetailMore and take the second branch of getResponseBody.
            retrofitPostHelper.getVideoDetail(detailId, currentPage, 30, getCyveVoVideoDetail, "");
        } else
            DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
        return detailFragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the host does not implement the interface, the ClassCastException is dropped and
        // mCallback remains null.
        try {
            mCallback = (OnCallbackReceived) activity;
        } catch (ClassCastException e) {

        }
    }

    public void setAdapter() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        rec_detail_videos.setLayoutManager(linearLayoutManager);
        rec_detail_videos.setItemAnimator(new DefaultItemAnimator());
        adapter = new VideoDetailAdapter(getActivity());
        // This second manager replaces linearLayoutManager on the list, and the pool and views are
        // cleared before the adapter is attached.
        linearLayout = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
        rec_detail_videos.getRecycledViewPool().clear();
        rec_detail_videos.removeAllViews();
        rec_detail_videos.setItemAnimator(new DefaultItemAnimator());
        rec_detail_videos.setLayoutManager(linearLayout);
        rec_detail_videos.setAdapter(adapter);
    }

    public void getmoreVideos() {
        rec_detail_videos.addOnScrollListener(new PaginationScrollListener(linearLayout) {
            @Override
            protected void loadMoreItems() {
                // isLoading goes true before the request, and currentPage is raised first, so the
                // first extra request asks for page 1.
                isLoading = true;
                currentPage += 1;
                loadNextDataFromApi(currentPage);
            }

            @Override
            public int getTotalPageCount() {
                return TOTAL_PAGES;
            }

            @Override
            public boolean isLastPage() {
                return isLastPage;
            }

            @Override
            public boolean isLoading() {
                return isLoading;
            }
        });
    }

    public void loadNextDataFromApi(int offset) {
        // Uses getCyveVoVideoDetailMore so the response is appended rather than treated as the
        // first page.
        retrofitPostHelper.getVideoDetail(detailId, offset, 30, getCyveVoVideoDetailMore, "");
    }

    @Override
    public void initViews() {
        rec_detail_videos = detailFragment.findViewById(R.id.rec_other_videos);
        frameLayout = detailFragment.findViewById(R.id.main_media_frame);
        progressBar = detailFragment.findViewById(R.id.progress_bar);
    }

    @Subscribe
    public void onEvent(GlobalEvents event) {
        if (event.getMessage().equals("pauseVideo")) {
            if (detail_video != null){
                if (detail_video.getPlayer() != null) {
                    // Stores the window and the non-negative content position, which setVideo
                    // hands to ExoPlayerVideoHandler when it builds the player.
                    mResumeWindow = detail_video.getPlayer().getCurrentWindowIndex();
                    mResumePosition = Math.max(0, detail_video.getPlayer().getContentPosition());
                    detail_video.getPlayer().setPlayWhenReady(false);
                    detail_video.getPlayer().getPlaybackState();
                }
            }
            // The fullscreen dialog is a static field of ExoPlayerVideoHandler, so any pause
            // closes it, whichever fragment posted the event.
            if (ExoPlayerVideoHandler.mFullScreenDialog != null)
                ExoPlayerVideoHandler.mFullScreenDialog.dismiss();
        } else if (event.getMessage().equals("start")) {
            detail_video.getPlayer().setPlayWhenReady(true);
            detail_video.getPlayer().getPlaybackState();
        }
    }

    public void recylerviewScrollListener() {
        rec_detail_videos.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only the start of a drag pauses playback; flings and settling do not post
                // anything.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    GlobalEvents globalEvents = new GlobalEvents("pauseVideo");
                    EventBus.getDefault().post(globalEvents);
                }
            }
        });
    }

    public interface OnCallbackReceived {
        void Update(String url);
    }

    /**
     * Only the first call for a view does anything, since detail_video is non-null until the view
     * is destroyed. Later URLs are ignored.
     */
    public void setVideo(String url) {
        if (detail_video == null) {
            detail_video = detailFragment.findViewById(R.id.detail_video_simple);
            detail_video.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FILL);
            // Receives the SimpleExoPlayer made in initValues and the resume point captured by the
            // last pauseVideo event.
            exoplayer = new ExoPlayerVideoHandler(detail_video, frameLayout, simpleExoPlayer, mResumeWindow, mResumePosition, getActivity(), CyveVoUtilHelper.type_VİDEO_DETAİL);
            ExoPlayerVideoHandler.initFullscreenDialog();
            // The static fullscreen flag takes whatever initFullscreenButton returns, which also
            // affects every other instance.
            mExoPlayerFullscreen = ExoPlayerVideoHandler.initFullscreenButton();
            exoplayer.initExoPlayer(url,true);
            // EventBus delivers synchronously by default, and this fragment is registered, so its
            // own onEvent runs now and pauses detail_video's player if one is set. Other
            // subscribers pause as well.
            GlobalEvents globalEvents = new GlobalEvents("pauseVideo");
            EventBus.getDefault().post(globalEvents);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sends the shared handler instance to the background and closes any static fullscreen
        // dialog, so a paused screen leaves no fullscreen player up.
        exoplayer.getInstance().goToBackground();
        if (ExoPlayerVideoHandler.mFullScreenDialog != null)
            ExoPlayerVideoHandler.mFullScreenDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Released through the handler instance before the players owned by this view and its
        // adapter.
        exoplayer.getInstance().releaseVideoPlayer();
        // The players made for this view and its list go with it, even if no video was handed to
        // them, and a new view gets a player view and events of its own.
        simpleExoPlayer.release();
        adapter.simpleExoPlayer.release();
        detail_video = null;
        // Pairs with the registration in onCreateView, which checks isRegistered so a new view
        // does not register twice.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initValues() {
        videosList = new ArrayList<>();
        videosListmore = new ArrayList<>();
        // A new view starts again from the first page.
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        // Adaptive track selection driven by a fresh bandwidth meter; this player is created per
        // view and passed to ExoPlayerVideoHandler in setVideo.
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(getActivity(), trackSelector);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache for the whole app.
        Glide.get(getActivity()).clearMemory();
    }

    @Override
    public void getResponseBody(Object response, int RequestCode) {
        if (RequestCode == getCyveVoVideoDetail) {
            VideoDetailModel videoDetailModel = (VideoDetailModel) response;
            // Only the first response hides the progress bar; later pages leave it as it is.
            progressBar.setVisibility(View.GONE);
            if (videoDetailModel != null) {
                try {
                    if (videoDetailModel.getData().size() > 0 && videoDetailModel.getData() != null) {
                        for (VideoDetailModel.VideoDetailDataModel videolist : videoDetailModel.getData()) {
                            videosList.add(videolist);
                            if (videolist.itemList != null && videolist.itemList.size() > 0) {
                                for (VideoDetailModel.VideoDetailItemModel videoDetailItemModel : videolist.itemList) {
                                    // Every item with a URL in a LAST_PART section is reported to
                                    // the host, but only the first one reaches the player. With
                                    // two such items, Update runs twice, and setVideo ignores the
                                    // second URL.
                                    if (videolist.sectionType.equals(CyveVoUtilHelper.type_LAST_PART) && videoDetailItemModel.videoUrl != null) {
                                        mCallback.Update(videoDetailItemModel.videoUrl);
                                        frameLayout.setVisibility(View.VISIBLE);
                                        setVideo(videoDetailItemModel.videoUrl);
                                    }
                                }
                            }
                        }
                        // All sections of page 0 are passed in one call. Since currentPage is 0,
                        // which is not greater than TOTAL_PAGES, isLoading is cleared and paging
                        // can start.
                        adapter.addAll(videosList,currentPage,getVideoUrl);
                        if (currentPage > TOTAL_PAGES) {
                            isLastPage = true;
                        } else {
                            isLoading = false;
                        }
                    }
                } catch (Exception e) {

                }
            }
        }
        if (RequestCode == getCyveVoVideoDetailMore) {
            try {
                VideoDetailModel videoDetailModel = (VideoDetailModel) response;
                // A null or empty data list changes nothing and leaves isLoading true, so the
                // listener keeps seeing a load in progress.
                if (videoDetailModel.getData() != null && videoDetailModel.getData().size() > 0) {
                    for (VideoDetailModel.VideoDetailDataModel videolistMore : videoDetailModel.getData()) {
                        videosListmore.add(videolistMore);
                        if (videolistMore.itemList != null && videolistMore.itemList.size() > 0) {
                            // Sections are handed over as soon as one has items, together with any
                            // empty sections staged before it.
                            adapter.addAll(videosListmore, currentPage,getVideoUrl);
                            videosListmore.clear();
                            if (currentPage == TOTAL_PAGES) {
                                isLastPage = true;
                            } else
                                isLoading = false;
                        } else {
                            // An empty section marks the last page. For sections A (3 items), B
                            // (empty), C (2 items): A is added alone, B sets isLastPage, and C is
                            // added along with B, clearing isLoading while isLastPage stays true.
                            isLastPage = true;
                            isLoading = true;
                        }
                    }
                }
            } catch (Exception e) {

            }
        }
    }
}
