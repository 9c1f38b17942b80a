/*
 * Drives OnboardingActivity under Robolectric through its three steps (goal, tags, recipes) and
 * checks what OnboardingMgr then reads back from preferences. Every test gets the same remote
 * config default from setUp, which lists two goals and three categories with a save target of 2.
 * tearDown clears preferences and the auth token so no test sees another's choices. The helpers
 * work in order: open builds the screen and drains the main looper, options lays out the current
 * list so its rows can be clicked, and tap sends a real touch through the window. Recipe loading
 * runs off the main thread, so tests poll the deck state before reading it.
 */
package com.dalnorix.icook.onboarding

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.deferred.SwitchFunction0
import app.dispatch7.DispatchRunnable
import com.dalnorix.icook.main.MainActivity
import kotlin.jvm.internal.Ref
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** Onboarding: the screen shows the remote config's steps and keeps the choices for OnboardingMgr. */
@RunWith(RobolectricTestRunner::class)
class OnboardingActivityTest {

    /**
     * Resolved from Koin on each read, so every access uses whichever PrefDaemon the current
     * global context holds.
     */
    private val prefs get() = GlobalContext.get().get<PrefDaemon>().preferences

    /**
     * Two purposes and three categories: the goal step's list therefore has 2 rows and the tag
     * step's list has 3, which the tests count.
     */
    private val config = """{"enabled": true, "save_target": 2,
        "purposes": [{"label": "Cook for family"}, {"label": "Eat healthy"}],
        "categories": [{"label": "Soup"}, {"label": "Dessert"}, {"label": "Rice"}]}"""

    @Before
    fun setUp() {
        StandInServer.start()
        // Set before any test opens the screen, because the screen takes its steps from this
        // remote config value.
        GlobalContext.get().get<FirebaseRemoteConfig>().setDefaults(mapOf<String, Any>("onboarding" to config))
    }

    @After
    fun tearDown() {
        // commit writes synchronously, so the next test starts from empty preferences; an
        // onboardingGoal left behind would open the screen at the tag step.
        prefs.edit().clear().commit()
        ICook.authToken = null
    }

    /**
     * Runs the tasks queued on Robolectric's main looper, such as posted updates and click
     * handlers, which otherwise stay pending.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun open(): OnboardingActivity {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        idle()
        return activity
    }

    private fun options(activity: OnboardingActivity): RecyclerView {
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // measure and lay out so that the list binds its items
        list.measure(1080, 1920)
        // Without a layout pass, findViewHolderForAdapterPosition returns null and the callers' !!
        // throws; callers call this again after each step change so that the new step's rows are
        // bound.
        list.layout(0, 0, 1080, 1920)
        return list
    }

    @Test
    fun opensWithTheConfiguredGoalsAndKeepsTheChosenGoal() {
        val activity = open()
        // Opening the screen sets isOnboardingAutoShown, the flag that stops it from being shown
        // automatically again.
        assertTrue(prefs.getBoolean("isOnboardingAutoShown", false))
        val goals = options(activity)
        assertEquals(2, goals.adapter!!.itemCount)

        // Position 1 is the second purpose, Eat healthy, so that label must become the stored
        // goal.
        goals.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        activity.findViewById<android.view.View>(R.id.button_next)!!.performClick()
        idle()

        assertEquals("Eat healthy", GlobalContext.get().get<OnboardingMgr>().getOnboardingGoal())
        // Steps count from 0: the goal step is 0, the tag step 1 and the recipe step 2.
        assertEquals(1, activity.viewModel.step.value)
        // the tag step lists the configured categories
        assertEquals(3, options(activity).adapter!!.itemCount)
    }

    @Test
    fun theTagStepNeedsATagThenKeepsTheChosenTagsAndDealsRecipes() {
        // a stored goal opens the screen at the tag step
        prefs.edit().putString("onboardingGoal", "Cook for family").commit()
        val activity = open()
        assertEquals(1, activity.viewModel.step.value)
        val next = activity.findViewById<android.view.View>(R.id.button_next)!!
        // With no tag chosen, Next is refused and the step stays at 1.
        next.performClick()
        idle()
        assertEquals(1, activity.viewModel.step.value)

        val tags = options(activity)
        // Positions 0 and 2 are Soup and Rice; clicking Soup again below leaves only Rice, which
        // is the set asserted after Next.
        tags.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        tags.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        idle()
        // a second click takes a tag off again
        options(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        next.performClick()
        idle()
        assertEquals(setOf("Rice"), GlobalContext.get().get<OnboardingMgr>().getOnboardingTags())
        assertEquals(2, activity.viewModel.step.value)

        // the recipe step deals the server's recommendations
        val until = System.currentTimeMillis() + 10_000
        // Polls for up to 10 seconds, idling the looper and sleeping 5 ms between checks; if time
        // runs out, the cast below throws and the test fails there.
        while (activity.viewModel.deckState.value !is OnboardingVM.DeckState.Loaded && System.currentTimeMillis() < until) {
            idle()
            Thread.sleep(5)
        }
        val deck = activity.viewModel.deckState.value as OnboardingVM.DeckState.Loaded
        assertTrue(deck.recipes.isNotEmpty())
    }

    /** A finger's tap at the middle of the control, through the window, as the screen lays it out. */
    private fun tap(activity: OnboardingActivity, id: Int) {
        val view = activity.findViewById<View>(id)!!
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val root = activity.window.decorView
        val finger = 48 * view.resources.displayMetrics.density
        // Passes only if the view is shown, is at least 48 dp on both sides and ends within the
        // decor view, so the tap cannot miss the window; the message gives the size and the top.
        // At density 2 the minimum is 96 px.
        assertTrue("${view.width}x${view.height} at ${at[1]}", view.isShown && view.width >= finger &&
            view.height >= finger && at[1] + view.height <= root.height)
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val time = SystemClock.uptimeMillis()
        // A down and an up at the same point, 50 ms apart, go through normal touch dispatch, so
        // the click lands on whatever view is on top at that spot, unlike performClick.
        root.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    @Test
    fun theRecipeStepSavesTheTopCardAndItsSkipAndDoneFinishOnboarding() {
        // The same flow runs twice, once ending with Skip and once with Done; preferences are
        // cleared each round and a goal is stored, so each screen opens at the tag step.
        for (finish in listOf(R.id.button_skip, R.id.button_done)) {
            prefs.edit().clear().putString("onboardingGoal", "Cook for family").commit()
            val activity = open()
            // One tag is picked so that Next is accepted and moves on to the recipe step.
            options(activity).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idle()
            activity.findViewById<View>(R.id.button_next)!!.performClick()
            val until = System.currentTimeMillis() + 10_000
            while (activity.viewModel.deckState.value !is OnboardingVM.DeckState.Loaded && System.currentTimeMillis() < until) {
                idle()
                Thread.sleep(5)
            }
            // The first recipe of the loaded deck is the top card that Save acts on.
            val top = (activity.viewModel.deckState.value as OnboardingVM.DeckState.Loaded).recipes.first()

            tap(activity, R.id.button_save)
            assertEquals(setOf(top.id), GlobalContext.get().get<OnboardingMgr>().getSavedRecipeIds())
            // One save so far, so the counter reads 1.
            assertEquals("1", activity.findViewById<TextView>(R.id.text_saved_count)!!.text.toString())

            tap(activity, finish)
            // nextStartedActivity takes the start off Robolectric's queue, so each round reads
            // only its own start of MainActivity.
            assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun backGoesOneStepBackAndLeavesFromTheFirst() {
        prefs.edit().putString("onboardingGoal", "Cook for family").commit()
        val activity = open()
        // The stored goal opens the screen at step 1; the first back returns to step 0 without
        // finishing.
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        assertEquals(0, activity.viewModel.step.value)
        assertTrue(!activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // Back from step 0 finishes the activity.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aFailedFetchOfTheSavedListsLetsTheNextTapFinishOnboarding() {
        val login = GlobalContext.get().get<ICookService>().login("mei@example.test", "dumpling88", "Pixel").blockingGet()
        // Stores the login result so the app counts as signed in when the screen opens.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(login)
        val activity = open()
        // The first fetch of her saved lists fails: the server answers 401 while no token goes along.
        ICook.updateAuthToken(null)
        activity.viewModel.completeOnboarding()
        settle { activity.viewModel.events.value is OnboardingVM.OnboardingEvent.Snackbar }
        // Once the failure has surfaced as a snackbar event, the token is restored and the same
        // call is made again; the activity finishing shows that a failed fetch does not block the
        // next attempt.
        ICook.updateAuthToken(login.authToken)
        activity.viewModel.completeOnboarding()
        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theCompletedAnimationsEndOrFailureOpensTheMainScreenOnce() {
        val activity = open()
        // The observer hands the animation's end listener and its failure listener one runnable.
        val event = OnboardingVM.OnboardingEvent.ShowSavedCollection(null, true)
        // Running the one runnable twice stands for both listeners firing.
        val onComplete = DispatchRunnable(12, Ref.BooleanRef(), SwitchFunction0(23, activity, event))
        onComplete.run()
        onComplete.run()
        // The first read returns the single queued start of MainActivity and the next returns
        // null, so the screen was opened only once despite two runs.
        assertEquals(MainActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertNull(shadowOf(activity).nextStartedActivity)
        assertTrue(activity.isFinishing)
    }
}
