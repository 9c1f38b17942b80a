/*
 * Inflates UserPageSocialProfileView on its own and feeds it SocialProfiles to check which link
 * rows show and what they read. A second test then taps a blog link inside a running activity when
 * no app can open it.
 */
package com.dalnorix.icook.account

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import org.robolectric.RuntimeEnvironment
import com.dalnorix.icook.R
import com.dalnorix.icook.account.modelview.UserPageSocialProfileView
import com.dalnorix.icook.models.SocialProfile
import com.dalnorix.icook.models.SocialProfiles
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user page's social links show only the entries a user filled in. */
@RunWith(RobolectricTestRunner::class)
class UserPageSocialProfileViewTest {

    @Test
    fun instagramNeedsAHandleAndAnUnnamedLinkShowsItsLabel() {
        val context = RuntimeEnvironment.getApplication()
        val view = LayoutInflater.from(context).inflate(R.layout.model_user_page_social_profile_view, null) as UserPageSocialProfileView
        // Facebook has a url and a whitespace-only third field, Instagram has a url only, and
        // YouTube and the blog are null.
        view.setSocialProfiles(SocialProfiles(
            blog = null,
            facebook = SocialProfile(null, "https://facebook.example/mei", "  ", null),
            instagram = SocialProfile(null, "https://instagram.example/mei", null, null),
            youtube = null
        ))
        // Instagram is keyed on its handle, so a url alone hides it.
        assertEquals(View.GONE, view.binding.textInstagram.visibility)
        assertEquals(View.VISIBLE, view.binding.textFacebook.visibility)
        // The whitespace-only field is not shown, so the row falls back to the Facebook label
        // string.
        assertEquals(context.getString(R.string.text_user_page_social_profile_label_fb), view.binding.textFacebook.getDisplayText())
        assertEquals(View.GONE, view.binding.textYoutube.visibility)
        assertEquals(View.GONE, view.binding.textBlog.visibility)
    }

    @Test
    fun aBlogLinkNoAppCanOpenLeavesThePageOpen() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // checkActivities(true) makes starting an intent that no activity resolves throw, as on a
        // device; the tap must neither crash nor close the activity.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val view = LayoutInflater.from(activity).inflate(R.layout.model_user_page_social_profile_view, null) as UserPageSocialProfileView
        // Positional arguments put the blog first, with an address that has no scheme.
        view.setSocialProfiles(SocialProfiles(SocialProfile(null, "mei.blog.example", null, null), null, null, null))
        view.binding.textBlog.performClick()
        assertEquals(false, activity.isFinishing)
    }
}
