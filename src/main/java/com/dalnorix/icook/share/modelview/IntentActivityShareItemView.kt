package com.dalnorix.icook.share.modelview

import android.content.Context
import android.content.pm.ResolveInfo
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelIntentActivityShareItemBinding

/**
 * One share target of the share sheet (layout model_intent_activity_share_item): the target app's
 * icon and label, read from its [ResolveInfo]; a click goes to [setOnClick]'s listener.
 */
class IntentActivityShareItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelIntentActivityShareItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelIntentActivityShareItemBinding.bind(this)
    }

    fun setResolveInfo(resolveInfo: ResolveInfo) {
        val packageManager = context.packageManager
        binding.iconView.setImageDrawable(resolveInfo.loadIcon(packageManager))
        binding.labelView.text = resolveInfo.loadLabel(packageManager)
    }

    fun setOnClick(onClick: View.OnClickListener?) {
        setOnClickListener(onClick)
    }
}
