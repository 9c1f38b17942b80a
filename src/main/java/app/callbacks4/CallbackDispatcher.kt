package app.callbacks4

import android.text.TextUtils
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.network.CommentResult
import com.dalnorix.icook.recipe.RecipeDetailActivity
import timber.log.Timber

/**
 * Dispatches various callback lambdas based on kind:
 * - kind 0: signals RecipeDetailActivity when a comment came back -> Unit
 * - kind 2: signals RecipeDetailActivity -> Unit
 * - kinds 1, 3, 4, 25, 27, 28 and any other kind: logs the throwable -> Unit
 * - kind 24: whether the error comes from CommentActivity -> Boolean
 * - kind 26: whether the text is not empty and at most 400 characters long -> Boolean
 */
class CallbackDispatcher(private val kind: Int) : (Any?) -> Any? {
    /**
     * Each kind casts p1 to the type its callee takes, and a mismatch throws ClassCastException.
     * Kinds without a case fall through to logging, so p1 must then be a Throwable or null.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val result = p1 as CommentResult?
                if (result?.comment != null) {
                    RecipeDetailActivity.commentChangedRelay.accept(true)
                }
                Unit
            }
            1 -> Timber.d(p1 as Throwable?)
            2 -> {
                RecipeDetailActivity.commentChangedRelay.accept(true)
                Unit
            }
            3 -> Timber.d(p1 as Throwable?)
            4 -> Timber.d(p1 as Throwable?)
            // This compares the from field to the name by exact string equality.
            24 -> (p1 as ErrorWrap).from == "CommentActivity"
            25 -> Timber.d(p1 as Throwable?)
            26 -> {
                val s = p1 as CharSequence
                // Accepts 1 to 400 characters. An empty text and one with 401 characters are both
                // rejected.
                s.length <= 400 && !TextUtils.isEmpty(s)
            }
            27 -> Timber.d(p1 as Throwable?)
            28 -> Timber.d(p1 as Throwable?)
            else -> Timber.d(p1 as Throwable?)
        }
    }
}
