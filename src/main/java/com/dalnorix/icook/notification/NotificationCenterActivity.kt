/*
 * Shows the user's notifications as a paged list with sticky day headers, with the data held in
 * NotificationCenterVM and the list built by NotificationCenterController. onPostCreate marks
 * notifications as read and wires the list, swipe-to-refresh and a scroll listener. It then resets
 * the view model to page 1 and fetches. Every event the view model posts goes through
 * handleResponse, which clears the loading state and rebuilds the list. The isLoadingMore flag
 * here is copied into the controller, so the list shows its loading row while the next page loads.
 */
package com.dalnorix.icook.notification

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutNotificationCenterBinding
import com.dalnorix.icook.util.CustomStickyHeaderLinearLayoutManager
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationCenterActivity : BaseActivity() {
    /**
     * Also returned as screenName.
     */
    private val TAG = NotificationCenterActivity::class.java.simpleName
    private val vm by viewModel<NotificationCenterVM>()

    lateinit var binding: LayoutNotificationCenterBinding
    override val screenName get() = TAG

    private val firebaseRemoteConfig: FirebaseRemoteConfig by inject()

    /**
     * The scroll listener does nothing while canLoadMore is false or isLoadingMore is true;
     * handleResponse sets isLoadingMore back to false.
     */
    var canLoadMore = true
    var isLoadingMore = false
    var screenDetailName: String = ""
    var defaultBackEnabled = true
    /**
     * When defaultBackEnabled is false, back finishes this activity directly instead of running
     * the default back handling.
     */
    override fun onBackPressed() {
        if (!defaultBackEnabled) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    private var stickyHeaderLayoutManager: CustomStickyHeaderLinearLayoutManager? = null
    lateinit var controller: NotificationCenterController
    override val screenDetail get() = screenDetailName
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutNotificationCenterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Taken once at creation and returned by screenDetail afterwards.
        screenDetailName = screenTracker.getCurrentScreenName()
        showHomeAsUp = true
        toolbarTitle = getString(R.string.notification_center)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes the follow and unfollow calls the controller adds, so their callbacks stop
        // posting to vm.events after the screen is gone.
        vm.disposables.forEach { it.dispose() }
        binding.apply {
            notificationCenterRecyclerView.clearOnScrollListeners()
            swipeRefreshLayout.setOnRefreshListener(null)
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // Opening this screen counts as reading everything, so the stored login result, the
        // account LiveData and the relay are all set to "no unread".
        prefs.loginResult?.hasUnreadNotifications = false
        AccountPreferences.accountLiveData.postValue(
            AccountPreferences.AccountStatus.UnreadNotificationsStatus(false)
        )
        AccountPreferences.vipPubStatus.accept(
            AccountPreferences.AccountStatus.UnreadNotificationsStatus(false)
        )
        // The subscription lasts until the activity is destroyed. Only UnreadNotificationsStatus
        // events pass the filter, and each one reloads the list from page 1.
        EventBus.campaignBus.untilActivityDestroy(this)
            .filter { hasUnreadNotificationsObservable(it) }
            .subscribeOn(AndroidSchedulers.mainThread())
            .subscribe(::fetchUnreadNotifications, { it.printStackTrace() })

        vm.events.observe(this, ::handleResponse)
        controller = NotificationCenterController(this, vm)
        stickyHeaderLayoutManager = CustomStickyHeaderLinearLayoutManager(this)

        binding.notificationCenterRecyclerView.setHasFixedSize(true)
        binding.notificationCenterRecyclerView.layoutManager = stickyHeaderLayoutManager
        binding.notificationCenterRecyclerView.adapter = controller.adapter
        binding.swipeRefreshLayout.setColorSchemeColors(getColor(R.color.ic_red_color))
        binding.swipeRefreshLayout.setOnRefreshListener(::onRefresh)
        binding.notificationCenterRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // Skips the check while a page is already loading, so fast scrolling cannot start
                // a second request.
                if (!canLoadMore || isLoadingMore) return

                val manager = stickyHeaderLayoutManager ?: return
                val totalItemCount = manager.itemCount
                val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
                // Loads the next page once the last visible row is within 4 of the end; for
                // example, 20 rows with row 16 visible gives 20 - 16 = 4, which triggers the load.
                if (totalItemCount - lastVisibleItemPosition <= 4) {
                    isLoadingMore = true
                    // Copied to the controller so the rebuild adds the loading row at the bottom.
                    controller.isLoadingMore = true
                    controller.requestModelBuild()
                    // the first page is requested by the initial load
                    if (vm.page != 1) {
                        vm.fetchNotifications()
                    }
                }
            }
        })
        // Does the same reset as onRefresh before the first fetch: an empty list, page 1 and
        // isLoading cleared.
        binding.progressBar.visibility = View.GONE
        vm.notifications.clear()
        vm.page = 1
        vm.isLoading.set(false)
        vm.fetchNotifications()
    }

    private fun hasUnreadNotificationsObservable(event: Any?): Boolean =
        event is AccountPreferences.AccountStatus.UnreadNotificationsStatus

    /**
     * The event's content is ignored; any matching event just reloads the list.
     */
    private fun fetchUnreadNotifications(event: Any?) {
        onRefresh()
    }

    /**
     * Every response type ends the loading state, including ShowMessage and UpdateFollowingStatus,
     * and each one rebuilds the list so follow changes appear.
     */
    private fun handleResponse(response: Any?) {
        // A tapped notification opens its link (NotificationCenterCallback's LaunchUrl branch).
        if (response is NotificationCenterVM.NotificationCenterResponse.LaunchUrl) with(ICookUtils) { openUrl(response.url) }
        isLoadingMore = false
        controller.isLoadingMore = false
        // Stops the swipe-to-refresh spinner once any response arrives.
        binding.swipeRefreshLayout.isRefreshing = false
        controller.requestModelBuild()
    }

    /**
     * Clears the list and goes back to page 1 before fetching, so a refresh replaces the list
     * instead of adding to it.
     */
    private fun onRefresh() {
        vm.notifications.clear()
        vm.page = 1
        vm.isLoading.set(false)
        vm.fetchNotifications()
    }
}
