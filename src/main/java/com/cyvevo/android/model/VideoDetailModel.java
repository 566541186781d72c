/*
 * Models a video detail response parsed by Gson: getData returns the sections, and each section
 * holds layout settings plus a list of video items. Sections have the same shape as home page
 * sections but without programId, description and imageUrl, while the items here add description
 * and channelName.
 */
package com.cyvevo.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoDetailModel extends StaticModel {
    List<VideoDetailDataModel> data;

    public List<VideoDetailDataModel> getData() {
        return data;
    }

    public void setData(List<VideoDetailDataModel> data) {
        this.data = data;
    }

    /**
     * Non-static inner class, as is the item class below, so direct construction in code needs an
     * enclosing VideoDetailModel.
     */
    public class VideoDetailDataModel {

        @SerializedName("lazyLoadingEnabled")
        @Expose
        public Boolean lazyLoadingEnabled;
        @SerializedName("sectionBgColor")
        @Expose
        public String sectionBgColor;
        @SerializedName("repeatType")
        @Expose
        public String repeatType;
        public Object titleColor;
        @SerializedName("titleBgColor")
        @Expose
        public String titleBgColor;
        @SerializedName("title")
        @Expose
        public String title;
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
         * Left null when the response omits itemList; every reference field here keeps its default
         * when its key is absent.
         */
        @SerializedName("itemList")
        @Expose
        public List<VideoDetailItemModel> itemList = null;

    }

    public class VideoDetailItemModel {

        @SerializedName("videoUrl")
        @Expose
        public String videoUrl;
        @SerializedName("description")
        @Expose
        public String description;
        @SerializedName("date")
        @Expose
        public String date;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("channelName")
        @Expose
        public String channelName;
        @SerializedName("itemId")
        @Expose
        public Integer itemId;
        @SerializedName("imageUrl")
        @Expose
        public String imageUrl;

    }

}
