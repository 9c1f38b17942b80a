/*
 * Drives a full-screen dialog that adds an ingredient to a shopping list, using a
 * ShoppingListItemVM shared with other screens. onViewCreated resets the view model, fills the
 * labels and default fields, and wires text watchers, click listeners and a custom quantity
 * keyboard. Quantity text flows into the view model, and unit-suggestion events flow back into the
 * field and the suggestion controller. The binding exists only between onCreateView and
 * onDestroyView, so anything that touches it must run in that window.
 */
package com.dalnorix.icook.shop

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import app.callbacks3.FocusDispatcher
import app.callbacks6.IngredientAdderClickListener
import app.callbacks6.TaggedRunnable
import app.listeners.ActionClickListener
import analytics.events.TaskRunnable
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutShoppingListIngredientAdderBinding
import com.dalnorix.icook.editor.EditorIngredientQuantityUnitSuggestionController
import com.dalnorix.icook.editor.listener.EditorSwitchToSystemImeListener
import com.dalnorix.icook.editor.listener.OnBtnNextClickListener
import com.dalnorix.icook.fragments.BaseDialogFragment
import com.dalnorix.icook.shop.util.QuantityParser
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShoppingListIngredientAdderDialogFragment : BaseDialogFragment() {

    override val screenName: String = "ShoppingListIngredientAdderDialogFragment"

    /**
     * Obtained with Koin's sharedViewModel, so the instance is scoped to the hosting activity and
     * shared with other fragments there rather than owned by this dialog.
     */
    val viewModel: ShoppingListItemVM by sharedViewModel()
    private var _binding: LayoutShoppingListIngredientAdderBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView, so posted
     * runnables and listeners must only fire while the view exists.
     */
    val binding get() = _binding!!
    var snackbar: Snackbar? = null
    /**
     * Assigned in onViewCreated before the unitSelectionEvents observer is registered, because
     * that observer writes to it.
     */
    lateinit var unitSuggestionController: EditorIngredientQuantityUnitSuggestionController

    private val pressedCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                dismissAllowingStateLoss()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Passing this fragment as LifecycleOwner lets the dispatcher drop the callback once the
        // fragment's lifecycle is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
        pressedCallback.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features must be requested before the dialog's content is set, so this runs right
        // after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = LayoutShoppingListIngredientAdderBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super so the binding does not keep the old view hierarchy alive past the
        // view's lifetime.
        _binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        pressedCallback.isEnabled = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because the view model is shared, its recipe id and name are cleared and its
        // uncategorized label is set each time a new view is created.
        viewModel.apply {
            uncategorizedLabel = "未分類"
            recipeId = null
            recipeName = null
            // This is true when the first system locale is Simplified Chinese. For example,
            // "zh-Hans-CN" lowercases to "zh-hans-cn", which starts with "zh-hans". "zh-CN"
            // matches exactly, while "zh-TW" gives false.
            hasPendingSync =
                with(resources.configuration.locales[0].toLanguageTag().lowercase()) {
                    startsWith("zh-hans") || this == "zh-cn"
                }
        }

        binding.textIngredientQuantity.text = getString(
            R.string.shopping_list_ingredient_adder_ingredient_quantity,
            getString(R.string.shopping_list_ingredient_adder_ingredient_options)
        )
        binding.textIngredientCategory.text = getString(
            R.string.shopping_list_ingredient_adder_ingredient_category,
            getString(R.string.shopping_list_ingredient_adder_ingredient_options)
        )
        binding.textIngredientRecipe.text = getString(
            R.string.shopping_list_ingredient_adder_ingredient_recipe,
            getString(R.string.shopping_list_ingredient_adder_ingredient_options)
        )

        binding.edittextIngredientCategory.setDisplayText(R.string.shopping_list_default_category)
        binding.edittextIngredientRecipe.setDisplayText(R.string.shopping_list_default_recipe)

        // The name field starts empty, so submit stays disabled until the name watcher sees text.
        setSubmitEnabled(false)

        // Set up the custom quantity keyboard
        binding.keyboard.setOnClickListeners()

        // Picking a suggested unit only forwards its position to the view model. The quantity text
        // changes later, through unitSelectionEvents.
        unitSuggestionController = EditorIngredientQuantityUnitSuggestionController(
            object : EditorIngredientQuantityUnitSuggestionController.UnitSuggestionCallback {
                override fun onUnitSelected(position: Int) {
                    viewModel.selectUnitSuggestion(position)
                }
            }
        )
        binding.keyboard.bindSuggestionAdapter(unitSuggestionController)

        binding.edittextIngredientName.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Any character counts, including whitespace: "" disables submit, while " "
                    // enables it.
                    val enabled = s.toString().isNotEmpty()
                    setSubmitEnabled(enabled)
                }
            }
        )

        binding.edittextIngredientQuantity.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                override fun afterTextChanged(s: Editable?) {
                    // Keeps the view model's copy of the quantity in step with the field,
                    // including text written by the UpdateUnitSuggestionSelection event below.
                    viewModel.quantityText = s.toString()
                }
            }
        )

        binding.edittextIngredientQuantity.onFocusChangeListener =
            FocusDispatcher(this, 4)

        // All four click listeners use one class and differ only by the index passed along with
        // the fragment.
        binding.edittextIngredientCategory.setOnClickListener(
            IngredientAdderClickListener(this, 0)
        )

        binding.edittextIngredientRecipe.setOnClickListener(
            IngredientAdderClickListener(this, 1)
        )

        binding.btnClose.setOnClickListener(
            IngredientAdderClickListener(this, 2)
        )

        binding.btnSubmit.setOnClickListener(
            IngredientAdderClickListener(this, 3)
        )

        // Tied to viewLifecycleOwner so that events stop arriving once the view, and with it the
        // binding, is destroyed.
        viewModel.unitSelectionEvents.observe(viewLifecycleOwner) { event ->
            when (event) {
                is UnitSuggestionEvent.UpdateUnitSuggestionSelection ->
                    binding.edittextIngredientQuantity.setText(event.quantity)
                // toList copies the suggestions, so the controller holds a snapshot that later
                // changes to the view model's collection do not alter.
                UnitSuggestionEvent.NotifyDataChanged ->
                    unitSuggestionController.unitSuggestions = viewModel.unitSuggestions.toList()
            }
        }
    }

    /**
     * Connects the custom keyboard to view through an input connection built from an empty
     * EditorInfo. It seeds unit suggestions from the ingredient name and the unit parsed from
     * quantityText, and queues tasks after 100 ms and 200 ms. Each call replaces the keyboard's
     * switch and next listeners with ones bound to the current view.
     */
    fun showCustomKeyboard(view: View, ingredientName: String, quantityText: String) {
        view.postDelayed(
            TaggedRunnable(0, this, view),
            100
        )

        val quantity = QuantityParser.parseQuantity(quantityText)
        viewModel.fetchUnitSuggestions(ingredientName, quantity.unit)

        binding.keyboard.postDelayed(
            TaskRunnable(this, 6),
            200
        )
        binding.keyboard.setInputConnection(view.onCreateInputConnection(EditorInfo()))
        binding.keyboard.setSwitchToSystemImeListener(
            object : EditorSwitchToSystemImeListener {
                override fun onSwitchToSystemIme() {
                    binding.keyboard.visibility = View.GONE
                    view.requestFocus()
                    // The snackbar has empty text and no timeout. Its content is the layout
                    // inserted at index 0 below, and it stays shown until dismissed.
                    snackbar = Snackbar.make(binding.root, "", Snackbar.LENGTH_INDEFINITE)
                    @SuppressLint("InflateParams")
                    val switchSnackbarView =
                        layoutInflater.inflate(
                            R.layout.layout_editor_keyboard_switch_snackbar,
                            null
                        )
                    // The snackbar is reshaped to sit flush at the bottom across the full width,
                    // with margin and padding removed so the inflated layout fills it.
                    val snackbarLayout = snackbar?.view as Snackbar.SnackbarLayout
                    val layoutParams =
                        snackbarLayout.layoutParams as FrameLayout.LayoutParams
                    layoutParams.run {
                        gravity = Gravity.BOTTOM
                        bottomMargin = 0
                        width = FrameLayout.LayoutParams.MATCH_PARENT
                    }
                    snackbarLayout.run {
                        this.layoutParams = layoutParams
                        setPadding(0, 0, 0, 0)
                    }
                    switchSnackbarView.findViewById<TextView>(R.id.btn_cancel)!!.setOnClickListener(
                        IngredientAdderClickListener(this@ShoppingListIngredientAdderDialogFragment, 4)
                    )
                    switchSnackbarView.findViewById<TextView>(R.id.btn_switch)!!.setOnClickListener(ActionClickListener(23, this@ShoppingListIngredientAdderDialogFragment, view))

                    snackbarLayout.addView(switchSnackbarView, 0)
                    snackbar?.show()

                    // Show system keyboard on editText
                    val inputMethodManager =
                        requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                }
            }
        )

        binding.keyboard.setOnBtnNextClickListener(
            object : OnBtnNextClickListener {
                override fun onBtnNextClick() {
                    // Next hides the custom keyboard and clears focus from view, ending quantity
                    // entry for that field.
                    binding.keyboard.visibility = View.GONE
                    view.clearFocus()
                }
            }
        )

        binding.keyboard.setPointVisible(true)
    }

    fun setSubmitEnabled(enabled: Boolean) {
        // Along with enabling the button, this swaps its background and text colour: red with
        // white text when active, light gray with gray text when inactive.
        binding.btnSubmit.isEnabled = enabled
        if (enabled) {
            binding.btnSubmit.setBackgroundResource(R.drawable.background_red_rounded_corner)
            binding.btnSubmit.setTextColor(requireContext().getColor(R.color.ic_white_color))
        } else {
            binding.btnSubmit.setBackgroundResource(R.drawable.background_light_gray_a25_rounded_corner_33dp)
            binding.btnSubmit.setTextColor(requireContext().getColor(R.color.ic_gray_color))
        }
    }
}
