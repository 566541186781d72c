/*
 * Hosts the detail fragment as the whole window content and keeps the video URL that the fragment
 * reports back through the OnCallbackReceived callback.
 */
package com.cyvevo.android.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cyvevo.android.fragment.CyveVoDetailVideoFragment;
import com.cyvevo.android.helper.CyveVoUtilHelper;

/**
 * Shows the video detail screen for the extras "id" and "where".
 */
public class CyveVoDetailVideoActivity extends AppCompatActivity implements CyveVoDetailVideoFragment.OnCallbackReceived {

    /**
     * Re-exports the helper's video-detail type constant under this activity's name.
     */
    public static final String DETAİL_TYPE_VIDEO = CyveVoUtilHelper.type_VİDEO_DETAİL;

    /**
     * The URL of the video that the screen plays.
     */
    String videoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the fragment itself, so replacing only
        // on first creation avoids a second copy; a missing id extra becomes 0.
        if (savedInstanceState == null) {
            int id = getIntent().getIntExtra("id", 0);
            String where = getIntent().getStringExtra("where");
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, CyveVoDetailVideoFragment.newInstance(id, where))
                    .commit();
        }
    }

    @Override
    public void Update(String url) {
        videoUrl = url;
    }
}
