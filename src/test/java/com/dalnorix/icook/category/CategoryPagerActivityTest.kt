package com.dalnorix.icook.category

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A category opened by id shows its latest-first page with the category's recipes from the server. */
@RunWith(RobolectricTestRunner::class)
class CategoryPagerActivityTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aSeededCategoryListsItsRecipes() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), CategoryPagerActivity::class.java)
            .putExtra("id", 1).putExtra("name", "Soups")
        val host = Robolectric.buildActivity(CategoryPagerActivity::class.java, intent).setup()
        val activity = host.get()
        assertEquals("Soups", activity.supportActionBar!!.title)

        val pager = activity.supportFragmentManager.fragments.filterIsInstance<CategoryPagerFragment>().single()
        waitFor { pager.childFragmentManager.fragments.any { it is CategoryFragment } }
        val page = pager.childFragmentManager.fragments.filterIsInstance<CategoryFragment>().first()
        val list = page.requireView().findViewById<RecyclerView>(R.id.category_recycler_view)!!
        waitFor { texts(list).contains("Tomato egg drop soup") }
        // The cards are tall: the second one comes on screen after a scroll to the end.
        val shown = texts(list).toMutableList()
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        shown += texts(list)
        // Soups holds recipes 101 and 104 only.
        assertTrue(shown.toString(), shown.containsAll(listOf("Tomato egg drop soup", "Pumpkin soup")))
        assertTrue(shown.toString(), "Mango pudding" !in shown)
        host.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
