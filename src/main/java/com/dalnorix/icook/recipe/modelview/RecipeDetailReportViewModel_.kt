/*
 * Epoxy model that carries a recipe id into a RecipeDetailReportView built from
 * model_recipe_detail_report and spanning the full row of a grid. The recipeId setter calls
 * onMutation before writing, so the checks in handlePreBind and handlePostBind can flag changes
 * made after the model was added to a controller. Binding copies the id onto the view. After
 * binding, the report text gets a click handler that opens the issue report. equals and hashCode
 * both include recipeId, so diffing can skip a rebind when the id has not changed.
 */
package com.dalnorix.icook.recipe.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

/**
 * Generated model for RecipeDetailReportView
 */
class RecipeDetailReportViewModel_ :
    EpoxyModel<RecipeDetailReportView>(),
    GeneratedModel<RecipeDetailReportView> {

  var recipeId: Int = 0

  /**
   * Chained setter. onMutation runs before the write, so a change made after the model joined a
   * controller is reported instead of passing silently.
   */
  fun recipeId(recipeId: Int) = apply { onMutation(); this.recipeId = recipeId }

  override fun handlePostBind(_target: RecipeDetailReportView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // The listener is set again on every bind, which replaces whatever handler a recycled view
    // still held.
    _target.binding.textReport.setOnClickListener { _target.openIssueReport() }
  }

  override fun handlePreBind(holder: EpoxyViewHolder, _target: RecipeDetailReportView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
  }

  override fun addTo(controller: EpoxyController) {
    super.addTo(controller)
    addWithDebugValidation(controller)
  }

  override fun bind(view: RecipeDetailReportView) {
    view.recipeId = recipeId
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is RecipeDetailReportViewModel_) return false
    if (!super.equals(other)) return false

    if (recipeId != other.recipeId) return false

    return true
  }

  /**
   * Partial rebind. A previous model of another type forces the id to be written. Otherwise the id
   * is written only when it differs: 12 followed by 12 skips the write, and 12 followed by 15
   * writes 15.
   */
  override fun bind(view: RecipeDetailReportView, previouslyBoundModel: EpoxyModel<*>) {
    if (previouslyBoundModel !is RecipeDetailReportViewModel_) {
      view.recipeId = recipeId
      return
    }
    if (recipeId != previouslyBoundModel.recipeId) {
      view.recipeId = recipeId
    }
  }

  override fun getDefaultLayout(): Int = R.layout.model_recipe_detail_report

  override fun hashCode(): Int {
    // Mixes the base hash with recipeId, the same fields that equals compares.
    return super.hashCode() * 28629151 + recipeId
  }

  override fun getSpanSize(totalSpanCount: Int, positionInAdapter: Int, itemCount: Int): Int = totalSpanCount

  override fun id(id: Long): RecipeDetailReportViewModel_ {
    super.id(id)
    return this
  }

  fun p(view: RecipeDetailReportView) {
  }

  override fun onVisibilityStateChanged(state: Int, view: RecipeDetailReportView) {
  }

  override fun unbind(view: RecipeDetailReportView) {
  }

  override fun toString(): String {
    return "RecipeDetailReportViewModel_{" +
        "recipeId_Int=" + recipeId +
        "}" + super.toString()
  }

  /**
   * Gives the model the fixed id issueReport, so each rebuild keeps the same identity for diffing.
   */
  fun issueReport(): RecipeDetailReportViewModel_ {
    super.id("issueReport")
    return this
  }
}
