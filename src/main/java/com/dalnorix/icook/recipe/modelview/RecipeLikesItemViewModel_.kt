/*
 * Holds the data for one row of a recipe's likes list, a user with follow and notification
 * buttons, and hands it to a RecipeLikesItemView during Epoxy's bind cycle. Each builder setter
 * calls onMutation, marks its bit in assignedFlags and stores its value, and addTo then refuses a
 * model whose user was never set. On binding, bind copies every field onto the view, or the
 * two-argument bind copies only what differs from the model bound there before. handlePostBind
 * then draws the avatar, name, counts and button states from the values now held by the view, and
 * unbind clears the three listeners when the view is recycled.
 */
package com.dalnorix.icook.recipe.modelview

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import java.util.BitSet

/**
 * Also serves as its own RecipeLikesItemViewModelBuilder: every setter returns this model, so
 * calls can be chained before the model is added.
 */
class RecipeLikesItemViewModel_ : EpoxyModel<RecipeLikesItemView>(), GeneratedModel<RecipeLikesItemView>, RecipeLikesItemViewModelBuilder {

    /**
     * Required before addTo; bind dereferences it with !!, so binding while it is still null
     * throws NullPointerException.
     */
    var user: User? = null
    /**
     * isSelf outranks isFollow in handlePostBind: true hides both buttons whatever the follow
     * state is.
     */
    var isSelf: Boolean = false
    var isFollow: Boolean = false
    /**
     * Read only while following and not self, where it picks the bell or the bell-slash icon.
     */
    var isNotificationEnabled: Boolean = false
    /**
     * The three listeners are optional; equals, hashCode and the diffing bind look only at whether
     * each one is null.
     */
    var onAvatarClick: View.OnClickListener? = null
    var btnFollowClick: View.OnClickListener? = null
    var btnNotification: View.OnClickListener? = null

    /**
     * One bit per setter: 0 isSelf, 1 isFollow, 2 isNotificationEnabled, 3 user, 4 onAvatarClick,
     * 5 btnFollowClick, 6 btnNotification; only bit 3 is ever checked, in addTo.
     */
    val assignedFlags = BitSet(7)

    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
        // The model is registered first and then checked, so a row built without user(...) fails
        // while the controller builds its models rather than later at bind time.
        if (!assignedFlags.get(3)) {
            throw IllegalStateException("A value is required for user")
        }
    }

    /**
     * Epoxy calls this after bind, so everything below reads the view's fields, which bind has
     * just filled, not the model's own.
     */
    override fun handlePostBind(view: RecipeLikesItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
        FrescoUtils.loadImage(view.binding.imgUser, view.user.avatarImageUrl)
        // Trims every char up to and including the space from both ends, e.g. "  Ann\n" becomes
        // "Ann"; a null nickname passes null, which the TextView shows as empty.
        view.binding.textUserName.setText(view.user.nickname?.trim { it <= ' ' })
        // The string resource is a format that takes the recipe count first and then the follower
        // count, already formatted by ICookUtils.formatCount for this context.
        view.binding.textUserFeatures.setText(
                String.format(
                        view.context.getString(R.string.text_recipe_detail_author_features),
                        view.user.recipesCount,
                        ICookUtils.formatCount(view.context, view.user.followersCount)
                )
        )

        // Three follow-button states, first match wins: self hides it, following shows the brown
        // circle with a black check, anything else the blue circle with a white plus; e.g. isSelf
        // = true with isFollow = true gives the hidden state.
        when  {
            view.isSelf -> {
                view.binding.btnFollow.visibility = View.GONE
            }

            view.isFollow -> {
                view.binding.btnFollow.visibility = View.VISIBLE
                view.binding.btnFollow.setBackgroundResource(R.drawable.btn_brown_background_circle)
                view.binding.btnFollow.setTextColor(view.context.getColor(R.color.ic_black_color))
                view.binding.btnFollow.setIcon(R.string.icon_check_regular)
                view.binding.btnFollow.setIconColor(view.context.getColor(R.color.ic_black_color))
            }

            else -> {
                view.binding.btnFollow.visibility = View.VISIBLE
                view.binding.btnFollow.setBackgroundResource(R.drawable.background_blue_circle_36dp)
                view.binding.btnFollow.setTextColor(view.context.getColor(R.color.ic_white_color))
                view.binding.btnFollow.setIcon(R.string.icon_plus_regular)
                view.binding.btnFollow.setIconColor(view.context.getColor(R.color.white))
            }
        }

        when {
            view.isSelf -> {
                view.binding.btnNotification.visibility = View.GONE
            }
            view.isFollow -> {
                if (view.isNotificationEnabled) {
                    view.binding.btnNotification.visibility = View.VISIBLE
                    view.binding.btnNotification.setIcon(R.string.icon_bell_regular)
                } else {
                    view.binding.btnNotification.visibility = View.VISIBLE
                    view.binding.btnNotification.setIcon(R.string.icon_bell_slash_regular)
                }
            }
            else -> {
                view.binding.btnNotification.visibility = View.GONE
            }
        }
    }

    /**
     * Runs before bind and throws if the model was changed after being added to the controller.
     */
    override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeLikesItemView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Pushes every field to the view; handlePostBind renders from these view values, so a field
     * not passed here is never drawn.
     */
    override fun bind(view: RecipeLikesItemView) {
        view.setIsFollow(isFollow)
        view.setIsNotificationEnabled(isNotificationEnabled)
        view.setBtnFollowClick(btnFollowClick)
        view.setOnAvatarClick(onAvatarClick)
        view.setBtnNotification(btnNotification)
        view.setIsSelf(isSelf)
        view.user = user!!
    }

    override fun getDefaultLayout(): Int = R.layout.model_recipe_likes_item

    /**
     * Used when Epoxy rebinds a view that last showed another model; a model of a different class
     * gets the full bind instead.
     */
    override fun bind(view: RecipeLikesItemView, previouslyBoundModel: EpoxyModel<*>) {
        if (previouslyBoundModel !is RecipeLikesItemViewModel_) {
            bind(view)
            return
        }
        if (isFollow != previouslyBoundModel.isFollow) {
            view.setIsFollow(isFollow)
        }
        if (isNotificationEnabled != previouslyBoundModel.isNotificationEnabled) {
            view.setIsNotificationEnabled(isNotificationEnabled)
        }
        // As in equals, listeners count only by nullness: the view receives a new listener only
        // when one side is null and the other is not.
        if ((btnFollowClick == null) != (previouslyBoundModel.btnFollowClick == null)) {
            view.setBtnFollowClick(btnFollowClick)
        }
        if ((onAvatarClick == null) != (previouslyBoundModel.onAvatarClick == null)) {
            view.setOnAvatarClick(onAvatarClick)
        }
        if ((btnNotification == null) != (previouslyBoundModel.btnNotification == null)) {
            view.setBtnNotification(btnNotification)
        }
        if (isSelf != previouslyBoundModel.isSelf) {
            view.setIsSelf(isSelf)
        }
        // The user is compared with equals, so an equal but distinct User leaves the view's
        // current object in place.
        if (user != previouslyBoundModel.user) {
            view.user = user!!
        }
    }

    fun p(view: RecipeLikesItemView) {
    }

    override fun onVisibilityStateChanged(state: Int, view: RecipeLikesItemView) {
    }

    /**
     * user and listeners count only as null or non-null, which keeps hashCode consistent with
     * equals; the follow handlers change the user in place after the model is added.
     */
    override fun hashCode(): Int {
        // Starts from the base EpoxyModel hash and folds in each field as 0 or 1, so only the
        // booleans and the nullness of the rest can change it.
        var result = super.hashCode()
        result = 28629151 * result + (if (isFollow) 1 else 0)
        result = 31 * result + (if (isNotificationEnabled) 1 else 0)
        result = 31 * result + (if (isSelf) 1 else 0)
        result = 31 * result + (if (user != null) 1 else 0)
        result = 31 * result + (if (onAvatarClick != null) 1 else 0)
        result = 31 * result + (if (btnFollowClick != null) 1 else 0)
        result = 31 * result + (if (btnNotification != null) 1 else 0)
        return result
    }

    override fun id(id: Long): EpoxyModel<RecipeLikesItemView> {
        super.id(id)
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is RecipeLikesItemViewModel_ || !super.equals(other)) {
            return false
        }
        val that = other as RecipeLikesItemViewModel_?
        if (isFollow != that!!.isFollow) {
            return false
        }
        if (isNotificationEnabled != that.isNotificationEnabled) {
            return false
        }
        if (isSelf != that.isSelf) {
            return false
        }
        // Two models holding different listeners compare equal as long as both are
        // non-null.
        if (user != that.user) {
            return false
        }
        if ((onAvatarClick == null) != (that.onAvatarClick == null)) {
            return false
        }
        if ((btnFollowClick == null) != (that.btnFollowClick == null)) {
            return false
        }
        return (btnNotification == null) == (that.btnNotification == null)
    }

    /**
     * Returns the full span count, so in a grid the row fills every column: with 2 columns it
     * takes 2.
     */
    override fun getSpanSize(spanCount: Int, positionInAdapter: Int, itemCount: Int): Int {
        return spanCount
    }

    override fun toString(): String {
        return "RecipeLikesItemViewModel_{" +
                "isSelf_Boolean=" + isSelf +
                ", isFollow_Boolean=" + isFollow +
                ", isNotificationEnabled_Boolean=" + isNotificationEnabled +
                ", user_User=" + user +
                ", onAvatarClick_OnClickListener=" + onAvatarClick +
                ", btnFollowClick_OnClickListener=" + btnFollowClick +
                ", btnNotification_OnClickListener=" + btnNotification +
                "}" + super.toString()
    }

    /**
     * Dropping the listeners keeps a recycled view from firing the callbacks of a model it no
     * longer shows; the user and flags stay until the next bind.
     */
    override fun unbind(itemView: RecipeLikesItemView) {
        itemView.setOnAvatarClick(null)
        itemView.setBtnFollowClick(null)
        itemView.setBtnNotification(null)
    }

    /**
     * Each setter calls onMutation before writing, which lets Epoxy's validation reject a change
     * made after the model was added, then marks its bit in assignedFlags.
     */
    override fun user(user: User) = apply { onMutation(); assignedFlags.set(3); this.user = user }
    override fun isSelf(isSelf: Boolean) = apply { onMutation(); assignedFlags.set(0); this.isSelf = isSelf }
    override fun isFollow(isFollow: Boolean) = apply { onMutation(); assignedFlags.set(1); this.isFollow = isFollow }
    override fun isNotificationEnabled(enabled: Boolean) = apply { onMutation(); assignedFlags.set(2); isNotificationEnabled = enabled }
    override fun onAvatarClick(listener: View.OnClickListener?) = apply { onMutation(); assignedFlags.set(4); onAvatarClick = listener }
    override fun btnFollowClick(listener: View.OnClickListener?) = apply { onMutation(); assignedFlags.set(5); btnFollowClick = listener }
    override fun btnNotification(listener: View.OnClickListener?) = apply { onMutation(); assignedFlags.set(6); btnNotification = listener }

    /**
     * Overridden only so the call returns this model's own type and chained setters keep working.
     */
    override fun id(vararg ids: Number?): RecipeLikesItemViewModel_ {
        super.id(*ids)
        return this
    }

    /**
     * setIds and setUser forward to id and user, and setLikeClickListener sets onAvatarClick; none
     * of them adds behaviour of its own.
     */
    override fun setIds(vararg ids: Number?): RecipeLikesItemViewModel_ = id(*ids)

    override fun setUser(user: User): RecipeLikesItemViewModel_ = user(user)

    override fun setLikeClickListener(userAvatarClickListener: View.OnClickListener?): RecipeLikesItemViewModel_ =
        onAvatarClick(userAvatarClickListener)

    /**
    * The row is a user's avatar and name with follow and notification buttons: no like, badge,
    * divider, menu or click of its own.
    */
    override fun setLiked(liked: Boolean): RecipeLikesItemViewModel_ =
        throw UnsupportedOperationException("RecipeLikesItemView has no like mark")

    override fun setShowDivider(showDivider: Boolean): RecipeLikesItemViewModel_ =
        throw UnsupportedOperationException("RecipeLikesItemView has no divider")

    override fun setShowBadge(showBadge: Boolean): RecipeLikesItemViewModel_ =
        throw UnsupportedOperationException("RecipeLikesItemView has no badge")

    override fun setItemClickListener(item: View.OnClickListener?): RecipeLikesItemViewModel_ =
        throw UnsupportedOperationException("RecipeLikesItemView has no click of its own")

    override fun setMenuClickListener(menuItemClickListener: View.OnClickListener?): RecipeLikesItemViewModel_ =
        throw UnsupportedOperationException("RecipeLikesItemView has no menu")
}
