package com.dalnorix.icook.utils

import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.jakewharton.rxrelay2.PublishRelay
import com.trello.rxlifecycle3.RxLifecycle
import com.trello.rxlifecycle3.android.ActivityEvent
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.Observable

/**
 * Mimic AOP design, each data could be used only once.
 *
 * ```
 * //Activity block
 * EventBus.dishBus.post(dish)
 *
 *
 * //Fragment block
 * EventBus.dishBus.untilFragmentDestroy(this).subscribe {
 *    val dish = it as Dish
 * }
 * ```
 */
class EventBus<T : Any?> {

  /**
   * Each bus is a single shared instance; every current subscriber receives each post.
   */
  companion object {

    val dishBus = EventBus<Any>()
    val recipeBus = EventBus<Any>()
    val campaignBus = EventBus<Any>()
    val mealPlanBus = EventBus<Any>()
    val plannerBus = EventBus<Any>()
    /** Follow events (FollowingStatus) go on plannerBus, where the screens that show them listen. */
    val followingBus get() = plannerBus
    val userBus = EventBus<Any>()
    val notificationBus = EventBus<Any>()
    /** Load errors (ErrorWrap) a screen posts for itself, told apart by ErrorWrap.from (HybridPagerActivity). */
    val errorBus = EventBus<Any>()

    /** Posts a load error on errorBus. */
    fun post(error: ErrorWrap) = errorBus.post(error)

    /**
     * Analytics * bus
     * only for topic:value1:value2:...
     * A new topic will cause type-cast failure except String
     * because bus cannot cast topic and value by different types at the same time
     */
    val analyticsBus = EventBus<Any>()
  }

  /**
   * A PublishRelay keeps nothing; posts made before a subscriber attaches are lost to it.
   */
  private val relay = PublishRelay.create<Any>()

  /** The posted events as a stream, for views that dispose their subscription themselves. */
  fun toObserverable(): Observable<Any> = relay

  fun post(data: Any?) {
    // Although the parameter is nullable, null throws NullPointerException here.
    relay.accept(data!!)
  }

  /**
   * subscribe until activity destroy
   */
  fun untilActivityDestroy(activity: RxAppCompatActivity): Observable<Any?> {
    // The stream completes on the activity's DESTROY event, so callers need not dispose it.
    return relay.compose(
      RxLifecycle.bindUntilEvent(
        activity.lifecycle(),
        ActivityEvent.DESTROY
      )
    )
  }

  /**
   * subscribe until fragment destroy
   */
  fun untilFragmentDestroy(fragment: RxFragment): Observable<Any?> {
    // Completes on the fragment's DESTROY event, not when its view is destroyed.
    return relay.compose(
      RxLifecycle.bindUntilEvent(fragment.lifecycle(), FragmentEvent.DESTROY)
    )
  }
}
