/*
 * Sends tracker reports from a private IO-dispatcher scope: each call launches a coroutine that
 * collects the repository's flow for one report and discards its values.
 */
package com.dalvovel.net.trek.ads.controller.tracker

import com.dalvovel.net.dto.tracker.request.ReportTrackerBo
import com.dalvovel.net.model.repository.tracker.TrackerRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/** Sends tracker reports off the main thread, like ErrorReportController does for errors. */
class TrackerController(private val trackerRepository: TrackerRepository) {

    /**
     * SupervisorJob keeps one failed report from cancelling the scope, so later reports still
     * launch. The lazy scope is created on the first report and lives as long as this controller.
     */
    private val scope by lazy { CoroutineScope(Dispatchers.IO + SupervisorJob()) }

    fun postTrackerRecord(reportTrackerBo: ReportTrackerBo): Job {
        return scope.launch {
            // Collecting is what runs the flow, so the empty collector still drives the request.
            // The returned Job lets a caller wait for or cancel the report.
            trackerRepository.postTrackerRecord(reportTrackerBo).collect { }
        }
    }
}
