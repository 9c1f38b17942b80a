/*
 * Describes one recipe-information row for Epoxy: callers fill the model through its chained
 * setters, and Epoxy later writes those values into a RecipeDetailInformationView. A full bind
 * pushes every value through the view's setters and fields, while the two-argument bind pushes
 * only the values that differ from the previously bound model. After either bind, handlePostBind
 * reads the users and like count that bind left on the view and shows the avatars and the likes
 * line. unbind clears the three click listeners, and equals and hashCode decide when Epoxy sees
 * the row as changed.
 */
package com.dalnorix.icook.recipe.modelview

import android.text.Html
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import com.airbnb.epoxy.GeneratedModel
import com.dalnorix.icook.R
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import java.util.Date

/**
 * Epoxy model for RecipeDetailInformationView. For equality and partial rebinds, the listeners
 * count only by whether they are null; the strings, the date, users and likeCount are compared by
 * value. Hashing counts the strings and the date only by whether they are null.
 */
open class RecipeDetailInformationViewModel_ : EpoxyModel<RecipeDetailInformationView>(),
    GeneratedModel<RecipeDetailInformationView> {

    /**
     * Each property holds one input for the view; the chained setters below change them only after
     * onMutation, and equals, hashCode and toString read all eleven.
     */
    var description_String: String? = null
    var publishedAt_Date: Date? = null
    var user1_User: User? = null
    var user2_User: User? = null
    var user3_User: User? = null
    var likeCount_Int: Int = 0
    var includedStory_CharSequence: String? = null
    var includedCampaign_CharSequence: String? = null
    /**
     * A fresh non-null lambda on each build therefore leaves the model equal to the last one.
     */
    var onLikesAreaClick_OnClickListener: View.OnClickListener? = null
    var includedStoryClicked_OnClickListener: View.OnClickListener? = null
    var includedCampaignClicked_OnClickListener: View.OnClickListener? = null

    /**
     * Adds the model to the controller, then registers it for the debug checks that handlePreBind
     * and handlePostBind run against its state at add time.
     */
    override fun addTo(controller: EpoxyController) {
        super.addTo(controller)
        addWithDebugValidation(controller)
    }

    /**
     * Fixes the id to the string "information", which Epoxy hashes to its numeric id; two models
     * given this id in one controller would share it.
     */
    fun setInformation(): RecipeDetailInformationViewModel_ {
        super.id("information")
        return this
    }

    override fun getDefaultLayout(): Int {
        return R.layout.model_recipe_information
    }

    /**
     * Runs after bind, so view.user1..3 and view.likeCount already hold this model's values; it
     * reads them from the view rather than from the model fields.
     */
    override fun handlePostBind(view: RecipeDetailInformationView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position)

        val binding = view.binding
        // Each avatar is shown and loaded only when its user is set; the three blocks are
        // independent, so user2 can show while user1 is gone.
        if (view.user1 != null) {
            binding.imageAvatar1.visibility = View.VISIBLE
            FrescoUtils.loadImage(
                binding.imageAvatar1,
                view.user1?.avatarImageUrl
            )

        } else {
            binding.imageAvatar1.visibility = View.GONE
        }

        if (view.user2 != null) {
            binding.imageAvatar2.visibility = View.VISIBLE
            FrescoUtils.loadImage(
                binding.imageAvatar2,
                view.user2?.avatarImageUrl
            )

        } else {
            binding.imageAvatar2.visibility = View.GONE
        }

        if (view.user3 != null) {
            binding.imageAvatar3.visibility = View.VISIBLE
            FrescoUtils.loadImage(
                binding.imageAvatar3,
                view.user3?.avatarImageUrl
            )

        } else {
            binding.imageAvatar3.visibility = View.GONE
        }

        // The likes line needs both a positive count and a first user, whose nickname leads the
        // text; otherwise the line and the first avatar are hidden, even if user1 was just made
        // visible above.
        if (view.likeCount > 0 && view.user1 != null) {
            binding.textLikesCount.visibility = View.VISIBLE
            if (view.likeCount == 1) {
                binding.textLikesCount.text =
                    Html.fromHtml(
                        view.context.getString(
                            R.string.text_recipe_detail_likes_one_person,
                            view.user1?.nickname
                        ), 0
                    )
            } else {
                // For more than one like, the first user is named and the rest are counted:
                // likeCount 5 passes 4 to formatCount. The 0 flag is Html.FROM_HTML_MODE_LEGACY.
                binding.textLikesCount.text =
                    Html.fromHtml(
                        view.context.getString(
                            R.string.text_recipe_detail_likes_more_than_one_person,
                            view.user1?.nickname,
                            ICookUtils.formatCount(view.context, view.likeCount - 1)
                        ), 0
                    )
            }
        } else {
            binding.textLikesCount.visibility = View.GONE
            binding.imageAvatar1.visibility = View.GONE
        }
    }

    override fun handlePreBind(holder: EpoxyViewHolder, dataBindingModel: RecipeDetailInformationView, position: Int) {
        validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position)
    }

    /**
     * Full bind: every value is written whatever the view held before. likeCount and the users are
     * only stored on the view; nothing is drawn from them until handlePostBind.
     */
    override fun bind(view: RecipeDetailInformationView) {
        view.likeCount = likeCount_Int
        view.setIncludedStory(includedStory_CharSequence)
        view.user3 = user3_User
        view.setIncludedCampaign(includedCampaign_CharSequence)
        view.setIncludedStoryClicked(includedStoryClicked_OnClickListener)
        view.user1 = user1_User
        view.user2 = user2_User
        view.setDescription(description_String)
        view.setIncludedCampaignClicked(includedCampaignClicked_OnClickListener)
        view.setOnLikesAreaClick(onLikesAreaClick_OnClickListener)
        view.setPublishedAt(publishedAt_Date)
    }

    /**
     * Partial bind: model is the model last bound to this view. Each value is written only when it
     * differs, so an unchanged description skips relinking and the view keeps what the earlier
     * bind set.
     */
    override fun bind(view: RecipeDetailInformationView, model: EpoxyModel<*>) {
        // A different model type gives nothing to compare against, so everything is bound as in a
        // fresh bind.
        if (model !is RecipeDetailInformationViewModel_) {
            bind(view)
            return
        }
        if (likeCount_Int != model.likeCount_Int) {
            view.likeCount = likeCount_Int
        }
        // Titles, description and date rebind when their values differ. Listeners rebind only on a
        // change between null and non-null, so one non-null listener swapped for another leaves
        // the view's old listener in place.
        if (includedStory_CharSequence != model.includedStory_CharSequence) {
            view.setIncludedStory(includedStory_CharSequence)
        }
        // Compared with User.equals; a new instance equal to the old one keeps the old reference
        // on the view.
        if (user3_User != model.user3_User) {
            view.user3 = user3_User
        }
        if (includedCampaign_CharSequence != model.includedCampaign_CharSequence) {
            view.setIncludedCampaign(includedCampaign_CharSequence)
        }
        if ((includedStoryClicked_OnClickListener == null) != (model.includedStoryClicked_OnClickListener == null)) {
            view.setIncludedStoryClicked(includedStoryClicked_OnClickListener)
        }
        if (user1_User != model.user1_User) {
            view.user1 = user1_User
        }
        if (user2_User != model.user2_User) {
            view.user2 = user2_User
        }
        if (description_String != model.description_String) {
            view.setDescription(description_String)
        }
        if ((includedCampaignClicked_OnClickListener == null) != (model.includedCampaignClicked_OnClickListener == null)) {
            view.setIncludedCampaignClicked(includedCampaignClicked_OnClickListener)
        }
        if ((onLikesAreaClick_OnClickListener == null) != (model.onLikesAreaClick_OnClickListener == null)) {
            view.setOnLikesAreaClick(onLikesAreaClick_OnClickListener)
        }
        // Dates compare by value, so the relative-time text is not refreshed while the date stays
        // the same, even as time passes.
        if (publishedAt_Date != model.publishedAt_Date) {
            view.setPublishedAt(publishedAt_Date)
        }
    }

    fun p(`object`: Any?) {
        val view = `object` as RecipeDetailInformationView

    }

    /**
     * Clears only the listeners, so a recycled view cannot fire this row's callbacks; text, users
     * and likeCount stay until the next bind overwrites them.
     */
    override fun unbind(view: RecipeDetailInformationView) {
        view.setOnLikesAreaClick(null as View.OnClickListener?)

        view.setIncludedStoryClicked(null as View.OnClickListener?)

        view.setIncludedCampaignClicked(null as View.OnClickListener?)
    }

    override fun onVisibilityStateChanged(position: Int, dataBindingModel: RecipeDetailInformationView) {
    }

    /**
     * Epoxy uses this to decide whether a row changed; the checks mirror the partial bind, with
     * listeners judged only by null-ness.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is RecipeDetailInformationViewModel_) {
            return false
        }
        // The base check runs first, so models with different ids are unequal before any field is
        // read.
        if (!super.equals(other)) {
            return false
        }
        if (description_String != other.description_String) {
            return false
        }
        if (publishedAt_Date != other.publishedAt_Date) {
            return false
        }
        // For a null user1 this is true only when the other is non-null; otherwise it falls to
        // equals, so the test is plain nullable inequality.
        if (if (user1_User == null) other.user1_User != null else user1_User != other.user1_User) {
            return false
        }
        if (if (user2_User == null) other.user2_User != null else user2_User != other.user2_User) {
            return false
        }
        if (if (user3_User == null) other.user3_User != null else user3_User != other.user3_User) {
            return false
        }
        if (likeCount_Int != other.likeCount_Int) {
            return false
        }
        if (includedStory_CharSequence != other.includedStory_CharSequence) {
            return false
        }
        if (includedCampaign_CharSequence != other.includedCampaign_CharSequence) {
            return false
        }
        if ((onLikesAreaClick_OnClickListener == null) != (other.onLikesAreaClick_OnClickListener == null)) {
            return false
        }
        if ((includedStoryClicked_OnClickListener == null) != (other.includedStoryClicked_OnClickListener == null)) {
            return false
        }
        return (includedCampaignClicked_OnClickListener == null) == (other.includedCampaignClicked_OnClickListener == null)
    }

    /**
     * Strings and the date add 1 or 0, users add their own hash, and likeCount adds its value; Int
     * overflow wraps. Example: two models with descriptions "a" and "b" and all else the same get
     * equal hashes, while equals tells them apart.
     */
    override fun hashCode(): Int {
        // 28629151 == 31^5
        var result = super.hashCode() * 28629151 + (if (description_String != null) 1 else 0)
        result = 31 * result + (if (publishedAt_Date != null) 1 else 0)
        result = 31 * result + (if (user1_User != null) user1_User!!.hashCode() else 0)
        result = 31 * result + (if (user2_User != null) user2_User!!.hashCode() else 0)
        result = 31 * result + (if (user3_User != null) user3_User!!.hashCode() else 0)
        result = 31 * result + likeCount_Int
        result = 31 * result + (if (includedStory_CharSequence != null) 1 else 0)
        result = 31 * result + (if (includedCampaign_CharSequence != null) 1 else 0)
        result = 31 * result + (if (onLikesAreaClick_OnClickListener != null) 1 else 0)
        result = 31 * result + (if (includedStoryClicked_OnClickListener != null) 1 else 0)
        result = 31 * result + if (includedCampaignClicked_OnClickListener != null) 1 else 0
        return result
    }

    /**
     * The base model's text is appended after the closing brace.
     */
    override fun toString(): String {
        return "RecipeDetailInformationViewModel_{" +
                "description_String=" + description_String +
                ", publishedAt_Date=" + publishedAt_Date +
                ", user1_User=" + user1_User +
                ", user2_User=" + user2_User +
                ", user3_User=" + user3_User +
                ", likeCount_Int=" + likeCount_Int +
                ", includedStory_CharSequence=" + includedStory_CharSequence +
                ", includedCampaign_CharSequence=" + includedCampaign_CharSequence +
                ", onLikesAreaClick_OnClickListener=" + onLikesAreaClick_OnClickListener +
                ", includedStoryClicked_OnClickListener=" + includedStoryClicked_OnClickListener +
                ", includedCampaignClicked_OnClickListener=" + includedCampaignClicked_OnClickListener +
                "}" + super.toString()
    }

    override fun getSpanSize(position: Int, positionInAdapter: Int, itemCount: Int): Int {
        return position
    }

    /**
     * Overridden only to return this type, so id calls chain with the setters below.
     */
    override fun id(id: Long): RecipeDetailInformationViewModel_ {
        super.id(id)
        return this
    }

    /**
     * onMutation runs before the write so Epoxy can flag changes made after the model was added to
     * a controller; every setter below follows this pattern and returns this for chaining.
     */
    fun description(description: String?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.description_String = description
        return this
    }

    fun publishedAt(publishedAt: Date?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.publishedAt_Date = publishedAt
        return this
    }

    fun likeCount(likeCount: Int): RecipeDetailInformationViewModel_ {
        onMutation()
        this.likeCount_Int = likeCount
        return this
    }

    fun user1(user1: User?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.user1_User = user1
        return this
    }

    fun user2(user2: User?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.user2_User = user2
        return this
    }

    fun user3(user3: User?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.user3_User = user3
        return this
    }

    fun includedStory(includedStory: String?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.includedStory_CharSequence = includedStory
        return this
    }

    fun includedCampaign(includedCampaign: String?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.includedCampaign_CharSequence = includedCampaign
        return this
    }

    fun onLikesAreaClick(onLikesAreaClick: View.OnClickListener?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.onLikesAreaClick_OnClickListener = onLikesAreaClick
        return this
    }

    fun includedStoryClicked(includedStoryClicked: View.OnClickListener?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.includedStoryClicked_OnClickListener = includedStoryClicked
        return this
    }

    fun includedCampaignClicked(includedCampaignClicked: View.OnClickListener?): RecipeDetailInformationViewModel_ {
        onMutation()
        this.includedCampaignClicked_OnClickListener = includedCampaignClicked
        return this
    }
}
