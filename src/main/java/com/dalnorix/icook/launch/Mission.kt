package com.dalnorix.icook.launch

import android.content.Context
import com.dalnorix.icook.ICook
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import io.reactivex.Single
import javax.inject.Inject

/**
 * Represents a task can be execute if some conditions were reached. Ex: Show promotion of first launch.
 */
abstract class Mission(val context: Context) {

  @Inject lateinit var prefDaemon: PrefDaemon
  @Inject lateinit var analyticsDaemon: AnalyticsDaemon

  /**
   * Runs before any subclass initializer, so prefDaemon and analyticsDaemon are already set in
   * subclass init blocks. The cast throws if the application is not ICook.
   */
  init {
    (context.applicationContext as ICook).appComponent().inject(this)
  }

  abstract fun checkCondition(): Single<Boolean>

  abstract fun perform()
}
