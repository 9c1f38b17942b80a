/*
 * Loads notifications page by page from the network into an in-memory list and reports each
 * outcome through a one-shot event. An atomic flag lets only one page request run at a time. On
 * success the page is appended, the list is re-sorted, the page counter advances and a
 * data-changed event says whether the page came back empty. On failure the flag is cleared and an
 * error event is emitted. Each subscription is kept in `disposables`.
 */
package com.dalnorix.icook.notification

import androidx.lifecycle.ViewModel
import com.dalnorix.icook.account.UserRepository
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.notification.model.Notification
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationCenterVM : ViewModel(), KoinComponent {
  private val prefDaemon: PrefDaemon by inject()
  private val analyticsDaemon: AnalyticsDaemon by inject()
  private val notificationRepository: NotificationRepository by inject()
  val userRepository: Lazy<UserRepository> = inject()

  val events = SingleLiveEvent<NotificationCenterResponse>()

  val notifications: MutableList<Notification> = mutableListOf()

  val disposables: MutableList<Disposable> = mutableListOf()
  val isLoading = AtomicBoolean(false)
  /**
   * Holds the next page to request; it starts at 1.
   */
  var page = 1

  fun fetchNotifications() {
    // Skip the request while a page is already being loaded
    if (!isLoading.compareAndSet(false, true)) return

    val disposable = notificationRepository.iCookService.getNotifications(page)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ result ->
          notifications.addAll(result.notifications)
          // Re-sorts the whole list newest first, so items from a later page mix in by time
          // instead of staying at the end.
          notifications.sortByDescending { it.createdAt }
          // Advances only on success, so after an error the next call asks for the same page
          // again.
          page++
          isLoading.set(false)
          // The flag was cleared first, so an observer reacting here can ask for the next page at
          // once; `isEnd` is true when the page held no items.
          events.value = NotificationCenterResponse.NotifyDataChanged(result.notifications.isEmpty())
        }, { error ->
          isLoading.set(false)
          events.value = NotificationCenterResponse.ShowErrorPage(error)
        })
    disposables.add(disposable)
  }

  sealed class NotificationCenterResponse {
    data class ShowErrorPage(val error: Throwable) : NotificationCenterResponse()
    data class NotifyDataChanged(val isEnd: Boolean) : NotificationCenterResponse()
    data class LaunchUrl(val url: String) : NotificationCenterResponse()
    data class UpdateFollowingStatus(val username: String, val isFollowing: Boolean) : NotificationCenterResponse()
    data class ShowMessage(val message: Int) : NotificationCenterResponse()
  }
}
