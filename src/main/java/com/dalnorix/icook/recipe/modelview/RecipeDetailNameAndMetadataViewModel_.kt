/*
 * Epoxy model that carries a recipe name, four nullable counts and three click listeners into a
 * RecipeDetailNameAndMetadataView. Chained setters store each prop after onMutation, and addTo
 * requires a recipe name. bind copies the props onto the view's fields and listeners, then
 * handlePostBind reads those fields back to fill, show or hide the text views. The diff bind
 * pushes only props that changed, and equals, hashCode and that diff all compare listeners by
 * presence, not identity.
 */
package com.dalnorix.icook.recipe.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.utils.ICookUtils
import java.util.BitSet

class RecipeDetailNameAndMetadataViewModel_ : EpoxyModel<RecipeDetailNameAndMetadataView>(),
        GeneratedModel<RecipeDetailNameAndMetadataView> {

    /**
     * Only bit 4 is used: recipeName sets it and addTo checks it.
     */
    val assignedFlags = BitSet(8)
    var recipeName_String: String? = null
    var favoriteCount_Integer: Int? = null
    var saveCount_Integer: Int? = null
    var commentCount_Integer: Int? = null
    var viewCount_Integer: Int? = null
    /**
     * The three listeners count only as present or absent in equals, hashCode and the diff bind.
     */
    var onBtnShareClick_OnClickListener: View.OnClickListener? = null
    var onLikeCountClick_OnClickListener: View.OnClickListener? = null
    var onCommentCountClick_OnClickListener: View.OnClickListener? = null

    public override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The check runs after the super and debug calls, so a model without a recipe name fails
        // here, when it is added.
        if (!assignedFlags.get(4)) {
            throw IllegalStateException("A value is required for recipeName")
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeDetailNameAndMetadataView, position: Int) {
        // Compares the model's state with its state when it was added, so a setter called after
        // adding is reported before the view is touched.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun bind(view: RecipeDetailNameAndMetadataView) {
        super.bind(view)
        // addTo rejects a model whose recipe name was never set, so the assertion holds for models
        // added through it.
        view.recipeName = recipeName_String!!
        // Only fields and listeners are set here; no text view changes until handlePostBind runs.
        view.setOnBtnShareClick(onBtnShareClick_OnClickListener)
        view.favoriteCount = favoriteCount_Integer
        view.commentCount = commentCount_Integer
        view.viewCount = viewCount_Integer
        view.setOnCommentCountClick(onCommentCountClick_OnClickListener)
        view.setOnLikeCountClick(onLikeCountClick_OnClickListener)
        view.saveCount = saveCount_Integer
    }

    override fun bind(view: RecipeDetailNameAndMetadataView, previouslyBoundModel: EpoxyModel<*>) {
        super.bind(view)
        // A previous model of another type gives nothing to compare against, so every prop is
        // pushed.
        if (previouslyBoundModel !is RecipeDetailNameAndMetadataViewModel_) {
            bind(view)
            return
        }
        if (recipeName_String != previouslyBoundModel.recipeName_String) {
            view.recipeName = recipeName_String!!
        }
        // The listener is passed again only when one side has a listener and the other does not;
        // with listeners on both sides the view keeps the one already set.
        if ((onBtnShareClick_OnClickListener == null) != (previouslyBoundModel.onBtnShareClick_OnClickListener == null)) {
            view.setOnBtnShareClick(onBtnShareClick_OnClickListener)
        }
        if (favoriteCount_Integer != previouslyBoundModel.favoriteCount_Integer) {
            view.favoriteCount = favoriteCount_Integer
        }
        if (commentCount_Integer != previouslyBoundModel.commentCount_Integer) {
            view.commentCount = commentCount_Integer
        }
        if (viewCount_Integer != previouslyBoundModel.viewCount_Integer) {
            view.viewCount = viewCount_Integer
        }
        if ((onCommentCountClick_OnClickListener == null) != (previouslyBoundModel.onCommentCountClick_OnClickListener == null)) {
            view.setOnCommentCountClick(onCommentCountClick_OnClickListener)
        }
        if ((onLikeCountClick_OnClickListener == null) != (previouslyBoundModel.onLikeCountClick_OnClickListener == null)) {
            view.setOnLikeCountClick(onLikeCountClick_OnClickListener)
        }
        if (saveCount_Integer != previouslyBoundModel.saveCount_Integer) {
            view.saveCount = saveCount_Integer
        }
    }

    /**
     * Runs after either bind path, so it sees the view's fields as bind left them and redraws all
     * four count lines every time, even when the diff bind skipped unchanged fields.
     */
    override fun handlePostBind(view: RecipeDetailNameAndMetadataView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Fill the views from the props set on the view.
        view.binding.textRecipeName.text = view.recipeName
        // Favourite, save and comment counts go through showHighlightCount, which parses its
        // string as HTML.
        view.showHighlightCount(view.binding.textRecipeMetadataLikeCount, view.favoriteCount,
            R.string.recipe_metadata_highlight_favorite_count)
        view.showHighlightCount(view.binding.textRecipeMetadataSaveCount, view.saveCount,
            R.string.recipe_metadata_highlight_save_count)
        view.showHighlightCount(view.binding.textRecipeMetadataCommentCount, view.commentCount,
            R.string.recipe_metadata_highlight_comment_count)
        val viewCount = view.viewCount
        // The view count follows the same null-or-zero rule but sets plain text without HTML
        // parsing. For example, a count of 0 hides the line, while a count of 12 is passed through
        // ICookUtils.formatCount into the string.
        if (viewCount != null && viewCount != 0) {
            view.binding.textRecipeMetadataViewCount.visibility = View.VISIBLE
            view.binding.textRecipeMetadataViewCount.text = view.context.getString(
                R.string.recipe_metadata_view_count, ICookUtils.formatCount(view.context, viewCount))
        } else {
            view.binding.textRecipeMetadataViewCount.visibility = View.GONE
        }
    }

    override fun unbind(view: RecipeDetailNameAndMetadataView) {
        super.unbind(view)
        // Clearing the listeners lets a recycled view drop the old handlers; the name and count
        // fields stay until the next bind overwrites them.
        view.setOnBtnShareClick(null)
        view.setOnLikeCountClick(null)
        view.setOnCommentCountClick(null)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, view: RecipeDetailNameAndMetadataView) {
        // Both visibility overrides only forward to the base class.
        super.onVisibilityStateChanged(visibilityState, view)
    }

    override fun onVisibilityChanged(
        percentVisibleHeight: Float,
        percentVisibleWidth: Float,
        visibleHeight: Int,
        visibleWidth: Int,
        view: RecipeDetailNameAndMetadataView
    ) {
        super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, view)
    }

    override fun getDefaultLayout(): Int = R.layout.model_recipe_name_and_metadata

    /**
     * Returning the full span count makes the row fill the grid width; with 2 columns it takes
     * both.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun id(id: Long): RecipeDetailNameAndMetadataViewModel_ {
        super.id(id)
        return this
    }

    public fun setDetailViewId(): RecipeDetailNameAndMetadataViewModel_ {
        // Every model given this id gets the same string id, so two such models in one controller
        // would have equal ids.
        super.id("recipeDetailNameAndMetadataView")
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RecipeDetailNameAndMetadataViewModel_) return false
        if (!super.equals(other)) return false
        if (favoriteCount_Integer != other.favoriteCount_Integer) {
            return false
        }
        if (saveCount_Integer != other.saveCount_Integer) {
            return false
        }
        if (commentCount_Integer != other.commentCount_Integer) {
            return false
        }
        if (viewCount_Integer != other.viewCount_Integer) {
            return false
        }
        // Two null recipe names count as equal, and a null name never equals a set one.
        if (recipeName_String != null) {
            if (recipeName_String != other.recipeName_String) {
                return false
            }
        } else if (other.recipeName_String != null) {
            return false
        }
        // As in the diff bind, swapping one non-null listener for another leaves the models equal,
        // so diffing does not rebind the view for that change alone.
        if ((onBtnShareClick_OnClickListener == null) != (other.onBtnShareClick_OnClickListener == null)) {
            return false
        }
        if ((onLikeCountClick_OnClickListener == null) != (other.onLikeCountClick_OnClickListener == null)) {
            return false
        }
        return if ((onCommentCountClick_OnClickListener == null) != (other.onCommentCountClick_OnClickListener == null)) {
            false
        } else true
    }

    override fun hashCode(): Int {
        // Mixes the same fields as equals, with each listener adding 1 or 0, so equal models
        // always hash alike.
        var result = super.hashCode() * 28629151 + (favoriteCount_Integer?.hashCode() ?: 0)
        result = 31 * result + (saveCount_Integer?.hashCode() ?: 0)
        result = 31 * result + (commentCount_Integer?.hashCode() ?: 0)
        result = 31 * result + (viewCount_Integer?.hashCode() ?: 0)
        result = 31 * result + (recipeName_String?.hashCode() ?: 0)
        result = 31 * result + (if (onBtnShareClick_OnClickListener != null) 1 else 0)
        result = 31 * result + (if (onLikeCountClick_OnClickListener != null) 1 else 0)
        result = 31 * result + if (onCommentCountClick_OnClickListener != null) 1 else 0
        return result
    }

    override fun toString(): String {
        // Listeners print through their own toString, and the base model's text follows the
        // closing brace.
        return "RecipeDetailNameAndMetadataViewModel_{" +
            "favoriteCount_Integer=" + favoriteCount_Integer +
            ", saveCount_Integer=" + saveCount_Integer +
            ", commentCount_Integer=" + commentCount_Integer +
            ", viewCount_Integer=" + viewCount_Integer +
            ", recipeName_String=" + recipeName_String +
            ", onBtnShareClick_OnClickListener=" + onBtnShareClick_OnClickListener +
            ", onLikeCountClick_OnClickListener=" + onLikeCountClick_OnClickListener +
            ", onCommentCountClick_OnClickListener=" + onCommentCountClick_OnClickListener +
            "}" +
            super.toString()
    }

    fun recipeName(recipeName: String): RecipeDetailNameAndMetadataViewModel_ {
        assignedFlags.set(4)
        // onMutation comes before each store so Epoxy's base class can reject a change made after
        // the model was added.
        onMutation()
        this.recipeName_String = recipeName
        return this
    }

    fun favoriteCount(favoriteCount: Int?): RecipeDetailNameAndMetadataViewModel_ {
        // Counts may be null; null and 0 both end up hiding the line in handlePostBind.
        onMutation()
        this.favoriteCount_Integer = favoriteCount
        return this
    }

    fun saveCount(saveCount: Int?): RecipeDetailNameAndMetadataViewModel_ {
        onMutation()
        this.saveCount_Integer = saveCount
        return this
    }

    fun commentCount(commentCount: Int?): RecipeDetailNameAndMetadataViewModel_ {
        onMutation()
        this.commentCount_Integer = commentCount
        return this
    }

    fun viewCount(viewCount: Int?): RecipeDetailNameAndMetadataViewModel_ {
        onMutation()
        this.viewCount_Integer = viewCount
        return this
    }

    fun onBtnShareClick(onBtnShareClick: View.OnClickListener?): RecipeDetailNameAndMetadataViewModel_ {
        // A null listener is allowed and clears the button's click handler when bound.
        onMutation()
        this.onBtnShareClick_OnClickListener = onBtnShareClick
        return this
    }

    fun onLikeCountClick(onLikeCountClick: View.OnClickListener?): RecipeDetailNameAndMetadataViewModel_ {
        onMutation()
        this.onLikeCountClick_OnClickListener = onLikeCountClick
        return this
    }

    fun onCommentCountClick(onCommentCountClick: View.OnClickListener?): RecipeDetailNameAndMetadataViewModel_ {
        onMutation()
        this.onCommentCountClick_OnClickListener = onCommentCountClick
        return this
    }
}
