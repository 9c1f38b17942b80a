/*
 * Edits one ingredient's quantity in a titleless dialog. The ingredient comes in as a Serializable
 * argument from newInstance and fills the title and the text field. Each text change is mapped to
 * the characters left under a limit of ten, and that count sets the field color, the enter
 * button's color and clickability, and the overflow error. Enter writes the text back onto the
 * ingredient, passes it to the listener and dismisses.
 */
package com.dalnorix.icook.shop

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentDialogIngredientQuantityEditorBinding
import com.dalnorix.icook.shop.model.IngredientWithLayerFlag
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import io.reactivex.disposables.Disposable

class IngredientQuantityEditorDialogFragment : RxDialogFragment() {
    fun setOnQuantityEditedListener(listener: OnQuantityEditedListener?) {
        this.listener = listener
    }

    interface OnQuantityEditedListener {
        fun onQuantityEdited(ingredient: IngredientWithLayerFlag)
    }

    private var binding: FragmentDialogIngredientQuantityEditorBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; use outside that window throws.
     */
    private val requireBinding
        get() = binding!!

    /**
     * Kept only as a field, so it is not restored if the fragment is recreated and must be set
     * again.
     */
    private var listener: OnQuantityEditedListener? = null

    private val disposables = mutableListOf<Disposable>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogIngredientQuantityEditorBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onDetach() {
        super.onDetach()
        disposables.forEach { it.dispose() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The cast is non-null, so a fragment created without an ingredient argument throws here.
        val ingredient = arguments?.getSerializable(EXTRA_INGREDIENT) as IngredientWithLayerFlag

        requireBinding.textEditorTitle.text = ingredient.name
        requireBinding.textEditorContent.setText(ingredient.quantity)

        // Asks for the keyboard to open with the dialog, and the focus request sends typing
        // straight into the quantity field.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        requireBinding.textEditorContent.requestFocus()

        // textChanges emits the current text on subscribe. skip(1) drops that first value, so the
        // prefilled quantity does not restyle anything until the user types.
        disposables.add(
            requireBinding.textEditorContent.textChanges()
                .compose(bindToLifecycle())
                .skip(1)
                .map(::remainingCharacters)
                .subscribe { remaining ->
                    when {
                        // A negative count means more than ten characters. For example, 12
                        // characters give -2, which turns the text red, greys out and disables
                        // enter, and shows the overflow message.
                        remaining < 0 -> {
                            requireBinding.textEditorContent.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.ic_error_color)
                            )
                            requireBinding.btnEnter.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.ic_light_gray_color)
                            )
                            requireBinding.btnEnter.isClickable = false
                            requireBinding.textEditorContentLayout.error =
                                resources.getString(R.string.text_counter_overflow)
                        }
                        // empty input
                        remaining == 10 -> {
                            requireBinding.btnEnter.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.ic_black_color)
                            )
                            requireBinding.btnEnter.isClickable = false
                            requireBinding.textEditorContentLayout.error = null
                        }
                        else -> {
                            // Any count from 0 to 9 is valid input: black text, red enabled
                            // button, no error.
                            requireBinding.textEditorContent.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.ic_black_color)
                            )
                            requireBinding.btnEnter.setTextColor(
                                ContextCompat.getColor(requireContext(), R.color.ic_red_color)
                            )
                            requireBinding.btnEnter.isClickable = true
                            requireBinding.textEditorContentLayout.error = null
                        }
                    }
                }
        )

        requireBinding.btnCancel.setOnClickListener { dismiss() }

        requireBinding.btnEnter.setOnClickListener {
            // The typed text is stored on the ingredient read from the arguments. Only the
            // listener receives it; with no listener set, the edit is just dropped on dismiss.
            ingredient.quantity = requireBinding.textEditorContent.text.toString()
            listener?.onQuantityEdited(ingredient)
            dismiss()
        }
    }

    /**
     * For example, "abc" leaves 7, and an empty field leaves exactly 10, the case handled as empty
     * input.
     */
    private fun remainingCharacters(editable: CharSequence) = 10 - editable.length

    companion object {
        private const val EXTRA_INGREDIENT = "ingredient"

        /**
         * The ingredient is kept in the arguments bundle so onViewCreated can read it back after
         * the fragment is recreated.
         */
        fun newInstance(ingredient: IngredientWithLayerFlag) = IngredientQuantityEditorDialogFragment().apply {
            arguments = Bundle().apply {
                putSerializable(EXTRA_INGREDIENT, ingredient)
            }
        }
    }
}
