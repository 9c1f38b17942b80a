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

/**
 * Draft recipe row for the editor. The binding exists only after onFinishInflate, so setRecipe and
 * the click setters must not run before inflation finishes.
 */
class EditorRecipeView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {

    /**
     * kk is the 1–24 hour field, so midnight prints as 24:00. E is the day name in the device
     * locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy/MM/dd (E) kk:mm", Locale.getDefault())

    private lateinit var binding: ModelEditorRecipeItemBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorRecipeItemBinding.bind(this)
    }

    fun setRecipe(recipe: Recipe) {
        // These visibilities and the text color are reset on every call, whatever the recipe
        // holds.
        binding.layoutShowNumber.visibility = View.GONE
        binding.btnList.visibility = View.GONE
        binding.textOther.visibility = View.VISIBLE
        // Strips leading and trailing chars up to U+0020, control characters included, rather than
        // Unicode whitespace in general.
        binding.textTitle.text = recipe.name.trim { it <= ' ' }
        binding.textUser.text = recipe.user.nickname.trim { it <= ' ' }
        // When updatedAt is null, textOther keeps whatever text it already had.
        if (recipe.updatedAt != null) {
            binding.textOther.text = context.resources.getString(R.string.draft_last_edit, dateFormat.format(recipe.updatedAt!!))
        }
        binding.textOther.setTextColor(context.getColor(R.color.ic_red_color))
        val userImgUrl = recipe.user.avatarImageUrl

        // isEmpty is true for both null and "", and either case falls back to the bundled
        // placeholder drawable.
        if (!TextUtils.isEmpty(userImgUrl)) {
            FrescoUtils.loadImage(binding.imgUser, userImgUrl)
        } else {
            binding.imgUser.setImageURI(Uri.parse("android.resource://com.dalnorix.icook/drawable/placeholder_author_square"))
        }
        val cover = recipe.cover
        // Afterwards exactly one of imgMenu and imgDefault is visible.
        if (cover != null) {
            binding.imgMenu.visibility = View.VISIBLE
            binding.imgDefault.visibility = View.GONE
            FrescoUtils.loadCover(binding.imgMenu, cover.largeURL, cover.blurhash, cover.coverSize)
        } else {
            binding.imgMenu.visibility = View.GONE
            binding.imgDefault.visibility = View.VISIBLE
        }
    }

    fun setRecipeCardClicked(clickListener: OnClickListener?) {
        binding.recipeCard.setOnClickListener(clickListener)
    }

    fun setBtnDeleteClicked(clickListener: OnClickListener?) {
        binding.btnDelete.setOnClickListener(clickListener)
    }
}
