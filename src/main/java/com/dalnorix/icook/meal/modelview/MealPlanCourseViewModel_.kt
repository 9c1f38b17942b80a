/*
 * Turns one meal-plan course recipe into a full-width list row over MealPlanCourseView. Builder
 * setters store the recipe and two click listeners, and addTo rejects a model whose recipe was
 * never set. Epoxy runs handlePreBind, then bind, then handlePostBind. bind hands the recipe and
 * listeners to the view, and handlePostBind reads holder.recipe back to fill the counts, author,
 * cover, play icon, VIP badge and title. equals and hashCode cover the recipe but only whether
 * each listener is null, and Epoxy's bind-time state checks compare against that hash.
 */
package com.dalnorix.icook.meal.modelview

import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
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

/**
 * Epoxy model for a recipe in a meal plan course.
 */
open class MealPlanCourseViewModel_ : EpoxyModel<MealPlanCourseView>(), GeneratedModel<MealPlanCourseView> {

    /**
     * Bit 0 is set by recipe() and checked in addTo; no other bit is set or read here.
     */
    val requiredFields: BitSet = BitSet(3)

    var recipe: MealPlanCourseRecipe? = null
    var onItemClick: View.OnClickListener? = null
    var onBtnMoreClick: View.OnClickListener? = null

    /** The course's id, for the list to tell the day's courses apart. */
    fun withId(id: Int): MealPlanCourseViewModel_ {
        // Widens the Int to Long, so withId(7) gives the same Epoxy id as id(7L).
        super.id(id.toLong())
        return this
    }

    fun recipe(recipe: MealPlanCourseRecipe): MealPlanCourseViewModel_ {
        // Flags the recipe as supplied, then runs Epoxy's onMutation check against changing an
        // already added model, before the new value is stored.
        requiredFields.set(0)
        onMutation()
        this.recipe = recipe
        return this
    }

    fun onItemClick(listener: View.OnClickListener?): MealPlanCourseViewModel_ {
        onMutation()
        this.onItemClick = listener
        return this
    }

    fun onBtnMoreClick(listener: View.OnClickListener?): MealPlanCourseViewModel_ {
        onMutation()
        this.onBtnMoreClick = listener
        return this
    }

    override fun handlePostBind(holder: MealPlanCourseView, position: Int) {
        // Throws if the model's hash no longer matches the one recorded when it was added, which
        // means a setter ran while binding.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        val binding = holder.binding
        // Reads holder.recipe, which bind assigned just before, so this step depends on bind
        // having run first.
        holder.setCountText(
            holder.recipe.favoritesCount,
            binding.textFeaturesFavorite,
            R.string.recipe_metadata_favorite_count
        )
        holder.setCountText(
            holder.recipe.dishesCount,
            binding.textFeaturesDish,
            R.string.recipe_metadata_dish_count
        )
        // Trim leading and trailing characters up to ' '
        val nickname = holder.recipe.user.nickname
        var startIndex = 0
        var endIndex = nickname.length - 1
        var startFound = false
        // Worked example: for "  Ann\n", startIndex moves to 2 and endIndex stops at 4, so the
        // author shows "Ann". An empty or all-blank nickname leaves startIndex past endIndex and
        // shows "".
        while (startIndex <= endIndex) {
            val index = if (startFound) endIndex else startIndex
            val match = nickname[index] <= ' '
            if (!startFound) {
                if (!match) startFound = true else startIndex++
            } else {
                if (!match) break else endIndex--
            }
        }
        binding.textAuthor.text = nickname.subSequence(startIndex, endIndex + 1).toString()
        if (holder.recipe.vip) {
            binding.vipBadge.visibility = View.VISIBLE
        } else {
            binding.vipBadge.visibility = View.GONE
        }
        FrescoUtils.loadImageWithBlurhash(
            binding.imgCover,
            holder.recipe.cover.mediumURL,
            holder.recipe.cover.blurhash,
            holder.recipe.cover.coverSize
        )
        binding.imgPlay.setVisible(holder.recipe.videoId != null)
        binding.vipBadge.setVisible(holder.recipe.vip)
        // Trim leading and trailing characters up to ' '
        val content = holder.recipe.name
        var contentStart = 0
        var contentEnd = content.length - 1
        var contentStartFound = false

        // This is the same two-ended trim as for the nickname, and the span below covers the
        // trimmed title rather than the raw name.
        while (contentStart <= contentEnd) {
            val index = if (contentStartFound) contentEnd else contentStart
            val contentMatch = content[index] <= ' '

            if (!contentStartFound) {
                if (!contentMatch) {
                    contentStartFound = true
                } else {
                    contentStart++
                }
            } else {
                if (!contentMatch) {
                    break
                } else {
                    contentEnd--
                }
            }
        }
        val trimmedContent = content.subSequence(contentStart, contentEnd + 1).toString()
        // Standard(indentPx, 0) indents only the first line by indentPx and leaves later lines at
        // margin 0. Titles of recipes that are not VIP get no span.
        val spannable = SpannableString(trimmedContent)
        if (holder.recipe.vip) {
            // Leave room for the VIP badge before the first line
            spannable.setSpan(
                LeadingMarginSpan.Standard(holder.indentPx, 0),
                0,
                spannable.length,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        binding.textTitle.text = spannable
    }

    override fun handlePreBind(viewHolder: EpoxyViewHolder, holder: MealPlanCourseView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun addTo(controller: EpoxyController) {
        // Epoxy's addTo and the debug validation run first, so the recipe check only throws after
        // the model has been added, as an IllegalStateException from the controller's build.
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!requiredFields.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    override fun onVisibilityStateChanged(
        state: Int,
        holder: MealPlanCourseView
    ) {
    }

    override fun unbind(holder: MealPlanCourseView) {
        // Clears both listeners so a recycled view does not keep calling this model's handlers.
        holder.setOnItemClick(null)
        holder.setOnBtnMoreClick(null)
    }

    override fun bind(holder: MealPlanCourseView) {
        // recipe!! relies on addTo having required recipe; a model that never had recipe() called
        // throws here.
        holder.setOnBtnMoreClick(onBtnMoreClick)
        holder.recipe = recipe!!
        holder.setOnItemClick(onItemClick)
    }

    override fun bind(holder: MealPlanCourseView, previousModel: EpoxyModel<*>) {
        // The previous model was of another type, so everything is bound as in bind(holder).
        if (previousModel !is MealPlanCourseViewModel_) {
            holder.setOnBtnMoreClick(onBtnMoreClick)
            holder.recipe = recipe!!
            holder.setOnItemClick(onItemClick)
            return
        }
        // A listener is set again only when exactly one side is null. Two non-null listeners count
        // as unchanged, which matches equals.
        if (previousModel.onBtnMoreClick == null != (onBtnMoreClick == null)) {
            holder.setOnBtnMoreClick(onBtnMoreClick)
        }
        // The recipe is compared with equals, so an equal recipe skips the view's setter.
        if (recipe != previousModel.recipe) {
            holder.recipe = recipe!!
        }
        if (previousModel.onItemClick == null != (onItemClick == null)) {
            holder.setOnItemClick(onItemClick)
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_meal_plan_course
    }

    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        // Returning spanCount makes the row take the full width of a grid.
        return spanCount
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (o !is MealPlanCourseViewModel_) {
            return false
        }

        if (!super.equals(o)) {
            return false
        }

        // Listeners are compared only by being set or not, so models that differ only in listener
        // instance are equal.
        if (recipe != o.recipe) {
            return false
        }
        if (onItemClick == null != (o.onItemClick == null)) {
            return false
        }
        if (onBtnMoreClick == null != (o.onBtnMoreClick == null)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // Mixes in the recipe hash (0 when null) and then 1 or 0 for each listener, which keeps
        // hashCode in step with equals and with Epoxy's state check.
        result = 28629151 * result + (recipe?.hashCode() ?: 0)
        result = 31 * result + (if (onItemClick != null) 1 else 0)
        result = 31 * result + (if (onBtnMoreClick != null) 1 else 0)
        return result
    }

    override fun id(id: Long): MealPlanCourseViewModel_ {
        super.id(id)
        return this
    }

    override fun toString(): String {
        return "MealPlanCourseViewModel_{" +
                "recipe_MealPlanCourseRecipe=" + recipe +
                ", onItemClick_OnClickListener=" + onItemClick +
                ", onBtnMoreClick_OnClickListener=" + onBtnMoreClick +
                "}" + super.toString()
    }

}
