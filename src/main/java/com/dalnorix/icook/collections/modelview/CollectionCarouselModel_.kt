/*
 * Epoxy model that builds a full-width CollectionCarousel in code and, on bind, pushes an
 * EpoxyController, padding and a model list into it. Each setter records in setFlags which
 * property was given, and addTo throws unless both epoxyController and models were set. paddingDp
 * and padding are exclusive: each clears the other's bit and value. The two-argument bind compares
 * itself with the previously bound model and re-applies only what differs, while equals and
 * hashCode decide for Epoxy's diffing whether a rebind is needed.
 */
package com.dalnorix.icook.collections.modelview

import android.view.View
import android.view.ViewGroup
import app.listeners.MultiCallback
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.airbnb.epoxy.OnModelBoundListener
import java.util.BitSet

open class CollectionCarouselModel_ : EpoxyModel<CollectionCarousel>(), GeneratedModel<CollectionCarousel> {
    // Set bits: 0 epoxyController, 1 models, 3 numViewsToShowOnScreen, 4 initialPrefetchItemCount,
    // 5 paddingRes, 6 paddingDp, 7 padding
    val setFlags: BitSet = BitSet(8)
    var epoxyController: EpoxyController? = null
    var models: List<EpoxyModel<*>>? = null
    /**
     * -1 marks "not set" within this model; padding() resets it to -1, and bind with no padding
     * bit still hands it to setPaddingDp.
     */
    var paddingDp: Int = -1
    var padding: com.airbnb.epoxy.Carousel.Padding? = null
    var bindListener: MultiCallback? = null
    var onModelBoundListener: OnModelBoundListener<CollectionCarouselModel_, CollectionCarousel>? = null

    /**
     * Listeners fire first; then validation checks that neither of them changed the model's state
     * during the bind.
     */
    override fun handlePostBind(view: CollectionCarousel, position: Int) {
        bindListener?.onModelBound(this, view, position)
        onModelBoundListener?.onModelBound(this, view, position)
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: CollectionCarousel, position: Int) {
        validateStateHasNotChangedSinceAdded(
                "The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The required-field checks run after the add calls, so a model missing bit 0 or bit 1 throws
     * IllegalStateException at that point.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!setFlags.get(0)) {
            throw IllegalStateException("A value is required for setEpoxyController")
        }
        if (!setFlags.get(1)) {
            throw IllegalStateException("A value is required for setModels")
        }
    }

    override fun buildView(parent: ViewGroup): View {
        // Layout params are set here because no layout resource is used: width matches the parent
        // and height wraps content.
        val view = CollectionCarousel(parent.context)
        view.setLayoutParams(
                ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
        )
        return view
    }

    override fun getDefaultLayout(): Int {
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun bind(holder: CollectionCarousel) {
        // The !! relies on addTo having required bit 0; setting the controller makes the carousel
        // build its models from it.
        holder.setEpoxyController(epoxyController!!)
        // Padding precedence is bit 5, then 6, then 7; with none of them set, it falls back to
        // paddingDp, which is -1 unless paddingDp() was called.
        if (setFlags.get(5)) {
            holder.setPaddingRes(0)
        } else if (setFlags.get(6)) {
            holder.setPaddingDp(paddingDp)
        } else if (setFlags.get(7)) {
            holder.setPadding(padding)
        } else {
            holder.setPaddingDp(paddingDp)
        }
        holder.setHasFixedSize(false)
        // Both paths pass a constant 0: setNumViewsToShowOnScreen(0f) unless only bit 4 is set, in
        // which case setInitialPrefetchItemCount(0) runs instead.
        if (setFlags.get(3)) {
            holder.setNumViewsToShowOnScreen(0f)
        } else if (setFlags.get(4)) {
            holder.setInitialPrefetchItemCount(0)
        } else {
            holder.setNumViewsToShowOnScreen(0f)
        }
        // CollectionCarousel.setModels ignores this list, since its models come from the
        // controller.
        holder.setModels(models!!)
    }

    override fun bind(holder: CollectionCarousel, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another type leaves nothing to diff against, so a full bind runs.
        if (previouslyBoundModel !is CollectionCarouselModel_) {
            bind(holder)
            return
        }

        val that = previouslyBoundModel
        val setFlags = this.setFlags
        // Only nullness is compared, so swapping one non-null controller for another does not
        // reach the view here.
        if ((this.epoxyController == null) != (that.epoxyController == null)) {
            holder.setEpoxyController(epoxyController!!)
        }
        // Example: the previous model called padding(p) and this one calls paddingDp(8). Bit 6
        // applies, 8 differs from that.paddingDp of -1, and setPaddingDp(8) runs.
        if (!setFlags.get(5)) {

            if (setFlags.get(6)) {
                if (this.paddingDp != that.paddingDp) {
                    holder.setPaddingDp(paddingDp)
                }
            } else if (setFlags.get(7)) {
                if (that.setFlags.get(7)) {
                    if (this.padding != that.padding) {
                        holder.setPadding(padding)
                    }
                } else {
                    holder.setPadding(padding)
                }
            } else if (that.setFlags.get(5) || that.setFlags.get(6) || that.setFlags.get(7)) {
                // No padding was set here but the previous model set one, so fall back to paddingDp
                holder.setPaddingDp(paddingDp)
            }
        }

        if (setFlags.get(3)) {
            if (java.lang.Float.compare(0f, 0f) != 0) {
                holder.setNumViewsToShowOnScreen(0f)
            }
        } else if (!setFlags.get(4) && (that.setFlags.get(3) || that.setFlags.get(4))) {
            holder.setNumViewsToShowOnScreen(0f)
        }
        // Lists are compared by equality, so an equal but new list skips setModels.
        if (this.models != that.models) {
            holder.setModels(models!!)
        }
    }

    override fun unbind(holder: CollectionCarousel) {
        holder.clear()
    }

    override fun onVisibilityChanged(
            percentVisibleHeight: Float,
            percentVisibleWidth: Float,
            visibleHeight: Int,
            visibleWidth: Int,
            view: CollectionCarousel
    ) {
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: CollectionCarousel) {
    }

    /**
     * Takes every span, so in a grid the carousel fills a whole row.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * true lets Epoxy save and restore this carousel's view state.
     */
    override fun shouldSaveViewState(): Boolean {
        return true
    }

    override fun id(id: Long): CollectionCarouselModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): CollectionCarouselModel_ {
        super.id(key)
        return this
    }

    /**
     * onMutation runs before each assignment so Epoxy can reject changes to a model that is
     * already added.
     */
    fun onBind(listener: OnModelBoundListener<CollectionCarouselModel_, CollectionCarousel>?): CollectionCarouselModel_ {
        onMutation()
        this.onModelBoundListener = listener
        return this
    }

    fun epoxyController(epoxyController: EpoxyController): CollectionCarouselModel_ {
        setFlags.set(0)
        onMutation()
        this.epoxyController = epoxyController
        return this
    }

    fun models(models: List<EpoxyModel<*>>): CollectionCarouselModel_ {
        setFlags.set(1)
        onMutation()
        this.models = models
        return this
    }

    /**
     * Clears bits 5 and 7 and drops padding, so only one padding source stays active.
     */
    fun paddingDp(paddingDp: Int): CollectionCarouselModel_ {
        setFlags.set(6)
        setFlags.clear(5)
        setFlags.clear(7)
        this.padding = null
        onMutation()
        this.paddingDp = paddingDp
        return this
    }

    fun padding(padding: com.airbnb.epoxy.Carousel.Padding?): CollectionCarouselModel_ {
        setFlags.set(7)
        setFlags.clear(5)
        setFlags.clear(6)
        this.paddingDp = -1
        onMutation()
        this.padding = padding
        return this
    }

    /**
     * Uses the fixed id carouselDraft, so every model given this id shares it.
     */
    fun carouselDraftId(): CollectionCarouselModel_ {
        super.id("carouselDraft")
        return this
    }

    override fun toString(): String {
        var model = "CollectionCarouselModel_{" +
                "epoxyController_EpoxyController=" + epoxyController +
                ", models_List=" + models +
                ", hasFixedSize_Boolean=" + false +
                ", numViewsToShowOnScreen_Float=" + 0.0f +
                ", initialPrefetchItemCount_Int=" + 0 +
                ", paddingRes_Int=" + 0 +
                ", paddingDp_Int=" + paddingDp +
                ", padding_Padding=" + padding +
                "}" + super.toString()
        return model
    }

    /**
     * Compares the parent's state, the nullness of bindListener and epoxyController, models by
     * equality, then paddingDp and padding.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is CollectionCarouselModel_ || !super.equals(other)) {
            return false
        }

        val that = other

        if ((bindListener == null) != (that.bindListener == null)) {
            return false
        }
        if ((epoxyController == null) != (that.epoxyController == null)) {
            return false
        }
        if (models != that.models) {
            return false
        }
        if (java.lang.Float.compare(0f, 0f) != 0) {
            return false
        }
        if (paddingDp != that.paddingDp) {
            return false
        }
        return if (padding != null) padding == that.padding else that.padding == null
    }

    /**
     * Mirrors equals: the listener and the controller add only 1 or 0, so replacing one non-null
     * controller with another leaves the hash unchanged.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + if (bindListener != null) 1 else 0
        result = 923521 * result + if (epoxyController != null) 1 else 0
        result = 31 * result + if (models != null) 1 else 0
        result = 31 * result + 0
        result = 31 * result + 0f.toInt()
        result = 31 * result + 0
        result = 31 * result + 0
        result = 31 * result + paddingDp
        result = 31 * result + if (padding != null) padding!!.hashCode() else 0
        return result
    }
}
