package com.dalnorix.icook.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A blog post related to a category: title, link, thumbnail and whether it is for VIP members.
 */
public class Blog implements Serializable {
    @Expose private String title;
    @Expose private String permalink;
    @Expose private String thumbnailUrl;
    @Expose @SerializedName("is_vip") private boolean isVIP;

    public String getTitle() { return title; }
    public String getPermalink() { return permalink; }
    public String getThumbnailUrl() { return thumbnailUrl; }
    public boolean getIsVIP() { return isVIP; }
}
