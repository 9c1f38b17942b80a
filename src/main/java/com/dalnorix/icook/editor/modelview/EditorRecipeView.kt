/*
 * Fills a card view for a saved recipe draft: title, author, last-edit time, avatar and cover
 * image. onFinishInflate looks up every child the layout must contain and builds the binding,
 * throwing if any is absent. setRecipe and the two click setters all go through the lateinit
 * binding, so they must only be called after inflation has finished. setRecipe resets several
 * visibilities on each call, so the result does not depend on what was shown before.
 */
package com.dalnorix.icook.editor.modelview

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelEditorRecipeItemBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView
import java.text.SimpleDateFormat
import java.util.Locale

class EditorRecipeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * The pattern uses the device's default locale for the weekday abbreviation; "kk" counts hours
     * from 1 to 24, so midnight is shown as 24.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd (E) kk:mm", Locale.getDefault())

    private lateinit var binding: ModelEditorRecipeItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Every view of the layout is required; a missing one is reported by its id
        var missingId = R.id.btn_delete
        // The do-while(false) is a block that can be left with break. Each lookup first stores its
        // id in missingId, so a break leaves the id of the first missing view. Success returns
        // from inside the block, so control only reaches the throw after a break. Some views are
        // looked up only to prove they exist and are not passed to the binding.
        missing@ do {
            val btnDelete = ViewBindings.findChildViewById<IconTextView>(this, missingId) ?: break@missing
            missingId = R.id.btn_list
            val btnList = ViewBindings.findChildViewById<IconTextView>(this, missingId) ?: break@missing
            missingId = R.id.curator_title
            ViewBindings.findChildViewById<TextView>(this, missingId) ?: break@missing
            missingId = R.id.img_curator
            ViewBindings.findChildViewById<CustomDraweeView>(this, missingId) ?: break@missing
            missingId = R.id.img_default
            val imgDefault = ViewBindings.findChildViewById<ImageView>(this, missingId) ?: break@missing
            missingId = R.id.img_menu
            val imgMenu = ViewBindings.findChildViewById<CustomDraweeView>(this, missingId) ?: break@missing
            missingId = R.id.img_user
            val imgUser = ViewBindings.findChildViewById<CustomDraweeView>(this, missingId) ?: break@missing
            missingId = R.id.layout_marker
            ViewBindings.findChildViewById<IconTextView>(this, missingId) ?: break@missing
            missingId = R.id.layout_showNumber
            val layoutShowNumber = ViewBindings.findChildViewById<LinearLayout>(this, missingId) ?: break@missing
            missingId = R.id.other_layout
            ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) ?: break@missing
            missingId = R.id.recipe_card
            val recipeCard = ViewBindings.findChildViewById<CardView>(this, missingId) ?: break@missing
            missingId = R.id.recommendation_card
            ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) ?: break@missing
            missingId = R.id.recommendation_content
            ViewBindings.findChildViewById<TextView>(this, missingId) ?: break@missing
            missingId = R.id.text_comments
            ViewBindings.findChildViewById<IconTextView>(this, missingId) ?: break@missing
            missingId = R.id.text_curator
            ViewBindings.findChildViewById<TextView>(this, missingId) ?: break@missing
            missingId = R.id.text_dishes
            ViewBindings.findChildViewById<IconTextView>(this, missingId) ?: break@missing
            missingId = R.id.text_fav
            ViewBindings.findChildViewById<IconTextView>(this, missingId) ?: break@missing
            missingId = R.id.text_other
            val textOther = ViewBindings.findChildViewById<TextView>(this, missingId) ?: break@missing
            missingId = R.id.text_title
            val textTitle = ViewBindings.findChildViewById<TextView>(this, missingId) ?: break@missing
            missingId = R.id.text_user
            val textUser = ViewBindings.findChildViewById<TextView>(this, missingId) ?: break@missing
            missingId = R.id.view_user
            ViewBindings.findChildViewById<ConstraintLayout>(this, missingId) ?: break@missing
            missingId = R.id.vip_badge
            ViewBindings.findChildViewById<ImageView>(this, missingId) ?: break@missing
            binding = ModelEditorRecipeItemBinding(this,
                btnDelete, btnList, imgDefault, imgMenu, imgUser, layoutShowNumber,
                recipeCard, textOther, textTitle, textUser
            )
            return
        } while (false)
        // getResourceName turns the numeric id into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + resources.getResourceName(missingId))
    }

    fun setRecipe(recipe: Recipe) {
        // These three visibilities are set on every call, whatever an earlier recipe left behind.
        binding.layoutShowNumber.visibility = View.GONE
        binding.btnList.visibility = View.GONE
        binding.textOther.visibility = View.VISIBLE
        // trim with "it <= ' '" removes leading and trailing spaces and control characters, not
        // only standard whitespace.
        binding.textTitle.text = recipe.name.trim { it <= ' ' }
        binding.textUser.text = recipe.user.nickname.trim { it <= ' ' }
        // When updatedAt is null, textOther is cleared.
        if (recipe.updatedAt != null) {
            binding.textOther.text = context.resources.getString(R.string.draft_last_edit, dateFormat.format(recipe.updatedAt!!))
        } else {
            binding.textOther.text = ""
        }
        // The red text colour is applied both when the edit time is shown and when the text is
        // cleared.
        binding.textOther.setTextColor(context.getColor(R.color.ic_red_color))
        val userImgUrl = recipe.user.avatarImageUrl

        // TextUtils.isEmpty is true for both null and "", so either case falls back to the bundled
        // placeholder drawable addressed by an android.resource URI.
        if (!TextUtils.isEmpty(userImgUrl)) {
            FrescoUtils.loadImage(binding.imgUser, userImgUrl)
        } else {
            binding.imgUser.setImageURI(Uri.parse("android.resource://com.dalnorix.icook/drawable/placeholder_author_square"))
        }
        val cover = recipe.cover
        // The cover drawee and the default image are toggled as a pair, so exactly one of them is
        // visible. A cover passes its large URL, blurhash and size to FrescoUtils.loadCover.
        if (cover != null) {
            binding.imgMenu.visibility = View.VISIBLE
            binding.imgDefault.visibility = View.GONE
            FrescoUtils.loadCover(binding.imgMenu, cover.largeURL, cover.blurhash, cover.coverSize)
        } else {
            binding.imgMenu.visibility = View.GONE
            binding.imgDefault.visibility = View.VISIBLE
        }
    }

    /**
     * Passing null removes any click listener from the card.
     */
    fun setRecipeCardClicked(clickListener: OnClickListener?) {
        binding.recipeCard.setOnClickListener(clickListener)
    }

    fun setBtnDeleteClicked(clickListener: OnClickListener?) {
        binding.btnDelete.setOnClickListener(clickListener)
    }
}
