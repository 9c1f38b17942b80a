/*
 * Describes one selectable subscription offer row for an Epoxy list. The controller sets the
 * offer's values through chained setters, and addTo rejects the model unless the four texts
 * symbol, paymentHint, durationUnit and skuBadge were set. Epoxy then calls handlePreBind, one of
 * the bind overloads, and handlePostBind. The bind overloads copy the values onto a
 * VipLandingSkuItemFlexibleView; handlePostBind reads them back from that view and renders the
 * texts, colours, background and per-unit price. equals and hashCode cover every value, the
 * listener only by whether it is null, so Epoxy can tell when a row needs rebinding.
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

open class VipLandingSkuItemFlexibleViewModel_ : EpoxyModel<VipLandingSkuItemFlexibleView>(), GeneratedModel<VipLandingSkuItemFlexibleView> {
  /**
   * Records which required setters ran: durationUnit sets bit 5, paymentHint bit 6, skuBadge bit 7
   * and symbol bit 8, and addTo checks exactly these four bits.
   */
  @JvmField
  val setFlags: BitSet = BitSet(10)

  /**
   * Number of duration units the offer covers; it defaults to 0, which makes handlePostBind hide
   * the average-price line.
   */
  @JvmField
  var duration_Int: Int = 0

  @JvmField
  var symbol: String? = null

  @JvmField
  var divisor: Float? = null

  @JvmField
  var paymentHint: String? = null

  /**
   * When true, the price text shows the free-trial string resource instead of the formatted price.
   */
  @JvmField
  var trialFirst_Boolean: Boolean = false

  @JvmField
  var isChecked_Boolean: Boolean = false

  @JvmField
  var durationUnit: String? = null

  /**
   * Unscaled value with six implied decimals: 129000000 means 129.000000 and is shown as 129.00.
   */
  @JvmField
  var price_Long: Long = 0L

  /**
   * Counted only by whether it is null in equals, hashCode and the diffing bind; unbind clears it
   * from the view.
   */
  @JvmField
  var onItemClick: View.OnClickListener? = null

  @JvmField
  var skuBadge: String? = null

  /**
   * Fails fast if any required text was never set, checking symbol, paymentHint, durationUnit and
   * skuBadge in that order, so the exception names the first missing one.
   */
  public override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!setFlags.get(8)) {
      throw IllegalStateException("A value is required for symbol")
    }
    if (!setFlags.get(6)) {
      throw IllegalStateException("A value is required for paymentHint")
    }
    if (!setFlags.get(5)) {
      throw IllegalStateException("A value is required for durationUnit")
    }
    if (!setFlags.get(7)) {
      throw IllegalStateException("A value is required for skuBadge")
    }
  }

  /**
   * Runs after bind has copied this model's values onto the view, so everything below reads the
   * view's properties rather than the model fields.
   */
  override fun handlePostBind(`object`: VipLandingSkuItemFlexibleView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Price is kept in micros: show it with two decimals and derive the price per duration unit
    val symbol = `object`.symbol
    val mode = RoundingMode.HALF_UP
    // Scale 6 turns the long into currency units and HALF_UP rounds that to cents, so 1234567
    // becomes 1.234567 and then 1.23, joined to the symbol with no space.
    val priceText = symbol + BigDecimal.valueOf(`object`.price, 6).setScale(2, mode)
    val binding = `object`.binding
    binding.skuBadge.text = `object`.skuBadge
    binding.textSkuDuration.text = `object`.duration.toString()
    binding.textSkuDurationUnit.text = `object`.durationUnit
    // A trial-first offer shows the free-trial string in place of priceText.
    binding.textSkuPrice.text =
        if (`object`.trialFirst) `object`.context.getString(R.string.vip_on_boarding_free_trial_amount) else priceText
    binding.textSkuPaymentHint.text = `object`.paymentHint
    // Checked rows show the badge and turn both duration texts and the frame red; unchecked rows
    // use GONE, so the badge gives up its space, and switch to black.
    if (`object`.isChecked) {
      binding.skuBadge.visibility = View.VISIBLE
      binding.textSkuDuration.setTextColor(`object`.context.getColor(R.color.ic_red_color))
      binding.textSkuDurationUnit.setTextColor(`object`.context.getColor(R.color.ic_red_color))
      binding.layoutSkuInfo
          .setBackgroundResource(R.drawable.background_white_and_rounded_corner_border_red_without_top_shadow_16dp)
    } else {
      binding.skuBadge.visibility = View.GONE
      binding.textSkuDuration.setTextColor(`object`.context.getColor(R.color.ic_black_color))
      binding.textSkuDurationUnit.setTextColor(`object`.context.getColor(R.color.ic_black_color))
      binding.layoutSkuInfo
          .setBackgroundResource(R.drawable.background_white_and_rounded_corner_without_top_shadow_16dp)
    }
    // A null divisor or a zero duration hides the average line. Otherwise the divisor only picks the
    // wording, and the shown amount is always price divided by duration.
    val divisor = `object`.divisor
    // Returning here leaves the hidden view's text as it was from an earlier bind.
    if (divisor == null || `object`.duration == 0) {
      binding.textSkuAveragePrice.visibility = View.GONE
      return
    }
    binding.textSkuAveragePrice.visibility = View.VISIBLE
    // With price 129000000 and duration 12 this gives 10.75.
    val unitPrice = BigDecimal.valueOf(`object`.price, 6)
        .divide(BigDecimal.valueOf(`object`.duration.toLong()), 2, mode)
    // A divisor of 12.0 picks vip_landing_average_price, while 1.0, 0.5 or any other value not
    // above 1.0 falls through to vip_landing_approximate_price; both strings get the symbol and
    // unitPrice as format arguments.
    if (divisor > 1.0f) {
      binding.textSkuAveragePrice.text =
          `object`.context.getString(R.string.vip_landing_average_price, `object`.symbol, unitPrice)
      return
    }
    binding.textSkuAveragePrice.text =
        `object`.context.getString(R.string.vip_landing_approximate_price, `object`.symbol, unitPrice)
  }

  /**
   * This and onVisibilityChanged below only forward to the base EpoxyModel.
   */
  override fun onVisibilityStateChanged(visibilityState: Int,
      view: VipLandingSkuItemFlexibleView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: VipLandingSkuItemFlexibleView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight,
        visibleWidth, view)
  }

  /**
   * Runs before either bind overload and throws if the model changed after it was added to the
   * controller.
   */
  override fun handlePreBind(holder: EpoxyViewHolder, `object`: VipLandingSkuItemFlexibleView,
      position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
        position)
  }

  /**
   * When the previous model is of this class, only the values that differ are pushed to the view;
   * any other previous model falls back to the full bind.
   */
  override fun bind(view: VipLandingSkuItemFlexibleView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is VipLandingSkuItemFlexibleViewModel_) {
      bind(view)
      return
    }
    if (duration_Int != previouslyBoundModel.duration_Int) {
      view.duration = this.duration_Int
    }
    if (symbol != previouslyBoundModel.symbol) {
      // The non-null setters are the only way the shown code sets symbol, paymentHint,
      // durationUnit and skuBadge, and addTo requires all four to have been called.
      view.symbol = this.symbol!!
    }
    if (divisor != previouslyBoundModel.divisor) {
      view.divisor = this.divisor
    }
    if (paymentHint != previouslyBoundModel.paymentHint) {
      view.paymentHint = this.paymentHint!!
    }
    if (trialFirst_Boolean != previouslyBoundModel.trialFirst_Boolean) {
      view.trialFirst = this.trialFirst_Boolean
    }
    if (isChecked_Boolean != previouslyBoundModel.isChecked_Boolean) {
      view.isChecked = this.isChecked_Boolean
    }
    if (durationUnit != previouslyBoundModel.durationUnit) {
      view.durationUnit = this.durationUnit!!
    }
    if (price_Long != previouslyBoundModel.price_Long) {
      view.price = this.price_Long
    }
    // This matches equals: the listener is reapplied only when one side is null and the other is
    // not.
    if ((onItemClick == null) != (previouslyBoundModel.onItemClick == null)) {
      view.setOnItemClick(this.onItemClick)
    }
    if (skuBadge != previouslyBoundModel.skuBadge) {
      view.skuBadge = this.skuBadge!!
    }
  }

  /**
   * Clears the click listener so a recycled view no longer holds this row's handler.
   */
  override fun unbind(view: VipLandingSkuItemFlexibleView) {
    super.unbind(view)
    view.setOnItemClick(null)
  }

  override fun getDefaultLayout(): Int = R.layout.model_vip_landing_sku_item_flexible

  /**
   * Starts with the base EpoxyModel's equality, then compares every value; two rows that differ
   * only in which non-null listener they hold are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is VipLandingSkuItemFlexibleViewModel_) return false
    if (!super.equals(other)) return false
    if (duration_Int != other.duration_Int) {
      return false
    }
    if (price_Long != other.price_Long) {
      return false
    }
    if (isChecked_Boolean != other.isChecked_Boolean) {
      return false
    }
    if (divisor != other.divisor) {
      return false
    }
    if (trialFirst_Boolean != other.trialFirst_Boolean) {
      return false
    }
    if (durationUnit != other.durationUnit) {
      return false
    }
    if (paymentHint != other.paymentHint) {
      return false
    }
    if (skuBadge != other.skuBadge) {
      return false
    }
    if (symbol != other.symbol) {
      return false
    }
    if ((onItemClick == null) != (other.onItemClick == null)) {
      return false
    }
    return true
  }

  /**
   * Folds the values in the same order as equals, multiplying by 31 at each step; null counts as
   * 0, false as 0 and true as 1.
   */
  override fun hashCode(): Int {
    // 28629151 is 31^5
    var result = super.hashCode() * 28629151 + duration_Int
    result = 31 * result + price_Long.hashCode()
    result = 31 * result + (if (isChecked_Boolean) 1 else 0)
    result = 31 * result + (divisor?.hashCode() ?: 0)
    result = 31 * result + (if (trialFirst_Boolean) 1 else 0)
    result = 31 * result + (durationUnit?.hashCode() ?: 0)
    result = 31 * result + (paymentHint?.hashCode() ?: 0)
    result = 31 * result + (skuBadge?.hashCode() ?: 0)
    result = 31 * result + (symbol?.hashCode() ?: 0)
    result = 31 * result + (if (onItemClick != null) 1 else 0)
    return result
  }

  override fun toString(): String {
    return "VipLandingSkuItemFlexibleViewModel_{" +
        "duration_Int=" + duration_Int +
        ", price_Long=" + price_Long +
        ", isChecked_Boolean=" + isChecked_Boolean +
        ", divisor_Float=" + divisor +
        ", trialFirst_Boolean=" + trialFirst_Boolean +
        ", durationUnit_String=" + durationUnit +
        ", paymentHint_String=" + paymentHint +
        ", skuBadge_String=" + skuBadge +
        ", symbol_String=" + symbol +
        ", onItemClick_OnClickListener=" + onItemClick +
        "}" + super.toString()
  }

  /**
   * Full bind for a fresh view or a different previous model; it sets every property, including a
   * null listener.
   */
  override fun bind(view: VipLandingSkuItemFlexibleView) {
    view.duration = this.duration_Int
    view.symbol = this.symbol!!
    view.divisor = this.divisor
    view.paymentHint = this.paymentHint!!
    view.trialFirst = this.trialFirst_Boolean
    view.isChecked = this.isChecked_Boolean
    view.durationUnit = this.durationUnit!!
    view.price = this.price_Long
    view.setOnItemClick(this.onItemClick)
    view.skuBadge = this.skuBadge!!
  }

  /**
   * Returning the total span count makes the row fill a whole grid row.
   */
  override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

  /**
   * Returns this class so id calls chain with the setters below.
   */
  override fun id(id: Long): VipLandingSkuItemFlexibleViewModel_ {
    super.id(id)
    return this
  }

  fun id(key: String): VipLandingSkuItemFlexibleViewModel_ {
    super.id(key)
    return this
  }

  // Builder setters, in the shape Epoxy generates for the controller's calls.

  fun duration(duration: Int): VipLandingSkuItemFlexibleViewModel_ {
    // onMutation runs Epoxy's guard against changing a model after it was added; duration sets no
    // flag and stays 0 if never called.
    onMutation()
    this.duration_Int = duration
    return this
  }

  fun durationUnit(durationUnit: String): VipLandingSkuItemFlexibleViewModel_ {
    // Setting bit 5 marks durationUnit as supplied for addTo's check.
    setFlags.set(5)
    onMutation()
    this.durationUnit = durationUnit
    return this
  }

  fun symbol(symbol: String): VipLandingSkuItemFlexibleViewModel_ {
    setFlags.set(8)
    onMutation()
    this.symbol = symbol
    return this
  }

  fun price(price: Long): VipLandingSkuItemFlexibleViewModel_ {
    // The price is optional and sets no flag; left at 0 it is shown as 0.00.
    onMutation()
    this.price_Long = price
    return this
  }

  fun skuBadge(skuBadge: String): VipLandingSkuItemFlexibleViewModel_ {
    setFlags.set(7)
    onMutation()
    this.skuBadge = skuBadge
    return this
  }

  fun paymentHint(paymentHint: String): VipLandingSkuItemFlexibleViewModel_ {
    setFlags.set(6)
    onMutation()
    this.paymentHint = paymentHint
    return this
  }

  fun isChecked(isChecked: Boolean): VipLandingSkuItemFlexibleViewModel_ {
    onMutation()
    this.isChecked_Boolean = isChecked
    return this
  }

  /**
   * Accepts null and sets no flag, so a later call with null hides the average line again.
   */
  fun divisor(divisor: Float?): VipLandingSkuItemFlexibleViewModel_ {
    onMutation()
    this.divisor = divisor
    return this
  }

  fun trialFirst(trialFirst: Boolean): VipLandingSkuItemFlexibleViewModel_ {
    onMutation()
    this.trialFirst_Boolean = trialFirst
    return this
  }

  /**
   * Passing null removes the listener on the next bind, because whether the listener is null has
   * changed.
   */
  fun onItemClick(onItemClick: View.OnClickListener?): VipLandingSkuItemFlexibleViewModel_ {
    onMutation()
    this.onItemClick = onItemClick
    return this
  }
}
