/*
 * Sends each observed value to one of two handlers, chosen by productId, which also decides what
 * type the untyped instance and value are cast to.
 */
package app.errorpage

import androidx.lifecycle.Observer
import com.android.billingclient.api.ProductDetails
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.utils.ContactUsUtils
import com.dalnorix.icook.vip.VIPNewUserPromoMgr

class UiObserver(private val instance: Any?, val productId: Int) :
    Observer<Any?> {

    override fun onChanged(t: Any?) {
        when(productId) {
            // A mismatched instance or value type throws ClassCastException here.
            0 -> (instance as ErrorFragment).let {
                ContactUsUtils.openContactSupport(
                    it.requireContext(),
                    t as ErrorWrap,
                    "appform-issue"
                )
            }
            else -> (instance as VIPNewUserPromoMgr).let{
                // A null value passes through, since the cast allows null ProductDetails.
                it.resolvePromo(t as ProductDetails?)
            }
        }
    }
}
