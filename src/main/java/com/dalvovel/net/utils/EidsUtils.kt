/*
 * Keeps an in-memory cache of UserEids records keyed by eidType, seeds it from a stored JSON list
 * and keeps it current through generate and refresh requests made by an EidsController. init must
 * run first: it loads the stored list without entries past their refresh timeout, builds the
 * controller once, then asks for generation. getEidList drops refresh-expired entries, sends
 * refresh requests for entries that need one at most once per second, and returns entries whose
 * identity has not timed out. Generate and refresh results arrive through two listeners, which
 * write them into the map and persist the whole map back to preferences.
 */
package com.dalvovel.net.utils

import android.content.Context
import com.dalvovel.net.controller.eids.EidsController
import com.dalvovel.net.dto.eids.request.EidsGenerationRequestBody
import com.dalvovel.net.dto.eids.request.EidsRefreshRequestBody
import com.dalvovel.net.dto.eids.response.UserEids
import com.dalvovel.net.model.repository.eids.EidsRepository
import com.dalvovel.net.network.Resource
import com.dalvovel.net.network.RetrofitBuilder
import com.dalvovel.net.service.eids.EidsService
import com.dalvovel.net.trek.TrekAds
import com.dalvovel.net.trek.sealed.EidsRemoveByType
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import retrofit2.Retrofit
import java.util.concurrent.ConcurrentHashMap

internal object EidsUtils {

    private val TAG = EidsUtils::class.java.simpleName

    /**
     * Stays null until initEidsController runs; until then the safe calls in generateEids and
     * refreshEids send nothing.
     */
    private var eidsController: EidsController? = null

    /**
     * Keyed by eidType, so a generated or refreshed record replaces any held record of the same
     * type instead of adding a second one.
     */
    private val eidsHashMap = ConcurrentHashMap<String, UserEids>()

    /**
     * Starts at 0, so the first refresh check always passes the one-second gate.
     */
    private var lastRefreshTimeStamp = 0L

    fun init(context: Context){
        initData(context)
        initEidsController()
        generateEids(context)
    }

    /**
     * Empties only the in-memory map; the stored copy is replaced at the next save.
     */
    fun clearUserInfo(){
        eidsHashMap.clear()
    }

    fun getEidList(): List<UserEids> {
        val currentTimeStamp=System.currentTimeMillis()
        val context = TrekAds.getApplicationContext()
        if(context!=null) {
            checkEidsIfNeedRefresh(context)
        }
        // Uses the timestamp taken before the refresh check, and sees only what the map holds when
        // the filter runs.
        return eidsHashMap.values.filter { !it.identityTimeout(currentTimeStamp) }
    }

    /**
     * Drops every held record whose needRemove matches the given types, then requests generation,
     * whose body lists only the eidTypes still held.
     */
    fun updateEidsIfUserInfoChanged(types: List<EidsRemoveByType>){
        eidsHashMap.filterValues {
            it.needRemove(types)
        }.forEach {
            eidsHashMap.remove(it.key)
        }
        val context = TrekAds.getApplicationContext()
        if(context!=null){
            generateEids(context)
        }
    }

    private fun updateEidsIfRefreshExpired(){
        val currentTimeStamp=System.currentTimeMillis()
        // filterValues builds a separate map, so removing keys from eidsHashMap while looping over
        // filterEids does not disturb the loop.
        val filterEids=eidsHashMap.filterValues { it.refreshTimeout(currentTimeStamp) }
        filterEids.forEach {
            eidsHashMap.remove(it.key)
        }
    }

    private fun checkEidsIfNeedRefresh(context: Context){
        val currentTimeStamp=System.currentTimeMillis()
        updateEidsIfRefreshExpired()
        // Refresh requests are sent at most once per second
        if(currentTimeStamp-lastRefreshTimeStamp>=1000){
            // The stamp moves before any request is sent, so checks at 5000 ms and 5600 ms send
            // refreshes once, and one at 6000 ms sends again.
            lastRefreshTimeStamp=currentTimeStamp
            eidsHashMap.values.filter{ it.needRefresh(currentTimeStamp) }.forEach {
                refreshEids(context, it)
            }
        }
    }

    private fun getEidsRefreshRequestBody(context: Context, userEids: UserEids): EidsRefreshRequestBody {
        return EidsRefreshRequestBody(
            bundle = AppInfoUtils.appId,
            ver = AppInfoUtils.appVersion,
            ua = TrekSdkSettingsUtils.getDefaultUserAgent(),
            adId = DeviceUtils.getAdId(context),
            adIdType = AD_TYPE,
            hashedEmail = userEids.hashedEmail,
            hashedPhone = userEids.hashedPhone,
            currentHashedEmail = UserInfoUtils.userInfo.email.ifEmpty { null },
            currentHashedPhone = UserInfoUtils.userInfo.phone.ifEmpty { null },
            eidType = userEids.eidType,
            refreshToken = userEids.refreshToken,
            refreshKey = userEids.refreshKey,
        )
    }

    private fun getEidsGenerationRequestBody(context: Context): EidsGenerationRequestBody {
        // Collects the eidTypes already held, skipping records with a null type.
        val eidTypeList=eidsHashMap.filter { it.value.eidType!=null }.map {
            it.value.eidType!!
        }
        return EidsGenerationRequestBody(
            eidTypeList,
            AppInfoUtils.appId,
            AppInfoUtils.appVersion,
            TrekSdkSettingsUtils.getDefaultUserAgent(),
            DeviceUtils.getAdId(context),
            AD_TYPE,
            UserInfoUtils.userInfo.email.ifEmpty { null },
            UserInfoUtils.userInfo.phone.ifEmpty { null },
            DeviceUtils.getDeviceId(context)
        )
    }

    /**
     * A missing value yields null, and any read or decode exception is swallowed and also yields
     * null, which initData treats as an empty list.
     */
    private fun getLocalUserEids(context: Context): List<UserEids>? {
        try {
            PreferencesDataStoreUtils.getHashEids(context)?.let { eids ->
                return TrekSdkSettingsUtils.getJson().decodeFromString(eids)
            }
        } catch (e: Exception) {

        }
        return null
    }

    private fun initData(context: Context){
        // Cleared first so a repeated init replaces the cache instead of merging into it.
        eidsHashMap.clear()
        val localEids = getLocalUserEids(context) ?: emptyList()
        val currentTimeStamp = System.currentTimeMillis()
        // Stored records past their refresh timeout are not loaded, by the same test
        // updateEidsIfRefreshExpired applies later.
        val initEids = localEids.filterNot {
            it.refreshTimeout(currentTimeStamp)
        }
        initEids.forEach {
            eidsHashMap[it.eidType] = it
        }
    }

    private fun initEidsController(){
        // The controller and its Retrofit service are built only once; later init calls reuse
        // them.
        if(eidsController == null) {
            val eidsService = Retrofit.Builder()
                .baseUrl("https://dmp.sdk.example")
                .client(RetrofitBuilder.createOkHttpClient(RetrofitBuilder.getLoggingInterceptor()))
                .addConverterFactory(
                    TrekSdkSettingsUtils.getJson()
                        .asConverterFactory("application/json".toMediaType())
                )
                .build()
                .create(EidsService::class.java)

            val repository = EidsRepository(eidsService)
            eidsController = EidsController(repository)
        }
    }

    private fun generateEids(context: Context) {
        val eidsGenerationRequestBody = getEidsGenerationRequestBody(context = context)
        eidsController?.generateEids(eidsGenerationRequestBody, onGenerateListener)
    }

    private fun refreshEids(context: Context, userEids: UserEids) {
        val eidsRefreshRequestBody = getEidsRefreshRequestBody(context, userEids)
        eidsController?.refreshEids(eidsRefreshRequestBody, onRefreshListener)
    }

    private fun saveUserEids() {
        // Serializes every held record as one list; runBlocking holds the calling thread until the
        // preference write finishes, and nothing is saved when no application context is
        // available.
        val userEids = Json.encodeToString(eidsHashMap.values.toList())
        TrekAds.getApplicationContext()?.let { context ->
            runBlocking {
                PreferencesDataStoreUtils.setUserEids(context, userEids)
            }
        }
    }

    private const val AD_TYPE = "gaid"

    private var onGenerateListener =
        object : EidsController.OnGenerateListener {
            override fun onGenerate(resource: Resource<ArrayList<UserEids>>) {

                // When the response carries no data nothing is merged, yet saveUserEids still
                // rewrites the stored list from the current map.
                resource.data?.forEach {userEids->
                    eidsHashMap[userEids.eidType] = userEids
                }

                saveUserEids()
            }
        }

    private var onRefreshListener =
        object : EidsController.OnRefreshListener {
            override fun onRefresh(resource: Resource<UserEids>) {
                // Unlike generation, a refresh with no data neither changes the map nor saves.
                resource.data?.let { userEids ->
                    eidsHashMap[userEids.eidType] = userEids
                    saveUserEids()
                }
            }
        }
}
