/*
 * Routes RxJava consumer and predicate calls, plus swipe-refresh events, to a single target object
 * whose type is fixed by the mode number. The accept method casts the target to one of several
 * handler types chosen by mode and passes the emitted value on. The test method does the same but
 * also casts the handler's result to Boolean. The onRefresh method ignores mode and always treats
 * the target as a NoteListFragment. A mismatched mode and target is not caught when the router is
 * built; it fails with a ClassCastException only when the callback runs.
 */
package app.dispatch6

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks8.PromoPurchaseHandler
import app.callbacks8.RxErrorCallback
import app.callbacks8.VIPGatingCallback
import app.callbacks8.VIPLandingPageCallback
import app.dish.DishEventHandler
import app.note.RecipeNoteResultHandler
import app.rx.mappers.DatabaseBlock
import com.dalnorix.icook.note.NoteListFragment
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// One callback object for several interfaces; mode selects the target's type and what to run
class CallbackRouter(val target: Any, val mode: Int) :
    Consumer<Any>, SwipeRefreshLayout.OnRefreshListener, Predicate<Any> {

    @Throws(Exception::class)
    override fun accept(t: Any) {
        // Any mode not listed here, including 0 to 4, falls back to RxErrorCallback.
        when (mode) {
            5 -> (target as RecipeNoteResultHandler)(t)
            6 -> (target as RecipeNoteResultHandler)(t)
            7 -> (target as RecipeNoteResultHandler)(t)
            8 -> (target as RecipeNoteResultHandler)(t)
            10 -> (target as VIPLandingPageCallback)(t)
            11 -> (target as VIPLandingPageCallback)(t)
            // Modes 12, 14 and 16 cast the value to Unit, so they only fit streams that emit Unit;
            // any other value throws ClassCastException.
            12 -> (target as VIPGatingCallback)(t as Unit)
            13 -> (target as DatabaseBlock)(t)
            16 -> (target as VIPGatingCallback)(t as Unit)
            17 -> (target as RxErrorCallback)(t)
            20 -> (target as RxErrorCallback)(t)
            24 -> (target as PromoPurchaseHandler)(t)
            25 -> (target as RxErrorCallback)(t)
            28 -> (target as DishEventHandler)(t)
            else -> (target as RxErrorCallback)(t)
        }
    }

    override fun onRefresh() {
        when (mode) {
            else -> {
                val i = target as NoteListFragment
                // Paging is re-enabled before the refresh, because a page marked isEnd switches
                // canLoadMore off in NoteListResultHandler.
                i.canLoadMore = true
                i.viewModel.refresh()
            }
        }
    }

    @Throws(Exception::class)
    override fun test(t: Any): Boolean {
        when (mode) {
            // The handler must return a Boolean here; any other result makes the cast throw.
            14 -> return (target as VIPGatingCallback)(t as Unit) as Boolean
            15 -> return (target as DatabaseBlock)(t) as Boolean
            18 -> return (target as RxErrorCallback)(t) as Boolean
            else -> return (target as RxErrorCallback)(t) as Boolean
        }
    }
}
