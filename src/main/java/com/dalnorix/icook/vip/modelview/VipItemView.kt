/*
 * A ConstraintLayout subscription item with title and content text, bound after inflation. The
 * title must be non-null. A null content leaves the previous text unchanged and records a
 * non-fatal exception in Crashlytics.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dalnorix.icook.databinding.VipItemSubscriptionBinding

class VipItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: VipItemSubscriptionBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VipItemSubscriptionBinding.bind(this)
    }

    fun setTitle(title: CharSequence) {
        binding.vipSubTitle.text = title
    }

    fun setContent(content: CharSequence?) {
        content?.let {
            binding.vipSubContent.text = it
        } ?: run {
            // This only reports the null; the view is left unchanged and nothing is thrown.
            FirebaseCrashlytics.getInstance().recordException(Exception("content is null"))
        }
    }
}
