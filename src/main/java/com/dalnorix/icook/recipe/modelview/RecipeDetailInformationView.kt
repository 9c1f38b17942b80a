/*
 * Shows a recipe's description with linkified URLs, a relative publish time and optional
 * underlined story and campaign titles, writing everything through a view binding created in
 * onFinishInflate. RecipeDetailInformationViewModel_ drives it: its bind calls the setters and
 * also stores three users and a like count in public fields, which its handlePostBind then reads
 * to draw the avatars and the likes line.
 */
package com.dalnorix.icook.recipe.modelview

import android.app.Activity
import android.content.Context
import android.graphics.Paint
import android.text.Html
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelRecipeInformationBinding
import com.dalnorix.icook.models.User
import com.dalnorix.icook.utils.ICookUtils
import java.util.Calendar
import java.util.Date

class RecipeDetailInformationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs, 0) {
    /**
     * Not read in this class; the model's bind sets these fields, and its handlePostBind reads
     * them afterwards.
     */
    var user1: User? = null
    var user2: User? = null
    var user3: User? = null
    var likeCount = 0
    /**
     * Unset until onFinishInflate, so any setter called before inflation finishes throws.
     */
    lateinit var binding: ModelRecipeInformationBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelRecipeInformationBinding.bind(this)
    }

    fun setDescription(description: String?) {
        binding.textRecipeDescription.text = description
        val textView: TextView = binding.textRecipeDescription
        // Throws ClassCastException unless the view's context is an Activity.
        val activity = context as Activity
        ICookUtils.linkifyUrls(textView, activity)
    }

    fun setIncludedCampaign(title: CharSequence?) {
        // Null, empty or blank titles hide the whole row; the old text is left in the TextView but
        // is not seen.
        if (title.isNullOrBlank()) {
            binding.layoutIncludedCampaign.visibility = View.GONE
        } else {
            binding.layoutIncludedCampaign.visibility = View.VISIBLE
            binding.textIncludedCampaign.text = title
            // OR keeps the other paint flags, and repeating it on a rebind changes nothing.
            binding.textIncludedCampaign.paintFlags = binding.textIncludedCampaign.paintFlags or
                    Paint.UNDERLINE_TEXT_FLAG
        }
    }

    fun setIncludedCampaignClicked(listener: View.OnClickListener?) {
        binding.textIncludedCampaign.setOnClickListener(listener)
    }

    fun setIncludedStory(title: CharSequence?) {
        if (title.isNullOrBlank()) {
            binding.layoutIncludedStory.visibility = View.GONE
        } else {
            binding.layoutIncludedStory.visibility = View.VISIBLE
            binding.textIncludedStory.text = title
            binding.textIncludedStory.paintFlags =
                binding.textIncludedStory.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        }
    }

    fun setIncludedStoryClicked(listener: View.OnClickListener?) {
        binding.textIncludedStory.setOnClickListener(listener)
    }

    fun setOnLikesAreaClick(clickListener: View.OnClickListener?) {
        binding.layoutLikes.setOnClickListener(clickListener)
    }

    /**
     * The relative span fills the resource's format slot, and the result is parsed as HTML, so
     * markup in that resource is rendered.
     */
    fun setPublishedAt(publishedAt: Date?) {
        if (publishedAt != null) {
            binding.textRecipeTimestamp.text = Html.fromHtml(
                String.format(
                    context.getString(R.string.text_recipe_publish_time),
                    DateUtils.getRelativeTimeSpanString(publishedAt.time)
                )
            )
        } else {
            // A null date uses the current time, so the text describes the moment of binding.
            binding.textRecipeTimestamp.text = Html.fromHtml(
                String.format(
                    context.getString(R.string.text_recipe_publish_time),
                    DateUtils.getRelativeTimeSpanString(Calendar.getInstance().time.time)
                )
            )
        }
    }
}
