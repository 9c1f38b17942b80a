/*
 * Collects the parts of one tracking report through chained setters, then sendTrackerReport packs
 * them into a ReportTrackerBo and hands it to a TrackerController. Before packing,
 * sendTrackerReport checks that the SDK was set up and adds the shared device snapshot from
 * DeviceUtils. The controller, its repository and its Retrofit service are built once in init, so
 * each Tracker owns its own network stack. Entity and user must be set before sending. Location
 * may stay null, and timespan and action type default to 0 and an empty string.
 */
package com.dalvovel.net.trek.tracker

import android.content.Context
import com.dalvovel.net.dto.Entity
import com.dalvovel.net.dto.Location
import com.dalvovel.net.dto.User
import com.dalvovel.net.dto.tracker.request.ReportTrackerBo
import com.dalvovel.net.model.repository.tracker.TrackerRepository
import com.dalvovel.net.network.RetrofitBuilder
import com.dalvovel.net.service.tracker.TrackerService
import com.dalvovel.net.trek.ads.controller.tracker.TrackerController
import com.dalvovel.net.trek.sealed.ActionType
import com.dalvovel.net.utils.DeviceUtils
import com.dalvovel.net.utils.TrekSdkSettingsUtils
import com.dalvovel.net.utils.UserInfoUtils
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit

class Tracker(private val context: Context) {
    companion object {
        private const val USER_NULL_ERROR = "The user object is required."
        private const val ENTITY_NULL_ERROR = "The entity object is required."
    }

    private val trackerController: TrackerController
    private var timespan: Int = 0
    private var actionType: String = ""
    private var entity: Entity? = null
    private var location: Location? = null
    private var userInfo: User? = null

    init {
        // The JSON converter uses the shared serializer from TrekSdkSettingsUtils and the OkHttp
        // client from RetrofitBuilder, so request bodies follow the SDK-wide serialization
        // settings.
        val contentType = "application/json".toMediaType()
        val retrofit = Retrofit.Builder()
            .baseUrl("https://tracker.example")
            .client(RetrofitBuilder.createOkHttpClient(RetrofitBuilder.loggingInterceptor))
            .addConverterFactory(TrekSdkSettingsUtils.json.asConverterFactory(contentType))
            .build()
        val trackerService: TrackerService = retrofit.create(TrackerService::class.java)
        val trackerRepository = TrackerRepository(trackerService)
        trackerController = TrackerController(trackerRepository)
    }

    // setEntity
    fun setEntity(entity: Entity): Tracker {
        this.entity = entity
        return this
    }

    fun timeSpan(timeSpan: Int): Tracker {
        timespan = timeSpan
        return this
    }

    // setuser
    fun setUser(userInfo: User): Tracker {
        // The user is first stored in UserInfoUtils and then read back, so userInfo holds whatever
        // that utility keeps rather than necessarily the argument object.
        UserInfoUtils.setTrackerUserInfo(userInfo)
        this.userInfo = UserInfoUtils.trackerUserInfo
        return this
    }

    // setaction
    fun setActionType(actionType: String): Tracker {
        this.actionType = actionType
        return this
    }

    /**
     * Stores only the action string of the ActionType, so both overloads fill the same field.
     */
    fun setActionType(actionType: ActionType): Tracker {
        this.actionType = actionType.action
        return this
    }

    fun setLocation(location: Location?): Tracker {
        this.location = location
        return this
    }

    fun sendTrackerReport() {
        // An empty client id means SDK setup was not done, and this check runs before any field is
        // read.
        if (TrekSdkSettingsUtils.getClientId().isEmpty()) {
            throw IllegalArgumentException("The Trek SDK was initialized incorrectly.")
        }
        // A missing entity or user aborts with NullPointerException before anything is posted.
        // Device is read from DeviceUtils at this moment, so it reflects the latest setDevice or
        // advertising id update.
        val reportTrackerBo = ReportTrackerBo(
            sdkVersion = "android_5.0.4",
            timespan = timespan,
            type = actionType,
            device = DeviceUtils.device,
            entity =
                entity ?: run {
                    throw NullPointerException(ENTITY_NULL_ERROR)
                },
            location = location,
            user =
                userInfo ?: run {
                    throw NullPointerException(USER_NULL_ERROR)
                },
        )
        trackerController.postTrackerRecord(reportTrackerBo)
    }
}
