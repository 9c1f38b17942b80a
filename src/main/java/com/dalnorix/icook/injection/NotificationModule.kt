/*
 * Registers the notification classes with Koin. A single NotificationRepository is shared, and the
 * settings and center ViewModels are scoped to their owners.
 */
package com.dalnorix.icook.injection

import com.dalnorix.icook.notification.NotificationCenterVM
import com.dalnorix.icook.notification.NotificationRepository
import com.dalnorix.icook.notification.NotificationSettingsVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the notification part, loaded by [app.bootstrap.AppInitializer]
 * (app/koin/definitions/DefinitionLambda 5-7).
 */
val notificationModule = module {
    single { NotificationRepository() }
    viewModel { NotificationSettingsVM() }
    viewModel { NotificationCenterVM() }
}
