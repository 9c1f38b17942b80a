package app.search.callbacks

import android.text.TextUtils
import com.dalnorix.icook.error.errorpage.ErrorWrap
import io.reactivex.exceptions.UndeliverableException
import timber.log.Timber

/**
 * Small Rx callbacks (error logging, filters and mappers) used by the search
 * and settings screens, selected by [kind].
 */
class SearchRxFunctions(val kind: Int) : (Any?) -> Any {

    /**
     * Each kind fixes the input type, and a wrong type throws ClassCastException. Filters return
     * Boolean and mappers return String. The rest pass a Throwable to Timber.d and return what
     * that call returns. Unknown kinds fall to the "user_add_follow" check.
     */
    override fun invoke(p1: Any?): Any {
        return p1.let {
            when (kind) {
                0 -> {
                    Timber.d(p1 as Throwable)
                }
                1 -> {
                    // Only non-empty text passes: "" is dropped and "a" is kept.
                    !TextUtils.isEmpty(p1 as CharSequence)
                }
                2 -> {
                    (p1 as ErrorWrap).from == "SearchProductActivity"
                }
                3 -> {
                    Timber.d(p1 as Throwable)
                }
                4 -> {
                    // The Boolean passes through unchanged, so used as a filter it keeps only true
                    // values.
                    p1 as Boolean
                }
                5 -> {
                    Timber.d(p1 as Throwable)
                }
                6 -> {
                    Timber.d(p1 as Throwable)
                }
                7 -> {
                    Timber.d(p1 as Throwable)
                }
                8 -> {
                    Timber.d(p1 as Throwable)
                }
                9 -> {
                    Timber.d(p1 as Throwable)
                }
                10 -> {
                    (p1 as CharSequence).toString()
                }
                11 -> {
                    Timber.d(p1 as Throwable)
                }
                12 -> {
                    Timber.d(p1 as Throwable)
                }
                13 -> {
                    // This is an exact, case-sensitive match on one key; any other string gives
                    // false.
                    TextUtils.equals(p1 as String, "search_vip_sorting_trial")
                }
                14 -> {
                    Timber.d(p1 as Throwable)
                }
                15 -> {
                    val error = p1 as Throwable
                    // An UndeliverableException wraps the error RxJava could not deliver. Its
                    // cause goes to Timber.e instead, with a fixed message; the cause may be
                    // null.
                    Timber.e(if (error is UndeliverableException) error.cause else error, "RxJava undeliverable exception")
                }
                16 -> {
                    Timber.d(p1 as Throwable)
                }
                17 -> {
                    // Three keys are accepted, each matched exactly and case-sensitively.
                    TextUtils.equals(p1 as String, "recipe_add") || TextUtils.equals(p1, "dashboard_show") || TextUtils.equals(p1, "unknown")
                }
                18 -> {
                    Timber.d(p1 as Throwable)
                }
                19 -> {
                    TextUtils.equals(p1 as String, "recipe_add") || TextUtils.equals(p1, "dashboard_show") || TextUtils.equals(p1, "unknown")
                }
                20 -> {
                    Timber.d(p1 as Throwable)
                }
                21 -> {
                    Timber.d(p1 as Throwable)
                }
                22 -> {
                    Timber.d(p1 as Throwable)
                }
                23 -> {
                    Timber.d(p1 as Throwable)
                }
                24 -> {
                    TextUtils.equals(p1 as String, "user_add_follow")
                }
                25 -> {
                    Timber.d(p1 as Throwable)
                }
                26 -> {
                    TextUtils.equals(p1 as String, "user_add_follow")
                }
                27 -> {
                    Timber.d(p1 as Throwable)
                }
                28 -> {
                    Timber.d(p1 as Throwable)
                }
                else -> {
                    TextUtils.equals(p1 as String, "user_add_follow")
                }
            }
        }
    }
}
