/*
 * Shows a floating countdown view for the new-user VIP promo that opens
 * VIPNewUserPromoDialogFragment when tapped. It stays GONE until observePromo is called and the
 * manager reports the promo as active. Its hours:minutes text is refreshed on each remaining-time
 * update.
 */
package com.dalnorix.icook.vip

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.ViewVipNewUserPromoFloatingBinding
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VIPNewUserPromoFloatingButton(context: BaseActivity) :
    ConstraintLayout(context, null, 0), KoinComponent {

    private val binding: ViewVipNewUserPromoFloatingBinding
    private val promoMgr: VIPNewUserPromoMgr by inject()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_vip_new_user_promo_floating, this)
        // Inflating with this as the root attaches the layout to this view, and bind then finds
        // the child views inside it.
        binding = ViewVipNewUserPromoFloatingBinding.bind(this)
        visibility = View.GONE // starts off `GONE` by default
        clipChildren = false
        setOnClickListener {
            VIPNewUserPromoDialogFragment().show(
                context.supportFragmentManager,
                VIPNewUserPromoDialogFragment::class.java.simpleName
            )
        }
    }

    fun observePromo(lifecycleOwner: LifecycleOwner) {
        // Only a value of exactly true shows the button, so null hides it.
        promoMgr.promoActiveData.observe(lifecycleOwner) { isActive ->
            visibility = if (isActive == true) View.VISIBLE else View.GONE
        }
        promoMgr.remainingMillisData.observe(lifecycleOwner) { updateCountdown(this) }
    }

    companion object {

        /**
         * The value is read from the manager rather than from the observer's argument, and null
         * gives "00:00". Anything under a minute rounds down, so 59,000 ms also shows "00:00".
         */
        fun updateCountdown(that: VIPNewUserPromoFloatingButton) =
            with(that.binding.textCountdown) {
                val mgr = that.promoMgr
                val mills = mgr.remainingMillisData.value ?: 0L
                val sec = TimeUnit.MILLISECONDS.toSeconds(mills)
                text = String.format(Locale.US, "%02d:%02d", sec / 3600, (sec % 3600) / 60)
            }
    }
}
