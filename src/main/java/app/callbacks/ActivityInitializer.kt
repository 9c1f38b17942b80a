/*
 * Depending on kind, either reports the activity as fully drawn or builds and returns an object
 * tied to the activity: the result of ComponentActivity.j, a direct navigation-event input
 * attached to the activity's dispatcher, a SavedStateViewModelFactory, or a back-press dispatcher.
 * The back-press branch also does a main-thread step on API 33 and above.
 */
package app.callbacks

import android.os.Build
import android.os.Handler
import android.os.Looper

import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.navigationevent.DirectNavigationEventInput

// Lazily creates one of the activity's components, selected by kind.
class ActivityInitializer(val activity: ComponentActivity, val kind: Int) : () -> Any? {
    /**
     * The return type is non-null, so kind 0 returns Unit rather than null.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                activity.reportFullyDrawn()
                return Unit
            }
            1 -> return ComponentActivity.j(activity)
            2 -> {
                val input = DirectNavigationEventInput()
                // The input is attached before it is returned, so the caller always gets one the
                // dispatcher already knows about.
                activity.navigationEventDispatcher.b(input)
                return input
            }
            3 -> {
                // If the intent is null, the safe call makes the extras argument null instead of
                // throwing.
                return SavedStateViewModelFactory(activity.application, activity, activity.intent?.extras)
            }
            else -> {
                val dispatcher = OnBackPressedDispatcher(ComponentActivityTask(activity, 1))
                if (Build.VERSION.SDK_INT >= 33) {
                    // On a background thread the lifecycle is not touched here; a DispatchRunnable
                    // is posted to the main looper instead.
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        Handler(Looper.getMainLooper()).post(DispatchRunnable(0, activity, dispatcher))
                    } else {
                        activity.lifecycle.a(LifecycleObserverAdapter(0, dispatcher, activity))
                    }
                }
                // The dispatcher is returned on every SDK level; below 33 no extra step runs.
                return dispatcher
            }
        }
    }
}
