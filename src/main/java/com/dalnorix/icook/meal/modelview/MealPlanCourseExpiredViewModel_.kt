/*
 * Epoxy model that carries a recipe, an activity, a tooltip flag and three click listeners to a
 * MealPlanCourseExpiredView. Chained setters record values and mark the required ones in
 * assignedAttributes, and addTo rejects the model if activity or recipe was never set. On binding,
 * bind (full or partial) pushes the values onto the view, then handlePostBind runs bindUI, so the
 * view's lateinit fields hold values before bindUI reads them. equals and hashCode feed Epoxy's
 * diffing and its check that a model is not changed after being added, and both compare activity
 * and listeners only by whether they are null.
 */
package com.dalnorix.icook.meal.modelview

import android.app.Activity
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.meal.model.MealPlanCourseRecipe

import java.util.BitSet

public open class MealPlanCourseExpiredViewModel_ : EpoxyModel<MealPlanCourseExpiredView>(), GeneratedModel<MealPlanCourseExpiredView> {
  // bit 1 is set once recipe is assigned, bit 2 once activity is assigned
  public val assignedAttributes: BitSet = BitSet(6)

  public var showTooltip: Boolean? = null

  public var recipe: MealPlanCourseRecipe? = null

  public var activity: Activity? = null

  public var itemClickListener: View.OnClickListener? = null

  public var btnMoreClickListener: View.OnClickListener? = null

  public var btnUploadDishClickListener: View.OnClickListener? = null

  fun showTooltip(showTooltip: Boolean?): MealPlanCourseExpiredViewModel_ {
    // onMutation comes before the write so the base class can flag a change made after the model
    // was added to a controller.
    onMutation()
    this.showTooltip = showTooltip
    return this
  }

  fun recipe(recipe: MealPlanCourseRecipe): MealPlanCourseExpiredViewModel_ {
    // Marking the bit lets addTo confirm that recipe was supplied; showTooltip and the listeners
    // have no bit, so they may stay null.
    assignedAttributes.set(1)
    onMutation()
    this.recipe = recipe
    return this
  }

  fun activity(activity: Activity): MealPlanCourseExpiredViewModel_ {
    assignedAttributes.set(2)
    onMutation()
    this.activity = activity
    return this
  }

  fun itemClickListener(listener: View.OnClickListener?): MealPlanCourseExpiredViewModel_ {
    onMutation()
    this.itemClickListener = listener
    return this
  }

  fun btnMoreClickListener(listener: View.OnClickListener?): MealPlanCourseExpiredViewModel_ {
    onMutation()
    this.btnMoreClickListener = listener
    return this
  }

  fun btnUploadDishClickListener(listener: View.OnClickListener?): MealPlanCourseExpiredViewModel_ {
    onMutation()
    this.btnUploadDishClickListener = listener
    return this
  }

  override fun handlePreBind(
    holder: EpoxyViewHolder,
    objectToBind: MealPlanCourseExpiredView,
    position: Int
  ) {
    // Compares the model's current state with the state recorded when it was added, and reports
    // this message if they differ.
    validateStateHasNotChangedSinceAdded(
      "The model was changed between being added to the controller and being bound.",
      position
    )
  }

  override fun handlePostBind(objectToBind: MealPlanCourseExpiredView, position: Int) {
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
    // Runs after bind has set activity, recipe and showTooltip on the view, which bindUI reads.
    objectToBind.bindUI()
  }

  override fun addTo(controller: EpoxyController) {
    // The required-value checks run after the model is added, so a missing value still throws from
    // this call. Activity is checked before recipe, so when both are missing the activity message
    // is thrown.
    super.addTo(controller)
    addWithDebugValidation(controller)
    if (!assignedAttributes.get(2)) {
      throw IllegalStateException("A value is required for activity")
    }
    if (!assignedAttributes.get(1)) {
      throw IllegalStateException("A value is required for recipe")
    }
  }

  override fun getDefaultLayout(): Int = R.layout.model_meal_plan_course_expired

  override fun bind(view: MealPlanCourseExpiredView) {
    super.bind(view)
    // The !! relies on addTo having rejected models without activity or recipe.
    view.activity = activity!!
    view.setOnBtnMoreClick(btnMoreClickListener)
    view.recipe = recipe!!
    view.setOnBtnUploadDishClick(btnUploadDishClickListener)
    view.setOnItemClick(itemClickListener)
    view.showTooltip = showTooltip
  }

  override fun bind(
    view: MealPlanCourseExpiredView,
    previousModel: EpoxyModel<*>
  ) {
    // A previous model of another type gives no fields to compare, so every value is bound.
    if (previousModel !is MealPlanCourseExpiredViewModel_) {
      bind(view)
      return
    }
    // Activity is compared only by nullness, so replacing one non-null activity with another does
    // not reach the view here. The listeners below follow the same rule.
    if ((activity == null) != (previousModel.activity == null)) {
      view.activity = activity!!
    }
    if ((btnMoreClickListener == null) != (previousModel.btnMoreClickListener == null)) {
      view.setOnBtnMoreClick(btnMoreClickListener)
    }
    // Recipe is compared with its own equals, and only an unequal recipe is reassigned.
    if (recipe != previousModel.recipe) {
      view.recipe = recipe!!
    }
    if ((btnUploadDishClickListener == null) != (previousModel.btnUploadDishClickListener == null)) {
      view.setOnBtnUploadDishClick(btnUploadDishClickListener)
    }
    if ((itemClickListener == null) != (previousModel.itemClickListener == null)) {
      view.setOnItemClick(itemClickListener)
    }
    // showTooltip is compared by value, so null and false count as different.
    if (showTooltip != previousModel.showTooltip) {
      view.showTooltip = showTooltip
    }
  }

  /**
   * Returns the first argument, so the item takes the full span count it is given.
   */
  override fun getSpanSize(spanCount: Int, position: Int, totalSpanCount: Int): Int = spanCount

  override fun id(id: Long): MealPlanCourseExpiredViewModel_ {
    super.id(id)
    return this
  }

  override fun onVisibilityChanged(
    percentVisibleHeight: Float,
    percentVisibleWidth: Float,
    visibleHeight: Int,
    visibleWidth: Int,
    view: MealPlanCourseExpiredView
  ) {
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
  }

  override fun onVisibilityStateChanged(visibilityState: Int, view: MealPlanCourseExpiredView) {
    super.onVisibilityStateChanged(visibilityState, view)
  }

  override fun unbind(view: MealPlanCourseExpiredView) {
    // Clearing the listeners keeps a recycled view from firing the handlers of the model it showed
    // before. Activity, recipe and showTooltip are left on the view as they are.
    super.unbind(view)

    view.setOnItemClick(null)
    view.setOnBtnMoreClick(null)
    view.setOnBtnUploadDishClick(null)
  }

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MealPlanCourseExpiredViewModel_) return false
    if (!super.equals(other)) return false
    if (showTooltip != other.showTooltip) return false
    if (recipe != other.recipe) return false
    // This check and the listener checks below count only nullness, so two models that differ only
    // in which non-null listener they hold are equal, and Epoxy does not rebind for that change.
    if ((activity == null) != (other.activity == null)) return false
    if ((itemClickListener == null) != (other.itemClickListener == null)) return false
    if ((btnMoreClickListener == null) != (other.btnMoreClickListener == null)) return false
    if ((btnUploadDishClickListener == null) != (other.btnUploadDishClickListener == null)) return false
    return true
  }

  override fun hashCode(): Int {
    // 28629151 == 31^5
    var result = super.hashCode() * 28629151
    result += showTooltip?.hashCode() ?: 0
    result = 31 * result + (recipe?.hashCode() ?: 0)
    result = 31 * result + (if (activity != null) 1 else 0)
    result = 31 * result + (if (itemClickListener != null) 1 else 0)
    result = 31 * result + (if (btnMoreClickListener != null) 1 else 0)
    result = 31 * result + (if (btnUploadDishClickListener != null) 1 else 0)
    return result
  }

  /**
   * Activity and listeners are printed with their own toString, while equals looks only at their
   * nullness.
   */
  override fun toString(): String =
      "MealPlanCourseExpiredViewModel_{" +
      "showTooltip_Boolean=" + showTooltip +
      ", recipe_MealPlanCourseRecipe=" + recipe +
      ", activity_Activity=" + activity +
      ", onItemClick_OnClickListener=" + itemClickListener +
      ", onBtnMoreClick_OnClickListener=" + btnMoreClickListener +
      ", onBtnUploadDishClick_OnClickListener=" + btnUploadDishClickListener +
      "}" +
      super.toString()
}
