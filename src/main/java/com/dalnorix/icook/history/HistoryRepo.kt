/*
 * Wraps the history network calls in a sealed HistoryResponse, so callers get either a result or
 * an ErrorResult instead of an exception. runCatching turns any thrown failure, including one from
 * deserialization, into ErrorResult.
 */
package com.dalnorix.icook.history

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class HistoryRepo : KoinComponent {
    private val service: ICookService by inject()

    sealed class HistoryResponse {
        object DeleteResultWrap : HistoryResponse()
        data class HistoryWrap(val historyResult: HistoryResult) : HistoryResponse()
        data class ErrorResult(val error: Throwable) : HistoryResponse()
    }

    /**
     * The page number is passed to the service unchanged.
     */
    suspend fun getHistory(page: Int): HistoryResponse =
        runCatching {
            HistoryResponse.HistoryWrap(historyResult = service.getHistoryIndex(page))
        }.getOrElse {
            HistoryResponse.ErrorResult(it)
        }


    /**
     * A successful delete carries no data, so a single object stands for it.
     */
    suspend fun deleteHistory(): HistoryResponse =
        runCatching {
            service.deleteHistoryRecipes()
            HistoryResponse.DeleteResultWrap
        }.getOrElse {
            HistoryResponse.ErrorResult(it)
        }

}
