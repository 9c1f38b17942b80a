/*
 * A row for a referenced recipe with cover, title, author, VIP badge and delete button.
 * onFinishInflate finds these children and builds the binding, which must exist before either
 * listener setter runs. recipe and isEditMode are plain holders that
 * DishEditorReferencedItemViewModel_ sets in bind and reads back in handlePostBind to fill the
 * row.
 */
package com.dalnorix.icook.dish.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelDishEditorReferencedItemBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

class DishEditorReferencedItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    lateinit var binding: ModelDishEditorReferencedItemBinding
    /**
     * lateinit: reading it before a recipe is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recipe: Recipe
    /**
     * Only stored here; the model reads it back in handlePostBind to set the delete button's
     * visibility.
     */
    var isEditMode = false

    fun setIsEditMode(isEditMode: Boolean) {
        this.isEditMode = isEditMode
    }

    /**
     * Sets the listener on the root view; null removes it.
     */
    fun setOnItemClickListener(listener: View.OnClickListener?) {
        binding.root.setOnClickListener(listener)
    }

    fun setOnDeleteClickListener(listener: View.OnClickListener?) {
        // Needs binding, so it works only after onFinishInflate; null removes the delete handler.
        binding.btnDelete.setOnClickListener(listener)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Look up every required child view; the id of the first missing one is reported.
        var missingId = R.id.btn_delete
        val btnDelete: IconTextView? = ViewBindings.findChildViewById(this, R.id.btn_delete)
        if (btnDelete != null) {
            missingId = R.id.img_cover
            val imgCover: CustomDraweeView? = ViewBindings.findChildViewById(this, R.id.img_cover)
            if (imgCover != null) {
                missingId = R.id.layout_recipe_information
                // layout_recipe_information is checked for presence only; the binding does not
                // keep it.
                if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_recipe_information) != null) {
                    missingId = R.id.text_author
                    val textAuthor: TextView? = ViewBindings.findChildViewById(this, R.id.text_author)
                    if (textAuthor != null) {
                        missingId = R.id.text_title
                        val textTitle: TextView? = ViewBindings.findChildViewById(this, R.id.text_title)
                        if (textTitle != null) {
                            missingId = R.id.vip_badge
                            val vipBadge: ImageView? = ViewBindings.findChildViewById(this, R.id.vip_badge)
                            if (vipBadge != null) {
                                // The binding receives the delete button, cover, this view as
                                // root, author, title and badge, in that order.
                                binding = ModelDishEditorReferencedItemBinding(
                                    btnDelete,
                                    imgCover,
                                    this,
                                    textAuthor,
                                    textTitle,
                                    vipBadge
                                )
                                return
                            }
                        }
                    }
                }
            }
        }
        // Example: if every child but vip_badge exists, the chain stops at the last check and the
        // message names vip_badge.
        val resourceName = resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
