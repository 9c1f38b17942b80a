/*
 * Shows a dialog where the user types a collection name, either to create one or, when the type
 * argument is 2, to rename one. The title and starting text come from the fragment arguments. Each
 * text change after the first re-checks the length to enable or disable the enter button and to
 * set the field error. Pressing enter hands the text to whichever shared view model has a current
 * collection id, checking the selector before the recipe one, and then dismisses. Text
 * subscriptions are collected in disposables and released in onDestroyView before the binding is
 * dropped.
 */
package com.dalnorix.icook.collections

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentDialogChangeListNameBinding
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

/**
 *  Dialog fragment for creating or editing bookmark
 */
class CollectionNameEditorDialogFragment : RxDialogFragment(), KoinComponent {

    companion object {
        /**
         * Type and current name travel in the arguments bundle, so the system can restore them
         * when it recreates the fragment.
         */
        fun newInstance(type: Int, curName: String?) = CollectionNameEditorDialogFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putString("curName", curName)
            }
        }
    }

    private var binding: FragmentDialogChangeListNameBinding? = null

    /**
     * sharedViewModel takes these from the host activity's scope, so the dialog works with the
     * same instances that the screens behind it use.
     */
    private val listVmLazy = sharedViewModel<CollectionListVM>()
    private val selectorVmLazy = sharedViewModel<CollectionSelectorVM>()
    private val recipeVmLazy = sharedViewModel<CollectionRecipeVM>()

    private val disposables = mutableListOf<Disposable>()

    /**
     * Points KoinComponent lookups at the global Koin container.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The title bar is removed here, on the dialog object, before any content is attached.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentDialogChangeListNameBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        // Disposing first means no text event reaches the subscriber after binding becomes null.
        disposables.forEach { it.dispose() }
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments, type is null and falls through to the create branches below.
        val type = arguments?.getInt("type")
        val curName = arguments?.getString("curName")

        binding!!.textEditorTitle.text = resources.getString(
            when (type) {
                2 -> R.string.text_bookmark_edit
                else -> R.string.text_bookmark_create
            }
        )

        binding!!.textEditorContent.setText(curName)

        // In edit mode the button is left as the layout sets it, so the prefilled name is not
        // greyed out.
        if (type != 2) {
            binding!!.btnEnter.setTextColor(requireContext().getColor(R.color.ic_light_gray_color))
            binding!!.btnEnter.isClickable = false
            binding!!.textEditorContentLayout.error = null
        }
        binding!!.textEditorContent.requestFocus()

        // afterTextChangeEvents emits the current text on subscribe; skip(1) drops that emission,
        // so the state set above holds until the user first edits.
        val inputDisposable = binding!!.textEditorContent.afterTextChangeEvents()
            .skip(1L)
            .map { it.editable?.length ?: 0 }
            .subscribe { length ->
                length?.let {
                    // For example, a length of 0 disables enter with no error. A length of 17
                    // disables it and shows the error. Lengths from 1 to 16 enable it.
                    when {
                        length == 0 -> {
                            binding!!.btnEnter.setTextColor(requireContext().getColor(R.color.ic_light_gray_color))
                            binding!!.btnEnter.isClickable = false
                            binding!!.textEditorContentLayout.error = null
                        }
                        // More than 16 characters both disables the button and shows the length
                        // error on the input layout.
                        length > 16 -> {
                            binding!!.btnEnter.setTextColor(requireContext().getColor(R.color.ic_light_gray_color))
                            binding!!.btnEnter.isClickable = false
                            binding!!.textEditorContentLayout.error = "字數超過 16 字"
                        }
                        length in 1..16 -> {
                            binding!!.btnEnter.setTextColor(requireContext().getColor(R.color.ic_green_color))
                            binding!!.btnEnter.isClickable = true
                            binding!!.textEditorContentLayout.error = null
                        }
                    }
                }
            }
        disposables.add(inputDisposable)

        binding!!.btnCancel.setOnClickListener {
            dismiss()
        }

        binding!!.btnEnter.setOnClickListener {
            // The text is read at click time. If neither view model has a current collection id,
            // no request is made and the dialog stays open.
            when (type) {
                2 -> {
                    // The selector view model takes precedence when both hold an id.
                    if (selectorVmLazy.value.currentCollectionId != null) {
                        selectorVmLazy.value.requestRenameCollection(binding!!.textEditorContent.editableText.toString())
                        dismiss()
                    } else if (recipeVmLazy.value.currentCollectionId != null) {
                        recipeVmLazy.value.requestRenameCollection(binding!!.textEditorContent.editableText.toString())
                        dismiss()
                    }
                }
                else -> {
                    if (selectorVmLazy.value.currentCollectionId != null) {
                        selectorVmLazy.value.requestCreateCollection(binding!!.textEditorContent.editableText.toString())
                        dismiss()
                    } else if (recipeVmLazy.value.currentCollectionId != null) {
                        recipeVmLazy.value.requestCreateCollection(binding!!.textEditorContent.editableText.toString())
                        dismiss()
                    }
                }
            }
        }
    }
}
