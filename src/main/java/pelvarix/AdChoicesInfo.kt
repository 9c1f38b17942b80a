/*
 * Holds the AdChoices values: an optional bid, a position and a link.
 */
package pelvarix

data class AdChoicesInfo(val bid: String?, val position: String, val link: String)
