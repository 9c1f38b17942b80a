package app.recipe.handlers

import android.os.Handler
import androidx.media3.common.util.Util
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.minevel.internal.ads.network.a_2
import com.minevel.internal.ads.network.c_2
import com.dalnorix.icook.recipe.RecipeLikesActivity
import editor.EditorInformationCallback
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import java.util.Random
import java.util.concurrent.atomic.AtomicInteger
import likes.RecipeLikesActivityCallback
import okhttp3.Call
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import recipeinfo.RecipeInformationCallback

// Shared adapter for many callback interfaces; kind selects which target the call is forwarded to
class DelegatingCallback(
    val target: Any,
    val kind: Int
) : Consumer<Any?>,
    Predicate<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    EventSource.Factory,
    BinarySearchSeeker.SeekTimestampConverter,
    c_2.c_3,
    c_2.d_2,
    c_2.a_2,
    c_2.e_2,
    Response.ErrorListener,
    Function<Any?, Any?> {
  /**
   * Paging is reset to page 1 with an empty list and a cleared loading flag before reloading.
   */
  override fun onRefresh() {
    val activity = target as RecipeLikesActivity
    val vm = activity.recipeLikesVM
    vm.likeUsers.clear()
    vm.page = 1
    vm.loading.set(false)
    vm.loadLikeUsers()
  }

  /**
   * The kind must match the target's class or the cast throws ClassCastException; kinds not listed
   * fall through to EditorInformationCallback.
   */
  override fun accept(t: Any?) {
    val target = target
    when (kind) {
      0, 2 -> (target as RecipeDetailResultHandler).invoke(t)
      1, 3 -> (target as RecipeDetailNotificationCallback).invoke(t)
      7, 9 -> (target as RecipeLikesEventHandler).invoke(t)
      8 -> (target as RecipeLikesActivityCallback).invoke(t)
      10, 12, 14, 17 -> (target as RecipeLikesLoadHandler).invoke(t)
      11, 13 -> (target as FollowResultHandler).invoke(t)
      15 -> (target as RecipeLikesActionCallback).invoke(t)
      16 -> (target as RecipeLikesUpdateCallback).invoke(t)
      25 -> (target as EditorInformationCallback).invoke(t)
      27 -> (target as RecipeInformationCallback).invoke(t)
      else -> (target as EditorInformationCallback).invoke(t)
    }
  }

  /**
   * The target's invoke result is cast to Boolean, so it must return one for these kinds.
   */
  override fun test(t: Any?): Boolean {
    val target = target
    when (kind) {
      4 -> {
        return (target as RecipeDetailResultHandler).invoke(t) as Boolean
      }
      6 -> {
        return (target as RecipeLikesActivityCallback).invoke(t) as Boolean
      }
      else -> {
        return (target as RecipeInformationCallback).invoke(t) as Boolean
      }
    }
  }

  override fun apply(t: Any?): Any? {
    // The target must return a CharSequence here, or the cast throws.
    return (target as RecipeInformationCallback).invoke(t) as CharSequence
  }

  /**
   * These single-purpose methods ignore kind and only cast target, so each works only when target
   * has the matching type.
   */
  override fun newEventSource(request: okhttp3.Request, listener: EventSourceListener): EventSource {
    val factory = target as Call.Factory
    return EventSources.a(factory, request, listener)
  }

  override fun timeUsToTargetTime(timeUs: Long): Long {
    val streamMetadata = target as FlacStreamMetadata
    // Converts microseconds to a sample index: 1,000,000 us at 44,100 Hz gives 44,100, clamped to
    // the range 0 to totalSamples minus one.
    return Util.constrainValue(timeUs * streamMetadata.sampleRate / 1000000L, 0L, streamMetadata.totalSamples - 1L)
  }

  override fun a(request: Request<*>) {
    val queue = target as a_2
    c_2.a(queue, request)
  }

  override fun accept(value: Int) {
    (target as AtomicInteger).set(value)
  }

  override fun nextDouble(): Double {
    val random = target as Random
    return random.nextDouble()
  }

  override fun onErrorResponse(error: VolleyError) {
    val attempt = target as c_2.f_2
    attempt.a(error)
  }

  override fun a(runnable: Runnable, delayMillis: Long) {
    val handler = target as Handler
    c_2.a(handler, runnable, delayMillis)
  }
}
