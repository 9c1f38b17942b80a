package app.errorpage

import androidx.lifecycle.Observer
import com.android.billingclient.api.ProductDetails
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.model.State
import com.firebase.ui.auth.ui.phone.SubmitConfirmationCodeFragment
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.utils.ContactUsUtils
import com.dalnorix.icook.vip.VIPNewUserPromoMgr
import zendesk.classic.messaging.ui.InputBox

/**
 * productId fixes the expected types of both instance and each emitted value; a mismatch throws
 * ClassCastException on the first change.
 */
internal class UiObserver(private val instance: Any?, val productId: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(productId) {
            0 -> (instance as ErrorFragment).let {
                ContactUsUtils.openContactSupport(
                    it.requireContext(),
                    t as ErrorWrap,
                    "appform-issue"
                )
            }
            1 -> (instance as InputBox).let {
                it.setAttachmentsCount(t as Int)
            }
            2 -> (instance as SubmitConfirmationCodeFragment).let { fragment ->
                (t as Resource<*>).let {
                    // Only a failure clears the field; other states leave its text as it is.
                    if (it.state == State.FAILURE) {
                        fragment.j.setText("")
                    }
                }
            }
            else -> (instance as VIPNewUserPromoMgr).let{
                it.resolvePromo(t as ProductDetails)
            }
        }
    }
}
