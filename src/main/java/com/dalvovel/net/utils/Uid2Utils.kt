/*
 * Builds a Retrofit-backed controller for the UID2 generate endpoint and, when the UID2 SDK holds
 * no advertising token, requests an identity from the stored user's email or phone. init must run
 * first, because it assigns the lateinit path, apiUrl and uid2Controller that handleUid2Identity
 * reads. The request is asynchronous: onUid2Listener gets the result, passes it to UID2Manager and
 * clears isLoading, the flag that blocks overlapping requests.
 */
package com.dalvovel.net.utils

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log

import com.dalvovel.net.dto.User
import com.dalvovel.net.dto.trek.response.Uid2Identity
import com.dalvovel.net.extension.getMetadata
import com.dalvovel.net.model.repository.uid2.Uid2Repository
import com.dalvovel.net.network.Resource
import com.dalvovel.net.network.RetrofitBuilder
import com.dalvovel.net.service.uid2.Uid2Service
import com.dalvovel.net.trek.ads.controller.trek.Uid2Controller
import com.dalvovel.net.trek.sealed.HashType
import com.jakewharton.retrofit2.converter.kotlinx.serialization.asConverterFactory
import com.uid2.UID2Manager
import com.uid2.data.UID2Identity

import okhttp3.MediaType.Companion.toMediaType

import retrofit2.Retrofit

object Uid2Utils {
    private val TAG: String = Uid2Utils::class.java.simpleName
    private lateinit var path: String
    private lateinit var apiUrl: String
    /**
     * Set while a request is in flight, and cleared by onUid2Listener on success or on an error
     * that carries a message.
     */
    private var isLoading = false
    private lateinit var uid2Controller:Uid2Controller
    private const val SOURCE = "uidapi.com"
    private const val DEV_UID2_URL_KEY = "dev_uid2_api_url"
    private const val UID2_PATH = "generate"
    private const val DEV_UID2_PATH = "generate-integ"

    /**
     * Chooses the base URL from app metadata. With no dev_uid2_api_url entry, the default URL and
     * path generate are used, while any other URL switches the path to generate-integ. Null
     * metadata falls through to the run block, which uses the same defaults.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun handleUid2ControllerUrl(context: Context) {
        context.getMetadata()?.getString(DEV_UID2_URL_KEY, "https://uid2.example")?.let {
            apiUrl = it
            path = if (it == "https://uid2.example") UID2_PATH else DEV_UID2_PATH
        } ?: run {
            apiUrl = "https://uid2.example"
            path = UID2_PATH
        }

        // Built again on every call, replacing any previous controller.
        val uid2Service = Retrofit.Builder()
            .baseUrl(apiUrl)
            .client(RetrofitBuilder.createOkHttpClient())
            .addConverterFactory(TrekSdkSettingsUtils.json.asConverterFactory("application/json".toMediaType()))
            .build()
            .create(Uid2Service::class.java)
        uid2Controller = Uid2Controller(Uid2Repository(uid2Service))
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun init(context: Context) {
        handleUid2ControllerUrl(context = context)

        // Skips the request when the UID2 SDK already holds a non-empty advertising token.
        if (UID2Manager.getInstance().getAdvertisingToken().isNullOrEmpty()) {
            handleUid2Identity()
        }
    }

    fun handleUid2Identity() {
        // Needs a non-empty email or phone, and email is used when both are set.
        if (UserInfoUtils.getUserInfo().email.isNotEmpty() || UserInfoUtils.getUserInfo().phone.isNotEmpty()) {
            // Returns early while a request is pending, so repeated calls do not stack up
            // requests.
            if (isLoading) {
                return
            }

            isLoading = true
            // Registered before every request so the result reaches onUid2Listener.
            uid2Controller.setOnUid2Listener(onUid2Listener)
            val userInfo: User = UserInfoUtils.getUserInfo()
            if (userInfo.email.isNotEmpty()) {
                // The email's validity decides the hash type sent, and an invalid email is sent as
                // UNKNOWN.
                val valueType = if (userInfo.isValidEmail()) HashType.HASH_EMAIL else HashType.UNKNOWN
                uid2Controller.getUid2Identity(path, userInfo.email, valueType.type)
            } else if (userInfo.phone.isNotEmpty()) {
                val valueType = if (userInfo.isValidPhone()) HashType.HASH_PHONE else HashType.UNKNOWN
                uid2Controller.getUid2Identity(path, userInfo.phone, valueType.type)
            } else {
                isLoading = false
            }
        } else {
            Log.d(TAG, "hash value is empty")
        }
    }

    fun getSource(): String {
        return SOURCE
    }

    private val onUid2Listener: Uid2Controller.OnUid2Listener = object : Uid2Controller.OnUid2Listener {
        override fun onGetUid2IdentityCompleted(
            resource: Resource<Uid2Identity?>
        ) {
            if (resource is Resource.Success) {
                // Missing response fields become empty strings or 0L, so an SDK identity can
                // always be built.
                val uid2Identity = UID2Identity(
                    resource.data?.advertisingToken ?: "",
                    resource.data?.refreshToken ?: "",
                    resource.data?.identityExpires ?: 0L,
                    resource.data?.refreshFrom ?: 0L,
                    resource.data?.refreshExpires ?: 0L,
                    resource.data?.refreshResponseKey ?: ""
                )
                UID2Manager.getInstance().setIdentity(uid2Identity)
                isLoading = false
            } else if (resource is Resource.Error) {
                resource.errorMessage?.let {
                    Log.e(TAG, "Error loading Identity: $it")
                    isLoading = false
                }
            }
        }
    }
}
