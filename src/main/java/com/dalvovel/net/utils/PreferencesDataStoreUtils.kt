/*
 * Keeps a hashed email, a hashed phone, an Eids string and an ad id as string entries in one
 * Preferences DataStore named TrekApplication. Writers are suspend functions that run inside edit,
 * which applies its block as a single transaction. Readers block the calling thread with
 * runBlocking until the first snapshot of the data arrives. Each setter writes only when the new
 * value differs from the stored one, and clearing blanks the three hash-related entries but keeps
 * the ad id.
 */
package com.dalvovel.net.utils

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

object PreferencesDataStoreUtils {
    private const val TREK_APPLICATION = "TrekApplication"
    /**
     * The preferencesDataStore delegate gives one DataStore per file name in each process, so
     * calls through any Context share the same store.
     */
    private val  Context.applicationPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(name = TREK_APPLICATION)
    internal val HASH_EMAIL = stringPreferencesKey("HashEmail")
    internal val HASH_PHONE = stringPreferencesKey("HashPhone")
    internal val EIDS_KEY = stringPreferencesKey("Eids")
    internal val AD_ID_KEY = stringPreferencesKey("AdId")


    /**
     * Writes empty strings instead of removing the keys, so after a clear getHashEids returns an
     * empty string rather than null.
     */
    suspend fun clearSavedHashData(context: Context){
        context.applicationPreferencesDataStore.edit { preferences ->
            preferences[HASH_EMAIL] = ""
            preferences[HASH_PHONE] = ""
            preferences[EIDS_KEY] = ""
        }
    }

    /**
     * Blocks the caller until the first emission, and an unset key gives an empty string.
     */
    fun getAdId(context: Context): String{
        return runBlocking {
            context.applicationPreferencesDataStore.data.first()[AD_ID_KEY]?:""
        }
    }

    /**
     * Unlike the other getters, this returns null when the key was never written.
     */
    fun getHashEids(context: Context): String?{
        return runBlocking {
            context.applicationPreferencesDataStore.data.first()[EIDS_KEY]
        }
    }

    fun getHashEmail(context: Context): String{
        return runBlocking {
            context.applicationPreferencesDataStore.data.first()[HASH_EMAIL]?:""
        }
    }

    fun getHashPhone(context: Context): String{
        return runBlocking {
            context.applicationPreferencesDataStore.data.first()[HASH_PHONE]?:""
        }
    }

    suspend fun setAdId(context: Context, newAdId: String){
        context.applicationPreferencesDataStore.edit { preferences ->
            val oldAdId = preferences[AD_ID_KEY]?:""
            if(oldAdId == newAdId) {
                return@edit
            }else {
                preferences[AD_ID_KEY] = newAdId
            }
        }
    }

    suspend fun setHashEmail(context: Context, hashEmail: String){
        context.applicationPreferencesDataStore.edit { preferences ->
            val oldHashEmail = preferences[HASH_EMAIL]?:""
            if(oldHashEmail == hashEmail) {
                return@edit
            }else {
                preferences[HASH_EMAIL] = hashEmail
            }
        }
    }

    suspend fun setHashPhone(context: Context, hashPhone: String){
        context.applicationPreferencesDataStore.edit { preferences ->
            val oldHashPhone = preferences[HASH_PHONE]?:""
            if(oldHashPhone == hashPhone) {
                return@edit
            }else {
                preferences[HASH_PHONE] = hashPhone
            }
        }
    }

    suspend fun setUserEids(context: Context, eids: String){
        context.applicationPreferencesDataStore.edit { preferences ->
            val oldEids = preferences[EIDS_KEY]?:""
            if(oldEids == eids) {
                return@edit
            }else {
                preferences[EIDS_KEY] = eids
            }
        }
    }
}
