/*
 * An Epoxy model that carries one subscription option's values, copies them onto a
 * VipLandingSkuItemFixedView, then sets that view's text, colours and background from them. The
 * builder setters store values after onMutation; four string setters also set a bit in setFields.
 * addTo checks those bits, so a model without symbol, paymentHint, durationUnit or skuBadge
 * throws. bind pushes the fields to the view, and handlePostBind reads them back from the view to
 * render. equals and hashCode cover the same fields, with the click listener counted only as null
 * or non-null.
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

open class VipLandingSkuItemFixedViewModel_ : EpoxyModel<VipLandingSkuItemFixedView>(), GeneratedModel<VipLandingSkuItemFixedView> {
  // Bits 5 to 8 mark durationUnit, paymentHint, skuBadge and symbol as assigned.
  @JvmField val setFields = BitSet(10)

  @JvmField var symbol_String: String? = null

  @JvmField var skuBadge_String: String? = null

  @JvmField var duration_Int: Int = 0

  @JvmField var durationUnit_String: String? = null

  @JvmField var price_Long: Long = 0

  @JvmField var divisor_Float: Float? = null

  @JvmField var paymentHint_String: String? = null

  @JvmField var isChecked_Boolean: Boolean = false

  @JvmField var trialFirst_Boolean: Boolean = false

  @JvmField var onItemClick_OnClickListener: View.OnClickListener? = null

  /**
   * The super call and the debug validation run before the required-field checks. The checks go in
   * the order symbol, paymentHint, durationUnit, skuBadge, so the first missing field in that
   * order is the one named.
   */
  final override fun addTo(modelCollector: EpoxyController) {
    super.addTo(modelCollector)
    addWithDebugValidation(modelCollector)
    if (!(setFields.get(8))) throw IllegalStateException("A value is required for symbol")
    if (!(setFields.get(6))) throw IllegalStateException("A value is required for paymentHint")
    if (!(setFields.get(5))) throw IllegalStateException("A value is required for durationUnit")
    if (!(setFields.get(7))) throw IllegalStateException("A value is required for skuBadge")
  }

  final override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: VipLandingSkuItemFixedView,
      position: Int) {
    // Fails the bind if a setter changed this model after it was added to the controller.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  final override fun handlePostBind(view: VipLandingSkuItemFixedView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    val symbol = view.symbol
    // The price is held in millionths of the currency unit.
    val amount = BigDecimal.valueOf(view.price, 6)
    val mode = RoundingMode.HALF_UP
    // HALF_UP rounds a half away from zero, so 1_995_000 becomes 1.995 and then 2.00. The symbol
    // goes in front with no space, so "$" gives "$2.00".
    val priceText = symbol + amount.setScale(2, mode)
    val binding = view.binding
    binding.skuBadge.text = view.skuBadge
    binding.textSkuDuration.text = view.duration.toString()
    binding.textSkuDurationUnit.text = view.durationUnit
    binding.textSkuPrice.text =
        if (view.trialFirst) view.context.getString(R.string.vip_on_boarding_free_trial_amount) else priceText
    binding.textSkuPaymentHint.text = view.paymentHint
    // The checked flag alone controls the badge, so an unchecked item still gets its skuBadge
    // text, but the badge stays hidden.
    if (view.isChecked) {
      binding.skuBadge.visibility = View.VISIBLE
      binding.textSkuDuration.setTextColor(view.context.getColor(R.color.ic_red_color))
      binding.textSkuDurationUnit.setTextColor(view.context.getColor(R.color.ic_red_color))
      binding.layoutSkuInfo
          .setBackgroundResource(R.drawable.background_white_and_rounded_corner_border_red_without_top_shadow_16dp)
    } else {
      binding.skuBadge.visibility = View.GONE
      binding.textSkuDuration.setTextColor(view.context.getColor(R.color.ic_black_color))
      binding.textSkuDurationUnit.setTextColor(view.context.getColor(R.color.ic_black_color))
      binding.layoutSkuInfo
          .setBackgroundResource(R.drawable.background_white_and_rounded_corner_without_top_shadow_16dp)
    }
    val divisor = view.divisor
    // With no divisor, the average line is hidden and rendering ends here; everything above has
    // already been applied.
    if (divisor == null) {
      binding.textSkuAveragePrice.visibility = View.GONE
      return
    }
    // From 1 upwards the divisor's fraction is dropped before dividing, so 12.9f divides by 12. For example
    // 11_940_000 / 12 = 0.995, which rounds to 1.00.
    val divisorValue =
        if (divisor < 1.0f) BigDecimal.valueOf(divisor.toDouble()) else BigDecimal.valueOf(divisor.toLong())
    // The quotient is rounded straight to two decimals with HALF_UP. A divisor of 0 reaches here
    // as BigDecimal zero, and divide throws ArithmeticException.
    val averagePrice = BigDecimal.valueOf(view.price, 6).divide(divisorValue, 2, mode)
    binding.textSkuAveragePrice.visibility = View.VISIBLE
    // Only a divisor above 1 uses the average-price string. Exactly 1 or anything below uses the
    // approximate-price string, so divisor 1.0f with price 5_000_000 formats 5.00 in the
    // approximate form. Both strings take the symbol and the amount as arguments.
    if (divisor > 1.0f) {
      binding.textSkuAveragePrice.text =
          view.context.getString(R.string.vip_landing_average_price, view.symbol, averagePrice)
      return
    }
    binding.textSkuAveragePrice.text =
        view.context.getString(R.string.vip_landing_approximate_price, view.symbol, averagePrice)
  }

  /**
   * Assigns every view field before handlePostBind reads them. The !! on the four strings throws
   * NullPointerException if their setters never ran, which the addTo checks stop.
   */
  final override fun bind(view: VipLandingSkuItemFixedView) {
    super.bind(view)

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
   * With a previous model of another class, everything is rebound. Otherwise only the values that
   * differ are written, and the view keeps the rest from the earlier bind.
   */
  final override fun bind(view: VipLandingSkuItemFixedView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is VipLandingSkuItemFixedViewModel_) {
      bind(view)
      return
    }
    super.bind(view)

    if (duration_Int != previouslyBoundModel.duration_Int) {
      view.duration = duration_Int
    }
    if (symbol_String != previouslyBoundModel.symbol_String) {
      view.symbol = symbol_String!!
    }
    // Float.equals treats NaN as equal to NaN and 0.0f as unequal to -0.0f, and null matches only
    // null.
    if (!(divisor_Float?.equals(previouslyBoundModel.divisor_Float)
            ?: (previouslyBoundModel.divisor_Float == null))) {
      view.divisor = divisor_Float
    }
    if (paymentHint_String != previouslyBoundModel.paymentHint_String) {
      view.paymentHint = paymentHint_String!!
    }
    if (trialFirst_Boolean != previouslyBoundModel.trialFirst_Boolean) {
      view.trialFirst = trialFirst_Boolean
    }
    if (isChecked_Boolean != previouslyBoundModel.isChecked_Boolean) {
      view.isChecked = isChecked_Boolean
    }
    if (durationUnit_String != previouslyBoundModel.durationUnit_String) {
      view.durationUnit = durationUnit_String!!
    }
    if (price_Long != previouslyBoundModel.price_Long) {
      view.price = price_Long
    }
    // Listeners are compared only by nullness, the same rule equals and hashCode use.
    if ((onItemClick_OnClickListener == null) != (previouslyBoundModel.onItemClick_OnClickListener
            == null)) {
      view.setOnItemClick(onItemClick_OnClickListener)
    }
    if (skuBadge_String != previouslyBoundModel.skuBadge_String) {
      view.skuBadge = skuBadge_String!!
    }
  }

  /**
   * Clears the info child's listener so a recycled view keeps no listener from this model.
   */
  final override fun unbind(view: VipLandingSkuItemFixedView) {
    super.unbind(view)
    view.setOnItemClick(null)
  }

  /**
   * Sets the model id from the string and returns this for chaining.
   */
  fun idString(string: String): VipLandingSkuItemFixedViewModel_ {
    super.id(string)
    return this
  }

  final override fun id(id: Long): VipLandingSkuItemFixedViewModel_ {
    super.id(id)
    return this
  }

  final override fun getDefaultLayout(): Int {
    return R.layout.model_vip_landing_sku_item_fixed
  }

  /**
   * After the base class comparison, compares every field. Two models whose listeners are both
   * non-null count as equal even when the listeners differ.
   */
  final override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VipLandingSkuItemFixedViewModel_) return false
    if (!super.equals(other)) return false
    if (duration_Int != other.duration_Int) return false
    if (price_Long != other.price_Long) return false
    if (isChecked_Boolean != other.isChecked_Boolean) return false
    if (!(divisor_Float?.equals(other.divisor_Float) ?: (other.divisor_Float == null))) return false
    if (trialFirst_Boolean != other.trialFirst_Boolean) return false
    if (durationUnit_String != other.durationUnit_String) return false
    if (paymentHint_String != other.paymentHint_String) return false
    if (skuBadge_String != other.skuBadge_String) return false
    if (symbol_String != other.symbol_String) return false
    if ((onItemClick_OnClickListener == null) != (other.onItemClick_OnClickListener == null)) {
      return false
    }

    return true
  }

  final override fun hashCode(): Int {
    var result = super.hashCode()
    // 28629151 == 31^5
    result = 28629151 * result + duration_Int
    // Folds the Long to an Int the way Long.hashCode does, by XORing its high and low 32 bits.
    result = 31 * result + (price_Long xor (price_Long ushr 32)).toInt()
    result = 31 * result + if (isChecked_Boolean) 1 else 0
    result = 31 * result + (divisor_Float?.hashCode() ?: 0)
    result = 31 * result + if (trialFirst_Boolean) 1 else 0
    result = 31 * result + (durationUnit_String?.hashCode() ?: 0)
    result = 31 * result + (paymentHint_String?.hashCode() ?: 0)
    result = 31 * result + (skuBadge_String?.hashCode() ?: 0)
    result = 31 * result + (symbol_String?.hashCode() ?: 0)
    // Adds 1 or 0 for the listener, matching equals, which only checks nullness.
    result = 31 * result + if (onItemClick_OnClickListener != null) 1 else 0
    return result
  }

  /**
   * Returning the full count makes each item take a whole row in a grid.
   */
  final override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  final override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
      visibleHeight: Int, visibleWidth: Int, view: VipLandingSkuItemFixedView) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, view)
  }

  final override fun onVisibilityStateChanged(visibilityState: Int,
      view: VipLandingSkuItemFixedView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  final override fun toString(): String {
    return "VipLandingSkuItemFixedViewModel_{" +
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

  // Builder setters, in the shape Epoxy generates for the controller's calls.

  fun duration(duration: Int): VipLandingSkuItemFixedViewModel_ {
    // onMutation runs before the write, so Epoxy can reject the change before any field is
    // touched. duration has no setFields bit, so a model that never sets it binds 0.
    onMutation()
    this.duration_Int = duration
    return this
  }

  fun durationUnit(durationUnit: String): VipLandingSkuItemFixedViewModel_ {
    // Marks bit 5 so addTo counts durationUnit as given. symbol, skuBadge and paymentHint do the
    // same with bits 8, 7 and 6.
    setFields.set(5)
    onMutation()
    this.durationUnit_String = durationUnit
    return this
  }

  fun symbol(symbol: String): VipLandingSkuItemFixedViewModel_ {
    setFields.set(8)
    onMutation()
    this.symbol_String = symbol
    return this
  }

  fun price(price: Long): VipLandingSkuItemFixedViewModel_ {
    onMutation()
    // Expects millionths of the currency unit, so 9_990_000 renders as 9.99.
    this.price_Long = price
    return this
  }

  fun skuBadge(skuBadge: String): VipLandingSkuItemFixedViewModel_ {
    setFields.set(7)
    onMutation()
    this.skuBadge_String = skuBadge
    return this
  }

  fun paymentHint(paymentHint: String): VipLandingSkuItemFixedViewModel_ {
    setFields.set(6)
    onMutation()
    this.paymentHint_String = paymentHint
    return this
  }

  fun isChecked(isChecked: Boolean): VipLandingSkuItemFixedViewModel_ {
    onMutation()
    this.isChecked_Boolean = isChecked
    return this
  }

  fun divisor(divisor: Float?): VipLandingSkuItemFixedViewModel_ {
    onMutation()
    // Null hides the average-price line at render time. Any value from 1 upwards loses its
    // fraction before dividing.
    this.divisor_Float = divisor
    return this
  }

  fun trialFirst(trialFirst: Boolean): VipLandingSkuItemFixedViewModel_ {
    onMutation()
    this.trialFirst_Boolean = trialFirst
    return this
  }

  fun onItemClick(onItemClick: View.OnClickListener?): VipLandingSkuItemFixedViewModel_ {
    onMutation()
    // Replacing one non-null listener with another changes neither equals nor hashCode.
    this.onItemClick_OnClickListener = onItemClick
    return this
  }
}
