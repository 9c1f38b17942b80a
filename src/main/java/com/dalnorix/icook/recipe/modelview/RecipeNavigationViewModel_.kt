/*
 * Binds two Optional recipe previews and a navigation listener to a RecipeNavigationView. Both
 * Optionals must be set, empty or not, before addTo accepts the model, while the listener may be
 * left out. bind copies the values onto the view, or the two-argument bind does so when rebinding
 * over an earlier model of this class. handlePostBind then shows or hides each button, the divider
 * and the covers from the view's fields, and unbind detaches the listener.
 */
package com.dalnorix.icook.recipe.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.recipelist.RecipeNavigationClickListener
import com.dalnorix.icook.recipelist.RecipePreview
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

class RecipeNavigationViewModel_ : EpoxyModel<RecipeNavigationView>(), GeneratedModel<RecipeNavigationView> {

    /**
     * Null until set; a missing side is given as an empty Optional, not as null, because bind
     * dereferences both fields with !!.
     */
    var recipePreviousOpt: Optional<RecipePreview>? = null
    var recipeNextOpt: Optional<RecipePreview>? = null
    var recipeNavigationClickListener: RecipeNavigationClickListener? = null

    /**
     * Bit 0 marks recipePreviousOpt and bit 1 recipeNextOpt; the listener setter sets no bit.
     */
    val assignedFlags = BitSet(3)

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // Both previews are required: a model given only recipeNextOpt passes this check and then
        // fails on the recipePreviousOpt one.
        if (!assignedFlags.get(1)) {
            throw IllegalStateException("A value is required for recipeNextOpt")
        }
        if (!assignedFlags.get(0)) {
            throw IllegalStateException("A value is required for recipePreviousOpt")
        }
    }

    override fun handlePostBind(view: RecipeNavigationView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // hide the divider unless both links exist
        if (!view.recipePreviousOpt.isPresent || !view.recipeNextOpt.isPresent) {
            view.binding.divider.visibility = View.GONE
        } else {
            view.binding.divider.visibility = View.VISIBLE
        }

        if (view.recipePreviousOpt.isPresent) {
            view.binding.recipePreviousBtn.visibility = View.VISIBLE
            view.binding.recipePreviousTitle.text = view.recipePreviousOpt.get().name

            // The cover prefers smallURL and falls back to url only when smallURL is null.
            if (view.recipePreviousOpt.get().cover.smallURL != null) {
                FrescoUtils.loadImage(view.binding.recipePreviousCover, view.recipePreviousOpt.get().cover.smallURL)
            } else {
                FrescoUtils.loadImage(view.binding.recipePreviousCover, view.recipePreviousOpt.get().cover.url)
            }
        } else {
            view.binding.recipePreviousBtn.visibility = View.GONE
        }

        // Example: previous empty and next present gives a hidden divider, a hidden previous
        // button and a visible next button with its title and cover.
        if (view.recipeNextOpt.isPresent) {
            view.binding.recipeNextBtn.visibility = (View.GONE)
            view.binding.recipeNextBtn.visibility = (View.VISIBLE)
            view.binding.recipeNextTitle.text = view.recipeNextOpt.get().name

            if (view.recipeNextOpt.get().cover.smallURL != null) {
                FrescoUtils.loadImage(view.binding.recipeNextCover, view.recipeNextOpt.get().cover.smallURL)
            } else {
                FrescoUtils.loadImage(view.binding.recipeNextCover, view.recipeNextOpt.get().cover.url)
            }
        } else {
            view.binding.recipeNextBtn.visibility = (View.GONE)
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeNavigationView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The listener is set before the Optionals, which works because the view's click handlers read
     * the Optionals only when tapped.
     */
    override fun bind(view: RecipeNavigationView) {
        view.setRecipeNavigationClickListener(recipeNavigationClickListener)
        view.recipeNextOpt = recipeNextOpt!!
        view.recipePreviousOpt = recipePreviousOpt!!
    }

    /**
     * On rebinding over an earlier model of this class only differing values are pushed: the
     * Optionals by equals, the listener only when its nullness changes.
     */
    override fun bind(view: RecipeNavigationView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RecipeNavigationViewModel_) {
            bind(view)
            return
        }
        if ((recipeNavigationClickListener == null) != (previouslyBoundModel.recipeNavigationClickListener == null)) {
            view.setRecipeNavigationClickListener(recipeNavigationClickListener)
        }
        if (recipeNextOpt != previouslyBoundModel.recipeNextOpt) {
            view.recipeNextOpt = recipeNextOpt!!
        }
        if (recipePreviousOpt != previouslyBoundModel.recipePreviousOpt) {
            view.recipePreviousOpt = recipePreviousOpt!!
        }
    }

    fun p(view: RecipeNavigationView) {
    }

    override fun onVisibilityStateChanged(state: Int, view: RecipeNavigationView) {
    }

    /**
     * The Optionals hash by value, while the listener counts only as null or non-null, which
     * matches equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 28629151 * result + (recipePreviousOpt?.hashCode() ?: 0)
        result = 31 * result + (recipeNextOpt?.hashCode() ?: 0)
        result = 31 * result + (if (recipeNavigationClickListener != null) 1 else 0)
        return result
    }

    override fun id(id: Long): EpoxyModel<RecipeNavigationView> {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RecipeNavigationViewModel_ || !super.equals(other)) {
            return false
        }
        val that = other as RecipeNavigationViewModel_?
        if (recipePreviousOpt != that!!.recipePreviousOpt) {
            return false
        }
        if (recipeNextOpt != that.recipeNextOpt) {
            return false
        }
        return (recipeNavigationClickListener == null) == (that.recipeNavigationClickListener == null)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_recipe_next
    }

    override fun getSpanSize(spanCount: Int, positionInAdapter: Int, itemCount: Int): Int {
        return spanCount
    }

    override fun toString(): String {
        return "RecipeNavigationViewModel_{" +
                "recipePreviousOpt_Optional=" + recipePreviousOpt +
                ", recipeNextOpt_Optional=" + recipeNextOpt +
                ", recipeNavigationClickListener_RecipeNavigationClickListener=" + recipeNavigationClickListener +
                "}" + super.toString()
    }

    /**
     * Passing null leaves both buttons with handlers that do nothing, so a recycled view no longer
     * calls this model's listener.
     */
    override fun unbind(view: RecipeNavigationView) {
        view.setRecipeNavigationClickListener(null)
    }

    /**
     * Every model given this default id gets the same id 32, so a controller can hold only one of
     * them without an id clash.
     */
    fun withDefaultId() : RecipeNavigationViewModel_ {
        super.id(32L)
        return this
    }

    fun recipePreviousOpt(recipePreviousOpt: Optional<RecipePreview>): RecipeNavigationViewModel_ {
        // Marks the value as provided for addTo; an empty Optional counts as provided.
        assignedFlags.set(0)
        onMutation()
        this.recipePreviousOpt = recipePreviousOpt
        return this
    }

    fun recipeNextOpt(recipeNextOpt: Optional<RecipePreview>): RecipeNavigationViewModel_ {
        assignedFlags.set(1)
        onMutation()
        this.recipeNextOpt = recipeNextOpt
        return this
    }

    /**
     * Sets no assignedFlags bit, so addTo accepts a model that never received a listener.
     */
    fun recipeNavigationClickListener(recipeNavigationClickListener: RecipeNavigationClickListener?): RecipeNavigationViewModel_ {
        onMutation()
        this.recipeNavigationClickListener = recipeNavigationClickListener
        return this
    }
}
