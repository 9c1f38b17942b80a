/*
 * A LinearLayout wrapper with setters for one ingredient row. The checkbox label carries the
 * ingredient name, a separate text shows the quantity, and click listeners attach to the search
 * button and the card. Child views are found by id on each access, so the setters work only once
 * those children exist in this layout.
 */
package com.dalnorix.icook.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.dalnorix.icook.R

class IngredientView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
  // The children of view_ingredient, looked up by id as the Kotlin synthetic accessors did.
  private val checkbox_add_to_shopping: CheckBox get() = findViewById<CheckBox>(R.id.checkbox_add_to_shopping)!!
  /**
   * Each of these getters calls findViewById anew and throws through !! when the id is absent.
   */
  private val ingredient_quantity: TextView get() = findViewById<TextView>(R.id.ingredient_quantity)!!
  private val search_button: View get() = findViewById<View>(R.id.search_button)!!
  private val ingredient_card: View get() = findViewById<View>(R.id.ingredient_card)!!
  private val divider: View get() = findViewById<View>(R.id.divider)!!

  fun setIngredientName(ingredientName: CharSequence?) {
    checkbox_add_to_shopping.text = ingredientName
  }

  fun setIngredientQuantity(ingredientQuantity: CharSequence?) {
    ingredient_quantity.text = ingredientQuantity
  }

  fun setOnClickSearchIngredient(onClickListener: View.OnClickListener?) {
    search_button.setOnClickListener(onClickListener)
  }

  fun setOnClickCard(onClickListener: View.OnClickListener?) {
    ingredient_card.setOnClickListener(onClickListener)
  }

  fun setIsChecked(isChecked: Boolean) {
    checkbox_add_to_shopping.isChecked = isChecked
  }

  /**
   * Check-all mode hides the divider and search button, and false shows them again, so a reused
   * view must be passed false to restore them.
   */
  fun setIsCheckAllModel(isCheckAllModel: Boolean) {
    if (isCheckAllModel) {
      divider.visibility = View.GONE
      search_button.visibility = View.GONE
    } else {
      divider.visibility = View.VISIBLE
      search_button.visibility = View.VISIBLE
    }
  }
}
