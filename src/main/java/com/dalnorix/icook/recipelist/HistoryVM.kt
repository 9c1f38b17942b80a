/*
 * Pages history items from HistoryRepo into items and reports them as HistoryEvent.SetItems with a
 * flag saying whether the end is reached. refresh resets the list and loads the first page,
 * loadNextPage continues after that, and clearHistory empties both the store and the list. The
 * fetching flag lets one load run at a time, and generation drops results of loads started before
 * the latest refresh.
 */
package com.dalnorix.icook.recipelist

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.history.HistoryEvent
import com.dalnorix.icook.history.HistoryRepo
import com.dalnorix.icook.mvvm.SingleLiveEvent
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.concurrent.atomic.AtomicBoolean

class HistoryVM : ViewModel(), KoinComponent {

    private val repository: HistoryRepo by inject()

    val events: SingleLiveEvent<HistoryEvent> = SingleLiveEvent<HistoryEvent>()
    val items = mutableListOf<Any>()
    var page = 1
    private val fetching = AtomicBoolean(false)
    /**
     * Raised by each refresh; a load keeps the value it started with and drops its result once the
     * two differ.
     */
    private var generation = 0

    private fun fetchHistory() {
        // Drops calls while a fetch is running; the finally below clears the guard even on failure
        // or cancellation, unless a refresh has started a newer fetch.
        if (!fetching.compareAndSet(false, true)) return
        val gen = generation
        viewModelScope.launch {
            try {
                when (val response = repository.fetchHistory(page)) {
                    is HistoryRepo.HistoryResponse.HistoryWrap -> {
                        // A refresh ran meanwhile, so this page belongs to the old list; returning
                        // still runs the finally block.
                        if (gen != generation) return@launch
                        page++
                        items.addAll(response.data.items ?: listOf())
                        // Example: total 25 with pages of 20 and 5 gives 25 >= 25, so true; an
                        // empty page also ends the list. viewModelScope runs on the main thread,
                        // so value can be set directly.
                        events.value = HistoryEvent.SetItems(
                            items,
                            items.size >= response.data.total || response.data.items.isNullOrEmpty()
                        )
                    }
                    is HistoryRepo.HistoryResponse.ErrorResult -> {
                        Timber.d(response.error)
                    }
                }
            } finally {
                if (gen == generation) fetching.set(false)
            }
        }
    }

    fun refresh() {
        items.clear()
        page = 1
        generation++
        fetching.set(false)
        fetchHistory()
    }

    fun clearHistory() {
        viewModelScope.launch {
            when (val response = repository.clear()) {
                is HistoryRepo.HistoryResponse.DeleteResultWrap -> {
                    page = 1
                    items.clear()
                    // Sends true, marking the now-empty list as complete.
                    events.value = HistoryEvent.SetItems(items,
                        true)
                }
                is HistoryRepo.HistoryResponse.ErrorResult -> {
                    Timber.d(response.error)
                }
            }
        }
    }

    /**
     * event launcher
     */
    fun launchCollectionShareList(hashId: String) {
        events.postValue(HistoryEvent.LaunchCollectionShareList(hashId))
    }

    fun launchHistoryActivity() {
        events.postValue(HistoryEvent.LaunchHistoryActivity)
    }

    fun launchRecipe(recipeId: Int, recipeName: String) {
        events.postValue(HistoryEvent.LaunchRecipe(recipeId, recipeName))
    }

    fun loadNextPage() {
        // page stays 1 until a first page has loaded, so only refresh starts the first load.
        if (page != 1) {
            fetchHistory()
        }
    }
}
