/*
 * Shows a title-less alert dialog whose single button reports to an optional listener and then
 * closes the dialog. The view binding lives only from onCreateView to onDestroyView, and the
 * button is wired in onViewCreated once the binding exists. The listener is a plain field, set
 * either directly or through setListener.
 */
package com.dalnorix.icook.collections

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dalnorix.icook.databinding.FragmentDialogCollectionVoterCampaignLeaveAlertBinding
import com.dalnorix.icook.daemons.PrefDaemon
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * CollectionVoterCampaignLeaveAlertDialogFragment:
 * Handle dialog for collection voter campaign leave alert and dispatch callback
 */
class CollectionVoterCampaignLeaveAlertDialogFragment : RxDialogFragment(), KoinComponent {

    /* View Binding */
    private var _binding: FragmentDialogCollectionVoterCampaignLeaveAlertBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding: FragmentDialogCollectionVoterCampaignLeaveAlertBinding get() = _binding!!

    /* Dependency Injection */
    private val prefDaemon: PrefDaemon by inject()

    /* Callback */
    var leaveAlertListener: CollectionLeaveAlertListener? = null

    fun setListener(listener: CollectionLeaveAlertListener?) {
        leaveAlertListener = listener
    }

    /* Lift cycle */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            // The title feature has to be requested before the dialog gets its content, which is
            // why it happens here rather than in onCreateView.
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogCollectionVoterCampaignLeaveAlertBinding.inflate(
            inflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the binding lets the destroyed view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListeners()
    }

    /* Implementation */
    private fun initListeners() {
        binding.btnSubmit.setOnClickListener {
            // Without a listener the dialog just closes. With one, the campaign flag is stored
            // before the held share starts.
            leaveAlertListener?.onLeaveAlertDismiss(this@CollectionVoterCampaignLeaveAlertDialogFragment)
            // Runs after the callback, so the listener receives the fragment before it is
            // dismissed.
            dismiss()
        }
    }
}
