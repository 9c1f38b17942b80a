package com.minevel.ads.common;

/** The user's GDPR consent as the app last set it. */
public enum ConsentStatus {
    UNKNOWN,
    EXPLICIT_YES,
    EXPLICIT_NO
}
