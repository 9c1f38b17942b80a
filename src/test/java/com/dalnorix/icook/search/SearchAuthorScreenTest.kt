package com.dalnorix.icook.search

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.dalnorix.icook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** J10: searching users shows the server's matches, through SearchAuthorFragment and its controller. */
@RunWith(RobolectricTestRunner::class)
class SearchAuthorScreenTest {

    @Before
    fun setUp() {
        StandInServer.start()
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
    }

    private fun search(query: String): SearchAuthorFragment {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.AppTheme)
        val activity = controller.setup().get()
        val fragment = SearchAuthorFragment().apply { arguments = bundleOf("query" to query) }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    @Test
    fun aUserSearchListsTheMatchingCooks() {
        val fragment = search("tomas")
        val list = fragment.binding!!.followerRecyclerView
        waitFor { list.childCount > 0 }
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Tomas", list.getChildAt(0).findViewById<TextView>(R.id.text_user)!!.text.toString())
        // Every match arrived on the first page, so paging stops.
        assertFalse(fragment.hasMore)
    }

    @Test
    fun aQueryNobodyMatchesEndsPagingWithAnEmptyList() {
        val fragment = search("nobody-here")
        waitFor { fragment.page > 1 }
        assertEquals(0, fragment.users.size)
        assertFalse(fragment.hasMore)
    }
}
