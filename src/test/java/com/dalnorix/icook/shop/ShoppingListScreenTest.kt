/*
 * Runs the shopping list activity under Robolectric and checks five screen actions end to end:
 * checking off a row restored from the server, editing a synced row's quantity, clearing checked
 * items from the footer, scaling servings from a recipe header, and folding a category. Each test
 * seeds rows through the repository and finds the row's adapter position among the Epoxy models.
 * It scrolls there and waits for the view holder before clicking, then waits on Room or the models
 * for the outcome. awaitDebouncedSync runs before the activity is destroyed and after cleanup, so
 * no armed sync outlives the test.
 */
package com.dalnorix.icook.shop

import android.os.Looper
import android.widget.CheckBox
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.R
import com.dalnorix.icook.shop.modelview.ShoppingListFooterViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientHeaderViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListItemViewModel_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingListScreenTest : ShoppingListTestSupport() {

    /**
     * Returns -1 when no item model has that name. Header and footer models share the list, so the
     * index counts them too.
     */
    private fun positionOf(list: RecyclerView, name: String) = (list.adapter as EpoxyControllerAdapter).copyOfModels
        .indexOfFirst { it is ShoppingListItemViewModel_ && it.item?.name == name }

    /** An item kept at the server shows on the list screen after a fresh install; tapping it checks it off. */
    @Test
    fun anItemFromTheServerShowsAndIsCheckedOff() {
        runBlocking(Dispatchers.IO) {
            // Adding and syncing pushes the row. Wiping the table then leaves the second sync as
            // the only way the row can return.
            repository.addItem("Spring onion", "3 stalks", "蔬菜水果")
            repository.sync()
            // A fresh install: the list comes back from the server.
            repository.clearShoppingListItemTable()
            repository.sync()
        }
        awaitDebouncedSync()
        // Non-null only if exactly one Spring onion came back, so the round trip neither lost nor
        // doubled it.
        assertNotNull(runBlocking(Dispatchers.IO) { dao.getAllItems().singleOrNull { it.name == "Spring onion" } })

        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        waitFor { positionOf(list, "Spring onion") >= 0 }
        val position = positionOf(list, "Spring onion")
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        // A tap on the whole row view toggles it, and the wait below confirms this by checkedAt in
        // Room.
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        // Polls the DAO rather than the view, since the tap writes the row before the list
        // rebinds; each round runs a blocking query.
        waitFor { runBlocking(Dispatchers.IO) { dao.getAllItems().single { it.name == "Spring onion" }.checkedAt } != null }
        // The sync's answer is written over local rows, so it must land before the checkbox is
        // judged.
        awaitDebouncedSync()
        // The position is recomputed each round because a checked row may move within the list.
        waitFor {
            val at = positionOf(list, "Spring onion")
            at >= 0 && list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<CheckBox>(R.id.checkbox_is_purchased)?.isChecked == true
        }
        // Tapped again it is unchecked, and stays so once the sync has answered.
        val checkedAt = positionOf(list, "Spring onion")
        list.scrollToPosition(checkedAt)
        waitFor { list.findViewHolderForAdapterPosition(checkedAt) != null }
        list.findViewHolderForAdapterPosition(checkedAt)!!.itemView.performClick()
        waitFor { runBlocking(Dispatchers.IO) { dao.getAllItems().single { it.name == "Spring onion" }.checkedAt } == null }
        awaitDebouncedSync()
        // After the sync has answered, checkedAt is still null, so the server's earlier checked
        // state was not written back.
        assertNull(runBlocking(Dispatchers.IO) { dao.getAllItems().single { it.name == "Spring onion" }.checkedAt })
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Removes the row through the repository, then waits for the sync that removal arms.
        runBlocking(Dispatchers.IO) { repository.removeItem(dao.getAllItems().single { it.name == "Spring onion" }.id) }
        awaitDebouncedSync()
    }

    /** A synced row's quantity edited on the list stays one item at the server, with the new quantity. */
    @Test
    fun aSyncedRowsQuantityEditKeepsOneItem() {
        // The activity opens before the add, so the row reaches the screen through the live list.
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        runBlocking(Dispatchers.IO) { repository.addItem("Shallot", "2", "蔬菜水果") }
        waitFor { positionOf(list, "Shallot") >= 0 }
        // The row is bound before the add's sync gives the item its server id.
        awaitDebouncedSync()
        val position = positionOf(list, "Shallot")
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        val quantity = list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<EditText>(R.id.edittext_ingredient_quantity)!!
        // The current job is kept so the wait below can tell a sync armed by the edit (a different
        // Job object) from the add's.
        val addSync = syncJob()
        // The text is set between taking and dropping focus, as a user's edit would be. The wait
        // then checks that Room got "5" and a new sync was armed.
        quantity.requestFocus()
        quantity.setText("5")
        quantity.clearFocus()
        waitFor { runBlocking(Dispatchers.IO) { dao.getAllItems().single { it.name == "Shallot" }.quantity } == "5" && syncJob() !== addSync }
        awaitDebouncedSync()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()

        // A fresh install gets one Shallot back from the server, with the new quantity.
        val back = runBlocking(Dispatchers.IO) {
            repository.clearShoppingListItemTable()
            repository.sync()
            dao.getAllItems().filter { it.name == "Shallot" }
        }
        assertEquals(listOf("5"), back.map { it.quantity })
        // single() again expects exactly one row to clean up.
        runBlocking(Dispatchers.IO) { repository.removeItem(back.single().id) }
        awaitDebouncedSync()
    }

    /** The footer's "Clear checked (N)" counts the checked items and sends only those to the trash. */
    @Test
    fun clearCheckedTrashesOnlyTheCheckedItems() {
        // addItem returns each row's local id; the first is left unchecked and the second is
        // checked next.
        val (kept, checked) = runBlocking(Dispatchers.IO) {
            repository.addItem("Cumin", "1 tsp", "辛香料") to repository.addItem("Paprika", "1 tsp", "辛香料")
        }
        runBlocking(Dispatchers.IO) { repository.toggleItemChecked(checked, true) }
        awaitDebouncedSync()
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        // Is -1 until the footer model exists. It is recomputed per call because positions shift
        // as models rebuild.
        fun footer() = (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is ShoppingListFooterViewModel_ }
        // The footer counts the checked items only (the list holds the unchecked Cumin too).
        waitFor {
            // Compared with the repository's count rather than a fixed 1, and footer() is checked
            // against -1 before indexing.
            footer() >= 0 && ((list.adapter as EpoxyControllerAdapter).copyOfModels[footer()] as ShoppingListFooterViewModel_).checkedCount ==
                runBlocking(Dispatchers.IO) { repository.getAllCheckedItemCount() }
        }
        list.scrollToPosition(footer())
        waitFor { list.findViewHolderForAdapterPosition(footer()) != null }
        list.findViewHolderForAdapterPosition(footer())!!.itemView.findViewById<android.view.View>(R.id.btn_remove_all_checked_items)!!.performClick()

        waitFor { runBlocking(Dispatchers.IO) { dao.getItemById(checked)!!.removedAt } != null }
        // Cumin has no removedAt, so the clear touched only checked rows.
        assertNull(runBlocking(Dispatchers.IO) { dao.getItemById(kept)!!.removedAt })
        awaitDebouncedSync()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Only Cumin needs removing; Paprika is already in the trash.
        runBlocking(Dispatchers.IO) { repository.removeItem(kept) }
        awaitDebouncedSync()
    }

    /** By recipe, a recipe's header shows its servings; "+" scales the recipe's quantities. */
    @Test
    fun theRecipeHeaderPlusScalesServings() {
        runBlocking(Dispatchers.IO) {
            repository.addItemsFromRecipe(105L, "Braised leeks", null, 2, arrayListOf("Leek" to "4 stalks"))
        }
        awaitDebouncedSync()
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val activity = controller.get()
        // Switches to grouping by recipe, so a recipe header sits above its ingredients.
        activity.findViewById<android.view.View>(R.id.radio_sort_by_recipe)!!.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        // Greater than 0, since a header must come before the item.
        waitFor { positionOf(list, "Leek") > 0 }
        // The recipe has one ingredient, so its header is the model directly above Leek.
        val header = positionOf(list, "Leek") - 1
        list.scrollToPosition(header)
        waitFor { list.findViewHolderForAdapterPosition(header)?.itemView?.findViewById<android.view.View>(R.id.btn_increase) != null }
        list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById<android.view.View>(R.id.btn_increase)!!.performClick()

        // Servings go from 2 to 3, so "4 stalks" × 3/2 = "6 stalks".
        waitFor { runBlocking(Dispatchers.IO) { dao.getItemsByRecipeId(105L) }.single().quantity == "6 stalks" }
        assertEquals(3, runBlocking(Dispatchers.IO) { dao.getItemsByRecipeId(105L) }.single().servings)
        awaitDebouncedSync()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Tapping a category's header folds the section: its items leave the list until it is tapped again. */
    @Test
    fun aFoldedCategoryHidesItsItems() {
        runBlocking(Dispatchers.IO) { repository.addItem("Ginger", "1 knob", "辛香料") }
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        // Greater than 0 so that a category header can sit above it.
        waitFor { positionOf(list, "Ginger") > 0 }
        // The header is found by the same category string the item was added under.
        val header = (list.adapter as EpoxyControllerAdapter).copyOfModels
            .indexOfFirst { it is ShoppingListIngredientHeaderViewModel_ && it.title == "辛香料" }
        list.scrollToPosition(header)
        waitFor { list.findViewHolderForAdapterPosition(header) != null }
        list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById<android.view.View>(R.id.header_view)!!.performClick()

        waitFor { positionOf(list, "Ginger") < 0 }
        // The header index is reused because folding drops only the section's item models, which
        // come after it.
        list.scrollToPosition(header)
        waitFor { list.findViewHolderForAdapterPosition(header) != null }
        list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById<android.view.View>(R.id.header_view)!!.performClick()
        waitFor { positionOf(list, "Ginger") > 0 }
        awaitDebouncedSync()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
