/*
 * An Epoxy model that places the hero banner in a controller-built list as a full-width row.
 * Callers must call sliders() before the model is added, or addTo throws. bind copies the list
 * onto the view. handlePostBind then builds a pager adapter from the view's list and starts
 * auto-scrolling every 5000 ms. Visibility callbacks later resume or stop that scrolling. equals
 * and hashCode include the list, so the controller sees a changed list as a changed model.
 */
package com.dalnorix.icook.market.view

import com.dalnorix.icook.R
import com.dalnorix.icook.market.Slider
import com.dalnorix.icook.views.adapters.MarketHeroPagerAdapter

open class MarketHeroViewModel_ : com.airbnb.epoxy.EpoxyModel<com.dalnorix.icook.market.view.MarketHeroView>(), com.airbnb.epoxy.GeneratedModel<com.dalnorix.icook.market.view.MarketHeroView> {

    /**
     * Bit 0 records only that sliders() was called, not that it was given a non-null list.
     */
    val setFlags: java.util.BitSet = java.util.BitSet(1)

    var sliders: List<Slider>? = null

    override fun addTo(controller: com.airbnb.epoxy.EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // This checks that the setter was called, not the value it stored. A null list passes
        // here, and the !! in bind then throws.
        if (!setFlags.get(0)) {
            throw IllegalStateException("A value is required for sliders")
        }

    }

    fun withHero(): MarketHeroViewModel_ {
        // Sets the fixed string id "hero" and returns this so calls can be chained.
        super.id("hero")
        return this
    }

    override fun id(id: Long): MarketHeroViewModel_ {
        super.id(id)
        return this
    }

    override fun getDefaultLayout(): Int {
        return R.layout.market_hero_layout
    }

    /**
     * Returning the whole span count makes the banner fill a full row in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun shouldSaveViewState(): Boolean {
        return true
    }

   override fun bind(dataBindingModel_view: com.dalnorix.icook.market.view.MarketHeroView) {
        super.bind(dataBindingModel_view)
        dataBindingModel_view.sliders = this.sliders!!
    }

    /**
     * When the previous model is the same class, sliders is reassigned only if the lists differ by
     * equals. Any other model type falls back to a full bind.
     */
    override fun bind(dataBindingModel_view: com.dalnorix.icook.market.view.MarketHeroView, previouslyBoundModel: com.airbnb.epoxy.EpoxyModel<*>) {
        if (previouslyBoundModel !is MarketHeroViewModel_) {
            bind(dataBindingModel_view)
            return
        }
        val dataBindingModel_that: MarketHeroViewModel_ = previouslyBoundModel
        if (this.sliders != dataBindingModel_that.sliders) {
            dataBindingModel_view.sliders = this.sliders!!
        }
    }

    override fun unbind(dataBindingModel_view: com.dalnorix.icook.market.view.MarketHeroView) {
        super.unbind(dataBindingModel_view)
    }

   override fun handlePreBind(dataBindingModelProxy_viewDataBinding: com.airbnb.epoxy.EpoxyViewHolder, dataBindingModelProxy_view: com.dalnorix.icook.market.view.MarketHeroView, dataBindingModelProxy_position: kotlin.Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", dataBindingModelProxy_position)
    }

    override fun handlePostBind(dataBindingModelProxy_view: com.dalnorix.icook.market.view.MarketHeroView, dataBindingModelProxy_position: kotlin.Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", dataBindingModelProxy_position)
        val context = dataBindingModelProxy_view.getContext()
        // A new adapter is built on every bind from the list that bind just stored on the view.
        val adapter = MarketHeroPagerAdapter(context, dataBindingModelProxy_view.sliders)
        dataBindingModelProxy_view.binding.heroPager.setAdapter(adapter)
        dataBindingModelProxy_view.binding.heroPager.setInterval(5000)
        dataBindingModelProxy_view.binding.heroPager.startAutoScroll()
    }

    override fun onVisibilityStateChanged(dataBindingModelProxy_viewDataBinding_DataBindingModelProxy_viewAttached: kotlin.Int, dataBindingModelProxy_view: com.dalnorix.icook.market.view.MarketHeroView) {
        when {
                // Any of these four visible states resumes auto-scroll and only INVISIBLE stops
                // it. Other states leave scrolling as it is.
                dataBindingModelProxy_viewDataBinding_DataBindingModelProxy_viewAttached == com.airbnb.epoxy.VisibilityState.VISIBLE || dataBindingModelProxy_viewDataBinding_DataBindingModelProxy_viewAttached == com.airbnb.epoxy.VisibilityState.FOCUSED_VISIBLE || dataBindingModelProxy_viewDataBinding_DataBindingModelProxy_viewAttached == com.airbnb.epoxy.VisibilityState.UNFOCUSED_VISIBLE || dataBindingModelProxy_viewDataBinding_DataBindingModelProxy_viewAttached == com.airbnb.epoxy.VisibilityState.FULL_IMPRESSION_VISIBLE -> dataBindingModelProxy_view.binding.heroPager.startAutoScroll()
                dataBindingModelProxy_viewDataBinding_DataBindingModelProxy_viewAttached == com.airbnb.epoxy.VisibilityState.INVISIBLE -> dataBindingModelProxy_view.binding.heroPager.stopAutoScroll()
        }
    }

    override fun equals(other: Any?): Boolean {
        if (other === this)
            return true
        if (other !is MarketHeroViewModel_)
            return false
        if (!super.equals(other))
            return false
        val that: MarketHeroViewModel_ = other
        // Models are equal only when the superclass check passes and both lists are null or equal.
        if (this.sliders != null) {
            if (this.sliders != that.sliders) {
                return false
            }
        }
        else if (that.sliders != null) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // 28629151 is 31^5
        var result: Int = super.hashCode() * 28629151
        // A null list adds 0, so it hashes like the superclass part alone.
        result += (sliders?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MarketHeroViewModel_{" +
            "sliders_List=" + sliders +
            "}" + super.toString()
    }

    fun sliders(sliders: List<Slider>?): MarketHeroViewModel_ {
        setFlags.set(0)
        // Epoxy is notified of the change before the list is stored. The method returns this for
        // chaining.
        onMutation()
        this.sliders = sliders
        return this
    }

    override fun id(key: CharSequence?): MarketHeroViewModel_ {
        super.id(key)
        return this
    }
}
