/*
 * Builds one checkable tag model per category in the onboarding config and marks it checked when
 * its label is in the view model's tags set. A click toggles that label by assigning a new set.
 */
package com.dalnorix.icook.onboarding

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.onboarding.modelview.onboardingTagViewModel

class OnboardingTagController(
    private val onboardingVM: OnboardingVM,
) : EpoxyController() {

    override fun buildModels() {
        // A null tags value counts as nothing selected.
        val selectedTags = onboardingVM.tags.value ?: emptySet()
        onboardingVM.config.categories.forEach { category ->
            onboardingTagViewModel {
                id(category.label)
                tagName(category.label)
                checked(selectedTags.contains(category.label))
                onTagClick { _ ->
                    // Toggle the tag in the selected set
                    val tags = onboardingVM.tags
                    val selected = (tags.value ?: emptySet()).toMutableSet()
                    // add returns false when the label is already there, so clicking Soup on
                    // {Soup} leaves {}.
                    if (!selected.add(category.label)) {
                        selected.remove(category.label)
                    }
                    tags.value = selected
                }
            }
        }
    }
}
