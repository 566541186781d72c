/*
 * Gson fills data from the live answer; it is one object holding the stream address, not a list.
 */
package com.cyvevo.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Response wrapper for the live page.
 */
public class LiveStreamModel extends StaticModel {

    LiveStreamData data;

    public LiveStreamData getData() {
        return data;
    }

    public class LiveStreamData {

        @SerializedName("livestreamUrl")
        @Expose
        public String livestreamUrl;
    }
}
