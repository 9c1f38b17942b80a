/*
 * Describes one header row of the recipe detail list as an Epoxy model. Callers set servings,
 * type, count, the exclusive flag and two click listeners through chained setters before adding
 * the model to a controller. Binding copies these values onto a RecipeDetailHeaderView: all of
 * them on a first bind, or only the changed ones when a previous model is given. After each bind,
 * handlePostBind reads the values back from the view and picks the subtitle, title text and icon
 * visibilities by type. Equality and hash cover the same values but only check whether each
 * listener is null, so Epoxy's diffing and mutation checks track the same state that bind uses.
 */
package com.dalnorix.icook.recipe.modelview

import android.text.Html
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R

open class RecipeDetailHeaderViewModel_ : EpoxyModel<RecipeDetailHeaderView>(), GeneratedModel<RecipeDetailHeaderView> {

    /**
     * handlePostBind treats null and 0 differently: 0 selects a no-servings text, while null goes
     * to the regular formatted text.
     */
    @JvmField
    var servings: Int? = null

    /**
     * Selects the header section in handlePostBind, which handles 0 to 8. Any other value leaves
     * the title and both icons hidden and the subtitle unchanged.
     */
    @JvmField
    var type: Int = 0

    /**
     * When the user is not VIP, true hides the title in types 0 and 1, although the title text is
     * still set.
     */
    @JvmField
    var isExclusiveRecipe: Boolean = false

    /**
     * Read only by types 3 and 4. Above zero shows the formatted count and the second icon; zero
     * or below shows the zero-count text.
     */
    @JvmField
    var count: Int = 0

    @JvmField
    var btnMoreClick: View.OnClickListener? = null

    /**
     * Written by btnNoteClick, since no setter carries this field's name.
     */
    @JvmField
    var btnEditClick: View.OnClickListener? = null

    /**
     * addWithDebugValidation records the model's state at add time, so the later
     * validateStateHasNotChangedSinceAdded checks can detect a setter called after adding.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * When the view last showed another model of this class, only the differing values are pushed,
     * which avoids redundant setter calls on a recycled view.
     */
    override fun bind(view: RecipeDetailHeaderView, previousModel: EpoxyModel<*>) {
        if (previousModel !is RecipeDetailHeaderViewModel_) {
            bind(view)
        } else {
            // Listeners are compared by nullness only. If the old and new models both hold a
            // listener, the view keeps the old one even when the new instance differs. This
            // matches equals, which also ignores listener identity.
            if ((this.btnEditClick == null) != (previousModel.btnEditClick == null)) {
                view.setBtnEditClick(this.btnEditClick)
            }
            if (this.isExclusiveRecipe != previousModel.isExclusiveRecipe) {
                view.setIsExclusiveRecipe(this.isExclusiveRecipe)
            }
            if (this.type != previousModel.type) {
                view.setType(this.type)
            }
            if (this.servings != previousModel.servings) {
                view.setServings(this.servings)
            }
            if (this.count != previousModel.count) {
                view.setCount(this.count)
            }
            if ((this.btnMoreClick == null) != (previousModel.btnMoreClick == null)) {
                view.setBtnMoreClick(this.btnMoreClick)
            }
        }
    }

    /**
     * Pushes every value. handlePostBind later reads these back from the view, so this must
     * complete before it runs.
     */
    override fun bind(view: RecipeDetailHeaderView) {
        view.setBtnEditClick(this.btnEditClick)
        view.setIsExclusiveRecipe(this.isExclusiveRecipe)
        view.setType(this.type)
        view.setServings(this.servings)
        view.setCount(this.count)
        view.setBtnMoreClick(this.btnMoreClick)
    }

    /**
     * Clearing both listeners stops a recycled view from keeping callbacks from this model.
     */
    override fun unbind(view: RecipeDetailHeaderView) {
        view.setBtnMoreClick(null)
        view.setBtnEditClick(null)
    }

    // Fills in the section header texts and visibilities for the view's type.
    override fun handlePostBind(view: RecipeDetailHeaderView, position: Int) {
        // Fails if a setter changed the model between adding and the end of binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Recycled views keep visibilities from their previous type, so all three start hidden and
        // each branch turns on only what it needs. Types 2, 5, 6 and 8 therefore show just the
        // subtitle.
        view.binding.titleView.visibility = View.GONE
        view.binding.secondIconView.visibility = View.GONE
        view.binding.firstIconView.visibility = View.GONE
        // This uses the view's copies of type, servings and count, not the model fields, so it
        // depends on bind having run first.
        when (view.type) {
            0 -> {
                view.binding.subtitleView.text = view.context.getString(R.string.text_recipe_detail_section_header_calories)
                // Visibility is decided separately from the text: an exclusive recipe for a
                // non-VIP user still gets title text, but it stays hidden.
                if (view.isExclusiveRecipe && !view.prefDaemon.isVip) {
                    view.binding.titleView.visibility = View.GONE
                } else {
                    view.binding.titleView.visibility = View.VISIBLE
                }
                // For example, servings 4 is formatted into the calories string, servings 0 gives
                // the no-servings text, and null also takes the formatted branch with null as the
                // argument.
                if (view.servings == null || view.servings != 0) {
                    if (view.servings != null && view.servings == 10) {
                        view.binding.titleView.text = Html.fromHtml(view.context.getString(R.string.text_recipe_detail_calories_information_more_than_10, view.servings))
                    } else {
                        view.binding.titleView.text = Html.fromHtml(view.context.getString(R.string.text_recipe_detail_calories_information, view.servings))
                    }
                } else {
                    view.binding.titleView.text = view.context.getString(R.string.text_recipe_detail_calories_information_no_servings)
                }
            }
            1 -> {
                view.binding.subtitleView.text = view.context.getString(R.string.text_recipe_detail_section_header_ingredient)
                if (view.isExclusiveRecipe && !view.prefDaemon.isVip) {
                    view.binding.titleView.visibility = View.GONE
                } else {
                    view.binding.titleView.visibility = View.VISIBLE
                }
                if (view.servings == null || view.servings != 0) {
                    if (view.servings != null && view.servings == 10) {
                        view.binding.titleView.text = Html.fromHtml(view.context.getString(R.string.text_recipe_detail_servings_more_than_10, view.servings))
                    } else {
                        view.binding.titleView.text = Html.fromHtml(view.context.getString(R.string.text_recipe_detail_servings, view.servings))
                    }
                } else {
                    view.binding.titleView.text = view.context.getString(R.string.text_recipe_no_servings)
                }
            }
            2 -> view.binding.subtitleView.text = view.context.getString(R.string.text_recipe_detail_section_header_step)
            3 -> {
                view.binding.subtitleView.text = view.context.getString(R.string.text_recipe_detail_section_header_dish)
                view.binding.titleView.visibility = View.VISIBLE
                // For example, count 5 formats 5 into the dish-count string and shows the second
                // icon, while count 0 gives the fixed zero text and hides the icon.
                if (view.count > 0) {
                    view.binding.titleView.text = Html.fromHtml(java.lang.String.format(view.context.getString(R.string.text_recipe_detail_dish_count), view.count))
                    view.binding.secondIconView.visibility = View.VISIBLE
                } else {
                    view.binding.titleView.text = view.context.getString(R.string.text_recipe_detail_dish_count_0)
                    view.binding.secondIconView.visibility = View.GONE
                }
            }
            4 -> {
                view.binding.subtitleView.text = view.context.getString(R.string.text_recipe_detail_section_header_comment)
                view.binding.titleView.visibility = View.VISIBLE
                if (view.count > 0) {
                    view.binding.titleView.text = Html.fromHtml(java.lang.String.format(view.context.getString(R.string.text_recipe_detail_comment_count), view.count))
                    view.binding.secondIconView.visibility = View.VISIBLE
                } else {
                    view.binding.titleView.text = view.context.getString(R.string.text_recipe_detail_comment_count_0)
                    view.binding.secondIconView.visibility = View.GONE
                }
            }
            5 -> view.binding.subtitleView.text = view.context.getString(R.string.text_recipe_detail_section_header_related_recipes)
            6 -> view.binding.subtitleView.text = view.context.getString(R.string.popin_recommend)
            7 -> {
                view.binding.subtitleView.text = view.context.getString(R.string.text_recipe_detail_note)
                // The first icon is hidden only when servings is exactly 0; null or any other
                // value shows it.
                if (view.servings == null || view.servings != 0) {
                    view.binding.firstIconView.visibility = View.VISIBLE
                } else {
                    view.binding.firstIconView.visibility = View.GONE
                }
            }
            8 -> view.binding.subtitleView.text = view.context.getString(R.string.related_keywords)
        }
    }

    /**
     * Runs before bind and fails if the model was mutated after it was added to the controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeDetailHeaderView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun onVisibilityStateChanged(state: Int, view: RecipeDetailHeaderView) {
    }

    fun p(view: RecipeDetailHeaderView) {
    }

    /**
     * Epoxy inflates this layout when the view is not supplied another way.
     */
    override fun getDefaultLayout(): Int {
        return R.layout.model_recipe_detail_header
    }

    /**
     * Always returns the whole span count, so in a grid the header occupies a full row.
     */
    override fun getSpanSize(totalSpanCount: Int, positionInAdapter: Int, itemCount: Int): Int {
        return totalSpanCount
    }

    override fun id(id: Long): RecipeDetailHeaderViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Same as id(Long); it exists as a separately named chaining setter.
     */
    fun setId(id: Long): RecipeDetailHeaderViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Epoxy turns the string into a numeric id, so equal strings give equal ids.
     */
    fun stringId(id: String): RecipeDetailHeaderViewModel_ {
        super.id(id)
        return this
    }

    /**
     * Each setter calls onMutation before writing, so Epoxy can reject a change made to a model
     * that is already added.
     */
    fun servings(servings: Int?): RecipeDetailHeaderViewModel_ {
        onMutation()
        this.servings = servings
        return this
    }

    fun type(type: Int): RecipeDetailHeaderViewModel_ {
        onMutation()
        this.type = type
        return this
    }

    fun count(count: Int): RecipeDetailHeaderViewModel_ {
        onMutation()
        this.count = count
        return this
    }

    fun isExclusiveRecipe(isExclusiveRecipe: Boolean): RecipeDetailHeaderViewModel_ {
        onMutation()
        this.isExclusiveRecipe = isExclusiveRecipe
        return this
    }

    fun btnMoreClick(btnMoreClick: View.OnClickListener?): RecipeDetailHeaderViewModel_ {
        onMutation()
        this.btnMoreClick = btnMoreClick
        return this
    }

    /** The note header's edit icon (firstIconView). */
    fun btnNoteClick(btnNoteClick: View.OnClickListener?): RecipeDetailHeaderViewModel_ {
        onMutation()
        // bind passes this field to setBtnEditClick.
        this.btnEditClick = btnNoteClick
        return this
    }

    /**
     * Lists both listeners in full, although equality only checks their nullness.
     */
    override fun toString(): String {
        return "RecipeDetailHeaderViewModel_{" +
                "servings_Integer=" + servings +
                ", type_Int=" + type +
                ", isExclusiveRecipe_Boolean=" + isExclusiveRecipe +
                ", count_Int=" + count +
                ", btnMoreClick_OnClickListener=" + btnMoreClick +
                ", btnEditClick_OnClickListener=" + btnEditClick +
                "}" + super.toString()
    }

    /**
     * Equality covers servings, count, type, isExclusiveRecipe and the nullness of both
     * listeners, plus whatever the superclass compares.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        // super.equals compares the base model state, such as the id, before the fields below are
        // checked.
        if (other is RecipeDetailHeaderViewModel_ && super.equals(other)) {
            if (servings != other.servings)
                return false
            if (count != other.count)
                return false
            if (type != other.type)
                return false
            if (isExclusiveRecipe != other.isExclusiveRecipe)
                return false
            if ((btnMoreClick == null) != (other.btnMoreClick == null))
                return false
            if ((btnEditClick == null) != (other.btnEditClick == null))
                return false
            return true
        }
        return false
    }

    override fun hashCode(): Int {
        // Follows equals field by field, with listeners reduced to 1 or 0, so two equal models
        // always hash alike. Note that servings is added without the 31 multiplier used for the
        // later fields.
        var result = super.hashCode() * 28629151
        result = result + (servings?.hashCode() ?: 0)
        result = 31 * result + count
        result = 31 * result + type
        result = 31 * result + if (isExclusiveRecipe) 1 else 0
        result = 31 * result + if (btnMoreClick != null) 1 else 0
        result = 31 * result + if (btnEditClick != null) 1 else 0
        return result
    }
}
