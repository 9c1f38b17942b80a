/*
 * Presents the spinner controller's list in a dialog pinned to the bottom of the screen, full
 * width and three fifths of the display tall. The "type" argument picks category or unit mode. The
 * list reads and writes the ShoppingListItemVM that Koin shares with the host, and each pick goes
 * to itemSelectListener. The caller must assign itemSelectListener before the view is created, or
 * the dialog closes itself at once.
 */
package com.dalnorix.icook.shop

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutShoppingListIngredientAdderSpinnerBottomSheetBinding
import com.dalnorix.icook.fragments.BaseDialogFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber

class ShoppingListIngredientAdderSpinnerDialogFragment : BaseDialogFragment(), KoinComponent {
    private val viewModel by sharedViewModel<ShoppingListItemVM>()
    private var binding: LayoutShoppingListIngredientAdderSpinnerBottomSheetBinding? = null
    private var itemType = "category"
    private lateinit var controller: ShoppingListIngredientAdderSpinnerController
    /**
     * This is cleared in onDestroyView, so it must be set again whenever the view is rebuilt.
     */
    var itemSelectListener: ShoppingListIngredientAdderSpinnerController.OnItemSelectListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing argument bundle or key leaves the dialog in category mode.
        itemType = arguments?.getString("type") ?: "category"
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutShoppingListIngredientAdderSpinnerBottomSheetBinding.inflate(
            inflater,
            container,
            false,
        )

        // Requested before the content view is returned, so the dialog window has no title bar.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this point, any binding!! access would throw.
        binding = null
        itemSelectListener = null
    }

    override fun onStart() {
        super.onStart()

        val window = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(requireContext().getColor(R.color.ic_transparent_color)))
        val dm = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(dm)

        // Full-width sheet anchored to the bottom, three fifths of the screen high
        val wlp = window?.attributes
        wlp?.gravity = Gravity.BOTTOM
        wlp?.width = WindowManager.LayoutParams.MATCH_PARENT
        // Integer math: a display 2340 px tall gives 2340 * 3 / 5 = 1404 px.
        wlp?.height = dm.heightPixels * 3 / 5

        window?.attributes = wlp
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.textTitle.text = if (itemType == "category") {
            // Each title string takes one format argument, which is filled here with an empty
            // string.
            getString(R.string.shopping_list_ingredient_adder_ingredient_category, "")
        } else {
            getString(R.string.shopping_list_ingredient_adder_ingredient_recipe, "")
        }

        val listener = this.itemSelectListener ?: run {
            // Recreated by the system without a listener, so there is nowhere to deliver a pick.
            dismiss()
            return
        }
        // The controller builds its rows in its constructor, so the VM state must already be in
        // place here.
        controller = ShoppingListIngredientAdderSpinnerController(requireContext(), itemType, viewModel, listener)

        binding!!.listRecyclerView.layoutManager = LinearLayoutManager(context)
        binding!!.listRecyclerView.adapter = controller.adapter

        // A back press or an outside touch dismisses the fragment explicitly.
        dialog?.setOnCancelListener {
            dismiss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            // Fall back to adding the fragment through a manual transaction
            val fragmentTransaction = manager.beginTransaction()
            // The isAdded check keeps the fragment from being added a second time.
            if (!isAdded) fragmentTransaction.add(this, tag)
            // This commits even after the host has saved its state, so the dialog can be lost on
            // recreation.
            fragmentTransaction.commitAllowingStateLoss()
        }
    }
}
