/*
 * Sends ad error reports to the repository in the background: each postError call starts a
 * coroutine on a scope built lazily on the main dispatcher, and returns that Job so callers can
 * wait on or cancel the send.
 */
package com.dalvovel.net.controller.error

import com.dalvovel.net.dto.error.request.ErrorReport
import com.dalvovel.net.dto.trek.request.AdBo
import com.dalvovel.net.dto.trek.response.TrekNativeAdDto
import com.dalvovel.net.model.repository.error.ErrorReportRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ErrorReportController(
    private val errorReportRepository: ErrorReportRepository
) {

    /**
     * SupervisorJob keeps one failed report from cancelling this shared scope, so later postError
     * calls can still launch.
     */
    private val scope by lazy {
        CoroutineScope(Dispatchers.Main + SupervisorJob())
    }

    /**
     * The returned Job completes only after the collection finishes, because launchIn starts it as
     * a child of this coroutine.
     */
    fun postError(errorReport: ErrorReport<AdBo, TrekNativeAdDto>): Job {
        return scope.launch {
            // The response body is ignored; the flow is only collected to send the report.
            errorReportRepository.postError(errorReport).onEach {
            }.launchIn(this)
        }
    }

    private val TAG = ErrorReportController::class.java.simpleName

}
