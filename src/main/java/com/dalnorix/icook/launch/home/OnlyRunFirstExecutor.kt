/*
 * Runs only the first mission, in list order, whose condition holds. Conditions are checked one at
 * a time, each paired with its mission in MissionZip, and the chain stops at the first true
 * result, so later missions are never checked. For [A false, B true, C true], A and B are checked,
 * only B performs, and C is never checked.
 */
package com.dalnorix.icook.launch.home

import com.dalnorix.icook.launch.Mission
import com.dalnorix.icook.launch.MissionController
import com.trello.rxlifecycle2.android.ActivityEvent
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

/**
 * Choose only the first one which meet the condition to execute and ignore all the others
 */
class OnlyRunFirstExecutor(private val activity: RxAppCompatActivity) : MissionController.MissionExecutor {

  override fun executeMissions(missions: List<Mission>) {
    // The chain is disposed when the activity pauses, the chosen mission's perform runs on the
    // main thread, and any error is logged.
    Observable.fromIterable(missions)
        .compose(activity.bindUntilEvent(ActivityEvent.PAUSE))
        .subscribeOn(Schedulers.b())
        .concatMapSingle { mission -> Single.zip(mission.checkCondition(), Single.just(mission), BiFunction<Boolean, Mission, MissionZip> { condition, mission -> MissionZip(condition, mission) }) }
        .map { result-> Timber.a("Check mission:" + result!!.mission.javaClass.simpleName + ",condition = " + result.condition); result } // Just for logging
        .filter{ result -> result.condition}
        .firstElement()
        .map(Function { result -> result.mission })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ mission -> mission.perform() }, { throwable -> Timber.c(throwable) })
  }

  private data class MissionZip(val condition: Boolean,
                                val mission: Mission)
}
