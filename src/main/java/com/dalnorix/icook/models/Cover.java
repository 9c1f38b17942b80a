/*
 * Holds the URLs of one cover image at its main size and at small, medium and large sizes. Each
 * field has a getter, a setter, and a with-method that sets it and returns this for chaining, e.g.
 * new Cover().withUrl(a).withSmallURL(b).
 */
package com.dalnorix.icook.models;

import com.google.gson.annotations.Expose;

public class Cover {
    @Expose
    private String url;

    @Expose
    private String largeURL;

    @Expose
    private String mediumURL;

    @Expose
    private String smallURL;


    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Cover withUrl(String url) {
        this.url = url;
        return this;
    }

    public String getSmallURL() {
        return smallURL;
    }

    public void setSmallURL(String smallURL) {
        this.smallURL = smallURL;
    }

    public Cover withSmallURL(String smallURL) {
        this.smallURL = smallURL;
        return this;
    }

    public String getMediumURL() {
        return mediumURL;
    }

    public void setMediumURL(String mediumURL) {
        this.mediumURL = mediumURL;
    }

    public Cover withMediumURL(String mediumURL) {
        this.mediumURL = mediumURL;
        return this;
    }

    public String getLargeURL() {
        return largeURL;
    }

    public void setLargeURL(String largeURL) { this.largeURL = largeURL; }

    public Cover withLargeURL(String large) {
        this.largeURL = large;
        return this;
    }
}
