/*
 * An Epoxy model that passes a product, its pre-order state, start date, countdown, progress and
 * click listener to a MarketProductPreOrderView, then draws the card from those view properties.
 * Callers fill it through the chained setters, and each setter calls onMutation first. The
 * product, state and startDate setters also set bits in requiredFields, and addTo rejects the
 * model if any of the three is missing. bind copies the fields onto the view, either all of them
 * or only those that differ from the previously bound model. handlePostBind then reads them back
 * from the view to set texts, badges, colors and progress, and equals and hashCode cover the same
 * fields that bind pushes.
 */
package com.dalnorix.icook.market.view

import android.view.View
import androidx.core.content.ContextCompat
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.market.MarketItemGridController.ProductState
import com.dalnorix.icook.models.Product
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import java.util.BitSet

class MarketProductPreOrderViewModel_ : EpoxyModel<MarketProductPreOrderView>(), GeneratedModel<MarketProductPreOrderView> {

    /**
     * Bits 3, 4 and 5 record that product, state and startDate were set; addTo checks only these
     * three, and the other fields may stay at their defaults.
     */
    @JvmField
    val requiredFields: BitSet = BitSet(7)

    @JvmField
    var countDown: Int = 0

    /**
     * String resource used as the countdown format in handlePostBind; the default 0 names no
     * resource, so countDownUnit must set a real one whenever state is RUNNING or CLOSING, or
     * getString fails.
     */
    @JvmField
    var countDownStringId: Int = 0

    @JvmField
    var progress: Int = 0

    @JvmField
    var product_Product: Product? = null

    @JvmField
    var state_ProductState: ProductState? = null

    @JvmField
    var startDate_String: String? = null

    /**
     * Compared only by whether it is null, in equals, hashCode and the diffing bind, never by
     * instance.
     */
    @JvmField
    var onClick_OnClickListener: View.OnClickListener? = null

    /**
     * Throws if a setter ran after the model was added to the controller, checked before the view
     * receives any values.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: MarketProductPreOrderView, position: Int) {
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Runs after bind, so it draws from the values bind already stored on the view (product,
     * state, startDate, countDown, countDownStringId, progress), not from this model's own fields.
     */
    override fun handlePostBind(view: MarketProductPreOrderView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        view.binding.marketProductItemTitle.text = view.product.name
        view.binding.marketProductItemDescription.text = view.product.description
        FrescoUtils.loadImage(view.binding.marketProductItemCover, view.product.cover?.mediumURL)
        // Only CLOSING shows the closing badge and fold; every other state hides them, so a
        // recycled view does not keep a badge from its previous item.
        if (view.state == ProductState.CLOSING) {
            view.binding.marketBadgeClosing.visibility = View.VISIBLE
            view.binding.marketBadgeClosingFold.visibility = View.VISIBLE
        } else {
            view.binding.marketBadgeClosing.visibility = View.GONE
            view.binding.marketBadgeClosingFold.visibility = View.GONE
        }
        // Pre-order badge and start date
        when (view.state) {
            // COMING shows the coming-soon badge with the start date, CLOSED shows the success
            // badge without a date, and any other state hides badge, fold and date; each branch
            // sets every view it touches so no stale visibility survives recycling.
            ProductState.COMING -> {
                view.binding.marketBadgePreOrderFold.visibility = View.VISIBLE
                view.binding.marketBadgePreOrder.visibility = View.VISIBLE
                view.binding.marketBadgePreOrder.text = view.context.getString(R.string.pre_order_badge_coming_soon)
                view.binding.marketProductItemStartDate.visibility = View.VISIBLE
                view.binding.marketProductItemStartDate.text = view.startDate
            }
            ProductState.CLOSED -> {
                view.binding.marketBadgePreOrderFold.visibility = View.VISIBLE
                view.binding.marketBadgePreOrder.visibility = View.VISIBLE
                view.binding.marketBadgePreOrder.text = view.context.getString(R.string.pre_order_badge_success)
                view.binding.marketProductItemStartDate.visibility = View.GONE
            }
            else -> {
                view.binding.marketBadgePreOrderFold.visibility = View.GONE
                view.binding.marketBadgePreOrder.visibility = View.GONE
                view.binding.marketProductItemStartDate.visibility = View.GONE
            }
        }
        // Formatted once before the when because both visible branches use the same sold-amount
        // text.
        val soldAmount = ICookUtils.formatAmount(view.context, view.product.soldAmount)
        // Count down, order count, progress and sold amount
        when (view.state) {
            // RUNNING and CLOSING share red styling; the countdown text is the countDownStringId
            // format filled with countDown, so a format such as "%d days" with countDown 3 gives
            // "3 days".
            ProductState.RUNNING, ProductState.CLOSING -> {
                view.binding.marketProductItemMetadata.visibility = View.VISIBLE
                view.binding.marketProductItemCountDown.setDisplayText(
                    String.format(view.context.getString(view.countDownStringId), view.countDown))
                view.binding.marketProductItemUserCount.setDisplayText(
                    String.format(view.context.getString(R.string.pre_order_metadata_user_count),
                        view.product.orderCount.toString()))
                view.binding.marketProductItemProgress.progressTintList =
                    ContextCompat.getColorStateList(view.context, R.color.ic_red_color)
                view.binding.marketProductItemProgress.progress = view.progress
                view.binding.marketProductItemSoldAmount.text =
                    String.format(view.context.getString(R.string.pre_order_metadata_sold_amount), soldAmount)
                view.binding.marketProductItemSoldAmount.setTextColor(view.context.getColor(R.color.ic_red_color))
            }
            // CLOSED replaces the countdown with the closed label, turns the bar gray and the sold
            // amount black, and keeps the same order count and progress.
            ProductState.CLOSED -> {
                view.binding.marketProductItemMetadata.visibility = View.VISIBLE
                view.binding.marketProductItemCountDown.setDisplayText(
                    view.context.getString(R.string.pre_order_badge_closed))
                view.binding.marketProductItemUserCount.setDisplayText(
                    String.format(view.context.getString(R.string.pre_order_metadata_user_count),
                        view.product.orderCount.toString()))
                view.binding.marketProductItemProgress.progressTintList =
                    ContextCompat.getColorStateList(view.context, R.color.ic_gray_color)
                view.binding.marketProductItemProgress.progress = view.progress
                view.binding.marketProductItemSoldAmount.text =
                    String.format(view.context.getString(R.string.pre_order_metadata_sold_amount), soldAmount)
                view.binding.marketProductItemSoldAmount.setTextColor(view.context.getColor(R.color.ic_black_color))
            }
            else -> {
                // Hiding the whole metadata block covers any remaining state, so none of its
                // children need resetting here.
                view.binding.marketProductItemMetadata.visibility = View.GONE
            }
        }
    }

    /**
     * Registers the model, then throws if product, state or startDate was never set, since both
     * bind methods dereference all three with !!.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFields.get(3)) {
            throw IllegalStateException("A value is required for product")
        }
        if (!requiredFields.get(4)) {
            throw IllegalStateException("A value is required for state")
        }
        if (!requiredFields.get(5)) {
            throw IllegalStateException("A value is required for startDate")
        }
    }

    /**
     * When the previous model is of this type, only fields that differ are pushed to the view;
     * otherwise it falls back to the full bind. The listener is set again only when its presence
     * changes, matching equals.
     */
    override fun bind(boundObject: MarketProductPreOrderView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is MarketProductPreOrderViewModel_) {
            bind(boundObject)
            return
        }
        val that: MarketProductPreOrderViewModel_ = previouslyBoundModel
        if (countDownStringId != that.countDownStringId) {
            boundObject.countDownStringId = countDownStringId
        }
        if (product_Product != that.product_Product) {
            boundObject.product = product_Product!!
        }
        if (countDown != that.countDown) {
            boundObject.countDown = countDown
        }
        if (progress != that.progress) {
            boundObject.progress = progress
        }
        if (state_ProductState != that.state_ProductState) {
            boundObject.state = state_ProductState!!
        }
        if ((onClick_OnClickListener == null) != (that.onClick_OnClickListener == null)) {
            boundObject.setOnClick(onClick_OnClickListener)
        }
        if (startDate_String != that.startDate_String) {
            boundObject.startDate = startDate_String!!
        }
    }

    /**
     * Copies every field onto the view; the !! calls depend on addTo having already checked the
     * three required bits.
     */
    override fun bind(`object`: MarketProductPreOrderView) {
        super.bind(`object`)
        `object`.countDownStringId = countDownStringId
        `object`.product = product_Product!!
        `object`.countDown = countDown
        `object`.progress = progress
        `object`.state = state_ProductState!!
        `object`.setOnClick(onClick_OnClickListener)
        `object`.startDate = startDate_String!!
    }

    override fun getDefaultLayout(): Int {
        return R.layout.market_production_pre_order_item_layout
    }

    /**
     * Takes the full span count, so in a grid this card fills a whole row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Only forwards to super.id and returns this so calls can be chained.
     */
    override fun id(id: Long): MarketProductPreOrderViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Same effect as id(Long), under a setter-style name.
     */
    fun setId(id: Long): MarketProductPreOrderViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Compares the same fields that hashCode mixes; two models that differ only in which non-null
     * listener they hold count as equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MarketProductPreOrderViewModel_) return false
        if (!super.equals(other)) return false

        if (countDown != other.countDown) return false
        if (countDownStringId != other.countDownStringId) return false
        if (progress != other.progress) return false
        if (product_Product != other.product_Product) return false
        if (state_ProductState != other.state_ProductState) return false
        if (startDate_String != other.startDate_String) return false
        if ((onClick_OnClickListener == null) != (other.onClick_OnClickListener == null)) return false

        return true
    }

    /**
     * Mixes the same fields as equals, with null mapped to 0 and the listener reduced to 1 or 0,
     * so equal models always hash alike.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        // 31^5
        result = 28629151 * result + countDown
        result = 31 * result + countDownStringId
        result = 31 * result + progress
        result = 31 * result + (product_Product?.hashCode() ?: 0)
        result = 31 * result + (state_ProductState?.hashCode() ?: 0)
        result = 31 * result + (startDate_String?.hashCode() ?: 0)
        result = 31 * result + (if (onClick_OnClickListener != null) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "MarketProductPreOrderViewModel_{" +
                "countDown_Int=" + countDown +
                ", countDownStringId_Int=" + countDownStringId +
                ", progress_Int=" + progress +
                ", product_Product=" + product_Product +
                ", state_ProductState=" + state_ProductState +
                ", startDate_String=" + startDate_String +
                ", onClick_OnClickListener=" + onClick_OnClickListener +
                "}" + super.toString()
    }

    /**
     * Clears the click listener so a recycled view holds no reference to it; the other values are
     * overwritten on the next bind.
     */
    override fun unbind(`object`: MarketProductPreOrderView) {
        super.unbind(`object`)
        `object`.setOnClick(null)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: MarketProductPreOrderView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int,
            visibleWidth: Int, view: MarketProductPreOrderView) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    /**
     * Varargs id variant that also returns this for chaining.
     */
    override fun id(vararg ids: Number?): MarketProductPreOrderViewModel_ {
        super.id(*ids)
        return this
    }

    /**
     * Each setter calls onMutation before storing, so Epoxy can reject a change made after the
     * model was added; the three required setters also set their requiredFields bit.
     */
    fun product(product: Product): MarketProductPreOrderViewModel_ {
        requiredFields.set(3)
        onMutation()
        this.product_Product = product
        return this
    }

    fun state(state: ProductState): MarketProductPreOrderViewModel_ {
        requiredFields.set(4)
        onMutation()
        this.state_ProductState = state
        return this
    }

    fun startDate(startDate: String): MarketProductPreOrderViewModel_ {
        requiredFields.set(5)
        onMutation()
        this.startDate_String = startDate
        return this
    }

    /**
     * Not tracked in requiredFields, so it stays 0 if never set.
     */
    fun countDownNum(countDown: Int): MarketProductPreOrderViewModel_ {
        onMutation()
        this.countDown = countDown
        return this
    }

    fun countDownUnit(countDownStringId: Int): MarketProductPreOrderViewModel_ {
        onMutation()
        this.countDownStringId = countDownStringId
        return this
    }

    fun progress(progress: Int): MarketProductPreOrderViewModel_ {
        onMutation()
        this.progress = progress
        return this
    }

    /**
     * A null listener is allowed and clears the view's listener on bind.
     */
    fun clickListener(clickListener: View.OnClickListener?): MarketProductPreOrderViewModel_ {
        onMutation()
        this.onClick_OnClickListener = clickListener
        return this
    }
}
