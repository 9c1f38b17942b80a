/*
 * Wraps one Policy instance: the condition is whatever its check listener reports, and perform
 * shows that same instance.
 */
package com.dalnorix.icook.launch.home

import android.content.Context
import com.dalnorix.icook.launch.Mission
import com.dalnorix.icook.util.Policy
import io.reactivex.Single

class PolicyMission(context: Context) : Mission(context) {

  private val policy: Policy = Policy(context)

  override fun checkCondition(): Single<Boolean> {
    // The Single succeeds only once the listener is called.
    return Single.unsafeCreate<Boolean> { observer -> policy.check(Policy.CheckListener { isUpdated -> observer.onSuccess(isUpdated) }) }
  }

  override fun perform() {
    policy.show()
  }
}
