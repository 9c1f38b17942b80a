package com.dalnorix.icook

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun startsTheApplicationThatTheManifestNames() {
        val app = RuntimeEnvironment.getApplication() as ICook
        assertEquals("init", ICook.instanceId)
        assertTrue(ICook.userAgent.startsWith("iCook/"))
        assertEquals("iCook", app.getString(R.string.app_name))
    }
}
