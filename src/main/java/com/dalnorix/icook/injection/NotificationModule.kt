package com.dalnorix.icook.injection

import kotlinx.coroutines.ExperimentalCoroutinesApi
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.Qualifier
import org.koin.dsl.module

/**
 * Opt-in covers the experimental coroutines API used by these bindings.
 */
@OptIn(ExperimentalCoroutinesApi::class)
val notificationModule = module {
    viewModel {
        NotificationViewModel(
            getFilteredNotesUseCase = get(),
            reload = get(NotificationReload),
            reloadCount = get(NotificationCountReload),
            getBatchCount = get(),
            schedulerProvider = get(),
        )
    }
    single { IsNeedReFetchNotification() }

    // One holder is shared by NotificationViewModel, AReload and AClearRedDot, so all three work
    // on the same flow.
    single(NotificationReload) { SharedFlowHolder<Unit>() }

    // This separate holder carries String values for counts, shared with ABatchCount and
    // AReloadCount.
    single(NotificationCountReload) { SharedFlowHolder<String>() }

    single { AReload(
        reload = get(NotificationReload)
    ) }

    single { AReloadCount(
        reloadCount = get(NotificationCountReload)
    ) }

    single { AClearRedDot(
        clearRedDot = get(NotificationReload)
    ) }

    single { ABatchCount(
        scope = get(io as Qualifier),
        config = get(),
        reloadCount = get(NotificationCountReload),
        localeManager = get(),
        getUseCase = get()
    ) }

    single { GetAGetNotesUseCases(
        get(),
        get()
    ) }

    single { AGetCount(
        getBatchCount = get()
    ) }

}
