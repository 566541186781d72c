/*
 * Lists the items of one category, fetched by detailId, in a two-column grid that grows as the
 * user scrolls. onCreateView inflates the layout, resets the paging state in initValues, wires up
 * the grid and its scroll listener, and then sends the first request. Every later request comes
 * from a scroll state change. getResponseBody handles each response: it sets the header title and
 * colour, appends items to detailList, creates or notifies the adapter, and advances pcount.
 * isLoading keeps the scroll listener from sending a request while one is pending, and
 * haveMoreStories stops paging.
 */
package com.cyvevo.android.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.R;
import com.cyvevo.android.activity.CyveVoDetailVideoActivity;
import com.cyvevo.android.adapter.MainPageAdapter.StandartNewsAdapter;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.listeners.ItemClickResultListener;
import com.cyvevo.android.model.CategoryDetailModel;
import com.cyvevo.android.util.Connectivity;
import com.cyvevo.android.util.DialogUtil;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one category's items in a two-column grid. Pages of 30 are requested with pcount as the
 * offset, and tapping an item opens CyveVoDetailVideoActivity.
 */
public class CyveVoCategoryDetailPageFragment extends BaseFragment implements ItemClickResultListener {

    /**
     * Root view inflated in onCreateView; initViews finds every child view inside it, so it must
     * be assigned first.
     */
    View categoryFragment;
    RecyclerView cyveVo_category_list;
    StandartNewsAdapter adapter;
    ProgressBar progressBar;
    /**
     * The same list instance is handed to the adapter, so items appended here appear once the
     * adapter is notified.
     */
    List<CategoryDetailModel.ItemList> detailList;
    /**
     * Staging list that is cleared after each item, so it is empty between responses.
     */
    List<CategoryDetailModel.ItemList> moreVideo;
    /**
     * Counts fully handled responses. 0 selects the first-page path in getResponseBody, and any
     * larger value selects the append path.
     */
    int pcount = 0;
    CardView rl_color_indicator_category;
    TextView tv_stadart_title_category;
    /**
     * Cleared when a section arrives with an empty itemList, and set again only by initValues, so
     * paging stays off for the rest of this view.
     */
    boolean haveMoreStories = true;
    boolean isLoading = false;
    private static final String ARG_DETAİLID = "detailId";
    private static final String ARG_WHERE = "WHERE";
    private int detailId;
    private String where;

    /**
     * The Bundle set as arguments is restored by the framework when it recreates the fragment,
     * unlike constructor parameters.
     */
    public static CyveVoCategoryDetailPageFragment newInstance(int detailId, String where) {
        CyveVoCategoryDetailPageFragment fragment = new CyveVoCategoryDetailPageFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DETAİLID, detailId);
        args.putString(ARG_WHERE, where);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, detailId stays 0 and where stays null.
        if (getArguments() != null) {
            detailId = getArguments().getInt(ARG_DETAİLID);
            where = getArguments().getString(ARG_WHERE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        categoryFragment = inflater.inflate(R.layout.fragment_aksam_tv_category_detail_page, container, false);
        initViews();
        initValues();
        setDetailTypesPageAdapter();
        // The first request always uses pcount 0. Its response comes back through getResponseBody
        // under getCyveVoCategoryDetail.
        if (Connectivity.isConnected(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            isLoading = true;
            retrofitPostHelper.getCategoyDetail(detailId, pcount, 30, getCyveVoCategoryDetail, "");
        } else
            DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
        return categoryFragment;
    }

    public void setDetailTypesPageAdapter() {
        int spacingInPixels = getResources().getDimensionPixelSize(R.dimen.tw__composer_spacing_small);
        cyveVo_category_list.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        GridLayoutManager mLayoutManager;
        mLayoutManager = new GridLayoutManager(getActivity(), 2);
        cyveVo_category_list.setLayoutManager(mLayoutManager);
        // Runs for every state change, such as dragging, settling or idle, and not only near the
        // end of the list, so a page is requested whenever the user scrolls and nothing is
        // pending.
        cyveVo_category_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // A scroll state change requests the page at pcount, unless a request is still
                // waiting for its response or a page came back empty.
                if (!isLoading && haveMoreStories) {
                    isLoading = true;
                    loadNextDataFromApi(pcount);
                }
            }
        });
    }

    /**
     * The scroll listener is the only caller, and it always passes pcount.
     */
    public void loadNextDataFromApi(int offset) {
        retrofitPostHelper.getCategoyDetail(detailId, offset, 30, getCyveVoCategoryDetail, "");
    }

    @Override
    public void getResponseBody(Object response, int RequestCode) {
        if (RequestCode == getCyveVoCategoryDetail) {
            progressBar.setVisibility(View.GONE);
            isLoading = false;
            // Size taken before appending. With 30 items shown and 30 new ones, the notify below
            // covers positions 30 to 59.
            int curSize = detailList.size();
            CategoryDetailModel detailModel = (CategoryDetailModel) response;
            try {
                if (detailModel.getData() != null) {
                    for (int i = 0; i < detailModel.getData().size(); i++) {
                        // Each section's non-null title overwrites the previous one, so the last
                        // non-null title in the response is the one shown.
                        if (detailModel.getData().get(i).title != null){
                            tv_stadart_title_category.setText(detailModel.getData().get(i).title);
                        }
                        if (detailModel.getData().get(i).sectionBgColor != null){
                            rl_color_indicator_category.setVisibility(View.VISIBLE);
                            // Color.parseColor throws on a string it does not recognise. The catch
                            // below then swallows it, which skips the remaining sections, the
                            // adapter step and pcount++.
                            rl_color_indicator_category.setCardBackgroundColor(Color.parseColor(detailModel.getData().get(i).sectionBgColor));
                        }
                        // A single empty section stops paging, even when other sections in the
                        // same response have items.
                        if (detailModel.getData().get(i).itemList.size() > 0) {
                          for (CategoryDetailModel.ItemList detailModelItemList: detailModel.getData().get(i).itemList){
                              // After the first page, each item passes through moreVideo and is
                              // appended straight away, which gives the same order as the
                              // first-page path.
                              if (pcount > 0){
                                  moreVideo.add(detailModelItemList);
                                  if (moreVideo.size() <= 0){
                                      haveMoreStories = false;
                                  }
                                  detailList.addAll(moreVideo);
                                  moreVideo.clear();
                              }else
                                  detailList.add(detailModelItemList);
                            }
                        } else {
                            haveMoreStories = false;
                        }
                    }
                }
                // The adapter is built once, on the first handled response, with detailList. Later
                // responses announce the items they appended.
                if (adapter == null) {
                    adapter = new StandartNewsAdapter(detailList, getActivity(),"");
                    adapter.setmCallBack(this);
                    cyveVo_category_list.setAdapter(adapter);
                } else {
                    // Insertion range from curSize with a count of new items. A response that
                    // added nothing notifies a count of 0.
                    adapter.notifyItemRangeInserted(curSize, detailList.size() - curSize);
                }
                // Reached only when the whole response was processed. After an exception pcount is
                // unchanged, so the next scroll asks for the same page again.
                pcount++;
            }catch (Exception ex){
            }
        }
    }

    @Override
    public void initViews() {
        progressBar = categoryFragment.findViewById(R.id.progress_bar);
        cyveVo_category_list = categoryFragment.findViewById(R.id.rec_all_category);
        rl_color_indicator_category = categoryFragment.findViewById(R.id.rl_color_indicator_category);
        tv_stadart_title_category = categoryFragment.findViewById(R.id.tv_stadart_title_category);
    }

    @Override
    public void initValues() {
        detailList = new ArrayList<>();
        moreVideo = new ArrayList<>();
        // A new view starts again from the first page, with an adapter of its own.
        adapter = null;
        pcount = 0;
        haveMoreStories = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears Glide's in-memory image cache for the whole app, not only the images in this
        // grid.
        Glide.get(getActivity()).clearMemory();
    }

    public void OpenDetailPage(int id, String where) {
        Intent intent = new Intent(getActivity(), CyveVoDetailVideoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("where", where);
        // Started from the host activity, so the result for request code 15 arrives in the
        // activity's onActivityResult and not in this fragment.
        getActivity().startActivityForResult(intent,15);
    }

    @Override
    public void satirClickResult(int selectedId, String type) {
        // The adapter's type string becomes the "where" extra of the detail page.
        OpenDetailPage(selectedId,type);
    }
}
