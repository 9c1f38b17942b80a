/*
 * Tests meal planning away from the screens. It covers MealPlanVM planning and dish-hint storage,
 * AlarmInitReceiver arming the daily alarm, and MealPlanDishHintNotificationAlarmReceiver leading
 * through WorkManager to a posted notification. setUp signs in at StandInServer and stores the
 * login on the ICook application's prefDaemon; tearDown clears it and the token. awaitMain idles
 * the main looper and sleeps 20 ms per round for up to ten seconds without throwing, leaving the
 * following assertion to report a timeout. noAlarmForOtherBroadcastsOrNonVipUsers expects no alarm
 * from the login exactly as the server returned it.
 */
package com.dalnorix.icook.meal

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import java.util.concurrent.TimeUnit
import com.dalnorix.icook.R
import com.dalnorix.icook.meal.data.MealPlanDishHint
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executors
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.dalnorix.icook.AlarmInitReceiver
import com.dalnorix.icook.ICook
import com.dalnorix.icook.network.ICookService
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MealPlanTest {

    /**
     * The cast fails unless Robolectric's application is ICook. The AlarmManager shadow records
     * scheduled alarms instead of firing them.
     */
    private val app get() = RuntimeEnvironment.getApplication() as ICook
    private val alarms get() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)

    @Before
    fun setUp() {
        StandInServer.start()
        val login = GlobalContext.get().get<ICookService>().login("mei@example.test", "dumpling88", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        app.prefDaemon.loginResult = login
    }

    @After
    fun tearDown() {
        app.prefDaemon.loginResult = null
        ICook.authToken = null
    }

    /** Runs the main looper until the VM's Rx chains (io, then main thread) have delivered. */
    private fun awaitMain(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /** A recipe planned for a day through MealPlanVM is kept by the server and is that day's course. */
    @Test
    fun aPlannedRecipeIsKeptAndShownOnItsDay() {
        val vm = GlobalContext.get().get<MealPlanVM>()
        val day = LocalDate.now().plusDays(2)
        vm.selectedDate = day
        var shown: Any? = null
        // observeForever needs no lifecycle owner; each emitted event is consumed and its content
        // kept in shown.
        vm.dailyCoursesLiveData.observeForever { shown = it.consume() }

        vm.addMealPlanCourse(101, day.toString(), true)
        // The first id appears only after the VM's chain has run on io and delivered on the main
        // thread.
        awaitMain { vm.dailyCourseIds.isNotEmpty() }

        assertEquals(1, vm.dailyCourseIds.size)
        assertEquals(MealPlanVM.MealPlanResponse.ShowDailyPlanCourses(day), shown)
        // monthCourseIds maps the day's yyyy-MM-dd string to the plan id, which is then used to
        // read the plan's courses back from the server.
        val planId = vm.monthCourseIds[day.toString()]!!
        val kept = vm.repository.apiService.getMealPlanCourses(planId).blockingGet().mealPlanCourses
        assertEquals(101, kept.single().recipe.id)
    }

    /** The boot receiver re-arms the daily 21:00 dish hint alarm, which names the alarm receiver. */
    @Test
    fun bootReArmsTheDishHintAlarmForVipUsers() {
        app.prefDaemon.loginResult = app.prefDaemon.loginResult!!.copy(vip = true)
        // The receiver is called directly with a boot intent; no broadcast goes through the
        // system.
        AlarmInitReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        // nextScheduledAlarm is null when nothing was set, so `!!` fails right here in that case.
        val alarm = alarms.nextScheduledAlarm!!
        // INTERVAL_DAY makes the alarm repeat every 24 hours.
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval)
        // The PendingIntent's saved intent shows which component the alarm will target.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(MealPlanDishHintNotificationAlarmReceiver::class.java.name, fired.component!!.className)
        // The alarm-started flag in PlannerPreference's shared preferences must have been set to
        // true.
        assertTrue(GlobalContext.get().get<com.dalnorix.icook.planner.PlannerPreference>()
            .sharedPreferences.getBoolean("hasNotificationAlarmStarted", false))
    }

    /** When the alarm fires, the worker posts today's dish hint notification, which opens the hint page. */
    @Test
    fun theFiredAlarmPostsTodaysDishHint() {
        // One single-thread executor serves as both WorkManager executors, so the work runs off
        // the main thread and can be shut down at the end.
        val worker = Executors.newSingleThreadExecutor()
        WorkManager.initialize(app, Configuration.Builder().setExecutor(worker).setTaskExecutor(worker).setDefaultProcessName(app.packageName).build())
        // yyyy-MM-dd matches the LocalDate strings used elsewhere, so the hint and the expected
        // link carry the same date text.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val repository = GlobalContext.get().get<com.dalnorix.icook.meal.data.MealPlanRepository>()
        // Today's hint has to be stored before the alarm fires for the worker to find it.
        runBlocking(Dispatchers.IO) { repository.dishHintDao.insert(MealPlanDishHint(today)) }

        MealPlanDishHintNotificationAlarmReceiver().onReceive(app, Intent("com.dalnorix.icook.action.DISH_HINT_ALARM"))
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        val end = System.currentTimeMillis() + 10_000
        // Polls the NotificationManager shadow until the worker has posted something, for up to
        // ten seconds.
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val posted = notifications.allNotifications.single()
        // The expected title is the resource format string filled in with today's date.
        assertEquals(app.getString(R.string.meal_plan_dish_hint_alarm_title, today),
            posted.extras.getString(Notification.EXTRA_TITLE))
        val tap = shadowOf(posted.contentIntent).savedIntent
        assertEquals("icook://show-mealplan-dish-hint/$today", tap.dataString)
        // Resolving the tap intent through the package manager checks that the icook link maps to
        // the hint activity.
        assertEquals(MealPlanDishHintActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)!!.activityInfo.name)

        // WorkManager's instance is static: let its queue drain and close its database before Robolectric
        // removes this test's files, so that no later test meets a live connection to them.
        val workManager = WorkManagerImpl.getInstance(app)
        val done = System.currentTimeMillis() + 10_000
        // Waits until every work item tagged with the worker's class name has finished; an empty
        // list also counts, because all() on an empty list is true.
        while (!workManager.getWorkInfosByTag(MealPlanDishHintNotificationWorker::class.java.name).get().all { it.state.isFinished }
            && System.currentTimeMillis() < done) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        worker.shutdown()
        worker.awaitTermination(10, TimeUnit.SECONDS)
        workManager.workDatabase.close()
        // Clearing the delegate drops the static WorkManager instance, so the next test's
        // initialize does not meet this one.
        WorkManagerImpl.setDelegate(null)
    }

    @Test
    fun noAlarmForOtherBroadcastsOrNonVipUsers() {
        // With the login as returned, boot arms nothing; with VIP set, a time-changed broadcast
        // arms nothing either, so no alarm is recorded at all.
        AlarmInitReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))
        app.prefDaemon.loginResult = app.prefDaemon.loginResult!!.copy(vip = true)
        AlarmInitReceiver().onReceive(app, Intent(Intent.ACTION_TIME_CHANGED))
        assertNull(alarms.nextScheduledAlarm)
    }

    @Test
    fun aDishHintIsKeptOnlyForTodayOrLater() {
        val vm = GlobalContext.get().get<MealPlanVM>()
        val dao = vm.repository.dishHintDao
        // Yesterday's hint should be refused or dropped, while today's is stored.
        vm.addMealPlanDishHint(LocalDate.now().minusDays(1).toString())
        vm.addMealPlanDishHint(LocalDate.now().toString())
        runBlocking(Dispatchers.IO) {
            val end = System.currentTimeMillis() + 5_000
            // Polls inside the IO coroutine with delay, so the main thread is not needed while
            // waiting for today's hint to be stored.
            while (!vm.repository.getMealPlanDishHintByDateSync(LocalDate.now().toString()) && System.currentTimeMillis() < end) delay(20)
            assertTrue(vm.repository.getMealPlanDishHintByDateSync(LocalDate.now().toString()))
            assertEquals(false, dao.existsByDate(LocalDate.now().minusDays(1).toString()))
        }
    }
}
