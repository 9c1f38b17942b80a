/*
 * Shows a bottom sheet listing the installed activities that accept a plain-text ACTION_SEND
 * intent. onCreate queries the package manager and copies the results and the share-event
 * parameters into the view model. onViewCreated then builds the controller over that view model
 * and observes its responseEvent. A tap is passed to UiEventHandler, and then the sheet closes.
 * The binding is only set between onCreateView and onDestroyView.
 */
package com.dalnorix.icook.share

import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.eventhandler.UiEventHandler
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.collections.ShareEventListener
import com.dalnorix.icook.databinding.LayoutIntentActivitiesShareBottomSheetBinding
import com.dalnorix.icook.models.ShareEventParams
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

class IntentActivitiesShareBottomSheetDialogFragment : BottomSheetDialogFragment(), KoinComponent {

    val analyticsDaemon: AnalyticsDaemon by inject()
    val viewModel by viewModel<IntentActivitiesShareBottomSheetVM>()
    private val resolveInfos: ArrayList<ResolveInfo> = ArrayList()

    lateinit var controller: IntentActivitiesShareBottomSheetController

    var binding: LayoutIntentActivitiesShareBottomSheetBinding? = null

    var shareEventListener: ShareEventListener? = null

    companion object {

        fun newInstance(extras: Bundle): IntentActivitiesShareBottomSheetDialogFragment {
            val instance = IntentActivitiesShareBottomSheetDialogFragment()
            instance.arguments = extras
            return instance
        }
    }

    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val sendIntent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
        }
        resolveInfos.clear()
        // An empty result leaves the grid with no items.
        val queryIntentActivities = requireActivity().packageManager.queryIntentActivities(sendIntent, 0)
        resolveInfos.addAll(queryIntentActivities)

        // The safe cast leaves shareEventParams null when the argument is missing or has another
        // type, rather than throwing.
        viewModel.shareEventParams = arguments?.getSerializable("share_event_param") as? ShareEventParams
        // The view model can outlive this fragment instance, so onCreate may run again against the
        // same list; clearing first keeps entries from doubling.
        viewModel.resolveInfos.clear()
        viewModel.resolveInfos.addAll(resolveInfos)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutIntentActivitiesShareBottomSheetBinding.inflate(inflater, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The controller is created after onCreate has filled the view model, so its single build
        // in init sees the full list.
        controller = IntentActivitiesShareBottomSheetController(viewModel)

        // Shows four share targets per row.
        binding!!.listRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding!!.listRecyclerView.adapter = controller.adapter

        // Any item click shares through the chosen app and closes the sheet; SingleLiveEvent
        // delivers each click once.
        viewModel.responseEvent.observe(this) { response ->
            if (response is IntentActivitiesShareBottomSheetVM.IntentActivitiesShareBottomSheetResponse.ClickShareItem) {
                UiEventHandler(this, 27)(response)
                dismiss()
            }
        }

        // Cancelling the dialog goes through dismiss.
        dialog?.setOnCancelListener { dismiss() }
    }

    /**
     * When the normal show throws IllegalStateException, the fragment is added with container id
     * 0, so it is not placed in any view, and the commit allows state loss. The isAdded check
     * keeps the same fragment from being added twice.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            // Fall back to a manual transaction when showing normally fails
            val transaction = manager.beginTransaction()
            if (!this.isAdded) {
                transaction.add(0, this, tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding means the fragment holds no destroyed views; the binding!! calls
        // are only valid before this point.
        binding = null
    }
}
