/*
 * Checks that app start initialises Fresco, so a SimpleDraweeView can be built and given an image
 * through FrescoUtils.
 */
package com.dalnorix.icook.utils

import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.view.SimpleDraweeView
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FrescoStartTest {

    @Test
    fun appStartInitializesFrescoSoDraweeViewsInflate() {
        assertTrue(Fresco.hasBeenInitialized())
        // Constructing a SimpleDraweeView requires Fresco to be initialised, so this line fails if
        // app start skipped that step.
        val view = SimpleDraweeView(RuntimeEnvironment.getApplication())
        FrescoUtils.loadFullImage(view, "https://example.com/a.jpg")
        assertNotNull(view.hierarchy)
    }
}
