package app.dispatch6

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks8.PromoPurchaseHandler
import app.callbacks8.RxErrorCallback
import app.callbacks8.VIPGatingCallback
import app.callbacks8.VIPLandingPageCallback
import app.callbacks8.VipLandingResultHandler
import app.dish.DishEventHandler
import app.note.ListHandler
import app.note.RecipeNoteResultHandler
import app.rx.mappers.DatabaseBlock
import app.tasks.TaskSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener
import com.google.firebase.crashlytics.internal.Logger
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.RemoteConfigComponent
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.rollouts.RolloutsStateSubscriptionsHandler
import com.google.firebase.remoteconfig.interop.FirebaseRemoteConfigInterop
import com.dalnorix.icook.note.NoteListFragment
import com.dalnorix.icook.note.NoteListVM
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

// One callback object for several interfaces; mode selects the target's type and what to run
class CallbackRouter(val target: Any, val mode: Int) :
    Consumer<Any>, SuccessContinuation<Any, Any>, SwipeRefreshLayout.OnRefreshListener, Action, Predicate<Any>,
    Deferred.DeferredHandler<Any> {

    /**
     * Each mode casts target to the listed type and passes the value on. A target of the wrong
     * type throws ClassCastException, and unlisted modes use RxErrorCallback.
     */
    @Throws(Exception::class)
    override fun accept(t: Any) {
        when (mode) {
            3 -> (target as ListHandler)(t)
            4 -> (target as ListHandler)(t)
            5 -> (target as RecipeNoteResultHandler)(t)
            6 -> (target as RecipeNoteResultHandler)(t)
            7 -> (target as RecipeNoteResultHandler)(t)
            8 -> (target as RecipeNoteResultHandler)(t)
            9 -> (target as kotlin.collections.a_2)(t)
            10 -> (target as VIPLandingPageCallback)(t)
            11 -> (target as VIPLandingPageCallback)(t)
            12 -> (target as VIPGatingCallback)(t)
            13 -> (target as DatabaseBlock)(t)
            16 -> (target as VIPGatingCallback)(t)
            17 -> (target as RxErrorCallback)(t)
            19 -> (target as VipLandingResultHandler)(t)
            20 -> (target as RxErrorCallback)(t)
            21 -> (target as VipLandingResultHandler)(t)
            22 -> (target as VipLandingResultHandler)(t)
            24 -> (target as PromoPurchaseHandler)(t)
            25 -> (target as RxErrorCallback)(t)
            28 -> (target as DishEventHandler)(t)
            else -> (target as RxErrorCallback)(t)
        }
    }

    /**
     * Ignores the input and returns an already completed task holding target, so every mode
     * expects a ConfigFetchHandler.FetchResponse.
     */
    override fun then(p0: Any?): Task<Any> {
        when (mode) {
            else -> {
                val response = target as ConfigFetchHandler.FetchResponse
                return Tasks.forResult<Any>(response)
            }
        }
    }

    /**
     * Sets canLoadMore back to true before refreshing, because reaching the last page turned it
     * off and only this resets it.
     */
    override fun onRefresh() {
        when (mode) {
            else -> {
                val i = target as NoteListFragment
                i.canLoadMore = true
                i.viewModel.refresh()
            }
        }
    }

    /**
     * Clears the loading flag. Every mode expects a NoteListVM target.
     */
    override fun run() {
        when (mode) {
            else -> (target as NoteListVM).isLoading.set(false)
        }
    }

    /**
     * The handler must return a Boolean, or the cast throws ClassCastException.
     */
    @Throws(Exception::class)
    override fun test(t: Any): Boolean {
        when (mode) {
            14 -> return (target as VIPGatingCallback)(t) as Boolean
            15 -> return (target as DatabaseBlock)(t) as Boolean
            18 -> return (target as RxErrorCallback)(t) as Boolean
            else -> return (target as RxErrorCallback)(t) as Boolean
        }
    }

    /**
     * Mode 26 hands the now available native component to the proxy. Every other mode subscribes
     * target to rollouts of the "firebase" namespace.
     */
    override fun b(provider: Provider<Any>) {
        when (mode) {
            26 -> {
                val proxy = target as CrashlyticsNativeComponentDeferredProxy
                Logger.a.b("Crashlytics native component now available.", null)
                proxy.b.set(provider.get() as CrashlyticsNativeComponent)
            }
            else -> {
                val listener = target as CrashlyticsRemoteConfigListener
                val handler: RolloutsStateSubscriptionsHandler =
                    (provider.get() as FirebaseRemoteConfigInterop as RemoteConfigComponent).b("firebase").k
                // The listener joins the subscriber set first. When the fetch of the current state
                // succeeds, TaskSuccessListener mode 19 delivers it on handler.c.
                handler.d.add(listener)
                val task = handler.a.b()
                task.addOnSuccessListener(handler.c, TaskSuccessListener(handler, task, listener, 19))
                Logger.a.b("Registering RemoteConfig Rollouts subscriber", null)
            }
        }
    }
}
