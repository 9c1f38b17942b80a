package com.dalnorix.icook.recipelist

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dalnorix.icook.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** J3: the popular/latest recipe list screen shows the stand-in server's list. */
@RunWith(RobolectricTestRunner::class)
class RecipeGridScreenTest {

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
    fun theLatestListShowsTheServersRecipes() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeGridActivity::class.java).putExtra("type", "latest")
        val controller = Robolectric.buildActivity(RecipeGridActivity::class.java, intent).setup()
        val activity = controller.get()
        val fragment = activity.recipeGridFragment!!
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.recipe_recycler_view)!!
        waitFor { fragment.controller.size() > 0 && list.isShown }

        assertEquals("Latest", activity.title.toString())
        assertEquals("latest", fragment.viewModel.listType)
        val shown = texts(list)
        // the newest recipe (id 103) heads the list
        assertTrue(shown.toString(), shown.contains("Garlic shrimp pasta"))
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
