/*
 * Epoxy model for the action-button row of a user-page section, carrying an empty flag, a section
 * type string and a click listener. A controller adds it through addTo, which throws unless
 * setType has been called. Binding works in two stages: bind (full or diffed against the previous
 * model) copies the values onto the view's own fields, then handlePostBind reads those view fields
 * back to pick the button's icon and label. The label therefore reflects the values that bind has
 * just written.
 */
package com.dalnorix.icook.account.modelview

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import java.util.BitSet

open class UserPageSectionItemActionViewModel_ : EpoxyModel<UserPageSectionItemActionView>(), GeneratedModel<UserPageSectionItemActionView> {

    /**
     * Tracks which required setters have run; only bit 1 is used here, set by setType and checked
     * in addTo.
     */
    val requiredFields = BitSet(3)

    var isEmpty: Boolean = false

    /**
     * Private, so it is set only through setType; bind copies it to the view with a non-null
     * assertion.
     */
    private var type: String? = null

    var onActionClickListener: android.view.View.OnClickListener? = null

    /**
     * Each setter calls onMutation before assigning, which lets Epoxy detect a change made after
     * the model was added to a controller.
     */
    fun setIsEmpty(`value`: Boolean): UserPageSectionItemActionViewModel_ {
        onMutation()
        this.isEmpty = `value`
        return this
    }

    /**
     * @param value Available: latest_recipes, latest_dishes, featured_recipes, collection.
     */
    fun setType(`value`: String?): UserPageSectionItemActionViewModel_ {
        // The bit is set whatever the value is, so a null type passes the addTo check, but the
        // non-null assertion in bind then fails on it.
        requiredFields.set(1)
        onMutation()
        this.type = `value`
        return this
    }

    fun onActionClickListener(`value`: android.view.View.OnClickListener?):
            UserPageSectionItemActionViewModel_ {
        onMutation()
        this.onActionClickListener = `value`
        return this
    }

    /**
     * Re-declared so the chain keeps this model's type instead of the base EpoxyModel.
     */
    fun id(key: String?): UserPageSectionItemActionViewModel_ {
        super.id(key)
        return this
    }

    override fun id(id: Long): EpoxyModel<UserPageSectionItemActionView> {
        super.id(id)
        return this
    }

    /**
     * The required-field check runs after super.addTo, so the exception is thrown after the model
     * has already been handed to the controller.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFields.get(1)) {
            throw IllegalStateException("A value is required for type")
        }
    }

    /**
     * Fails if any setter ran after the model was added and before this bind.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, `object`: UserPageSectionItemActionView,
            position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.",
                position)
    }

    /**
     * Reads type and isEmpty from the view, not from the model, so it depends on bind having
     * copied them first. For example, type "featured_recipes" with isEmpty true gets the grid icon
     * and edit-selection text, while "latest_recipes" gets the plus icon whatever isEmpty is. A
     * type matching no branch leaves the button's icon and text unchanged.
     */
    override fun handlePostBind(`object`: UserPageSectionItemActionView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Icon and label of the action depend on the section type and whether it is empty
        when (`object`.type) {
            "collection" -> if (`object`.isEmpty) {
                `object`.binding.btnAction.setIconAndDisplayText(R.string.icon_grid_regular,
                        R.string.text_user_page_section_action_edit_selection)
            } else {
                `object`.binding.btnAction.setIconAndDisplayText(R.string.icon_bookmark_regular,
                        R.string.text_user_page_section_action_go_to_collection)
            }
            "latest_recipes" -> `object`.binding.btnAction.setIconAndDisplayText(R.string.icon_plus_regular,
                    R.string.text_user_page_section_action_create_recipe)
            "featured_recipes" -> if (`object`.isEmpty) {
                `object`.binding.btnAction.setIconAndDisplayText(R.string.icon_grid_regular,
                        R.string.text_user_page_section_action_edit_selection)
            } else {
                `object`.binding.btnAction.setIconAndDisplayText(R.string.icon_plus_regular,
                        R.string.text_user_page_section_action_create_recipe)
            }
            "latest_dishes" -> `object`.binding.btnAction.setIconAndDisplayText(R.string.icon_dish_regular,
                    R.string.text_user_page_section_action_share_dish)
        }
    }

    override fun bind(`object`: UserPageSectionItemActionView) {
        super.bind(`object`)
        // Copies all three values. The view's type setter takes a non-null String, hence the
        // assertion.
        `object`.setOnActionClickListener(onActionClickListener)
        `object`.isEmpty = isEmpty
        `object`.type = type!!
    }

    /**
     * With a previous model of the same class, only values that differ are pushed. The listener is
     * compared only by whether it is null, so replacing one non-null listener with another leaves
     * the earlier one on the view. equals uses the same rule.
     */
    override fun bind(`object`: UserPageSectionItemActionView, previousModel: EpoxyModel<*>) {
        if (previousModel !is UserPageSectionItemActionViewModel_) {
            super.bind(`object`)
            `object`.setOnActionClickListener(onActionClickListener)
            `object`.isEmpty = isEmpty
            `object`.type = type!!
            return
        }

        if ((onActionClickListener == null) != (previousModel.onActionClickListener == null)) {
            `object`.setOnActionClickListener(onActionClickListener)
        }
        if (isEmpty != previousModel.isEmpty) {
            `object`.isEmpty = isEmpty
        }
        if (type != previousModel.type) {
            `object`.type = type!!
        }
    }

    /**
     * Clears the listener so a recycled view keeps no reference to it.
     */
    override fun unbind(`object`: UserPageSectionItemActionView) {
        super.unbind(`object`)
        `object`.setOnActionClickListener(null)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_user_page_section_item_action
    }

    /**
     * Always spans the full row of a grid layout.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    /**
     * Empty on purpose: this model has no visibility handling.
     */
    override fun onVisibilityStateChanged(visibilityState: Int, view:
            UserPageSectionItemActionView) {
    }

    override fun onVisibilityChanged(percentVisibleHeight: Float, percentVisibleWidth: Float,
            visibleHeight: Int, visibleWidth: Int, view: UserPageSectionItemActionView) {
    }

    /**
     * Epoxy uses this comparison when diffing to decide whether to rebind. It covers the base
     * state from super, isEmpty, type, and only whether the listener is null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is UserPageSectionItemActionViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }

        if (isEmpty != other.isEmpty) {
            return false
        }
        if (type != other.type) {
            return false
        }
        if ((onActionClickListener == null) != (other.onActionClickListener == null)) {
            return false
        }
        return true
    }

    /**
     * Uses the same fields as equals, so equal models hash alike; the listener adds only 0 or 1.
     */
    override fun hashCode(): Int {
        // 923521 = 31^4
        var result = super.hashCode() * 923521
        result = 31 * result + (if (isEmpty) 1 else 0)
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (if (onActionClickListener == null) 0 else 1)
        return result
    }

    override fun toString(): String {
        return "UserPageSectionItemActionViewModel_{" +
                "isEmpty_Boolean=" + isEmpty +
                ", type_String=" + type +
                ", onActionClickListener_OnClickListener=" + onActionClickListener +
                "}" + super.toString()
    }
}
