/*
 * Gson maps a category page answer onto these classes: data holds the sections, each with a title,
 * a background colour string and its items.
 */
package com.cyvevo.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper for a category page; each section carries its title, colour and items.
 */
public class CategoryDetailModel extends StaticModel {

    List<CategoryDetailDataModel> data;

    public List<CategoryDetailDataModel> getData() {
        return data;
    }

    public class CategoryDetailDataModel {

        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("sectionBgColor")
        @Expose
        public String sectionBgColor;
        @SerializedName("itemList")
        @Expose
        public List<ItemList> itemList = null;
    }

    public class ItemList {

        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("title")
        @Expose
        public String title;
        /**
         * Boxed, so a missing itemId stays null rather than 0.
         */
        @SerializedName("itemId")
        @Expose
        public Integer itemId;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
    }
}
