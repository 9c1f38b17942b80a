package app.account.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.search.callbacks.WishlistRxFunctions
import com.dalnorix.icook.account.UserFollowerFragment
import com.dalnorix.icook.account.UserFollowingFragment
import io.reactivex.functions.Consumer
import io.reactivex.functions.Predicate

/**
 * accept, test and onRefresh each send codes outside their own branches to their else case.
 * `target` must therefore match the type that the reached branch casts to.
 */
class AccountListCallback(val target: Any?, val type: Int) : Consumer<Any?>,
    Predicate<Any>, SwipeRefreshLayout.OnRefreshListener {
    override fun accept(t: Any?) {
        // Codes 2, 13, 14, 17 and 24 have no branch here, so accept on them falls through to
        // UserFollowingObserver.
        when (type) {
            0 -> (target as WishlistRxFunctions).invoke(t)
            1 -> (target as SettingsCallback).invoke(t)
            3 -> (target as SettingsCallback).invoke(t)
            4 -> (target as UserDishesResultHandler).invoke(t)
            5 -> (target as UserDishesResultHandler).invoke(t)
            6 -> (target as UserDishesResultHandler).invoke(t)
            7 -> (target as WishlistRxFunctions).invoke(t)
            8 -> (target as WishlistRxFunctions).invoke(t)
            9 -> (target as UserFollowerObserver).invoke(t)
            10 -> (target as WishlistRxFunctions).invoke(t)
            11 -> (target as UserFollowerObserver).invoke(t)
            12 -> (target as WishlistRxFunctions).invoke(t)
            15 -> (target as UserFollowerObserver).invoke(t)
            16 -> (target as WishlistRxFunctions).invoke(t)
            18 -> (target as UserFollowerObserver).invoke(t)
            19 -> (target as ResultHandler).invoke(t)
            20 -> (target as UserFollowingObserver).invoke(t)
            21 -> (target as WishlistRxFunctions).invoke(t)
            22 -> (target as UserFollowingObserver).invoke(t)
            23 -> (target as WishlistRxFunctions).invoke(t)
            26 -> (target as UserFollowingObserver).invoke(t)
            27 -> (target as ResultHandler).invoke(t)
            else -> (target as UserFollowingObserver).invoke(t)
        }
    }

    override fun onRefresh() {
        when (type) {
            // Code 14 needs a UserFollowerFragment target. Every other code needs a
            // UserFollowingFragment.
            14 -> (target as UserFollowerFragment).viewModel.refresh()
            else -> (target as UserFollowingFragment).viewModel.refresh()
        }
    }

    override fun test(t: Any): Boolean {
        var c: Boolean
        // Codes 2, 13, 17 and 24 call WishlistRxFunctions and all others call ResultHandler. The
        // invoke result must be a Boolean, or the cast throws.
        when (type) {
            2 -> {
                c = (target as WishlistRxFunctions).invoke(t) as Boolean
            }

            13 -> {
                c = (target as WishlistRxFunctions).invoke(t) as Boolean
            }

            17 -> {
                c = (target as WishlistRxFunctions).invoke(t) as Boolean
            }

            24 -> {
                c = (target as WishlistRxFunctions).invoke(t) as Boolean
            }

            else -> c = (target as ResultHandler).invoke(t) as Boolean
        }
        return c
    }
}
