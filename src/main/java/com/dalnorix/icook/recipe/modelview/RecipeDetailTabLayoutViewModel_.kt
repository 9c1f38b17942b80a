/*
 * Epoxy model for the recipe detail tab bar, spanning the full row. A RecipeDetailVM must be set
 * through recipeDetailVM(), which sets bit 0 of requiredFlags, or addTo throws; the listener is
 * optional. Binding passes both values to the view. handlePostBind then fills the tabs from the
 * view model's titles once, shows or hides the second tab, and scrolls to the stored position.
 * equals, hashCode and the partial bind look only at whether each field is set, not at its value.
 * Swapping one view model or listener for another non-null one therefore does not trigger a rebind
 * by itself.
 */
package com.dalnorix.icook.recipe.modelview

import android.view.View
import android.view.ViewGroup
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.google.android.material.tabs.TabLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.recipe.RecipeDetailVM
import java.util.BitSet

/**
 * Generated model for RecipeDetailTabLayoutView
 */
class RecipeDetailTabLayoutViewModel_ :
    EpoxyModel<RecipeDetailTabLayoutView>(),
    GeneratedModel<RecipeDetailTabLayoutView> {

    var recipeDetailVM: RecipeDetailVM? = null

    /**
     * Bit 0 records that recipeDetailVM was set, and addTo checks that bit.
     */
    val requiredFlags = BitSet(2)

    var tabSelectedListener: TabLayout.OnTabSelectedListener? = null

    override fun handlePostBind(_target: RecipeDetailTabLayoutView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        _target.binding.apply {
            // Tabs are added only while the bar is empty, so a recycled view keeps the tabs it
            // already has. Each tab's tag is its index: three titles get tags 0, 1 and 2.
            if (tabs.tabCount <= 0) {
                var index = 0
                for (resId in _target.recipeDetailVM.tabTitles) {
                    tabs.newTab()
                    tabs.addTab(tabs.newTab().setText(resId).setTag(index++), false)
                }
            }
            // The TabLayout's first child holds the tab views, so its child 1 is the second tab.
            // The tabCount > 1 check makes sure that tab exists before it is shown.
            if (!_target.recipeDetailVM.showSecondTab) {
                (tabs.getChildAt(0) as ViewGroup).getChildAt(1).visibility = View.GONE
            } else if (tabs.tabCount > 1) {
                (tabs.getChildAt(0) as ViewGroup).getChildAt(1).visibility = View.VISIBLE
            }
            // Moves the indicator to tabPosition with an offset of 0 and updates the selected
            // text.
            tabs.setScrollPosition(_target.recipeDetailVM.tabPosition, 0f, true)
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, _target: RecipeDetailTabLayoutView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs when the model is added, so a missing view model fails while the
        // controller builds instead of at bind time.
        if (!requiredFlags.get(0)) {
            throw IllegalStateException("A value is required for recipeDetailVM")
        }
    }

    override fun bind(view: RecipeDetailTabLayoutView) {
        view.recipeDetailVM = this.recipeDetailVM!!
        view.setTabSelectedListener(tabSelectedListener)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecipeDetailTabLayoutViewModel_ || !super.equals(other)) return false

        if ((recipeDetailVM == null) != (other.recipeDetailVM == null)) {
            return false
        }
        if ((tabSelectedListener == null) != (other.tabSelectedListener == null)) {
            return false
        }

        return true
    }

    override fun bind(view: RecipeDetailTabLayoutView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RecipeDetailTabLayoutViewModel_) {
            view.recipeDetailVM = this.recipeDetailVM!!
            view.setTabSelectedListener(tabSelectedListener)
            return
        }
        // Only a switch between set and unset reaches the view. A different non-null view model
        // replacing the old one is not re-applied here.
        if ((recipeDetailVM == null) != (previouslyBoundModel.recipeDetailVM == null)) {
            view.recipeDetailVM = this.recipeDetailVM!!
        }
        if ((tabSelectedListener == null) != (previouslyBoundModel.tabSelectedListener == null)) {
            view.setTabSelectedListener(tabSelectedListener)
        }
    }

    override fun getDefaultLayout(): Int = R.layout.model_recipe_tab_layout

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Uses 1 or 0 for each field depending on whether it is set, matching the null-only
        // comparison in equals.
        result = 28629151 * result + (if (recipeDetailVM == null) 0 else 1)
        result = 31 * result + if (tabSelectedListener == null) 0 else 1
        return result
    }

    override fun getSpanSize(totalSpanCount: Int, positionInAdapter: Int, itemCount: Int): Int = totalSpanCount

    override fun id(id: Long): RecipeDetailTabLayoutViewModel_ {
        super.id(id)
        return this
    }

    fun p(view: RecipeDetailTabLayoutView) {
    }

    override fun onVisibilityStateChanged(state: Int, view: RecipeDetailTabLayoutView) {
    }

    override fun unbind(view: RecipeDetailTabLayoutView) {
        // Removing the listener keeps a recycled view from calling back into this model's
        // listener.
        view.setTabSelectedListener(null)
    }

    override fun toString(): String {
        return "RecipeDetailTabLayoutViewModel_{" +
            "recipeDetailVM_RecipeDetailVM=" + recipeDetailVM +
            ", tabSelectedListener_OnTabSelectedListener=" + tabSelectedListener +
            "}" + super.toString()
    }

    fun id(id: String): RecipeDetailTabLayoutViewModel_ {
        super.id(id)
        return this
    }

    fun tabId(id: String): RecipeDetailTabLayoutViewModel_ = id(id)

    fun recipeDetailVM(recipeDetailVM: RecipeDetailVM): RecipeDetailTabLayoutViewModel_ {
        // Marks the required field as set so that addTo accepts the model.
        requiredFlags.set(0)
        onMutation()
        this.recipeDetailVM = recipeDetailVM
        return this
    }

    fun tabSelectedListener(tabSelectedListener: TabLayout.OnTabSelectedListener?): RecipeDetailTabLayoutViewModel_ {
        onMutation()
        this.tabSelectedListener = tabSelectedListener
        return this
    }
}
