/*
 * Feeds a RecyclerView for a program detail screen from a list of sections: one row per section,
 * then one title row, then one row per video copied from vertical-list sections. Sections arrive
 * through add and addAll, and add copies a vertical section's videos into videosList.
 * getItemCount, getItemViewType and onBindViewHolder all derive row positions from detailitem's
 * size, so detailitem and videosList must change together, through add and remove only. Each
 * holder constructor stores its inflating Context in the shared context field, which binding and
 * the detail intents read. Taps on a video row, on the last-part button or inside the nested
 * horizontal adapter start the video detail activity for a result.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.R;
import com.cyvevo.android.activity.CyveVoDetailVideoActivity;
import com.cyvevo.android.adapter.MainPageAdapter.StandartNewsAdapter;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.helper.CyveVoUtilHelper;
import com.cyvevo.android.listeners.ItemClickResultListener;
import com.cyvevo.android.model.ProgramDetail.ProgramDetailItem;
import com.cyvevo.android.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class ProgramDetailAdapter extends RecyclerView.Adapter implements ItemClickResultListener {
    /**
     * Null until the first holder is created, since every holder constructor assigns it from its
     * view; Glide loads for video rows and the detail intents use it.
     */
    Context context;
    /**
     * getItemViewType returns 0 for anything not matched by these constants, and
     * onCreateViewHolder inflates 0 as the plain ViewHolder.
     */
    public static final int TYPE_PROGRAMINFO = 1, TYPE_LASTPART = 2, TYPE_VERTİCALLİST = 3, TYPE_HORIZONTALLİST = 4, TYPE_VERTİCALLİST_TİTLE = 6;
    ViewGroup parent;
    StandartNewsAdapter adapterView;
    /**
     * Last video-row holder seen by onBindViewHolder; the video branch writes its views through
     * this field, not through the holder argument.
     */
    VerticalList viewVerticalHolder;
    /**
     * Last title-row holder seen by onBindViewHolder, written through in the same way as
     * viewVerticalHolder.
     */
    VerticalListTitle viewTitleHolder;
    /**
     * Assigned by addAll. The title row reads section detailitem.size() - currentpage - 1, so 0
     * selects the last section.
     */
    int currentpage;

    Activity activity;
    View view;

    /**
     * One entry per section. Positions below its size are section rows; its size is the title row;
     * higher positions are videos.
     */
    List<ProgramDetailItem> detailitem = new ArrayList<>();

    /**
     * Videos of every vertical section added, in insertion order. Video row p maps to index p -
     * (detailitem.size() + 1).
     */
    List<ProgramDetailItem.ItemList> videosList = new ArrayList<>();

    List<ProgramDetailItem.ItemList> itemList = new ArrayList<>();

    public ProgramDetailAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Fallback holder for view type 0. A vertical section's own row falls here, because
     * getItemViewType matches no constant for it below detailitem.size().
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            context = view.getContext();

        }
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each branch inflates its layout without attaching it to parent, as RecyclerView
        // requires. Any unknown type, including 0, falls to the plain item layout.
        switch (viewType) {
            case TYPE_PROGRAMINFO:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_headline_detail_category, parent, false);
                return new ProgramInfo(view);
            case TYPE_LASTPART:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_last_part_detail, parent, false);
                return new LastPart(view);
            case TYPE_VERTİCALLİST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vertical_list, parent, false);
                this.parent = parent;
                return new VerticalList(view);
            case TYPE_VERTİCALLİST_TİTLE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_vertical_title, parent, false);
                this.parent = parent;
                return new VerticalListTitle(view);
            case TYPE_HORIZONTALLİST:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_recomended_video, parent, false);
                return new HorizontalList(view);
            default:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item, parent, false);
                return new ViewHolder(view);
        }
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // RecyclerView will not reuse a holder marked this way, so each row keeps the views bound
        // here. That includes the nested adapter set on a horizontal row.
        holder.setIsRecyclable(false);

        // Positions past the sections belong to the vertical video list (title row first)
        if (position >= detailitem.size()) {
            if (holder instanceof VerticalList) {
                viewVerticalHolder = (VerticalList) holder;
            } else if (holder instanceof VerticalListTitle) {
                viewTitleHolder = (VerticalListTitle) holder;
            }
            try {
                // The title row takes its text and color from one section. Example: 3 sections and
                // currentpage 0 give index 3 - 0 - 1 = 2, the last section.
                if (position == detailitem.size()) {
                    if (detailitem.get(detailitem.size() - currentpage - 1).title != null) {
                        viewTitleHolder.tv_stadart_title_video.setText(detailitem.get(detailitem.size() - currentpage - 1).title);
                    }
                    if (detailitem.get(detailitem.size() - currentpage - 1).sectionBgColor != null) {
                        viewTitleHolder.rl_color_indicator_video.setCardBackgroundColor(Color.parseColor(detailitem.get(detailitem.size() - currentpage - 1).sectionBgColor));
                    }
                } else {
                    if (videosList != null && videosList.size() > 0) {
                        // Example: with 3 sections, row 4 is the first video, 4 - (3 + 1) = 0, so
                        // videosList.get(0).
                        if (videosList.get((position - (detailitem.size() + 1))).imageUrl != null) {
                            Glide.with(context)
                                    .applyDefaultRequestOptions(ActivityUtils.requestOption(activity))
                                    .load(videosList.get((position - (detailitem.size() + 1))).imageUrl)
                                    .into(viewVerticalHolder.img_videoImage);
                            // Called after every image load in this adapter, each time with a
                            // fresh GlideBuilder.
                            ActivityUtils.applyOptions(activity, new GlideBuilder());
                        }
                        if (videosList.get((position - (detailitem.size() + 1))).date != null) {

                            viewVerticalHolder.tv_date.setText(videosList.get((position - (detailitem.size() + 1))).date);
                        }

                        if (videosList.get((position - (detailitem.size() + 1))).title != null) {

                            viewVerticalHolder.tv_title.setText(videosList.get((position - (detailitem.size() + 1))).title);
                        }
                    }
                }
            } catch (Exception e) {
                // An invalid color string makes Color.parseColor throw, as does an index outside
                // either list; the failure is only logged and the row stays partly bound.
                Log.i("Exception", e.getMessage());
            }
        } else {

            ProgramDetailItem item = detailitem.get(position);
            int viewtype = getItemViewType(position);
            switch (viewtype) {
                case TYPE_PROGRAMINFO:

                    try {
                        ProgramInfo programInfo = (ProgramInfo) holder;

                        // Each entry overwrites the same views, so for each field the last entry
                        // with a non-null value is what shows.
                        for (int i = 0; i < item.itemList.size(); i++) {
                            if (item.itemList.get(i).programName != null) {
                                programInfo.tv_main_title.setText(item.itemList.get(i).programName);
                            }
                            if (item.itemList.get(i).imageUrl != null) {
                                Glide.with(activity)
                                        .applyDefaultRequestOptions(ActivityUtils.requestOption(activity))
                                        .load(item.itemList.get(i).imageUrl)
                                        .into(programInfo.iv_photo);
                                ActivityUtils.applyOptions(activity, new GlideBuilder());
                            }
                            if (item.itemList.get(i).description != null) {
                                programInfo.tv_title_program_detail.setText(item.itemList.get(i).description);
                            }
                            if (item.itemList.get(i).programName != null) {
                                programInfo.tv_image_layer.setText(item.itemList.get(i).programName);
                            }

                        }

                    } catch (Exception e) {
                        Log.i("Exception", e.getMessage());
                    }
                    break;
                case TYPE_LASTPART:
                    LastPart lastpart = (LastPart) holder;
                    // Failures in this case are swallowed without logging, unlike the other cases.
                    try {
                        for (int i = 0; i < item.itemList.size(); i++) {
                            // The tag is overwritten on every pass, so the button ends up holding
                            // the last entry's itemId.
                            lastpart.bt_last_part.setTag(item.itemList.get(i).itemId);
                            if (item.title != null) {
                                lastpart.tv_title_main_short.setText(item.title);
                            }
                            if (item.itemList.get(i).imageUrl != null) {
                                Glide.with(activity)
                                        .applyDefaultRequestOptions(ActivityUtils.requestOption(activity))
                                        .load(item.itemList.get(i).imageUrl)
                                        .into(lastpart.iv_photo_info);
                                ActivityUtils.applyOptions(activity, new GlideBuilder());
                            }
                            if (item.itemList.get(i).description != null) {
                                lastpart.tv_info_more_detail.setText(item.itemList.get(i).description);
                            }
                            if (item.itemList.get(i).title != null) {
                                lastpart.tv_summary_title.setText(item.itemList.get(i).title);
                            }
                            if (item.itemList.get(i).date != null) {
                                lastpart.tv_date_detail.setText(item.itemList.get(i).date);
                            }
                        }
                    } catch (Exception e) {

                    }
                    break;

                case TYPE_HORIZONTALLİST:
                    HorizontalList horizontalList = (HorizontalList) holder;

                    try {
                        // A null or empty list leaves the row unbound, though getItemViewType
                        // already routes such sections to type 0.
                        if (item.itemList != null) {
                            if (item.itemList.size() > 0) {
                                if (item.title != null) {
                                    horizontalList.tv_stadart_title_recomended.setText(item.title);
                                    if (item.titleColor != null) {
                                        horizontalList.tv_stadart_title_recomended.setTextColor(Color.parseColor(item.titleColor));
                                    }
                                }
                                if (item.sectionBgColor != null) {
                                    horizontalList.rl_color_indicator_recomended.setCardBackgroundColor(Color.parseColor(item.sectionBgColor));
                                }
                                // A new nested adapter is built on every bind of this row. Passing
                                // this as its callback routes item taps to satirClickResult.
                                adapterView = new StandartNewsAdapter(item.itemList, activity);
                                // Cached and attached views from the previous nested adapter are
                                // dropped before the new adapter is set.
                                horizontalList.recycler.getRecycledViewPool().clear();
                                horizontalList.recycler.removeAllViews();

                                adapterView.setmCallBack(this);
                                int largePadding = activity.getResources().getDimensionPixelSize(R.dimen.tw__composer_spacing_main_page);
                                horizontalList.recycler.addItemDecoration(new BaseFragment.SpacesItemDecorationGridHorizontal(largePadding));
                                horizontalList.recycler.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                                horizontalList.recycler.setAdapter(adapterView);

                            }
                        }
                    } catch (Exception e) {
                        Log.i("Exception", e.getMessage());
                    }
                    break;

            }
        }
    }

    /**
     * Returns the index of the last vertical section, or 0 when there is none. Example: [info,
     * vertical, last, vertical] gives 3. add relies on this, because the section it just appended
     * is last.
     */
    public int findVideosListItems() {
        int pos = 0;
        for (int i = 0; i < detailitem.size(); i++) {
            if (detailitem.get(i).sectionType.equals(CyveVoUtilHelper.type_VERTİCAL_LİST)){
                pos = i;
            }
        }
        return pos;
    }

    /**
     * itemList is only staging: it is filled, copied into videosList and cleared, so it is empty
     * between calls. videosList grows here and shrinks only when a vertical section is removed.
     */
    public void setVideosList(int position) {

        // position must be a valid section index, and that section's itemList must be non-null, or
        // this throws.
        for (ProgramDetailItem.ItemList itemLists : detailitem.get(position).itemList) {
            itemList.add(itemLists);
        }
        videosList.addAll(itemList);
        itemList.clear();
    }

    public void add(ProgramDetailItem item) {
        // The count is taken before appending, so the later range covers only rows this call adds.
        // Example: an empty adapter gets a program-info section; oldCount 0 becomes 2, so row 0 is
        // inserted, then range (1, 1) for the title. Then with two sections (count 3), adding a
        // vertical section of 3 videos gives count 7 and range (4, 3).
        int oldCount = getItemCount();
        detailitem.add(item);
        notifyItemInserted(detailitem.size() - 1);
        // A vertical section's videos are copied once, when it is added; it is then the last one.
        if (CyveVoUtilHelper.type_VERTİCAL_LİST.equals(item.sectionType)) {
            setVideosList(findVideosListItems());
        }
        // The rows added after the sections: the title row with the first section, then the videos.
        notifyItemRangeInserted(oldCount + 1, getItemCount() - oldCount - 1);
    }

    /**
     * Items are appended one at a time through add, so each vertical section gets its videos
     * copied and its rows notified.
     */
    public void addAll(List<ProgramDetailItem> items, int current_page) {
        for (ProgramDetailItem result : items) {
            add(result);
        }
        // The title row reads this when it is bound, so this value decides which section supplies
        // the title text and color.
        currentpage = current_page;
    }

    public void remove(ProgramDetailItem item) {
        // Matches by equals. An item not in the list is ignored without any notification.
        int position = detailitem.indexOf(item);
        if (position > -1) {
            detailitem.remove(position);
            // A vertical section takes its videos with it, and the rows after the sections shift.
            if (CyveVoUtilHelper.type_VERTİCAL_LİST.equals(item.sectionType)) {
                // removeAll drops every videosList entry equal to any of this section's videos,
                // including equal entries copied from another section.
                videosList.removeAll(item.itemList);
            }
            // A full refresh, because removing a section shifts the title row and every video row
            // after it.
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // Each pass removes section 0. The loop ends because getItemCount returns 0 once
        // detailitem is empty.
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public ProgramDetailItem getItem(int position) {
        return detailitem.get(position);
    }

    @Override
    public int getItemCount() {

        if (detailitem != null) {
            if (detailitem.size() > 0) {
                // The leading 1 is the title row, counted even when no vertical section exists. A
                // vertical section adds its own row plus one per video, taken from its itemList,
                // not from videosList. Example: [info, last, vertical with 3] gives 1 + 1 + 1 + 4
                // = 7.
                int newsize = 0;
                newsize++;
                for (int i = 0; i < detailitem.size(); i++) {
                    if (!detailitem.get(i).sectionType.equals(CyveVoUtilHelper.type_VERTİCAL_LİST)) {
                        newsize++;

                    } else {
                        newsize += detailitem.get(i).itemList.size() + 1;
                    }
                }
                return newsize;
            } else {
                return 0;
            }
        } else {
            return 0;
        }

    }


    @Override
    public int getItemViewType(int position) {
        // Past the section rows, title and video types apply only when some vertical section has
        // videos; otherwise these rows fall to type 0.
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
            ProgramDetailItem item = detailitem.get(position);
            // A null sectionType makes equals throw, and the catch sends that row to type 0.
            try {
                // False only for a null entry, which then gets type 0.
                if (item instanceof ProgramDetailItem) {
                    if (item.sectionType.equals(CyveVoUtilHelper.type_PROGRAMINFO)) {
                        return TYPE_PROGRAMINFO;
                    } else if (item.sectionType.equals(CyveVoUtilHelper.type_LAST_PART)) {
                        return TYPE_LASTPART;
                    } else if (item.sectionType.equals(CyveVoUtilHelper.type_HORİZONTAL_LİST)) {
                        // A horizontal section with a null or empty list becomes type 0, so it is
                        // drawn with the plain layout and binding skips it.
                        if (item.itemList != null) {
                            if (item.itemList.size() > 0) {
                                return TYPE_HORIZONTALLİST;
                            } else {
                                return 0;
                            }
                        } else {
                            return 0;
                        }
                    } else {
                        return 0;
                    }
                }
            } catch (Exception e) {
            }

        }
        return 0;
    }

    @Override
    public void satirClickResult(int pos, String type) {
        OpenDetailPage(pos, type);
    }

    public void OpenDetailPage(int pos, String type) {
        // Builds the intent with the shared context, which a holder must already have set. The
        // activity gets the outcome in onActivityResult under request code 15.
        Intent intent = new Intent(context, CyveVoDetailVideoActivity.class);
        intent.putExtra("id", pos);
        intent.putExtra("where", type);
        activity.startActivityForResult(intent, 15);
    }

    /**
     * Same intent and request code as OpenDetailPage; video rows and the last-part button use this
     * one.
     */
    public void OpenDetailPageVertical(int pos, String type) {
        Intent intent = new Intent(context, CyveVoDetailVideoActivity.class);
        intent.putExtra("id", pos);
        intent.putExtra("where", type);
        activity.startActivityForResult(intent, 15);
    }

    /**
     * Holder for the program-info section. onBindViewHolder writes the image through iv_photo,
     * which is looked up by the same id as iv_program_image.
     */
    public class ProgramInfo extends RecyclerView.ViewHolder {
        TextView tv_video_count;
        TextView tv_follower_count;
        TextView tv_program_name;
        ImageView iv_program_image;
        TextView tv_title_program_detail;
        TextView tv_name_category;
        TextView tv_name_spaker;
        RelativeLayout rl_program_image;
        ImageView iv_photo;
        TextView tv_main_title;
        TextView tv_image_layer;

        public ProgramInfo(View view) {
            super(view);
            context = view.getContext();
            iv_photo = view.findViewById(R.id.iv_program_image);
            rl_program_image = view.findViewById(R.id.rl_program);
            tv_name_spaker = view.findViewById(R.id.tv_name_spaker);
            tv_name_category = view.findViewById(R.id.tv_name_category);

            iv_program_image = view.findViewById(R.id.iv_program_image);
            tv_title_program_detail = view.findViewById(R.id.tv_title_program_detail);

            tv_program_name = view.findViewById(R.id.tv_program_name);
            tv_video_count = view.findViewById(R.id.tv_video_count);
            tv_follower_count = view.findViewById(R.id.tv_follower_count);
            tv_main_title = view.findViewById(R.id.tv_main_title);
            tv_image_layer = view.findViewById(R.id.tv_image_layer);

        }
    }

    /**
     * The click listener is attached once here and resolves the video from the current adapter
     * position at tap time, so binding never has to reset it.
     */
    private class VerticalList extends RecyclerView.ViewHolder {
        RoundedImageView img_videoImage;
        TextView tv_title_video_detail;
        TextView tv_category;
        TextView tv_date;
        RelativeLayout rl_slyderlist;
        TextView tv_title;
        TextView tv_stadart_title_video;
        Button bt_click_detail_videos;
        View layout_vertical_title, layout_vertical_list;

        public VerticalList(View view) {
            super(view);
            context = view.getContext();
            rl_slyderlist = view.findViewById(R.id.rl_click);
            tv_title = view.findViewById(R.id.tv_title_video_detail);
            tv_category = view.findViewById(R.id.tv_category);
            tv_date = view.findViewById(R.id.tv_date_detail_video);
            img_videoImage = view.findViewById(R.id.img_video_detail);
            tv_title_video_detail = view.findViewById(R.id.tv_title_video_detail);
            tv_stadart_title_video = view.findViewById(R.id.tv_stadart_title_video);
            bt_click_detail_videos = view.findViewById(R.id.bt_click_detail_videos);
            layout_vertical_list = view.findViewById(R.id.layout_vertical_list);
            layout_vertical_title = view.findViewById(R.id.layout_vertical_list);

            bt_click_detail_videos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int i;
                    if (currentpage == 0) {
                        // This is the same offset as in onBindViewHolder: adapter position minus
                        // the section count minus the title row. getAdapterPosition returns
                        // NO_POSITION (-1) while the row is being removed, which makes the index
                        // negative, and such a tap is dropped.
                        i = (VerticalList.this.getAdapterPosition() - (detailitem.size() + 1));
                    } else {
                        i = (VerticalList.this.getAdapterPosition() - (detailitem.size() + 1));
                    }
                    if (videosList != null) {
                        if (videosList.size() > 0 && i >= 0) {
                            ProgramDetailItem.ItemList item = videosList.get(i);
                            OpenDetailPageVertical(item.itemId, CyveVoDetailVideoActivity.DETAİL_TYPE_VIDEO);
                        }
                    }
                }
            });
        }

    }

    /**
     * Holder for the single row at position detailitem.size(), which shows the vertical list's
     * heading and color indicator.
     */
    public class VerticalListTitle extends RecyclerView.ViewHolder {
        TextView tv_stadart_title_video;
        CardView rl_color_indicator_video;
        public final View mView;


        public VerticalListTitle(View view) {
            super(view);
            mView = view;
            context = view.getContext();
            tv_stadart_title_video = view.findViewById(R.id.tv_stadart_title_video);
            rl_color_indicator_video = view.findViewById(R.id.rl_color_indicator_video);

        }

    }

    /**
     * The button's tag carries the itemId set during binding. A tap before any bind finds a null
     * tag and does nothing.
     */
    public class LastPart extends RecyclerView.ViewHolder {
        TextView tv_title_main_short;
        TextView tv_date_detail;
        ImageView iv_photo_info;
        Button bt_last_part;
        TextView tv_info_more_detail, tv_summary_title;

        public LastPart(View view) {
            super(view);
            context = view.getContext();
            tv_summary_title = view.findViewById(R.id.tv_lastshort_title_info);
            tv_title_main_short = view.findViewById(R.id.tv_short_title2_info);
            tv_date_detail = view.findViewById(R.id.tv_date_detail_info);
            iv_photo_info = view.findViewById(R.id.img_video_news_detail_info);
            tv_info_more_detail = view.findViewById(R.id.tv_info_more_detail_info);
            bt_last_part = view.findViewById(R.id.bt_last_part);
            bt_last_part.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (bt_last_part.getTag() != null) {
                        // The tag holds the itemId stored in onBindViewHolder, and it is unboxed
                        // here as the id to open.
                        OpenDetailPageVertical((Integer) bt_last_part.getTag(), CyveVoUtilHelper.type_VİDEO_DETAİL);
                    }

                }
            });
        }

    }

    /**
     * Holder for a horizontal section; onBindViewHolder gives recycler its own horizontal
     * StandartNewsAdapter and layout manager.
     */
    public class HorizontalList extends RecyclerView.ViewHolder {
        RecyclerView recycler;
        TextView tv_stadart_title_recomended;
        CardView rl_color_indicator_recomended;

        public HorizontalList(View view) {
            super(view);
            context = view.getContext();
            recycler = view.findViewById(R.id.recycler_recomended);
            tv_stadart_title_recomended = view.findViewById(R.id.tv_stadart_title_recomended);
            rl_color_indicator_recomended = view.findViewById(R.id.rl_color_indicator_recomended);
        }

    }

}
