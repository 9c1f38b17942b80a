/*
 * Holds the user whose list is shown and a paged list of users. It fetches pages of followers or
 * followings from the repository service and follows a user on request. Results reach the view
 * through the responses event as UserFollowingResponse cases. The loading flag lets only one page
 * request run at a time, and page advances only after a successful fetch, so a failed page is
 * requested again on the next load. Every subscription is kept in disposables so that the view can
 * dispose it.
 */
package com.dalnorix.icook.account

import androidx.annotation.StringRes
import androidx.lifecycle.ViewModel
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.User
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext

class UserFollowingVM : ViewModel(), KoinComponent {

    val responses = SingleLiveEvent<UserFollowingResponse>()

    /**
     * isEnd is true when a fetched page came back empty; the entry point carried by
     * ShowLoginDialog is the value the fragment's sign-in relays filter on.
     */
    sealed class UserFollowingResponse {
        data class FetchFailed(val error: Throwable) : UserFollowingResponse()
        data class NotifyDataChanged(val isEnd: Boolean) : UserFollowingResponse()
        data class ShowToast(@StringRes val stringRes: Int) : UserFollowingResponse()
        data class ShowLoginDialog(val entryPoint: String) : UserFollowingResponse()
    }

    private val prefDaemon by inject<PrefDaemon>()
    val userRepository by inject<UserRepository>()
    val analyticsDaemon by inject<AnalyticsDaemon>()

    /**
     * Set when a follow is attempted while signed out; nothing in this class clears it.
     */
    var pendingUser: User? = null

    val disposables: MutableList<Disposable> = mutableListOf()
    val loading = AtomicBoolean(false)

    /**
     * The page request currently running, if any.
     */
    private var pageRequest: Disposable? = null

    var user: User? = null
    var page = 1

    val items = mutableListOf<User>()

    fun loadFollowers() {
        // compareAndSet lets only the caller that flips false to true go on; a second call made
        // while a request is running returns at once.
        if (!loading.compareAndSet(false, true)) return
        val subscribe = userRepository.service
            .getUserFollowers(user?.username, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    val newItems = result.followers
                    // For example, when page 1 succeeds, page becomes 2 and the next load asks for
                    // page 2.
                    page += 1
                    items.addAll(newItems)
                    responses.setValue(UserFollowingResponse.NotifyDataChanged(newItems.isEmpty()))
                    loading.set(false)
                },
                { error ->
                    loading.set(false)
                    // page is left unchanged, so a retry asks for the same page.
                    responses.setValue(UserFollowingResponse.FetchFailed(error))
                }
            )

        disposables.add(subscribe)
        pageRequest = subscribe
    }

    fun loadFollowings() {
        if (!loading.compareAndSet(false, true)) return
        val subscribe = userRepository.service
            .getUserFollowings(user?.username, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { result ->
                    val newItems = result.followings
                    page += 1
                    items.addAll(newItems)
                    responses.setValue(UserFollowingResponse.NotifyDataChanged(newItems.isEmpty()))
                    loading.set(false)
                },
                { error ->
                    loading.set(false)
                    responses.setValue(UserFollowingResponse.FetchFailed(error))
                }
            )

        disposables.add(subscribe)
        pageRequest = subscribe
    }

    fun addFollow(user: User) {
        if (!prefDaemon.isLoggedIn) {
            pendingUser = user
            responses.setValue(UserFollowingResponse.ShowLoginDialog("user_add_follow"))
            return
        }
        val name = user.username
        // A null or empty username ends the call with no response.
        if (name.isNullOrEmpty()) return
        // No scheduler is set here, so these callbacks run on whatever thread followUser emits on.
        val subscribe = userRepository
            .followUser(name)
            .subscribe(
                {
                    // The followed user, now marked following, keeps its place in items.
                    val index = items.indexOf(user)
                    user.followedByLoginUser = true
                    if (index >= 0) items[index] = user else items.add(user)
                    // A follow changes one row and never ends the list.
                    responses.setValue(UserFollowingResponse.NotifyDataChanged(false))

                    (analyticsDaemon as AnalyticDaemonImp).trackEvent(null, "user_click_add_follow")
                },
                { responses.setValue(UserFollowingResponse.ShowToast(R.string.api_error_server_unavailable)) }
            )
        disposables.add(subscribe)
    }

    override fun getKoin(): Koin {
        // The injected daemons and repository are resolved from the global Koin context.
        return GlobalContext.get()
    }

    fun resetAndLoadFollowers() {
        pageRequest?.dispose()
        items.clear()
        page = 1
        // The disposed request never reaches its callbacks to clear the flag, so it is cleared
        // here; otherwise the next load would be refused.
        loading.set(false)
        loadFollowers()
    }

    fun resetAndLoadFollowings() {
        pageRequest?.dispose()
        items.clear()
        page = 1
        // Same reset as for followers: dispose, clear, return to page 1 and reopen the loading
        // gate.
        loading.set(false)
        loadFollowings()
    }
}
