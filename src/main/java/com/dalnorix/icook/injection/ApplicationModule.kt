package com.dalnorix.icook.injection

import org.koin.dsl.module

val applicationModule = module {
    // One shared manager. getBackgroundThreadExecutor is a lambda, so it is evaluated on each
    // call, not when the manager is built.
    single {
        ApplicationManager(
            application = get(),
            networkController = get(),
            backgroundThreadExecutor = get(),
            io = get(io),
            schedulerProvider = get(IOScheduler),
            trackerProvider = get(),
            cacheManager = get(),
            notificationManager = get(),
            audio = get(),
            subscribeAPI = get(),
            getBackgroundThreadExecutor = { getBackgroundThreadExecutor(viewExceptionHandler) },
            remoteConfigHandler = get()
        )
    }
}
