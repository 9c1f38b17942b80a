/*
 * Loads noted recipes page by page for a user who is both logged in and VIP, appending each page
 * to notes and announcing it on dataChangedEvent; failures go to stateEvent. refresh cancels any
 * request in flight, empties the list and restarts from page 1; without login and VIP no request
 * is made and the list is reported as ended.
 */
package com.dalnorix.icook.note

import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.retry.RetryConditionFactor
import com.dalnorix.icook.note.data.NoteRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject
import java.util.concurrent.atomic.AtomicBoolean

class NoteListVM : BaseViewModel() {

  val repository: NoteRepository by inject()
  val prefDaemon: PrefDaemon by inject()

  val dataChangedEvent = SingleLiveEvent<NoteListResponse>()
  val stateEvent = SingleLiveEvent<NoteListResponse>()
  val notes = arrayListOf<Recipe>()

  var page = 1

  var offset = 0

  private val isLoading = AtomicBoolean(false)

  private var loadDisposable: Disposable? = null

  var wasLoggedIn = prefDaemon.isLoggedIn

  var wasVip = prefDaemon.isVip

  fun loadNotes() {
    // Only one load runs at a time; a call made while one is in flight returns at once.
    if (!isLoading.compareAndSet(false, true)) return
    if (prefDaemon.isLoggedIn && prefDaemon.isVip) {
      val disposable = repository.cookService.getNotedRecipes(page)
              .subscribeOn(Schedulers.io())
              .retryWhen(RetryConditionFactor.whenConnectionError(3, 500L))
              .observeOn(AndroidSchedulers.mainThread())
              .doAfterTerminate {
                isLoading.set(false)
              }
              .subscribe({
                notes.addAll(it.recipes)
                // Every emitted page's recipes are appended and paging moves to the next page.
                page++
                dataChangedEvent.setValue(NoteListResponse.NotifyDataChanged(it.recipes.isEmpty()))
              }, {
                stateEvent.setValue(NoteListResponse.NotifyDataChanged(false))
              })
      addDisposable(disposable)
      loadDisposable = disposable
    } else {
      isLoading.set(false)
      dataChangedEvent.setValue(NoteListResponse.NotifyDataChanged(true))
    }
  }

  fun refresh() {
    loadDisposable?.dispose()
    notes.clear()
    page = 1
    offset = 0
    // Disposing skips doAfterTerminate, so the flag is cleared here or loadNotes would refuse to
    // start.
    isLoading.set(false)
    loadNotes()
  }

  abstract class NoteListResponse {
    data class NotifyDataChanged(val isEnd: Boolean) : NoteListResponse()
  }
}
