/*
 * Keeps a key and IV produced by CryptoUtil in an encrypted shared preference file and reads
 * stored values back by name. Each call reopens the file through openSharedPreference, which
 * builds an AES-256-GCM master key. Any failure there gives null, so init silently does nothing
 * and getAttribute returns null. init must run before getAttribute can find the KEY and IV
 * entries.
 */
package com.ixvinix.pt.adp

import android.content.Context
import android.content.SharedPreferences

import androidx.annotation.Keep
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

import com.ixvinix.pt.util.CryptoUtil

class TWMMobileAds {

    enum class CryptoParam{
        KEY,
        IV,
    }

    @Keep
    companion object {

        /**
         * Returns null instead of throwing when the master key or the encrypted file cannot be
         * created.
         */
        private fun openSharedPreference(context: Context): SharedPreferences? {
            try {
                val mainKey = MasterKey.Builder(context, MasterKey.DEFAULT_MASTER_KEY_ALIAS)
                    .setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build()
                return EncryptedSharedPreferences.create(
                    context.applicationContext,
                    "TASharedPref",
                    mainKey,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        // Generates and stores the key and IV once; later calls leave them unchanged.
        @JvmStatic
        fun init(context: Context) {
            try {
                val sp = openSharedPreference(context)?: return
                // Returns early only for a non-empty KEY, so a missing or blank KEY causes both
                // KEY and IV to be written anew.
                sp.getString(CryptoParam.KEY.name,null)?.takeIf { it.isNotEmpty() }?.run { return }
                val editor = sp.edit()
                editor.putString(CryptoParam.KEY.name,CryptoUtil.generateKey())
                editor.putString(CryptoParam.IV.name,CryptoUtil.generateIv())
                editor.apply()
            }catch (e:Exception){
                e.printStackTrace()
            }
        }

        @JvmStatic
        fun getAttribute(context: Context, attribute:String):String?{
            // Callers pass CryptoParam names such as "KEY" to read what init stored; unknown names
            // give null.
            return openSharedPreference(context)?.getString(attribute,null)
        }

        fun getSDKVersion(): String = "8.0.4"

    }
}
