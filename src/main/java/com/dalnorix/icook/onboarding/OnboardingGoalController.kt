/*
 * Builds one Epoxy goal row per configured purpose and checks the row whose label equals the
 * current goal. The label serves as both the row id and the selection key, and a click stores that
 * label in goal.
 */
package com.dalnorix.icook.onboarding

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.onboarding.modelview.onboardingGoalView

class OnboardingGoalController(private val onboardingVM: OnboardingVM) :
    EpoxyController() {
    override fun buildModels() {
        val currentGoal = onboardingVM.goal.value
        onboardingVM.config.purposes.forEach {
            onboardingGoalView {
                id(it.label)
                iconUrl(it.iconUrl)
                title(it.label)
                description(it.description)
                checked(it.label == currentGoal)
                onGoalClick { _ -> onboardingVM.goal.value = it.label }
            }
        }
    }
}
