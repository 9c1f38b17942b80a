/*
 * Flexbox row of four social profile links (Instagram, Facebook, YouTube and blog) built from a
 * SocialProfiles value. onFinishInflate finds the four child views one by one and builds the
 * binding from them. setSocialProfiles then shows, labels and wires each link. A link is hidden
 * when its key field is null or blank, and all four links get a click listener that holds the
 * whole SocialProfiles value, even when hidden.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSocialProfileViewBinding
import com.dalnorix.icook.models.SocialProfiles
import com.dalnorix.icook.views.IconTextView
import listeners.SocialProfileClickListener

class UserPageSocialProfileView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : FlexboxLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var binding: ModelUserPageSocialProfileViewBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Tracks the first missing view for the error message.
        var id = R.id.text_blog
        // The lookups are nested so that id names the first child not found; for example, if
        // text_blog and text_facebook exist but text_instagram does not, id is text_instagram when
        // the throw is reached.
        val textBlog: IconTextView? = ViewBindings.findChildViewById(this, R.id.text_blog)
        if (textBlog != null) {
            id = R.id.text_facebook
            val textFacebook: IconTextView? = ViewBindings.findChildViewById(this, R.id.text_facebook)
            if (textFacebook != null) {
                id = R.id.text_instagram
                val textInstagram: IconTextView? = ViewBindings.findChildViewById(this, R.id.text_instagram)
                if (textInstagram != null) {
                    id = R.id.text_youtube
                    val textYoutube: IconTextView? = ViewBindings.findChildViewById(this, R.id.text_youtube)
                    if (textYoutube != null) {
                        // The binding is built from the views already found rather than by
                        // searching for them again.
                        binding = ModelUserPageSocialProfileViewBinding(this, textBlog, textFacebook, textInstagram, textYoutube)
                        return
                    }
                }
            }
        }
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * socialProfiles may be null; then all four links are hidden, because each null-or-blank check
     * treats a null chain as blank.
     */
    fun setSocialProfiles(socialProfiles: SocialProfiles?) {
        // Instagram is keyed on its handle and shows that handle as its text; the other three
        // links are keyed on their url and show their name.
        if (socialProfiles?.instagram?.handle.isNullOrBlank()) {
            binding.textInstagram.visibility = View.GONE
        } else {
            binding.textInstagram.visibility = View.VISIBLE
            binding.textInstagram.setDisplayText(socialProfiles?.instagram?.handle.toString())
        }
        // The listener is replaced on every call, whether the link is shown or hidden, so it holds
        // the latest profiles.
        binding.textInstagram.setOnClickListener(SocialProfileClickListener(socialProfiles, this, 0))
        if (socialProfiles?.facebook?.url.isNullOrBlank()) {
            binding.textFacebook.visibility = View.GONE
        } else {
            binding.textFacebook.visibility = View.VISIBLE
            if (socialProfiles?.facebook?.name.isNullOrBlank()) {
                // With a url but no name, a fixed label string from resources is shown instead.
                binding.textFacebook.setDisplayText(R.string.text_user_page_social_profile_label_fb)
            } else {
                binding.textFacebook.setDisplayText(socialProfiles?.facebook?.name.toString())
            }
        }
        binding.textFacebook.setOnClickListener(SocialProfileClickListener(socialProfiles, this, 1))
        if (socialProfiles?.youtube?.url.isNullOrBlank()) {
            binding.textYoutube.visibility = View.GONE
        } else {
            binding.textYoutube.visibility = View.VISIBLE
            if (socialProfiles?.youtube?.name.isNullOrBlank()) {
                binding.textYoutube.setDisplayText(R.string.text_user_page_social_profile_label_yt)
            } else {
                binding.textYoutube.setDisplayText(socialProfiles?.youtube?.name.toString())
            }
        }
        binding.textYoutube.setOnClickListener(SocialProfileClickListener(socialProfiles, this, 2))
        if (socialProfiles?.blog?.url.isNullOrBlank()) {
            binding.textBlog.visibility = View.GONE
        } else {
            binding.textBlog.visibility = View.VISIBLE
            if (socialProfiles?.blog?.name.isNullOrBlank()) {
                binding.textBlog.setDisplayText(R.string.text_user_page_social_profile_label_blog)
            } else {
                binding.textBlog.setDisplayText(socialProfiles?.blog?.name.toString())
            }
        }
        binding.textBlog.setOnClickListener(SocialProfileClickListener(socialProfiles, this, 3))
    }
}
