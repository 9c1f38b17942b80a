/*
 * Handles three click actions on EditorRecipeInformationView, chosen by kind. Kind 0 accepts the
 * previewed suggestion: it appends secondTextView's text to the description, stores the result on
 * the view model's recipe, and calls notifyDataChanged. It then shows the next queued suggestion,
 * or clears the suggestions when none remain. Kind 1 shows a tooltip on fourthIconView, and any
 * other kind shows one on fifthIconView; the two tooltips share styling and differ only in anchor
 * and message.
 */
package app.callbacks3

import android.view.View
import com.github.florent37.viewtooltip.ViewTooltip
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.`EditorRecipeDetailController$buildModels$1$1$5`
import com.dalnorix.icook.editor.listener.OnRecipeDescriptionChangeListener
import com.dalnorix.icook.editor.modelview.EditorRecipeInformationView

class TooltipClickListener(val view: EditorRecipeInformationView, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val view = view
                // Setting suggestionsShown makes kind 3 of RecipeInfoFunction return false from
                // now on.
                view.suggestionsShown = true
                val suggestions = view.suggestions
                // Throws IndexOutOfBoundsException on an empty list. The removed entry is still
                // what secondTextView shows, so the description built next gets exactly that
                // suggestion appended.
                suggestions.removeAt(0)
                val binding = view.binding
                // The suggestion is appended directly, with no separator added, so "Boil" plus "
                // pasta" gives "Boil pasta".
                val string = view.description + binding.secondTextView.text
                val listener: OnRecipeDescriptionChangeListener? = view.descriptionChangeListener
                val string2 = string.toString()
                if (listener != null) {
                    // Description-change handler: store the text on the recipe and refresh
                    val listener2 = (listener as `EditorRecipeDetailController$buildModels$1$1$5`)
                    val editorRecipeDetailVM = listener2.`val$a`
                    val description = string2.toString()
                    val recipe = editorRecipeDetailVM.recipe
                    // With no recipe loaded the text is not stored, but notifyDataChanged still
                    // runs.
                    if (recipe != null) {
                        recipe.description = description
                    }
                    editorRecipeDetailVM.notifyDataChanged()
                }
                // After the removal, index 0 holds the next queued suggestion, and it becomes the
                // new preview.
                if (suggestions.isNotEmpty()) {
                    binding.secondTextView.text = suggestions[0]
                } else {
                    view.clearSuggestions()
                }
            }
            1 -> {
                val view2 = view
                val binding2 = view2.binding
                // The tooltip is anchored to fourthIconView and set up centered below it, with the
                // auto-tag tip in white text on a black background.
                val view3 = ViewTooltip.on(binding2.fourthIconView)
                val tooltip = view3.b
                view3.a(3000L)
                tooltip.setAlign(ViewTooltip.ALIGN.CENTER)
                tooltip.setPosition(ViewTooltip.Position.BOTTOM)
                tooltip.setText(R.string.editor_recipe_auto_tag_tips)
                view3.e()
                tooltip.setTextColor(view2.context.getColor(R.color.ic_white_color))
                tooltip.setColor(view2.context.getColor(R.color.ic_black_color))
                tooltip.setArrowWidth(16)
                tooltip.setArrowHeight(16)
                tooltip.setCorner(40)
                view3.d()
                Unit
            }
            else -> {
                val view4 = view
                val binding3 = view4.binding
                // Uses the same styling as kind 1, but is anchored to fifthIconView and shows the
                // video header message.
                val view5 = ViewTooltip.on(binding3.fifthIconView)
                val tooltip2 = view5.b
                view5.a(3000L)
                tooltip2.setAlign(ViewTooltip.ALIGN.CENTER)
                tooltip2.setPosition(ViewTooltip.Position.BOTTOM)
                tooltip2.setText(R.string.editor_video_header_tooltip)
                view5.e()
                tooltip2.setTextColor(view4.context.getColor(R.color.ic_white_color))
                tooltip2.setColor(view4.context.getColor(R.color.ic_black_color))
                tooltip2.setArrowWidth(16)
                tooltip2.setArrowHeight(16)
                tooltip2.setCorner(40)
                view5.d()
                Unit
            }
        }
    }
}
