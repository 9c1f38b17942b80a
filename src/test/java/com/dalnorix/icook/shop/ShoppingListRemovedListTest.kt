/*
 * Drives the shopping list activity under Robolectric through the trash flow. A recipe's two
 * ingredients are added through the repository, and the Leek row's delete button is tapped. The
 * footer's removed-list button then opens the trash in the list fragment's child fragment manager,
 * and the trash row's undo button brings the row back. Each step waits on the Epoxy models or view
 * holders, with a sync awaited between steps. The test ends by deleting the recipe's rows.
 */
package com.dalnorix.icook.shop

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.R
import com.dalnorix.icook.shop.modelview.ShoppingListFooterViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListItemViewModel_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingListRemovedListTest : ShoppingListTestSupport() {

    /**
     * RecyclerView binds holders only for laid-out rows, so findViewHolderForAdapterPosition stays
     * null until the scroll has run. The wait polls for the target child view before clicking.
     * Callers pass an indexOfFirst result only after waiting for that model, so position is never
     * -1 here.
     */
    private fun clickIn(list: RecyclerView, position: Int, id: Int) {
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(id) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!.performClick()
    }

    /** A recipe's ingredient removed from the list goes to the trash, which shows it; undo brings it back. */
    @Test
    fun aRemovedIngredientShowsInTheTrashAndComesBack() {
        runBlocking(Dispatchers.IO) {
            // Adds two rows under recipe 106 with 2 servings. The sync they arm finishes before
            // the activity opens, so its answer cannot rewrite rows mid-test.
            repository.addItemsFromRecipe(106L, "Leek soup", null, 2, arrayListOf("Leek" to "2 stalks", "Salt" to "1 tsp"))
        }
        awaitDebouncedSync()
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        // Re-reads a fresh copy on each call, because the controller rebuilds its models whenever
        // the data changes.
        fun models() = (list.adapter as EpoxyControllerAdapter).copyOfModels
        waitFor { models().any { it is ShoppingListItemViewModel_ && it.item?.name == "Leek" } }
        clickIn(list, models().indexOfFirst { it is ShoppingListItemViewModel_ && it.item?.name == "Leek" }, R.id.btn_delete)
        // Leek leaving the models shows that the removal reached Room and the list was rebuilt.
        waitFor { models().none { it is ShoppingListItemViewModel_ && it.item?.name == "Leek" } }
        // The removal reaches the server before the undo.
        awaitDebouncedSync()

        // The count is 1 because only Leek was removed and Salt stays on the list.
        waitFor { models().any { it is ShoppingListFooterViewModel_ && it.removedCount == 1 } }
        clickIn(list, models().indexOfFirst { it is ShoppingListFooterViewModel_ }, R.id.btn_show_removed_list)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ShoppingListFragment>().single()
        // The fragment transaction commits on a later main-looper pass, so the view is polled for.
        waitFor { fragment.childFragmentManager.findFragmentByTag("RemovedList")?.view != null }
        val trash = fragment.childFragmentManager.findFragmentByTag("RemovedList")!!.requireView()
            .findViewById<RecyclerView>(R.id.removed_list_recycler_view)!!
        waitFor {
            trash.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.text_ingredient_name)?.text?.toString() == "Leek"
        }
        clickIn(trash, 0, R.id.btn_undo)

        // Undo must both restore the main-list row and empty the trash.
        waitFor { models().any { it is ShoppingListItemViewModel_ && it.item?.name == "Leek" } }
        waitFor { (trash.adapter as EpoxyControllerAdapter).itemCount == 0 }
        // The undo is kept once the sync has answered.
        awaitDebouncedSync()
        // singleOrNull is null for zero or for two Leeks, so this also proves the undo did not
        // duplicate the row.
        assertNotNull(runBlocking(Dispatchers.IO) { dao.getItemsByRecipeId(106L).singleOrNull { it.name == "Leek" } })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Deletes every row of recipe 106 (Leek and Salt), then waits for the sync this arms.
        runBlocking(Dispatchers.IO) { dao.getItemsByRecipeId(106L).forEach { repository.deleteItem(it.id) } }
        awaitDebouncedSync()
    }
}
