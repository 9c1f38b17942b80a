package com.dalnorix.icook.shop.util

import com.dalnorix.icook.shop.model.QuantityInfo
import java.util.regex.Pattern

/**
 * Parses quantity strings into structured QuantityInfo
 *
 * Examples:
 * - "2顆" → QuantityInfo(2.0, "顆", originalText, true)
 * - "1/3茶匙" → QuantityInfo(0.33, "茶匙", originalText, true)
 * - "適量" → QuantityInfo(null, null, originalText, false)
 * - "2-3片" → QuantityInfo(2.5, "片", originalText, true)
 */
object QuantityParser {

    /**
     * Parse quantity string into structured data
     */
    fun parseQuantity(quantityText: String?): QuantityInfo {
        // Null, empty and whitespace-only input all give an empty rawText rather than the original
        // text.
        if (quantityText.isNullOrBlank()) {
            return QuantityInfo(null, null, "", false)
        }

        val trimmed = quantityText.trim()

        // Try to parse with different patterns
        for (pattern in quantityPatterns) {
            // Patterns are tried in list order and the first full match wins. Fraction and range
            // forms fail the first pattern because '/', '-' and '~' are not in the unit character
            // class.
            val matcher = pattern.matcher(trimmed)
            if (matcher.matches()) {
                // Group 1 is mandatory in every pattern, so it is non-null once matches()
                // succeeds.
                val amount = matcher.group(1)!!
                val unit = matcher.group(2)
                val parsedAmount = parseNumber(amount)

                return QuantityInfo(
                    numericValue = parsedAmount,
                    unit = unit,
                    originalText = trimmed,
                    isCalculable = parsedAmount != null
                )
            }
        }

        // Check if it's just a number with decimal point
        val decimalMatcher = decimalPattern.matcher(trimmed)
        if (decimalMatcher.matches()) {
            val parsedAmount = parseNumber(trimmed)
            return QuantityInfo(
                numericValue = parsedAmount,
                unit = null,
                originalText = trimmed,
                isCalculable = parsedAmount != null
            )
        }

        // Return non-numeric result (e.g., "適量", "少許")
        return QuantityInfo(
            numericValue = null,
            unit = null,
            originalText = trimmed,
            isCalculable = false
        )
    }

    /**
     * Common quantity patterns
     */
    val quantityPatterns = listOf(
        // "2顆", "1.5杯", "3片" (number + unit)
        Pattern.compile("^([0-9]+\\.?[0-9]*)\\s*([\\u4e00-\\u9fff\\w]+)$"),

        // "1/2杯", "1 1/2杯" (fraction or mixed number + unit)
        Pattern.compile("^([0-9]+\\s*[0-9]*/?[0-9]+)\\s*([\\u4e00-\\u9fff\\w]+)$"),

        // "2-3片", "1~2個" (range + unit)
        Pattern.compile("^([0-9]+[-~][0-9]+)\\s*([\\u4e00-\\u9fff\\w]+)$"),

        // Integer with unit: "2顆"
        Pattern.compile("^([0-9]+)\\s*([\\u4e00-\\u9fff\\w]+)$")
    )

    /**
     * Decimal number pattern
     */
    val decimalPattern: Pattern = Pattern.compile("^([0-9]+\\.?[0-9]*)$")

    /**
     * Parse numeric strings, handling fractions and ranges
     */
    fun parseNumber(numberStr: String): Double? {
        return try {
            when {
                // Handle fractions like "1/3" or mixed numbers like "1 1/2"
                numberStr.contains("/") -> parseMixedFraction(numberStr)

                // Handle ranges like "2-3" - take average
                numberStr.contains("-") || numberStr.contains("~") -> parseRange(numberStr)

                // Simple number
                else -> numberStr.toDoubleOrNull()
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Parse fractions like "1/3" and mixed fractions like "1 1/2" (1.5)
     */
    fun parseMixedFraction(fractionStr: String): Double? {
        return try {
            // Handle mixed numbers like "1 1/2"
            val parts = fractionStr.trim().split("\\s+".toRegex())

            // "1/3" splits into one part and "1 1/2" into two. Any other count, or a part without
            // exactly one slash, gives null.
            when (parts.size) {
                1 -> {
                    // Just a fraction like "1/3"
                    val fracParts = parts[0].split("/")
                    if (fracParts.size == 2) {
                        // A zero denominator yields Infinity or NaN rather than null, because
                        // Double division does not throw.
                        fracParts[0].toDouble() / fracParts[1].toDouble()
                    } else null
                }
                2 -> {
                    // Mixed number like "1 1/2"
                    val whole = parts[0].toDouble()
                    val fracParts = parts[1].split("/")
                    if (fracParts.size == 2) {
                        // For example, "1 1/2" gives 1.0 + 1.0 / 2.0 = 1.5.
                        whole + (fracParts[0].toDouble() / fracParts[1].toDouble())
                    } else null
                }
                else -> null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Parse ranges like "2-3" - return average
     */
    fun parseRange(rangeStr: String): Double? {
        return try {
            // "-" is preferred when both delimiters appear. Anything that does not split into
            // exactly two numeric parts gives null. For example, "2~4" gives (2 + 4) / 2 = 3.0.
            val delimiter = if (rangeStr.contains("-")) "-" else "~"
            val parts = rangeStr.split(delimiter)

            if (parts.size == 2) {
                val min = parts[0].trim().toDouble()
                val max = parts[1].trim().toDouble()
                (min + max) / 2.0
            } else null
        } catch (e: Exception) {
            null
        }
    }
}
