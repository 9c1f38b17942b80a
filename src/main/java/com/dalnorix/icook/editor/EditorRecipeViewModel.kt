/*
 * Shows one recipe as a card in an editor list, with Epoxy driving the flow. Epoxy creates an
 * EditorRecipeViewHolder and calls bindView once for its item view, which binds the views and
 * attaches the click listeners. Each bind then passes the model's recipe, context and listener on
 * to bindRecipe. The listeners read the holder's recipe and deleteListener fields, so bindRecipe
 * must run before any click. Tapping the card opens EditorTabsActivity for the recipe's id, and
 * the delete button hands the recipe to DeleteListener.
 */
package com.dalnorix.icook.editor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.content.ContextCompat
import android.support.v7.widget.CardView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.airbnb.epoxy.EpoxyHolder
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.facebook.drawee.view.SimpleDraweeView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

abstract class EditorRecipeViewModel : EpoxyModelWithHolder<EditorRecipeViewModel.EditorRecipeViewHolder>() {

    /**
     * These three must be assigned before Epoxy calls bind, or reading a lateinit property throws.
     */
    lateinit var context: Context
    lateinit var recipe: Recipe
    lateinit var deleteListener: DeleteListener

    var columnSpan: Int = 0

    interface DeleteListener {
        fun onDelete(recipe: Recipe)
    }

    /**
     * The arguments are ignored and only columnSpan decides the span: 1 gives 2, 2 gives 2, 3
     * gives 3, and the default 0 gives 0.
     */
    override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int {
        // a single column is widened to two
        return if (columnSpan == 1) columnSpan * 2 else columnSpan
    }

    override fun createNewHolder(): EditorRecipeViewHolder {
        return EditorRecipeViewHolder()
    }

    override fun getDefaultLayout(): Int {
        return R.layout.item_recipe
    }

    /**
     * Only forwards the data, since the holder keeps its own copies for the click listeners.
     */
    override fun bind(holder: EditorRecipeViewHolder) {
        holder.bindRecipe(recipe, context, deleteListener)
    }

    class EditorRecipeViewHolder : EpoxyHolder() {
        @JvmField
        @BindView(R.id.recipe_card)
        var recipeCard: CardView? = null
        @JvmField
        @BindView(R.id.user_image)
        var imageUser: SimpleDraweeView? = null
        @JvmField
        @BindView(R.id.text_user)
        var textUser: TextView? = null
        @JvmField
        @BindView(R.id.img_menu)
        var imageView: SimpleDraweeView? = null
        @JvmField
        @BindView(R.id.title)
        var titleView: TextView? = null
        @JvmField
        @BindView(R.id.view_user)
        var view_user: View? = null
        @JvmField
        @BindView(R.id.btn_list)
        var buttonList: ImageView? = null
        @JvmField
        @BindView(R.id.btn_fav)
        var buttonDelete: ImageView? = null
        @JvmField
        @BindView(R.id.layout_showNumber)
        var linearLayoutShowNumber: LinearLayout? = null
        @JvmField
        @BindView(R.id.text_other)
        var textOther: TextView? = null
        /**
         * Filled by the inject call in bindRecipe, so it has no value before the first bindRecipe.
         */
        @Inject
        lateinit var cookService: ICookService

        /**
         * Replaced on every bindRecipe, so the listeners attached once in bindView always act on
         * the recipe bound last.
         */
        private lateinit var recipe: Recipe
        private lateinit var deleteListener: EditorRecipeViewModel.DeleteListener

        override fun bindView(itemView: View) {
            ButterKnife.bind(this, itemView)
            // When no activity can be found for the clicked view, the tap does nothing.
            recipeCard!!.setOnClickListener { view ->
                val activity = ICookUtils.getActivity(view)

                activity?.let {
                    val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION).setClass(activity, EditorTabsActivity::class.java)

                    // The receiving activity gets only the id, under the "recipe_id" extra, and
                    // not the Recipe object.
                    activity.startActivity(intent.putExtra("recipe_id", recipe.id))
                }

            }

            buttonDelete!!.setOnClickListener { deleteListener.onDelete(recipe) }

        }

        fun bindRecipe(recipe: Recipe, context: Context, deleteListener: EditorRecipeViewModel.DeleteListener) {
            this.recipe = recipe
            this.deleteListener = deleteListener

            // The cast fails unless the application class is ICook, and injection is repeated on
            // every bind.
            val iCook: ICook = context.getApplicationContext() as ICook
            iCook.getAppComponent().inject(this)

            // These visibility changes run on every bind, so a recycled holder always hides the
            // count layout and list button and shows textOther.
            linearLayoutShowNumber!!.visibility = View.GONE
            buttonList!!.visibility = View.GONE

            buttonDelete!!.setImageResource(R.drawable.selector_btn_delete)
            textOther!!.visibility = View.VISIBLE

            // Trimming with the predicate it <= ' ' strips spaces and control characters from both
            // ends, the same set that String.trim removes.
            titleView!!.text = recipe.getName().trim { it <= ' ' }
            textUser!!.text = recipe.getUser().getNickname().trim { it <= ' ' }
            // In the shared pattern, kk gives hours 1–24 (so midnight shows as 24), and E is the
            // locale's short day name.
            textOther!!.text = context.resources.getString(R.string.label_edit_time, dateFormat.format(recipe.getUpdatedAt()))
            textOther!!.setTextColor(ContextCompat.getColor(context, R.color.colorText70))

            val imageUserUrl: String? = recipe.getUser().getAvatarImageUrl()

            // TextUtils.isEmpty is true for both null and "", and either case falls back to the
            // author placeholder.
            if (!TextUtils.isEmpty(imageUserUrl)) {
                FrescoUtils.loadImage(imageUser!!, imageUserUrl)
            } else {
                imageUser!!.setImageURI(Uri
                        .parse("android.resource://com.dalnorix.icook/drawable/placeholder_author_square"))
            }

            // A recipe without a cover shows the rectangular placeholder instead.
            if (recipe.getCover() != null) {
                val imageUrl: String? = recipe.getCover().largeURL
                FrescoUtils.loadImage(imageView!!, imageUrl)
            } else {
                imageView!!.setImageURI(Uri
                        .parse("android.resource://com.dalnorix.icook/drawable/placeholder_rect"))
            }
        }

        companion object {
            /**
             * One formatter is shared by all holders, and its locale is fixed when the class is
             * first loaded.
             */
            private val dateFormat = SimpleDateFormat("yyyy/MM/dd (E) kk:mm", Locale.getDefault())
        }
    }
}
