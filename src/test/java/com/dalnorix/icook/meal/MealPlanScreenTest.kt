/*
 * Exercises MealPlanActivity, plus MealPlanController over a hand-prepared MealPlanVM, against
 * StandInServer. Each test signs in with signIn (VIP or not), seeds courses through ICookService
 * and drives the page by clicking a card's options button. In the options AlertDialog, positions
 * 0, 1 and 2 lead to the ingredient selector, the day picker and removal. waitFor pumps the main
 * looper until a condition holds. todaysCourses and coursesOn re-query the server, so each action
 * is checked there as well as in the list. tearDown clears the token and the stored login.
 */
package com.dalnorix.icook.meal

import android.os.Looper
import android.view.View
import android.widget.TextView
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyControllerAdapter
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.meal.model.MealPlanPostCourse
import com.dalnorix.icook.meal.modelview.MealPlanCourseExpiredViewModel_
import com.dalnorix.icook.meal.modelview.MealPlanEmptyViewModel_
import com.dalnorix.icook.meal.modelview.MealPlanVIPFeatureViewModel_
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.shop.data.ShoppingListItemDao
import com.dalnorix.icook.shop.data.ShoppingListItemRepository
import com.google.gson.Gson
import java.time.Duration
import java.time.LocalDate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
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
import org.robolectric.shadows.ShadowDialog
import stubs.server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MealPlanScreenTest {

    /**
     * Getters, so Koin is consulted afresh on every access.
     */
    private val koin get() = GlobalContext.get()
    private val prefDaemon get() = koin.get<PrefDaemon>()
    private val service get() = koin.get<ICookService>()

    @Before
    fun setUp() {
        StandInServer.start()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
        prefDaemon.loginResult = null
    }

    /**
     * Logs in at the server and stores the token and login, with vip overridden on the stored
     * copy. That override decides whether the page lists courses or offers the VIP card.
     */
    private fun signIn(vip: Boolean) {
        val login = service.login("mei@example.test", "dumpling88", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefDaemon.loginResult = login.copy(vip = vip)
    }

    /** Runs the main looper until the screen's Rx chains (io, then main thread) have delivered. */
    private fun waitFor(done: () -> Boolean) {
        // About ten seconds of 25 ms sleeps, plus idle time. Throwing makes a hang fail at the
        // step that waited.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(25)
        }
        throw AssertionError("the screen did not settle")
    }

    /**
     * Asks the server for plans from today to today, keeps the ones dated today, and flattens
     * their courses with one getMealPlanCourses call per plan.
     */
    private fun todaysCourses() = service.getMealPlans(LocalDate.now().toString(), LocalDate.now().toString()).blockingGet()
        .mealPlans.filter { it.date == LocalDate.now().toString() }
        .flatMap { service.getMealPlanCourses(it.id).blockingGet().mealPlanCourses }

    /** The meal plan page shows today's planned recipe from the server; removing it through its options removes it there. */
    @Test
    fun todaysPlannedRecipeIsListedAndCanBeRemoved() {
        signIn(vip = true)
        val body = Gson().toJson(MealPlanPostCourse(LocalDate.now().toString(), 104))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        service.addMealPlanCourse(body).blockingGet()
        // The name is read back from the server, so the row title can be compared without a
        // literal.
        val recipeName = todaysCourses().single { it.recipe.id == 104 }.recipe.name

        val controller = Robolectric.buildActivity(MealPlanActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.meal_plan_recycler_view)!!
        // The text_title null check skips a first child that is not a course card.
        waitFor { list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.text_title) != null }
        assertEquals(recipeName, list.getChildAt(0).findViewById<TextView>(R.id.text_title)!!.text.toString())

        list.getChildAt(0).findViewById<TextView>(R.id.btn_more)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val options = ShadowDialog.getLatestDialog() as AlertDialog
        // Position 2 of the options list is the remove entry; the row view passed to
        // performItemClick is left null.
        options.listView.performItemClick(null, 2, 2L)
        waitFor { todaysCourses().none { it.recipe.id == 104 } }
        // After removal the list must hold exactly one model, the empty state; single() fails
        // while anything else remains.
        waitFor { (list.adapter as EpoxyControllerAdapter).copyOfModels.single() is MealPlanEmptyViewModel_ }
        controller.pause().stop().destroy()
    }

    /**
     * Same as todaysCourses, but for any given day.
     */
    private fun coursesOn(day: LocalDate) = service.getMealPlans(day.toString(), day.toString()).blockingGet()
        .mealPlans.filter { it.date == day.toString() }
        .flatMap { service.getMealPlanCourses(it.id).blockingGet().mealPlanCourses }

    /** Moving a planned course to another day from its options plans it on the picked day at the server and lists it there. */
    @Test
    fun aPlannedCourseMovesToThePickedDay() {
        // A snackbar an earlier test left showing holds the app-wide snackbar queue until it times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        signIn(vip = true)
        // Today holds only this course, so its card is the list's first.
        coursesOn(LocalDate.now()).forEach { service.deleteMealPlanCourse(it.id).blockingGet() }
        val body = Gson().toJson(MealPlanPostCourse(LocalDate.now().toString(), 103))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        service.addMealPlanCourse(body).blockingGet()
        val name = coursesOn(LocalDate.now()).first { it.recipe.id == 103 }.recipe.name
        // Five days ahead gives a future date, different from today, to pick.
        val day = LocalDate.now().plusDays(5)

        val controller = Robolectric.buildActivity(MealPlanActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.meal_plan_recycler_view)!!
        // Scans only the children currently attached to the RecyclerView, so it returns null once
        // the card is removed or no longer laid out.
        val row = { (0 until list.childCount).map { list.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.text_title)?.text?.toString() == name } }
        waitFor { row() != null }
        row()!!.findViewById<TextView>(R.id.btn_more)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1L)
        // Picking position 1 in the options opens a DatePickerDialog for the new day.
        waitFor { ShadowDialog.getLatestDialog() is DatePickerDialog }
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog counts months from 0 while monthValue counts from 1, hence the minus
        // one.
        picker.updateDate(day.year, day.monthValue - 1, day.dayOfMonth)
        // The positive button confirms the choice, and that confirmation is what sends the move.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The move is checked at both ends on the server: gone from today and present on the
        // picked day.
        waitFor { coursesOn(LocalDate.now()).none { it.recipe.id == 103 } && coursesOn(day).any { it.recipe.id == 103 } }
        // The snackbar's text view is found in the activity's view tree by Material's own id.
        waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.meal_plan_move_to_another_day_done),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        // The card first has to leave today's list before the test switches the selected date.
        waitFor { row() == null }
        (activity.supportFragmentManager.fragments.single() as MealPlanFragment).mealPlanViewModel.selectDate(day)
        // After selectDate(day) the same card has to appear again, this time under the picked day.
        waitFor { row() != null }
        controller.pause().stop().destroy()
    }

    /** A planned recipe's ingredients go to the shopping list from its options; the page tells they were added. */
    @Test
    fun aPlannedRecipesIngredientsGoToTheShoppingList() {
        // A snackbar an earlier test left showing holds the app-wide snackbar queue until it times out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        signIn(vip = true)
        val body = Gson().toJson(MealPlanPostCourse(LocalDate.now().toString(), 104))
            .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
        service.addMealPlanCourse(body).blockingGet()
        val dao = koin.get<ShoppingListItemDao>()

        val controller = Robolectric.buildActivity(MealPlanActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.meal_plan_recycler_view)!!
        waitFor { list.childCount > 0 && list.getChildAt(0).findViewById<TextView>(R.id.btn_more) != null }
        // Position 0 of this card's options opens the ingredient selector dialog.
        list.getChildAt(0).findViewById<TextView>(R.id.btn_more)!!.performClick()
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0L)
        // The selector replaces the options as the latest dialog; its select-all button being
        // present marks it as loaded.
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.btn_select_all) != null }
        val selector = ShadowDialog.getLatestDialog()
        selector.findViewById<View>(R.id.btn_select_all)!!.performClick()
        // Selecting all and then adding should write every ingredient to the local shopping list
        // under recipe 104.
        selector.findViewById<View>(R.id.action_add_to_shopping_list)!!.performClick()

        // The DAO is read on the IO dispatcher on each poll, until any item for recipe 104 exists.
        waitFor { runBlocking(Dispatchers.IO) { dao.getItemsByRecipeId(104) }.isNotEmpty() }
        waitFor { activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) != null }
        assertEquals(activity.getString(R.string.text_recipe_detail_ingredient_selector_add_message),
            activity.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)!!.text.toString())
        // Reflection reads the private syncJob field. A null job is skipped by the safe call, so
        // the join only waits when a sync was actually armed.
        controller.pause().stop().destroy()
        // The add arms a server sync on the repository's scope; it ends before the test's files go.
        val sync = ShoppingListItemRepository::class.java.getDeclaredField("syncJob")
            .apply { isAccessible = true }.get(koin.get<ShoppingListItemRepository>()) as Job?
        runBlocking { sync?.join() }
    }

    /** Without VIP the page lists no courses but offers the VIP feature card. */
    @Test
    fun aNonVipUserSeesTheVipFeatureCard() {
        signIn(vip = false)
        val controller = Robolectric.buildActivity(MealPlanActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.meal_plan_recycler_view)!!
        // itemCount above zero waits for the first build; after that the VIP card must be the only
        // model.
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        val models = (list.adapter as EpoxyControllerAdapter).copyOfModels
        assertTrue(models.single() is MealPlanVIPFeatureViewModel_)
        controller.pause().stop().destroy()
    }

    /** A past day's courses show as expired cards (upload your dish), the tip only on the first. */
    @Test
    fun aPastDaysCoursesShowAsExpiredCards() {
        signIn(vip = true)
        val day = LocalDate.now().minusDays(2).toString()
        listOf(101, 103).forEach {
            val body = Gson().toJson(MealPlanPostCourse(day, it)).toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            service.addMealPlanCourse(body).blockingGet()
        }
        // The VM's date and course ids are set by hand rather than loaded, so the controller sees
        // exactly the server's courses for that past day.
        val vm = koin.get<MealPlanVM>()
        vm.selectedDate = LocalDate.parse(day)
        vm.dailyCourseIds.addAll(service.getMealPlans(day, day).blockingGet().mealPlans.filter { it.date == day }
            .flatMap { service.getMealPlanCourses(it.id).blockingGet().mealPlanCourses })
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val controller = MealPlanController(activity, vm)
        controller.requestModelBuild()
        // Idling runs the build that requestModelBuild queued.
        shadowOf(Looper.getMainLooper()).idle()

        // Casting every model fails the test if any model other than an expired card is emitted.
        val cards = controller.adapter.copyOfModels.map { it as MealPlanCourseExpiredViewModel_ }
        // The ids are sorted so the check does not depend on the order the server returns courses
        // in.
        assertEquals(listOf(101, 103), cards.map { it.recipe!!.id }.sorted())
        // showTooltip is compared in list order: only the first card carries the tip.
        assertEquals(listOf(true, false), cards.map { it.showTooltip })
    }
}
