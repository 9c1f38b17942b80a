/*
 * Shows the onboarding step that asks the user to allow notifications. It fills the title,
 * subtitle, illustration and a list of reason rows from the notification config of the onboarding
 * view model, which is shared with the hosting activity. The Allow button only posts an event on
 * that view model, while Later advances the flow directly. Allow stays disabled, with a progress
 * icon, until the view model's selection holds a value.
 */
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

    val viewModel: OnboardingVM by sharedViewModel()

    private var _binding: FragmentOnboardingNotificationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    private var source = ""

    override fun getScreenName() = "OnboardingNotificationFragment"

    override fun getEventParams() = source

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance and returned by getEventParams for every later tracking
        // call.
        source = tracker.eventParams()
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
        // Cleared before the super call so the fragment keeps no reference to a destroyed view
        // hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val notification = viewModel.config.notification
        // Blank config text leaves whatever the layout already shows.
        if (notification.title.isNotBlank()) {
            binding.textTitle.text = notification.title
        }
        if (notification.subtitle.isNotBlank()) {
            binding.textSubtitle.text = notification.subtitle
        }
        // A blank URL falls back to the bundled drawable instead of loading an image.
        if (notification.imageUrl.isBlank()) {
            binding.imageIllustration.setActualImageResource(R.drawable.image_onboarding_noti)
        } else {
            FrescoUtils.loadImage(binding.imageIllustration, notification.imageUrl)
        }

        // Clears any existing children so each reason gets exactly one row.
        binding.layoutBenefits.removeAllViews()
        for (reason in notification.reasons) {
            // Inflated against the container for its layout params but not attached, and then
            // added below. The cast assumes the root of the item layout is an AppCompatTextView.
            val item = layoutInflater.inflate(
                R.layout.item_onboarding_notification_reason,
                binding.layoutBenefits,
                false,
            ) as AppCompatTextView
            binding.layoutBenefits.addView(item)
            item.text = reason
        }
        // An empty reasons list hides the container entirely.
        binding.layoutBenefits.visibility =
            if (notification.reasons.isEmpty()) View.GONE else View.VISIBLE

        binding.buttonAllow.setOnClickListener {
            viewModel.trackClick("notification_allow")
            // The activity's observer asks for the permission with the status stored in selection.
            viewModel.events.value = OnboardingVM.OnboardingEvent.AllowNotification
        }
        binding.buttonLater.setOnClickListener {
            viewModel.trackClick("notification_later")
            viewModel.goNext()
        }

        viewModel.selection.observe(viewLifecycleOwner) { selection ->
            // Allow is enabled once the permission status to ask about is known.
            val confirming = selection == null
            // A null selection disables Allow and shows the progress icon. Any non-null value
            // enables Allow, and resource 0 removes the icon.
            binding.buttonAllow.isEnabled = !confirming
            binding.buttonAllow.setIconResource(
                if (confirming) R.drawable.progress_1 else 0,
            )
        }
    }
}
