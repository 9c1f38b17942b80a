/*
 * Bundles many small callback bodies into one function object, with kind choosing which branch
 * invoke runs: logging a throwable, testing an event name, reading SQLite rows, or pushing an
 * empty string on entryPointRelay. Each branch casts its argument to the type it expects, so a
 * mismatched argument throws ClassCastException. The return type is Any because branches return
 * Unit, Boolean, Int or a Set.
 */
package app.callbacks8

import androidx.sqlite.SQLiteStatement
import com.dalnorix.icook.identity.SignInUpUtils
import timber.log.Timber

class RxErrorCallback(
    val kind: Int,
) : Function1<Any?, Any> {
	override fun invoke(it: Any?): Any = when (kind) {
        0 -> Timber.e(it as Throwable?)
        1 -> (it as String) == "vip_add_plan"
        2 -> Unit
        3 -> Timber.e(it as Throwable?)
        4 -> (it as String) == "new_user_promo"
        5 -> Timber.e(it as Throwable?)
        6 -> Unit
        7 -> (it as SQLiteStatement).step()

        // Steps through every row and keeps column 0 as Int, truncated by toInt; the set drops
        // duplicates, so rows 3, 3, 7 give {3, 7}.
        8 -> { val statement = it as SQLiteStatement
            buildSet {
                while (statement.step()) {
                    add(statement.getLong(0).toInt())
                }
            }
        }

        9 -> Timber.e(it as Throwable?)
        10 -> Timber.e(it as Throwable?)
        11 -> (it as String) == "dish_add_comment" || it == "dish_like"
        12 -> SignInUpUtils.entryPointRelay.accept("")
        13 -> Timber.e(it as Throwable?)
        14 -> (it as String) == "dish_add_comment" || it == "dish_like"
        // Characters left under a 400 limit: 150 characters give 250, and text over 400 gives a
        // negative count.
        15 -> 400 - (it as CharSequence).length
        16 -> (it as String) == "dish_add" || it == "dish_add_comment" || it == "dish_like"
        17 -> Timber.e(it as Throwable?)
        18 -> SignInUpUtils.entryPointRelay.accept("")
        19 -> Timber.e(it as Throwable?)
        20 -> (it as String) == "dish_add" || it == "dish_add_comment" || it == "dish_like"
        21 -> Timber.e(it as Throwable?)
        22 -> Timber.e(it as Throwable?)
        23 -> (it as String) == "dish_add"
        24 -> Timber.e(it as Throwable?)
        25 -> (it as String) == "dish_add"
        26 -> Timber.e(it as Throwable?)
        27 -> Timber.e(it as Throwable?)
        28 -> Timber.e(it as Throwable?)
        else -> Timber.e(it as Throwable?)
    }
}
