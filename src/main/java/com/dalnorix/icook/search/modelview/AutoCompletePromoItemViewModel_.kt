/*
 * Holds the state of one autocomplete promo row (VIP flag, result text, promo type, click
 * listener) as an Epoxy model for AutoCompletePromoItemView. Each setter calls onMutation before
 * writing, and result() and promoType() also mark their required bits. addTo refuses a model
 * missing either required value. A full bind copies every field to the view, while a bind with a
 * previous model of this class copies only what changed. handlePostBind then picks the text, icon
 * and hint from the promo type, and unbind drops the listener so a recycled view does not keep it.
 */
package com.dalnorix.icook.search.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.search.AutoCompletePromoType
import java.util.BitSet

/**
 * Bits 1 and 2 of requiredFlags track result and promoType; addTo throws if either is still unset.
 */
class AutoCompletePromoItemViewModel_ : EpoxyModel<AutoCompletePromoItemView>(), GeneratedModel<AutoCompletePromoItemView> {

    /**
     * Only result() and promoType() set the bits, so a model whose public fields were assigned
     * directly still throws IllegalStateException here.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFlags.get(1)) {
            throw IllegalStateException("A value is required for result")
        }
        if (!requiredFlags.get(2)) {
            throw IllegalStateException("A value is required for promoType")
        }
    }

    override fun bind(holder: AutoCompletePromoItemView) {
        // result() and promoType() reject null, so once bits 1 and 2 are set these !! hold.
        holder.result = result!!
        holder.promoType = promoType!!
        // isVip and onItemClick are optional and bind as false and null when never set.
        holder.setIsVip(isVip)
        holder.setOnItemClick(onItemClick)
    }

    override fun getDefaultLayout(): Int = R.layout.layout_auto_complete_promo_item

    /**
     * Returning totalSpanCount makes the row fill a full grid line, for example both spans of a
     * 2-span grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun hashCode(): Int {
        var result_ = super.hashCode()
        // 28629151 == 31^5
        result_ = 28629151 * result_ + if (isVip) 1 else 0
        result_ = 31 * result_ + result.hashCode()
        result_ = 31 * result_ + promoType.hashCode()
        // The listener adds only 1 or 0, so two models with different non-null listeners hash
        // alike, in line with equals below.
        result_ = 31 * result_ + if (onItemClick != null) 1 else 0
        return result_
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is AutoCompletePromoItemViewModel_) return false
        if (!super.equals(other)) return false
        if (isVip != other.isVip) return false
        if (result != other.result) return false
        if (promoType != other.promoType) return false
        if ((onItemClick == null) != (other.onItemClick == null)) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return "AutoCompletePromoItemViewModel_{" +
            "isVip_Boolean=" + isVip +
            ", result_String=" + result +
            ", promoType_AutoCompletePromoType=" + promoType +
            ", onItemClick_OnClickListener=" + onItemClick +
            "}" +
            super.toString()
    }

    /**
     * The listener is pushed only when its null-ness changes, so a new non-null listener replacing
     * an old non-null one is not set on the view here.
     */
    override fun bind(holder: AutoCompletePromoItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is AutoCompletePromoItemViewModel_) {
            holder.result = result!!
            holder.promoType = promoType!!
            holder.setIsVip(isVip)
            holder.setOnItemClick(onItemClick)
            return
        }
        val that = previouslyBoundModel
        if (result != that.result) {
            holder.result = result!!
        }
        if (promoType != that.promoType) {
            holder.promoType = promoType!!
        }
        if (isVip != that.isVip) {
            holder.setIsVip(isVip)
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            holder.setOnItemClick(onItemClick)
        }
    }

    override fun unbind(holder: AutoCompletePromoItemView) {
        // Clearing the listener keeps a recycled view from firing a handler captured for an
        // earlier row.
        holder.setOnItemClick(null)
    }

    /**
     * This runs after bind, so it reads the result and promoType already copied to the view. The
     * first four types format result into their string, use the search icon and hide the hint.
     * ADVANCE_FILTER ignores result, uses the config icon and shows a fixed hint. Every branch
     * sets the hint's visibility, so a recycled view never keeps the state from its previous row.
     */
    override fun handlePostBind(holder: AutoCompletePromoItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        holder.apply {
            when (promoType) {
                AutoCompletePromoType.COOKING_TIME -> {
                    binding.text.setText(context.getString(R.string.search_autocomplete_promo_cooking_time, result))
                    binding.icon.setIcon(R.string.icon_search_regular)
                    binding.hint.visibility = View.GONE
                }
                AutoCompletePromoType.POPULAR -> {
                    binding.text.setText(context.getString(R.string.search_autocomplete_promo_popular, result))
                    binding.icon.setIcon(R.string.icon_search_regular)
                    binding.hint.visibility = View.GONE
                }
                AutoCompletePromoType.VIDEO -> {
                    binding.text.setText(context.getString(R.string.search_autocomplete_promo_video, result))
                    binding.icon.setIcon(R.string.icon_search_regular)
                    binding.hint.visibility = View.GONE
                }
                AutoCompletePromoType.VEGETARIAN -> {
                    binding.text.setText(context.getString(R.string.search_autocomplete_promo_vegetarian, result))
                    binding.icon.setIcon(R.string.icon_search_regular)
                    binding.hint.visibility = View.GONE
                }
                AutoCompletePromoType.ADVANCE_FILTER -> {
                    binding.text.setText(context.getString(R.string.search_autocomplete_promo_advance_filter))
                    binding.icon.setIcon(R.string.icon_config_regular)
                    binding.hint.visibility = View.VISIBLE
                    binding.hint.setText(context.getString(R.string.search_autocomplete_promo_advance_filter_hint))
                }
            }
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, objectToBind: AutoCompletePromoItemView, position: Int) {
        // Throws if a setter ran between addTo and this bind, since onMutation records such
        // changes.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun id(id: Long): AutoCompletePromoItemViewModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): AutoCompletePromoItemViewModel_ {
        super.id(key)
        return this
    }

    @JvmField
    var isVip: Boolean = false

    @JvmField
    var result: String? = null

    @JvmField
    var promoType: AutoCompletePromoType? = null

    @JvmField
    var onItemClick: View.OnClickListener? = null

    /**
     * Sets the model id from a string key through the CharSequence overload of id.
     */
    fun key(key: String?): AutoCompletePromoItemViewModel_ {
        super.id(key)
        return this
    }

    @JvmField
    val requiredFlags = BitSet(4)

    fun isVip(isVip: Boolean): AutoCompletePromoItemViewModel_ {
        onMutation()
        this.isVip = isVip

        return this
    }

    /**
     * A null result throws before bit 1 is set, so the model stays incomplete and addTo will still
     * reject it.
     */
    fun result(result: String?): AutoCompletePromoItemViewModel_ {
        if (result == null) {
            throw IllegalArgumentException("result cannot be null")
        }
        requiredFlags.set(1)
        onMutation()
        this.result = result

        return this
    }

    /**
     * A null promoType throws before the flag is set, so the model stays incomplete.
     */
    fun promoType(promoType: AutoCompletePromoType?): AutoCompletePromoItemViewModel_ {
        if (promoType == null) {
            throw IllegalArgumentException("promoType cannot be null")
        }
        requiredFlags.set(2)
        onMutation()
        this.promoType = promoType

        return this
    }

    /**
     * Passing null clears the listener at the next bind; unlike result and promoType, no required
     * bit is involved.
     */
    fun onItemClick(onItemClick: View.OnClickListener?): AutoCompletePromoItemViewModel_ {
        onMutation()
        this.onItemClick = onItemClick

        return this
    }
}
