/*
 * Serves as two callbacks of CollectionShareListActivity. Kind 0 shows the phone verification
 * promo dialog when given true. Any other kind opens login with the given source string and then
 * emits on loginEventRelay. Both return Unit.
 */
package app.collections.callbacks

import com.dalnorix.icook.collections.CollectionShareListActivity
import com.dalnorix.icook.collections.PromoDismissListener
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils

// Callbacks of CollectionShareListActivity, chosen by kind.
class NetworkManager(
    private val activity: CollectionShareListActivity,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        when (kind) {
            0 -> {
                val shouldShow = event as Boolean
                if (shouldShow) {
                    val fragment = PhoneVerificationPromoDialogFragment()
                    fragment.listener = PromoDismissListener(activity)
                    fragment.show(activity.supportFragmentManager, "phone_verification_promo")
                    // After the promo is shown, false is sent on phoneVerificationRelay.
                    SignInUpUtils.phoneVerificationRelay.accept(false)
                }
            }
            else -> {
                val source = event as String
                // The event must be a String, which is used as the login source.
                SignInUpUtils.showLogin(activity, activity.supportFragmentManager, source)
                SignInUpUtils.loginEventRelay.accept("")
            }
        }
        return Unit
    }
}
