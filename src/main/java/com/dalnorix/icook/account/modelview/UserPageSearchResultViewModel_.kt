/*
 * Epoxy model that gives a UserPageSearchResultView its recipe and click listener. The controller
 * sets values with the chained setters, and addTo then requires that recipe was set. The bind
 * overloads copy the fields onto the view; when the previous model is of the same class, they copy
 * only the fields that changed. handlePostBind then fills the view's binding from view.recipe:
 * author, cover, play icon, VIP badge with an indented title, and four counts. Equality and
 * hashing use the recipe and whether a listener is present, which lets Epoxy decide when an item
 * has changed.
 */
package com.dalnorix.icook.account.modelview

import android.text.SpannableString
import android.text.Spanned
import android.text.style.LeadingMarginSpan
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import java.util.BitSet

class UserPageSearchResultViewModel_ : EpoxyModel<UserPageSearchResultView>(), GeneratedModel<UserPageSearchResultView> {

    /**
     * Bit 0 records that recipe(...) was called, even when it was called with null; addTo reads
     * it, and no other bit is touched in this class.
     */
    @JvmField
    val assignedFlags = BitSet(2)

    @JvmField
    var recipe: Recipe? = null

    @JvmField
    var onRecipeClick: View.OnClickListener? = null

    /**
     * This runs after bind, so view.recipe already holds this model's recipe, and every value is
     * read from the view rather than from the model fields.
     */
    override fun handlePostBind(view: UserPageSearchResultView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // Trimming with it <= ' ' removes leading and trailing spaces and control characters, so "
        // Amy\n" becomes "Amy".
        view.binding.textAuthor.text = view.recipe.user.nickname.trim { it <= ' ' }
        if (view.recipe.vip) {
            view.binding.vipBadge.visibility = View.VISIBLE
        } else {
            view.binding.vipBadge.visibility = View.GONE
        }
        if (view.recipe.cover != null) {
            val mediumURL = view.recipe.cover!!.mediumURL
            FrescoUtils.loadImageWithBlurhash(
                view.binding.imgTitle,
                mediumURL,
                view.recipe.cover?.blurhash,
                view.recipe.cover?.coverSize
            )
        } else {
            // Clearing the drawable stops a reused view from keeping the previous recipe's cover.
            view.binding.imgTitle.setImageDrawable(null)
        }
        // The play icon appears only when the recipe has a videoId.
        view.binding.imageSearchResultPlay.visibility = if (view.recipe.videoId != null) View.VISIBLE else View.GONE
        view.binding.vipBadge.visibility = if (view.recipe.vip) View.VISIBLE else View.GONE
        val title = SpannableString(view.recipe.name.trim { it <= ' ' })
        // LeadingMarginSpan.Standard(iconSize, 0) indents only the first line by view.iconSize
        // pixels; wrapped lines start at the left edge.
        if (view.recipe.vip) {
            // Indent the title so it does not overlap the VIP badge
            title.setSpan(
                LeadingMarginSpan.Standard(view.iconSize, 0),
                0,
                title.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        view.binding.textTitle.text = title
        view.bindCount(
            view.recipe.favoritesCount,
            view.binding.textFeaturesFavorite,
            R.string.recipe_metadata_favorite_count
        )
        view.bindCount(
            view.recipe.dishesCount,
            view.binding.textFeaturesDish,
            R.string.recipe_metadata_dish_count
        )
        view.bindCount(
            view.recipe.viewsCount,
            view.binding.textFeaturesView,
            R.string.recipe_metadata_view_count
        )
        // savesCount can be null, and then it is shown as 0.
        view.bindCount(
            view.recipe.savesCount ?: 0,
            view.binding.textFeaturesSave,
            R.string.recipe_metadata_save_count
        )
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, o: UserPageSearchResultView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * The check runs after the model is already added, so a missing recipe throws
     * IllegalStateException from inside the controller's build.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        if (!assignedFlags[0]) {
            throw IllegalStateException("A value is required for recipe")
        }
    }

    override fun bind(view: UserPageSearchResultView) {
        view.setOnRecipeClick(onRecipeClick)
        // The flag records only that the setter was called, so recipe(null) passes addTo and then
        // fails here with a NullPointerException.
        view.recipe = recipe!!
    }

    /**
     * Same-class models push only the changed fields. The listener is compared by nullness only,
     * so swapping one non-null listener for another leaves the old one on the view.
     */
    override fun bind(view: UserPageSearchResultView, previousModel: EpoxyModel<*>) {
        if (previousModel !is UserPageSearchResultViewModel_) {
            view.setOnRecipeClick(onRecipeClick)
            view.recipe = recipe!!
            return

        }
        if ((onRecipeClick == null) != (previousModel.onRecipeClick == null)) {
            view.setOnRecipeClick(onRecipeClick)
        }
        // The recipe is compared with Recipe.equals, so an equal but distinct instance is not
        // pushed again.
        if (recipe != previousModel.recipe) {
            view.recipe = recipe!!
        }
    }

    override fun getDefaultLayout(): Int = R.layout.model_user_page_search_result

    /**
     * Two models are equal when super.equals holds, their recipes are equal and both have, or both
     * lack, a listener.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is UserPageSearchResultViewModel_ || !super.equals(other)) return false

        if (recipe != other.recipe) return false
        if ((onRecipeClick == null) != (other.onRecipeClick == null)) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // 31^5, as in the generated hash code
        var result = super.hashCode() * 28629151
        result += recipe?.hashCode() ?: 0
        result = 31 * result + (if (onRecipeClick != null) 1 else 0)
        return result
    }

    override fun onViewDetachedFromWindow(o: UserPageSearchResultView) {
    }

    /**
     * Removing the listener keeps a recycled view from firing this model's callback.
     */
    override fun unbind(view: UserPageSearchResultView) {
        view.setOnRecipeClick(null)
    }

    override fun onVisibilityStateChanged(visibilityState: Int, o: UserPageSearchResultView) { }

    override fun toString(): String =
        "UserPageSearchResultViewModel_{" +
                "recipe_Recipe=" + recipe +
                ", onRecipeClick_OnClickListener=" + onRecipeClick +
                "}" + super.toString()

    /**
     * Returning the total span count makes the item fill a whole row in a grid.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount

    override fun id(id: Long): UserPageSearchResultViewModel_ {
        super.id(id)
        return this
    }


    /**
     * The flag is set before the value is stored, and onMutation lets Epoxy detect a change made
     * after the model was added.
     */
    fun recipe(value: Recipe?): UserPageSearchResultViewModel_ {
        assignedFlags.set(0)
        onMutation()
        this.recipe = value
        return this
    }

    fun onRecipeClick(value: View.OnClickListener?): UserPageSearchResultViewModel_ {
        onMutation()
        this.onRecipeClick = value
        return this
    }

}
