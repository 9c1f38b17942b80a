/*
 * Handles UserDishesFragment callbacks, with the integer type choosing one of three roles. Type 0
 * appends a page of dishes and updates the paging state. Type 1 logs a load error and posts a
 * TaskDispatcher to run after a delay. Any other type reloads the list after a successful upload.
 */
package app.account.ui

import android.view.View
import com.dalnorix.icook.account.UserDishesFragment
import com.dalnorix.icook.network.DishesResult
import com.dalnorix.icook.upload.DishUploadEvent
import app.dispatch.TaskDispatcher
import timber.log.Timber

/** Handles loaded dishes, load errors and upload events of [UserDishesFragment]; [type] selects which. */
class UserDishesResultHandler(val fragment: UserDishesFragment, val type: Int) :
    Function1<Any, Unit> {
  override fun invoke(p1: Any) {
    when (type) {
      0 -> {
        val result = p1 as DishesResult
        // dishesCount must not be null, or the non-null assertion throws before any state changes.
        val count = result.dishesCount!!
        fragment.apply {
          dishes.addAll(result.dishes)
          dishesController?.addDishes(result.dishes)
          // The page number goes up by one for each page that loads.
          page++

          binding!!.apply {
            progressIndicator.visibility = View.GONE
            recyclerView.visibility = View.VISIBLE
          }

          // For example, a count of 30 with 20 dishes held means more may follow; loadingMore is
          // reset only in this branch.
          if (result.dishes.isNotEmpty() && count > dishes.size) {
            hasMore = true
            loadingMore = false
          } else {
            hasMore = false
          }
        }
      }
      1 -> {
        val throwable = p1 as Throwable
        Timber.d(throwable)
        fragment.apply {
          // The task is posted to the recycler view with a 2000 ms delay.
          binding!!.recyclerView.postDelayed(TaskDispatcher(8, this, throwable), 2000L)
        }
      }
      else -> {
        // Reload the dishes once an upload has finished
        if (p1 is DishUploadEvent.Success) {
          // The list is reset first, and reloading starts only while the fragment is resumed.
          fragment.reset()
          if (fragment.isResumed) {
            fragment.loadMoreDishes()
          }
        }
      }
    }
  }
}
