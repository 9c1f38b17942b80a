/*
 * Exposes the network service, which Koin resolves lazily on first access.
 */
package com.dalnorix.icook.notification

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NotificationRepository: KoinComponent {
  val iCookService: ICookService by inject()
}
