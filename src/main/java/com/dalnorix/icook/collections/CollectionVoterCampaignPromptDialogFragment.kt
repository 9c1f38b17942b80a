/*
 * Builds a campaign prompt dialog from argument strings: it picks a link from slug and shareUrl,
 * shows the optional cover image, title, subtitle and button label, and wires two buttons. Cancel
 * only dismisses, while the call-to-action opens the link through the host activity and then
 * dismisses. The binding is valid only between onCreateView and onDestroyView.
 */
package com.dalnorix.icook.collections

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.FragmentDialogCollectionVoterCampaignPromptBinding
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.components.support.RxDialogFragment
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import java.net.URLEncoder

/**
 * CollectionVoterCampaignPromptDialogFragment:
 * Handle dialog for collection voter campaign prompt
 */
class CollectionVoterCampaignPromptDialogFragment : RxDialogFragment(), KoinComponent {

    /* View Binding */
    private var _binding: FragmentDialogCollectionVoterCampaignPromptBinding? = null
    private val binding: FragmentDialogCollectionVoterCampaignPromptBinding get() = _binding!!

    /* Dependency Injection */
    private val prefDaemon: PrefDaemon by inject()

    /* Lift cycle */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).also {
            it.requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDialogCollectionVoterCampaignPromptBinding.inflate(
            layoutInflater, container, false
        )
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        // Each value is null when there are no arguments or the key is missing, and null texts
        // leave the views empty.
        val coverUrl = arguments?.getString("coverUrl")
        val title = arguments?.getString("title")
        val subtitle = arguments?.getString("subtitle")
        val cta = arguments?.getString("cta")
        val slug = arguments?.getString("slug")
        // With a shareUrl argument, the link is the widget page for the slug, carrying that URL
        // form-encoded as a query value; for example, a b&c becomes a+b%26c. Without one, it falls
        // back to the campaign page for the slug.
        val shareUrl = arguments?.getString("shareUrl")?.let { encodedStr ->
            "https://widget.recipes.example/$slug?share_url=${URLEncoder.encode(encodedStr, "UTF-8")}"
        } ?: run {
            "https://recipes.example/campaigns/$slug"
        }

        // The image load is skipped when no cover URL was passed, leaving the view as laid out.
        coverUrl?.let { urlStr ->
            FrescoUtils.loadImage(binding.imgPromptCover, urlStr)
        }
        binding.textPromptTitle.text = title
        binding.textPromptSubtitle.text = subtitle
        binding.btnPromptCta.text = cta
        initListeners(shareUrl)
    }

    private fun initListeners(shareUrl: String) {
        binding.btnCancel.setOnClickListener {
            dismiss()
        }
        // The CTA opens the link in the app (a web page falls back to the in-app browser) and
        // closes the dialog.
        binding.btnPromptCta.setOnClickListener {
            // with brings the ICookUtils extension openUrl into scope for the activity, and
            // requireActivity throws if the fragment is no longer attached.
            with(ICookUtils) { requireActivity().openUrl(shareUrl) }
            dismiss()
        }
    }
}
