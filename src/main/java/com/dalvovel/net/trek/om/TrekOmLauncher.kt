/*
 * Activates the OM SDK once per process, creates the partner identity that sessions require, and
 * downloads the OM service script on an IO coroutine. activateOm returns before the download
 * finishes, so omServiceContent stays empty until then. TrekOmFactory reads both trekPartner and
 * omServiceContent when it builds sessions.
 */
package com.dalvovel.net.trek.om

import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.iab.omid.library.aotternet.Omid
import com.iab.omid.library.aotternet.adsession.Partner

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URL

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object TrekOmLauncher {
    internal const val TAG = "TrekOmLauncher"
    private const val OMID_JS = "https://static.cdn.example/trek/om/omsdk-v1.js"
    private const val OMID_PARTNER_NAME = "ExampleNet"
    var trekPartner: Partner? = null
        private set
    /**
     * Written from the download coroutine. If the download fails, it keeps its previous value,
     * which is empty on the first run.
     */
    var omServiceContent = ""
        private set

    /**
     * Guarded by Omid.isActive, so repeat calls do nothing. Only IllegalArgumentException is
     * caught here, so a MalformedURLException from the URL constructor reaches the caller.
     */
    @Throws(MalformedURLException::class)
    fun activateOm(context: Context) {
        try {
            if (!Omid.isActive()) {
                Omid.activate(context)
                createPartner()
                loadOmJS(URL(OMID_JS))
                Log.i(TAG, "Activate OM finished.")
            }
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, e.toString())
        }
    }

    private fun createPartner() {
        // Partner name cannot be empty or null
        if (TextUtils.isEmpty(OMID_PARTNER_NAME)) {
            throw java.lang.IllegalArgumentException("Name is null or empty")
        }
        // Partner version cannot be empty or null
        if (TextUtils.isEmpty("5.0.4")) {
            throw java.lang.IllegalArgumentException("Version is null or empty")
        }
        trekPartner = Partner.createPartner(OMID_PARTNER_NAME, "5.0.4")
        Log.i(TAG, "OM partner created.")
    }

    private fun loadOmJS(url: URL) {
        // Runs in a new scope that is not tied to any lifecycle, so the download continues after
        // activateOm returns.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                withContext(Dispatchers.IO) {
                    FirebasePerfUrlConnection.openStream(url)
                }.use { stream ->
                    val bufferedReader = BufferedReader(InputStreamReader(stream, Charsets.UTF_8))
                    // Reads the whole script as UTF-8 text. The use blocks close both the reader
                    // and the stream.
                    omServiceContent = bufferedReader.use { it.readText() }
                    Log.i(TAG, "OM service content loaded : \n $omServiceContent")
                }
            } catch (e: IOException) {
                // On a network failure the error is only logged, and no retry is made.
                Log.e(TAG, e.toString())
            }
        }
    }
}
