/*
 * Shows ShoppingListDescriptionBottomDialogFragment over ShoppingListActivity with a JSON
 * description holding one section and one recipe. It then forces a layout of the sheet's recycler
 * so rows exist, checks the section header and the recipe row, and checks that a tap starts an
 * activity. StandInServer is started because the host screen is real.
 */
package com.dalnorix.icook.shop

import android.os.Bundle
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShoppingListDescriptionSheetTest {

    /** The description sheet lists each section's recipes under its title; a recipe opens its link. */
    @Test
    fun theSheetListsTheRecipesAndOpensOne() {
        StandInServer.start()
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val activity = controller.get()
        // One section with one item, so the adapter shows the title at position 0 and the recipe
        // at position 1.
        val json = """{"lists":[{"section":"This week","items":[{"id":7,"name":"Leek soup","subtitle":"2 servings","link":"https://icook.example.test/recipes/7"}]}]}"""
        ShoppingListDescriptionBottomDialogFragment.newInstance(Bundle().apply { putString("description", json) })
            .show(activity.supportFragmentManager, "Description")
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("Description")!!.requireView()
        val list = sheet.findViewById<RecyclerView>(R.id.description_recycler_view)!!
        // measure(0, 0) passes unspecified specs, and layout at 1080×1920 makes the RecyclerView
        // bind its rows without a window pass.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("This week", list.findViewHolderForAdapterPosition(0)!!.itemView
            .findViewById<TextView>(R.id.text_description_title)!!.text.toString())
        val row = list.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Leek soup", row.findViewById<TextView>(R.id.text_description_name)!!.text.toString())
        assertEquals("2 servings", row.findViewById<TextView>(R.id.text_description_subtitle)!!.text.toString())

        row.performClick()
        // Only checks that some activity started for the row's link, not which one.
        assertNotNull(shadowOf(activity).nextStartedActivity)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
