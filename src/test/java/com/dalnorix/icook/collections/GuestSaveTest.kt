package com.dalnorix.icook.collections

import android.os.Looper
import com.dalnorix.icook.collections.data.GuestSavedRecipe
import com.dalnorix.icook.collections.data.GuestSavedRecipeDao
import com.dalnorix.icook.network.ICookService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer
import java.util.concurrent.Executors

/** J13 for a guest: a bookmarked recipe is kept in Room and read back as saved. */
@RunWith(RobolectricTestRunner::class)
class GuestSaveTest {

    private lateinit var service: ICookService
    private lateinit var dao: GuestSavedRecipeDao

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        dao = GlobalContext.get().get()
    }

    @After
    fun tearDown() = offMain { dao.deleteAll() }

    private fun <T> offMain(block: () -> T): T = Executors.newSingleThreadExecutor().submit<T>(block).get()

    @Test
    fun aGuestsBookmarkIsKeptInRoomAndTheRecipeReadsAsSaved() {
        val mgr: GuestSaveMgr = GlobalContext.get().get()
        val recipe = service.getRecipe(101, null).blockingGet().recipe!!
        assertFalse(recipe.savedByLoginUser)
        val count = recipe.savesCount ?: 0

        mgr.saveRecipe(recipe)
        assertTrue(recipe.savedByLoginUser)
        assertEquals(count + 1, recipe.savesCount)

        val deadline = System.currentTimeMillis() + 5000
        while (101 !in offMain { dao.getAllRecipeIds() } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(101), offMain { dao.getAllRecipes() }.map { it.recipeId })

        // The app's Gson marks the recipe saved when it is read again.
        assertTrue(service.getRecipe(101, null).blockingGet().recipe!!.savedByLoginUser)
    }

    @Test
    fun theRoomLoadJoinsTheSavedIdsAndTheGuestLimitIsTen() {
        offMain { (1..10).forEach { dao.insertRecipe(GuestSavedRecipe(it, "{}", it.toLong())) } }
        val mgr = GuestSaveMgr()
        mgr.addSavedIds(listOf(500))
        offMain { mgr.ensureLoaded() }
        assertEquals((1..10).toSet() + 500, mgr.savedIds)
        assertFalse(mgr.canSaveMore())

        offMain { dao.deleteRecipe(1); dao.deleteRecipe(2) }
        val fresh = GuestSaveMgr()
        offMain { assertTrue(fresh.canSaveMore()) }
    }
}
