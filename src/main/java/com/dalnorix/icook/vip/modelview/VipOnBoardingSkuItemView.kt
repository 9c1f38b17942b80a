/*
 * Holds display state for one subscription option row. It keeps a binding created after inflation,
 * plus fields such as duration, price, symbol and checked state that callers assign. The view
 * itself only wires a click listener onto the info section of the layout.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.databinding.ModelVipOnBoardingSkuItemBinding

class VipOnBoardingSkuItemView(context: Context, attrs: AttributeSet?) :
        ConstraintLayout(context, attrs, 0) {

    lateinit var binding: ModelVipOnBoardingSkuItemBinding

    /**
     * Defaults to 1, and price defaults to 0, until a caller sets them.
     */
    var duration: Int = 1

    /**
     * The lateinit strings must be assigned before they are read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var durationUnit: String

    var divisor: Float? = null

    lateinit var symbol: String

    var price: Long = 0

    lateinit var skuBadge: String

    lateinit var paymentHint: String

    var trialFirst: Boolean = false

    /**
     * The annotation names the JVM setter setIsChecked.
     */
    @set:JvmName("setIsChecked")
    var isChecked: Boolean = false

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ModelVipOnBoardingSkuItemBinding.bind(this)
    }

    fun setOnItemClick(listener: View.OnClickListener?) {
        // Only layoutSkuInfo receives taps, and passing null removes the listener.
        binding.layoutSkuInfo.setOnClickListener(listener)
    }
}
