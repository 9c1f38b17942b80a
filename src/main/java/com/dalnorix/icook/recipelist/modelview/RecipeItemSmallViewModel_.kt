/*
 * Describes one compact recipe card for an Epoxy list and pushes its data onto a
 * RecipeItemSmallView. A caller sets the recipe and the metric flag through the chaining setters,
 * and each setter records a bit in modelInitializedMap; addTo throws unless both bits are set. On
 * binding, bind copies both values onto the view, and handlePostBind then reads them back from the
 * view to fill in the name, author, metrics, badges, cover and click handler. equals and hashCode
 * cover both values, so the list can tell when a card needs rebinding.
 */
package com.dalnorix.icook.recipelist.modelview

import android.text.Html
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import java.util.BitSet
import app.listeners.ClickDispatcher
import com.airbnb.epoxy.EpoxyViewHolder

open class RecipeItemSmallViewModel_ : EpoxyModel<RecipeItemSmallView>(), GeneratedModel<RecipeItemSmallView> {
    @JvmField
    var `recipe_Recipe`: Recipe? = null

    @JvmField
    var isShowMetric_Optional: Optional<Boolean>? = null

    // Bit 0: recipe was set, bit 1: isShowMetric was set
    @JvmField
    val modelInitializedMap = BitSet(2)

    // Runs after the view is bound: fills in the recipe card
    override fun handlePostBind(view: RecipeItemSmallView, position: Int) {
        // Throws if the model's state changed after it was added to the controller, so a change
        // made during binding is reported.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // This predicate strips every leading or trailing character whose code is at or below a
        // space, so control characters go as well as blanks.
        view.binding.textRecipeName.text = view.recipe.name.trim { it <= ' ' }
        var user = view.recipe.user
        // A sponsored recipe shows its sponsor as the author, or the recipe's own user when there
        // is no sponsor, and it swaps the metric line for the sponsor badge.
        if (view.recipe.creative != null) {
            val creative = view.recipe.creative!!
            user = creative.sponsor ?: view.recipe.user
            view.binding.textMetrics.visibility = View.GONE
            view.binding.sponsorBadge.visibility = View.VISIBLE
        } else {
            // Metrics show only when the Optional holds true; an absent Optional and a false value
            // both hide the line.
            if (view.showMetric.isPresent && view.showMetric.get()) {
                val dishCounts = view.context.getString(
                    R.string.text_recipe_detail_dish_counts,
                    ICookUtils.formatCount(view.context, view.recipe.dishesCount)
                )
                val likeStringUtils = view.likeStringUtils
                val likeContext = likeStringUtils.appContext
                // The "LikeString" setting picks the wording of the like counter
                val likeString = if (likeStringUtils.remoteConfig.getLong("LikeString").toInt() == 0) {
                    // A value of 0 picks this default string, and any other value, such as 1,
                    // picks the variant below.
                    likeContext.getString(R.string.text_recipe_detail_like_counts)
                } else {
                    likeContext.getString(R.string.variant_text_recipe_detail_like_counts)
                }
                val likeCounts = String.format(
                    likeString,
                    ICookUtils.formatCount(view.context, view.recipe.favoritesCount)
                )
                // Joins the two counts with a U+30FB middle dot and parses the result as HTML, so
                // any markup in either string resource is rendered rather than shown as text.
                view.binding.textMetrics.text = Html.fromHtml(dishCounts + "\u30fb" + likeCounts)
                view.binding.textMetrics.visibility = View.VISIBLE
            } else {
                view.binding.textMetrics.visibility = View.GONE
            }
            // Each branch sets both the metrics visibility and the sponsor badge visibility, so a
            // recycled view never keeps the state from its previous recipe.
            view.binding.sponsorBadge.visibility = View.GONE
        }
        view.binding.textUserName.text = user.nickname.trim { it <= ' ' }
        if (view.recipe.vip) {
            view.binding.vipBadge.visibility = View.VISIBLE
        } else {
            view.binding.vipBadge.visibility = View.GONE
        }
        // Without a cover the image is cleared, so a reused view does not show the previous
        // recipe's picture.
        if (view.recipe.cover != null) {
            val cover = view.recipe.cover!!
            val mediumURL = cover.mediumURL
            FrescoUtils.loadImage(view.binding.imgTitle, mediumURL)
        } else {
            view.binding.imgTitle.setImageDrawable(null)
        }
        // A new listener is attached on every bind and replaces the one from the view's previous
        // use.
        view.binding.itemContainer.setOnClickListener(ClickDispatcher(view, 15))
    }

    // Runs before the view is bound
    override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeItemSmallView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Both required values must have been set through their setters; if either is missing, this
     * throws an IllegalStateException that names the field.
     */
    override fun addTo(epoxyController: EpoxyController) {
        super.addTo(epoxyController)
        addWithDebugValidation(epoxyController)
        if (!modelInitializedMap.get(0)) {
            throw IllegalStateException("A value is required for recipe")
        }
        if (!modelInitializedMap.get(1)) {
            throw IllegalStateException("A value is required for isShowMetric")
        }
    }

    /**
     * These non-null assertions hold once addTo has passed, because both setters take only
     * non-null values and set the matching bit.
     */
    public override fun bind(view: RecipeItemSmallView) {
        view.recipe = `recipe_Recipe`!!
        view.showMetric = isShowMetric_Optional!!
    }

    /**
     * After the base comparison, each field counts as equal when both sides are null or when
     * equals holds between them.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RecipeItemSmallViewModel_) {
            return false
        }
        if (!super.equals(other)) {
            return false
        }
        if (if (`recipe_Recipe` != null) !`recipe_Recipe`!!.equals(other.`recipe_Recipe`) else other.`recipe_Recipe` != null) {
            return false
        }
        return if (if (isShowMetric_Optional != null) !isShowMetric_Optional!!.equals(other.isShowMetric_Optional) else other.isShowMetric_Optional != null) {
            false
        } else true

    }

    /**
     * If the previous model is of another type, both values are pushed; otherwise only the values
     * that differ from the previous model's are reassigned on the view.
     */
    override fun bind(view: RecipeItemSmallView, previousModel: EpoxyModel<*>) {
        if (previousModel !is RecipeItemSmallViewModel_) {
            view.recipe = `recipe_Recipe`!!
            view.showMetric = isShowMetric_Optional!!
            return
        }
        if (if (`recipe_Recipe` != null) !`recipe_Recipe`!!.equals(previousModel.`recipe_Recipe`) else previousModel.`recipe_Recipe` != null) {
            view.recipe = `recipe_Recipe`!!
        }
        if (if (isShowMetric_Optional != null) !isShowMetric_Optional!!.equals(previousModel.isShowMetric_Optional) else previousModel.isShowMetric_Optional != null) {
            view.showMetric = isShowMetric_Optional!!
        }
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_recipe_item_small
    }

    /**
     * Combines the base hash with the recipe's hash, multiplies by 31, then adds the Optional's
     * hash, with 0 for a null field; this keeps it consistent with equals.
     */
    override fun hashCode(): Int {
        var result = super.hashCode() * 28629151
        result = 31 * (result + if (`recipe_Recipe` != null) `recipe_Recipe`!!.hashCode() else 0)
        result = result + if (isShowMetric_Optional != null) isShowMetric_Optional!!.hashCode() else 0
        return result
    }

    /**
     * Returning the full span count makes the card fill a whole row in a grid layout.
     */
    override fun getSpanSize(spanCount: Int, position: Int, itemCount: Int): Int {
        return spanCount
    }

    /**
     * Sets bit 0 and calls onMutation before storing, so a change made after the model was added
     * to a controller is reported.
     */
    fun recipe(recipe: Recipe): RecipeItemSmallViewModel_ {
        modelInitializedMap.set(0)
        onMutation()
        this.`recipe_Recipe` = recipe
        return this
    }

    /**
     * Follows the same pattern as recipe, using bit 1.
     */
    fun isShowMetric(isShowMetric: Optional<Boolean>): RecipeItemSmallViewModel_ {
        modelInitializedMap.set(1)
        onMutation()
        this.isShowMetric_Optional = isShowMetric
        return this
    }

    /**
     * Overridden to return this type, so setter chains keep working after setting an id.
     */
    override fun id(id: Long): RecipeItemSmallViewModel_ {
        super.id(id)
        return this
    }

    override fun onViewAttachedToWindow(view: RecipeItemSmallView) {
    }

    override fun onVisibilityStateChanged(state: Int, view: RecipeItemSmallView) {
    }

    override fun unbind(view: RecipeItemSmallView) {
    }

    override fun toString(): String {
        return "RecipeItemSmallViewModel_{" +
                "recipe_Recipe=" + `recipe_Recipe` +
                ", isShowMetric_Optional=" + isShowMetric_Optional +
                "}" + super.toString()
    }

}
