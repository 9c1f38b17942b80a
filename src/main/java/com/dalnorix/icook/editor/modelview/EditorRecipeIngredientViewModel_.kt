/*
 * Describes one ingredient row of the recipe editor list for Epoxy: fifteen public fields hold the
 * row's text, indexes, flags and listeners, and chainable setters fill them before the model is
 * added to an EpoxyController. addTo records the model's state, and handlePreBind and
 * handlePostBind check that it has not changed since. bind copies the fields onto an
 * EditorRecipeIngredientView, and handlePostBind then calls setContent. When Epoxy rebinds a view
 * it passes the previous model, and only changed values are pushed. equals and hashCode cover
 * every field, comparing listeners only by whether they are set, so they decide both diffing and
 * the change checks.
 */
package com.dalnorix.icook.editor.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.listener.OnIngredientNameChangeListener
import com.dalnorix.icook.editor.listener.OnIngredientNameFocusChangeListener
import com.dalnorix.icook.editor.listener.OnIngredientQuantityChangeListener
import com.dalnorix.icook.editor.listener.OnIngredientQuantityFocusChangeListener

/**
 * Epoxy model for [EditorRecipeIngredientView].
 */
open class EditorRecipeIngredientViewModel_ : EpoxyModel<EditorRecipeIngredientView>(),
		GeneratedModel<EditorRecipeIngredientView> {
	/**
	 * All fields start at their defaults (false, null, 0). Each is reset in bind and compared in
	 * equals and hashCode, so a value changed after the model is added breaks the state checks in
	 * handlePreBind and handlePostBind.
	 */
	@JvmField var isLastItem: Boolean = false
	@JvmField var ingredientName: String? = null
	@JvmField var ingredientQuantity: String? = null
	@JvmField var ingredientIndex: Int = 0
	@JvmField var groupIndex: Int = 0
	@JvmField var ingredientQuantityNumberField: String? = null
	@JvmField var ingredientQuantityUnitField: String? = null
	@JvmField var isShowCustomKeyboard: Boolean = false
	/**
	 * Listener fields count toward equals, hashCode and the partial bind only as set or unset, so
	 * swapping one non-null listener for another leaves the model equal.
	 */
	@JvmField var onIngredientNameFocusChangeListener: OnIngredientNameFocusChangeListener? = null
	@JvmField var onBtnDeleteClickListener: View.OnClickListener? = null
	@JvmField var onIngredientNameChangeListener: OnIngredientNameChangeListener? = null
	@JvmField var onIngredientQuantityFocusChangeListener: OnIngredientQuantityFocusChangeListener? = null
	@JvmField var onIngredientQuantityChangeListener: OnIngredientQuantityChangeListener? = null
	@JvmField var onDragHandleLongClickListener: View.OnLongClickListener? = null
	@JvmField var onIngredientQuantityTouchListener: View.OnTouchListener? = null

	/**
	 * Runs after either bind overload. The check compares the current hashCode with the one stored
	 * by addTo, and setContent is called only once all fields have been applied to the view.
	 */
	override fun handlePostBind(
			view: com.dalnorix.icook.editor.modelview.EditorRecipeIngredientView,
			position: Int
	) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
		view.setContent()
	}

	override fun handlePreBind(
			holder: com.airbnb.epoxy.EpoxyViewHolder,
			view: com.dalnorix.icook.editor.modelview.EditorRecipeIngredientView,
			position: Int
	) {
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
	}

	/**
	 * After the base class attaches the model, addWithDebugValidation records its state so that
	 * handlePreBind and handlePostBind can compare against it.
	 */
	override fun addTo(controller: EpoxyController) {
		super.addTo(controller)
		addWithDebugValidation(controller)
	}

	/**
	 * Visibility events are ignored, because the body is empty.
	 */
	override fun onVisibilityStateChanged(
			visibilityState: Int,
			view: com.dalnorix.icook.editor.modelview.EditorRecipeIngredientView
	) {
	}

	/**
	 * Epoxy inflates this layout for the row unless another layout is set on the model.
	 */
	override fun getDefaultLayout(): Int {
		return R.layout.model_editor_recipe_ingredient
	}

	/**
	 * Full bind, used for a fresh view or when the previous model is of another type. Every field,
	 * including null listeners, is written to the view as it stands.
	 */
	override fun bind(view: com.dalnorix.icook.editor.modelview.EditorRecipeIngredientView) {
		view.ingredientQuantity = ingredientQuantity
		view.groupIndex = groupIndex
		view.setOnBtnDeleteClickListener(onBtnDeleteClickListener)
		view.setOnDragHandleLongClickListener(onDragHandleLongClickListener)
		view.setOnIngredientQuantityFocusChangeListener(onIngredientQuantityFocusChangeListener)
		view.setOnIngredientQuantityTouchListener(onIngredientQuantityTouchListener)
		view.setOnIngredientQuantityChangeListener(onIngredientQuantityChangeListener)
		view.ingredientQuantityUnitField = ingredientQuantityUnitField
		view.setOnIngredientNameFocusChangeListener(onIngredientNameFocusChangeListener)
		view.setIsShowCustomKeyboard(isShowCustomKeyboard)
		view.setIsLastItem(isLastItem)
		view.setOnIngredientNameChangeListener(onIngredientNameChangeListener)
		view.ingredientName = ingredientName
		view.ingredientQuantityNumberField = ingredientQuantityNumberField
		view.ingredientIndex = ingredientIndex
	}

	/**
	 * Partial rebind: Epoxy passes the model last bound to this view, and if that model is another
	 * class, the full bind runs instead.
	 */
	override fun bind(
			view: com.dalnorix.icook.editor.modelview.EditorRecipeIngredientView,
			previouslyBoundModel: com.airbnb.epoxy.EpoxyModel<*>
	) {
		if (previouslyBoundModel !is EditorRecipeIngredientViewModel_) {
			bind(view)
			return
		}
		// Each field is written only if it differs. For example, a previous model with
		// ingredientName "Salt" and ingredientIndex 2, followed by "Salt" and 3, pushes only
		// ingredientIndex. In Kotlin, != on strings calls equals and treats two nulls as the same.
		val that = previouslyBoundModel
		if (ingredientQuantity != that.ingredientQuantity) {
			view.ingredientQuantity = ingredientQuantity
		}
		if (groupIndex != that.groupIndex) {
			view.groupIndex = groupIndex
		}
		// Listeners are compared only by presence, as in equals, so each of these branches runs
		// only when a listener is added or removed.
		if ((onBtnDeleteClickListener == null) != (that.onBtnDeleteClickListener
						== null)
		) {
			view.setOnBtnDeleteClickListener(onBtnDeleteClickListener)
		}
		if ((onDragHandleLongClickListener == null) != (that.onDragHandleLongClickListener
						== null)
		) {
			view.setOnDragHandleLongClickListener(onDragHandleLongClickListener)
		}
		if ((onIngredientQuantityFocusChangeListener == null) != (that.onIngredientQuantityFocusChangeListener
						== null)
		) {
			view.setOnIngredientQuantityFocusChangeListener(onIngredientQuantityFocusChangeListener)
		}
		if ((onIngredientQuantityTouchListener == null) != (that.onIngredientQuantityTouchListener
						== null)
		) {
			view.setOnIngredientQuantityTouchListener(onIngredientQuantityTouchListener)
		}
		if ((onIngredientQuantityChangeListener == null) != (that.onIngredientQuantityChangeListener
						== null)
		) {
			view.setOnIngredientQuantityChangeListener(onIngredientQuantityChangeListener)
		}
		if (ingredientQuantityUnitField != that.ingredientQuantityUnitField) {
			view.ingredientQuantityUnitField = ingredientQuantityUnitField
		}
		if ((onIngredientNameFocusChangeListener == null) != (that.onIngredientNameFocusChangeListener
						== null)
		) {
			view.setOnIngredientNameFocusChangeListener(onIngredientNameFocusChangeListener)
		}
		if (isShowCustomKeyboard != that.isShowCustomKeyboard) {
			view.setIsShowCustomKeyboard(isShowCustomKeyboard)
		}
		if (isLastItem != that.isLastItem) {
			view.setIsLastItem(isLastItem)
		}
		if ((onIngredientNameChangeListener == null) != (that.onIngredientNameChangeListener
						== null)
		) {
			view.setOnIngredientNameChangeListener(onIngredientNameChangeListener)
		}
		if (ingredientName != that.ingredientName) {
			view.ingredientName = ingredientName
		}
		if (ingredientQuantityNumberField != that.ingredientQuantityNumberField) {
			view.ingredientQuantityNumberField = ingredientQuantityNumberField
		}
		if (ingredientIndex != that.ingredientIndex) {
			view.ingredientIndex = ingredientIndex
		}
	}

	/**
	 * Only the delete click, drag long-click and quantity touch listeners are cleared. The focus
	 * and text-change listeners and the data values stay on the view until the next bind.
	 */
	override fun unbind(
			view: com.dalnorix.icook.editor.modelview.EditorRecipeIngredientView
	) {
		view.setOnBtnDeleteClickListener(null)
		view.setOnDragHandleLongClickListener(null)
		view.setOnIngredientQuantityTouchListener(null)
	}

	/**
	 * Returns the full span count, so in a grid each ingredient row spans the whole width whatever
	 * its position or the item count.
	 */
	override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
		return totalSpanCount
	}

	/**
	 * The same instance short-circuits to true. super.equals then compares the base model's own
	 * state, such as its id, before the fields here.
	 */
	override fun equals(other: Any?): Boolean {
		if (other === this) {
			return true
		}
		if (other !is EditorRecipeIngredientViewModel_ || !super.equals(other)) {
			return false
		}
		if (isLastItem != other.isLastItem) {
			return false
		}
		// Null-safe string comparison: two nulls or two equal texts match, while one null against
		// one set value gives false.
		if (if (ingredientName != null) ingredientName != other.ingredientName else other.ingredientName != null) {
			return false
		}
		if (if (ingredientQuantity != null) ingredientQuantity != other.ingredientQuantity else other.ingredientQuantity != null) {
			return false
		}
		if (ingredientIndex != other.ingredientIndex) {
			return false
		}
		if (groupIndex != other.groupIndex) {
			return false
		}
		if (if (ingredientQuantityNumberField != null) ingredientQuantityNumberField != other.ingredientQuantityNumberField else other.ingredientQuantityNumberField != null) {
			return false
		}
		if (if (ingredientQuantityUnitField != null) ingredientQuantityUnitField != other.ingredientQuantityUnitField else other.ingredientQuantityUnitField != null) {
			return false
		}
		if (isShowCustomKeyboard != other.isShowCustomKeyboard) {
			return false
		}
		// From here on, listeners match when both are null or both are set, so two different
		// non-null listeners count as equal.
		if ((onIngredientNameFocusChangeListener
						== null) != (other.onIngredientNameFocusChangeListener == null)
		) {
			return false
		}
		if ((onBtnDeleteClickListener == null) != (other.onBtnDeleteClickListener
						== null)
		) {
			return false
		}
		if ((onIngredientNameChangeListener
						== null) != (other.onIngredientNameChangeListener == null)
		) {
			return false
		}
		if ((onIngredientQuantityFocusChangeListener
						== null) != (other.onIngredientQuantityFocusChangeListener == null)
		) {
			return false
		}
		if ((onIngredientQuantityChangeListener
						== null) != (other.onIngredientQuantityChangeListener == null)
		) {
			return false
		}
		if ((onDragHandleLongClickListener
						== null) != (other.onDragHandleLongClickListener == null)
		) {
			return false
		}
		// The last listener check returns its result directly instead of through another if.
		return (onIngredientQuantityTouchListener
				== null) == (other.onIngredientQuantityTouchListener == null)
	}

	/**
	 * Mirrors equals field for field so that equal models hash the same. Strings add their own
	 * hashCode, or 0 for null, and booleans and listener presence add 1 or 0. This value is also
	 * the snapshot that addTo stores and the bind checks recompute, so a field left out here could
	 * change without being caught.
	 */
	override fun hashCode(): Int {
		var result = super.hashCode()
		// 28629151 == 31^5
		result = 28629151 * result + if (isShowCustomKeyboard) 1 else 0
		result = 31 * result + groupIndex
		result = 31 * result + ingredientIndex
		result = 31 * result + if (isLastItem) 1 else 0
		result = 31 * result + if (ingredientName != null) ingredientName!!.hashCode() else 0
		result = 31 * result + if (ingredientQuantity != null) ingredientQuantity!!.hashCode() else 0
		result = 31 * result + if (ingredientQuantityNumberField != null) ingredientQuantityNumberField!!.hashCode() else 0
		result = 31 * result + if (ingredientQuantityUnitField != null) ingredientQuantityUnitField!!.hashCode() else 0
		result = 31 * result + if (onIngredientNameFocusChangeListener != null) 1 else 0
		result = 31 * result + if (onIngredientNameChangeListener != null) 1 else 0
		result = 31 * result + if (onIngredientQuantityFocusChangeListener != null) 1 else 0
		result = 31 * result + if (onIngredientQuantityChangeListener != null) 1 else 0
		result = 31 * result + if (onBtnDeleteClickListener != null) 1 else 0
		result = 31 * result + if (onDragHandleLongClickListener != null) 1 else 0
		result = 31 * result + if (onIngredientQuantityTouchListener != null) 1 else 0
		return result
	}

	/**
	 * Lists every field with its type, then appends the base model's own toString.
	 */
	override fun toString(): String {
		return ("EditorRecipeIngredientViewModel_{" + "isShowCustomKeyboard_Boolean=" + isShowCustomKeyboard + ", groupIndex_Int=" + groupIndex + ", ingredientIndex_Int=" + ingredientIndex + ", isLastItem_Boolean=" + isLastItem + ", ingredientName_String=" + ingredientName + ", ingredientQuantity_String=" + ingredientQuantity + ", ingredientQuantityNumberField_String=" + ingredientQuantityNumberField + ", ingredientQuantityUnitField_String=" + ingredientQuantityUnitField + ", onIngredientNameFocusChangeListener_OnIngredientNameFocusChangeListener=" + onIngredientNameFocusChangeListener + ", onIngredientNameChangeListener_OnIngredientNameChangeListener=" + onIngredientNameChangeListener + ", onIngredientQuantityFocusChangeListener_OnIngredientQuantityFocusChangeListener=" + onIngredientQuantityFocusChangeListener + ", onIngredientQuantityChangeListener_OnIngredientQuantityChangeListener=" + onIngredientQuantityChangeListener + ", onBtnDeleteClickListener_OnClickListener=" + onBtnDeleteClickListener + ", onDragHandleLongClickListener_OnLongClickListener=" + onDragHandleLongClickListener + ", onIngredientQuantityTouchListener_OnTouchListener=" + onIngredientQuantityTouchListener + "}" + super.toString())
	}

	/**
	 * Overrides only to narrow the return type, so calls can chain on this class.
	 */
	override fun id(id: Long): EditorRecipeIngredientViewModel_ {
		super.id(id)
		return this
	}

	/**
	 * withKey and id(CharSequence) both set the id from a string through the same base call, so
	 * one key gives the same id either way.
	 */
	fun withKey(key: String): EditorRecipeIngredientViewModel_ {
		super.id(key)
		return this
	}

	fun id(key: CharSequence): EditorRecipeIngredientViewModel_ {
		super.id(key)
		return this
	}

	/**
	 * Each setter calls onMutation before writing, which lets the base class react to the change,
	 * for example by rejecting it once the model has been added to a controller.
	 */
	fun isShowCustomKeyboard(isShowCustomKeyboard: Boolean): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.isShowCustomKeyboard = isShowCustomKeyboard
		return this
	}

	fun groupIndex(groupIndex: Int): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.groupIndex = groupIndex
		return this
	}

	fun ingredientIndex(ingredientIndex: Int): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.ingredientIndex = ingredientIndex
		return this
	}

	fun isLastItem(isLastItem: Boolean): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.isLastItem = isLastItem
		return this
	}

	fun ingredientName(ingredientName: String?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.ingredientName = ingredientName
		return this
	}

	fun ingredientQuantity(ingredientQuantity: String?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.ingredientQuantity = ingredientQuantity
		return this
	}

	fun ingredientQuantityNumberField(ingredientQuantityNumberField: String?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.ingredientQuantityNumberField = ingredientQuantityNumberField
		return this
	}

	fun ingredientQuantityUnitField(ingredientQuantityUnitField: String?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.ingredientQuantityUnitField = ingredientQuantityUnitField
		return this
	}

	fun onIngredientNameFocusChangeListener(onIngredientNameFocusChangeListener: OnIngredientNameFocusChangeListener?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.onIngredientNameFocusChangeListener = onIngredientNameFocusChangeListener
		return this
	}

	fun onIngredientNameChangeListener(onIngredientNameChangeListener: OnIngredientNameChangeListener?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.onIngredientNameChangeListener = onIngredientNameChangeListener
		return this
	}

	fun onIngredientQuantityFocusChangeListener(onIngredientQuantityFocusChangeListener: OnIngredientQuantityFocusChangeListener?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.onIngredientQuantityFocusChangeListener = onIngredientQuantityFocusChangeListener
		return this
	}

	fun onIngredientQuantityChangeListener(onIngredientQuantityChangeListener: OnIngredientQuantityChangeListener?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.onIngredientQuantityChangeListener = onIngredientQuantityChangeListener
		return this
	}

	fun onBtnDeleteClickListener(onBtnDeleteClickListener: View.OnClickListener?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.onBtnDeleteClickListener = onBtnDeleteClickListener
		return this
	}

	fun onDragHandleLongClickListener(onDragHandleLongClickListener: View.OnLongClickListener?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.onDragHandleLongClickListener = onDragHandleLongClickListener
		return this
	}

	/**
	 * Like the other setters, it returns this so a controller can chain calls and then add the
	 * model.
	 */
	fun onIngredientQuantityTouchListener(onIngredientQuantityTouchListener: View.OnTouchListener?): EditorRecipeIngredientViewModel_ {
		onMutation()
		this.onIngredientQuantityTouchListener = onIngredientQuantityTouchListener
		return this
	}
}
