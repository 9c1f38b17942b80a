package com.dalnorix.icook.shop

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.context.GlobalContext

/**
 * Firebase RemoteConfig DI 注入器
 * 
 * 從 Koin DI 容器中獲取 FirebaseRemoteConfig 實例
 */
val remoteConfigInjector: () -> FirebaseRemoteConfig = {
    GlobalContext.get().get<FirebaseRemoteConfig>()
}
