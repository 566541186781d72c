/*
 * Inflates the home list, then, when online, shows the progress bar and asks the base class's
 * helper for the home page with request code getCyveVoHomeMainPage. The answer reaches
 * getResponseBody, which flattens every section's items into homeList. It then sets a new adapter
 * whose row clicks come back to satirClickResult.
 */
package com.cyvevo.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.R;
import com.cyvevo.android.activity.CyveVoDetailVideoActivity;
import com.cyvevo.android.adapter.MainPageAdapter.StandartNewsAdapter;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.helper.CyveVoUtilHelper;
import com.cyvevo.android.listeners.ItemClickResultListener;
import com.cyvevo.android.model.HomePageModel;
import com.cyvevo.android.util.Connectivity;
import com.cyvevo.android.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The home page: the items of all its sections in one list. Tapping an item opens
 * CyveVoDetailVideoActivity.
 */
public class CyveVoHomePageFragment extends BaseFragment implements ItemClickResultListener {

    View homeFragment;
    RecyclerView rec_home_page;
    ProgressBar progressBar;
    List<HomePageModel.ItemHomePage> homeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        homeFragment = inflater.inflate(R.layout.fragment_home_page, container, false);
        // Views and list are set up before the request goes out, since its answer writes to them.
        initViews();
        initValues();
        if (Connectivity.isConnected(getActivity())) {
            progressBar.setVisibility(View.VISIBLE);
            retrofitPostHelper.getHomePage(getCyveVoHomeMainPage, "");
        } else
            DialogUtil.showNoInternetConnectionDialog(getActivity(), null);
        return homeFragment;
    }

    @Override
    public void initViews() {
        rec_home_page = homeFragment.findViewById(R.id.rec_home_page);
        progressBar = homeFragment.findViewById(R.id.progress_bar);
        rec_home_page.setLayoutManager(new LinearLayoutManager(getActivity()));
    }

    @Override
    public void initValues() {
        // A new list on each view creation, so a rebuilt view does not append the sections again
        // to the old items.
        homeList = new ArrayList<>();
    }

    @Override
    public void getResponseBody(Object response, int requestCode) {
        if (requestCode == getCyveVoHomeMainPage) {
            // The bar is hidden for a failed request too, which arrives as null.
            progressBar.setVisibility(View.GONE);
            HomePageModel homePageModel = (HomePageModel) response;
            // A null answer or missing data leaves the list empty and sets no adapter.
            if (homePageModel != null && homePageModel.getData() != null) {
                // Sections are concatenated in order: sections holding 2 and 4 items give 6 rows,
                // and a section without an itemList adds none.
                for (HomePageModel.HomePageDataModel section : homePageModel.getData()) {
                    if (section.itemList != null) {
                        homeList.addAll(section.itemList);
                    }
                }
                StandartNewsAdapter adapter = new StandartNewsAdapter(CyveVoUtilHelper.type_HOME_PAGE, homeList, getActivity());
                adapter.setmCallBack(this);
                rec_home_page.setAdapter(adapter);
            }
        }
    }

    @Override
    public void satirClickResult(int id, String type) {
        Intent intent = new Intent(getActivity(), CyveVoDetailVideoActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("where", type);
        // Started from the activity, so the result for request code 15 reaches the activity's
        // onActivityResult, not this fragment.
        getActivity().startActivityForResult(intent, 15);
    }
}
