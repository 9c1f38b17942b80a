/*
 * Inflates into a ConstraintLayout, checks that its five required children exist, builds its view
 * binding and lets callers attach a click listener to the purchase-again button.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelVipLandingWelcomeBackBinding

class VipLandingWelcomeBackView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned only at the end of onFinishInflate, so calling setWelcomeBackClick earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelVipLandingWelcomeBackBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Every required child must be present; the first missing one is reported by its ID
        var missingId = R.id.btn_purchase_again
        val btnPurchaseAgain = ViewBindings.findChildViewById<TextView>(this, R.id.btn_purchase_again)
        if (btnPurchaseAgain != null) {
            missingId = R.id.image_vip_level1
            if (ViewBindings.findChildViewById<TextView>(this, R.id.image_vip_level1) != null) {
                missingId = R.id.layout_welcome_back
                if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_welcome_back) != null) {
                    missingId = R.id.text_welcome_back
                    if (ViewBindings.findChildViewById<TextView>(this, R.id.text_welcome_back) != null) {
                        missingId = R.id.text_welcome_back_description
                        if (ViewBindings.findChildViewById<TextView>(this, R.id.text_welcome_back_description) != null) {
                            binding = ModelVipLandingWelcomeBackBinding.bind(this)
                            return
                        }
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setWelcomeBackClick(clickListener: View.OnClickListener?) {
        binding.btnPurchaseAgain.setOnClickListener(clickListener)
    }
}
