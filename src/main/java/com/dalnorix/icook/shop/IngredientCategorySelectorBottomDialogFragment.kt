/*
 * Shows a bottom sheet for choosing an ingredient's category. The serialized shopping list, parent
 * flag and optional child flag are copied from the arguments into the activity-shared
 * IngredientCategorySelectorVM. When the view is created, the parent's category is looked up in
 * categories and used as both the original and the selected category. The VM then either emits
 * noChangeEvent, which only dismisses, or sendEvent, which is forwarded to
 * ShoppingListVM.onIngredientCategoryChanged before dismissing.
 */
package com.dalnorix.icook.shop

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutIngredientCategorySelectorBinding
import com.dalnorix.icook.shop.IngredientCategorySelectorVM.SendEventAndDismissDialog
import com.dalnorix.icook.shop.data.categories
import com.dalnorix.icook.shop.model.IngredientWithLayerFlag
import com.dalnorix.icook.shop.model.ListHeaderInfoAndMultipleLayerIngredients
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber

class IngredientCategorySelectorBottomDialogFragment: BottomSheetDialogFragment(), KoinComponent {

    companion object {
        /**
         * The extras must hold Serializable values under "shoppingList" and "parent"; "child" is
         * optional.
         */
        fun newInstance(extras: Bundle): IngredientCategorySelectorBottomDialogFragment {
            return IngredientCategorySelectorBottomDialogFragment().apply {
                arguments = extras
            }
        }
    }

    /**
     * Both VMs are scoped to the host activity, so their state outlives this dialog and is visible
     * to the code that opened it.
     */
    private val shoppingListVM: ShoppingListVM by sharedViewModel()
    private val categorySelectorVM: IngredientCategorySelectorVM by sharedViewModel()

    /**
     * Exists only between onCreateView and onDestroyView. requireBinding throws outside that
     * window.
     */
    private var binding: LayoutIngredientCategorySelectorBinding? = null
    private lateinit var controller: IngredientCategorySelectorController

    private val requireBinding: LayoutIngredientCategorySelectorBinding
        get() = binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A hard cast is used here, so missing arguments or a missing "shoppingList" or "parent"
        // key throws.
        categorySelectorVM.shoppingList =
            arguments?.getSerializable("shoppingList") as ListHeaderInfoAndMultipleLayerIngredients
        categorySelectorVM.parentFlag = arguments?.getSerializable("parent") as IngredientWithLayerFlag
        // The safe cast yields null when "child" is absent or of another type, which allows a
        // selection with only a parent.
        categorySelectorVM.childFlag = arguments?.getSerializable("child") as? IngredientWithLayerFlag
    }

    override fun onCreateView (inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = LayoutIngredientCategorySelectorBinding.inflate(inflater,container,false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If parentFlag is null or no category matches it, both original and selected become null.
        val parentCategory = categories.firstOrNull { it.category == categorySelectorVM.parentFlag?.category }
        categorySelectorVM.originalCategory = parentCategory
        categorySelectorVM.selectedCategory = parentCategory

        // The observers are bound to viewLifecycleOwner, so they detach in onDestroyView before
        // the binding is cleared.
        categorySelectorVM.noChangeEvent.observe(viewLifecycleOwner, ::dismissOnResult)
        categorySelectorVM.sendEvent.observe(viewLifecycleOwner, ::sendEventAndDismiss)

        // Cancelling, by back press or an outside touch, goes through the same dismiss path.
        dialog?.setOnCancelListener(::dismissOnCancel)

        // Built only after the VM fields above are set, because the controller reads this VM.
        controller = IngredientCategorySelectorController(categorySelectorVM)
        requireBinding.listRecyclerView.layoutManager = LinearLayoutManager(view.context)
        requireBinding.listRecyclerView.setAdapter(controller.adapter)
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // super.show throws IllegalStateException once state is saved. The fallback adds the
        // fragment only if it is not added already, then commits allowing state loss.
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.i(e)
            manager.beginTransaction().let {
                if (!isAdded) it.add(this, tag)
                it.commitAllowingStateLoss()
            }
        }
    }

    override fun getTheme() = R.style.CustomBottomSheetDialog

    /**
     * The Unit parameter only matches the observer's signature.
     */
    private fun dismissOnResult(it: Unit) {
        dismiss()
    }

    private fun sendEventAndDismiss(it: SendEventAndDismissDialog) {
        // ShoppingListVM receives the change before the dialog is dismissed.
        shoppingListVM.onIngredientCategoryChanged(it.shoppingList, it.parent, it.child)
        dismiss()
    }

    private fun dismissOnCancel(di: DialogInterface) = dismiss()
}
