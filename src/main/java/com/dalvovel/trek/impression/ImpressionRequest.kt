package com.dalvovel.trek.impression

/**
 * Impression rule: the view must be at least [impressionPercent] % visible for
 * [impressionRefreshMillis] ms in a row (IAB display default: 50 % for 1 s).
 */
class ImpressionRequest(
    var impressionPercent: Int = 50,
    var impressionRefreshMillis: Long = 1000L,
)
