package com.minevel.ads;

/** Errors the Minevel SDK reports to its listeners. */
public enum MinevelError {
    UNKNOWN_ERROR,
    INVALID_JSON,
    NETWORK_ERROR,
    BAD_REQUEST,
    INTERNAL_SERVER_ERROR,
    ZONE_ID_ERROR,
    VIDEO_FILE_ERROR,
    VIDEO_PLAYBACK_ERROR,
    NO_AVAILABLE_ACTIVITY_FOR_INTENT
}
