/*
 * Posts a tracker record and logs whether the server reported success, wrapped in a cold flow that
 * runs in the collector's context and emits nothing. The target is chosen from
 * TrekSdkSettingsUtils each time the flow is collected: either the configured domain joined with
 * the path, or the service's default endpoint.
 */
package com.dalvovel.net.model.repository.tracker

import android.util.Log
import com.dalvovel.net.dto.tracker.request.ReportTrackerBo
import com.dalvovel.net.dto.tracker.response.RecordDto
import com.dalvovel.net.network.Resource
import com.dalvovel.net.service.tracker.TrackerService
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.HttpException

class TrackerRepository(private val trackerService: TrackerService) {
    private val TAG: String = "TrackerRepository"

    suspend fun postTrackerRecord(reportTrackerBo: ReportTrackerBo): Flow<Resource<RecordDto>> {
        return flow {
            try {
                // Use the configured tracker endpoint when both domain and path are set
                if (TrekSdkSettingsUtils.getATTrackerDomain().isNotEmpty() && TrekSdkSettingsUtils.getATTrackerPathReport().isNotEmpty()) {
                    // The parts are joined with no separator, so domain "d" and path "/p" give
                    // "d/p"; any slash must already be in one of them.
                    val url: String =
                        TrekSdkSettingsUtils.getATTrackerDomain() + (TrekSdkSettingsUtils.getATTrackerPathReport())
                    val recordDto: RecordDto =
                        trackerService.postTrackerRecord(url, reportTrackerBo)
                    // Only a null success counts as failure; any non-null value, whatever it
                    // holds, is logged as success.
                    if (recordDto.success != null) {
                        Log.i(
                            TAG,
                            "Tracker record success."
                        )
                    } else {
                        Log.i(
                            TAG,
                            "Tracker record error."
                        )
                    }
                } else {
                    val recordDto: RecordDto = trackerService.postTrackerRecord(reportTrackerBo)
                    if (recordDto.success != null) {
                        Log.i(
                            TAG,
                            "Tracker record success."
                        )
                    } else {
                        Log.i(
                            TAG,
                            "Tracker record error."
                        )
                    }
                }
            } catch (e: HttpException) {
                // HTTP and I/O failures are only logged; any other exception reaches the collector
                // because this flow has no catch operator.
                Log.i(TAG, "Tracker record error.")
            } catch (e: IOException) {
                Log.i(TAG, "Tracker record error.")
            }
        }
    }
}
