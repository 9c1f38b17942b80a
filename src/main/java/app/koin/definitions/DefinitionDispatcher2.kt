/*
 * Dispatches on caseIndex to act as one of many two-argument functions: cases 0 to 25 are Koin
 * definition bodies that treat p1 as the resolving Scope and build a dependency, and the last two
 * cases just read an Int or a ScrollState position from p2. Koin calls invoke once per resolution
 * of the definition it was registered for, so caseIndex must match that definition.
 */
package app.koin.definitions

import android.content.Context
import androidx.compose.foundation.ScrollState
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.account.UserPageProfileEditorVM
import com.dalnorix.icook.account.UserPageSelectionEditorVM
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.account.UserRepository
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.network.ICookClient
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.ICookManager
import com.dalnorix.icook.network.MarketClient
import com.dalnorix.icook.network.S3Client
import com.dalnorix.icook.network.WixClient
import com.dalnorix.icook.recipelist.RecipeItemRepository
import com.dalnorix.icook.search.SearchFavoritesVM
import com.dalnorix.icook.search.SearchPopularSortTrialManager
import com.dalnorix.icook.search.SearchRecipeVM
import com.dalnorix.icook.search.SearchRepository
import com.dalnorix.icook.search.result.SearchResultVM
import com.dalnorix.icook.subscription.SubscribeVM
import com.dalnorix.icook.subscription.SubscriptionUtils
import com.dalnorix.icook.vip.VIPLandingVM
import com.dalnorix.icook.vip.VIPNewUserPromoMgr
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin definition factories and a few small two-argument lambdas, selected by [caseIndex].
 */
class DefinitionDispatcher2(val caseIndex: Int) :
    Function2<Any, Any, Any?> {
    /**
     * caseIndex is fixed at construction, so one instance always runs the same branch. Passing
     * arguments of the wrong types for that branch fails with a ClassCastException.
     */
    override fun invoke(p1: Any, p2: Any): Any? = when (caseIndex) {
        // Running inside the Scope lets get resolve constructor dependencies from the same
        // container. A missing ICook definition fails here.
        0 -> (p1 as Scope).run {
            ICookDaemon(
                get<ICook>(),
            )
        }
        1 -> (p1 as Scope).run {
            ICookManager(
                get<ICook>(),
            )
        }
        2 -> (p1 as Scope).run {
            ICookClient()
        }
        3 -> (p1 as Scope).run {
            RecipeItemRepository()
        }
        4 -> (p1 as Scope).run {
            // A new ICookClient is built on each call, and only the result of createClientImp is
            // returned. Cases 6, 8 and 10 follow the same pattern for their clients.
            ICookClient().createClientImp()
        }
        5 -> (p1 as Scope).run {
            MarketClient()
        }
        6 -> (p1 as Scope).run {
            MarketClient().createClientImp()
        }
        7 -> (p1 as Scope).run {
            WixClient()
        }
        8 -> (p1 as Scope).run {
            WixClient().createClientImp()
        }
        9 -> (p1 as Scope).run {
            S3Client()
        }
        10 -> (p1 as Scope).run {
            S3Client().createClientImp()
        }
        11 -> (p1 as Scope).run {
            SearchResultVM()
        }
        12 -> (p1 as Scope).run {
            // p2 carries the values passed at injection time. Element 0 must be a String,
            // otherwise elementAt fails.
            val it = p2 as ParametersHolder
            // First definition parameter is the query string
            SearchFavoritesVM(
                it.elementAt<String>(0, String::class),
            )
        }
        13 -> (p1 as Scope).run {
            SearchRepository()
        }
        14 -> (p1 as Scope).run {
            SearchRecipeVM()
        }
        15 -> (p1 as Scope).run {
            SearchPopularSortTrialManager()
        }
        16 -> (p1 as Scope).run {
            SubscribeVM()
        }
        17 -> (p1 as Scope).run {
            SubscriptionUtils()
        }
        18 -> (p1 as Scope).run {
            // This needs a Context definition in the container, such as an Android context
            // registered at start-up.
            FirebaseAnalytics.getInstance(
                get<Context>(),
            )
        }
        19 -> (p1 as Scope).run {
            AnalyticDaemonImp()
        }
        20 -> (p1 as Scope).run {
            UserRepository()
        }
        21 -> (p1 as Scope).run {
            UserPageVM()
        }
        22 -> (p1 as Scope).run {
            UserPageProfileEditorVM()
        }
        23 -> (p1 as Scope).run {
            UserPageSelectionEditorVM()
        }
        24 -> (p1 as Scope).run {
            VIPLandingVM()
        }
        25 -> (p1 as Scope).run {
            // This depends on a FirebaseRemoteConfig definition that this dispatcher never builds.
            VIPNewUserPromoMgr(
                get<FirebaseRemoteConfig>(),
            )
        }
        // This returns p2 unchanged. The else branch instead returns the current scroll offset, in
        // pixels, of a ScrollState.
        26 -> p2 as Int
        else -> (p2 as ScrollState).value
    }
}
