/*
 * Epoxy model for one subscription-plan row in the VIP onboarding list. The controller sets props
 * through the chained setters, and addTo checks that the four String props were set. bind then
 * copies the props onto VipOnBoardingSkuItemView, and handlePostBind renders the widgets from the
 * view's own fields. setAttributeFlags_ records which required setters ran, and each setter calls
 * onMutation. equals and hashCode cover every prop so Epoxy can diff rows, but the click listener
 * counts only as present or absent.
 */
package com.dalnorix.icook.vip.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.BitSet
import java.util.Objects

/**
 * A [VipOnBoardingSkuItemView] epoxy model
 */
class VipOnBoardingSkuItemViewModel_ : EpoxyModel<VipOnBoardingSkuItemView>(), GeneratedModel<VipOnBoardingSkuItemView> {

    /**
     * This and the next three String props are required: each stays null until its setter runs,
     * and addTo rejects the model in that case, which is what lets bind use !! on them.
     */
    var durationUnit_String: String? = null

    var paymentHint_String: String? = null

    var skuBadge_String: String? = null

    var symbol_String: String? = null

    /**
     * Bits 5 to 8 are set by durationUnit, paymentHint, skuBadge and symbol and are read by addTo;
     * no other bit is touched here.
     */
    val setAttributeFlags_ = BitSet(10)

    /**
     * This and the other props without a flag keep their defaults (0, 0L, false, null, false) when
     * their setters are never called.
     */
    var duration_Int: Int = 0

    /**
     * Fixed-point amount with six implied decimals, read as BigDecimal.valueOf(price, 6) in
     * handlePostBind.
     */
    var price_Long: Long = 0L

    var isChecked_Boolean: Boolean = false

    /**
     * Null hides the average-price text; otherwise its value chooses between the average and the
     * approximate wording.
     */
    var divisor_Float: Float? = null

    var trialFirst_Boolean: Boolean = false

    var onItemClick_OnClickListener: View.OnClickListener? = null

    // Fills the view's widgets from the props that were just set on it.
    override fun handlePostBind(view: VipOnBoardingSkuItemView, i: Int) {
        // Throws if the model's state changed while this bind was running.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", i)
        val symbol = view.symbol
        // For example, 99_000_000 becomes 99.000000, and setScale(2, HALF_UP) gives 99.00, so
        // priceText is the symbol followed by 99.00.
        val decimal = BigDecimal.valueOf(view.price, 6)
        val mode = RoundingMode.HALF_UP
        val priceText = symbol + decimal.setScale(2, mode)
        // The average is price divided by duration, rounded HALF_UP to 2 places, e.g. 99_000_000
        // over 12 gives 8.25. It is computed only when the average is shown, after the divisor
        // check, so duration need only be non-zero then.
        val averagePrice by lazy { BigDecimal.valueOf(view.price, 6).divide(BigDecimal.valueOf(view.duration.toLong()), 2, mode) }
        view.binding.textSkuBadge.text = view.skuBadge
        view.binding.textDuration.text = view.duration.toString()
        view.binding.textDurationUnit.text = view.durationUnit
        // A trial-first plan shows the free-trial string instead of its price; priceText is still
        // built but goes unused then.
        view.binding.textPrice.text =
            if (view.trialFirst) view.context.getString(R.string.vip_on_boarding_free_trial_amount) else priceText
        view.binding.textPaymentHint.text = view.paymentHint
        // A checked row shows its badge, red duration text and the red-bordered background, while
        // an unchecked row hides the badge and uses black. Both branches set every one of these
        // properties, so a recycled view never keeps the other state.
        if (view.isChecked) {
            view.binding.textSkuBadge.visibility = View.VISIBLE
            view.binding.textDuration.setTextColor(view.context.getColor(R.color.ic_red_color))
            view.binding.textDurationUnit.setTextColor(view.context.getColor(R.color.ic_red_color))
            view.binding.layoutSkuItem
                .setBackgroundResource(R.drawable.background_white_and_rounded_corner_border_red_without_top_shadow_16dp)
        } else {
            view.binding.textSkuBadge.visibility = View.GONE
            view.binding.textDuration.setTextColor(view.context.getColor(R.color.ic_black_color))
            view.binding.textDurationUnit.setTextColor(view.context.getColor(R.color.ic_black_color))
            view.binding.layoutSkuItem
                .setBackgroundResource(R.drawable.background_white_and_rounded_corner_without_top_shadow_16dp)
        }
        // Returning here means averagePrice's lazy division never runs when no divisor is set.
        if (view.divisor == null) {
            view.binding.textAveragePrice.visibility = View.GONE
            return
        }
        view.binding.textAveragePrice.visibility = View.VISIBLE
        val divisor = view.divisor
        // divisor was just checked non-null, so !! cannot throw. A value above 1.0, such as 12.0,
        // selects the average wording; 1.0 or less, including zero or negative values, falls
        // through to the approximate wording. Both wordings format the symbol and the same
        // averagePrice.
        if (divisor!! > 1.0f) {
            view.binding.textAveragePrice.text =
                view.context.getString(R.string.vip_landing_average_price, view.symbol, averagePrice)
            return
        }
        view.binding.textAveragePrice.text =
            view.context.getString(R.string.vip_landing_approximate_price, view.symbol, averagePrice)
    }

    /**
     * Runs before bind and throws if the model was changed after it was added to the controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: VipOnBoardingSkuItemView, i: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", i)
    }

    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)

        // A missing symbol, paymentHint, durationUnit or skuBadge fails here, when the model is
        // added, rather than as a null during bind; symbol is checked first.
        if (!setAttributeFlags_[8]) {
            throw IllegalStateException("A value is required for symbol")
        }
        if (!setAttributeFlags_[6]) {
            throw IllegalStateException("A value is required for paymentHint")
        }
        if (!setAttributeFlags_[5]) {
            throw IllegalStateException("A value is required for durationUnit")
        }
        if (!setAttributeFlags_[7]) {
            throw IllegalStateException("A value is required for skuBadge")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is VipOnBoardingSkuItemViewModel_ || !super.equals(other)) {
            return false
        }
        // divisor uses Objects.equals so two nulls match. The listener is compared only as null or
        // non-null, so swapping one listener for another does not make the models differ.
        return duration_Int == other.duration_Int &&
                price_Long == other.price_Long &&
                isChecked_Boolean == other.isChecked_Boolean &&
                Objects.equals(divisor_Float, other.divisor_Float) &&
                trialFirst_Boolean == other.trialFirst_Boolean &&
                durationUnit_String == other.durationUnit_String &&
                paymentHint_String == other.paymentHint_String &&
                skuBadge_String == other.skuBadge_String &&
                symbol_String == other.symbol_String &&
                (onItemClick_OnClickListener == null) == (other.onItemClick_OnClickListener == null)
    }

    /**
     * Only props that differ from the previously bound model of this type are pushed to the view,
     * and any other kind of previous model gets a full bind. The listener is re-set only when it
     * switches between null and non-null.
     */
    override fun bind(view: VipOnBoardingSkuItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is VipOnBoardingSkuItemViewModel_) {
            bind(view)
            return
        }
        val previousModel = previouslyBoundModel

        if (this.duration_Int != previousModel.duration_Int) {
            view.duration = duration_Int
        }
        if (this.symbol_String != previousModel.symbol_String) {
            view.symbol = symbol_String!!
        }
        if (!Objects.equals(this.divisor_Float, previousModel.divisor_Float)) {
            view.divisor = divisor_Float
        }
        if (this.paymentHint_String != previousModel.paymentHint_String) {
            view.paymentHint = paymentHint_String!!
        }
        if (this.trialFirst_Boolean != previousModel.trialFirst_Boolean) {
            view.trialFirst = trialFirst_Boolean
        }
        if (this.isChecked_Boolean != previousModel.isChecked_Boolean) {
            view.isChecked = isChecked_Boolean
        }
        if (this.durationUnit_String != previousModel.durationUnit_String) {
            view.durationUnit = durationUnit_String!!
        }
        if (this.price_Long != previousModel.price_Long) {
            view.price = price_Long
        }
        if ((this.onItemClick_OnClickListener == null) != (previousModel.onItemClick_OnClickListener == null)) {
            view.setOnItemClick(onItemClick_OnClickListener)
        }
        if (this.skuBadge_String != previousModel.skuBadge_String) {
            view.skuBadge = skuBadge_String!!
        }
    }

    override fun getDefaultLayout() = R.layout.model_vip_on_boarding_sku_item

    override fun hashCode(): Int {
        // Hashes the same fields as equals, with the listener likewise reduced to present or
        // absent, so equal models hash equally.
        val result = (super.hashCode() * 28629151 + duration_Int) * 31
        val result1 = ((result + (price_Long xor (price_Long ushr 32)).toInt()) * 31 + (if (isChecked_Boolean) 1 else 0)) * 31
        val result2 = ((result1 + (divisor_Float?.hashCode() ?: 0)) * 31 + (if (trialFirst_Boolean) 1 else 0)) * 31
        val result3 = (result2 + (durationUnit_String?.hashCode() ?: 0)) * 31
        val result4 = (result3 + (paymentHint_String?.hashCode() ?: 0)) * 31
        val result5 = (result4 + (skuBadge_String?.hashCode() ?: 0)) * 31
        return (result5 + (symbol_String?.hashCode() ?: 0)) * 31 + (if (onItemClick_OnClickListener != null) 1 else 0)
    }

    /**
     * The row takes the full width of a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun id(id: Long): EpoxyModel<VipOnBoardingSkuItemView> {
        super.id(id)
        return this
    }

    override fun onVisibilityStateChanged(i: Int, view: VipOnBoardingSkuItemView) {
    }

    /**
     * Clears the listener so a recycled view does not keep this row's click action.
     */
    override fun unbind(view: VipOnBoardingSkuItemView) {
        view.setOnItemClick(null)
    }

    override fun toString(): String {
        return "VipOnBoardingSkuItemViewModel_{" +
                "duration_Int=" + duration_Int +
                ", price_Long=" + price_Long +
                ", isChecked_Boolean=" + isChecked_Boolean +
                ", divisor_Float=" + divisor_Float +
                ", trialFirst_Boolean=" + trialFirst_Boolean +
                ", durationUnit_String=" + durationUnit_String +
                ", paymentHint_String=" + paymentHint_String +
                ", skuBadge_String=" + skuBadge_String +
                ", symbol_String=" + symbol_String +
                ", onItemClick_OnClickListener=" + onItemClick_OnClickListener +
                "}" +
                super.toString()
    }

    /**
     * Full bind for a fresh view; the !! calls rely on addTo having rejected models with unset
     * required Strings.
     */
    override fun bind(view: VipOnBoardingSkuItemView) {
        view.duration = duration_Int
        view.symbol = symbol_String!!
        view.divisor = divisor_Float
        view.paymentHint = paymentHint_String!!
        view.trialFirst = trialFirst_Boolean
        view.isChecked = isChecked_Boolean
        view.durationUnit = durationUnit_String!!
        view.price = price_Long
        view.setOnItemClick(onItemClick_OnClickListener)
        view.skuBadge = skuBadge_String!!
    }

    /**
     * Returns the concrete type so a string-keyed id() can be chained with the setters below.
     */
    fun id(key: String): VipOnBoardingSkuItemViewModel_ {
        super.id(key)
        return this
    }

    // Builder setters, in the shape Epoxy generates for the controller's calls.

    fun duration(duration: Int): VipOnBoardingSkuItemViewModel_ {
        // Each setter calls onMutation before it assigns, so Epoxy can reject changes made after
        // the model was added. The required setters also set their flag bit first.
        onMutation()
        this.duration_Int = duration
        return this
    }

    fun durationUnit(durationUnit: String): VipOnBoardingSkuItemViewModel_ {
        setAttributeFlags_.set(5)
        onMutation()
        this.durationUnit_String = durationUnit
        return this
    }

    fun symbol(symbol: String): VipOnBoardingSkuItemViewModel_ {
        setAttributeFlags_.set(8)
        onMutation()
        this.symbol_String = symbol
        return this
    }

    fun price(price: Long): VipOnBoardingSkuItemViewModel_ {
        onMutation()
        this.price_Long = price
        return this
    }

    fun skuBadge(skuBadge: String): VipOnBoardingSkuItemViewModel_ {
        setAttributeFlags_.set(7)
        onMutation()
        this.skuBadge_String = skuBadge
        return this
    }

    fun paymentHint(paymentHint: String): VipOnBoardingSkuItemViewModel_ {
        setAttributeFlags_.set(6)
        onMutation()
        this.paymentHint_String = paymentHint
        return this
    }

    fun isChecked(isChecked: Boolean): VipOnBoardingSkuItemViewModel_ {
        onMutation()
        this.isChecked_Boolean = isChecked
        return this
    }

    fun divisor(divisor: Float?): VipOnBoardingSkuItemViewModel_ {
        onMutation()
        this.divisor_Float = divisor
        return this
    }

    fun trialFirst(trialFirst: Boolean): VipOnBoardingSkuItemViewModel_ {
        onMutation()
        this.trialFirst_Boolean = trialFirst
        return this
    }

    fun onItemClick(onItemClick: View.OnClickListener?): VipOnBoardingSkuItemViewModel_ {
        onMutation()
        this.onItemClick_OnClickListener = onItemClick
        return this
    }
}
