/*
 * Drives the ingredient adder on ShoppingListActivity using the waitFor, dao, repository and
 * awaitDebouncedSync inherited from ShoppingListTestSupport. The first test fills the adder, picks
 * a category in the nested SelectCategory picker, submits, and checks the stored row and the
 * list's model before removing the item again. The second recreates the activity while the picker
 * is open and expects the adder to come back without the picker. Dialogs are found by their tags
 * in the child fragment managers of ShoppingListFragment and of the adder.
 */
package com.dalnorix.icook.shop

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.R
import com.dalnorix.icook.shop.modelview.ShoppingListIngredientAdderDropdownItemViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListItemViewModel_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShoppingListIngredientAdderTest : ShoppingListTestSupport() {

    /** An ingredient typed into the adder, with a category picked from its spinner, shows on the list. */
    @Test
    fun anIngredientAddedByHandShowsOnTheList() {
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val activity = controller.get()
        activity.findViewById<View>(R.id.btn_add_ingredient)!!.performClick()
        // single requires exactly one ShoppingListFragment on the screen.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ShoppingListFragment>().single()
        waitFor { fragment.childFragmentManager.findFragmentByTag("IngredientAdder")?.view != null }
        val adder = fragment.childFragmentManager.findFragmentByTag("IngredientAdder") as ShoppingListIngredientAdderDialogFragment
        val submit = adder.binding.btnSubmit
        // Submit stays disabled until the fields are filled.
        assertEquals(false, submit.isEnabled)
        adder.binding.edittextIngredientName.setText("Lemongrass")
        adder.binding.edittextIngredientQuantity.setText("2 stalks")

        adder.binding.edittextIngredientCategory.performClick()
        waitFor { adder.childFragmentManager.findFragmentByTag("SelectCategory")?.view != null }
        val spinner = adder.childFragmentManager.findFragmentByTag("SelectCategory")!!
        val options = spinner.requireView().findViewById<RecyclerView>(R.id.list_recycler_view)!!
        // Locates the category by its model title. Every model in this list is taken to be a
        // dropdown item.
        val at = (options.adapter as EpoxyControllerAdapter).copyOfModels
            .indexOfFirst { (it as ShoppingListIngredientAdderDropdownItemViewModel_).title == "辛香料" }
        // Scrolling, then waiting for the holder, makes sure the row is bound before it is
        // clicked.
        options.scrollToPosition(at)
        waitFor { options.findViewHolderForAdapterPosition(at) != null }
        options.findViewHolderForAdapterPosition(at)!!.itemView.performClick()
        waitFor { adder.childFragmentManager.findFragmentByTag("SelectCategory") == null }

        submit.performClick()
        // The item is written in the background, so the DAO is polled.
        waitFor { runBlocking(Dispatchers.IO) { dao.getAllItems().any { it.name == "Lemongrass" } } }
        val item = runBlocking(Dispatchers.IO) { dao.getAllItems().single { it.name == "Lemongrass" } }
        assertEquals("辛香料", item.category)
        assertEquals("2 stalks", item.quantity)
        val list = activity.findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        waitFor {
            (list.adapter as EpoxyControllerAdapter).copyOfModels
                .any { it is ShoppingListItemViewModel_ && it.item?.name == "Lemongrass" }
        }
        // Called before teardown and again after the removal, so each change's sync settles before
        // the next step.
        awaitDebouncedSync()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        // Removes the item so later tests start without it.
        runBlocking(Dispatchers.IO) { repository.removeItem(item.id) }
        awaitDebouncedSync()
    }

    /** The category picker, open when the screen is made again (a rotation), closes instead of crashing the screen. */
    @Test
    fun theCategoryPickerOpenAcrossARotationCloses() {
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.btn_add_ingredient)!!.performClick()
        val fragment = controller.get().supportFragmentManager.fragments.filterIsInstance<ShoppingListFragment>().single()
        waitFor { fragment.childFragmentManager.findFragmentByTag("IngredientAdder")?.view != null }
        val adder = fragment.childFragmentManager.findFragmentByTag("IngredientAdder") as ShoppingListIngredientAdderDialogFragment
        adder.binding.edittextIngredientCategory.performClick()
        waitFor { adder.childFragmentManager.findFragmentByTag("SelectCategory")?.view != null }

        // recreate destroys the activity and rebuilds it from saved state, restoring fragments
        // under their tags.
        controller.recreate()
        val again = controller.get().supportFragmentManager.fragments.filterIsInstance<ShoppingListFragment>().single()
        waitFor { again.childFragmentManager.findFragmentByTag("IngredientAdder")?.view != null }
        val adderAgain = again.childFragmentManager.findFragmentByTag("IngredientAdder")!!
        waitFor { adderAgain.childFragmentManager.findFragmentByTag("SelectCategory") == null }
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
