package com.dalnorix.icook.share

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import app.recipe.handlers.DialogCancelListener
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.LayoutShareBottomSheetBinding
import com.dalnorix.icook.fragments.BaseBottomSheetDialogFragment
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.models.ShareItem
import org.koin.core.component.inject

/**
 * The share sheet: one row a channel ([ShareBottomSheetController]); a row's click runs
 * ActionClickListener 22, which shares [shareEventParams] there and closes the sheet. Copy and
 * other apps are told to [OnShareBottomSheetClickListener] (other apps: the app-list sheet,
 * [IntentActivitiesShareBottomSheetDialogFragment]); a cancel tells it that the sheet went away
 * (DialogCancelListener case 6).
 */
class ShareBottomSheetDialogFragment : BaseBottomSheetDialogFragment() {

    interface OnShareBottomSheetClickListener {
        fun onShareSheetDismissed()
        fun onShareIntentSelected()

        /** The link went to the clipboard and the sheet closes. */
        fun onCopy() = onShareSheetDismissed()

        /** The other-apps channel: the share goes on to the app list. */
        fun onOther() = onShareIntentSelected()
    }

    /** The handler the channel rows hand to ActionClickListener 22 ([ShareSheetItemListener]). */
    interface OnShareItemClickListener

    var clickListener: OnShareBottomSheetClickListener? = null

    val bottomSheetClickListener get() = clickListener

    /** Whether the shared list takes part in a campaign (the list's page sets it). */
    var shareEnabled = false

    /** A campaign list's link carries the list's instance id (`s=`). */
    val includeInstanceId get() = shareEnabled

    val analytics: AnalyticsDaemon by inject()

    val shareEventParams get() = requireArguments().getSerializable("share_event_param") as ShareEventParams

    /** The shared content's type; a recipe opens the recipe story screen. */
    val sourceType get() = shareEventParams.type

    fun setOnShareBottomSheetClickListener(listener: OnShareBottomSheetClickListener) {
        clickListener = listener
    }

    fun setListener(listener: OnShareBottomSheetClickListener) {
        clickListener = listener
    }

    override val screenName = "ShareBottomSheetDialogFragment"

    override fun getTheme() = R.style.CustomBottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LayoutShareBottomSheetBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LayoutShareBottomSheetBinding.bind(view)
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.setController(ShareBottomSheetController(shareItems(), ShareSheetItemListener(this)))
        dialog?.setOnCancelListener(DialogCancelListener(this, 6))
    }

    /** The channels; the story ones where the share has a cover to draw (a recipe's or a dish's). */
    private fun shareItems(): Map<String, ShareItem> {
        fun item(title: Int, icon: Int) =
            ShareItem(getString(title), Uri.parse("android.resource://${requireContext().packageName}/$icon"))
        val items = linkedMapOf("facebook" to item(R.string.share_channel_facebook, R.drawable.ic_share_facebook))
        if (arguments?.getString("cover_url") != null) {
            items["ig"] = item(R.string.share_channel_ig_story, R.drawable.ic_share_ig_story)
            items["fb_stories"] = item(R.string.share_channel_fb_story, R.drawable.ic_share_fb_story)
        }
        items["line"] = item(R.string.share_channel_line, R.drawable.ic_share_line)
        items["copy"] = item(R.string.share_channel_copy, R.drawable.ic_share_copy)
        items["other"] = item(R.string.text_share_to_other_apps, R.drawable.ic_share_other)
        return items
    }

    companion object {
        fun newInstance(args: Bundle) = ShareBottomSheetDialogFragment().apply { arguments = args }
    }
}
