/*
 * Dialog that lists removed shopping-list items and lets the user restore or delete each one, or
 * clear them all. It gets ShoppingListItemVM from Koin as a shared view model and builds a
 * ShoppingListRemovedListController each time the view is created. While the view is at least
 * STARTED, each emission of pendingItems is passed to that controller. Back, the close button and
 * clear-all each dismiss the dialog with state loss allowed.
 */
package com.dalnorix.icook.shop

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutShoppingListRemovedListBinding
import com.dalnorix.icook.fragments.BaseDialogFragment
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ShoppingListRemovedListDialogFragment : BaseDialogFragment() {
    override val screenName: String
        get() = "ShoppingListRemovedListDialogFragment"

    /**
     * Non-null only between onCreateView and onDestroyView, so the dialog does not hold on to a
     * destroyed view hierarchy.
     */
    private var binding: LayoutShoppingListRemovedListBinding? = null
    internal val viewModel by sharedViewModel<ShoppingListItemVM>()
    private lateinit var controller: ShoppingListRemovedListController

    /**
     * Restore and delete run in viewModelScope rather than the fragment's scope, so an action
     * started just before the dialog is dismissed still finishes.
     */
    private val callbacks = object : ShoppingListRemovedListController.ShoppingListRemovedListControllerCallbacks {
        override fun onRestoreItem(itemId: Long) {
            viewModel.viewModelScope.launch { viewModel.restoreItem(itemId) }
        }

        override fun onDeleteItem(itemId: Long) {
            viewModel.viewModelScope.launch { viewModel.deleteItemTask(itemId) }
        }
    }
    private val pressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissAllowingStateLoss()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With the fragment as lifecycle owner, the dispatcher uses this callback only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
        pressedCallback.isEnabled = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_App_Dialog_FullScreen)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature has to be requested before the dialog's content is set, so it is done
        // here, right after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = LayoutShoppingListRemovedListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Also disabled explicitly, so back presses are no longer intercepted once the fragment is
        // detached.
        pressedCallback.isEnabled = false
    }

    override fun onStart() {
        super.onStart()
        // The size is set in onStart, when the dialog window exists. For example, a 1080x2340
        // display gives a window of 864x1755 pixels.
        dialog?.window?.attributes?.apply {
            val size = Point()
            dialog?.window?.windowManager?.defaultDisplay?.getSize(size)
            val width = size.x
            val height = size.y
            this.width = (width * 0.8).toInt()
            this.height = (height * 0.75).toInt()

            // Assigning the attributes back makes the window apply the new width and height.
            dialog?.window?.attributes = this
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView set binding just before this call, so it is non-null here.
        val binding = binding!!

        binding.removedListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // A new controller is made for each view and forwards row actions to the callbacks above.
        controller = ShoppingListRemovedListController(callbacks)
        binding.removedListRecyclerView.adapter = controller.adapter
        viewLifecycleOwner.lifecycleScope.launch {
            // flowWithLifecycle stops collecting below STARTED and starts again on restart, so the
            // list shows the latest pending items after the dialog returns.
            viewModel.pendingItems.flowWithLifecycle(viewLifecycleOwner.lifecycle).collect { shoppingListItemWrappers ->
                controller.removedListItems = shoppingListItemWrappers
            }
        }
        binding.btnClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.btnClearAll.setOnClickListener(ShoppingListClearAllClickListener(this))
    }
}
