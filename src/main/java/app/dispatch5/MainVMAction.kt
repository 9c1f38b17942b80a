/*
 * Reacts to a sign-in callback for MainVM according to the delegate. Delegate 0 dispatches the
 * "FAV" tab, and any other value sends ShowMainFragment through k.
 */
package app.dispatch5

import com.dalnorix.icook.identity.SignInUpUtilsWrapper
import com.dalnorix.icook.main.MainPageEvent
import com.dalnorix.icook.main.MainVM

import kotlin.jvm.functions.Function1

class MainVMAction(
    @JvmField val vm: MainVM,
    @JvmField val delegate: Int
) : Function1<Any?, Unit> {

    override fun invoke(token: Any?) {
        // A non-String token throws here; null passes. Both branches then send an empty string to
        // the entry-point relay of the lazily resolved sign-in helper.
        token as String?
        when (delegate) {
            0 -> {
                vm.dispatchTab("FAV", true, null, false)
                ((vm.signInUpUtils as Lazy<*>).value as SignInUpUtilsWrapper).entryPointRelay.accept("")
            }

            else -> {
                vm.pageEvents.k(MainPageEvent.ShowMainFragment())
                ((vm.signInUpUtils as Lazy<*>).value as SignInUpUtilsWrapper).entryPointRelay.accept("")
            }
        }
    }
}
