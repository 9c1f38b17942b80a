/*
 * Holds the history list and loads it page by page from the repository. Each response is appended
 * to items and published as a SetItems event with an end-of-data flag. pageState tells the
 * fragment when to stop asking for more pages. The loading flag allows one request at a time, and
 * a generation counter lets refreshHistory discard responses that were still in flight.
 */
package com.dalnorix.icook.history

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.history.HistoryEvent.SetItems
import com.dalnorix.icook.history.HistoryRepo.HistoryResponse
import com.dalnorix.icook.history.HistoryRepo.HistoryResponse.ErrorResult
import com.dalnorix.icook.mvvm.SingleLiveEvent
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class HistoryVM : ViewModel(), KoinComponent {
    val repo: HistoryRepo by inject()
    val prefDaemon: PrefDaemon by inject()
    var loggedIn = prefDaemon.isLoggedIn
    val events = SingleLiveEvent<HistoryEvent>()
    /**
     * The same list instance is sent in every event and is cleared elsewhere, so observers see it
     * change in place.
     */
    val items = ArrayList<Item>()
    /**
     * Next page to request; it advances only after a successful response.
     */
    var page = 1
    // 1 once the last page has arrived (or an error ended paging); HistoryFragment then stops
    // fetching on scroll.
    var pageState = 0
    private val loading = AtomicBoolean(false)
    /**
     * Bumped by refreshHistory so that responses to older requests can be recognised and dropped.
     */
    private var generation = 0

    fun fetchHistory() {
        // Skip when a page request is already in flight
        if (!loading.compareAndSet(false, true)) {
            return
        }

        Timber.d("Fetching history page: $page")
        val requestGeneration = generation
        viewModelScope.launch {
            val response = repo.getHistory(page)
            // A refresh happened while this request was pending, so its page is ignored rather
            // than mixed into the cleared list. refreshHistory already reset loading.
            if (requestGeneration != generation) {
                return@launch
            }
            loading.set(false)
            when (response) {
                is HistoryResponse.HistoryWrap -> {
                    page += 1
                    val historyResult = response.historyResult
                    historyResult.items?.let(items::addAll)

                    // For example, 20 items held against a record count of 20 ends paging. An
                    // empty or null page also ends it, even if the count claims more records.
                    val dataEnd = (items.size >= historyResult.getRecordsCount()
                            || historyResult.items.isNullOrEmpty())
                    pageState = if (dataEnd) 1 else 0
                    events.value = SetItems(items, dataEnd)
                }
                is ErrorResult -> {
                    Timber.d(response.error)
                    pageState = 1
                    events.value = SetItems(items, true)
                }
                else -> {
                }
            }
        }
    }

    fun refreshHistory() {
        Timber.d("Refreshing history")
        generation += 1
        items.clear()
        page = 1
        pageState = 0
        loading.set(false)
        fetchHistory()
    }
}
