/*
 * Handles the first non-null promo-active value: it removes itself from promoActiveData, then
 * calls onDismiss if the value is false, or adds the promo dialog under tag "newUserPromo" when
 * true and none is already showing. Null values are ignored and leave it attached.
 */
package com.dalnorix.icook.main

import androidx.lifecycle.Observer
import com.dalnorix.icook.vip.VIPNewUserPromoDialogFragment

class NewUserPromoObserver(private val activity: MainActivity, private val onDismiss: () -> Unit) : Observer<Boolean?> {
    override fun onChanged(show: Boolean?) {
        if (show == null) {
            return
        }
        activity.newUserPromoMgr.promoActiveData.removeObserver(this)
        if (!show) {
            onDismiss()
            return
        }
        if (activity.supportFragmentManager.findFragmentByTag("newUserPromo") == null) {
            activity.supportFragmentManager.beginTransaction()
                .add(
                    android.R.id.content,
                    VIPNewUserPromoDialogFragment(),
                    "newUserPromo"
                )
                .commit()
        }
    }
}
