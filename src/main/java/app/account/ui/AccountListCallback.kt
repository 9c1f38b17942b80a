/*
 * Routes RxJava Consumer and Predicate calls and swipe-to-refresh events to one target object,
 * with the type code choosing which handler class the target is cast to. Each branch casts without
 * checking, so a target of the wrong class, or a null target, throws when the callback fires.
 */
package app.account.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dalnorix.icook.account.UserFollowerFragment
import com.dalnorix.icook.account.UserFollowingFragment
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

class AccountListCallback(val target: Any?, val type: Int) : Consumer<Any>,
    Predicate<Any>, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Codes 1 and 3 reach SettingsCallback, 4 to 6 reach UserDishesResultHandler, 9, 11, 15 and 18
     * reach UserFollowerObserver, and 19 and 27 reach ResultHandler; for example, type 7 lands on
     * UserFollowingObserver.
     */
    override fun accept(t: Any) {
        // Codes without a branch here fall through to UserFollowingObserver.
        when (type) {
            1 -> (target as SettingsCallback).invoke(t)
            3 -> (target as SettingsCallback).invoke(t)
            4 -> (target as UserDishesResultHandler).invoke(t)
            5 -> (target as UserDishesResultHandler).invoke(t)
            6 -> (target as UserDishesResultHandler).invoke(t)
            9 -> (target as UserFollowerObserver).invoke(t)
            11 -> (target as UserFollowerObserver).invoke(t)
            15 -> (target as UserFollowerObserver).invoke(t)
            18 -> (target as UserFollowerObserver).invoke(t)
            19 -> (target as ResultHandler).invoke(t)
            20 -> (target as UserFollowingObserver).invoke(t)
            22 -> (target as UserFollowingObserver).invoke(t)
            26 -> (target as UserFollowingObserver).invoke(t)
            27 -> (target as ResultHandler).invoke(t)
            else -> (target as UserFollowingObserver).invoke(t)
        }
    }

    /**
     * Only code 14 refreshes followers; any other code, say 9, expects a UserFollowingFragment
     * target and reloads followings.
     */
    override fun onRefresh() {
        when (type) {
            14 -> (target as UserFollowerFragment).viewModel.resetAndLoadFollowers()
            else -> (target as UserFollowingFragment).viewModel.resetAndLoadFollowings()
        }
    }

    /**
     * Ignores the type code: every instance filters through a ResultHandler target.
     */
    override fun test(t: Any): Boolean {
        var c: Boolean
        // The invoke result must be a Boolean, or the cast throws.
        when (type) {
            else -> c = (target as ResultHandler).invoke(t) as Boolean
        }
        return c
    }
}
