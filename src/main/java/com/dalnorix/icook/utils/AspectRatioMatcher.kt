/*
 * Maps a "width:height" cover size string to the nearest of six fixed aspect ratios, and falls
 * back to RATIO_4_3 for null or malformed input.
 */
package com.dalnorix.icook.utils

import kotlin.math.abs
import timber.log.Timber

abstract class AspectRatioMatcher {
    enum class PredefinedRatio(private val widthRatio: Int, private val heightRatio: Int) {
        RATIO_1_1(1, 1),
        RATIO_3_2(3, 2),
        RATIO_4_3(4, 3),
        RATIO_5_4(5, 4),
        RATIO_16_9(16, 9),
        RATIO_4_5(4, 5);

        val aspectValue: Float get() = widthRatio.toFloat() / heightRatio
        override fun toString(): String = "$widthRatio:$heightRatio"
    }

    companion object {
        fun parseCoverSize(coverSize: String?): PredefinedRatio {
            if (coverSize == null) {
                Timber.e("Cover size is null")
                return PredefinedRatio.RATIO_4_3
            }
            val parts = coverSize.split(":")
            // Anything other than exactly one colon, such as "16:9:1", gives RATIO_4_3.
            if (parts.size != 2) return PredefinedRatio.RATIO_4_3
            // Both parts must be integers; toInt throws NumberFormatException otherwise.
            val width = parts[0].trim().toInt()
            val height = parts[1].trim().toInt()
            return findClosestRatio(width, height)
        }

        private fun findClosestRatio(width: Int, height: Int): PredefinedRatio {
            val targetRatio = width.toFloat() / height.toFloat()
            var closestRatio = PredefinedRatio.RATIO_1_1
            var minDiff = Float.MAX_VALUE
            for (ratio in PredefinedRatio.values()) {
                val diff = abs(ratio.aspectValue - targetRatio)
                // Strict less-than keeps the earlier entry on ties. For "1920:1080" the target is
                // about 1.778, so RATIO_16_9 wins with a difference of 0. A zero height makes no
                // difference beat the start value, so RATIO_1_1 is returned.
                if (diff < minDiff) {
                    closestRatio = ratio
                    minDiff = diff
                }
            }
            return closestRatio
        }
    }
}
