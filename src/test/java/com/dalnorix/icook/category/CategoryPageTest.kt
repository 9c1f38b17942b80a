package com.dalnorix.icook.category

import android.os.Looper
import com.dalnorix.icook.models.Recipe
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A category page: the category's recipes load and, all being on one page, paging ends. */
@RunWith(RobolectricTestRunner::class)
class CategoryPageTest {

    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun aCategoryPageShowsItsRecipes() {
        StandInServer.start()
        val vm = CategoryVM("", 1, "popular")
        var state: CategoryVM.CategoryData? = null
        vm.state.observeForever { state = it }
        waitFor { state != null }

        assertEquals(CategoryVM.CategoryData.InfoData(true), state)
        // Soups: the tomato egg drop soup and the pumpkin soup
        assertEquals(setOf(101, 104), vm.recipes.map { (it as Recipe).id }.toSet())
    }
}
