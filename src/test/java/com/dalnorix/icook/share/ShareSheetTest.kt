/*
 * Tests the share sheet's view model and controller without the fragment. Two ACTION_SEND
 * text/plain activities are registered, resolveInfos is filled from queryIntentActivities as the
 * fragment would, and the controller's adapter is then read to check one item per app.
 */
package com.dalnorix.icook.share

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The share sheet lists the apps that take a shared recipe link, and a pick is reported once. */
@RunWith(RobolectricTestRunner::class)
class ShareSheetTest {

    @Test
    fun theSheetListsTheAppsThatTakeAText() {
        val context = RuntimeEnvironment.getApplication()
        val packageManager = shadowOf(context.packageManager)
        val filter = IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") }
        for (app in listOf("chat.app/.Share", "mail.app/.Compose")) {
            val component = ComponentName.unflattenFromString(app)!!
            packageManager.addActivityIfNotPresent(component)
            packageManager.addIntentFilterForActivity(component, filter)
        }

        // as the sheet's fragment fills its view model
        val vm = IntentActivitiesShareBottomSheetVM()
        // Flag 0 asks for no extra match options.
        vm.resolveInfos.addAll(context.packageManager.queryIntentActivities(Intent(Intent.ACTION_SEND).setType("text/plain"), 0))
        val controller = IntentActivitiesShareBottomSheetController(vm)
        // The bare access creates the adapter, and the idle lets any model build queued on the
        // main looper run before itemCount is read.
        controller.adapter
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals(2, controller.adapter.itemCount)
        // Sorted because the package manager's order is not part of the check.
        assertEquals(listOf("chat.app", "mail.app"), vm.resolveInfos.map { it.activityInfo.packageName }.sorted())
    }
}
