/*
 * Keeps a process-wide user profile whose email and phone are held as SHA-256 hashes, plus a
 * separate tracker profile. setUserInfo and init compare these hashes with the ones saved through
 * PreferencesDataStoreUtils, save any that differ and ask EidsUtils to refresh EIDs of the changed
 * kinds. Saving and clearing block the calling thread through runBlocking. setUserEidsItemList
 * rebuilds the profile's EID items from EidsUtils' list.
 */
package com.dalvovel.net.utils

import android.content.Context
import com.dalvovel.net.dto.EidsItem
import com.dalvovel.net.dto.Uid
import com.dalvovel.net.dto.User
import com.dalvovel.net.dto.eids.response.UserEids
import com.dalvovel.net.extension.hashEmailWithSHA256
import com.dalvovel.net.extension.hashPhoneWithSHA256
import com.dalvovel.net.extension.isValidEmail
import com.dalvovel.net.extension.isValidPhone
import com.dalvovel.net.trek.TrekAds
import com.dalvovel.net.trek.sealed.EidsRemoveByType
import kotlinx.coroutines.runBlocking

object UserInfoUtils {
    private val TAG = UserInfoUtils::class.java.simpleName
    var userInfo = User()
        private set
    var trackerUserInfo = User()
        private set

    fun setUserInfo(userInfo: User) {
        // An invalid email or phone becomes empty, so updateIfUserInfoChanged later restores the
        // saved hash instead.
        userInfo.email =
            if (userInfo.email.isValidEmail()) userInfo.email.hashEmailWithSHA256() else ""
        userInfo.phone =
            if (userInfo.phone.isValidPhone()) userInfo.phone.hashPhoneWithSHA256() else ""
        this.userInfo = userInfo

        // Without an application context, no comparison or saving happens here.
        TrekAds.applicationContext?.let { context ->
            updateIfUserInfoChanged(context)
        }
    }

    fun setTrackerUserInfo(userInfo: User) {
        // Values are hashed here without the validity check setUserInfo applies.
        userInfo.email = userInfo.email.hashEmailWithSHA256()
        userInfo.phone = userInfo.phone.hashPhoneWithSHA256()
        trackerUserInfo = userInfo
    }

    private fun setHashEmail(context: Context, hashEmail: String) = runBlocking {
        PreferencesDataStoreUtils.setHashEmail(context, hashEmail)
    }

    private fun setHashPhone(context: Context, hashPhone: String) = runBlocking {
        PreferencesDataStoreUtils.setHashPhone(context, hashPhone)
    }

    // Fills missing hashes from the saved ones, saves changed hashes and refreshes the affected EIDs.
    private fun updateIfUserInfoChanged(context: Context) {
        val savedHashEmail = PreferencesDataStoreUtils.getHashEmail(context)
        val savedHashPhone = PreferencesDataStoreUtils.getHashPhone(context)

        // Filling from the saved hash first means an empty field never counts as a change, so it
        // never overwrites the stored hash.
        if (userInfo.email.isEmpty()) {
            userInfo.email = savedHashEmail
        }
        if (userInfo.phone.isEmpty()) {
            userInfo.phone = savedHashPhone
        }

        val updateType = mutableListOf<EidsRemoveByType>()
        // Example: saved email hash h1 and new h2 saves h2 and queues HASH_EMAIL; an unchanged
        // phone adds nothing, so one type is sent.
        if (userInfo.email != savedHashEmail) {
            setHashEmail(context, userInfo.email)
            updateType.add(EidsRemoveByType.HASH_EMAIL)
        }
        if (userInfo.phone != savedHashPhone) {
            setHashPhone(context, userInfo.phone)
            updateType.add(EidsRemoveByType.HASH_PHONE)
        }

        if (updateType.isNotEmpty()) {
            EidsUtils.updateEidsIfUserInfoChanged(updateType)
        }

        if (userInfo.fpId.isEmpty()) {
            userInfo.fpId = DeviceUtils.getDeviceId(context)
        }
    }

    /**
     * Resets the profile, the EIDs and the saved hashes; trackerUserInfo stays as it was.
     */
    fun clearUserInfo(context: Context) {
        userInfo = User()
        EidsUtils.clearUserInfo()
        runBlocking {
            PreferencesDataStoreUtils.clearSavedHashData(context)
        }
    }

    fun init(context: Context) {
        updateIfUserInfoChanged(context)
    }

    // Groups the stored EIDs by source into the user's EIDs items.
    fun setUserEidsItemList() {
        val eidList = EidsUtils.getEidList()
        // Example: EIDs with sources s1, s1, s2 give two items, s1 holding two Uids, in first-seen
        // order.
        userInfo.setEidsItems(eidList.groupBy {
            it.source
        }.map { (k, v) ->
            val uids = v.map {
                Uid(id = it.advertisingToken, ext = it.ext)
            }.toMutableList()
            EidsItem(
                uids = uids,
                source = k,
            )
        })
    }
}
