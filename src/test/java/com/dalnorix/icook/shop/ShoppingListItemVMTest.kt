/*
 * Resolves ShoppingListItemVM and ShoppingListItemDao from Koin against StandInServer. It adds
 * items through the VM, reads them back from the DAO on Dispatchers.IO, and checks how
 * buildShoppingListSections groups and orders them. settle idles the main looper, where the VM's
 * coroutines resume, until a condition holds and fails after about five seconds. setUp waits for
 * the VM's ingredientItems to load before any test runs.
 */
package com.dalnorix.icook.shop

import android.os.Looper
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.dalnorix.icook.R
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.recipe.IngredientSelectorDialogFragment
import com.dalnorix.icook.shop.data.ShoppingListItemDao
import com.dalnorix.icook.shop.model.MergedShoppingListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShoppingListItemVMTest {

    private lateinit var vm: ShoppingListItemVM
    private lateinit var dao: ShoppingListItemDao

    @Before
    fun setUp() {
        StandInServer.start()
        dao = GlobalContext.get().get()
        vm = GlobalContext.get().get()
        settle { vm.ingredientItems.isNotEmpty() }
    }

    private fun items() = runBlocking(Dispatchers.IO) { dao.getAllItems() }

    /** Runs the main looper (viewModelScope) until the VM's IO work has landed. */
    private fun settle(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        // Unlike the waits in the other files, a timeout here fails the test.
        throw AssertionError("VM work did not finish")
    }

    /** Items added to the list show in their recipe's section; checking one off moves it below the rest. */
    @Test
    fun anAddedItemShowsAndCheckingItOffMovesIt() {
        vm.addItem("Garlic", "3 cloves", null, 103L, "Garlic shrimp pasta", null, 2)
        vm.addItem("Shrimp", "200 g", null, 103L, "Garlic shrimp pasta", null, 2)
        settle { items().size == 2 }

        // Mode 0 groups by recipe. Both items share recipe 103, so there is a single section.
        // names() rebuilds the sections from the DAO on each call.
        fun names() = vm.buildShoppingListSections(items(), 0).single().items
            .map { (it as MergedShoppingListItem).name }
        assertEquals("Garlic shrimp pasta", vm.buildShoppingListSections(items(), 0).single().title)
        assertEquals(listOf("Garlic", "Shrimp"), names())

        val garlic = items().single { it.name == "Garlic" }
        // toggleItemChecked is a suspend function, hence runBlocking. Checking Garlic turns
        // [Garlic, Shrimp] into [Shrimp, Garlic].
        runBlocking { vm.toggleItemChecked(garlic.id, true) }
        assertEquals(listOf("Shrimp", "Garlic"), names())
    }

    /** By ingredient, the same ingredient in one unit from two recipes is summed into one row of its category. */
    @Test
    fun byIngredientSameUnitQuantitiesAreSummed() {
        vm.addItem("Pork", "200 g", "豆魚蛋肉", 1L, "Stew", null, 2)
        vm.addItem("Pork", "150 g", "豆魚蛋肉", 2L, "Dumplings", null, 4)
        vm.addItem("Pork", "1 pack", "豆魚蛋肉", 3L, "Fried rice", null, 1)
        settle { items().size == 3 }

        // Mode 1 groups by category title. 200 g and 150 g of Pork sum to "350 g" with sourceCount
        // 2, while "1 pack" has another unit and stays its own row with sourceCount 1.
        val meat = vm.buildShoppingListSections(items(), 1).single { it.title == "豆魚蛋肉" }
        val rows = meat.items.map { it as MergedShoppingListItem }.associateBy { it.quantity }
        assertEquals(2, rows.getValue("350 g").sourceCount)
        assertEquals(1, rows.getValue("1 pack").sourceCount)
    }

    /** A recipe's ingredients, all selected in the ingredient selector and added, land in the shopping list under that recipe. */
    @Test
    fun aRecipesSelectedIngredientsAreAddedToTheList() {
        // Recipe 101 is fetched synchronously from the service, so the dialog gets a full recipe
        // with ingredient groups.
        val recipe = GlobalContext.get().get<ICookService>().getRecipe(101, null).blockingGet().recipe
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = IngredientSelectorDialogFragment()
        dialog.arguments = bundleOf(IngredientSelectorDialogFragment.KEY_RECIPE to recipe)
        dialog.show(activity.supportFragmentManager, "selector")
        shadowOf(Looper.getMainLooper()).idle()

        dialog.requireView().findViewById<View>(R.id.btn_select_all)!!.performClick()
        dialog.requireView().findViewById<View>(R.id.action_add_to_shopping_list)!!.performClick()
        // Expected names come from every ingredient group, sorted; duplicates stay in the list, so
        // the stored rows must match one for one.
        val expected = recipe.ingredientGroups!!.flatMap { it.ingredients }.map { it.name }.sorted()
        settle { items().size == expected.size }

        assertEquals(expected, items().map { it.name }.sorted())
        // Every added row carries the recipe's id, 101.
        assertEquals(setOf(101L), items().map { it.recipeId }.toSet())
        assertEquals(recipe.name, items().first().recipeName)
    }
}
