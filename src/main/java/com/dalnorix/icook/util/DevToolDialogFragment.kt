/*
 * Shows developer tools in a dialog whose content is a single RecyclerView filled by an Epoxy
 * controller. onCreateView inflates and binds the view, then onViewCreated attaches a
 * DevToolController built from the injected preference store and Remote Config and asks it to
 * build its models. onDestroyView drops the binding.
 */
package com.dalnorix.icook.util

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.DevToolsContainerBinding
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class DevToolDialogFragment: RxDialogFragment(), KoinComponent {

    private var binding: DevToolsContainerBinding? = null

    private val prefDaemon by inject<PrefDaemon>()
    private val remoteConfig by inject<FirebaseRemoteConfig>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle takes effect only if called before the dialog is created, hence here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.tool_dialog_theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout's root must be a RecyclerView, or this cast throws.
        val rootView = inflater.inflate(R.layout.dev_tools_container, container, false) as RecyclerView
        binding = DevToolsContainerBinding.bind(rootView)
        return rootView
    }

    override fun onDestroyView() {
        // Cleared so the fragment keeps no views after they are destroyed; binding is non-null
        // only between onCreateView and onDestroyView.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val controller: EpoxyController = DevToolController(context, prefDaemon, remoteConfig)
        binding!!.run {
            recyclerView.layoutManager = LinearLayoutManager(requireContext())
            recyclerView.adapter = controller.adapter
        }
        // The adapter is attached first; rows appear only once this model build runs.
        controller.requestModelBuild()
    }
}
