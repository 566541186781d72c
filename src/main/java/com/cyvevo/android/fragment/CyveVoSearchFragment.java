/*
 * Shows search results for a keyword in a two-column grid, fetched 30 at a time. onCreateView sets
 * up views and state, requests page 0 under getCyveVoSearch, then installs the grid layout and a
 * scroll listener that requests the current page whenever no request is in flight. getResponseBody
 * appends each response's items to serachList, builds the adapter when the first items arrive and
 * reports insertions after that, then advances page. A tap on an item comes back through
 * satirClickResult, which opens the detail activity.
 */
package com.cyvevo.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.R;
import com.cyvevo.android.activity.CyveVoDetailVideoActivity;
import com.cyvevo.android.adapter.MainPageAdapter.StandartNewsAdapter;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.listeners.ItemClickResultListener;
import com.cyvevo.android.model.SearchModel;
import com.cyvevo.android.util.Connectivity;
import com.cyvevo.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CyveVoSearchFragment extends BaseFragment implements ItemClickResultListener {

    View fragmentSearch;

    RecyclerView rec_searchList;
    TextView tv_search;
    RelativeLayout search_no_content;
    TextView tv_search_info;
    private static final String ARG_KEYWORD = "KEYWORD";
    private String keyword;
    /**
     * Backing list for the adapter, handed to it when the adapter is created. Later pages are
     * appended here before notifyItemRangeInserted is called.
     */
    List<SearchModel.SearchItem.ItemList> serachList;
    List<SearchModel.SearchItem.ItemList> moreSearchList;
    StandartNewsAdapter adapter;
    ProgressBar progressBar;

    /**
     * The next page to request. It advances only when a response entry brings items, so after an
     * empty response the next scroll asks for the same page again.
     */
    int page=0;
    /**
     * Set before each request and cleared when any getCyveVoSearch response arrives; the scroll
     * listener sends a request only while it is false.
     */
    boolean isLoading = false;

    public CyveVoSearchFragment() {
        // Required empty public constructor
    }

    public static CyveVoSearchFragment newInstance(String keyword) {
        CyveVoSearchFragment fragment = new CyveVoSearchFragment();
        Bundle args = new Bundle();
        args.putString(ARG_KEYWORD, keyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            keyword = getArguments().getString(ARG_KEYWORD);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
     fragmentSearch=inflater.inflate(R.layout.fragment_search, container, false);
     initViews();
     initValues();

        if (Connectivity.isConnected(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            // Setting the flag here keeps the scroll listener, installed just below, from sending
            // a second page-0 request.
            isLoading = true;
            retrofitPostHelper.getSearchList(keyword,page,30,getCyveVoSearch,"");
        } else {
            // When offline isLoading stays false, so the first scroll state change requests page 0
            // with no connectivity check.
            DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
        }
        // The grid layout and scroll listener are attached here, after initViews has found
        // rec_searchList.
        SearchPagerAdapter();
     return fragmentSearch;
    }

    public void loadNextDataFromApi(int page) {
        retrofitPostHelper.getSearchList(keyword,page,30,getCyveVoSearch,"");
    }

    @Override
    public void getResponseBody(Object response, int requestCode) {
        if (requestCode == getCyveVoSearch) {
            SearchModel list=(SearchModel)response;
                // The bar is hidden and the flag cleared on every search response before its
                // content is checked, so an empty page still lets the next scroll try again.
                progressBar.setVisibility(View.GONE);
                isLoading = false;
                if(list!=null){
                    try {
                        if(list.getData()!=null&&list.getData().size()>0){
                            for(int i=0;i<list.getData().size();i++) {
                                // Each titled entry overwrites the heading, so the last titled
                                // entry in the response is the one shown.
                                if(list.getData().get(i).title!=null){
                                    tv_search.setText(list.getData().get(i).title);
                                }
                               if(list.getData().get(i).itemList!=null&&list.getData().get(i).itemList.size()>0){
                                   search_no_content.setVisibility(View.GONE);
                                   // curSize records where the new items start. For example, with
                                   // 30 items shown and 30 more arriving, the call is
                                   // notifyItemRangeInserted(30, 30).
                                   int curSize = serachList.size();
                                    for (SearchModel.SearchItem.ItemList itemRender : list.getData().get(i).itemList) {
                                       // When page is above 0, each item passes through
                                       // moreSearchList, which is cleared again, so it appends the
                                       // same single item as the plain add below.
                                       if (page > 0) {
                                           moreSearchList.add(itemRender);
                                           serachList.addAll(moreSearchList);
                                           moreSearchList.clear();
                                       } else {
                                           serachList.add(itemRender);
                                       }
                                   }
                                   // The adapter is built on the first page that has items. Later
                                   // pages announce the items they appended.
                                   if (adapter == null) {
                                       adapter = new StandartNewsAdapter(getActivity(), serachList);
                                       adapter.setmCallBack(this);
                                       rec_searchList.setAdapter(adapter);
                                   } else {
                                       adapter.notifyItemRangeInserted(curSize, serachList.size() - curSize);
                                   }
                                   // page yan değişkenini aşağı kaydırmada çalışan sayfa yükleme işlemlerini kontrol etmek için  kullanıyoruz
                                   page = page + 1;
                               }
                               else if(page==0){
                                   // Shown only while page is 0. Because page grows inside the
                                   // loop, an empty entry that follows a filled one in the first
                                   // response does not show it.
                                   search_no_content.setVisibility(View.VISIBLE);
                                   tv_search_info.setText(R.string.search_null);
                               }
                            }
                        }
                    }
                    catch (Exception e){}
                }
            }
        }

    public void SearchPagerAdapter() {
        int spacingInPixels = getActivity().getResources().getDimensionPixelSize(R.dimen.tw__composer_spacing_small);
        // Each call adds one more decoration and listener to the RecyclerView, so calling this
        // twice on one view would double them.
        rec_searchList.addItemDecoration(new BaseFragment.SpacesItemDecoration(spacingInPixels));
        final GridLayoutManager layout = new GridLayoutManager(getActivity(), 2);
        rec_searchList.setLayoutManager(layout);
        // a scroll state change requests the next page of results, unless one is on its way
        rec_searchList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires on any scroll state change, including settling to idle, without checking
                // how far the list has scrolled. loadNextDataFromApi does not show the progress
                // bar.
                if (!isLoading) {
                    isLoading = true;
                    loadNextDataFromApi(page);
                }
            }
        });

    }

    @Override
    public void initViews() {
        rec_searchList=fragmentSearch.findViewById(R.id.rec_all_search);
        tv_search=fragmentSearch.findViewById(R.id.tv_stadart_title_search);
        search_no_content=fragmentSearch.findViewById(R.id.rl_text_search);
        tv_search_info=fragmentSearch.findViewById(R.id.tv_text_search);
        progressBar=fragmentSearch.findViewById(R.id.progress_bar);
    }

    @Override
    public void initValues() {
        serachList=new ArrayList<>();
        moreSearchList=new ArrayList<>();
        // A new view starts again from the first page, with an adapter of its own.
        adapter = null;
        page = 0;
    }

    @Override
    public void onDestroyView() {
        // The adapter is detached before the view goes; initValues builds a new one for the next
        // view.
        rec_searchList.setAdapter(null);
        super.onDestroyView();
    }

    public void OpenDetailPage(int id,String where) {
        Intent detailIntent;
        detailIntent = new Intent(getActivity(), CyveVoDetailVideoActivity.class);
        detailIntent.putExtra("id", id);
        detailIntent.putExtra("where", where);
        // Started through the activity, so the result for request code 15 goes to the activity's
        // onActivityResult, not to this fragment.
        getActivity().startActivityForResult(detailIntent, 15);
    }


    /**
     * Called by the adapter, which receives this fragment through setmCallBack when it is built.
     */
    @Override
    public void satirClickResult(int detailID,String where) {
        OpenDetailPage(detailID,where);
    }
}
