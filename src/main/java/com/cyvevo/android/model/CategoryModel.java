package com.cyvevo.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response wrapper for the drawer menu; each item opens the page of its type.
 */
public class CategoryModel extends StaticModel {

    List<CategoryItem> data;

    public List<CategoryItem> getData() {
        return data;
    }

    public class CategoryItem {

        @SerializedName("title")
        @Expose
        public String title;
        /**
         * One of the menu types in CyveVoUtilHelper: HOMEPAGE, CATEGORY, PROGRAM or LİVESTREAM.
         */
        @SerializedName("type")
        @Expose
        public String type;
        @SerializedName("itemId")
        @Expose
        public Integer itemId;
    }
}
