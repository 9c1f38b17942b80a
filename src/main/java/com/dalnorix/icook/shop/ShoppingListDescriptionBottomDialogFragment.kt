/*
 * Shows a shopping list's description in a bottom sheet as a list built by
 * ShoppingListDescriptionController. The description arrives as a JSON string in the arguments, is
 * parsed with Gson in onCreate, and is then handed to the controller in onViewCreated. Cancelling
 * the sheet notifies an optional listener. show falls back to a state-loss commit when the normal
 * show is refused.
 */
package com.dalnorix.icook.shop

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutShoppingListDescriptionBinding
import com.dalnorix.icook.fragments.BaseBottomSheetDialogFragment
import com.dalnorix.icook.shop.model.ShoppingListDescription
import timber.log.Timber

class ShoppingListDescriptionBottomDialogFragment : BaseBottomSheetDialogFragment() {

    interface ShoppingListDescriptionDialogListener {
        fun onDismissed()
    }

    override val screenName: String
        get() = ShoppingListDescriptionBottomDialogFragment::class.java.simpleName

    override fun getTheme(): Int = R.style.CustomBottomSheetDialog

    private var binding: LayoutShoppingListDescriptionBinding? = null
    private val requireBinding
        get() = binding!!

    private var listener: ShoppingListDescriptionDialogListener? = null
    fun setDialogListener(listener: ShoppingListDescriptionDialogListener) {
        this.listener = listener
    }

    lateinit var description:  ShoppingListDescription
    private var controller: ShoppingListDescriptionController? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val json = arguments?.getString("description")
        // newInstance callers must put the JSON under the key "description"; onCreate parses it
        // before onViewCreated reads the lateinit field.
        description = Gson().fromJson<ShoppingListDescription>(json, ShoppingListDescription::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutShoppingListDescriptionBinding.inflate(inflater, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only cancellation, such as back press or a tap outside, calls onDismissed; a dismiss
        // started elsewhere does not reach the listener.
        dialog?.setOnCancelListener {
            listener?.onDismissed()
            dismiss()
        }

        // A new controller is built each time the view is created, with its adapter attached to
        // the recycler view below.
        controller = ShoppingListDescriptionController(requireActivity(), description)

        requireBinding.descriptionRecyclerView.apply {
            layoutManager = LinearLayoutManager(view.context)
            adapter = controller?.adapter
        }
    }

    /**
     * When the regular show throws IllegalStateException, the fragment is added in a transaction
     * committed with state loss allowed. The isAdded check keeps the same fragment from being
     * added twice.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        }
        catch (e: IllegalStateException) {
            Timber.i(e)
            val transaction = manager.beginTransaction()
            if (!isAdded) {
                transaction.add(this, tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(extras: Bundle) =
            ShoppingListDescriptionBottomDialogFragment().apply {
                // The bundle is used as given, so it must already hold the description JSON.
                arguments = extras
            }
    }
}
