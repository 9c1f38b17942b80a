/*
 * A ConstraintLayout row that binds its child views once inflation finishes. Callers can then set
 * a click listener for the whole row and a title built from a string resource with the channel
 * name inserted.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelManageSubscriptionMessageViewBinding

class ManageSubscriptionMessageView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned only in onFinishInflate, so calling setChannelName before inflation completes
     * throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelManageSubscriptionMessageViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelManageSubscriptionMessageViewBinding.bind(this)
    }

    fun setAction(clickListener: OnClickListener?) {
        setOnClickListener(clickListener)
    }

    fun setChannelName(channelName: CharSequence?) {
        // The channel name fills the format argument of the resource string, so the text around
        // the name comes from the resource.
        binding.textSubscriptionManageTitle.text = context.getString(R.string.text_vip_subscription_management_desc, channelName)
    }
}
