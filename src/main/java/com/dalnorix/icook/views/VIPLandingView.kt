/*
 * Promotion block with a title, description and action button. onFinishInflate checks four
 * children in order and binds three of them, and the setters then write text or the click
 * listener. All setters need the lateinit binding, so they work only after inflation finishes.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutVipLandingViewBinding

class VIPLandingView(context: Context, attr: AttributeSet?): ConstraintLayout(context, attr, 0) {
    lateinit var binding: LayoutVipLandingViewBinding
    /**
     * Each missing child is caught in turn, and id records which one to name in the error.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        // The id of the view being looked up, reported if it is missing
        var id = R.id.text_title
        // text_title must be present but is not kept in the binding.
        if (ViewBindings.findChildViewById<IconTextView>(this, R.id.text_title) != null) {
            id = R.id.vip_promo_action
            val actionView = ViewBindings.findChildViewById<TextView>(this, R.id.vip_promo_action)
            if (actionView != null) {
                id = R.id.vip_promo_description
                val descriptionView = ViewBindings.findChildViewById<TextView>(this, R.id.vip_promo_description)
                if (descriptionView != null) {
                    id = R.id.vip_promo_title
                    val titleView = ViewBindings.findChildViewById<TextView>(this, R.id.vip_promo_title)
                    if (titleView != null) {
                        // The binding keeps the action, description and title views.
                        binding = LayoutVipLandingViewBinding(this, actionView, descriptionView, titleView)
                        return
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))
    }

    fun setTitle(text: CharSequence?) {
        binding.vipPromoTitle.text = text
    }

    fun setAction(action: CharSequence?) {
        binding.vipPromoAction.text = action
    }

    /**
     * The action view is the trial button; passing null clears its listener.
     */
    fun setTrialButtonListener(clickListener: View.OnClickListener?) {
        binding.vipPromoAction.setOnClickListener (clickListener)
    }

    fun setDescription(description: CharSequence?) {
        binding.vipPromoDescription.text = description
    }
}
