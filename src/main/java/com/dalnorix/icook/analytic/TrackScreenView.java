/*
 * Lets an implementer report its screen name as a String.
 */
package com.dalnorix.icook.analytic;

public interface TrackScreenView {
    public String getScreenName();
}
