/*
 * Runs one of several small two-argument behaviors, picked by the integer fixed at construction:
 * pairing network results, folding coroutine context elements into a string or a merged context,
 * and building objects for dependency-injection definitions that receive a Koin Scope and
 * ParametersHolder. Each instance always takes the same branch. Arguments are cast without checks,
 * so passing the wrong types throws ClassCastException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listeners

import com.fernandocejas.arrow.optional.Optional
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.ICook
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.AccountVM
import com.dalnorix.icook.account.TabUserVM
import com.dalnorix.icook.account.UserFollowingVM
import com.dalnorix.icook.category.CategoryVM
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.editor.EditorNewRecipeVM
import com.dalnorix.icook.identity.IdentityRepository
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.PasswordEditorVM
import com.dalnorix.icook.identity.RemoveAccountVM
import com.dalnorix.icook.identity.SignInUpUtilsWrapper
import com.dalnorix.icook.identity.UserProfileVM
import com.dalnorix.icook.network.CampaignsResult
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.network.SimpleResult
import com.dalnorix.icook.network.SocialProfileResult
import com.dalnorix.icook.recipelist.HomepageRepository
import com.dalnorix.icook.recipelist.HomepageVM
import com.dalnorix.icook.recipelist.TabRecipesVM
import com.dalnorix.icook.util.BuildEnvironment
import kotlin.coroutines.CombinedContext
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Several two-argument functions merged into one class; [nonce] selects which one runs.
 */
class FunctionHandlerB(@JvmField val nonce: Int) :
    Function2<Any?, Any?, Any?> {
    /**
     * The return type depends on nonce. Any value not listed falls to the last branch, which
     * builds a CategoryVM from three positional parameters (String, Int, String) in p2.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    override fun invoke(p1: Any?, p2: Any?): Any? =
        when (nonce) {
            // Combines the recipe and campaign results into one ListData, in that order.
            0 -> EditorNewRecipeVM.ListData(p1 as RecipesResult, p2 as CampaignsResult)
            // True only when neither value is present. The second cast and call are skipped if
            // the first value is present.
            3 -> !(p1 as Optional<*>).isPresent &&
                !(p2 as Optional<*>).isPresent
            // Builds a Kotlin Pair that keeps the argument order, with the SimpleResult first.
            4 -> (p1 as SimpleResult) to (p2 as SocialProfileResult)
            // Used as a fold step to build a comma-separated list. For example, "" plus element A
            // gives "A", then "A" plus element B gives "A, B".
            5 -> (p1 as String).let { curr ->
                if (curr.isEmpty()) {
                    (p2 as CoroutineContext.Element).toString()
                } else {
                    "$curr, ${p2 as CoroutineContext.Element}"
                }
            }
            // Adds one element to the accumulated context. If the context already has an element
            // with the same key, that element is removed first, so the new one replaces it.
            6 -> (p1 as CoroutineContext).let { acc ->
                val element = p2 as CoroutineContext.Element
                var combined: CoroutineContext = element
                // If nothing else remains, the result is the element alone.
                val removed = acc.minusKey(element.key)
                if (removed !== EmptyCoroutineContext) {
                    // make sure interceptor is always last in the context (and thus is fast to get when present)
                    val interceptor = removed[ContinuationInterceptor]
                    // With no interceptor, the element is appended at the right end.
                    if (interceptor == null) {
                        combined = CombinedContext(removed, element)
                    } else {
                        val left = removed.minusKey(ContinuationInterceptor)
                        // An empty left means the interceptor was the only other element, giving
                        // (E, I).
                        combined = if (left === EmptyCoroutineContext) {
                            CombinedContext(element, interceptor)
                        } else {
                            CombinedContext(
                                CombinedContext(left, element),
                                interceptor
                            )
                        }
                    }
                }
                combined
            }
            // Branches 7 through 16 ignore both arguments and return a new instance on every call.
            7 -> UserFollowingVM()
            8 -> AccountVM()
            9 -> SignInUpUtilsWrapper()
            10 -> AccountPreferences()
            11 -> IdentityRepository()
            12 -> UserProfileVM()
            13 -> PasswordEditorVM()
            14 -> RemoveAccountVM()
            15 -> LoginVM()
            16 -> TabUserVM()
            // Fetches the Android context registered in Koin and casts it to ICook. This throws if
            // the application object is of another type.
            24 -> (p1 as Scope).androidContext() as ICook
            // Resolves both dependencies from the same scope. This fails if either one is not
            // declared.
            25 -> (p1 as Scope).let { scope ->
                BuildEnvironment(
                    scope.get<PrefDaemon>(),
                    scope.get<FirebaseRemoteConfig>()
                )
            }
            // Like branches 7 through 16, branches 26 through 28 ignore both arguments and return
            // a new instance on every call.
            26 -> TabRecipesVM()

            27 -> HomepageRepository()

            28 -> HomepageVM()

            else -> {
                (p2 as ParametersHolder).let { holder ->
                    CategoryVM(
                        holder.component1<String>(),
                        holder.component2<Int>(),
                        holder.component3<String>()
                    )
                }
            }
        }
}
