package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import android.view.View
import com.dalnorix.icook.recipe.modelview.RecipeLikesItemViewModel_
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class RecipeLikesActivityTest {

    @Test
    fun theLikersScreenListsTheUsersWhoLikedASeedRecipe() {
        StandInServer.start()
        val intent = Intent(RuntimeEnvironment.getApplication(), RecipeLikesActivity::class.java).putExtra("id", 104)
        val activity = Robolectric.buildActivity(RecipeLikesActivity::class.java, intent).setup().get()
        var tries = 0
        while (activity.recipeLikesVM.responseEvent.value == null && tries++ < 200) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val rows = activity.controller.adapter.copyOfModels.filterIsInstance<RecipeLikesItemViewModel_>()
        assertEquals(listOf("mei_kitchen", "tomas_cooks"), rows.map { it.user!!.username }.sorted())
        assertEquals(View.GONE, activity.binding.progressIndicator.visibility)
    }
}
