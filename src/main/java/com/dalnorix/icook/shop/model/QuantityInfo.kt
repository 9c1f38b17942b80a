/*
 * Pairs a quantity's original text with an optional number, unit and a calculable flag.
 */
package com.dalnorix.icook.shop.model

data class QuantityInfo(val numericValue: Double?,
                        val unit: String?,
                        val originalText: String,
                        val isCalculable: Boolean)
