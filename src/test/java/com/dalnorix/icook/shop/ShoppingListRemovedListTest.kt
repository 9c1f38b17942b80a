package com.dalnorix.icook.shop

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.shop.data.ShoppingListItemDao
import com.dalnorix.icook.shop.data.ShoppingListItemRepository
import com.dalnorix.icook.shop.modelview.ShoppingListFooterViewModel_
import com.dalnorix.icook.shop.modelview.ShoppingListItemViewModel_
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShoppingListRemovedListTest {

    private lateinit var repository: ShoppingListItemRepository
    private lateinit var dao: ShoppingListItemDao

    @Before
    fun setUp() {
        StandInServer.start()
        val service = GlobalContext.get().get<ICookService>()
        ICook.updateAuthToken(service.login("tomas@example.test", "paella2020", "Pixel").blockingGet().authToken)
        repository = GlobalContext.get().get()
        dao = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    private fun waitFor(done: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("the screen did not settle")
    }

    private fun awaitDebouncedSync() {
        val job = ShoppingListItemRepository::class.java.getDeclaredField("syncJob")
            .apply { isAccessible = true }.get(repository) as Job?
        runBlocking { job?.join() }
    }

    private fun clickIn(list: RecyclerView, position: Int, id: Int) {
        list.scrollToPosition(position)
        waitFor { list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(id) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(id)!!.performClick()
    }

    /** J23: a recipe's ingredient removed from the list goes to the trash, which shows it; undo brings it back. */
    @Test
    fun aRemovedIngredientShowsInTheTrashAndComesBack() {
        runBlocking(Dispatchers.IO) {
            repository.addItemsFromRecipe(106L, "Leek soup", null, 2, arrayListOf("Leek" to "2 stalks", "Salt" to "1 tsp"))
        }
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        fun models() = (list.adapter as EpoxyControllerAdapter).copyOfModels
        waitFor { models().any { it is ShoppingListItemViewModel_ && it.item?.name == "Leek" } }
        clickIn(list, models().indexOfFirst { it is ShoppingListItemViewModel_ && it.item?.name == "Leek" }, R.id.btn_delete)
        waitFor { models().none { it is ShoppingListItemViewModel_ && it.item?.name == "Leek" } }

        waitFor { models().any { it is ShoppingListFooterViewModel_ && it.removedCount == 1 } }
        clickIn(list, models().indexOfFirst { it is ShoppingListFooterViewModel_ }, R.id.clear_icon)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ShoppingListFragment>().single()
        waitFor { fragment.childFragmentManager.findFragmentByTag("RemovedList")?.view != null }
        val trash = fragment.childFragmentManager.findFragmentByTag("RemovedList")!!.requireView()
            .findViewById<RecyclerView>(R.id.removed_list_recycler_view)!!
        waitFor {
            trash.findViewHolderForAdapterPosition(0)?.itemView
                ?.findViewById<TextView>(R.id.text_ingredient_name)?.text?.toString() == "Leek"
        }
        clickIn(trash, 0, R.id.btn_undo)

        waitFor { models().any { it is ShoppingListItemViewModel_ && it.item?.name == "Leek" } }
        waitFor { (trash.adapter as EpoxyControllerAdapter).itemCount == 0 }
        awaitDebouncedSync()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking(Dispatchers.IO) { dao.getItemsByRecipeId(106L).forEach { repository.deleteItem(it.id) } }
        awaitDebouncedSync()
    }
}
