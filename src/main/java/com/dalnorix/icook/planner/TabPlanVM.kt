/*
 * A ViewModel that takes PlannerPreference from Koin lazily, so the lookup waits for first access,
 * and keeps a private SingleLiveEvent for one-shot events.
 */
package com.dalnorix.icook.planner

import androidx.lifecycle.ViewModel
import com.dalnorix.icook.mvvm.SingleLiveEvent
import kotlin.Lazy
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class TabPlanVM : ViewModel(), KoinComponent {

    private val plannerPreferenceLazy: Lazy<PlannerPreference> = inject()
    private val plannerPreference: PlannerPreference by plannerPreferenceLazy

    private val eventLiveData = SingleLiveEvent<Any>()

}
