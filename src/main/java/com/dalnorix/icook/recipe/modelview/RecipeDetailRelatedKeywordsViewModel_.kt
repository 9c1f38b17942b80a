/*
 * Builds the related-keyword chips on a recipe detail screen as an Epoxy model. Values are set
 * through the chained builder methods. Each setter calls onMutation, and the keywords setter also
 * marks bit 0 of requiredFields, which addTo checks. When bound, bind copies the list and click
 * callback onto the view, skipping unchanged values when the previous model is of this type.
 * handlePostBind then rebuilds one chip per keyword from the view's list. equals and hashCode
 * compare the keyword list by content but the listener only by whether it is null.
 */
package com.dalnorix.icook.recipe.modelview

import android.view.LayoutInflater
import android.widget.TextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.google.android.flexbox.FlexboxLayout
import com.dalnorix.icook.R
import java.util.BitSet
import app.listeners.ActionClickListener

/**
 * A Epoxy model class that is assigned to [RecipeDetailRelatedKeywordsView]
 *
 * Model class used for displaying the related keywords of the recipe the user is viewing
 */
class RecipeDetailRelatedKeywordsViewModel_ : EpoxyModel<RecipeDetailRelatedKeywordsView>(), GeneratedModel<RecipeDetailRelatedKeywordsView> {
    
    /**
     * Bit 0 records that keywords was assigned, and addTo throws if it is still clear.
     */
    val requiredFields: BitSet = BitSet(2)
    
    var keywords: List<String>? = null
        get() = field
        set(value) {
            // onMutation lets Epoxy detect a change made after the model was added to a
            // controller.
            this.onMutation()
            // Assigning through the property marks keywords as provided even when the value is
            // null.
            requiredFields.set(0)
            field = value
        }
    var keywordClickListener: ((String) -> Unit)? = null
        get() = field
        set(value) {
            this.onMutation()
            field = value
        }
    override fun getDefaultLayout(): Int {
        return R.layout.model_recipe_related_keywords
    }
    
    override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeDetailRelatedKeywordsView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }
    
    /**
     * Runs after bind, so the chips come from the list bind just placed on the view. Clearing the
     * flex layout first keeps a rebind from adding a second set of chips.
     */
    override fun handlePostBind(view: RecipeDetailRelatedKeywordsView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Rebuild one chip per keyword with an 8dp right and bottom margin
        view.binding.flexLayout.removeAllViews()
        for (keyword in view.keywords) {
            val inflater = LayoutInflater.from(view.context)
            // With attachToRoot false, the chip gets FlexboxLayout.LayoutParams from the parent
            // but is not attached yet; addView below attaches it.
            val chip = inflater.inflate(R.layout.item_keyword_chip, view.binding.flexLayout, false) as TextView
            chip.text = keyword
            val params = chip.layoutParams as FlexboxLayout.LayoutParams
            val margin = 8f
            // The 8dp margin is turned into pixels by screen density. For example, density 2.75
            // gives (2.75 * 8).toInt() = 22 px on the right and bottom.
            params.setMargins(
                0,
                0,
                (view.context.resources.displayMetrics.density * margin).toInt(),
                (margin * view.context.resources.displayMetrics.density).toInt()
            )
            chip.layoutParams = params
            chip.setOnClickListener(ActionClickListener(7, view, keyword))
            view.binding.flexLayout.addView(chip)
        }
    }
    
    override fun bind(view: RecipeDetailRelatedKeywordsView) {
        view.onKeywordClick = keywordClickListener
        // A null list leaves whatever list the view already holds.
        keywords?.let{ view.keywords = it }
    }
    
    override fun bind(view: RecipeDetailRelatedKeywordsView, previouslyBoundModel: EpoxyModel<*>) {
        // A previous model of another type offers nothing to compare, so both values are applied.
        if (previouslyBoundModel !is RecipeDetailRelatedKeywordsViewModel_) {
            view.onKeywordClick = keywordClickListener
            keywords?.let{ view.keywords = it }
        } else {
            val previousModel = previouslyBoundModel
            // The listener is reassigned only when exactly one of the two is null, so replacing
            // one non-null listener with another keeps the earlier one on the view.
            if (keywordClickListener == null != (previousModel.keywordClickListener == null)) {
                view.onKeywordClick = keywordClickListener
            }
            // Lists are compared by content, so an equal new list skips the assignment.
            if (keywords != previousModel.keywords) {
                keywords?.let{ view.keywords = it }
            }
        }
    }
    
    override fun unbind(`object`: RecipeDetailRelatedKeywordsView) {
        super.unbind(`object`)
        // Clearing the callback keeps a recycled view from sending clicks to a model that is no
        // longer bound.
        `object`.onKeywordClick = null
    }
    
    fun keywords(keywords: List<String>): RecipeDetailRelatedKeywordsViewModel_ {
        this.keywords = keywords
        return this
    }

    fun keywordClickListener(keywordClickListener: ((String) -> Unit)?): RecipeDetailRelatedKeywordsViewModel_ {
        this.keywordClickListener = keywordClickListener
        return this
    }

    fun withRelatedKeywordsLayout(): RecipeDetailRelatedKeywordsViewModel_ {
        // A fixed id lets Epoxy's diffing match this model to the same item across rebuilds.
        id("relatedKeywordsFlexbox")
        return this
    }
    
    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        // Checked after the model is added, and throws when keywords was never assigned.
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for keywords")
        }
    }
    
    override fun id(id: Long): RecipeDetailRelatedKeywordsViewModel_ {
        super.id(id)
        return this
    }
    
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // Returning the full span count makes the model fill a whole row in a grid.
        return totalSpanCount
    }
    
    override fun onVisibilityStateChanged(visibilityState: Int, relatedKeywordsFlexbox: RecipeDetailRelatedKeywordsView) {
        super.onVisibilityStateChanged(visibilityState, relatedKeywordsFlexbox)
    }
    
    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        relatedKeywordsFlexbox: RecipeDetailRelatedKeywordsView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, relatedKeywordsFlexbox)
    }
    
    override fun hashCode(): Int {
        // Mixes the parent hash with the list's content hash, then adds 1 only for a non-null
        // listener. This matches equals, which checks the listener only for null.
        val token = ((super.hashCode() * 28629151) + if (keywords != null) keywords?.hashCode() as Int else 0) * 31
        return token + if (keywordClickListener != null) 1 else 0
    }
    
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecipeDetailRelatedKeywordsViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (keywords != other.keywords) {
            return false
        }
        return if ((keywordClickListener == null) != (other.keywordClickListener == null)) {
            false
        } else true
    }
    
    override fun toString(): String {
        // The listener is left out of the text.
        return "RecipeDetailRelatedKeywordsViewModel_{keywords_List=" + keywords + "}" + super.toString()
    }
}
