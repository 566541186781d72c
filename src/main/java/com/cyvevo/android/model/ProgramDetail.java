/*
 * Holds a program page answer as a list of sections, each with colours given as strings, a title,
 * a section type and its items.
 */
package com.cyvevo.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper for a program page: program info, last part, horizontal and vertical lists.
 */
public class ProgramDetail extends StaticModel {

    List<ProgramDetailItem> data;

    public List<ProgramDetailItem> getData() {
        return data;
    }

    public class ProgramDetailItem {

        @SerializedName("sectionBgColor")
        @Expose
        public String sectionBgColor;
        @SerializedName("titleColor")
        @Expose
        public String titleColor;
        @SerializedName("title")
        @Expose
        public String title;
        /**
         * Kept exactly as sent; this model does not interpret it.
         */
        @SerializedName("sectionType")
        @Expose
        public String sectionType;
        @SerializedName("itemList")
        @Expose
        public List<ItemList> itemList = null;

        /**
         * Nested in the section class and separate from the other models' item types; besides
         * date, title, id and image it adds programName and description.
         */
        public class ItemList {

            @SerializedName("programName")
            @Expose
            public String programName;
            @SerializedName("description")
            @Expose
            public String description;
            @SerializedName("date")
            @Expose
            public String date;
            @SerializedName("title")
            @Expose
            public String title;
            /**
             * Null when the answer has no itemId.
             */
            @SerializedName("itemId")
            @Expose
            public Integer itemId;
            @SerializedName("imageUrl")
            @Expose
            public String imageUrl;
        }
    }
}
