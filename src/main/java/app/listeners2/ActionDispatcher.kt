/*
 * Lets one object be passed wherever any of several single-method interfaces is expected: RxJava
 * consumer, predicate and action, OkHttp listener factory, commons-lang supplier and bi-function,
 * swipe refresh and tab configuration. `target` is held as `Any` and cast inside each method.
 * `kind` picks the branch in `accept`, `onRefresh`, `run` and `test`, while the other methods
 * ignore it. A target of the wrong type for the method called throws ClassCastException only at
 * call time.
 */
package app.listeners2

import android.app.NotificationManager
import androidx.media3.exoplayer.trackselection.TrackSelector
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.callbacks.JsEvalCallback
import app.campaign.listeners.CampaignResultHandler
import app.category.callbacks.CategoryPagerErrorHandler
import app.category.callbacks.CategoryResultHandler
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dalnorix.icook.R
import com.dalnorix.icook.campaign.CampaignFragment
import com.dalnorix.icook.campaign.CampaignShareActivity
import com.dalnorix.icook.category.CategoryFragment
import com.dalnorix.icook.category.CategoryPagerFragment
import com.dalnorix.icook.category.CategoryVM
import com.dalnorix.icook.meal.MealPlanFragment
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate
import kotlin.collections.a_2
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal._UtilJvmKt
import org.apache.commons.lang3.Functions
import org.apache.commons.lang3.Strings
import org.apache.commons.lang3.function.ToBooleanBiFunction
import tv.melsadex.android.exoplayer2.source.ProgressiveMediaExtractor

class ActionDispatcher(val target: Any, val kind: Int) : TrackSelector.Factory, Predicate<Any>, Consumer<Any?>, Action,
    ProgressiveMediaExtractor.Factory, EventListener.Factory, Functions.FailableSupplier<Any?, Throwable>, ToBooleanBiFunction<Any?, Any?>,
    SwipeRefreshLayout.OnRefreshListener, TabLayoutMediator.TabConfigurationStrategy {

  override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    val fragment = target as CategoryPagerFragment
    // Position 0 is labelled by date and every other position by popularity. A null adapter leaves
    // the tab text null.
    tab.text = fragment.adapter?.run {
      when (position) {
        0 -> context.getString(R.string.sort_date)
        else -> context.getString(R.string.sort_popularity)
      }
    }
  }

  /**
   * The value is forwarded unchanged, and `kind` only picks the cast. For a CampaignResultHandler
   * target it is that handler's own kind, not this one, that decides what runs. Any kind not
   * listed is treated as a CategoryResultHandler.
   */
  override fun accept(value: Any?) {
    when (kind) {
      3 -> {
        (target as a_2).invoke(value)
      }
      4 -> {
        (target as JsEvalCallback).invoke(value)
      }
      24 -> {
        (target as CategoryResultHandler).invoke(value)
      }
      25 -> {
        (target as CategoryResultHandler).invoke(value)
      }
      5 -> {
        (target as JsEvalCallback).invoke(value)
      }
      27 -> {
        (target as CategoryResultHandler).invoke(value)
      }
      21 -> {
        (target as CategoryPagerErrorHandler).invoke(value)
      }
      22 -> {
        (target as JsEvalCallback).invoke(value)
      }
      12 -> {
        (target as a_2).invoke(value)
      }
      9 -> {
        (target as CampaignResultHandler).invoke(value)
      }
      7 -> {
        (target as CampaignResultHandler).invoke(value)
      }
      13 -> {
        (target as JsEvalCallback).invoke(value)
      }
      8 -> {
        (target as JsEvalCallback).invoke(value)
      }
      10 -> {
        (target as CampaignResultHandler).invoke(value)
      }
      11 -> {
        (target as CampaignResultHandler).invoke(value)
      }
      else -> {
        (target as CategoryResultHandler).invoke(value)
      }
    }
  }

  override fun applyAsBoolean(t: Any?, u: Any?): Boolean {
    // Both arguments are cast to CharSequence, so nulls pass through to the `contains` call as
    // they are.
    return (target as Strings).contains(t as CharSequence?, u as CharSequence?)
  }

  override fun create(call: Call): EventListener {
    return _UtilJvmKt.b(target as EventListener, call)
  }

  override fun get(): Any? {
    // Any Throwable thrown by the callable propagates, which the failable supplier contract
    // allows.
    return (target as Functions.FailableCallable<Any?, *>).call()
  }

  override fun onRefresh() {
    // Kind 19 refreshes the category list, and every other kind treats the target as a meal-plan
    // fragment.
    when (kind) {
      19 -> {
        val fragment = target as CategoryFragment
        fragment.categoryVM.refresh()
      }
      else -> {
        val fragment = target as MealPlanFragment
        // When `checkLogin` is false, nothing is reloaded from here.
        if (fragment.mealPlanViewModel.checkLogin()) {
          val selectedDate = fragment.mealPlanViewModel.selectedDate
          fragment.mealPlanViewModel.loadMonthCourses(selectedDate, true)
        }
      }
    }
  }

  override fun run() {
    when (kind) {
      6 -> {
        val fragment = target as CampaignFragment
        // Guards `requireActivity`, which throws IllegalStateException once the fragment is
        // detached.
        if (fragment.activity != null) {
          fragment.requireActivity().finish()
        }
      }
      14 -> {
        val activity = target as CampaignShareActivity
        // Result code 123 is set before `finish`, so the caller receives it. The notification with
        // id 0 is then cancelled.
        activity.setResult(123)
        val mNotificationManager = activity
          .applicationContext
          .getSystemService("notification") as NotificationManager
        mNotificationManager.cancel(0)
        activity.finish()
      }
      else -> {
        (target as CategoryVM).loading.set(false)
      }
    }
  }

  override fun test(t: Any): Boolean {
    return when (kind) {
      2 -> {
        (target as JsEvalCallback).invoke(t) as Boolean
      }
      else -> {
        (target as CategoryPagerErrorHandler).invoke(t) as Boolean
      }
    }
  }
}
