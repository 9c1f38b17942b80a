package com.dalnorix.icook.ad

/**
 * Equality compares configId and height only; the reported width is always 300.
 */
data class PrebidConfig(val configId: String, val height: Int) {
    override fun toString(): String =
        "PrebidConfig(configId=$configId, width=300, height=$height)"

    // The fixed width of 300 takes part in the hash.
    override fun hashCode(): Int =
        (configId.hashCode() * 31 + 300.hashCode()) * 31 + height.hashCode()
}
