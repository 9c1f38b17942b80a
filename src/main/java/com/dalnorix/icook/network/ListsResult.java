/*
 * Maps a Gson response holding a user, a list of List models, a page number, a count and a code.
 * Every field carries @Expose, and the JSON key lists_count is read into listsCount. Each field
 * has a plain setter and a with-variant that returns this object, so calls chain, e.g. new
 * ListsResult().withPage(1).withCode(c).
 */
package com.dalnorix.icook.network;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.dalnorix.icook.models.User;

import java.util.ArrayList;

public class ListsResult {
    @Expose
    private User user;
    @Expose
    private java.util.List<com.dalnorix.icook.models.List> lists = new ArrayList<>();
    /**
     * Boxed Integer fields stay null when the response omits them, instead of reading as 0.
     */
    @Expose
    private Integer page;
    @Expose
    @SerializedName("lists_count")
    private Integer listsCount;
    @Expose
    private String code;

    /**
     *
     * @return
     * The user
     */
    public User getUser() {
        return user;
    }

    /**
     *
     * @param user
     * The user
     */
    public void setUser(User user) {
        this.user = user;
    }

    public ListsResult withUser(User user) {
        this.user = user;
        return this;
    }

    /**
     *
     * @return
     * The lists
     */
    public java.util.List<com.dalnorix.icook.models.List> getLists() {
        // Returns the stored list itself, so changes a caller makes to it show up in this result.
        return lists;
    }

    /**
     *
     * @param lists
     * The lists
     */
    public void setLists(java.util.List<com.dalnorix.icook.models.List> lists) {
        this.lists = lists;
    }

    /**
     * Replaces the list reference rather than adding to the existing list.
     */
    public ListsResult withLists(java.util.List<com.dalnorix.icook.models.List> lists) {
        this.lists = lists;
        return this;
    }

    /**
     *
     * @return
     * The page
     */
    public Integer getPage() {
        return page;
    }

    /**
     *
     * @param page
     * The page
     */
    public void setPage(Integer page) {
        this.page = page;
    }

    public ListsResult withPage(Integer page) {
        this.page = page;
        return this;
    }

    /**
     *
     * @return
     * The listsCount
     */
    public Integer getListsCount() {
        return listsCount;
    }

    /**
     *
     * @param listsCount
     * The lists_count
     */
    public void setListsCount(Integer listsCount) {
        this.listsCount = listsCount;
    }

    public ListsResult withListsCount(Integer listsCount) {
        this.listsCount = listsCount;
        return this;
    }

    /**
     *
     * @return
     * The code
     */
    public String getCode() {
        return code;
    }

    /**
     *
     * @param code
     * The code
     */
    public void setCode(String code) {
        this.code = code;
    }

    public ListsResult withCode(String code) {
        this.code = code;
        return this;
    }

}
