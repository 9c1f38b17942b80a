package com.dalnorix.icook.launch

import android.content.Context
import io.reactivex.Single

/**
 * A [Mission] which only check condition in memory
 */
abstract class SimpleConditionMission(context: Context) : Mission(context) {
  abstract fun isConditionMet(): Boolean

  override fun checkCondition(): Single<Boolean> {
    // isConditionMet is evaluated when subscribed, on the subscribing thread, not when the Single
    // is built.
    return Single.unsafeCreate<Boolean> { observer -> observer.onSuccess(isConditionMet()) }
  }
}
