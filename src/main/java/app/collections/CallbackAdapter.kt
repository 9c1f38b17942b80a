/*
 * Adapts one target object to several callback interfaces, so one adapter type can serve as an Rx
 * consumer, mapper or filter, a task failure listener or a pull-to-refresh listener. The integer
 * kind is fixed at construction and picks which cast of target each callback uses. If the kind
 * does not match the target's real type, the callback fails with ClassCastException when it fires.
 */
package app.collections

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.animation.MultiCaseFunction
import app.callbacks4.BookmarkCollectionFunction
import app.collections.callbacks.CollectionListFragmentCallback
import app.collections.callbacks.CollectionsCallback
import app.compose.layout.ResultHandler
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.remote.GenericIdpAnonymousUpgradeLinkingHandler
import com.google.android.gms.tasks.OnFailureListener
import com.dalnorix.icook.collections.BookmarkRepository
import com.dalnorix.icook.collections.CollectionListFragment
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

/**
 * Forwards Rx, task-failure and refresh callbacks to [target]; [kind] selects how [target] is used.
 */
class CallbackAdapter(val target: Any, val kind: Int) :
   Consumer<Any?>,
   Function<Any, Any>,
   Predicate<Any>,
   SwipeRefreshLayout.OnRefreshListener,
   OnFailureListener {
   override fun accept(t: Any?) {
      when (kind) {
         // Kinds 0 to 2 hand the value to a MultiCaseFunction and discard its result.
         0, 1, 2 -> (target as MultiCaseFunction).invoke(t)
         7, 9, 11, 14, 17 -> {
            val callback = target as CollectionListFragmentCallback
            CollectionListFragment.loadingRelay
            callback.invoke(t)
         }
         8, 10, 12, 15, 18 -> {
            val handler = target as ResultHandler
            CollectionListFragment.loadingRelay
            handler.invoke(t)
         }
         19, 20, 21, 22, 23, 26, 28 -> (target as CollectionsCallback).invoke(t)
         // Kinds 25 and 27 and every unlisted kind all end in a ResultHandler call.
         25, 27 -> (target as ResultHandler).invoke(t)
         else -> (target as ResultHandler).invoke(t)
      }
   }

   override fun apply(t: Any): Any {
      return when (kind) {
         4 -> {
            (target as BookmarkCollectionFunction).invoke(t) as SingleSource<*>
         }
         else -> {
            (target as kotlin.collections.a_2).invoke(t) as BookmarkRepository.DefaultCollectionSaveResult
         }
      }
   }

   override fun test(t: Any): Boolean {
      return when (kind) {
         // Kinds 13 and 16 filter through a ResultHandler. Its result must be a non-null Boolean,
         // or the cast throws.
         13, 16 -> {
            val handler = target as ResultHandler
            CollectionListFragment.loadingRelay
            handler.invoke(t) as Boolean
         }
         else -> {
            (target as CollectionsCallback).invoke(t) as Boolean
         }
      }
   }

   override fun onFailure(t: Exception) {
      (target as GenericIdpAnonymousUpgradeLinkingHandler).d(Resource.a(t))
   }

   override fun onRefresh() {
      val fragment = target as CollectionListFragment
      CollectionListFragment.loadingRelay
      // A swipe on the refresh layout reloads the collections through the fragment's view model.
      fragment.collectionViewModel.refresh()
   }
}
