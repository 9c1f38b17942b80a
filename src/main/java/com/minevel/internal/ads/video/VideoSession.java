package com.minevel.internal.ads.video;

/**
 * Playback session of a native video ad.  See {@link ActiveVideoSession}.
 */
public interface VideoSession {

}
