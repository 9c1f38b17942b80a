/*
 * Describes a full-width row holding a SuggestionCarousel, which this model builds in code instead
 * of inflating a layout. Callers must supply an EpoxyController and a model list, recorded in flag
 * bits 0 and 1 and checked in addTo, and they may also set padding (bit 7). bind hands the
 * controller, the padding and the size settings to the carousel. The two-argument bind compares
 * against the previous model and applies only the parts that changed. Bits 3 to 6 are read, but no
 * setter in this class sets them.
 */
package com.dalnorix.icook.search.modelview

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import java.util.BitSet

open class SuggestionCarouselModel_ : EpoxyModel<SuggestionCarousel>(), GeneratedModel<SuggestionCarousel> {

    /**
     * Bit 0 is the controller, 1 the models, 5 a padding resource, 6 dp padding and 7 a
     * Carousel.Padding; bits 3 and 4 choose between a view count and a prefetch count.
     */
    val assignedFlags: BitSet = BitSet(8)
    var controller: EpoxyController? = null
    var models: List<EpoxyModel<*>>? = null
    /**
     * The value is -1 unless dp padding is chosen, and padding() resets it to -1.
     */
    var paddingDp: Int = -1
    var padding: Carousel.Padding? = null

    final override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Both required values are checked here, so a missing one throws at once instead of at
        // bind's !! dereferences.
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for setEpoxyController")
        }
        if (!assignedFlags.get(1)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    final override fun equals(other: Any?): Boolean {
        if (other !== this) {
            if (other !is SuggestionCarouselModel_) return false
            if (super.equals(other)) {
                val that = other as SuggestionCarouselModel_?
                if (if (controller == null) that!!.controller != null else that!!.controller == null) {
                    return false
                }
                if (models != that.models) {
                    return false
                }
                if (java.lang.Float.compare(0.0f, 0.0f) != 0) {
                    return false
                }
                if (paddingDp != that.paddingDp) {
                    return false
                }
                return if (if (padding != null) padding != that.padding else that.padding != null) {
                    false
                } else true
            }
            return false
        }
        return true
    }

    final override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        // The controller and the models add only their nullness, so hashing never walks the model
        // list.
        result += if (controller != null) 1 else 0
        result = 31 * result + if (models == null) 0 else 1
        result = result * 28629151 + paddingDp
        result = 31 * result + if (padding != null) padding!!.hashCode() else 0
        return result
    }

    final override fun toString(): String {
        return "SuggestionCarouselModel_{" +
                "epoxyController_EpoxyController=" + controller +
                ", models_List=" + models +
                ", hasFixedSize_Boolean=false" +
                ", numViewsToShowOnScreen_Float=0.0" +
                ", initialPrefetchItemCount_Int=0" +
                ", paddingRes_Int=0" +
                ", paddingDp_Int=" + paddingDp +
                ", padding_Padding=" + padding +
                "}" + super.toString()
    }

    final override fun getDefaultLayout(): Int {
        // This model has no layout resource; its view comes from buildView.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    final override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    final override fun getViewType(): Int {
        return 0
    }

    fun epoxyController(controller: EpoxyController): SuggestionCarouselModel_ {
        assignedFlags.set(0)
        onMutation()
        this.controller = controller
        return this
    }

    fun models(models: List<EpoxyModel<*>>): SuggestionCarouselModel_ {
        assignedFlags.set(1)
        onMutation()
        this.models = models
        return this
    }

    fun padding(padding: Carousel.Padding?): SuggestionCarouselModel_ {
        // Choosing a Padding object clears the resource and dp bits and resets paddingDp, so bind
        // applies one padding source.
        assignedFlags.set(7)
        assignedFlags.clear(5)
        assignedFlags.clear(6)
        paddingDp = -1
        onMutation()
        this.padding = padding
        return this
    }

    fun suggestionCarouselId(): SuggestionCarouselModel_ {
        super.id("carouselSuggestions")
        return this
    }

    final override fun id(id: Long): SuggestionCarouselModel_ {
        super.id(id)
        return this
    }

    final override fun buildView(parent: ViewGroup): View {
        // A MATCH_PARENT width with a WRAP_CONTENT height lets the carousel span the row and size
        // itself to its items.
        val carousel = SuggestionCarousel(parent.context)
        carousel.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        )
        return carousel
    }

    final override fun shouldSaveViewState(): Boolean {
        // Returning true asks Epoxy to save and restore the carousel's view state, such as its
        // scroll position.
        return true
    }

    final override fun bind(carousel: SuggestionCarousel) {
        carousel.setEpoxyController(controller!!)
        // Padding sources are checked in the order resource, dp, then Padding object; if none is
        // set, paddingDp, which stays -1 unless changed, is passed.
        if (assignedFlags.get(5)) {
            carousel.setPaddingRes(0)
        } else if (assignedFlags.get(6)) {
            carousel.setPaddingDp(paddingDp)
        } else if (assignedFlags.get(7)) {
            carousel.setPadding(padding)
        } else {
            carousel.setPaddingDp(paddingDp)
        }
        carousel.setHasFixedSize(false)
        // When neither bit 3 nor bit 4 is set, the default branch passes 0 to
        // setNumViewsToShowOnScreen.
        if (assignedFlags.get(3)) {
            carousel.setNumViewsToShowOnScreen(0F)
        } else if (assignedFlags.get(4)) {
            carousel.setInitialPrefetchItemCount(0)
        } else {
            carousel.setNumViewsToShowOnScreen(0F)
        }
        // SuggestionCarousel.setModels is empty, so this list is not shown; the items come from
        // the controller set above.
        carousel.setModels(models!!)
    }

    final override fun bind(carousel: SuggestionCarousel, previousModel: EpoxyModel<*>) {
        if (previousModel !is SuggestionCarouselModel_) {
            bind(carousel)
            return
        }
        val that: SuggestionCarouselModel_ = previousModel
        // As in equals, the controller is attached again only when it changes between null and
        // non-null.
        if (if (controller == null) that.controller != null else that.controller == null) {
            carousel.setEpoxyController(controller!!)
        }
        // Padding is applied again only when the chosen source's value changed, or when this model
        // uses the default but the previous one had an explicit source.
        if (!assignedFlags.get(5)) {
            if (assignedFlags.get(6)) {
                val newPadding = paddingDp != that.paddingDp
                if (newPadding) {
                    carousel.setPaddingDp(paddingDp)
                }
            } else if (assignedFlags.get(7)) {
                // Example: if the previous model had no Padding object (bit 7 clear), newPadding
                // is true even when both values are null.
                val newPadding = if (that.assignedFlags.get(7)) {
                    if (padding != null) padding != that.padding else that.padding != null
                } else {
                    true
                }
                if (newPadding) {
                    carousel.setPadding(padding)
                }
            } else if (that.assignedFlags.get(5) || that.assignedFlags.get(6) || that.assignedFlags.get(
                    7
                )) {
                carousel.setPaddingDp(paddingDp)
            }
        }
        if (assignedFlags.get(3)) {
            if (java.lang.Float.compare(0.0f, 0.0f) != 0) {
                carousel.setNumViewsToShowOnScreen(0F)
            }
        } else if (!assignedFlags.get(4) && (that.assignedFlags.get(3) || that.assignedFlags.get(4))) {
            carousel.setNumViewsToShowOnScreen(0F)
        }
        // Lists are compared by equality, so a new list equal to the old one skips setModels.
        if (if (models != null) models != that.models else that.models != null) {
            carousel.setModels(models!!)
        }
    }

    final override fun unbind(carousel: SuggestionCarousel) {
        carousel.clear()
    }

    final override fun handlePostBind(`object`: SuggestionCarousel, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    final override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, `object`: SuggestionCarousel, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    final override fun onVisibilityStateChanged(position: Int, `object`: SuggestionCarousel) {
    }

    final override fun onViewAttachedToWindow(`object`: SuggestionCarousel) {
    }

}
