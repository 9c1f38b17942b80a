package app.homepage

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.eventhandler.UiEventHandler
// held: import app.feed.callbacks.FeedEventHandler
// held: import app.feed.callbacks.FeedResultHandler
// held: import app.listeners.SwitchLambda
// held: import com.google.android.datatransport.runtime.TransportContext
// held: import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics
// held: import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoScheduler
// held: import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader
// held: import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer
// held: import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore
// held: import com.google.android.datatransport.runtime.scheduling.persistence.a_2
// held: import com.google.android.datatransport.runtime.scheduling.persistence.b_2
// held: import com.google.android.datatransport.runtime.scheduling.persistence.f_2
// held: import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.RxEventHandler
// held: import com.dalnorix.icook.feed.FeedFragment
import com.dalnorix.icook.feed.FeedVM
import com.dalnorix.icook.recipelist.TabRecipesFragment
// held: import com.smaato.sdk.core.ad.AdFormat
// held: import com.smaato.sdk.interstitial.ad.InterstitialAdLoaderPlugin
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/** Routes each callback to the wrapped target; [kind] selects which target type and behaviour apply. */
// Held in comments below: the cases for FeedFragment (feed/, not built yet) and the cases cut from
// library lambdas (Firebase datatransport's SQLiteEventStore/Uploader/WorkInitializer critical
// sections, Smaato's interstitial plugin predicate), which call R8 internals of those libraries and
// that no built class creates.
class CallbackRouter(val target: Any, val kind: Int) :
    Consumer<Any?>,
    Predicate<Any?>,
    TabLayoutMediator.TabConfigurationStrategy,
    // com.smaato.sdk.core.util.fi.Predicate<Any?>,
    // SynchronizationGuard.CriticalSection<Any?>,
    SwipeRefreshLayout.OnRefreshListener, Action {
    /**
     * Any kind not listed falls back to RxEventHandler, so the target must match the type cast for
     * its kind or this throws ClassCastException.
     */
    override fun accept(p0: Any?) {
        when (kind) {
            // 0 -> (target as ConsumerCallback).invoke(p0)
            3 -> (target as TabRecipesEventHandler).invoke(p0)
            4 -> (target as RxEventHandler).invoke(p0)
            5 -> (target as TabRecipesEventHandler).invoke(p0)
            // 7 -> (target as SwitchLambda).invoke(p0)
            8 -> (target as RxEventHandler).invoke(p0)
            // 14 -> (target as FeedEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            // 15 -> (target as RxEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            // 16 -> (target as FeedEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            // 17 -> (target as RxEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            // 18 -> (target as FeedEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            // 20 -> (target as RxEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            // 21 -> (target as FeedEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            // 22 -> (target as RxEventHandler).invoke(p0).also { FeedFragment.loadRelay }
            24 -> (target as RxEventHandler).invoke(p0)
            25 -> (target as UiEventHandler).invoke(p0)
            // 26 -> (target as FeedResultHandler).invoke(p0)
            // 27 -> (target as FeedResultHandler).invoke(p0)
            else -> (target as RxEventHandler).invoke(p0)
        }
    }

    /**
     * Ignores kind. Position 0 gets the recipes label and every other position gets the VIP label.
     * If the adapter or its context is null, the tab text is null.
     */
    override fun onConfigureTab(p0: TabLayout.Tab, p1: Int) {
        val adapter = (target as TabRecipesFragment).adapter
        p0.setText(
            when (p1) {
                0 -> adapter?.context?.getString(R.string.recipes)
                else -> adapter?.context?.getString(R.string.vip)
            }
        )
    }

    /**
     * Kinds 1 and 6, and every unlisted kind, cast the handler's result to Boolean, so a
     * non-Boolean result throws.
     */
    override fun test(p0: Any): Boolean {
        return when (kind) {
            1 -> (target as RxEventHandler).invoke(p0) as Boolean
            6 -> (target as RxEventHandler).invoke(p0) as Boolean
            // Kind 9 requires p0 to be an AdFormat.
            // 9 -> InterstitialAdLoaderPlugin.a(target as InterstitialAdLoaderPlugin, p0 as AdFormat)
            else -> ((target as RxEventHandler).invoke(p0) as Boolean) // .also { FeedFragment.loadRelay }
        }
    }

    /**
     * Ignores kind, so the target must be a FeedFragment.
     */
    override fun onRefresh() {
//         (target as FeedFragment).also { FeedFragment.loadRelay }.reloadFeed()
    }

//     /**
//      * Runs as a SynchronizationGuard critical section. Kinds 12 and above return null because they
//      * only have side effects.
//      */
//     override fun execute(): Any? {
//         return when (kind) {
//             10 -> {
//                 val store = target as SQLiteEventStore
//                 ClientMetrics.e
//                 val builder = ClientMetrics.Builder()
//                 val map = HashMap<Any?, Any?>()
//                 val database = store.c()
//                 // The read runs inside a transaction so that all dropped-event rows come from one
//                 // consistent snapshot.
//                 database.beginTransaction()
//                 try {
//                     val metrics = SQLiteEventStore.w(
//                         database.rawQuery(
//                             "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
//                             arrayOf<String>()
//                         ),
//                         b_2(store, map, builder, 0)
//                     ) as ClientMetrics
//                     // This is reached only if building the metrics did not throw. Otherwise the
//                     // transaction ends without being marked successful.
//                     database.setTransactionSuccessful()
//                     metrics
//                 } finally {
//                     // In finally, so the transaction is closed even when the query or the row
//                     // handling throws.
//                     database.endTransaction()
//                 }
//             }

//             11 -> (target as SQLiteEventStore).b()

//             12 -> {
//                 // The Uploader's store field must hold an SQLiteEventStore.
//                 val eventStore = (target as Uploader).i as SQLiteEventStore
//                 eventStore.f(f_2(eventStore, 0))
//                 null
//             }

//             else -> {
//                 val initializer = target as WorkInitializer
//                 // Each TransportContext the store returns is handed to the scheduler. An empty
//                 // result schedules nothing.
//                 for (context in (initializer.b as SQLiteEventStore).f(a_2(0)) as Iterable<TransportContext>) {
//                     (initializer.c as JobInfoScheduler).a(context, 1, false)
//                 }
//                 null
//             }
//         }
//     }

    /**
     * Ignores kind and always resets requesting to false.
     */
    override fun run() {
        (target as FeedVM).requesting.set(false)
    }
}
