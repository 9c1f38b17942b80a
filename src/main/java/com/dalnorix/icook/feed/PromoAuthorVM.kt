/*
 * Backs a screen that suggests authors to follow. loadAuthors fetches recommended users, moves
 * eight random ones into selectedAuthors, and signals the view through the events LiveData.
 * toggleFollow calls follow or unfollow for one author and reports success or failure the same
 * way. A FollowingStatus subscription on the shared bus keeps selectedAuthors in step with follow
 * changes, including the ones this class posts itself. Every Rx subscription is stored so that
 * disposeSubscriptions can end it, and the host must call that method.
 */
package com.dalnorix.icook.feed

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.RecommendUsersResult
import com.dalnorix.icook.utils.EventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.functions.Consumer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import java.util.Random

class PromoAuthorVM : ViewModel(), KoinComponent {

    /**
     * Lazy injection, so the repository is resolved on first use and not when the ViewModel is
     * built.
     */
    private val feedRepositoryLazy: Lazy<FeedRepository> = inject()
    private val analyticsDaemonLazy: Lazy<AnalyticsDaemon> = inject()

    val events: MutableLiveData<EventWraper<PromoEvent>> = MutableLiveData()

    /**
     * Holds every disposable made here. disposeSubscriptions disposes each one but leaves the list
     * as it is.
     */
    private val subscriptions = mutableListOf<Disposable>()

    /**
     * Shrinks as authors are moved into selectedAuthors, so an author never sits in both lists.
     */
    val candidateAuthors = mutableListOf<User>()
    val selectedAuthors = mutableListOf<User>()

    init {
        // Authors are matched by username, and only selectedAuthors is updated. A successful
        // follow or unfollow here reaches this handler too, so the view gets NotifyDataSetChanged
        // as well as the success event.
        subscriptions.add(EventBus.plannerBus.toObserverable().ofType(FollowingStatus::class.java).subscribe {
            Consumer<FollowingStatus> {
                val changedUser = selectedAuthors.firstOrNull { author ->
                    author.username == it.username
                }
                changedUser?.followedByLoginUser = it.following
                events.value = EventWraper(PromoEvent.NotifyDataSetChanged)
            }.accept(it)
        })
    }

    fun loadAuthors() {
        // Work runs on the IO scheduler and results arrive on the main thread, so events.value can
        // be set directly.
        feedRepositoryLazy.value.service.getRecommendUsers().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
            Consumer { result: RecommendUsersResult ->
                candidateAuthors.clear()
                candidateAuthors.addAll(result.users)
                // With 20 candidates and an empty selection, 8 are moved and 12 remain. With only
                // 5 candidates nothing is picked, yet NotifyDataSetChanged is still sent.
                pickRandomAuthors(8)
                events.value = EventWraper(PromoEvent.NotifyDataSetChanged)
            },
            Consumer { throwable: Throwable ->
                events.value = EventWraper(PromoEvent.Exit)
                Timber.d(throwable)
            }
        ).let { disposable ->
            subscriptions.add(disposable)
        }

    }

    fun showUserPage(user: User) {
        events.value = EventWraper(PromoEvent.ShowUserPage(user))
    }

    fun disposeSubscriptions() {
        subscriptions.forEach { it.dispose() }
    }

    private fun unfollowUser(user: User) {
        feedRepositoryLazy.value.service.unfollowUser(user.username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    // Both codes count as success. Any other code becomes FailMessage.
                    when (it.code) {
                        "120", "018" -> {
                            // Posted before the local flag changes, so other listeners on the bus
                            // learn of the change too.
                            EventBus.plannerBus.post(FollowingStatus(user.username, false))
                            user.followedByLoginUser = false
                            events.value = EventWraper(PromoEvent.UnFollowSuccess(user, R.string.unsubscribe_success))
                        }
                        else -> {
                            events.value = EventWraper(PromoEvent.FailMessage(user, R.string.unsubscribe_error_please_retry))
                        }
                    }
                },
                Consumer {
                    Timber.d(it)
                    events.value = EventWraper(PromoEvent.FailMessage(user, R.string.unsubscribe_error_please_retry))
                }
            ).let { subscriptions.add(it) }
    }

    private fun followUser(user: User) {
        feedRepositoryLazy.value.service.followUser(user.username).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer {
                    when (it.code) {
                        "119", "017" -> {
                            EventBus.plannerBus.post(FollowingStatus(user.username, true))
                            user.followedByLoginUser = true
                            events.value = EventWraper(PromoEvent.FollowSuccess(user, R.string.subscribe_success))
                        }
                        else -> {
                            events.value = EventWraper(PromoEvent.FailMessage(user, R.string.subscribe_error_please_retry))
                        }
                    }
                },
                Consumer {
                    Timber.d(it)
                    events.value = EventWraper(PromoEvent.FailMessage(user, R.string.subscribe_error_please_retry))
                }
            ).let { subscriptions.add(it) }
    }

    fun toggleFollow(user: User) {
        // A null status is handled like false, so the user is followed.
        if (user.followedByLoginUser == true) {
            unfollowUser(user)
        } else {
            followUser(user)
        }
    }

    /**
     * Payloads for the events LiveData. The message events carry the user and a string resource to
     * show.
     */
    sealed class PromoEvent {
        data class ShowUserPage(val user: User): PromoEvent()
        data class FollowSuccess(val user: User, @StringRes val stringRes: Int): PromoEvent()
        data class UnFollowSuccess(val user: User, @StringRes val stringRes: Int): PromoEvent()
        data class FailMessage(val user: User, @StringRes val stringRes: Int): PromoEvent()
        object NotifyDataSetChanged: PromoEvent()
        object Exit: PromoEvent()
    }

    // Moves randomly chosen candidates into the selection until it holds count authors.
    private fun pickRandomAuthors(count: Int) {
        if ((selectedAuthors.size < count) && (candidateAuthors.size >= count)) {
            val random = Random()
            while (selectedAuthors.size < count) {

                // The bound is the current size, which drops after each removeAt, so the index is
                // always valid and no author is picked twice.
                val pickedIndex = random.nextInt(candidateAuthors.size)
                selectedAuthors.add(candidateAuthors[pickedIndex])
                candidateAuthors.removeAt(pickedIndex)

            }
        }
    }

    fun exit() {
        events.value = EventWraper(PromoEvent.Exit)
    }
}
