package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the notification part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * DefinitionLambda 5-7: NotificationRepository, NotificationSettingsVM, NotificationCenterVM.
 */
val notificationModule = module {
}
