/*
 * Fills the side drawer with a list of categories and ties it to the host's DrawerLayout.
 * onCreateView inflates the panel and gives the list a default vertical layout manager. The host
 * then calls setUpNavigationDrawer to attach a toggle and the close button, setListenerCyveVo to
 * install a LeftAdapter over its categories, and one of two style methods to set the header and
 * background. The view, value and response hooks from BaseFragment are left empty, and no requests
 * are sent here.
 */
package com.cyvevo.android.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvevo.android.R;
import com.cyvevo.android.adapter.LeftAdapter;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.model.CategoryModel;

import java.util.List;

/**
 * Holds the drawer's category list. setUpNavigationDrawer, setListenerCyveVo and the two style
 * methods read view_fragment or rec_navlist, so they only work after onCreateView.
 */
public class NavigationDrawerFragment extends BaseFragment {
        /*
         * üst kısımda kategori listesini liste halinde veriyor
        * */

    View view_fragment;
    RecyclerView rec_navlist;
    /**
     * Created in setUpNavigationDrawer and null before that call.
     */
    private ActionBarDrawerToggle mDrawerToogle;
    DrawerLayout mDraweLayout;
    Button bt_close;
    LeftAdapter leftAdapter;
    RelativeLayout rl_background,rl_header_up;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view_fragment = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        rec_navlist=view_fragment.findViewById(R.id.rec_nav_list);
        LinearLayoutManager linearLayout = new LinearLayoutManager(getActivity());
        // This layout manager is replaced whenever setListenerCyveVo runs.
        rec_navlist.setLayoutManager(linearLayout);
        return view_fragment;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initValues() {

    }

    @Override
    public void getResponseBody(Object response, int requestCode) {

    }

    public void setUpNavigationDrawer(DrawerLayout mDraweLayout) {
        this.mDraweLayout = mDraweLayout;
        // Each call creates a new toggle and adds it as a drawer listener, so calling this twice
        // leaves two toggles listening.
        mDrawerToogle = new ActionBarDrawerToggle(getActivity(), this.mDraweLayout,  R.string.Open,R.string.Close);
        this.mDraweLayout.addDrawerListener(mDrawerToogle);
        // syncState is posted to the drawer's message queue instead of being called now, so it
        // runs after the current work on the UI thread.
        this.mDraweLayout.post(new Runnable() {
             @Override
             public void run() {
                 mDrawerToogle.syncState();
             }
        });
        bt_close=view_fragment.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the start-side drawer, using the DrawerLayout that was passed in rather
                // than one looked up from the view.
                NavigationDrawerFragment.this.mDraweLayout.closeDrawer(GravityCompat.START);
            }
        });
    }

    /**
     * This style hides the header and uses a dark background. CyveVoCustom shows the header and
     * uses a light background.
     */
    public void AksamMenuCustom(){
        rl_header_up=view_fragment.findViewById(R.id.rl_header_up);
        rl_header_up.setVisibility(View.GONE);
        rl_background=view_fragment.findViewById(R.id.rl_background);
        rl_background.setBackgroundColor(Color.parseColor("#2b2b2b"));
    }

    /**
     * Both style methods look the views up again on every call and overwrite rl_header_up and
     * rl_background.
     */
    public void CyveVoCustom(){
        rl_header_up=view_fragment.findViewById(R.id.rl_header_up);
        rl_header_up.setVisibility(View.VISIBLE);
        rl_background=view_fragment.findViewById(R.id.rl_background);
        rl_background.setBackgroundColor(Color.parseColor("#F3F3F3"));
    }

    public void setListenerCyveVo(AppCompatActivity compatActivity, List<CategoryModel.CategoryItem> categoryItemList,DrawerLayout mDraweLayout) {
        // Each call builds a new adapter from the activity, the list and the drawer, and a new
        // vertical layout manager replaces the one set in onCreateView.
        leftAdapter=new LeftAdapter(compatActivity,categoryItemList,mDraweLayout);
        LinearLayoutManager linearLayout = new LinearLayoutManager(compatActivity, LinearLayoutManager.VERTICAL, false);
        rec_navlist.setLayoutManager(linearLayout);
        rec_navlist.setAdapter(leftAdapter);
    }


}
