/*
 * Turns vm.notifications into Epoxy models: a header row each time the day label changes, one row
 * per notification, and a loading row at the end while a page loads. Clicks on rows go to the
 * companion functions, which only post events to vm.events. A row tap posts LaunchUrl. The follow
 * button calls userRepository and posts either UpdateFollowingStatus or ShowMessage. The activity
 * observes these events and calls requestModelBuild, so the list is rebuilt after each response.
 * isStickyHeader marks the header models as sticky.
 */
package com.dalnorix.icook.notification

import android.content.Context
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.notification.model.Notification
import com.dalnorix.icook.notification.modelview.NotificationHeaderViewModel_
import com.dalnorix.icook.notification.modelview.NotificationItemViewModel_
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import com.dalnorix.icook.utils.ICookUtils
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import java.util.Date

class NotificationCenterController(
    val context: Context,
    val notificationCenterVM: NotificationCenterVM
) : EpoxyController(), KoinComponent {

    init {
        // With duplicate filtering on, Epoxy drops models that repeat an id within one build. This
        // matters because header ids are their label text and item ids are notification ids.
        setFilterDuplicates(true)
    }

    /**
     * The activity sets this; when true, buildModels adds the loading row last.
     */
    var isLoadingMore = false
    val prefDaemon: PrefDaemon by inject()

    companion object {
        // The item's click, also app.notification.NotificationClickListener's kind 0.
        @JvmStatic
        fun onNotificationClick(vm: NotificationCenterVM, notification: Notification, view: View) {
            onUrlClick(notification, view, vm)
        }

        // The follow button's click, also app.notification.NotificationClickListener's kind 1.
        @JvmStatic
        fun onAvatarClick(vm: NotificationCenterVM, notification: Notification, view: View) {
            onUserClick(notification, vm)
        }

        // Sets the value directly, which relies on click listeners running on the main thread.
        private fun onUrlClick(notification: Notification, view: View, vm: NotificationCenterVM) {
            vm.events.value = NotificationCenterVM.NotificationCenterResponse.LaunchUrl(notification.link)
        }

        // The follow button toggles the current state. The local user flag changes only on a
        // successful response, so failures keep the button as it was.
        private fun onUserClick(notification: Notification, vm: NotificationCenterVM) {
            // Notifications with no user ignore the follow click.
            if (notification.user == null) return
            val user = notification.user!!
            vm.apply {

                // A null followedByLoginUser falls into the else branch, so it is treated as not
                // followed and the click follows the user.
                when (user.followedByLoginUser) {
                    true -> {
                        // Added to the view model's disposables so the activity's onDestroy can
                        // dispose the request.
                        disposables.add(
                            userRepository.value.unfollowUser(user.username)
                                .subscribe({ _ ->
                                    user.followedByLoginUser = false
                                    events.value = NotificationCenterVM.NotificationCenterResponse.UpdateFollowingStatus(user.username, false)
                                }, {
                                    events.value = NotificationCenterVM.NotificationCenterResponse.ShowMessage(R.string.error_retry_later)
                                })
                        )
                    }

                    else -> {
                        disposables.add(
                            userRepository.value.followUser(user.username)
                                .subscribe({ _ ->
                                    user.followedByLoginUser = true
                                    events.value = NotificationCenterVM.NotificationCenterResponse.UpdateFollowingStatus(user.username, true)
                                }, {
                                    events.value = NotificationCenterVM.NotificationCenterResponse.ShowMessage(R.string.error_retry_later)
                                })
                        )
                    }
                }
            }
        }
    }

    /**
     * Dependencies such as prefDaemon come from the global Koin instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun buildModels() {
        // A header is added only when the label differs from the previous row's label. For
        // example, rows dated today, today and three days ago give "today" once, then the
        // formatted date for the last row.
        var lastHeader = ""
        notificationCenterVM.notifications.forEach { notification ->
            // Group by day; today and yesterday get their own labels
            val dayFormat = ICookUtils.isoDateFormat
            // The full timestamp is cut down to its day by formatting it with the date-only
            // format.
            var header = dayFormat.format(ICookUtils.isoDateTimeFormat.parse(notification.createdAt)!!)
            val now = Date()
            // Formatting and parsing again gives midnight of the current day, so it can be
            // compared directly with the parsed row day. The 86400000 ms offset used for yesterday
            // is 24 hours.
            val today = dayFormat.parse(dayFormat.format(now))
            val yesterday = dayFormat.parse(dayFormat.format(Date(now.time - 86400000)))
            val day = dayFormat.parse(header)!!
            // Compares Date values by their millisecond time, so only rows from exactly today or
            // yesterday get the special labels.
            header = when (day) {
                today -> context.getString(R.string.notification_center_header_today)
                yesterday -> context.getString(R.string.notification_center_header_yesterday)
                else -> header
            }
            if (lastHeader != header) {
                // The header id is its label, so the same label added twice in one build is
                // filtered as a duplicate.
                NotificationHeaderViewModel_()
                    .id(header)
                    .header(header)
                    .addTo(this)
                lastHeader = header
            }
            notification.apply {
                NotificationItemViewModel_()
                    .id(id)
                    .cover(cover)
                    .template(template)
                    .values(values)
                    .createdAt(createdAt)
                    .type(type)
                    .followedByLoginUser(user?.followedByLoginUser)
                    .avatarImageUrl(user?.avatarImageUrl)
                    .onItemClickListener(
                        View.OnClickListener { view ->
                            onNotificationClick(notificationCenterVM, notification, view)
                        }
                    )
                    .onFollowClickListener(
                        View.OnClickListener { view ->
                            onAvatarClick(notificationCenterVM, notification, view)
                        }
                    )
                    .addTo(this@NotificationCenterController)
            }
        }
        // Added after all rows so the loading indicator sits at the bottom of the list.
        if (isLoadingMore) {
            LoadingMoreViewModel_()
                .idLoadingMore()
                .addTo(this)
        }
    }

    /**
     * Reads from the models the adapter currently shows, so after each build only header models
     * are sticky.
     */
    override fun isStickyHeader(position: Int): Boolean {
        return adapter.getModelAtPosition(position) is NotificationHeaderViewModel_
    }
}
