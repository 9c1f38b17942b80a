/*
 * Builds and binds the recipe author row in an Epoxy list, holding the author, the follow and
 * notification flags and three click listeners. Setters store values, bind copies them onto
 * RecipeDetailAuthorView, and handlePostBind then reads them back from the view to load the
 * avatar, fill in the nickname and counts, and style the follow and notification buttons. The
 * two-argument bind pushes only the fields that differ from the previous model, so post-bind
 * rendering relies on the view keeping earlier values. addTo requires user() to have been called,
 * and each setter goes through onMutation so Epoxy can reject changes made after the model was
 * added.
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
import com.dalnorix.icook.utils.WoWoUtil
import java.util.BitSet

class RecipeDetailAuthorViewModel_ : EpoxyModel<RecipeDetailAuthorView>(),
		GeneratedModel<RecipeDetailAuthorView> {
	/**
	 * Only bit 3 is set or read here. It records that user() was called, and it is set even when
	 * the value passed was null.
	 */
	val setFlags = BitSet(7)

	/**
	 * When true, handlePostBind hides both the follow button and the notification button.
	 */
	var isSelf = false

	/**
	 * Selects between the following style and the blue follow style, and also decides whether the
	 * notification button can show.
	 */
	var isFollow = false

	var isNotificationEnabled = false

	/**
	 * bind dereferences this with !!, so it must be non-null by bind time, even though addTo only
	 * checks that the setter ran.
	 */
	var user: User? = null

	var btnAuthorClick: View.OnClickListener? = null

	var btnFollowClick: View.OnClickListener? = null

	var btnNotification: View.OnClickListener? = null

	/**
	 * Sets bit 3 before assigning, and this is the only thing addTo checks, so a null user still
	 * passes that check.
	 */
	fun user(user: User?): RecipeDetailAuthorViewModel_ {
		setFlags.set(3)
		onMutation()
		this.user = user
		return this
	}

	fun isSelf(isSelf: Boolean): RecipeDetailAuthorViewModel_ {
		onMutation()
		this.isSelf = isSelf
		return this
	}

	fun isFollow(isFollow: Boolean): RecipeDetailAuthorViewModel_ {
		onMutation()
		this.isFollow = isFollow
		return this
	}

	fun isNotificationEnabled(isNotificationEnabled: Boolean): RecipeDetailAuthorViewModel_ {
		onMutation()
		this.isNotificationEnabled = isNotificationEnabled
		return this
	}

	fun btnAuthorClick(btnAuthorClick: View.OnClickListener?): RecipeDetailAuthorViewModel_ {
		onMutation()
		this.btnAuthorClick = btnAuthorClick
		return this
	}

	fun btnFollowClick(btnFollowClick: View.OnClickListener?): RecipeDetailAuthorViewModel_ {
		onMutation()
		this.btnFollowClick = btnFollowClick
		return this
	}

	fun btnNotification(btnNotification: View.OnClickListener?): RecipeDetailAuthorViewModel_ {
		onMutation()
		this.btnNotification = btnNotification
		return this
	}

	/**
	 * Resets the Epoxy id to 0, so every model reset this way shares that id.
	 */
	fun resetId(): RecipeDetailAuthorViewModel_ {
		super.id(0L)
		return this
	}

	override fun addTo(controller: EpoxyController) {
		super.addTo(controller)
		addWithDebugValidation(controller)
		// This check runs only after the model has been added and validated, so a missing user
		// fails at this point rather than earlier.
		if (!setFlags.get(3)) {
			throw IllegalStateException("A value is required for user")
		}
	}

	/**
	 * Does a full bind, used for a fresh view or when the previous model is of another type. user
	 * is assigned last and throws if it is null.
	 */
	override fun bind(view: RecipeDetailAuthorView) {
		view.setIsFollow(isFollow)
		view.setIsNotificationEnabled(isNotificationEnabled)
		view.setBtnFollowClick(btnFollowClick)
		view.setBtnAuthorClick(btnAuthorClick)
		view.setBtnNotification(btnNotification)
		view.setIsSelf(isSelf)
		view.user = user!!
	}

	/**
	 * Listeners are compared only by nullness. Swapping one non-null listener for another
	 * does not reach the view on this path.
	 */
	override fun bind(view: RecipeDetailAuthorView, previouslyBoundModel: EpoxyModel<*>) {
		if (previouslyBoundModel !is RecipeDetailAuthorViewModel_) {
			bind(view)
			return
		}
		val that = previouslyBoundModel
		if (isFollow != that.isFollow) {
			view.setIsFollow(isFollow)
		}
		if (isNotificationEnabled != that.isNotificationEnabled) {
			view.setIsNotificationEnabled(isNotificationEnabled)
		}
		if ((btnFollowClick == null) != (that.btnFollowClick == null)) {
			view.setBtnFollowClick(btnFollowClick)
		}
		if ((btnAuthorClick == null) != (that.btnAuthorClick == null)) {
			view.setBtnAuthorClick(btnAuthorClick)
		}
		if ((btnNotification == null) != (that.btnNotification == null)) {
			view.setBtnNotification(btnNotification)
		}
		if (isSelf != that.isSelf) {
			view.setIsSelf(isSelf)
		}
		// user is compared with equality here, whereas equals() on this model checks user only for
		// nullness.
		if (user != that.user) {
			view.user = user!!
		}
	}

	/**
	 * Renders from the view's fields, not from this model's, so it depends on bind having run
	 * first.
	 */
	override fun handlePostBind(view: RecipeDetailAuthorView, position: Int) {
		validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)
		FrescoUtils.loadImage(view.binding.imgAuthor, view.user.avatarImageUrl)
		view.binding.textNickname.text = view.user.nickname
		// The format string receives the raw recipe count first and then the follower count passed
		// through ICookUtils.formatCount.
		view.binding.textFeatures.text = String.format(
			view.context.getString(R.string.text_recipe_detail_author_features),
			view.user.recipesCount,
			ICookUtils.formatCount(view.context, view.user.followersCount)
		)
		// INVISIBLE rather than GONE keeps the button's space in the layout when the author is the
		// current user.
		if (view.isSelf) {
			view.binding.btnFollow.visibility = View.INVISIBLE
		} else {
			// Following state: brown background, only the check icon in black, no icon spacing,
			// and padding of 6/4/6/4 dp (left, top, right, bottom).
			if (view.isFollow) {
				view.binding.btnFollow.visibility = View.VISIBLE
				view.binding.btnFollow.setBackgroundResource(R.drawable.btn_brown_background_rounded)
				view.binding.btnFollow.setDisplayText("")
				view.binding.btnFollow.setTextColor(view.context.getColor(R.color.ic_black_color))
				view.binding.btnFollow.setIcon(R.string.icon_check_regular)
				view.binding.btnFollow.setIconColor(view.context.getColor(R.color.ic_black_color))
				view.binding.btnFollow.setIconSpacing(0f)
				view.binding.btnFollow.setPadding(WoWoUtil.dpToPx(6, view.context), WoWoUtil.dpToPx(4, view.context),
					WoWoUtil.dpToPx(6, view.context), WoWoUtil.dpToPx(4, view.context))
			} else {
				// Not following: blue background, plus icon with the follow label in white, icon
				// spacing 6, and padding of 8/4/12/4 dp.
				view.binding.btnFollow.visibility = View.VISIBLE
				view.binding.btnFollow.setBackgroundResource(R.drawable.btn_blue_background_rounded)
				view.binding.btnFollow.setIconAndDisplayText(R.string.icon_plus_regular, R.string.follow)
				view.binding.btnFollow.setTextColor(view.context.getColor(R.color.ic_white_color))
				view.binding.btnFollow.setIconColor(view.context.getColor(R.color.white))
				view.binding.btnFollow.setIconSpacing(6f)
				view.binding.btnFollow.setPadding(WoWoUtil.dpToPx(8, view.context), WoWoUtil.dpToPx(4, view.context),
					WoWoUtil.dpToPx(12, view.context), WoWoUtil.dpToPx(4, view.context))
			}
		}
		// The notification button shows only for a followed author who is not the current user, as
		// a bell when notifications are on and a bell with a slash when they are off.
		if (view.isSelf) {
			view.binding.btnNotification.visibility = View.INVISIBLE
		} else {
			if (view.isFollow) {
				if (view.isNotificationEnabled) {
					view.binding.btnNotification.visibility = View.VISIBLE
					view.binding.btnNotification.setIcon(R.string.icon_bell_regular)
				} else {
					view.binding.btnNotification.visibility = View.VISIBLE
					view.binding.btnNotification.setIcon(R.string.icon_bell_slash_regular)
				}
			} else {
				view.binding.btnNotification.visibility = View.INVISIBLE
			}
		}
	}

	override fun handlePreBind(holder: EpoxyViewHolder, view: RecipeDetailAuthorView, position: Int) {
		// Fails if any setter ran between addTo and this bind.
		validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
	}

	fun p(view: RecipeDetailAuthorView) {
	}

	override fun onVisibilityStateChanged(visibilityState: Int, view: RecipeDetailAuthorView) {
	}

	/**
	 * Clears only the three listeners, so a recycled view holds no callbacks from this model. The
	 * flags and user stay on the view.
	 */
	override fun unbind(authorView: RecipeDetailAuthorView) {
		authorView.setBtnAuthorClick(null)
		authorView.setBtnFollowClick(null)
		authorView.setBtnNotification(null)
	}

	override fun getDefaultLayout(): Int {
		return R.layout.model_recipe_author
	}

	override fun id(id: Long): EpoxyModel<RecipeDetailAuthorView> {
		super.id(id)
		return this
	}

	override fun getSpanSize(position: Int, positionInAdapter: Int, itemCount: Int): Int {
		return position
	}

	/**
	 * Listeners and user count only by their nullness, so two models for different authors with
	 * the same flags are equal. hashCode folds in the same fields, so equal models hash alike.
	 */
	override fun equals(
		other: Any?
	): Boolean {
		if (other === this) {
			return true
		}
		if (other !is RecipeDetailAuthorViewModel_) {
			return false
		}
		if (!super.equals(other)) {
			return false
		}
		val that = other
		if (isSelf != that.isSelf) {
			return false
		}
		if (isFollow != that.isFollow) {
			return false
		}
		if (isNotificationEnabled != that.isNotificationEnabled) {
			return false
		}
		if ((user == null) != (that.user == null)) {
			return false
		}
		if ((btnAuthorClick == null) != (that.btnAuthorClick == null)) {
			return false
		}
		if ((btnFollowClick == null) != (that.btnFollowClick == null)) {
			return false
		}
		if ((btnNotification == null) != (that.btnNotification == null)) {
			return false
		}
		return true
	}

	override fun hashCode(): Int {
		var result = super.hashCode()
		// 28629151 == 31^5
		result = 28629151 * result + if (isFollow) 1 else 0
		result = 31 * result + if (isSelf) 1 else 0
		result = 31 * result + if (isNotificationEnabled) 1 else 0
		result = 31 * result + if (user != null) 1 else 0
		result = 31 * result + if (btnAuthorClick != null) 1 else 0
		result = 31 * result + if (btnFollowClick != null) 1 else 0
		result = 31 * result + if (btnNotification != null) 1 else 0
		return result
	}

	/**
	 * Lists each field with a type-suffixed label, then appends the base model's description.
	 */
	override fun toString(): String {
		return ("RecipeDetailAuthorViewModel_{"
				+ "isSelf_Boolean=" + isSelf
				+ ", isFollow_Boolean=" + isFollow
				+ ", isNotificationEnabled_Boolean=" + isNotificationEnabled
				+ ", user_User=" + user
				+ ", btnAuthorClick_OnClickListener=" + btnAuthorClick
				+ ", btnFollowClick_OnClickListener=" + btnFollowClick
				+ ", btnNotification_OnClickListener=" + btnNotification
				+ "}"
				+ super.toString())
	}
}
