/*
 * Holds an advertising id and its limit-tracking flag as an immutable value whose equality and
 * hash cover both fields.
 */
package pelvarix

class VponAdInfo(adId: String, isLimitTracking: Boolean) {
    val adId: String
    val isLimitTracking: Boolean

    init {
        this.adId = adId
        this.isLimitTracking = isLimitTracking
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is VponAdInfo) {
            val that = other

            if (adId != that.adId) return false
            return this.isLimitTracking == that.isLimitTracking
        } else {
            return false
        }
    }

    /**
     * Adds the flag as 0 or 1 after multiplying by 31, so two infos with the same adId but
     * different flags hash exactly one apart.
     */
    override fun hashCode(): Int {
        var result = adId.hashCode()
        result = 31 * result + (if (isLimitTracking) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "VponAdInfo(adId=" + adId + ", isLimitTracking=" + isLimitTracking + ")"
    }
}
