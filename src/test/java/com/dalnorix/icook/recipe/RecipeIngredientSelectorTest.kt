/*
 * Signs in with an account the server already holds, opens recipe 101's page and follows the
 * shopping list path. The second icon opens PlanOptionsBottomSheetDialogFragment, whose
 * add-to-shopping-list action opens IngredientSelectorDialogFragment, and there select-all and Add
 * post a snackbar. The test checks the selector's button states before and after select-all, and
 * the snackbar's message. Each click is followed by idling the main looper so fragment
 * transactions commit before the fragments are looked up. The finally block clears the login
 * result and token even when an assertion fails.
 */
package com.dalnorix.icook.recipe

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The plan options' shopping list entry: ticked ingredients go to the list and the page says so. */
@RunWith(RobolectricTestRunner::class)
class RecipeIngredientSelectorTest {

    /**
     * Polls up to 400 times at 25 ms (about ten seconds) and idles the main looper between tries.
     * On timeout it returns without error.
     */
    private fun waitFor(done: () -> Boolean) {
        var tries = 0
        while (!done() && tries++ < 400) {
            Thread.sleep(25)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    @Test
    fun tickedIngredientsGoToTheShoppingListWithAnAddedSnackbar() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        val prefs: PrefDaemon = GlobalContext.get().get()
        val login = service.login("tomas@example.test", "paella2020", "Pixel").blockingGet()
        ICook.updateAuthToken(login.authToken)
        prefs.updateLoginResult(login)
        try {
            val intent = Intent(RuntimeEnvironment.getApplication(), RecipeDetailActivity::class.java).putExtra("recipe_id", 101)
            val activity = Robolectric.buildActivity(RecipeDetailActivity::class.java, intent).setup().get()
            // The page's recipe must have loaded before its icons are used, so the test waits for
            // it.
            waitFor { activity.recipeDetailVm.recipe != null }
            activity.binding.iconTextSecond.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // single() fails the test if the options sheet is missing or present more than once.
            val options = activity.supportFragmentManager.fragments.filterIsInstance<PlanOptionsBottomSheetDialogFragment>().single()
            options.requireView().findViewById<View>(R.id.action_add_to_shopping_list)!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // The selector is found the same way, after the idle has committed its transaction.
            val selector = activity.supportFragmentManager.fragments.filterIsInstance<IngredientSelectorDialogFragment>().single()
            val b = selector.binding!!

            // Nothing ticked: only "Select all" shows and Add is off.
            assertFalse(b.actionAddToShoppingList.isEnabled)
            assertTrue(b.btnSelectAll.isShown && !b.btnUnSelectAll.isShown)
            b.btnSelectAll.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(b.actionAddToShoppingList.isEnabled)
            assertTrue(b.btnUnSelectAll.isShown && !b.btnSelectAll.isShown)

            b.actionAddToShoppingList.performClick()
            // The lambda looks the view up again on each call, because the snackbar's text view
            // appears only after the Add click is handled. It uses the Material library's
            // snackbar_text id under the window's decor view.
            val snackbarText = { activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text) }
            waitFor { snackbarText() != null }
            assertEquals(activity.getString(R.string.text_recipe_detail_ingredient_selector_add_message), snackbarText()!!.text.toString())
        } finally {
            // Resetting both login states keeps this member's session from reaching later tests.
            prefs.updateLoginResult(null)
            ICook.authToken = null
        }
    }
}
