package com.dalnorix.icook.shop

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.shop.data.ShoppingListItemDao
import com.dalnorix.icook.shop.data.ShoppingListItemRepository
import com.dalnorix.icook.shop.modelview.ShoppingListCategorySelectorItemViewModel_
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
class ShoppingListCategorySelectorTest {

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

    /** The row's handle opens the category selector; the picked category moves the item there. */
    @Test
    fun theSelectorMovesAnItemToAnotherCategory() {
        runBlocking(Dispatchers.IO) { repository.addItem("Garlic", "1 head", "蔬菜水果") }
        val controller = Robolectric.buildActivity(ShoppingListActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.shopping_list_recycler_view)!!
        fun models() = (list.adapter as EpoxyControllerAdapter).copyOfModels
        waitFor { models().any { it is ShoppingListItemViewModel_ && it.item?.name == "Garlic" } }
        clickIn(list, models().indexOfFirst { it is ShoppingListItemViewModel_ && it.item?.name == "Garlic" }, R.id.btn_drag_handle)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ShoppingListFragment>().single()
        waitFor { fragment.childFragmentManager.findFragmentByTag("SelectCategory")?.view != null }
        val options = fragment.childFragmentManager.findFragmentByTag("SelectCategory")!!.requireView()
            .findViewById<RecyclerView>(R.id.list_recycler_view)!!
        waitFor { (options.adapter?.itemCount ?: 0) > 0 }
        val at = (options.adapter as EpoxyControllerAdapter).copyOfModels
            .indexOfFirst { (it as ShoppingListCategorySelectorItemViewModel_).category.toString(activity).toString() == "辛香料" }
        options.scrollToPosition(at)
        waitFor { options.findViewHolderForAdapterPosition(at) != null }
        options.findViewHolderForAdapterPosition(at)!!.itemView.performClick()

        waitFor { runBlocking(Dispatchers.IO) { dao.getAllItems().single { it.name == "Garlic" }.category } == "辛香料" }
        waitFor { fragment.childFragmentManager.findFragmentByTag("SelectCategory") == null }
        awaitDebouncedSync()
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking(Dispatchers.IO) { dao.getAllItems().filter { it.name == "Garlic" }.forEach { repository.deleteItem(it.id) } }
        awaitDebouncedSync()
    }
}
