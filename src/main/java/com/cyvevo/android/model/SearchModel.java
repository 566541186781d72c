/*
 * Holds a search answer as titled sections, each with its matching items; Gson fills the data
 * field by name.
 */
package com.cyvevo.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper for a search; each section carries a title and the matching items.
 */
public class SearchModel extends StaticModel {

    List<SearchItem> data;

    public List<SearchItem> getData() {
        return data;
    }

    public class SearchItem {

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("itemList")
        @Expose
        public List<ItemList> itemList = null;

        /**
         * Has the same four fields as a category page item but is a distinct type, so a list of
         * one cannot be used as a list of the other.
         */
        public class ItemList {

            @SerializedName("date")
            @Expose
            public String date;
            @SerializedName("title")
            @Expose
            public String title;
            @SerializedName("itemId")
            @Expose
            public Integer itemId;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;
        }
    }
}
