/*
 * Epoxy model that binds a Brand to a BrandItemView: its builder setters record which of brand and
 * the two click listeners were given, and addTo rejects a model without a brand. Binding pushes
 * the listeners and brand into the view, and then handlePostBind loads both images and sets both
 * texts from view.brand. When Epoxy rebinds against the previously bound model, only listeners
 * whose presence changed and a changed brand are pushed again, while the images and texts are
 * refreshed on every bind.
 */
package com.dalnorix.icook.brand.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Brand
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

/**
 * Equality depends on the brand's value and on whether each listener is set; the hash depends only
 * on whether brand and each listener are set.
 */
open class BrandItemViewModel_ : EpoxyModel<BrandItemView>(), GeneratedModel<BrandItemView> {

    @JvmField
    var brand: Brand? = null

    /**
     * Bit 0 records brand(), bit 1 onCoverClick and bit 2 onMoreClick; only bit 0 is checked, in
     * addTo.
     */
    @JvmField
    val assignedAttributes = BitSet(3)

    @JvmField
    var onCoverClickListener: View.OnClickListener? = null

    @JvmField
    var onMoreClickListener: View.OnClickListener? = null

    final override fun handlePostBind(view: BrandItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Reads view.brand rather than the model's field; bind has already assigned it earlier in
        // the same bind pass.
        FrescoUtils.loadImage(view.binding.imageBrandCover, view.brand.cover)
        FrescoUtils.loadImage(view.binding.imageAvatar, view.brand.avatarImageUrl)
        view.binding.textBrandMore.text =
            view.context.getString(R.string.more_recipe_from, view.brand.nickname)
        view.binding.textImageTitle.text = view.brand.coverRecipeName
    }

    final override fun handlePreBind(holder: EpoxyViewHolder, view: BrandItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun addTo(controller: EpoxyController) {
        // The brand check runs after the model is added and validated.
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Bit 0 is set only by brand(), so a model added without calling it fails here.
        if (!assignedAttributes.get(0)) {
            throw IllegalStateException("A value is required for brand")
        }
    }

    final override fun bind(view: BrandItemView) {
        super.bind(view)
        view.setOnCoverClick(onCoverClickListener)
        view.setOnMoreClick(onMoreClickListener)
        // brand is non-null here because brand() takes a non-null Brand and addTo throws unless it
        // was called.
        view.brand = brand!!
    }

    /**
     * Two models compare equal only when their brands are equal; listeners are compared only by
     * whether they are set.
     */
    final override fun equals(other: Any?): Boolean {
        if (other !== this) {
            if (other is BrandItemViewModel_ && super.equals(other)) {
                if (brand == other.brand
                    && (onCoverClickListener == null) == (other.onCoverClickListener == null)
                    && (onMoreClickListener == null) == (other.onMoreClickListener == null)
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    /**
     * Called with the model previously bound to this view; a model of another type gets the full
     * bind.
     */
    final override fun bind(view: BrandItemView, model: EpoxyModel<*>) {
        if (model !is BrandItemViewModel_) {
            super.bind(view)
            view.setOnCoverClick(onCoverClickListener)
            view.setOnMoreClick(onMoreClickListener)
            view.brand = brand!!
            return
        }
        super.bind(view)
        // Listeners whose presence differs, and a brand whose value differs, from the previously bound model are rebound
        if ((onCoverClickListener == null) != (model.onCoverClickListener == null)) {
            view.setOnCoverClick(onCoverClickListener)
        }
        if ((onMoreClickListener == null) != (model.onMoreClickListener == null)) {
            view.setOnMoreClick(onMoreClickListener)
        }
        // Compares with Brand.equals, so an equal but distinct Brand leaves the view's brand
        // untouched.
        if (brand != model.brand) {
            view.brand = brand!!
        }
    }

    final override fun getDefaultLayout(): Int {
        return R.layout.view_brand
    }

    final override fun hashCode(): Int {
        // After the base hash, only presence flags feed in: with brand and both listeners set and
        // base hash h, the result is ((h * 28629151 + 1) * 31 + 1) * 31 + 1, wrapping on Int
        // overflow.
        return ((super.hashCode() * 28629151 + (if (brand != null) 1 else 0)) * 31 +
            (if (onCoverClickListener != null) 1 else 0)) * 31 +
            (if (onMoreClickListener != null) 1 else 0)
    }

    final override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        // Returning spanCount makes the card fill a whole row in a grid layout.
        return spanCount
    }

    final override fun id(id: Long): BrandItemViewModel_ {
        super.id(id)
        return this
    }

    final override fun id(vararg ids: Number?): BrandItemViewModel_ {
        super.id(*ids)
        return this
    }

    /** Required: the brand the card shows. */
    fun brand(brand: Brand): BrandItemViewModel_ {
        assignedAttributes.set(0)
        // onMutation runs before the field changes, so Epoxy can catch edits to a model that is
        // already added to a controller.
        onMutation()
        this.brand = brand
        return this
    }

    fun onCoverClick(listener: View.OnClickListener?): BrandItemViewModel_ {
        assignedAttributes.set(1)
        onMutation()
        onCoverClickListener = listener
        return this
    }

    fun onMoreClick(listener: View.OnClickListener?): BrandItemViewModel_ {
        assignedAttributes.set(2)
        onMutation()
        onMoreClickListener = listener
        return this
    }

    /**
     * Clearing both listeners stops a recycled view from firing this model's callbacks.
     */
    final override fun unbind(brandItemView: BrandItemView) {
        super.unbind(brandItemView)
        brandItemView.setOnCoverClick(null)
        brandItemView.setOnMoreClick(null)
    }

    final override fun toString(): String {
        return "BrandItemViewModel_{brand_Brand=" + brand +
            ", onCoverClick_OnClickListener=" + onCoverClickListener +
            ", onMoreClick_OnClickListener=" + onMoreClickListener + "}" + super.toString()
    }
}
