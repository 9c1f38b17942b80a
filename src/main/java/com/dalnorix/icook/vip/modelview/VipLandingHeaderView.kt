/*
 * A ConstraintLayout that renders the VIP landing header: title, spaced subtitle, colours, cover
 * image, and the user's name and avatar. It is a KoinComponent, so PrefDaemon is supplied by
 * injection instead of being passed in. onFinishInflate verifies ten required children before it
 * builds the binding. Callers must then set all five lateinit strings before calling refreshViews,
 * which reads them together with the login state from PrefDaemon. The close and restore setters
 * only attach listeners and do not depend on those strings.
 */
package com.dalnorix.icook.vip.modelview

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.ModelVipLandingHeaderBinding
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class VipLandingHeaderView @JvmOverloads constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0), KoinComponent {

    /**
     * Resolved lazily by Koin on first use, which happens in refreshViews.
     */
    private val prefDaemon: PrefDaemon by inject()

    lateinit var binding: ModelVipLandingHeaderBinding

    /**
     * The five string fields are read only by refreshViews; any one left unset makes that call
     * throw UninitializedPropertyAccessException.
     */
    lateinit var title: String
    lateinit var subtitle: String
    lateinit var cover: String
    /**
     * The two colour strings go to Color.parseColor, which throws IllegalArgumentException for
     * text it cannot parse, such as an empty string.
     */
    lateinit var backgroundColor: String
    lateinit var titleColor: String


    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up each required child view; the id of the first missing one is reported
        var id = R.id.btn_close
        val btnClose = ViewBindings.findChildViewById<IconTextView>(this, id)
        if (btnClose != null) {
            id = R.id.btn_restore
            val btnRestore = ViewBindings.findChildViewById<TextView>(this, id)
            if (btnRestore != null) {
                id = R.id.image_background
                val imageBackground = ViewBindings.findChildViewById<View>(this, id)
                if (imageBackground != null) {
                    id = R.id.image_cover
                    val imageCover = ViewBindings.findChildViewById<CustomDraweeView>(this, id)
                    if (imageCover != null) {
                        id = R.id.image_user_avatar
                        val imageUserAvatar = ViewBindings.findChildViewById<CustomDraweeView>(this, id)
                        if (imageUserAvatar != null) {
                            id = R.id.layout_toolbar
                            if (ViewBindings.findChildViewById<ConstraintLayout>(this, id) != null) {
                                id = R.id.layout_user_avatar
                                val layoutUserAvatar = ViewBindings.findChildViewById<ConstraintLayout>(this, id)
                                if (layoutUserAvatar != null) {
                                    id = R.id.text_subtitle
                                    val textSubtitle = ViewBindings.findChildViewById<TextView>(this, id)
                                    if (textSubtitle != null) {
                                        id = R.id.text_title
                                        val textTitle = ViewBindings.findChildViewById<TextView>(this, id)
                                        if (textTitle != null) {
                                            id = R.id.text_username
                                            val textUsername = ViewBindings.findChildViewById<TextView>(this, id)
                                            if (textUsername != null) {
                                                id = R.id.text_vip_hint
                                                if (ViewBindings.findChildViewById<TextView>(this, id) != null) {
                                                    ModelVipLandingHeaderBinding.bind(this).also { binding = it }
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id is the resource id of the first child that was not found.
        val resourceName = resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun refreshViews() {
        // Turns the two-character sequence backslash-n, as it might arrive in data, into a real
        // line break.
        binding.textTitle.text = title.replace("\\n", "\n")
        // Every character after the first is preceded by two spaces
        binding.textSubtitle.text = subtitle.mapIndexed { index, c -> if (index > 0) "  $c" else c.toString() }.joinToString("")
        binding.textTitle.setTextColor(Color.parseColor(titleColor))
        binding.textSubtitle.setTextColor(Color.parseColor(titleColor))
        binding.imageBackground.setBackgroundColor(Color.parseColor(backgroundColor))
        FrescoUtils.loadImage(binding.imageCover, cover)
        // Shows the nickname when it is non-null and non-empty, and otherwise the not-logged-in
        // label.
        binding.textUsername.text = prefDaemon.getNickname?.takeIf { it.isNotEmpty() }
                ?: context.getString(R.string.vip_landing_not_logged_in)
        // The username is set before this check, so a logged-out user still sees the label, while
        // the avatar block is hidden and its image is never loaded.
        if (prefDaemon.isLoggedIn.not()) {
            binding.layoutUserAvatar.visibility = GONE
            return
        }
        binding.layoutUserAvatar.visibility = VISIBLE
        // The avatar URL is null when there is no login result; what then shows depends on
        // FrescoUtils.loadImage.
        FrescoUtils.loadImage(binding.imageUserAvatar, prefDaemon.loginResult?.avatarImageUrl)
    }

    fun setBtnCloseClick(listener: View.OnClickListener?) {
        // A null listener removes the close handler.
        binding.btnClose.setOnClickListener(listener)
    }

    fun setBtnRestoreClick(listener: View.OnClickListener?) {
        binding.btnRestore.setOnClickListener(listener)
    }
}
