package com.dalnorix.icook.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentOnboardingNotificationBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.utils.FrescoUtils
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingNotificationFragment : BaseFragment() {

    private val viewModel: OnboardingVM by sharedViewModel()

    private var _binding: FragmentOnboardingNotificationBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding get() = _binding!!

    private var source = ""

    override fun screenName() = "OnboardingNotificationFragment"

    override fun eventParams() = source

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The label is taken and cleared once per fragment instance, so eventParams keeps
        // reporting it when the view is recreated.
        source = tracker.getEventLabelAndClear()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentOnboardingNotificationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notification = viewModel.config.notification
        // A blank title or subtitle keeps whatever text the layout already sets.
        if (notification.title.isNotBlank()) {
            binding.textTitle.text = notification.title
        }
        if (notification.subtitle.isNotBlank()) {
            binding.textSubtitle.text = notification.subtitle
        }
        if (notification.imageUrl.isBlank()) {
            binding.imageIllustration.setActualImageResource(R.drawable.image_onboarding_noti)
        } else {
            FrescoUtils.loadUrl(binding.imageIllustration, notification.imageUrl)
        }

        // Cleared first so the container holds exactly one row per configured reason.
        binding.layoutBenefits.removeAllViews()
        for (reason in notification.reasons) {
            // The item layout's root must be an AppCompatTextView, or this cast throws.
            val item = layoutInflater.inflate(
                R.layout.item_onboarding_notification_reason,
                binding.layoutBenefits,
                false,
            ) as AppCompatTextView
            binding.layoutBenefits.addView(item)
            item.text = reason
        }
        binding.layoutBenefits.visibility =
            if (notification.reasons.isEmpty()) View.GONE else View.VISIBLE

        binding.buttonAllow.setOnClickListener {
            tracker.trackEventWithName(EventName.onboarding, EventAction.click, "notification_allow")
            // With no tags chosen yet, the permission request gets an empty set.
            val currentTags = viewModel.tags.value ?: emptySet()
            (requireActivity() as OnboardingActivity).requestNotificationPermission(
                tags = currentTags,
            )
        }
        binding.buttonLater.setOnClickListener {
            tracker.trackEventWithName(EventName.onboarding, EventAction.click, "notification_later")
            viewModel.goNext()
        }

        viewModel.selection.observe(viewLifecycleOwner) { selection ->
            binding.buttonAllow.isEnabled = !selection.confirming
            // Resource 0 removes the progress icon once confirming ends.
            binding.buttonAllow.setIconResource(
                if (selection.confirming) R.drawable.progress_1 else 0,
            )
        }
    }
}
