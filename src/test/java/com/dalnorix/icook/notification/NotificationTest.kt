/*
 * Robolectric tests of the notification features: NotificationCenterActivity and its view model
 * and controller, the settings view model with NotificationSettingController,
 * ICookMessagingService showing a push, and NotificationPermission's status rule. setUp logs in a
 * seed account and stores the result in PrefDaemon, and tearDown clears ICook.authToken. View
 * models come from Koin, and results that arrive later are awaited by polling the main looper.
 * Several tests read the server directly and compare the answer with what the screen or view model
 * shows.
 */
package com.dalnorix.icook.notification

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.notification.modelview.NotificationHeaderViewModel_
import com.dalnorix.icook.notification.modelview.NotificationItemViewModel_
import com.dalnorix.icook.notification.modelview.SwitchViewModel_
import com.dalnorix.icook.notification.permission.NotificationPermission
import com.dalnorix.icook.notification.permission.NotificationPermissionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The notification center's list, a setting kept at the server, a push shown, the permission status rule. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {

    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /**
     * Polls for at most 10_000 ms, sleeping 5 ms between main looper passes. It returns quietly on
     * timeout.
     */
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun theCenterScreenListsTheServersNotifications() {
        // The expected row count comes from the server's first page, read directly.
        val count = service.getNotifications(1).blockingGet().notifications!!.size
        assertTrue(count > 0)
        val activity = Robolectric.buildActivity(NotificationCenterActivity::class.java).setup().get()
        val list = activity.binding.notificationCenterRecyclerView
        // the day's notifications under one header
        idleUntil { (list.adapter?.itemCount ?: 0) == count + 1 }
        // With 3 notifications from the same day the list would hold 4 items: the header plus one
        // row each.
        assertEquals(count + 1, list.adapter!!.itemCount)
        // a tapped notification opens its target
        list.getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Only checks that some activity was started, not which one.
        assertTrue(shadowOf(activity).nextStartedActivity != null)
    }

    @Test
    fun theCenterListsTheServersNotifications() {
        val vm: NotificationCenterVM = GlobalContext.get().get()
        vm.fetchNotifications()
        idleUntil { vm.events.value != null }
        // A finished fetch posts NotifyDataChanged(false), compared by equality.
        assertEquals(NotificationCenterVM.NotificationCenterResponse.NotifyDataChanged(false), vm.events.value)
        // tomas_cooks follows mei_kitchen in the seed
        val follow = vm.notifications.first { it.type == "follow" }
        assertEquals("https://recipes.example/users/tomas_cooks", follow.link)
        assertEquals("tomas_cooks", follow.user!!.username)

        // the list groups the day's notifications under one header; a tap asks to open the notification's link
        val controller = NotificationCenterController(RuntimeEnvironment.getApplication(), vm)
        // The controller is built on the same view model, and the looper is idled so the requested
        // model build has run before the models are read.
        controller.requestModelBuild()
        shadowOf(Looper.getMainLooper()).idle()
        val models = controller.adapter.copyOfModels
        assertEquals(vm.notifications.size + 1, models.size)
        assertTrue(models[0] is NotificationHeaderViewModel_)
        val row = models.filterIsInstance<NotificationItemViewModel_>().first { it.type == "follow" }
        // The click ignores the view passed in and posts a LaunchUrl event with the notification's
        // link.
        row.onItemClickListener!!.onClick(View(RuntimeEnvironment.getApplication()))
        assertEquals(NotificationCenterVM.NotificationCenterResponse.LaunchUrl("https://recipes.example/users/tomas_cooks"), vm.events.value)
    }

    @Test
    fun aChangedSettingIsKeptAtTheServer() {
        val vm: NotificationSettingsVM = GlobalContext.get().get()
        // The settings are loaded into the view model directly rather than through its own fetch.
        vm.notificationSettings = service.getNotificationSettings().blockingGet().settings
        val controller = NotificationSettingController(RuntimeEnvironment.getApplication(), vm)
        shadowOf(Looper.getMainLooper()).idle()
        // the switch row of the setting, as the settings screen lists it, is turned off
        val row = controller.adapter.copyOfModels.filterIsInstance<SwitchViewModel_>()
            .single { it.keyName == "push_notification_of_new_follower" }
        assertTrue(row.isChecked)
        // The listener is called with no button, so only the new checked value matters.
        row.onCheckedChange!!.onCheckedChanged(null, false)
        // The wait also ends on a navigation event, so an error does not hang the test for the
        // full timeout.
        idleUntil { vm.settingsChanged || vm.navigationEvents.value != null }
        assertTrue(vm.settingsChanged)
        // The change is read back from the server, not from the view model.
        assertFalse(service.getNotificationSettings().blockingGet().settings!!.pushNotificationOfNewFollower)
    }

    @Test
    fun aPushMessageShowsANotificationThatOpensItsLink() {
        val intent = Intent("com.google.firebase.MESSAGING_EVENT")
            .putExtra("title", "New follower")
            .putExtra("body", "tomas_cooks followed you")
            .putExtra("link", "https://recipes.example/users/tomas_cooks")
        // startCommand delivers the message intent to the service, which must post a notification
        // from its extras.
        Robolectric.buildService(ICookMessagingService::class.java, intent).create().startCommand(0, 1)
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Exactly one notification must be posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("tomas_cooks followed you", shadowOf(shown).contentText)
        // The notification's content intent opens NotificationForwardActivity and carries the link
        // on.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(NotificationForwardActivity::class.java.name, opens.component!!.className)
        assertEquals("https://recipes.example/users/tomas_cooks", opens.getStringExtra("link"))
    }

    @Test
    fun thePermissionStatusFollowsTheGrantAndWhetherItWasAsked() {
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        val app = RuntimeEnvironment.getApplication() as Application
        // Not granted and never asked gives NOT_DETERMINED.
        assertEquals(NotificationPermissionStatus.NOT_DETERMINED, NotificationPermission.getPermissionStatus(activity))
        // once asked and refused without a rationale, only the system settings can turn it on
        GlobalContext.get().get<PrefDaemon>().preferences.edit().putBoolean("hasRequestedNotificationPermission", true).commit()
        assertEquals(NotificationPermissionStatus.DENIED_PERMANENTLY, NotificationPermission.getPermissionStatus(activity))
        // Once granted, the status is AUTHORIZED even though the asked flag is still set.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(NotificationPermissionStatus.AUTHORIZED, NotificationPermission.getPermissionStatus(activity))
        // granted but switched off in the system settings
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        assertEquals(NotificationPermissionStatus.DENIED_PERMANENTLY, NotificationPermission.getPermissionStatus(activity))
    }
}
