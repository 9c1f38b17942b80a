/*
 * Describes one full-width list row for an Epoxy controller, showing a dish's author, publish
 * time, description and counts, plus an optional target recipe and campaign button. Callers fill
 * the model through the builder setters, and then addTo registers it and requires that createdAt
 * and user were assigned. When the row is shown, handlePreBind checks that the model has not
 * changed. Then bind copies the fields onto DishInformationView (only the differing ones when a
 * previous model is given), and handlePostBind renders the view from those copied values. equals
 * and hashCode cover the same fields, so diffing and change validation see the same state, and
 * unbind clears the listeners.
 */
package com.dalnorix.icook.dish.modelview

import android.text.Html
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Campaign
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

import java.util.BitSet
import java.util.Date


/**
 * Builder methods either store a value and return this for chaining, or throw
 * UnsupportedOperationException for features this row does not have.
 */
class DishInformationViewModel_ : EpoxyModel<DishInformationView>(), GeneratedModel<DishInformationView>, DishInformationViewModelBuilder {
    /**
     * Tracks which required props were assigned; only bits 9 and 10 are set or read here.
     */
    val assignedProps: BitSet = BitSet(16)
    var createdAt: Date? = null
        // Assigning marks the required prop as set, as a generated setter does.
        set(value) {
            assignedProps.set(9)
            field = value
        }
    var user: User? = null
        // Assigning marks the required prop as set, as a generated setter does.
        set(value) {
            assignedProps.set(10)
            field = value
        }
    var description: String? = null
    var isDishAuthor: Boolean = false
    var appliedCampaign: Boolean = false
    /**
     * Nullable, unlike the other counts; formatCount in handlePostBind receives it exactly as
     * stored.
     */
    var dishFavoriteCount: Int? = null
    var dishCommentCount: Int = 0
    var referencedRecipeCount: Int = 0
    var recipe: Recipe? = null
    var campaign: Campaign? = null
    var isShowTargetRecipe: Boolean = false
    var onTargetRecipeClick: View.OnClickListener? = null
    var onCampaignClick: View.OnClickListener? = null
    var onAvatarClick: View.OnClickListener? = null
    var onMoreClick: View.OnClickListener? = null
    var onItemClick: View.OnClickListener? = null

    /**
     * Every instance built this way gets the same fixed string id, so Epoxy matches such rows to
     * each other by id across diffs rather than by content.
     */
    fun dishInformation(): DishInformationViewModel_ {
        super.id("dishInformation")
        return this
    }

    override fun addTo(controller: EpoxyController) {
        // super.addTo runs before the required-prop checks below, so a model lacking createdAt or
        // user is already handed to the controller when the exception is thrown.
        super.addTo(controller)
        addWithDebugValidation(controller)
        // This only checks that the setter ran: setCreatedAt(null) sets bit 9 too, so it passes
        // here and then fails at the createdAt!! in bind.
        if (!assignedProps[9]) throw IllegalStateException("A value is required for createdAt")
        if (!assignedProps[10]) throw IllegalStateException("A value is required for user")
    }

    override fun handlePostBind(view: DishInformationView, position: Int) {
        // This reads only values that bind has already copied onto the view, so it must run after
        // bind; with the diffing bind, fields left untouched still hold the previous model's
        // values, which were equal anyway.
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        // The recipe block is filled only when it is shown; when hidden it is set to GONE and its
        // old image and texts are left as they were.
        if (view.isShowTargetRecipe) {
            view.binding.layoutTargetRecipe?.visibility = View.VISIBLE
            FrescoUtils.loadImage(view.binding.recipeCover, view.recipe?.cover?.largeURL)
            view.binding.textRecipeName?.text = view.recipe?.name
            view.binding.textRecipeAuthor?.text = view.recipe?.user?.nickname
        } else
            view.binding.layoutTargetRecipe?.visibility = View.GONE
        // The campaign button appears only when a campaign exists and the viewer is the dish's
        // author; for example, a non-author with a campaign gets it GONE. The campaign!! calls
        // below rely on this null check.
        if (view.campaign != null && view.isDishAuthor) {
            view.binding.btnCampaignStatus?.visibility = View.VISIBLE
            // Both the applied and the available branch set all six properties every time, because
            // a recycled button may still carry the other state's text, colours, background, icon
            // and icon position.
            if (view.appliedCampaign) {
                view.binding.btnCampaignStatus?.setDisplayText(view.context.getString(R.string.text_dish_campaign_applied, view.campaign!!.title))
                view.binding.btnCampaignStatus?.setTextColor(view.context.getColor(R.color.ic_black_color))
                view.binding.btnCampaignStatus?.setBackgroundResource(R.drawable.background_light_gray_a25_rounded_corner_22dp)
                view.binding.btnCampaignStatus?.setIcon(R.string.icon_check_circle_solid)
                view.binding.btnCampaignStatus?.setIconColor(view.context.getColor(R.color.ic_black_color))
                view.binding.btnCampaignStatus?.setIconPosition(2)
            } else {
                view.binding.btnCampaignStatus?.setDisplayText(view.context.getString(R.string.text_dish_campaign_available, view.campaign!!.title))
                view.binding.btnCampaignStatus?.setTextColor(view.context.getColor(R.color.ic_white_color))
                view.binding.btnCampaignStatus?.setBackgroundResource(R.drawable.background_red_rounded_corner)
                view.binding.btnCampaignStatus?.setIcon(R.string.icon_chevron_right_regular)
                view.binding.btnCampaignStatus?.setIconColor(view.context.getColor(R.color.white))
                view.binding.btnCampaignStatus?.setIconPosition(3)
            }
        } else
            view.binding.btnCampaignStatus?.visibility = View.GONE
        // user and createdAt are dereferenced with !!, as bind already required. The trim strips
        // leading and trailing characters up to and including space, such as whitespace or control
        // codes, before the avatar is loaded.
        FrescoUtils.loadImage(view.binding.imgAuthor, view.user!!.avatarImageUrl.trim { it <= ' ' })
        view.binding.textAuthor?.text = view.user!!.nickname
        // The time is rendered relative to the current time; for example, a date five minutes back
        // shows as "5 minutes ago" in English. The text is not refreshed until the next bind.
        view.binding.textPublishedAt?.text = DateUtils.getRelativeTimeSpanString(view.createdAt!!.time)
        view.binding.textDescription?.text = view.description
        // INVISIBLE rather than GONE keeps the description's space in the layout when it is null
        // or empty, so the views below it do not shift.
        if (TextUtils.isEmpty(view.description))
            view.binding.textDescription?.visibility = View.INVISIBLE
        else
            view.binding.textDescription?.visibility = View.VISIBLE
        // Each count is formatted by formatCount and placed into a localized string. That string
        // is then parsed as HTML with flag 0, the legacy mode, so markup in the string resource
        // styles the text.
        view.binding.textMetaLikeCount?.setDisplayText(Html.fromHtml(view.context.getString(R.string.text_dish_metadata_likes,
            ICookUtils.formatCount(view.context, view.dishFavoriteCount)), 0))
        view.binding.textMetaCommentCount?.setDisplayText(Html.fromHtml(view.context.getString(R.string.text_dish_metadata_comments,
            ICookUtils.formatCount(view.context, view.dishCommentCount)), 0))
        view.binding.textMetaReferenceCount?.setDisplayText(Html.fromHtml(view.context.getString(R.string.text_dish_metadata_references,
            ICookUtils.formatCount(view.context, view.referencedRecipeCount)), 0))
    }

    override fun handlePreBind(holder: com.airbnb.epoxy.EpoxyViewHolder, view: DishInformationView, position: Int) {
        // Runs before bind and throws if the model's fields were changed after addTo, since that
        // state would differ from what the controller diffed.
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_dish_information
    }

    /**
     * Every listener is compared only by nullness, never by content.
     * Recipe, campaign and user are compared with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DishInformationViewModel_) return false
        // super.equals compares the base Epoxy model state, such as id and layout, before the
        // fields listed here.
        if (!super.equals(other)) return false
        val that = other
        if (description != that.description) return false
        if (isDishAuthor != that.isDishAuthor) return false
        if (appliedCampaign != that.appliedCampaign) return false
        if (dishFavoriteCount != that.dishFavoriteCount) return false
        if (dishCommentCount != that.dishCommentCount) return false
        if (referencedRecipeCount != that.referencedRecipeCount) return false
        if (recipe != that.recipe) return false
        if (campaign != that.campaign) return false
        if (isShowTargetRecipe != that.isShowTargetRecipe) return false
        if (createdAt != that.createdAt) return false
        if (user != that.user) return false
        if ((onTargetRecipeClick == null) != (that.onTargetRecipeClick == null)) return false
        if ((onCampaignClick == null) != (that.onCampaignClick == null)) return false
        if ((onAvatarClick == null) != (that.onAvatarClick == null)) return false
        if ((onMoreClick == null) != (that.onMoreClick == null)) return false
        return if ((onItemClick == null) != (that.onItemClick == null)) false else true
    }

    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151
        // description is added without a multiplier; each later field multiplies by 31 first. For
        // example, with isDishAuthor true, a running result r becomes 31*r + 1.
        result += (description?.hashCode() ?: 0)
        result = 31 * result + if (isDishAuthor) 1 else 0
        result = 31 * result + if (appliedCampaign) 1 else 0
        result = 31 * result + (dishFavoriteCount?.hashCode() ?: 0)
        result = 31 * result + dishCommentCount
        result = 31 * result + referencedRecipeCount
        result = 31 * result + (recipe?.hashCode() ?: 0)
        result = 31 * result + (campaign?.hashCode() ?: 0)
        result = 31 * result + if (isShowTargetRecipe) 1 else 0
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        result = 31 * result + (user?.hashCode() ?: 0)
        // Listeners contribute only 1 or 0 by nullness, matching equals. Swapping one non-null
        // listener for another leaves the hash unchanged, so it passes change validation.
        result = 31 * result + if (onTargetRecipeClick != null) 1 else 0
        result = 31 * result + if (onCampaignClick != null) 1 else 0
        result = 31 * result + if (onAvatarClick != null) 1 else 0
        result = 31 * result + if (onMoreClick != null) 1 else 0
        result = 31 * result + if (onItemClick != null) 1 else 0
        return result
    }

    override fun toString(): String {
        return "DishInformationViewModel_{" +
            "description_String=" + description +
            ", isDishAuthor_Boolean=" + isDishAuthor +
            ", appliedCampaign_Boolean=" + appliedCampaign +
            ", dishFavoriteCount_Integer=" + dishFavoriteCount +
            ", dishCommentCount_Int=" + dishCommentCount +
            ", referencedRecipeCount_Int=" + referencedRecipeCount +
            ", recipe_Recipe=" + recipe +
            ", campaign_Campaign=" + campaign +
            ", isShowTargetRecipe_Boolean=" + isShowTargetRecipe +
            ", createdAt_Date=" + createdAt +
            ", user_User=" + user +
            ", onTargetRecipeClick_OnClickListener=" + onTargetRecipeClick +
            ", onCampaignClick_OnClickListener=" + onCampaignClick +
            ", onAvatarClick_OnClickListener=" + onAvatarClick +
            ", onMoreClick_OnClickListener=" + onMoreClick +
            ", onItemClick_OnClickListener=" + onItemClick +
            "}" +
            super.toString()
    }

    /**
     * Copies every field unconditionally; createdAt!! and user!! throw NullPointerException if
     * those props hold null.
     */
    override fun bind(view: DishInformationView) {
        view.recipe = recipe
        view.setOnTargetRecipeClick(onTargetRecipeClick)
        view.appliedCampaign = appliedCampaign
        view.campaign = campaign
        view.setOnAvatarClick(onAvatarClick)
        view.description = description
        view.setOnItemClick(onItemClick)
        view.setOnCampaignClick(onCampaignClick)
        view.createdAt = createdAt!!
        view.isDishAuthor = isDishAuthor
        view.dishFavoriteCount = dishFavoriteCount
        view.isShowTargetRecipe = isShowTargetRecipe
        view.dishCommentCount = dishCommentCount
        view.referencedRecipeCount = referencedRecipeCount
        view.setOnMoreClick(onMoreClick)
        view.user = user!!
    }

    /**
     * If the previous model is of another class, everything is rebound. Otherwise a field is
     * pushed only when it differs by the same rules as equals. So a swap between two non-null
     * listeners leaves the view's old listener in place.
     */
    override fun bind(view: DishInformationView, previousModel: EpoxyModel<*>) {
        // A previous model of any other type, such as a different row class on a recycled view,
        // gets the full bind.
        if (previousModel !is DishInformationViewModel_) {
            bind(view)
            return
        }
        val that = previousModel
        if (recipe != that.recipe) {
            view.recipe = recipe
        }
        if ((onTargetRecipeClick == null) != (that.onTargetRecipeClick == null)) {
            view.setOnTargetRecipeClick(onTargetRecipeClick)
        }
        if (appliedCampaign != that.appliedCampaign) {
            view.appliedCampaign = appliedCampaign
        }
        if (campaign != that.campaign) {
            view.campaign = campaign
        }
        if ((onAvatarClick == null) != (that.onAvatarClick == null)) {
            view.setOnAvatarClick(onAvatarClick)
        }
        if (description != that.description) {
            view.description = description
        }
        if ((onItemClick == null) != (that.onItemClick == null)) {
            view.setOnItemClick(onItemClick)
        }
        if ((onCampaignClick == null) != (that.onCampaignClick == null)) {
            view.setOnCampaignClick(onCampaignClick)
        }
        // Only changed values reach the view. createdAt and user still use !! here, so a null
        // value throws only when it differs from the previous model's value.
        if (createdAt != that.createdAt) {
            view.createdAt = createdAt!!
        }
        if (isDishAuthor != that.isDishAuthor) {
            view.isDishAuthor = isDishAuthor
        }
        if (dishFavoriteCount != that.dishFavoriteCount) {
            view.dishFavoriteCount = dishFavoriteCount
        }
        if (isShowTargetRecipe != that.isShowTargetRecipe) {
            view.isShowTargetRecipe = isShowTargetRecipe
        }
        if (dishCommentCount != that.dishCommentCount) {
            view.dishCommentCount = dishCommentCount
        }
        if (referencedRecipeCount != that.referencedRecipeCount) {
            view.referencedRecipeCount = referencedRecipeCount
        }
        if ((onMoreClick == null) != (that.onMoreClick == null)) {
            view.setOnMoreClick(onMoreClick)
        }
        if (user != that.user) {
            view.user = user!!
        }
    }

    override fun unbind(dishView: DishInformationView) {
        // Only the listeners are cleared, so a recycled view keeps no references to the caller's
        // handlers; the data fields stay on the view until the next bind overwrites them.
        dishView.setOnTargetRecipeClick(null)
        dishView.setOnCampaignClick(null)
        dishView.setOnAvatarClick(null)
        dishView.setOnMoreClick(null)
        dishView.setOnItemClick(null)
    }


    override fun onVisibilityStateChanged(state: Int, view: DishInformationView) {
    }

    override fun id(id: Long): EpoxyModel<DishInformationView> {
        super.id(id)
        return this
    }

    // Spans the full row
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // For example, in a 2-column grid this returns 2, so the row takes the whole width at
        // every position.
        return totalSpanCount
    }

    override fun setCreatedAt(date: Date?): DishInformationViewModel_ = apply { createdAt = date }

    override fun setUser(user: User?): DishInformationViewModel_ = apply { this.user = user }

    override fun setDescription(str: String?): DishInformationViewModel_ = apply { description = str }

    override fun setRecipe(recipe: Recipe?): DishInformationViewModel_ = apply { this.recipe = recipe }

    override fun setCampaign(campaign: Campaign?): DishInformationViewModel_ = apply { this.campaign = campaign }

    override fun setCommentCount(i: Int): DishInformationViewModel_ = apply { dishCommentCount = i }

    /**
     * Stores a non-null Int into the nullable field. A model whose setter is never called keeps
     * null here, and equals treats that null as different from 0.
     */
    override fun setLikeCount(i: Int): DishInformationViewModel_ = apply { dishFavoriteCount = i }

    /**
     * Author clicks are stored in onAvatarClick, while setOnClickListener below stores into
     * onItemClick.
     */
    override fun setOnAuthorClickListener(onClickListener: View.OnClickListener?): DishInformationViewModel_ =
        apply { onAvatarClick = onClickListener }

    override fun setOnCampaignClickListener(onClickListener: View.OnClickListener?): DishInformationViewModel_ =
        apply { onCampaignClick = onClickListener }

    override fun setOnClickListener(onClickListener: View.OnClickListener?): DishInformationViewModel_ =
        apply { onItemClick = onClickListener }

    /**
    * The block shows the dish's author, text, counts, recipe and campaign; it has no title, like or
    * share buttons, favourite flag, servings or divider.
    */
    override fun setTitle(charSequence: CharSequence?): DishInformationViewModel_ =
        throw UnsupportedOperationException("DishInformationView has no title")

    override fun setLiked(liked: Boolean): DishInformationViewModel_ =
        throw UnsupportedOperationException("DishInformationView has no like button")

    override fun setFavorited(favorited: Boolean): DishInformationViewModel_ =
        throw UnsupportedOperationException("DishInformationView has no favourite flag")

    override fun setOnLikeClickListener(onClickListener: View.OnClickListener?): DishInformationViewModel_ =
        throw UnsupportedOperationException("DishInformationView has no like button")

    override fun setOnShareClickListener(onClickListener: View.OnClickListener?): DishInformationViewModel_ =
        throw UnsupportedOperationException("DishInformationView has no share button")

    override fun setServings(num: Int?): DishInformationViewModel_ =
        throw UnsupportedOperationException("DishInformationView has no servings")

    override fun setShowDivider(showDivider: Boolean): DishInformationViewModel_ =
        throw UnsupportedOperationException("DishInformationView has no divider")
}
