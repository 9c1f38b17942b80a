/*
 * Before each run, signs in at StandInServer, stores the token through ICook.updateAuthToken and
 * keeps a VIP copy of the login in PrefDaemon; both are cleared afterwards so no later test
 * inherits the session. The test plans recipe 102 at the server three days ahead and stores a
 * MealPlanDishHint for that date in the local DAO. It then opens MealPlanDishHintActivity with a
 * deep link carrying the date. waitFor watches the screen and coursesOn re-reads the server, so
 * every step is checked in both places.
 */
package com.dalnorix.icook.meal

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.meal.data.MealPlanDishHint
import com.dalnorix.icook.meal.data.MealPlanRepository
import com.dalnorix.icook.meal.model.MealPlanPostCourse
import com.dalnorix.icook.meal.modelview.MealPlanDishHintItemViewModel_
import com.dalnorix.icook.network.ICookService
import com.google.gson.Gson
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MealPlanDishHintScreenTest {

    /**
     * These are getters, so each use resolves from whichever Koin context is current rather than
     * one captured when the test instance was made.
     */
    private val koin get() = GlobalContext.get()
    private val prefDaemon get() = koin.get<PrefDaemon>()
    private val service get() = koin.get<ICookService>()

    @Before
    fun setUp() {
        StandInServer.start()
        val login = service.login("mei@example.test", "dumpling88", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        // copy(vip = true) marks only the stored login as VIP; the object returned by the login
        // call is left unchanged.
        prefDaemon.loginResult = login.copy(vip = true)
    }

    @After
    fun tearDown() {
        ICook.authToken = null
        prefDaemon.loginResult = null
    }

    private fun waitFor(done: () -> Boolean) {
        // Up to 400 rounds of idle, check, then a 25 ms sleep, about ten seconds of sleeping in
        // all. It throws, so a screen that never settles fails at the step that waited rather than
        // at a later assertion.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("the screen did not settle")
    }

    /**
     * Asks the server for a one-day range, keeps the plans dated that day and flattens the courses
     * of each. Every call queries again, so polls see deletions.
     */
    private fun coursesOn(date: String) = service.getMealPlans(date, date).blockingGet().mealPlans
        .filter { it.date == date }
        .flatMap { service.getMealPlanCourses(it.id).blockingGet().mealPlanCourses }

    /** The dish hint page (opened from the reminder with its date) lists that day's course; its upload button takes the course off the day. */
    @Test
    fun theHintPageListsTheDaysCourseAndItsUploadButtonClearsIt() {
        // LocalDate.toString gives the yyyy-MM-dd form used both by the server calls and by the
        // link's last segment, and three days ahead keeps the date in the future.
        val date = LocalDate.now().plusDays(3).toString()
        // Gson serialises the date and recipe id 102 into the JSON body, sent with a UTF-8 JSON
        // media type.
        val body = Gson().toJson(MealPlanPostCourse(date, 102)).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        service.addMealPlanCourse(body).blockingGet()
        val dao = koin.get<MealPlanRepository>().dishHintDao
        // The insert runs on the IO dispatcher and the test blocks until it finishes, so the hint
        // exists before the activity opens.
        runBlocking(Dispatchers.IO) { dao.insert(MealPlanDishHint(date)) }

        // The reminder's tap: the date is the link's last segment.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("icook://show-mealplan-dish-hint/$date"))
        val controller = Robolectric.buildActivity(MealPlanDishHintActivity::class.java, intent).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)!!
        // The check looks for the item model type itself, because the adapter's list can also hold
        // other models.
        waitFor { (list.adapter as EpoxyControllerAdapter).copyOfModels.any { it is MealPlanDishHintItemViewModel_ } }
        // Opening the page spends the day's reminder.
        waitFor { !runBlocking(Dispatchers.IO) { dao.existsByDate(date) } }
        val item = (list.adapter as EpoxyControllerAdapter).copyOfModels.indexOfFirst { it is MealPlanDishHintItemViewModel_ }
        // A model being in the list does not mean its row is laid out, so this waits for a view
        // holder at that adapter position.
        waitFor { list.findViewHolderForAdapterPosition(item) != null }
        val row = list.findViewHolderForAdapterPosition(item)!!.itemView
        // The expected title is read from the server rather than written as a literal.
        assertEquals(coursesOn(date).single { it.recipe.id == 102 }.recipe.name,
            row.findViewById<TextView>(R.id.text_recipe_name)!!.text.toString())

        // The upload control is a finger's size.
        assertTrue(row.findViewById<View>(R.id.container_upload_dish)!!.height >= 48 * row.resources.displayMetrics.density)
        row.findViewById<View>(R.id.container_upload_dish)!!.performClick()
        // First waits for the server to drop recipe 102 from the day, then for the list to drop
        // its item model.
        waitFor { coursesOn(date).none { it.recipe.id == 102 } }
        waitFor { (list.adapter as EpoxyControllerAdapter).copyOfModels.none { it is MealPlanDishHintItemViewModel_ } }
        controller.pause().stop().destroy()
    }
}
