package com.dalnorix.icook.shop

import android.os.Looper
import com.dalnorix.icook.shop.data.ShoppingListItemDao
import com.dalnorix.icook.shop.model.MergedShoppingListItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
        throw AssertionError("VM work did not finish")
    }

    /** J23: items added to the list show in their recipe's section; checking one off moves it below the rest. */
    @Test
    fun anAddedItemShowsAndCheckingItOffMovesIt() {
        vm.addItem("Garlic", "3 cloves", null, 103L, "Garlic shrimp pasta", null, 2)
        vm.addItem("Shrimp", "200 g", null, 103L, "Garlic shrimp pasta", null, 2)
        settle { items().size == 2 }

        fun names() = vm.buildShoppingListSections(items(), 0).single().items
            .map { (it as MergedShoppingListItem).name }
        assertEquals("Garlic shrimp pasta", vm.buildShoppingListSections(items(), 0).single().title)
        assertEquals(listOf("Garlic", "Shrimp"), names())

        val garlic = items().single { it.name == "Garlic" }
        runBlocking { vm.toggleItemChecked(garlic.id, true) }
        assertEquals(listOf("Shrimp", "Garlic"), names())
    }

    /** By ingredient, the same ingredient in one unit from two recipes is summed into one row of its category. */
    @Test
    fun byIngredientSameUnitQuantitiesAreSummed() {
        vm.addItem("Pork", "200 g", "肉類", 1L, "Stew", null, 2)
        vm.addItem("Pork", "150 g", "肉類", 2L, "Dumplings", null, 4)
        vm.addItem("Pork", "1 pack", "肉類", 3L, "Fried rice", null, 1)
        settle { items().size == 3 }

        val meat = vm.buildShoppingListSections(items(), 1).single { it.title == "肉類" }
        val rows = meat.items.map { it as MergedShoppingListItem }.associateBy { it.quantity }
        assertEquals(2, rows.getValue("350 g").sourceCount)
        assertEquals(1, rows.getValue("1 pack").sourceCount)
    }
}
