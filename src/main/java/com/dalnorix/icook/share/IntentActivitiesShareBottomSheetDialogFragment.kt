package com.dalnorix.icook.share

import android.content.ComponentName
import android.content.Intent
import android.content.pm.ResolveInfo
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.collections.CollectionLeaveAlertListener
import com.dalnorix.icook.collections.CollectionVoterCampaignLeaveAlertDialogFragment
import com.dalnorix.icook.collections.ShareEventListener
import com.dalnorix.icook.databinding.LayoutIntentActivitiesShareBottomSheetBinding
import com.dalnorix.icook.models.ShareEventParams
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.nio.charset.StandardCharsets
import timber.log.Timber

class IntentActivitiesShareBottomSheetDialogFragment : BottomSheetDialogFragment(), KoinComponent {

    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val viewModel by viewModel<IntentActivitiesShareBottomSheetVM>()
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
        // onCreate runs again when the fragment is recreated, so the list is cleared first to
        // avoid duplicate entries.
        resolveInfos.clear()
        val queryIntentActivities = requireActivity().packageManager.queryIntentActivities(sendIntent, 0)
        resolveInfos.addAll(queryIntentActivities)

        // Null when the argument is missing or is not a ShareEventParams.
        viewModel.shareEventParams = arguments?.getSerializable("share_event_param") as? ShareEventParams
        // The view model outlives recreation, so its list is replaced rather than appended to.
        viewModel.resolveInfos.clear()
        viewModel.resolveInfos.addAll(resolveInfos)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutIntentActivitiesShareBottomSheetBinding.inflate(inflater, container, false)
        // Must run before the dialog's content is set, which DialogFragment does after
        // onCreateView returns.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        controller = IntentActivitiesShareBottomSheetController(viewModel)

        binding!!.listRecyclerView.layoutManager = GridLayoutManager(context, 4)
        binding!!.listRecyclerView.adapter = controller.adapter

        // Any item click shares through the chosen app and closes the sheet; SingleLiveEvent
        // delivers each click once.
        viewModel.responseEvent.observe(this) { response ->
            if (response is IntentActivitiesShareBottomSheetVM.IntentActivitiesShareBottomSheetResponse.ClickShareItem) {
                shareTo(response.resolveInfo)
            }
        }

        dialog?.setOnCancelListener { dismiss() }
    }

    /**
     * Builds a plain-text share for the chosen app and tracks it, then dismisses the sheet
     * (UiEventHandler's share-sheet case).
     */
    private fun shareTo(activityInfo: ResolveInfo) {
        val cn = ComponentName(activityInfo.activityInfo.packageName, activityInfo.activityInfo.name)
        val shareIntent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        // The channel comes from substring checks on the package name, and the first match wins.
        val channel = when {
            activityInfo.activityInfo.packageName.contains("line") -> "line"
            activityInfo.activityInfo.packageName.contains("facebook") -> "facebook"
            activityInfo.activityInfo.packageName.contains("clipboard") -> "copy"
            else -> "other"
        }
        val param = viewModel.shareEventParams
        var content = ""
        if (param != null) {
            // content_id is contentId if present, else username, else "".
            content = param.contentId?.toString() ?: (param.username ?: "")
            val bundle = Bundle()
            bundle.putString("channel", channel)
            bundle.putString("type", param.type)
            bundle.putString("content_id", content)
            (analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "click_share")
            content = param.content + "?utm_source=" + channel + "&utm_medium=sharev3"
            if (channel == "line") {
                content += "&" + "openExternalBrowser=1"
            }
            when (param.type) {
                "recipe" -> content += "&" + "utm_campaign=recipe-share"
                "profile" -> content += "&" + "utm_campaign=profile-share"
                "dish" -> content += "&" + "utm_campaign=dish-share"
                "list" -> {
                    content += "&" + "utm_campaign=list-share"
                    if (shareEventListener != null) {
                        // Only with a listener: Base64 of instanceId plus the current time in ms.
                        val campaignIdSalted = "${param.instanceId}_${System.currentTimeMillis()}"
                        val encodedParam = Base64.encodeToString(campaignIdSalted.toByteArray(StandardCharsets.UTF_8), Base64.DEFAULT)
                        content += "&" + "s=" + encodedParam
                    }
                }
                // "shoppinglist" and unknown types share param.content as it is.
                else -> content = param.content
            }
        }
        shareIntent.putExtra(Intent.EXTRA_TEXT, content)
        shareIntent.component = cn
        // With a listener, the URL is stored on its activity, and the Facebook alias and LINE
        // chat targets go through the voter campaign leave alert before launching.
        shareEventListener?.let { listener ->
            listener.activity.campaignShareUrl = content
            val activityClassName = cn.className
            if (activityClassName == listener.activity.facebookShareAliasName || activityClassName == listener.activity.lineChatActivityName) {
                val alertFragment = CollectionVoterCampaignLeaveAlertDialogFragment()
                alertFragment.setListener(CollectionLeaveAlertListener(listener.activity, shareIntent))
                alertFragment.show(listener.activity.supportFragmentManager, "alert")
            } else {
                listener.activity.startActivity(shareIntent)
            }
        } ?: run {
            context?.startActivity(shareIntent)
        }
        dialog?.dismiss()
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: IllegalStateException) {
            Timber.e(e)
            // Fall back to a manual transaction when showing normally fails
            val transaction = manager.beginTransaction()
            // The failed show may already have added the fragment, and adding it again would
            // throw.
            if (!this.isAdded) {
                transaction.add(0, this, tag)
            }
            transaction.commit()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // binding is non-null only between onCreateView and onDestroyView, and the !! uses rely on
        // that.
        binding = null
    }
}
