/*
 * A constraint layout that binds its child views after inflation and sets the text of one label; a
 * null label clears the text.
 */
package com.dalnorix.icook.search.modelview

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelSearchVipEntryHeaderViewBinding

class VipEntryHeaderView constructor(
    context: Context,
    attrs: AttributeSet?,
): ConstraintLayout(context, attrs, 0) {
    lateinit var binding: ModelSearchVipEntryHeaderViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The binding is created here, so setLabel works only once inflation is done.
        binding = ModelSearchVipEntryHeaderViewBinding.bind(this)
    }

    fun setLabel(label: CharSequence?) {
        binding.textLabel.text = label
    }
}
