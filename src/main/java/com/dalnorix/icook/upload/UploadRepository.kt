/*
 * Holds the network service, injected lazily through Koin, for the upload worker to call.
 */
package com.dalnorix.icook.upload

import com.dalnorix.icook.network.ICookService
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UploadRepository : KoinComponent {
    val iCookService: ICookService by inject()
}
