/*
 * Decodes a page of stories together with a cursor string.
 */
package com.dalnorix.icook.network

import com.google.gson.annotations.Expose
import com.dalnorix.icook.models.Story

import java.util.ArrayList

class StoriesResult {
    /**
     * Stays null when the response has no cursor key.
     */
    @Expose
    var cursor: String? = null

    /**
     * The initializer runs in the no-arg constructor, so a missing key leaves an empty list rather
     * than null.
     */
    @Expose
    var stories: ArrayList<Story> = ArrayList()
}
