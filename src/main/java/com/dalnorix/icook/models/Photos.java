/*
 * Holds the URLs of one photo in square, medium and large sizes. Each field has a getter, a setter
 * and a with-method that sets it and returns this for chaining.
 */
package com.dalnorix.icook.models;

import com.google.gson.annotations.Expose;

public class Photos {
    @Expose
    private String squareURL;

    @Expose
    private String largeURL;

    @Expose
    private String mediumURL;


    public String getSquareURL() {
        return squareURL;
    }

    public void setSquareURL(String squareURL) {
        this.squareURL = squareURL;
    }

    /**
     * Returning this lets new Photos().withSquareURL(a).withLargeURL(b) set two sizes in one
     * expression.
     */
    public Photos withSquareURL(String squareURL) {
        this.squareURL = squareURL;
        return this;
    }

    public String getMediumURL() {
        return mediumURL;
    }

    public void setMediumURL(String mediumURL) {
        this.mediumURL = mediumURL;
    }

    public Photos withMediumURL(String mediumURL) {
        this.mediumURL = mediumURL;
        return this;
    }

    public String getLargeURL() {
        return largeURL;
    }

    public void setLargeURL(String largeURL) {
        this.largeURL = largeURL;
    }

    public Photos withLargeURL(String largeURL) {
        this.largeURL = largeURL;
        return this;
    }
}
