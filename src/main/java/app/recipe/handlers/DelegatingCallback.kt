package app.recipe.handlers

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnorix.icook.recipe.RecipeLikesActivity
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import okhttp3.OkHttpClient
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources

// Shared adapter for many callback interfaces; kind selects which target the call is forwarded to
class DelegatingCallback(
    val target: Any,
    val kind: Int
) : Consumer<Any?>,
    Predicate<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    EventSource.Factory {
  /**
   * Paging is reset to page 1 with an empty list and a cleared loading flag before reloading.
   */
  override fun onRefresh() {
    val activity = target as RecipeLikesActivity
    val vm = activity.recipeLikesVM
    vm.likeUsers.clear()
    vm.page = 1
    vm.loading.set(false)
    vm.loadRecipeLikes()
  }

  /**
   * The kind must match the target's class or the cast throws ClassCastException; kinds not listed
   * fall through to RecipeLikesLoadHandler.
   */
  override fun accept(t: Any?) {
    val target = target
    when (kind) {
      0, 2 -> (target as RecipeDetailResultHandler).invoke(t)
      1, 3 -> (target as RecipeDetailNotificationCallback).invoke(t)
      7, 9 -> (target as RecipeLikesEventHandler).invoke(t)
      11, 13 -> (target as FollowResultHandler).invoke(t)
      else -> (target as RecipeLikesLoadHandler).invoke(t)
    }
  }

  /**
   * The target's invoke result is cast to Boolean, so it must return one.
   */
  override fun test(t: Any): Boolean {
    return (target as RecipeDetailResultHandler).invoke(t) as Boolean
  }

  /**
   * Ignores kind: the target must be the client whose calls open the event source.
   */
  override fun newEventSource(request: okhttp3.Request, listener: EventSourceListener): EventSource {
    val client = target as OkHttpClient
    return EventSources.createFactory(client).newEventSource(request, listener)
  }
}
