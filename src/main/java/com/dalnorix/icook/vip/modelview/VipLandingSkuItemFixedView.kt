/*
 * Holds one subscription option's display values as plain fields and reaches its inflated child
 * views through a view binding, but draws nothing itself. After inflation, onFinishInflate checks
 * that every required child exists and then creates the binding. VipLandingSkuItemFixedViewModel_
 * writes the fields in bind, then reads them back in handlePostBind to fill the binding's views.
 * The lateinit strings must be assigned before that read, and setOnItemClick cannot run before
 * onFinishInflate, because each relies on state that is empty until then.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelVipLandingSkuItemFixedBinding

/**
 * Takes the context and attribute-set pair that XML inflation passes, with 0 as the default style
 * attribute.
 */
class VipLandingSkuItemFixedView(
    context: Context,
    attrs: AttributeSet?
) :
    ConstraintLayout(context, attrs, 0) {

    /**
     * Assigned only at the end of onFinishInflate, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelVipLandingSkuItemFixedBinding

    lateinit var symbol: String

    lateinit var skuBadge: String

    /**
     * Starts at 1, but the model's bind always overwrites it with the model's value, which
     * defaults to 0.
     */
    @JvmField var duration: Int = 1

    lateinit var durationUnit: String

    /**
     * Read by the model in millionths of the currency unit, so 11_940_000 shows as 11.94 after the
     * symbol.
     */
    @JvmField var price: Long = 0L

    /**
     * Null makes the model hide the average-price line; otherwise the price is divided by it.
     */
    @JvmField var divisor: Float? = null

    lateinit var paymentHint: String

    /**
     * Decides badge visibility, text colour and border drawable when the model renders.
     */
    @JvmField var isChecked: Boolean = false

    /**
     * When true, the model shows a free-trial string in place of the price.
     */
    @JvmField var trialFirst: Boolean = false

    fun setDuration(duration: Int) {
        this.duration = duration
    }

    fun setPrice(price: Long) {
        this.price = price
    }

    fun setDivisor(divisor: Float?) {
        this.divisor = divisor
    }

    fun setIsChecked(isChecked: Boolean) {
        this.isChecked = isChecked
    }

    fun setTrialFirst(trialFirst: Boolean) {
        this.trialFirst = trialFirst
    }

    /**
     * Attaches the listener to the info child rather than to this view, so only taps on that child
     * fire it. Null clears it, which the model's unbind relies on.
     */
    fun setOnItemClick(listener: View.OnClickListener?) {
        binding.layoutSkuInfo.setOnClickListener(listener)
    }

    /**
     * Each lookup below throws NullPointerException with the missing child's resource name, so a
     * layout without any one of them fails at inflation rather than at bind.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Only its presence is checked; the binding does not keep it.
        ViewBindings.findChildViewById<LinearLayout>(this, R.id.layout_sku_duration)
            ?: throw java.lang.NullPointerException("Missing required view with ID: "
            .plus(resources.getResourceName(R.id.layout_sku_duration)))

        val infoLayout: ConstraintLayout =
            ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_sku_info)
                ?: throw java.lang.NullPointerException("Missing required view with ID: "
                .plus(resources.getResourceName(R.id.layout_sku_info)))

        val skuBadge: TextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.sku_badge)
                ?: throw java.lang.NullPointerException("Missing required view with ID: "
                .plus(resources.getResourceName(R.id.sku_badge)))

        val textSkuAveragePrice: TextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.text_sku_average_price)
                ?: throw java.lang.NullPointerException("Missing required view with ID: "
                .plus(resources.getResourceName(R.id.text_sku_average_price)))

        val textSkuDuration: TextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.text_sku_duration)
                ?: throw java.lang.NullPointerException("Missing required view with ID: "
                .plus(resources.getResourceName(R.id.text_sku_duration)))

        val textSkuDurationUnit: TextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.text_sku_duration_unit)
                ?: throw java.lang.NullPointerException("Missing required view with ID: "
                .plus(resources.getResourceName(R.id.text_sku_duration_unit)))

        val textSkuPaymentHint: TextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.text_sku_payment_hint)
                ?: throw java.lang.NullPointerException("Missing required view with ID: "
                .plus(resources.getResourceName(R.id.text_sku_payment_hint)))

        val textSkuPrice: TextView =
            ViewBindings.findChildViewById<TextView>(this, R.id.text_sku_price)
                ?: throw java.lang.NullPointerException("Missing required view with ID: "
                .plus(resources.getResourceName(R.id.text_sku_price)))

        // Runs only after every lookup has passed, which makes binding the last state to be set.
        binding = ModelVipLandingSkuItemFixedBinding.bind(this)
    }
}
