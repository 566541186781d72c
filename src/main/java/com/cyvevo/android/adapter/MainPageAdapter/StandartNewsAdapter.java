/*
 * Shows one of four kinds of video lists in a RecyclerView: home page items, program
 * recommendations, category items or search results. Which one depends on the constructor used,
 * since each constructor fills exactly one list field. getItemCount, getItemViewType,
 * onBindViewHolder and both click listeners decide which list is live by testing those fields for
 * null and emptiness. Category and search items use the category row layout, while home and
 * recommendation items use the standard row layout. A row tap reads the item id at the row's
 * current adapter position and passes it, with the video detail type, to the callback set through
 * setmCallBack.
 */
package com.cyvevo.android.adapter.MainPageAdapter;

import android.app.Activity;
import android.content.Context;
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
import com.cyvevo.android.listeners.ItemClickResultListener;
import com.cyvevo.android.model.CategoryDetailModel;
import com.cyvevo.android.model.HomePageModel;
import com.cyvevo.android.model.ProgramDetail;
import com.cyvevo.android.model.SearchModel;
import com.cyvevo.android.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;

import java.util.List;

public class StandartNewsAdapter extends RecyclerView.Adapter {

    /**
     * Assigned by each view holder constructor from its own item view.
     */
    Context context;
    List<HomePageModel.ItemHomePage> values;
    List<SearchModel.SearchItem.ItemList> searchlist;
    List<ProgramDetail.ProgramDetailItem.ItemList> recomendeds;
    /**
     * Holds whichever row view onCreateViewHolder inflated most recently; each holder also keeps
     * its own view through super(view).
     */
    View view;
    Activity activity;
    List<CategoryDetailModel.ItemList> category_list;
    /**
     * Receives row taps; while it is null, taps do nothing.
     */
    private ItemClickResultListener mCallBack;


    /**
     * Home page mode: only values is set, so every row gets the standard layout.
     */
    public StandartNewsAdapter(String pageType, List<HomePageModel.ItemHomePage> list, Activity activity) {
        this.values = list;
        this.activity = activity;
    }

    /**
     * Category mode: only category_list is set, so every row gets the category layout.
     */
    public StandartNewsAdapter(List<CategoryDetailModel.ItemList> list, Activity activity, String categoryIsEmpty) {
        this.category_list = list;
        this.activity = activity;
    }

    /**
     * The holders read this field at tap time rather than at creation, so a callback set or
     * replaced later also applies to rows already on screen.
     */
    public void setmCallBack(ItemClickResultListener callback) {
        this.mCallBack = callback;
    }

    /**
     * Search mode: searchlist drives rows in the category layout.
     */
    public StandartNewsAdapter(Activity activity, List<SearchModel.SearchItem.ItemList> itemLists) {
        this.searchlist = itemLists;
        this.activity = activity;
    }

    /**
     * Recommendation mode: recomendeds is read only when values is null or empty, and its rows use
     * the standard layout.
     */
    public StandartNewsAdapter(List<ProgramDetail.ProgramDetailItem.ItemList> recomendeds, Activity activity) {
        this.recomendeds = recomendeds;
        this.activity = activity;
    }


    /**
     * The two view types returned by getItemViewType; onCreateViewHolder maps each one to its own
     * layout and holder class.
     */
    public static final int TYPE_STANDART = 1;
    public static final int TYPE_CATEGORY = 2;


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {


        // Inflating with attachToRoot false lets RecyclerView attach the row itself while the
        // parent's layout params still apply.
        switch (viewType) {
            case TYPE_STANDART:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_stadart_items, parent, false);
                return new StandarNews(view);
            case TYPE_CATEGORY:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_category_item, parent, false);
                return new CategoryListDetail(view);

        }
        // Layout and plain holder used for any view type value other than the two constants.
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_item, parent, false);
        return new ViewHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The type is recomputed from the list fields, so the holder cast in each branch matches
        // the class onCreateViewHolder created for that type.
        switch (getItemViewType(position)) {
            case TYPE_STANDART:
                try {
                    // Home items take priority over recommendations, in the same order used by
                    // getItemCount and by the standard row's click listener.
                    if (values != null && values.size() > 0) {
                        HomePageModel.ItemHomePage homePageModel = values.get(position);
                        if (homePageModel.imageUrl != null) {
                            // Loads the image with the shared request options from ActivityUtils.
                            Glide.with(activity).applyDefaultRequestOptions(ActivityUtils.requestOption(activity)).load(homePageModel.imageUrl).into(((StandarNews) holder).img_videoImage);
                            ActivityUtils.applyOptions(activity, new GlideBuilder());

                        } else {
                            // Clearing cancels any pending load and removes the picture a recycled
                            // row showed for an earlier item.
                            Glide.with(activity).clear(((StandarNews) holder).img_videoImage);
                        }
                        if (homePageModel.date != null) {
                            ((StandarNews) holder).tv_date.setText(homePageModel.date);

                        }
                        if (homePageModel.title != null) {
                            ((StandarNews) holder).tv_title_standart.setText(homePageModel.title);

                        }
                    } else if (recomendeds != null && recomendeds.size() > 0) {

                        ProgramDetail.ProgramDetailItem.ItemList list = recomendeds.get(position);
                        if (list.imageUrl != null) {
                            Glide.with(activity).applyDefaultRequestOptions(ActivityUtils.requestOption(activity)).load(list.imageUrl).into(((StandarNews) holder).img_videoImage);
                            ActivityUtils.applyOptions(activity, new GlideBuilder());

                        } else {
                            Glide.with(activity).clear(((StandarNews) holder).img_videoImage);
                        }
                        if (list.date != null) {
                            ((StandarNews) holder).tv_date.setText(list.date);

                        }
                        if (list.title != null) {
                            ((StandarNews) holder).tv_title_standart.setText(list.title);

                        }
                    }
                } catch (Exception e) {

                }
                break;
            case TYPE_CATEGORY:
                // Category items take priority over search results; both are bound into the
                // CategoryListDetail holder.
                if (category_list != null && category_list.size() > 0) {
                    try {

                        CategoryDetailModel.ItemList list = category_list.get(position);

                        // In this branch a URL consisting of a single space also counts as
                        // missing, so that row has its image cleared instead of loaded.
                        if (list.imageUrl != null && !list.imageUrl.equals(" ")) {
                            Glide.with(activity).applyDefaultRequestOptions(ActivityUtils.requestOption(activity)).load(list.imageUrl).into(((CategoryListDetail) holder).img_videoImage);
                            ActivityUtils.applyOptions(activity, new GlideBuilder());

                        } else {
                            Glide.with(activity).clear(((CategoryListDetail) holder).img_videoImage);
                        }
                        if (list.date != null) {
                            ((CategoryListDetail) holder).tv_date.setText(list.date);

                        }
                        if (list.title != null) {
                            ((CategoryListDetail) holder).tv_title_standart.setText(list.title);

                        }
                    } catch (Exception e) {
                    }
                } else if (searchlist != null && searchlist.size() > 0) {
                    try {
                        SearchModel.SearchItem.ItemList list = searchlist.get(position);
                        if (list.imageUrl != null) {
                            Glide.with(activity).applyDefaultRequestOptions(ActivityUtils.requestOption(activity)).load(list.imageUrl).into(((CategoryListDetail) holder).img_videoImage);
                            ActivityUtils.applyOptions(activity, new GlideBuilder());

                        } else {
                            Glide.with(activity).clear(((CategoryListDetail) holder).img_videoImage);
                        }
                        if (list.date != null) {
                            ((CategoryListDetail) holder).tv_date.setText(list.date);

                        }
                        if (list.title != null) {
                            ((CategoryListDetail) holder).tv_title_standart.setText(list.title);

                        }
                    } catch (Exception e) {

                    }
                }

                break;

        }

    }

    @Override
    public int getItemCount() {
        // Returns the size of the first non-empty list, checked in the order values, searchlist,
        // category_list, recomendeds. If all are null or empty the count is 0 and nothing is
        // bound.
        if (values != null && values.size() > 0) {
            return values.size();
        } else if (searchlist != null && searchlist.size() > 0) {
            return searchlist.size();
        } else if (category_list != null && category_list.size() > 0) {
            return category_list.size();
        } else if (recomendeds != null && recomendeds.size() > 0) {
            return recomendeds.size();

        } else {
            return 0;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the category and search lists map to TYPE_CATEGORY. The home and recommendation
        // lists, and the case where every list is empty, map to TYPE_STANDART.
        if (category_list != null && category_list.size() > 0) {
            return TYPE_CATEGORY;
        } else if (searchlist != null && searchlist.size() > 0) {
            return TYPE_CATEGORY;

        } else {
            return TYPE_STANDART;
        }

    }

    /**
     * Holder for the standard row layout; its button carries the tap handling for home and
     * recommendation items.
     */
    private class StandarNews extends RecyclerView.ViewHolder {
        RelativeLayout rl_slyderlist;
        TextView tv_title_standart;
        TextView tv_date;
        ImageView img_videoImage;
        Button bt_click_view;

        public StandarNews(View view) {
            super(view);
            context = view.getContext();
            rl_slyderlist = view.findViewById(R.id.rl_slyderlist);
            tv_title_standart = view.findViewById(R.id.tv_title_standart);
            tv_date = view.findViewById(R.id.tv_date);
            img_videoImage = view.findViewById(R.id.img_video_news);
            bt_click_view = view.findViewById(R.id.bt_view_click);
            bt_click_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // getAdapterPosition gives the row's position at tap time, so it stays
                        // right after items move. It can be NO_POSITION (-1) while the adapter is
                        // updating, in which case the list lookup throws and lands in the catch
                        // below.
                        int position = getAdapterPosition();
                        // Checks the lists in the same order as onBindViewHolder, so the id comes
                        // from the item this row actually shows.
                        if (values != null && values.size() > 0) {

                            HomePageModel.ItemHomePage homePageModel = values.get(position);
                            if (mCallBack != null && homePageModel.itemId != null) {
                                mCallBack.satirClickResult(homePageModel.itemId, CyveVoDetailVideoActivity.DETAİL_TYPE_VIDEO);
                            }


                        } else if (recomendeds != null && recomendeds.size() > 0) {

                            ProgramDetail.ProgramDetailItem.ItemList list = recomendeds.get(position);
                            if (mCallBack != null && list.itemId != null) {
                                mCallBack.satirClickResult(list.itemId, CyveVoDetailVideoActivity.DETAİL_TYPE_VIDEO);
                            }
                        }
                    } catch (Exception e) {

                    }

                }
            });
        }
    }

    /**
     * Holder for category and search rows, bound through the category layout's view IDs.
     */
    private class CategoryListDetail extends RecyclerView.ViewHolder {
        RelativeLayout rl_slyderlist;
        TextView tv_title_standart;
        TextView tv_date;
        CardView cardView;
        Button bt_click_view;
        ImageView img_videoImage;

        public CategoryListDetail(View view) {
            super(view);
            context = view.getContext();
            rl_slyderlist = view.findViewById(R.id.rl_slyderlist);
            tv_title_standart = view.findViewById(R.id.tv_title_standart_category);
            tv_date = view.findViewById(R.id.tv_date_category);

            bt_click_view = view.findViewById(R.id.bt_click);
            img_videoImage = view.findViewById(R.id.img_video_news_category);
            cardView = view.findViewById(R.id.cd_click);
            bt_click_view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        int position = getAdapterPosition();
                        // Uses the same category-before-search order as binding, so the tapped id
                        // matches the displayed item.
                        if (category_list != null && category_list.size() > 0) {
                            CategoryDetailModel.ItemList list = category_list.get(position);
                            if (mCallBack != null && list.itemId != null) {
                                mCallBack.satirClickResult(list.itemId, CyveVoDetailVideoActivity.DETAİL_TYPE_VIDEO);
                            }
                        } else if (searchlist != null && searchlist.size() > 0) {
                            SearchModel.SearchItem.ItemList list = searchlist.get(position);
                            if (mCallBack != null && list.itemId != null) {
                                mCallBack.satirClickResult(list.itemId, CyveVoDetailVideoActivity.DETAİL_TYPE_VIDEO);
                            }

                        }
                    } catch (Exception e) {

                    }

                }
            });

        }
    }

    /**
     * Plain holder that keeps the inflated view in mView.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            context = view.getContext();


        }
    }


}
