/*
 * Gson model for a page of blog posts, read from the posts and more_link keys; blogs starts as an
 * empty list, so a response without posts still yields a non-null list.
 */
package com.dalnorix.icook.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnorix.icook.models.Blog;

import java.util.ArrayList;

/**
 * BlogsResult
 */
public class BlogsResult {

    @SerializedName("posts")
    @Expose
    private ArrayList<Blog> blogs = new ArrayList<>();

    @SerializedName("more_link")
    @Expose
    private String moreLink;

    public ArrayList<Blog> getBlogs() {
        return blogs;
    }

    /**
     * Stores the given list itself without copying it, so later changes to the caller's list show
     * up here.
     */
    public void setBlogs(ArrayList<Blog> posts) {
        blogs = posts;
    }

    public String getMoreLink() {
        return moreLink;
    }

    public void setMoreLink(String more_link) {
        moreLink = more_link;
    }
}
