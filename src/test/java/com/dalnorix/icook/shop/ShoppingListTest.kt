/*
 * Tests ShoppingListItemRepository and its sync directly, with no screen, signed in before each
 * test. Bodies run in runBlocking on Dispatchers.IO because the repository and DAO calls do
 * database and network work. The tests cover an add, sync and wipe round trip, the trash can,
 * servings scaling, an edit pulled from the server, and a local edit made while a sync call is in
 * flight. Clearing the table and then syncing leaves only what the server returned.
 */
package com.dalnorix.icook.shop

import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.shop.data.ShoppingListItem
import com.dalnorix.icook.shop.data.ShoppingListItemDao
import com.dalnorix.icook.shop.data.ShoppingListItemRepository
import com.dalnorix.icook.shop.data.ShoppingListSyncRepository
import com.dalnorix.icook.shop.data.SyncResult
import com.dalnorix.icook.shop.model.SyncShoppingList
import com.dalnorix.icook.shop.model.SyncShoppingListItem
import com.google.gson.Gson
import io.reactivex.Single
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class ShoppingListTest {

    private lateinit var repository: ShoppingListItemRepository
    private lateinit var dao: ShoppingListItemDao

    /**
     * login returns a Single, which is waited on here. Its token is stored through
     * ICook.updateAuthToken so that later service calls are signed in. The repository and DAO come
     * from Koin, the same instances the app itself is wired with.
     */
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

    /** An ingredient added to the list is kept in Room, synced to the server, and comes back after a wipe. */
    @Test
    fun anAddedIngredientIsKeptSyncedAndCheckedOff() = runBlocking(Dispatchers.IO) {
        // Returns the local row id, which is checked against the synced row below.
        val id = repository.addItem("Garlic", "3 cloves", "sc_spices", recipeId = 103L, recipeName = "Garlic shrimp pasta",
            recipeServings = 2)
        assertTrue(repository.sync() is SyncResult.Success)
        val synced = repository.getAllRecipes().single { it.recipeId == 103L }
        assertEquals(id, synced.id)
        // The server id is only filled in by the sync.
        assertNotNull(synced.serverId)
        assertEquals(2, synced.servings)

        repository.toggleItemChecked(id, true)
        assertEquals(1, repository.getAllCheckedItemCount())
        assertTrue(repository.sync() is SyncResult.Success)

        // A fresh install: the server gives the item back, checked.
        repository.clearShoppingListItemTable()
        assertTrue(repository.sync() is SyncResult.Success)
        val back = repository.getAllRecipes().single { it.recipeId == 103L }
        assertEquals("Garlic", back.name)
        // The same serverId after the wipe shows the server kept the item's identity, and
        // checkedAt shows its checked state round-tripped.
        assertEquals(synced.serverId, back.serverId)
        assertNotNull(back.checkedAt)
        // addItem passes no cover URL, so a non-empty one must come from the server's copy.
        assertTrue(back.recipeCoverUrl!!.isNotEmpty())
    }

    /** Removed items wait in the trash can; emptying it deletes them here and on the server. */
    @Test
    fun theTrashCanKeepsRemovedItemsUntilEmptied() = runBlocking(Dispatchers.IO) {
        val id = repository.addItem("Sea salt", null)
        // removeItem keeps the row, listed by getDeletedItems, while the active count drops to 0.
        repository.removeItem(id)
        assertEquals(0, repository.getAllActiveItemCount())
        assertEquals(listOf(id), dao.getDeletedItems().map { it.id })

        repository.restoreItem(id)
        assertEquals(1, repository.getAllActiveItemCount())
        repository.removeItem(id)
        // Emptying the trash and syncing deletes the row from Room entirely.
        repository.deleteAllItemsInTrashCan()
        assertTrue(repository.sync() is SyncResult.Success)
        assertNull(dao.getItemById(id))

        // Wiping and syncing again shows that the server dropped it as well.
        repository.clearShoppingListItemTable()
        assertTrue(repository.sync() is SyncResult.Success)
        // The stand-in server outlives each test, so only this test's item is looked for.
        assertTrue(dao.getAllItems().none { it.name == "Sea salt" })
    }

    @Test
    fun servingsScaleTheRecipesQuantities() = runBlocking(Dispatchers.IO) {
        repository.addItemsFromRecipe(104L, "Pumpkin soup", null, 2, arrayListOf("Pumpkin" to "1 顆", "Milk" to "300 ml", "Salt" to "適量"))
        // Servings go from 2 to 4, doubling each leading number: "1 顆" becomes "2 顆" and "300 ml"
        // becomes "600 ml". The quantity with no number is left as it is.
        repository.adjustRecipeServings(104L, 4)
        val byName = dao.getItemsByRecipeId(104L).associate { it.name to it.quantity }
        assertEquals(mapOf("Pumpkin" to "2 顆", "Milk" to "600 ml", "Salt" to "適量"), byName)
    }

    /** An item changed on another device comes back from the next sync with its new quantity. */
    @Test
    fun anItemEditedOnAnotherDeviceIsUpdatedHere() = runBlocking(Dispatchers.IO) {
        // Seconds since the epoch. The local row is stamped 10 s in the past, so the edit stamped
        // now + 60 below is the newer one.
        val now = System.currentTimeMillis() / 1000
        val id = dao.insert(ShoppingListItem(name = "Ginger", quantity = "1 knob", servings = null, updatedAt = now - 10))
        assertTrue(repository.sync() is SyncResult.Success)
        val serverId = dao.getItemById(id)!!.serverId

        // Posted straight to the service with the row's server id, as a second device would,
        // carrying the quantity "2 knobs".
        val edit = SyncShoppingList(now, listOf(SyncShoppingListItem(serverId, 1L, "Ginger", "2 knobs", null, null, null, null, null, now + 60, false)))
        GlobalContext.get().get<ICookService>().syncShoppingListItems(Gson().toJson(edit).toRequestBody("application/json".toMediaType())).blockingGet()
        assertTrue(repository.sync() is SyncResult.Success)
        // The next sync overwrites the older local row with the server's quantity.
        assertEquals("2 knobs", dao.getItemById(id)!!.quantity)
    }

    /** An item edited here while a sync's call is on its way keeps the edit, and the next sync sends it. */
    @Test
    fun anItemEditedDuringASyncKeepsTheEditAndSendsItNext() = runBlocking(Dispatchers.IO) {
        val now = System.currentTimeMillis() / 1000
        val id = dao.insert(ShoppingListItem(name = "Leek", quantity = "1", servings = null, updatedAt = now - 10))
        val real = GlobalContext.get().get<ICookService>()
        // Passes every call through to the real service. For syncShoppingListItems, doOnSuccess
        // writes quantity "2" to Room after the server has answered but before the repository
        // receives the answer, as if the user edited during the call.
        val service = Proxy.newProxyInstance(ICookService::class.java.classLoader, arrayOf(ICookService::class.java)) { _, method, args ->
            val answer = method.invoke(real, *args.orEmpty())
            if (method.name != "syncShoppingListItems") answer
            else (answer as Single<*>).doOnSuccess { dao.update(dao.getItemById(id)!!.copy(quantity = "2", updatedAt = now)) }
        } as ICookService
        // A separate sync repository is built around the proxy, with its other two dependencies
        // taken from Koin.
        assertTrue(ShoppingListSyncRepository(service, dao, GlobalContext.get().get(), GlobalContext.get().get()).sync() is SyncResult.Success)
        // The edit made during the call survives the answer being applied.
        assertEquals("2", dao.getItemById(id)!!.quantity)

        // A normal sync sends the edit; wiping and syncing then proves that the server kept "2".
        assertTrue(repository.sync() is SyncResult.Success)
        repository.clearShoppingListItemTable()
        assertTrue(repository.sync() is SyncResult.Success)
        assertEquals("2", dao.getAllItems().single { it.name == "Leek" }.quantity)
    }
}
