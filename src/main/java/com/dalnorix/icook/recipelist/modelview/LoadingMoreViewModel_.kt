/*
 * Describes a single loading-more row for an Epoxy list. buildView creates a LoadingMoreView in
 * code and inflates item_loading_more into it, so the layout-resource path is refused. The model
 * has no properties of its own, so equality, hashing and binding all fall back to the EpoxyModel
 * base. The two validation hooks check that its state stays unchanged from the moment it is added
 * to a controller through to the end of binding.
 */
package com.dalnorix.icook.recipelist.modelview

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

open class LoadingMoreViewModel_() : EpoxyModel<LoadingMoreView>(), GeneratedModel<LoadingMoreView>, LoadingMoreViewModelBuilder {

    /**
     * After the base adds the model to the controller, addWithDebugValidation runs the
     * controller's extra checks on it.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    override fun buildView(parent: ViewGroup): LoadingMoreView {
        val context = parent.context
        val view = LoadingMoreView(context, null, 0)
        View.inflate(context, R.layout.item_loading_more, view)
        // Gives the row full width and content height before the list attaches it.
        view.layoutParams = ViewGroup.MarginLayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        return view
    }

    /**
     * With no fields of its own, two instances are equal only when the base's id and state match.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LoadingMoreViewModel_) return false
        if (!super.equals(other)) return false
        return true
    }

    override fun hashCode(): Int {
        // The multiplier only scales the base hash, and with no own fields nothing else is mixed
        // in.
        return super.hashCode() * 923521
    }

    override fun toString(): String {
        return "LoadingMoreViewModel_{" +
                "}" + super.toString()
    }

    /**
     * Takes every span, for example 3 of 3 in a three-column grid, so the row fills its own line.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun getDefaultLayout(): Int {
        // Throws because the view is built in buildView rather than from a layout id, so callers
        // must not ask for one.
        throw UnsupportedOperationException("Layout resources are unsupported for views created programmatically.")
    }

    override fun getViewType(): Int {
        return 0
    }

    /**
     * These overrides return this as LoadingMoreViewModel_, so chained builder calls keep the
     * concrete type.
     */
    override fun id(id: Long): LoadingMoreViewModel_ {
        super.id(id)
        return this
    }

    fun idLoadingMore(): LoadingMoreViewModel_ {
        // The fixed key "loading_more" gives the row the same id on every rebuild, so two such
        // rows in one build would share an id.
        super.id("loading_more")
        return this
    }

    override fun bind(view: LoadingMoreView) {
        super.bind(view)
    }

    override fun bind(view: LoadingMoreView, previouslyBoundModel: EpoxyModel<*>) {
    }

    override fun unbind(view: LoadingMoreView) {
        super.unbind(view)
    }

    override fun handlePostBind(view: LoadingMoreView, position: Int) {
        // Runs after binding and fails with this message if binding changed the model's state.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    }

    override fun handlePreBind(
        holder: EpoxyViewHolder,
        viewToBind: LoadingMoreView,
        position: Int
    ) {
        // Runs before binding and fails if the model changed after it was added to the controller.
        validateStateHasNotChangedSinceAdded(
            "The model was changed between being added to the controller and being bound.", position)
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float, visibleHeight: Int,
        visibleWidth: Int, view: LoadingMoreView) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: LoadingMoreView) {
        super.onVisibilityStateChanged(visibilityState, view)
    }

    /** With no keys (a controller's bare `id()`), the row takes its fixed id (idLoadingMore). */
    override fun id(vararg ids: Number?): LoadingMoreViewModel_ {
        if (ids.isEmpty()) return idLoadingMore()
        super.id(*ids)
        return this
    }

    override fun id(key: CharSequence?): LoadingMoreViewModel_ {
        super.id(key)
        return this
    }

    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?): LoadingMoreViewModel_ {
        super.spanSizeOverride(callback)
        return this
    }
}
