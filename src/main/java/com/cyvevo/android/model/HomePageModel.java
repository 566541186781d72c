/*
 * Holds a home page response as parsed by Gson: a list of sections, each with its display settings
 * and a list of items. JSON values land in public fields matched by their @SerializedName keys,
 * and callers read the sections through getData.
 */
package com.cyvevo.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class HomePageModel extends StaticModel {

    List<HomePageDataModel> data;

    public List<HomePageDataModel> getData() {
        return data;
    }

    public void setData(List<HomePageDataModel> data) {
        this.data = data;
    }

    public static class HomePageDataModel {
        @SerializedName("lazyLoadingEnabled")
        @Expose
        public Boolean lazyLoadingEnabled;
        @SerializedName("sectionBgColor")
        @Expose
        public String sectionBgColor;
        @SerializedName("repeatType")
        @Expose
        public String repeatType;
        /**
         * A primitive int, so a missing programId reads as 0 rather than null, unlike the Boolean
         * and Integer fields beside it.
         */
        @SerializedName("programId")
        @Expose
        public int programId;
        public Object titleColor;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("titleBgColor")
        @Expose
        public String titleBgColor;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;
        @SerializedName("sectionType")
        @Expose
        public String sectionType;
        @SerializedName("titleVisible")
        @Expose
        public Boolean titleVisible;
        @SerializedName("itemCountInRow")
        @Expose
        public Integer itemCountInRow;
        /**
         * Stays null when the JSON has no itemList key, so readers must check it before iterating.
         */
        @SerializedName("itemList")
        @Expose
        public List<ItemHomePage> itemList = null;
    }

    /**
     * Declared as a non-static inner class, so code that constructs one directly needs an
     * enclosing HomePageModel instance.
     */
    public class ItemHomePage {

        @SerializedName("videoUrl")
        @Expose
        public String videoUrl;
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
