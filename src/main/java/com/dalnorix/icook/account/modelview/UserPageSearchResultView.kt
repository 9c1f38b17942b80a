/*
 * Row view for one recipe in the user-page search results. After inflation it checks that each
 * required child exists, in a fixed order, before building its binding. If one is absent it throws
 * with that view's resource name. bindCount shows or hides a statistic label depending on its
 * count. The row's click listener and the recipe it displays are supplied from outside.
 */
package com.dalnorix.icook.account.modelview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.google.android.flexbox.FlexboxLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelUserPageSearchResultBinding
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.utils.WoWoUtil
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.IconTextView

class UserPageSearchResultView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs, 0) {
    /**
     * Pixel size of 44 dp for this context's display density, computed once per instance.
     */
    val iconSize = WoWoUtil.dpToPx(44, context)
    lateinit var binding: ModelUserPageSearchResultBinding
    /**
     * Must be assigned before it is read, or UninitializedPropertyAccessException is thrown.
     */
    lateinit var recipe: Recipe

    init {
        WoWoUtil.dpToPx(12, context)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // missingId is advanced before each lookup, so a failure reports the first absent child in
        // the order anchor, divider, play icon, title image, metadata, recipe information, author,
        // dish, favorite, save, view, title text, VIP badge.
        var missingId = R.id.anchor
        val anchor = ViewBindings.findChildViewById<View>(this, R.id.anchor)
        if (anchor != null) {
            missingId = R.id.divider
            val divider = ViewBindings.findChildViewById<View>(this, R.id.divider)
            if (divider != null) {
                missingId = R.id.image_search_result_play
                val playIcon = ViewBindings.findChildViewById<IconTextView>(this, R.id.image_search_result_play)
                if (playIcon != null) {
                    missingId = R.id.img_title
                    val titleImage = ViewBindings.findChildViewById<CustomDraweeView>(this, R.id.img_title)
                    if (titleImage != null) {
                        missingId = R.id.layout_metadata
                        // The metadata and recipe-information layouts are only checked for
                        // existence; no reference to them is kept.
                        if (ViewBindings.findChildViewById<FlexboxLayout>(this, R.id.layout_metadata) != null) {
                            missingId = R.id.layout_recipe_information
                            if (ViewBindings.findChildViewById<ConstraintLayout>(this, R.id.layout_recipe_information) != null) {
                                missingId = R.id.text_author
                                val authorText = ViewBindings.findChildViewById<TextView>(this, R.id.text_author)
                                if (authorText != null) {
                                    missingId = R.id.text_features_dish
                                    val dishCount = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_features_dish)
                                    if (dishCount != null) {
                                        missingId = R.id.text_features_favorite
                                        val favoriteCount = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_features_favorite)
                                        if (favoriteCount != null) {
                                            missingId = R.id.text_features_save
                                            val saveCount = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_features_save)
                                            if (saveCount != null) {
                                                missingId = R.id.text_features_view
                                                val viewCount = ViewBindings.findChildViewById<IconTextView>(this, R.id.text_features_view)
                                                if (viewCount != null) {
                                                    missingId = R.id.text_title
                                                    val titleText = ViewBindings.findChildViewById<TextView>(this, R.id.text_title)
                                                    if (titleText != null) {
                                                        missingId = R.id.vip_badge
                                                        val vipBadge = ViewBindings.findChildViewById<ImageView>(this, R.id.vip_badge)
                                                        if (vipBadge != null) {
                                                            // The views found above are not passed on; the
                                                            // binding receives only the root view, and the
                                                            // checks decide which id the error names.
                                                            binding = ModelUserPageSearchResultBinding.bind(this)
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
            }
        }
        val resourceName = resources.getResourceName(missingId)
        // For example, a layout without the divider stops at the second check and throws with the
        // divider's resource name.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    fun setOnRecipeClick(listener: OnClickListener?) {
        // The listener goes on the row itself, so a tap anywhere on the result triggers it.
        setOnClickListener(listener)
    }

    /**
     * A zero count hides the label; any other value, including negatives, shows it. For example,
     * with count 0 the label becomes GONE. With count 5 it becomes visible, and its text is resId
     * formatted with ICookUtils.formatCount's result for 5.
     */
    fun bindCount(count: Int, iconTextView: IconTextView, @StringRes resId: Int) {
        when (count) {
            0 -> iconTextView.visibility = View.GONE
            else -> iconTextView.apply {
                visibility = View.VISIBLE
                // Inside apply, this is the IconTextView, so the qualified
                // this@UserPageSearchResultView selects the row's context for the string lookup.
                setDisplayText(this@UserPageSearchResultView.context.getString(resId, ICookUtils.formatCount(this@UserPageSearchResultView.context, count)))
            }
        }
    }

}
