/*
 * Shows a bottom-anchored dialog that lists shopping-list categories for one item. onCreate reads
 * the item from the arguments and onCreateView inflates the binding. onStart pins the window to
 * the bottom at two thirds of the screen height. onViewCreated builds the Epoxy controller around
 * the shared view model and gives its adapter to the RecyclerView. The binding exists only between
 * onCreateView and onDestroyView, so the non-null binding accesses rely on that call order.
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
import com.dalnorix.icook.databinding.FragmentDialogCategorySelectorBinding
import com.dalnorix.icook.fragments.BaseDialogFragment
import com.dalnorix.icook.shop.model.MergedShoppingListItem
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent
import timber.log.Timber

class ShoppingListIngredientCategorySelectorBottomDialogFragment : BaseDialogFragment(), KoinComponent {
    val viewModel: ShoppingListItemVM by sharedViewModel()
    var item: MergedShoppingListItem? = null
    lateinit var controller: ShoppingListIngredientCategorySelectorController
    var binding: FragmentDialogCategorySelectorBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "item" argument is missing, the cast of null to a non-null type throws, so
        // callers must always supply it.
        item = (arguments?.getSerializable("item") as MergedShoppingListItem)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDialogCategorySelectorBinding.inflate(inflater, container, false)
            .apply {
                // A window feature has to be requested before the dialog's content is set, which
                // is why this happens during inflation rather than in onStart.
                dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
            }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding stops the fragment from holding the view tree after it is
        // destroyed; a later binding!! would throw.
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val window: Window? = dialog?.window
        window?.setBackgroundDrawable(ColorDrawable(requireContext().getColor(R.color.ic_transparent_color)))

        val metrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
        val params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        // For example, a 2400-pixel-tall display gives a 1600-pixel dialog, because integer
        // division drops any remainder.
        params?.height = metrics.heightPixels * 2 / 3
        window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Cancelling by back press or an outside tap goes through dismiss.
        dialog?.setOnCancelListener { dismiss() }
        // An item without a category passes "未分類" as the current category, so only a row with
        // exactly that name shows as checked.
        controller = ShoppingListIngredientCategorySelectorController(
            item?.category ?: "未分類",
            viewModel,
            SetRecyclerViewCallbacks(this)
        )
        binding!!.listRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The controller's adapter drives the list, so rows appear once its model build runs.
        binding!!.listRecyclerView.adapter = controller.adapter
    }


    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // If showing fails with IllegalStateException, the fragment is added through
            // commitAllowingStateLoss with no container view instead. The add is skipped when the
            // fragment is already added, which prevents a second add.
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            manager.beginTransaction().apply {
                if (!isAdded) {
                    add(0, this@ShoppingListIngredientCategorySelectorBottomDialogFragment, tag)
                }
            }.commitAllowingStateLoss()
        }
    }
}
