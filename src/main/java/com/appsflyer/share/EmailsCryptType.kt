package com.appsflyer.share

/**
 * Each constant carries a fixed integer code in value, and the codes are not contiguous.
 */
enum class EmailsCryptType (val value: Int) {
    /**
     * No crypt algorithm.
     */
    NONE(0),

    /**
     * SHA256 crypt algorithm.
     */
    SHA256(3);
}
