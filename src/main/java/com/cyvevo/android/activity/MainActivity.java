/*
 * Builds the screen, wires the drawer fragment to the layout, puts the home page in the container
 * on first creation, and asks the web service for the drawer menu. The menu answer returns through
 * getResponseBody, which hands the category items to the drawer fragment. The search box and the
 * action bar's home button act on the same container and drawer.
 */
package com.cyvevo.android.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.cyvevo.android.R;
import com.cyvevo.android.base.BaseFragment;
import com.cyvevo.android.connection.RetrofitPostHelper;
import com.cyvevo.android.fragment.CyveVoHomePageFragment;
import com.cyvevo.android.fragment.CyveVoSearchFragment;
import com.cyvevo.android.fragment.NavigationDrawerFragment;
import com.cyvevo.android.listeners.ResponsesBody;
import com.cyvevo.android.model.CategoryModel;
import com.cyvevo.android.util.Connectivity;
import com.cyvevo.android.util.DialogUtil;
import com.cyvevo.android.util.TWEditText;

/**
 * The start: the home page in the container, the drawer menu from the web service and the search
 * box above the container.
 */
public class MainActivity extends AppCompatActivity implements ResponsesBody {

    DrawerLayout mDrawerLayout;
    NavigationDrawerFragment navigationDrawerFragment;
    TWEditText et_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // The drawer fragment comes from the layout inflated above, so this lookup must follow
        // setContentView.
        navigationDrawerFragment = (NavigationDrawerFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_drawer);
        navigationDrawerFragment.setUpNavigationDrawer(mDrawerLayout);
        navigationDrawerFragment.CyveVoCustom();
        // The up arrow stands in for the drawer button: its press reaches onOptionsItemSelected as
        // android.R.id.home and opens the drawer instead of going back.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, new CyveVoHomePageFragment())
                    .commit();
        }

        et_search = findViewById(R.id.et_search);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action swaps the container to a search page for the
                // typed text; returning false for other actions leaves them to the default
                // handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSupportFragmentManager().beginTransaction()
                            .replace(R.id.container, CyveVoSearchFragment.newInstance(v.getText().toString()))
                            .commit();
                    return true;
                }
                return false;
            }
        });

        // With no network only the dialog is shown, and the menu request is not retried here.
        if (Connectivity.isConnected(this)) {
            // The answer comes back on the main thread to getResponseBody with this request code.
            new RetrofitPostHelper(this, this, "https://webservice.mediagroup.example")
                    .getCategoryListDrawerMenu(BaseFragment.getCyveVoCategoryListDrawerMenu, "");
        } else {
            DialogUtil.showNoInternetConnectionDialog(this, null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void getResponseBody(Object response, int requestCode) {
        // A failed request hands null, which is ignored here; any other answer for this code is
        // the menu model, so the cast holds.
        if (requestCode == BaseFragment.getCyveVoCategoryListDrawerMenu && response != null) {
            navigationDrawerFragment.setListenerCyveVo(this, ((CategoryModel) response).getData(), mDrawerLayout);
        }
    }
}
