/*
 * Lists a program's items in pages of 30 and loads more as the list scrolls. onCreateView wires
 * the views, the adapter and a pagination scroll listener, then requests page 0 under
 * getCyveVoProgramDetail. The listener's loadMoreItems advances currentPage and requests later
 * pages under getCyveVoProgramMoreDetail. Both response branches pass items to adapter.addAll
 * together with the current page. The isLoading and isLastPage fields, which the listener reads
 * back, decide whether more pages are fetched.
 */
package com.cyvevo.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.R;
import com.cyvevo.android.adapter.DetailAdapter.ProgramDetailAdapter;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.model.ProgramDetail;
import com.cyvevo.android.util.Connectivity;
import com.cyvevo.android.util.DialogUtil;
import com.cyvevo.android.util.PaginationScrollListener;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class CyveVoProgramDetailFragment extends BaseFragment{
    View fragmentProgramDetail;
    ProgramDetailAdapter adapterView;
    private int currentPage = 0;

    /**
     * This bound is so large that the end of the list is normally found from an item with an empty
     * itemList, not from this count.
     */
    private int TOTAL_PAGES = 999999999;
    private boolean isLoading = false;
    private boolean isLastPage = false;

    LinearLayoutManager linearLayout;

    /**
     * Stored as an int with putInt in newInstance and read with getInt; with no arguments it stays
     * 0.
     */
    private int detailId;
    private String where;
    /**
     * Keys include the dotted İ and must match the ones CyveVoLiveFragment reads.
     */
    private  static final String ARG_DETAİL = "DETAİL";
    private  static final String ARG_WHERE= "WHERE";
    RecyclerView rec_programlist;
    List<ProgramDetail.ProgramDetailItem> moreDetailItemList;
    /**
     * Collects the page-0 items. moreDetailItemList is the buffer for each later page and is
     * cleared after every hand-off.
     */
    List<ProgramDetail.ProgramDetailItem> programDetailItemList;
    ProgressBar progressBar;

    public CyveVoProgramDetailFragment() {
        // Required empty public constructor
    }


    public static CyveVoProgramDetailFragment newInstance(int detailId,String where) {
        CyveVoProgramDetailFragment fragment = new CyveVoProgramDetailFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_DETAİL, detailId);
        args.putString(ARG_WHERE, where);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            detailId = getArguments().getInt(ARG_DETAİL);
            where=getArguments().getString(ARG_WHERE);

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        fragmentProgramDetail = inflater.inflate(R.layout.fragment_aksam_tv_program_detail_frgament, container, false);

        // The order matters. initViews finds the RecyclerView, setAdapter creates linearLayout,
        // and getmoreVideos passes linearLayout to the scroll listener, which would get null if it
        // ran before setAdapter.
        initViews();
        initValues();
        setAdapter();
        getmoreVideos();
        if (Connectivity.isConnected(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            // Page 0 uses getCyveVoProgramDetail. Later pages use getCyveVoProgramMoreDetail, so
            // the two responses take separate branches.
            retrofitPostHelper.getProgramDetail(detailId,currentPage,30,getCyveVoProgramDetail,"");
        } else {
            // When offline nothing is requested and the list stays empty.
            DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
        }
        return fragmentProgramDetail;
    }

    @Override
    public void initViews() {
        rec_programlist=fragmentProgramDetail.findViewById(R.id.rec_programlist);
        moreDetailItemList=new ArrayList<>();
        progressBar=fragmentProgramDetail.findViewById(R.id.progress_bar);
    }

    @Override
    public void initValues() {
        programDetailItemList=new ArrayList<>();
        // A new view starts again from the first page.
        currentPage = 0;
        isLoading = false;
        isLastPage = false;
    }


    @Override
    public void getResponseBody(Object response, int requestCode) {
        if(requestCode==getCyveVoProgramDetail){
            // The progress bar hides as soon as page 0 answers, even when it carries no items.
            progressBar.setVisibility(View.GONE);
            ProgramDetail result=(ProgramDetail)response;
            try {
                if(result.getData()!=null){
                    // Page-0 items are appended to programDetailItemList and the whole list is
                    // passed on. With currentPage at 0 the greater-than test against TOTAL_PAGES
                    // fails, so this branch only clears isLoading.
                    if(result.getData()!=null&&result.getData().size()>0){
                            for(ProgramDetail.ProgramDetailItem item:result.getData()){
                                programDetailItemList.add(item);
                            }
                        adapterView.addAll(programDetailItemList,currentPage);
                        if (currentPage > TOTAL_PAGES){
                            isLastPage=true;
                        }
                        else
                            isLoading=false;
                    }
                }

                }
            catch (Exception e){}

        }
        if(requestCode==getCyveVoProgramMoreDetail){
            try {
                ProgramDetail detail=(ProgramDetail)response;
                // Cleared before parsing so that an empty item later in this response can set it
                // back to true.
                isLoading=false;
                if(detail.getData()!=null){
                    if(detail.getData()!=null&&detail.getData().size()>0){
                        for(ProgramDetail.ProgramDetailItem item:detail.getData()) {
                            // An item with a null or empty itemList sets both flags, so
                            // isLastPage() and isLoading() both return true from then on. Filled
                            // items in the same response are still added.
                            if(item.itemList!=null&&item.itemList.size()>0){
                                moreDetailItemList.add(item);
                            }
                            else{
                                // an empty item marks the end of the list
                                isLastPage=true;
                                isLoading=true;
                            }
                        }
                        adapterView.addAll(moreDetailItemList,currentPage);
                        // The buffer is cleared once the adapter has taken it, so each page hands
                        // over only its own items. For example, page 3 with 30 filled items passes
                        // 30 items and currentPage 3.
                        moreDetailItemList.clear();

                        // True only after currentPage has been incremented 999999999 times.
                        if (currentPage == TOTAL_PAGES){
                            isLastPage=true;
                            isLoading=true;

                        }
                    }
                }
            }
            catch (Exception e){
            }
        }

    }

    public void setAdapter(){
        adapterView= new ProgramDetailAdapter(getActivity());
        linearLayout = new LinearLayoutManager(rec_programlist.getContext(), LinearLayoutManager.VERTICAL, false);
        rec_programlist.setItemAnimator(new DefaultItemAnimator());
        rec_programlist.setLayoutManager(linearLayout);
        rec_programlist.setAdapter(adapterView);
    }

    public void getmoreVideos() {
        // The overrides expose the fragment's fields to PaginationScrollListener. loadMoreItems
        // marks a load as in flight and advances the page before requesting it.
        rec_programlist.addOnScrollListener(new PaginationScrollListener(linearLayout) {
            @Override
            protected void loadMoreItems() {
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

    public void loadNextDataFromApi(int page) {
        // Same request as for page 0 but tagged getCyveVoProgramMoreDetail, so getResponseBody
        // routes it to the second branch, and the progress bar is not shown.
        retrofitPostHelper.getProgramDetail(detailId,page,30,getCyveVoProgramMoreDetail,"");
    }

    /**
     * Clears Glide's memory cache when the fragment is destroyed, using the activity as context.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Handle for all glide request
        Glide.get(getActivity()).clearMemory();

    }
}
