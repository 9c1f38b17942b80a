/*
 * Epoxy model for one dish-hint row over MealPlanDishHintItemView. recipe() is required and
 * checked in addTo, while the course-click and upload listeners are optional. bind assigns the
 * recipe before the listeners. handlePostBind then reads holder.recipe to show the trimmed recipe
 * and author names and the cover, and shows the marker when the recipe has a video. equals and
 * hashCode cover the recipe and only the null-ness of each listener, so the bind-time state checks
 * notice recipe changes and listeners being added or removed.
 */
package com.dalnorix.icook.meal.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.meal.model.MealPlanCourseRecipe
import com.dalnorix.icook.setVisible
import com.dalnorix.icook.utils.FrescoUtils
import com.airbnb.epoxy.EpoxyViewHolder
import java.util.BitSet

open class MealPlanDishHintItemViewModel_ : EpoxyModel<MealPlanDishHintItemView>(), GeneratedModel<MealPlanDishHintItemView> {

    /**
     * Only bit 0 is used: recipe() sets it and addTo requires it.
     */
    val requiredFields: BitSet = BitSet(3)

    var recipe: MealPlanCourseRecipe? = null
    var onItemClick: View.OnClickListener? = null
    var onBtnUploadDishClick: View.OnClickListener? = null

    fun recipe(recipe: MealPlanCourseRecipe): MealPlanDishHintItemViewModel_ {
        requiredFields.set(0)
        onMutation()
        this.recipe = recipe
        return this
    }

    /**
     * Stored as onItemClick and later given to the view's setOnItemClick, which makes the whole
     * view clickable.
     */
    fun onCourseClickListener(listener: View.OnClickListener?): MealPlanDishHintItemViewModel_ {
        onMutation()
        this.onItemClick = listener
        return this
    }

    /**
     * Stored as onBtnUploadDishClick; the view attaches it to the upload container.
     */
    fun onUploadBtnClickListener(listener: View.OnClickListener?): MealPlanDishHintItemViewModel_ {
        onMutation()
        this.onBtnUploadDishClick = listener
        return this
    }

    /**
     * Overrides only to narrow the return type, so the call can stay inside a builder chain.
     */
    override fun spanSizeOverride(callback: SpanSizeOverrideCallback?): MealPlanDishHintItemViewModel_ {
        super.spanSizeOverride(callback)
        return this
    }

    override fun handlePostBind(holder: MealPlanDishHintItemView, position: Int) {
        // Throws if a setter changed the model's hash while the model was being bound.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = holder.binding
        // Trim leading and trailing characters up to ' '
        val name = holder.recipe.name
        var nameStart = 0
        var nameEnd = name.length - 1
        var nameStartFound = false
        // Trims characters at or below ' ' from both ends. For example, "\tSoup " gives nameStart
        // 1 and nameEnd 4, so the view shows "Soup"; an empty or all-blank name shows "".
        while (nameStart <= nameEnd) {
            val index = if (nameStartFound) nameEnd else nameStart
            val match = name[index] <= ' '
            if (!nameStartFound) {
                if (!match) nameStartFound = true else nameStart++
            } else {
                if (!match) break else nameEnd--
            }
        }
        binding.textRecipeName.text = name.subSequence(nameStart, nameEnd + 1).toString()
        // Trim leading and trailing characters up to ' '
        val nickname = holder.recipe.user.nickname
        var nicknameStart = 0
        var nicknameEnd = nickname.length - 1
        var nicknameStartFound = false
        // The same trim is applied to the nickname, which fills textAuthorName.
        while (nicknameStart <= nicknameEnd) {
            val index = if (nicknameStartFound) nicknameEnd else nicknameStart
            val match = nickname[index] <= ' '
            if (!nicknameStartFound) {
                if (!match) nicknameStartFound = true else nicknameStart++
            } else {
                if (!match) break else nicknameEnd--
            }
        }
        binding.textAuthorName.text = nickname.subSequence(nicknameStart, nicknameEnd + 1).toString()
        FrescoUtils.loadImageWithBlurhash(
            binding.imgCover,
            holder.recipe.cover.mediumURL,
            holder.recipe.cover.blurhash,
            holder.recipe.cover.coverSize
        )
        // The marker is visible only when the recipe has a videoId.
        binding.layoutMarker.setVisible(holder.recipe.videoId != null)
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: MealPlanDishHintItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        // The recipe check runs after the model has been added and passed through debug
        // validation, and it throws IllegalStateException when recipe() was never called.
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    override fun onVisibilityStateChanged(
        state: Int,
        holder: MealPlanDishHintItemView
    ) {
    }

    override fun unbind(holder: MealPlanDishHintItemView) {
        // Drops both listeners so a recycled view keeps no handler from this model.
        holder.setOnItemClick(null)
        holder.setOnBtnUploadDishClick(null)
    }

    override fun bind(holder: MealPlanDishHintItemView) {
        // The recipe is assigned before the listeners, and handlePostBind reads it. recipe!!
        // throws only if recipe() was never called.
        holder.recipe = recipe!!
        holder.setOnBtnUploadDishClick(onBtnUploadDishClick)
        holder.setOnItemClick(onItemClick)
    }

    override fun bind(holder: MealPlanDishHintItemView, previousModel: EpoxyModel<*>) {
        // The previous model was of another type, so everything is bound as in bind(holder).
        if (previousModel !is MealPlanDishHintItemViewModel_) {
            holder.recipe = recipe!!
            holder.setOnBtnUploadDishClick(onBtnUploadDishClick)
            holder.setOnItemClick(onItemClick)
            return
        }
        // Each part is applied again only when it changed: the recipe by equals, and a listener
        // only when its null-ness flips. A non-null listener replacing another non-null one is not
        // set again.
        if (recipe != previousModel.recipe) {
            holder.recipe = recipe!!
        }
        if (previousModel.onBtnUploadDishClick == null != (onBtnUploadDishClick == null)) {
            holder.setOnBtnUploadDishClick(onBtnUploadDishClick)
        }
        if (previousModel.onItemClick == null != (onItemClick == null)) {
            holder.setOnItemClick(onItemClick)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_meal_plan_dish_hint_item
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (o !is MealPlanDishHintItemViewModel_) {
            return false
        }

        if (!super.equals(o)) {
            return false
        }

        if (recipe != o.recipe) {
            return false
        }
        // Listener instances are not compared, only whether each one is set.
        if (onItemClick == null != (o.onItemClick == null)) {
            return false
        }
        if (onBtnUploadDishClick == null != (o.onBtnUploadDishClick == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Combines the recipe hash (0 for none) with one 1-or-0 term per listener, in step with
        // equals.
        result = 28629151 * result + (recipe?.hashCode() ?: 0)
        result = 31 * result + (if (onItemClick != null) 1 else 0)
        result = 31 * result + (if (onBtnUploadDishClick != null) 1 else 0)
        return result
    }

    override fun id(id: Long): MealPlanDishHintItemViewModel_ {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "MealPlanDishHintItemViewModel_{" +
                "recipe_MealPlanCourseRecipe=" + recipe +
                ", onItemClick_OnClickListener=" + onItemClick +
                ", onBtnUploadDishClick_OnClickListener=" + onBtnUploadDishClick +
                "}" + super.toString()
    }
}
