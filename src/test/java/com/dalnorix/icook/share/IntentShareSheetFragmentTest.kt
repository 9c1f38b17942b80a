/*
 * Registers two activities that accept ACTION_SEND with text/plain in Robolectric's package
 * manager. It then shows IntentActivitiesShareBottomSheetDialogFragment with an empty Bundle and
 * checks that the list has one row per registered app and that clicking a row dismisses the sheet.
 */
package com.dalnorix.icook.share

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The share sheet, shown as the screens show it, lays out one target per app that takes a text and closes on a pick. */
@RunWith(RobolectricTestRunner::class)
class IntentShareSheetFragmentTest {

    @Test
    fun theSheetShowsTheShareTargetsAndClosesOnAPick() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()
        val filter = IntentFilter(Intent.ACTION_SEND).apply { addDataType("text/plain") }
        // Each string is "package/.Class"; unflattenFromString expands the leading dot against the
        // package.
        for (app in listOf("chat.app/.Share", "mail.app/.Compose")) {
            val component = ComponentName.unflattenFromString(app)!!
            // The activity must be known before an intent filter can be attached. With both in
            // place, a text-sharing query resolves to it.
            shadowOf(activity.packageManager).addActivityIfNotPresent(component)
            shadowOf(activity.packageManager).addIntentFilterForActivity(component, filter)
        }

        val sheet = IntentActivitiesShareBottomSheetDialogFragment.newInstance(Bundle())
        sheet.show(activity.supportFragmentManager, "IntentActivitiesShareBottomSheetDialogFragment")
        // Runs the show transaction, so the sheet's binding and list exist.
        shadowOf(Looper.getMainLooper()).idle()

        val list = sheet.binding!!.listRecyclerView
        assertEquals(2, list.adapter!!.itemCount)
        list.getChildAt(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // isAdded turns false once the pick has dismissed the sheet.
        assertFalse(sheet.isAdded)
        host.pause().stop().destroy()
    }
}
