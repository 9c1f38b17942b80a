package com.dalnorix.icook.shop

import android.os.Looper
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.R
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientHeaderViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListItemViewModel_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingListScreenTest : ShoppingListTestSupport() {

    private fun positionOf(list: RecyclerView, name: String) = (list.adapter as EpoxyControllerAdapter).copyOfModels
        .indexOfFirst { it is ShoppingListItemViewModel_ && it.item?.name == name }

    /** J23: an item kept at the server shows on the list screen after a fresh install; tapping it checks it off. */
    @Test
    fun anItemFromTheServerShowsAndIsCheckedOff() {
        runBlocking(Dispatchers.IO) {
            repository.addItem("Spring onion", "3 stalks", "蔬菜水果")
            repository.sync()
            // A fresh install: the list comes back from the server.
            repository.clearShoppingListItemTable()
            repository.sync()
        }
        awaitDebouncedSync()
        assertNotNull(runBlocking(Dispatchers.IO) { dao.getAllItems().singleOrNull { it.name == "Spring onion" } })

        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        waitFor { positionOf(list, "Spring onion") >= 0 }
        val position = positionOf(list, "Spring onion")
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()

        waitFor { runBlocking(Dispatchers.IO) { dao.getAllItems().single { it.name == "Spring onion" }.checkedAt } != null }
        awaitDebouncedSync()
        waitFor {
            val at = positionOf(list, "Spring onion")
            at >= 0 && list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById<CheckBox>(R.id.checkbox_is_purchased)?.isChecked == true
        }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking(Dispatchers.IO) { repository.removeItem(dao.getAllItems().single { it.name == "Spring onion" }.id) }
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
        activity.findViewById<android.view.View>(R.id.radio_sort_by_recipe)!!.performClick()
        val list = activity.findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        waitFor { positionOf(list, "Leek") > 0 }
        val header = positionOf(list, "Leek") - 1
        list.scrollToPosition(header)
        waitFor { list.findViewHolderForAdapterPosition(header)?.itemView?.findViewById<android.view.View>(R.id.btn_increase) != null }
        list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById<android.view.View>(R.id.btn_increase)!!.performClick()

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
        waitFor { positionOf(list, "Ginger") > 0 }
        val header = (list.adapter as EpoxyControllerAdapter).copyOfModels
            .indexOfFirst { it is ShoppingListIngredientHeaderViewModel_ && it.title == "辛香料" }
        list.scrollToPosition(header)
        waitFor { list.findViewHolderForAdapterPosition(header) != null }
        list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById<android.view.View>(R.id.header_view)!!.performClick()

        waitFor { positionOf(list, "Ginger") < 0 }
        list.scrollToPosition(header)
        waitFor { list.findViewHolderForAdapterPosition(header) != null }
        list.findViewHolderForAdapterPosition(header)!!.itemView.findViewById<android.view.View>(R.id.header_view)!!.performClick()
        waitFor { positionOf(list, "Ginger") > 0 }
        awaitDebouncedSync()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
