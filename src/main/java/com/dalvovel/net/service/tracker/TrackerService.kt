package com.dalvovel.net.service.tracker

import com.dalvovel.net.dto.tracker.request.ReportTrackerBo
import com.dalvovel.net.dto.tracker.response.RecordDto
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

/** Tracker report endpoint; the @Url form takes the configured domain + path. */
interface TrackerService {
    @POST("/api/tracker/report")
    suspend fun postTrackerRecord(@Body reportTrackerBo: ReportTrackerBo): RecordDto

    @POST
    suspend fun postTrackerRecord(@Url url: String, @Body reportTrackerBo: ReportTrackerBo): RecordDto
}
