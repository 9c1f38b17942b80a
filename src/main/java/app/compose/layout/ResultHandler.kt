/*
 * Holds a set of small single-argument callbacks in one class, chosen by kind. Some log a
 * Throwable at debug level and return Unit, some throw, some pass a value through, and some
 * compute a Boolean or a count.
 */
package app.compose.layout

import androidx.compose.ui.layout.Placeable
import app.livedata.ObjectUtils
import app.text.TextHelper
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.collections.CollectionListFragment
import com.dalnorix.icook.collections.CollectionRecipeActivity
import timber.log.Timber

/**
 * Single-argument handler whose behaviour is selected by [kind]: logging errors,
 * passing values through, or mapping them.
 */
class ResultHandler(val kind: Int) : (Any?) -> Any? {
   override fun invoke(t: Any?): Any? {
      return when (kind) {
         1, 0, 6 -> {
            t as Placeable.PlacementScope?
            Unit
         }
         2, 3, 4, 5 -> {
            // Kinds 2 to 5 never return; they always throw the error built from t.
            throw ObjectUtils.createError(t)
         }
         13, 11, 8, 7, 9 -> {
            val e = t as Throwable?
            CollectionListFragment.loadingRelay
            Timber.d(e)
            Unit
         }
         27 -> {
            val status = t as AccountPreferences.AccountStatus
            // True only for a logged-in status that carries a non-null user; any other status
            // gives false.
            status is AccountPreferences.AccountStatus.LoginStatus && status.user != null
         }
         25 -> {
            TextHelper.areEqual(
               t as String,
               "it",
               t,
               "recipe_save_create_bookmark"
            )
         }
         12, 10 -> {
            val b = t as Boolean
            CollectionListFragment.loadingRelay
            b
         }
         18 -> {
            val e = t as Throwable?
            CollectionRecipeActivity.eventRelay
            Timber.d(e)
            Unit
         }
         // Returns an Int, for example 5 for a 7-character input. Input longer than 12 characters
         // gives a negative count.
         17 -> {
            // Characters left of the 12-character limit
            12 - (t as CharSequence).length
         }
         else -> {
            val e = t as Throwable?
            Timber.d(e)
            Unit
         }
      }
   }
}
