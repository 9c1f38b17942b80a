/*
 * Gives each kind a fixed action: log a Throwable, build a string with TextHelper.combine, or test
 * or cast the value. Kinds 4, 16, 18 and 26 return Boolean, and ListenerAdapter.test and
 * CallbackAdapter.apply cast the result to that type. The logging kinds return Unit from Timber.d.
 * A value of the wrong type for its kind throws ClassCastException.
 */
package app.account.ui

import androidx.window.layout.WindowMetricsCalculator
import app.text.TextHelper
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.error.errorpage.ErrorWrap
import timber.log.Timber

// Shared single-argument callback; the behaviour is picked by [kind].
class ResultHandler(val kind: Int) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> Timber.d(it as Throwable)
            1 -> TextHelper.combine(it as String, "it", it, "user_add_follow")
            2, 3, 5, 6, 7, 9, 11, 17, 23, 24, 25, 27, 28 -> Timber.d(it as Throwable)
            // Kind 4 is true only when the error's from field equals "UserPageFragment".
            4 -> (it as ErrorWrap).from == "UserPageFragment"
            8 -> TextHelper.combine(it as String, "it", it, "user_add_follow")
            10 -> Timber.d(it as Throwable)
            12 -> Timber.d(it as Throwable)
            13 -> Timber.d(it as Throwable)
            // Kind 14 returns the value unchanged, once the cast confirms it is a
            // WindowMetricsCalculator.
            14 -> it as WindowMetricsCalculator
            15 -> Timber.d(it as Throwable)
            16 -> !(it as Optional<*>).isPresent
            18 -> (it as Boolean) == true
            19 -> Timber.d(it as Throwable)
            20 -> Timber.d(it as Throwable)
            21 -> Timber.d(it as Throwable)
            22 -> Timber.d(it as Throwable)
            // Kind 26 example: 0 or -1 gives true, and 3 gives false.
            26 -> (it as Int) <= 0
            else -> TextHelper.combine(it as String, "it", it, "search_more")
        }
    }
}
