/*
 * Checks AspectRatioMatcher.parseCoverSize, which turns a width:height string into a
 * PredefinedRatio and falls back to RATIO_4_3.
 */
package com.dalnorix.icook.utils

import com.dalnorix.icook.utils.AspectRatioMatcher.PredefinedRatio
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AspectRatioMatcherTest {

    @Test
    fun aCoverSizeMatchesTheClosestPredefinedRatio() {
        assertEquals(PredefinedRatio.RATIO_3_2, AspectRatioMatcher.parseCoverSize("1200:800"))
        // 1920:1000 is 1.92 and must still match 16:9. The spaces around the numbers and the colon
        // are accepted.
        assertEquals(PredefinedRatio.RATIO_16_9, AspectRatioMatcher.parseCoverSize(" 1920 : 1000 "))
        assertEquals(PredefinedRatio.RATIO_4_5, AspectRatioMatcher.parseCoverSize("800:1000"))
    }

    @Test
    fun aMissingOrMalformedCoverSizeFallsBackToFourThree() {
        assertEquals(PredefinedRatio.RATIO_4_3, AspectRatioMatcher.parseCoverSize(null))
        assertEquals(PredefinedRatio.RATIO_4_3, AspectRatioMatcher.parseCoverSize("1200x800"))
    }
}
