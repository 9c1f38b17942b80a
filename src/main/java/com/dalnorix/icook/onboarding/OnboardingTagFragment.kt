/*
 * Shows the onboarding tag choices in a three-column grid, using a view model that Koin shares
 * with the host activity. The selection lives in the view model's tags LiveData. Each change
 * toggles the next button and the count label, then asks the controller to rebuild its models. The
 * next button passes the selection to saveSelections.
 */
package com.dalnorix.icook.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.GridLayoutManager
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentOnboardingOptionsBinding
import com.dalnorix.icook.fragments.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingTagFragment : BaseFragment() {

    override fun getScreenName() = "OnboardingTagFragment"
    private var eventParams = ""
    override fun getEventParams() = eventParams
    val viewModel: OnboardingVM by sharedViewModel()
    var binding: FragmentOnboardingOptionsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance, so eventParams stays empty until onCreate has run.
        eventParams = tracker.eventParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentOnboardingOptionsBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        // Every binding!! use depends on this staying non-null between onCreateView and
        // onDestroyView.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.title.setText(R.string.text_onboarding_tag_title)
        binding!!.subtitle.setText(R.string.text_onboarding_tag_subtitle)
        val controller = OnboardingTagController(viewModel)
        binding!!.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        // Sets 17 dp of side padding in pixels. For example, a density of 2.0 gives 34 px on each
        // side.
        binding!!.recyclerView.setPadding((17f * resources.displayMetrics.density).toInt(), 0, (17f * resources.displayMetrics.density).toInt(), 0)
        binding!!.recyclerView.adapter = controller.adapter
        binding!!.nextButton.setOnClickListener {
            viewModel.saveSelections()
        }
        viewModel.tags.observe(viewLifecycleOwner) {
            // A null value counts as no selection, which disables the button and hides the count.
            val selected = it ?: emptySet()
            binding!!.nextButton.isEnabled = selected.isNotEmpty()
            binding!!.selectedCount.isVisible = selected.isNotEmpty()
            binding!!.selectedCount.text = getString(R.string.text_onboarding_tag_selected_count, selected.size)
            controller.requestModelBuild()
        }
    }
}
