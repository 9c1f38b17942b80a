/*
 * One ingredient row in the recipe editor, holding a name field and a quantity field with a length
 * counter under each. The binding is created in onFinishInflate, so nothing that touches it may
 * run earlier. The owner fills the public properties, flags and listeners, then calls setContent,
 * which shows the values, validates them and attaches NameTextWatcher and QuantityTextWatcher
 * once. On each focused edit those watchers read this view's binding, flags, indices and listeners
 * back, revalidate, and pass the new text on with groupIndex and ingredientIndex.
 */
package com.dalnorix.icook.editor.modelview

import com.dalnorix.icook.setTextIfChanged
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.ModelEditorRecipeIngredientBinding
import com.dalnorix.icook.editor.listener.OnIngredientNameChangeListener
import com.dalnorix.icook.editor.listener.OnIngredientNameFocusChangeListener
import com.dalnorix.icook.editor.listener.OnIngredientQuantityChangeListener
import com.dalnorix.icook.editor.listener.OnIngredientQuantityFocusChangeListener
import com.dalnorix.icook.views.IconTextView

class EditorRecipeIngredientView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs, 0) {

    /**
     * Public so both watchers can reach the fields. Reading it before onFinishInflate throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ModelEditorRecipeIngredientBinding
        private set

    /**
     * When true, setContent shows only the number part of the quantity, and QuantityTextWatcher
     * joins the typed number with ingredientQuantityUnitField before reporting it.
     */
    var showCustomKeyboard = false
        private set
    var lastItem = false
        private set
    /**
     * These are the values setContent shows and validates. The watchers never write back into
     * them, so they keep whatever the owner last set until the next setContent.
     */
    var ingredientName: String? = null
    var ingredientQuantity: String? = null
    var ingredientQuantityNumberField: String? = null
    var ingredientQuantityUnitField: String? = null
    /**
     * These listeners are read when each event fires, not when it is attached, so replacing one
     * takes effect without reattaching the watchers or focus lambdas.
     */
    var nameFocusChangeListener: OnIngredientNameFocusChangeListener? = null
        private set
    var nameChangeListener: OnIngredientNameChangeListener? = null
        private set
    var quantityFocusChangeListener: OnIngredientQuantityFocusChangeListener? = null
        private set
    var quantityChangeListener: OnIngredientQuantityChangeListener? = null
        private set
    /**
     * These stay -1 until the owner sets them and are passed unchanged to the change listeners,
     * which identify the row by them.
     */
    var groupIndex = -1
    var ingredientIndex = -1

    /**
     * Restores the default hint and hint colour. When highlightCounter is true, the counter turns
     * the error colour even though the hint stays normal, which is how an overlong name is shown.
     */
    private fun setIngredientNameFieldNormal(highlightCounter: Boolean) {
        binding.editTextIngredientName.setHint(R.string.editor_ingredient_name_hint)
        binding.editTextIngredientName.setHintTextColor(context.getColor(R.color.ic_light_gray_color))
        if (highlightCounter) {
            binding.textIngredientNameCounter.setTextColor(context.getColor(R.color.ic_error_color))
        } else {
            binding.textIngredientNameCounter.setTextColor(context.getColor(R.color.ic_gray_color))
        }
    }

    private fun setIngredientQuantityFieldNormal(highlightCounter: Boolean) {
        binding.editTextIngredientQuantity.setHint(R.string.editor_ingredient_quantity_hint)
        binding.editTextIngredientQuantity.setHintTextColor(context.getColor(R.color.ic_light_gray_color))
        if (highlightCounter) {
            binding.textIngredientQuantityCounter.setTextColor(context.getColor(R.color.ic_error_color))
        } else {
            binding.textIngredientQuantityCounter.setTextColor(context.getColor(R.color.ic_gray_color))
        }
    }

    /**
     * Picks one of four states from which inputs are empty, with null counting as empty. For
     * example, name "Flour" with quantity "" gives a normal name and the quantity error hint. A
     * 25-character name with "2 cups" keeps both hints normal but colours the name counter red,
     * because 25 is over 20. The limits are 20 for the name and 10 for the quantity.
     */
    fun validateInputs(name: String?, quantity: String?) {
        if (name.isNullOrEmpty() && quantity.isNullOrEmpty()) {
            setIngredientNameFieldNormal(false)
            setIngredientQuantityFieldNormal(false)
        } else if (!name.isNullOrEmpty() && quantity.isNullOrEmpty()) {
            setIngredientNameFieldNormal(name.length > 20)
            binding.editTextIngredientQuantity.setHint(R.string.editor_ingredient_quantity_error)
            binding.editTextIngredientQuantity.setHintTextColor(context.getColor(R.color.ic_error_color))
            binding.textIngredientQuantityCounter.setTextColor(context.getColor(R.color.ic_error_color))
        } else if (name.isNullOrEmpty() && !quantity.isNullOrEmpty()) {
            binding.editTextIngredientName.setHint(R.string.editor_ingredient_name_error)
            binding.editTextIngredientName.setHintTextColor(context.getColor(R.color.ic_error_color))
            binding.textIngredientNameCounter.setTextColor(context.getColor(R.color.ic_error_color))
            setIngredientQuantityFieldNormal(quantity.length > 10)
        } else {
            // The earlier branches handled every case where either value is null or empty, so both
            // non-null assertions hold here.
            setIngredientNameFieldNormal(name!!.length > 20)
            setIngredientQuantityFieldNormal(quantity!!.length > 10)
        }

        // The counters are refreshed in every branch, with null counted as length 0. For example,
        // "Flour" shows 5 against 20 through the text_counter format.
        binding.textIngredientNameCounter.text = context.getString(
            R.string.text_counter,
            name?.length ?: 0,
            20
        )

        binding.textIngredientQuantityCounter.text = context.getString(
            R.string.text_counter,
            quantity?.length ?: 0,
            10
        )
    }

    // Looks up a required child view, failing with the id's resource name when it is absent.
    private fun <T : View> requireChildView(id: Int): T =
        findViewById<T>(id)
            ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Binding after super means the children inflated from XML already exist for
     * ModelEditorRecipeIngredientBinding.bind to find.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ModelEditorRecipeIngredientBinding.bind(this)
    }

    fun setIsLastItem(isLastItem: Boolean) {
        lastItem = isLastItem
    }

    fun setIsShowCustomKeyboard(isShowCustomKeyboard: Boolean) {
        showCustomKeyboard = isShowCustomKeyboard
    }

    /**
     * The click and long-click listeners go straight to the child buttons, unlike the text
     * listeners, which are only stored here.
     */
    fun setOnBtnDeleteClickListener(listener: OnClickListener?) {
        binding.btnDelete.setOnClickListener(listener)
    }

    fun setOnDragHandleLongClickListener(listener: OnLongClickListener?) {
        binding.btnDragHandle.setOnLongClickListener(listener)
    }

    fun setOnIngredientNameChangeListener(listener: OnIngredientNameChangeListener?) {
        nameChangeListener = listener
    }

    fun setOnIngredientNameFocusChangeListener(listener: OnIngredientNameFocusChangeListener?) {
        nameFocusChangeListener = listener
    }

    fun setOnIngredientQuantityChangeListener(listener: OnIngredientQuantityChangeListener?) {
        quantityChangeListener = listener
    }

    fun setOnIngredientQuantityFocusChangeListener(listener: OnIngredientQuantityFocusChangeListener?) {
        quantityFocusChangeListener = listener
    }

    /**
     * Goes directly onto the quantity field, so it sees touches before the field handles them.
     */
    fun setOnIngredientQuantityTouchListener(listener: OnTouchListener?) {
        binding.editTextIngredientQuantity.setOnTouchListener(listener)
    }


    /**
     * Keeps each field to a single watcher while setContent is called repeatedly. Without it,
     * every call would add another watcher and each edit would reach the change listeners several
     * times.
     */
    private var watchersAdded = false

    /**
     * Called by the model after every value is set: shows the stored name and quantity (the
     * quantity without its unit while the custom keyboard edits it), checks them, and routes the
     * fields' text and focus changes to the stored listeners.
     */
    fun setContent() {
        binding.editTextIngredientName.setTextIfChanged(ingredientName)
        // In custom keyboard mode only the number part is shown. QuantityTextWatcher adds the unit
        // back when it reports an edit.
        binding.editTextIngredientQuantity.setTextIfChanged(if (showCustomKeyboard) ingredientQuantityNumberField else ingredientQuantity)
        // Validation uses the full quantity even when only its number part is shown, so the
        // counter reflects the stored value.
        validateInputs(ingredientName, ingredientQuantity)
        if (!watchersAdded) {
            binding.editTextIngredientName.addTextChangedListener(NameTextWatcher(this))
            binding.editTextIngredientQuantity.addTextChangedListener(QuantityTextWatcher(this))
            watchersAdded = true
        }
        // The focus lambdas are replaced on every call, which is harmless because each one only
        // forwards to whatever listener is stored at the time.
        binding.editTextIngredientName.setOnFocusChangeListener { v, hasFocus ->
            nameFocusChangeListener?.onIngredientNameFocusChange(v, hasFocus)
        }
        binding.editTextIngredientQuantity.setOnFocusChangeListener { v, hasFocus ->
            quantityFocusChangeListener?.onIngredientQuantityFocusChange(v, hasFocus)
        }
    }
}
