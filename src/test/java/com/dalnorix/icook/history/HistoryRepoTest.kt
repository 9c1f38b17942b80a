package com.dalnorix.icook.history

import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.ICookService
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** Browsing history through the app's HistoryRepo against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class HistoryRepoTest {

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    @Test
    fun aViewedRecipeShowsInHistoryUntilItIsCleared() {
        StandInServer.start()
        val koin = GlobalContext.get()
        val service = koin.get<ICookService>()
        val repo = koin.get<HistoryRepo>()
        ICook.updateAuthToken(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet().authToken)

        service.getRecipe(102, null).blockingGet()
        service.getRecipe(101, null).blockingGet()

        val page = runBlocking { repo.getHistory(1) } as HistoryRepo.HistoryResponse.HistoryWrap
        assertEquals(listOf(101, 102), page.historyResult.items!!.map { it.id })
        assertEquals(2, page.historyResult.getRecordsCount())

        assertEquals(HistoryRepo.HistoryResponse.DeleteResultWrap, runBlocking { repo.deleteHistory() })
        val cleared = runBlocking { repo.getHistory(1) } as HistoryRepo.HistoryResponse.HistoryWrap
        assertTrue(cleared.historyResult.items!!.isEmpty())
    }

    @Test
    fun aGuestGetsAnErrorResult() {
        StandInServer.start()
        val repo = GlobalContext.get().get<HistoryRepo>()
        assertTrue(runBlocking { repo.getHistory(1) } is HistoryRepo.HistoryResponse.ErrorResult)
    }
}
