/*
 * Feeds a RecyclerView for a video detail page: each section in detailitem takes one row, then one
 * title row follows, then one row per item of the vertical-list sections, held flat in videosList.
 * add appends a section and, for a vertical-list section, copies its items into videosList.
 * getItemCount, getItemViewType and onBindViewHolder then map any position past the sections to
 * videosList by subtracting the section count plus one. The view holder constructors set the
 * shared context field, which image loading and the click that opens another video's detail screen
 * need. Construction also builds an ExoPlayer instance with adaptive track selection.
 */
package com.cyvevo.android.adapter.DetailAdapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.R;
import com.cyvevo.android.activity.CyveVoDetailVideoActivity;
import com.cyvevo.android.helper.CyveVoUtilHelper;
import com.cyvevo.android.helper.ExoPlayerVideoHandler;
import com.cyvevo.android.model.VideoDetailModel;
import com.cyvevo.android.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class VideoDetailAdapter extends RecyclerView.Adapter {

    /**
     * Assigned by every view holder constructor from its item view, so it stays null until the
     * first holder is created. Glide loading and OpenDetailPageVertical both read it.
     */
    Context context;
    /**
     * View type codes returned by getItemViewType. 0 is the fallback for other section types, and
     * for rows past the sections when no vertical-list section has items.
     */
    public static final int TYPE_LASTPART = 1;
    public static final int TYPE_VERTİCALLİST = 2;
    public static final int TYPE_VERTİCALLİST_TİTLE = 3;
    public static long mResumePosition;
    public static int mResumeWindow;
    public static boolean mExoPlayerFullscreen;
    public SimpleExoPlayer simpleExoPlayer;
    /**
     * onBindViewHolder binds rows past the sections through these fields rather than its holder
     * argument, so each field holds the last holder of its kind passed in.
     */
    VerticalList viewVerticalHolder;
    LastPart viewHolder;
    VerticalListTitle viewTitleHolder;

    View view;
    ViewGroup parent;

    /**
     * One entry per section in arrival order; sections occupy adapter positions 0 to size - 1.
     */
    List<VideoDetailModel.VideoDetailDataModel> detailitem = new ArrayList<>();
    /**
     * Items of all vertical-list sections, concatenated in the order the sections were added;
     * videosList.get(i) is shown at adapter position detailitem.size() + 1 + i.
     */
    List<VideoDetailModel.VideoDetailItemModel> videosList = new ArrayList<>();
    /**
     * Scratch buffer used only inside setVideosList and empty between calls.
     */
    List<VideoDetailModel.VideoDetailItemModel> itemList = new ArrayList<>();

    int itemcount;

    String videoUrl;
    Activity activity;

    ExoPlayerVideoHandler exoplayer;

    private BandwidthMeter bandwidthMeter;
    private TrackSelection.Factory trackSelectionFactory;
    private TrackSelector trackSelector;
    /**
     * Set by addAll; picks which section the title row takes its text and color from.
     */
    int currentpage;

    /**
     * The player's track selector is adaptive: a bandwidth meter feeds AdaptiveTrackSelection,
     * which lets DefaultTrackSelector choose stream quality. The activity is the player's context
     * and later starts detail screens.
     */
    public VideoDetailAdapter(Activity activity) {
        this.activity = activity;
        bandwidthMeter = new DefaultBandwidthMeter();
        trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        trackSelector = new DefaultTrackSelector(trackSelectionFactory);
        simpleExoPlayer = ExoPlayerFactory.newSimpleInstance(activity, trackSelector);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Type 0 from getItemViewType lands in default.
        switch (viewType) {
            case TYPE_LASTPART:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_news_detail, parent, false);
                return new LastPart(view);
            case TYPE_VERTİCALLİST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vertical_list, parent, false);
                this.parent = parent;
                return new VerticalList(view);
            case TYPE_VERTİCALLİST_TİTLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vertical_title, parent, false);
                this.parent = parent;
                return new VerticalListTitle(view);

            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item, parent, false);
                return new ViewHolder(view);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView will not return this holder to the pool for reuse at another position while
        // the flag is false.
        holder.setIsRecyclable(false);

        // Past the sections, position size is the title row and later positions are video rows.
        if (position >= detailitem.size()) {

            if (holder instanceof VerticalList) {
                viewVerticalHolder = (VerticalList) holder;
            } else if (holder instanceof VerticalListTitle) {

                viewTitleHolder = (VerticalListTitle) holder;
            }

            try {
                if (position == detailitem.size()) {
                    // The title comes from the section at index size - currentpage - 1. With
                    // currentpage 0 that is the last section. Any exception here, such as a
                    // negative index or a color string Color.parseColor rejects, is logged and the
                    // row stays unbound.
                    if (detailitem.get(detailitem.size() - currentpage - 1).title != null) {
                        viewTitleHolder.tv_stadart_title_video.setText(detailitem.get(detailitem.size() - currentpage - 1).title);
                    }
                    if (detailitem.get(detailitem.size() - currentpage - 1).sectionBgColor != null) {
                        viewTitleHolder.rl_color_indicator_video.setCardBackgroundColor(Color.parseColor(detailitem.get(detailitem.size() - currentpage - 1).sectionBgColor));
                    }
                } else if (videosList != null && videosList.size() > 0) {

                    // The video index is position - (size + 1). With 2 sections, position 3 shows
                    // videosList.get(0) and position 4 shows get(1).
                    if (videosList.get(position - (detailitem.size() + 1)).imageUrl != null) {
                        // Uses the context captured by the holder constructors and the request
                        // options ActivityUtils builds for this activity.
                        Glide.with(context).
                                applyDefaultRequestOptions(ActivityUtils.requestOption(activity)).
                                load(videosList.get(position - (detailitem.size()+1)).imageUrl).
                                into(viewVerticalHolder.img_videoImage);
                    }
                    if (videosList.get(position - (detailitem.size()+1)).date != null) {
                        viewVerticalHolder.tv_date.setText(videosList.get(position - (detailitem.size()+1)).date);
                    }

                    if (videosList.get(position - (detailitem.size() + 1)).title != null) {
                        viewVerticalHolder.tv_title.setText(videosList.get(position - (detailitem.size() + 1)).title);
                    }


                }
            } catch (Exception e) {
                Log.i("Exception", e.getMessage());
            }

        } else {

            // This local itemList shadows the field of the same name.
            VideoDetailModel.VideoDetailDataModel itemList = detailitem.get(position);

            if (getItemViewType(position) == TYPE_LASTPART) {
                // Any exception here is swallowed, and the row is left partly bound. Examples are
                // a section with a null item list or a holder that is not a LastPart.
                try {
                    viewHolder = (LastPart) holder;
                    // Every item writes the same four views, so for each field the last item with
                    // a non-null value is what stays shown.
                    for (VideoDetailModel.VideoDetailItemModel items : itemList.itemList) {
                        if (items.date != null)
                            viewHolder.tv_date.setText(items.date);
                        if (items.title != null)
                            viewHolder.tv_title_more.setText(items.title);
                        if (items.channelName != null)
                            viewHolder.tv_title_main.setText(items.channelName);
                        if (items.description != null)
                            viewHolder.tv_info_more.setText(items.description);
                    }
                } catch (Exception e) {

                }
            }

        }
    }

    /**
     * Returns the index of the last vertical-list section. The result is 0 both when that section
     * is first and when there is none. Throws if a section's sectionType is null.
     */
    public int findVideosListItems() {
        int index = 0;
        for (int i = 0; i < detailitem.size(); i++) {
            if (detailitem.get(i).sectionType.equals(CyveVoUtilHelper.type_VERTİCAL_LİST))
                index = i;
        }
        return index;
    }

    /**
     * Appends the section's items to videosList.
     */
    public void setVideosList(int index) {
        // The index must be valid. Calling this twice for the same section appends its items
        // twice.
        for (VideoDetailModel.VideoDetailItemModel item : detailitem.get(index).itemList) {
            itemList.add(item);
        }
        videosList.addAll(itemList);
        itemList.clear();
    }

    /**
     * A vertical-list section's items are appended to videosList when it is added; it is then the
     * last vertical-list section.
     */
    public void add(VideoDetailModel.VideoDetailDataModel item) {
        // Counted before insertion so the range notification starts right after the old rows.
        // Example: in an empty adapter, adding a vertical section with 3 items inserts row 0.
        // getItemCount becomes 1 + 4 = 5, and range (1, 4) covers title row 1 and videos 2 to 4.
        // Adding a non-vertical section next gives oldCount 5, an insert at 1, and range (6, 0).
        int oldCount = getItemCount();
        detailitem.add(item);
        notifyItemInserted(detailitem.size() - 1);

        if (CyveVoUtilHelper.type_VERTİCAL_LİST.equals(item.sectionType)) {
            // The new section is now the last one, so this finds it and appends exactly its items.
            int index = findVideosListItems();
            setVideosList(index);
        }
        // The rows added after the sections: the title row with the first section, then the videos.
        notifyItemRangeInserted(oldCount + 1, getItemCount() - oldCount - 1);
    }

    /**
     * Each section is added with its own notifications. currentpage and videoUrl change only after
     * the whole list is added.
     */
    public void addAll(List<VideoDetailModel.VideoDetailDataModel> mlist, int currentPage, String url) {
        for (VideoDetailModel.VideoDetailDataModel mc : mlist) {
            add(mc);

        }
        this.currentpage = currentPage;
        this.videoUrl = url;
    }

    /**
     * indexOf and removeAll compare with equals. removeAll drops every equal entry from
     * videosList, so an item that appears in two sections goes when either section is removed.
     */
    public void remove(VideoDetailModel.VideoDetailDataModel item) {
        int position = detailitem.indexOf(item);
        if (position > -1) {
            detailitem.remove(position);
            // A vertical-list section takes its videos along; the rows after the sections shift.
            if (CyveVoUtilHelper.type_VERTİCAL_LİST.equals(item.sectionType)) {
                videosList.removeAll(item.itemList);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * The loop ends because getItemCount returns 0 once detailitem is empty. videosList empties
     * with the vertical-list sections.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    /**
     * Throws IndexOutOfBoundsException for positions outside detailitem, including the title and
     * video rows.
     */
    public VideoDetailModel.VideoDetailDataModel getItem(int position) {
        return detailitem.get(position);
    }

    /**
     * Past the sections, any vertical-list section with at least one item makes the row a title or
     * video row; otherwise the row falls through to 0. A section row gets TYPE_LASTPART only for
     * the last-part section type. An exception from a null sectionType is swallowed.
     */
    @Override
    public int getItemViewType(int position) {

        if (position >= detailitem.size()) {

            for (int i = 0; i < detailitem.size(); i++) {
                if (detailitem.get(i).sectionType.equals(CyveVoUtilHelper.type_VERTİCAL_LİST)) {
                    if (detailitem.get(i).itemList.size() > 0) {
                        if (position == detailitem.size()) {
                            return TYPE_VERTİCALLİST_TİTLE;
                        } else {
                            return TYPE_VERTİCALLİST;
                        }
                    }
                }
            }

        } else {
            VideoDetailModel.VideoDetailDataModel model = detailitem.get(position);
            try {
                // instanceof is false only for a null entry, which then yields 0.
                if (model instanceof VideoDetailModel.VideoDetailDataModel) {
                    if (model.sectionType.equals(CyveVoUtilHelper.type_LAST_PART)) {
                        return TYPE_LASTPART;
                    }
                }
            } catch (Exception e) {
            }
        }
        return 0;

    }

    /**
     * Counts one title row, one row per section and every vertical-list section's items. Returns 0
     * with no sections, so no lone title row appears. Example: a last-part section plus a vertical
     * section with 3 items gives 1 + 1 + (3 + 1) = 6, with rows 0 and 1 the sections, 2 the title
     * and 3 to 5 the videos.
     */
    @Override
    public int getItemCount() {

        int totalItemCount = 1;
        if (detailitem != null && detailitem.size() > 0) {

            for (int i = 0; i < detailitem.size(); i++) {
                if (!detailitem.get(i).sectionType.equals(CyveVoUtilHelper.type_VERTİCAL_LİST)) {
                    totalItemCount = totalItemCount + 1;
                } else {
                    totalItemCount = totalItemCount + detailitem.get(i).itemList.size() + 1;
                }
            }
        } else {
            return 0;
        }
        return totalItemCount;
    }

    /**
     * Holder for type 0 rows; onBindViewHolder writes nothing to it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;

            context = view.getContext();
        }
    }

    /**
     * Holder for last-part section rows; onBindViewHolder fills only the date, title, channel and
     * description views.
     */
    public class LastPart extends RecyclerView.ViewHolder {

        TextView tv_date, tv_info_more, tv_title_main, tv_title_more, tv_title_video;
        ImageView info_logo;


        public LastPart(View itemView) {
            super(itemView);
            context = itemView.getContext();
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_info_more = itemView.findViewById(R.id.tv_info_more);
            tv_title_main = itemView.findViewById(R.id.tv_lastshort_title);
            tv_title_more = itemView.findViewById(R.id.tv_title);
            tv_title_video = itemView.findViewById(R.id.tv_title_video);
            info_logo = itemView.findViewById(R.id.info_logo);
        }
    }

    /**
     * Holder for the single title row; its text and card color come from the section chosen by
     * currentpage.
     */
    public class VerticalListTitle extends RecyclerView.ViewHolder {

        TextView tv_stadart_title_video;
        CardView rl_color_indicator_video;
        public final View mView;


        public VerticalListTitle(View itemView) {
            super(itemView);
            mView = itemView;
            context = itemView.getContext();
            tv_stadart_title_video = itemView.findViewById(R.id.tv_stadart_title_video);
            rl_color_indicator_video = itemView.findViewById(R.id.rl_color_indicator_video);
        }
    }

    /**
     * Holder for one video row; its button opens that video's detail screen.
     */
    private class VerticalList extends RecyclerView.ViewHolder {

        RoundedImageView img_videoImage;
        TextView tv_title_video_detail, tv_stadart_title_video, tv_date, tv_category, tv_title;
        Button bt_click_detail_videos;
        View layout_vertical_list, layout_vertical_title;
        RelativeLayout rl_slyderlist;
        public VerticalList(View itemView) {
            super(itemView);
            context = itemView.getContext();
            rl_slyderlist = itemView.findViewById(R.id.rl_click);
            // tv_title and tv_title_video_detail are found by the same id, so both refer to one
            // view.
            tv_title = itemView.findViewById(R.id.tv_title_video_detail);
            tv_category = itemView.findViewById(R.id.tv_category);
            tv_date = itemView.findViewById(R.id.tv_date_detail_video);
            img_videoImage = itemView.findViewById(R.id.img_video_detail);
            tv_title_video_detail = itemView.findViewById(R.id.tv_title_video_detail);
            tv_stadart_title_video = itemView.findViewById(R.id.tv_stadart_title_video);
            bt_click_detail_videos = itemView.findViewById(R.id.bt_click_detail_videos);
            layout_vertical_list = itemView.findViewById(R.id.layout_vertical_list);
            layout_vertical_title = itemView.findViewById(R.id.layout_vertical_list);

            bt_click_detail_videos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // For either value of currentpage, the index is the adapter position minus
                    // (section count + 1). getAdapterPosition returns NO_POSITION (-1) while the
                    // row is not laid out, and the >= 0 check then ignores the click.
                    int currentItemindex = 0;
                    if (currentpage == 0) {
                        currentItemindex = getAdapterPosition() - (detailitem.size() + 1);
                    } else {
                        currentItemindex = getAdapterPosition() - (detailitem.size() + 1);
                    }

                    if (videosList != null && videosList.size() > 0 && currentItemindex >= 0) {
                        VideoDetailModel.VideoDetailItemModel items = videosList.get(currentItemindex);
                        OpenDetailPageVertical(items.itemId, CyveVoDetailVideoActivity.DETAİL_TYPE_VIDEO);
                    }
                }
            });
        }
    }

    /**
     * Builds the intent from the holder-captured context and passes the item id and source type as
     * extras. Request code 15 routes the result back to this activity's onActivityResult.
     */
    public void OpenDetailPageVertical(int id, String where) {
        Intent i = new Intent(context, CyveVoDetailVideoActivity.class);
        i.putExtra("id", id);
        i.putExtra("where", where);
        activity.startActivityForResult(i, 15);
    }
}
