/*
 * Tracks how long a recipe page stays open. Each one-second tick raises the activity's
 * pendingCount. The fifth tick inserts the follow hint on the IO dispatcher, and reaching the save
 * hint threshold runs onFinish early. onFinish runs either that way or when the total time runs
 * out. It shows at most one of two feature tooltips, saves in shared preferences that it was shown
 * and on which day, then cancels the timer.
 */
package com.dalnorix.icook.recipe

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.utils.ICookUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Counts the seconds spent on a recipe; inserts the follow hint after five ticks and shows
 * the feature tooltips once the hint threshold is reached.
 */
class RecipeDetailActivityCountdownTimer(
    private val activity: RecipeDetailActivity,
    intervalMillis: Long,
) : CountDownTimer(intervalMillis, 1000) {
    /**
     * Works out how many days have passed since each tooltip was last shown. A missing start date
     * falls back to today's date.
     */
    override fun onFinish() {
        val recipeDetailVM = activity.recipeDetailVM
        val responses = recipeDetailVM.event
        val currentDate = recipeDetailVM.dateFormat.format(Date(System.currentTimeMillis()))
        val addToCollectionTooltipsStartDate =
            recipeDetailVM.prefDaemon.preferences.getString("addToCollectionTooltipsStartDate", null) ?: SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        val dateFormat = recipeDetailVM.dateFormat
        val daysBetweenAddToCollection = ICookUtils.daysBetween(dateFormat, addToCollectionTooltipsStartDate, currentDate)
        val addToShoppingListTooltipsStartDate =
            recipeDetailVM.prefDaemon.preferences.getString("addToShoppingListTooltipsStartDate", null) ?: SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(System.currentTimeMillis()))
        val daysBetweenAddToShoppingList = ICookUtils.daysBetween(recipeDetailVM.dateFormat, addToShoppingListTooltipsStartDate, currentDate)

        // The collection tooltip goes first; the shopping list one only while the collection one is in its cooldown.
        if (recipeDetailVM.prefDaemon.preferences.getBoolean("pauseScreenTimeEnough", false)) {
            if (daysBetweenAddToCollection >= (recipeDetailVM.hintGuest?.cooldownDays ?: 5) ||
                !recipeDetailVM.prefDaemon.preferences.getBoolean("hasAddToCollectionTooltipsShown", false)
            ) {
                recipeDetailVM.prefDaemon.preferences.edit().putBoolean("hasAddToCollectionTooltipsShown", true).apply()
                recipeDetailVM.prefDaemon.preferences.edit().putString("addToCollectionTooltipsStartDate", currentDate).apply()
                responses.value = RecipeDetailVM.RecipeDetailResponse.ShowAddToCollectionTooltips
            } else if (daysBetweenAddToShoppingList >= (recipeDetailVM.hintGuest?.cooldownDays ?: 5) ||
                !recipeDetailVM.prefDaemon.preferences.getBoolean("hasAddToShoppingListTooltipsShown", false)
            ) {
                recipeDetailVM.prefDaemon.preferences.edit().putBoolean("hasAddToShoppingListTooltipsShown", true).apply()
                recipeDetailVM.prefDaemon.preferences.edit().putString("addToShoppingListTooltipsStartDate", currentDate).apply()
                responses.value = RecipeDetailVM.RecipeDetailResponse.ShowAddToShoppingListTooltips
            }
        }
        // Cancelling after the early call from onTick stops further ticks and a second, timed
        // finish.
        cancel()
    }

    override fun onTick(millisUntilFinished: Long) {
        // pendingCount is kept on the activity and is not reset here, so both checks below fire
        // only on the exact value.
        activity.pendingCount++
        if (activity.pendingCount == 5) activity.recipeDetailVM.viewModelScope.launch(Dispatchers.IO) { activity.recipeDetailVM.insertRecipeFollowHint() }
        // With a threshold of 10, which is also the value when saveHint or its guest is null, the
        // tenth tick runs onFinish.
        if (activity.pendingCount == (activity.saveHint?.guest?.threshold ?: 10)) onFinish()
    }
}
