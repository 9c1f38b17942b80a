/*
 * Shows the goal-selection step using the activity-scoped OnboardingVM, so the chosen goal is
 * shared with the host activity and the other steps. It fills the title texts and puts an
 * OnboardingGoalController's adapter into a vertical list. The next button is routed through
 * ClickRouter, and goal changes reach MultiCaseCallback, which is given the controller.
 */
package com.dalnorix.icook.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.callbacks8.MultiCaseCallback
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentOnboardingOptionsBinding
import com.dalnorix.icook.fragments.BaseFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import ui.click.ClickRouter

class OnboardingGoalFragment : BaseFragment() {
    val viewModel by sharedViewModel<OnboardingVM>()
    /**
     * The binding is only valid between onCreateView and onDestroyView, and it is nulled after
     * that so the fragment holds no destroyed views.
     */
    var binding: FragmentOnboardingOptionsBinding? = null
    private var screenId: String = ""

    override fun getScreenName(): String = OnboardingGoalFragment::class.java.simpleName
    override fun getEventParams(): String = screenId

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        screenId = tracker.eventParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentOnboardingOptionsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView has already set the binding, so this local non-null copy is valid for the
        // rest of the method.
        val binding = binding!!
        binding.title.setText(R.string.text_onboarding_goal_title)
        binding.subtitle.setText(R.string.text_onboarding_goal_subtitle)
        val controller = OnboardingGoalController(viewModel)
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = controller.adapter
        }
        binding.nextButton.setOnClickListener(ClickRouter(this, 3))
        // Observing with viewLifecycleOwner ends the observation when the view is destroyed, so a
        // recreated view gets a single observer.
        viewModel.goal.observe(viewLifecycleOwner, MultiCaseCallback(5, this, controller))
    }
}
