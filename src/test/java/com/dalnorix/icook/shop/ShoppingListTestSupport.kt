package com.dalnorix.icook.shop

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.shop.data.ShoppingListItemDao
import com.dalnorix.icook.shop.data.ShoppingListItemRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The shopping list screens' tests: signed in as the seed user with a list, against the stand-in server. */
abstract class ShoppingListTestSupport {

    protected lateinit var repository: ShoppingListItemRepository
    protected lateinit var dao: ShoppingListItemDao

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

    protected fun waitFor(done: () -> Boolean) {
        repeat(800) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("the screen did not settle")
    }

    /**
     * Every edit arms a sync two seconds later on the repository's own scope: let it finish before the test's files
     * go, and before a screen edits what the test just added (the sync's answer is written over the local rows).
     */
    protected fun awaitDebouncedSync() {
        runBlocking { syncJob()?.join() }
    }

    /** The repository's armed sync: an edit that a screen makes arms a new one just after it writes its row. */
    protected fun syncJob() = ShoppingListItemRepository::class.java.getDeclaredField("syncJob")
        .apply { isAccessible = true }.get(repository) as Job?
}
