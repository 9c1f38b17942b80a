/*
 * Starts the Play Core update-info request as soon as the repository is built and turns its task
 * callback into a coroutine on the IO dispatcher, publishing the result as an UpdateInfoWrap.
 */
package com.dalnorix.icook.update

import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UpdateRepository : KoinComponent {
    private val appUpdateManager: AppUpdateManager by inject()
    /**
     * Requested once at construction, which also resolves the injected manager at that moment.
     */
    private val appUpdateInfoTask =  appUpdateManager.appUpdateInfo

    /**
     * Assigned on an IO coroutine only after the task succeeds; null until then (MainVM reads it with ?.let).
     */
    var updateInfoWrap : UpdateInfoWrap? = null

    init {
        CoroutineScope(Dispatchers.IO).launch {
            // Only a success listener is registered, so if the task fails the coroutine stays
            // suspended and updateInfoWrap remains null.
            updateInfoWrap =  suspendCancellableCoroutine<UpdateInfoWrap> { cont ->
                appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                    val myWrap = UpdateInfoWrap()
                    myWrap.appUpdateInfo = appUpdateInfo
                    myWrap.appUpdateManager = appUpdateManager
                    cont.resume(myWrap) { }
                }
            }
        }
    }
}
