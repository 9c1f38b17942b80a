/*
 * Shows the onboarding step where the user goes through a stack of recipe cards and saves the ones
 * they like. The deck is fetched through the shared view model. Its deckState drives the progress
 * bar, the error layout and the card contents, and its savedCount fills the counter. Done and Skip
 * both advance the flow and differ only in the click they track, while Save swipes the top card as
 * a save.
 */
package com.dalnorix.icook.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.FragmentOnboardingRecipeBinding
import com.dalnorix.icook.fragments.BaseFragment
import com.dalnorix.icook.onboarding.view.OnboardingCardStackView
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnboardingRecipeFragment : BaseFragment() {

    val viewModel: OnboardingVM by sharedViewModel()

    private var _binding: FragmentOnboardingRecipeBinding? = null
    private val binding get() = _binding!!

    private var source = ""

    override fun getScreenName() = "OnboardingRecipeFragment"

    override fun getEventParams() = source

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = tracker.eventParams()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentOnboardingRecipeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // This must run before _binding is cleared, because binding throws afterwards. The
        // listener is built with this fragment, so detaching it stops the card stack from pointing
        // at the fragment.
        binding.cardStack.listener = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textSubtitle.text = getString(
            R.string.text_onboarding_recipe_subtitle,
            viewModel.saveTarget,
        )
        binding.cardStack.listener = OnboardingRecipeListener(this)

        binding.buttonDone.setOnClickListener {
            viewModel.trackClick("recipes_done")
            viewModel.goNext()
        }
        binding.buttonSkip.setOnClickListener {
            viewModel.trackClick("recipes_skip")
            viewModel.goNext()
        }
        binding.buttonSave.setOnClickListener {
            viewModel.trackClick("recipes_like")
            binding.cardStack.swipeTopCard(save = true)
        }
        // lazyTarget is read once here and not observed, so the label stays the same if the value
        // changes while the view is shown.
        binding.buttonDone.setText(
            if (viewModel.lazyTarget.value == 4) {
                R.string.text_onboarding_next
            } else {
                R.string.text_onboarding_done
            },
        )
        // Retry runs the same fetch as the initial load at the end of this method.
        binding.textRetry.setOnClickListener {
            viewModel.fetchRecipes()
        }

        viewModel.savedCount.observe(viewLifecycleOwner) { count ->
            binding.textSavedCount.text = count.toString()
        }
        viewModel.deckState.observe(viewLifecycleOwner) { deck ->
            when (deck) {
                is OnboardingVM.DeckState.Idle -> Unit
                is OnboardingVM.DeckState.Loading -> {
                    binding.progressBar.visibility = View.VISIBLE
                    binding.layoutError.visibility = View.GONE
                }
                is OnboardingVM.DeckState.Loaded -> {
                    binding.progressBar.visibility = View.GONE
                    binding.layoutError.visibility = View.GONE
                    binding.cardStack.setRecipes(deck.recipes)
                }
                is OnboardingVM.DeckState.Error -> {
                    binding.progressBar.visibility = View.GONE
                    // Error only reveals the retry layout and leaves any cards already set on the
                    // stack as they are.
                    binding.layoutError.visibility = View.VISIBLE
                }
            }
        }

        // Called after the observers are attached and on every view creation, so recreating the
        // view fetches the deck again.
        viewModel.fetchRecipes()
    }
}
