/*
 * Builds and binds the recipe calories row in an Epoxy list. Setters store the click mode, the
 * calorie value and a listener. bind copies these onto RecipeDetailCaloriesView, either all at
 * once or only the ones that changed from the previous model. handlePostBind then renders from the
 * view's own fields, and only for VIP users: either a clickable prompt or the number followed by a
 * smaller unit.
 */
package com.dalnorix.icook.recipe.modelview

import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.TypedValue
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

class RecipeDetailCaloriesViewModel_ : EpoxyModel<RecipeDetailCaloriesView>(),
		GeneratedModel<RecipeDetailCaloriesView> {

	var isNeedClick: Boolean = false

	/**
	 * Nullable. A null here is forwarded to the view, but the view ignores it and keeps its
	 * previous value.
	 */
	var calories: Int? = null

	var isCaloriesClicked: Boolean = false

	var btnCaloriesClick: View.OnClickListener? = null

	/**
	 * Like the other setters, this calls onMutation before assigning, so Epoxy can flag a change
	 * made after the model was added.
	 */
	fun isNeedClick(isNeedClick: Boolean): RecipeDetailCaloriesViewModel_ {
		onMutation()
		this.isNeedClick = isNeedClick
		return this
	}

	fun calories(calories: Int?): RecipeDetailCaloriesViewModel_ {
		onMutation()
		this.calories = calories
		return this
	}

	fun isCaloriesClicked(isCaloriesClicked: Boolean): RecipeDetailCaloriesViewModel_ {
		onMutation()
		this.isCaloriesClicked = isCaloriesClicked
		return this
	}

	fun btnCaloriesClick(btnCaloriesClick: View.OnClickListener?): RecipeDetailCaloriesViewModel_ {
		onMutation()
		this.btnCaloriesClick = btnCaloriesClick
		return this
	}

	/**
	 * Uses a fixed string id, shared by every model that calls this.
	 */
	fun withCaloriesId(): RecipeDetailCaloriesViewModel_ {
		super.id("calories")
		return this
	}

	/**
	 * No field is required before adding. Only the debug validation runs.
	 */
	override fun addTo(controller: EpoxyController) {
		super.addTo(controller)
		addWithDebugValidation(controller)
	}

	override fun bind(view: RecipeDetailCaloriesView) {
		view.setIsNeedClick(isNeedClick)
		view.setBtnCaloriesClick(btnCaloriesClick)
		view.setIsCaloriesClicked(isCaloriesClicked)
		view.setCalories(calories)
	}

	/**
	 * Calories are compared by value. A change from 300 to 400 between two non-null models
	 * reaches the view on this path.
	 */
	override fun bind(view: RecipeDetailCaloriesView, previouslyBoundModel: EpoxyModel<*>) {
		// A previous model of another type gets a full bind, the same as bind(view).
		if (previouslyBoundModel !is RecipeDetailCaloriesViewModel_) {
			view.setIsNeedClick(isNeedClick)
			view.setBtnCaloriesClick(btnCaloriesClick)
			view.setIsCaloriesClicked(isCaloriesClicked)
			view.setCalories(calories)
			return
		}
		val that = previouslyBoundModel
		if (isNeedClick != that.isNeedClick) {
			view.setIsNeedClick(isNeedClick)
		}
		if ((btnCaloriesClick == null) != (that.btnCaloriesClick == null)) {
			view.setBtnCaloriesClick(btnCaloriesClick)
		}
		if (isCaloriesClicked != that.isCaloriesClicked) {
			view.setIsCaloriesClicked(isCaloriesClicked)
		}
		if (calories != that.calories) {
			view.setCalories(calories)
		}
	}

	/**
	 * When the user is not VIP, nothing here touches the text view, so it keeps whatever text it
	 * already had.
	 */
	override fun handlePostBind(view: RecipeDetailCaloriesView, position: Int) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
		if (view.prefDaemon.isVip) {
			// The prompt shows only while a click is needed and has not yet been made. It is
			// clickable and sized at 20sp.
			if (view.isNeedClick && !view.isCaloriesClicked) {
				view.binding.textView.isClickable = true
				view.binding.textView.text = view.context.getString(R.string.calories_need_click)
				view.binding.textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
			} else {
				// Otherwise the text is not clickable and shows the number followed by the unit
				// sized at 16dp. For example, calories of 350 show "350" with the smaller unit,
				// and a view whose calories were never set shows "0".
				view.binding.textView.isClickable = false
				val caloriesStr = view.calories.toString()
				val unitStr = view.context.getString(R.string.calories_unit)
				val spannableUnit = SpannableString(unitStr)
				spannableUnit.setSpan(AbsoluteSizeSpan(16, true), 0, unitStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
				val concatStr = TextUtils.concat(caloriesStr, spannableUnit)
				view.binding.textView.text = concatStr
			}
		}
	}

	override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeDetailCaloriesView, position: Int) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
	}

	fun p(view: RecipeDetailCaloriesView) {
	}

	override fun onVisibilityStateChanged(visibilityState: Int, view: RecipeDetailCaloriesView) {
	}

	override fun unbind(view: RecipeDetailCaloriesView) {
		// Clears only the listener. The flags and calories stay on the view.
		view.setBtnCaloriesClick(null)
	}

	override fun getDefaultLayout(): Int {
		return R.layout.model_recipe_calories
	}

	override fun id(id: Long): EpoxyModel<RecipeDetailCaloriesView> {
		super.id(id)
		return this
	}

	override fun getSpanSize(position: Int, positionInAdapter: Int, itemCount: Int): Int {
		return position
	}

	/**
	 * isNeedClick and calories are compared by value, matching hashCode
	 * below.
	 */
	override fun equals(
			other: Any?
	): Boolean {
		if (other === this) {
			return true
		}
		if (other !is RecipeDetailCaloriesViewModel_) {
			return false
		}
		if (!super.equals(other)) {
			return false
		}
		val that = other
		if (isNeedClick != that.isNeedClick) {
			return false
		}
		if (calories != that.calories) {
			return false
		}
		if (isCaloriesClicked != that.isCaloriesClicked) {
			return false
		}
		if ((btnCaloriesClick == null) != (that.btnCaloriesClick == null)) {
			return false
		}
		return true
	}

	/**
	 * calories contributes its hash, or 0 when null. Each boolean and the listener's nullness add
	 * 1 or 0, so the same fields are covered as in equals.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		// 28629151 == 31^5
		result = 28629151 * result + (calories?.hashCode() ?: 0)
		result = 31 * result + if (isNeedClick) 1 else 0
		result = 31 * result + if (isCaloriesClicked) 1 else 0
		result = 31 * result + if (btnCaloriesClick != null) 1 else 0
		return result
	}

	/**
	 * Lists calories first, then the flags and the listener, and appends the base model's
	 * description.
	 */
	override fun toString(): String {
		return ("RecipeDetailCaloriesViewModel_{"
				+ "calories_Integer=" + calories
				+ ", isNeedClick_Boolean=" + isNeedClick
				+ ", isCaloriesClicked_Boolean=" + isCaloriesClicked
				+ ", btnCaloriesClick_OnClickListener=" + btnCaloriesClick
				+ "}"
				+ super.toString())
	}
}
