/*
 * Binds every view field of an EditorRecipeViewHolder by looking up its id inside the given item
 * view when the binding is constructed, and sets those same fields back to null in unbind.
 * Construction happens once per item view. Unbind may run only once, because after it the holder's
 * view fields are null and the binding keeps no holder reference.
 */
package com.dalnorix.icook.editor

import android.support.v7.widget.CardView
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.Unbinder
import butterknife.internal.Utils

import com.facebook.drawee.view.SimpleDraweeView
import com.dalnorix.icook.R

class `EditorRecipeViewModel$EditorRecipeViewHolder_ViewBinding`(target: EditorRecipeViewModel.EditorRecipeViewHolder, view: View) : Unbinder {
    /**
     * Kept nullable so that unbind can tell a first call from a repeated one, with null meaning
     * the bindings were already cleared.
     */
    private var target: EditorRecipeViewModel.EditorRecipeViewHolder? = target

    init {
        // Each lookup searches the passed view by id and casts the result to the stated type. The
        // quoted text names the field so that a missing or mistyped view makes construction fail
        // with a readable message.
        target.recipeCard = Utils.findRequiredViewAsType<CardView>(view, R.id.recipe_card, "field 'recipeCard'", CardView::class.java)
        target.imageUser = Utils.findRequiredViewAsType<SimpleDraweeView>(view, R.id.user_image, "field 'imageUser'", SimpleDraweeView::class.java)
        target.textUser = Utils.findRequiredViewAsType<TextView>(view, R.id.text_user, "field 'textUser'", TextView::class.java)
        target.imageView = Utils.findRequiredViewAsType<SimpleDraweeView>(view, R.id.img_menu, "field 'imageView'", SimpleDraweeView::class.java)
        target.titleView = Utils.findRequiredViewAsType<TextView>(view, R.id.title, "field 'titleView'", TextView::class.java)
        // This field is looked up without a type, so view_user stays a plain View.
        target.view_user = Utils.findRequiredView(view, R.id.view_user, "field 'view_user'")
        target.buttonList = Utils.findRequiredViewAsType<ImageView>(view, R.id.btn_list, "field 'buttonList'", ImageView::class.java)
        // The btn_fav id is bound to the buttonDelete field.
        target.buttonDelete = Utils.findRequiredViewAsType<ImageView>(view, R.id.btn_fav, "field 'buttonDelete'", ImageView::class.java)
        target.linearLayoutShowNumber = Utils.findRequiredViewAsType<LinearLayout>(view, R.id.layout_showNumber, "field 'linearLayoutShowNumber'", LinearLayout::class.java)
        target.textOther = Utils.findRequiredViewAsType<TextView>(view, R.id.text_other, "field 'textOther'", TextView::class.java)
    }

    override fun unbind() {
        // A second unbind throws here instead of silently doing nothing.
        val target = this.target ?: throw IllegalStateException("Bindings already cleared.")
        this.target = null

        // Nulling every field stops the holder from keeping the item view hierarchy reachable.
        target.recipeCard = null
        target.imageUser = null
        target.textUser = null
        target.imageView = null
        target.titleView = null
        target.view_user = null
        target.buttonList = null
        target.buttonDelete = null
        target.linearLayoutShowNumber = null
        target.textOther = null
    }
}
