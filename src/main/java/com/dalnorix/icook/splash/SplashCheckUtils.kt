/*
 * Fetches splash-promotion settings from Firebase Remote Config and, when the current time falls
 * inside the promotion window, stores them through PrefDaemon and downloads the promotion asset
 * into the app's files directory. The stored asset type chooses between two fixed file names, so
 * hasDownloadedAsset and deleteDownloadedAsset act on whatever type saveSplashConfig last stored.
 * A changed asset URL deletes the old file before the new download starts. A failed download
 * clears the stored URL so that a later fetch retries it. PrefDaemon is injected in init, before
 * any method can run.
 */
package com.dalnorix.icook.splash

import android.app.Activity
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.dalnorix.icook.Constants
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.daemons.PrefDaemon
import java.io.File
import javax.inject.Inject
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.DateTimeParseException
import timber.log.Timber

class SplashCheckUtils(private val activity: Activity) {

    /**
     * Set by the app component in init; every method that reads or writes splash settings depends
     * on it.
     */
    @Inject lateinit var prefDaemon: PrefDaemon

    /**
     * The promotion bounds and the current time are both placed in this zone, so the window is
     * judged the same way whatever the device's own zone is.
     */
    private val timeZoneId = "Asia/Taipei"
    /**
     * Twenty-four-hour time with seconds required; a value without seconds fails to parse, and the
     * window check returns false.
     */
    private val dateTimePattern = "yyyy-MM-dd HH:mm:ss"
    /**
     * Each type has one fixed name, so a new download of the same type writes to the same path as
     * the old one.
     */
    private val imageAssetName = "icook_asset_image.png"
    private val videoAssetName = "icook_asset_video.mp4"
    init {
        (activity.applicationContext as ICook).appComponent().inject(this)
    }

    fun fetchRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()

        val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()

        remoteConfig.setConfigSettings(configSettings)
        // The XML defaults give the config values something to fall back on when no fetch has ever
        // succeeded.
        remoteConfig.setDefaults(R.xml.remote_config_defaults)

        // The argument is the cache expiration in seconds, so a fetch within 30 minutes of a
        // successful one may be served from cache.
        remoteConfig.fetch(1800L)
                .addOnCompleteListener(activity) { task ->
                    if (task.isSuccessful) {
                        Timber.a("RemoteConfig.fetch:Successful")
                        remoteConfig.b()
                    } else {
                        Timber.a("RemoteConfig.fetch:Fail")
                    }
                    // The eight values are taken whether or not the fetch succeeded, so a failed
                    // fetch still works from cached or default config.
                    val startDate = remoteConfig.b(Constants.RemoteConfigKeys.splashStartDateKey())
                    val endDate = remoteConfig.b(Constants.RemoteConfigKeys.splashEndDateKey())
                    val assetUrl = remoteConfig.b(Constants.RemoteConfigKeys.splashAssetUrlKey())
                    val ctaUrl = remoteConfig.b(Constants.RemoteConfigKeys.splashCtaUrlKey())
                    val assetType = remoteConfig.b(Constants.RemoteConfigKeys.splashAssetTypeKey())
                    val displayDuration = remoteConfig.a(Constants.RemoteConfigKeys.splashDisplayDurationKey())
                    val displayInterval = remoteConfig.a(Constants.RemoteConfigKeys.splashDisplayIntervalKey())
                    val promotionId = remoteConfig.b(Constants.RemoteConfigKeys.splashPromotionIdKey())

                    // Outside the window nothing is saved, and the preferences keep their previous
                    // values.
                    if (isWithinPromotionPeriod(startDate, endDate))
                        saveSplashConfig(startDate, endDate, assetUrl, ctaUrl, assetType, displayDuration, displayInterval, promotionId)
                }
    }

    fun isWithinPromotionPeriod(startDate: String, endDate: String): Boolean {
        // A blank bound counts as no promotion and skips parsing.
        if (startDate.isBlank() || endDate.isBlank()) return false
        val formatter = DateTimeFormatter.ofPattern(dateTimePattern)
        try {
            val promotionStartDateTime = LocalDateTime.parse(startDate, formatter).atZone(ZoneId.of(timeZoneId))
            val promotionEndDateTime = LocalDateTime.parse(endDate, formatter).atZone(ZoneId.of(timeZoneId))
            val currentDateTime = Instant.now().atZone(ZoneId.of(timeZoneId))
            // True when either of two comparisons of the current time against the bounds holds, or
            // when the second branch's pair of comparisons both hold; otherwise control falls
            // through to false.
            if (currentDateTime.d(promotionStartDateTime) || currentDateTime.d(promotionEndDateTime)) {
                return true
            } else if (currentDateTime.b(promotionStartDateTime) && currentDateTime.c(promotionEndDateTime)) {
                return true
            }
        } catch (e: DateTimeParseException) {
            // A malformed date is only logged; the method then returns false instead of throwing.
            Timber.c(e)
        }
        return false
    }

    fun hasDownloadedAsset(): Boolean {
        // The match is exact and case-sensitive, so a type such as "video" returns false without
        // touching the disk.
        val fileName = when (prefDaemon.getSplashScreenAssetType()) {
            "Video" -> videoAssetName
            "Image" -> imageAssetName
            else -> return false
        }
        return File(activity.filesDir, fileName).exists()
    }

    fun deleteDownloadedAsset() {
        // An unknown type deletes nothing.
        val fileName = when (prefDaemon.getSplashScreenAssetType()) {
            "Video" -> videoAssetName
            "Image" -> imageAssetName
            else -> return
        }
        File(activity.filesDir, fileName).delete()
    }

    private fun saveSplashConfig(startDate: String, endDate: String, assetUrl: String, ctaUrl: String,
                                 assetType: String, displayDuration: Long, displayInterval: Long, promotionId: String) {
        // Only a URL change, as reported by this setter's Boolean result, removes the old file and
        // starts a new download.
        val assetChanged = prefDaemon.setSplashScreenAssetUrl(assetUrl)
        if (assetChanged) {
            // This runs before the new asset type is stored, so the previous type decides which
            // file is deleted.
            deleteDownloadedAsset()
            downloadAsset(assetType, assetUrl)
        }
        prefDaemon.setSplashScreenStartDate(startDate)
        prefDaemon.setSplashScreenEndDate(endDate)
        prefDaemon.setSplashScreenCtaUrl(ctaUrl)
        // The type is stored even when it is blank, and then the two asset checks above find no
        // file.
        prefDaemon.setSplashScreenAssetType(assetType)
        prefDaemon.setSplashScreenDisplayDuration(displayDuration)
        prefDaemon.setSplashScreenDisplayInterval(displayInterval)
        prefDaemon.setSplashScreenPromotionId(promotionId)
    }

    private fun downloadAsset(assetType: String, assetUrl: String) {
        // A blank type means no download. Any other non-blank type besides "Video" is saved under
        // the image name, so "Gif" would be written to icook_asset_image.png.
        if (assetType.isNotBlank()) {
            val fileName = if (assetType == "Video") videoAssetName else imageAssetName
            val file = File(activity.filesDir, fileName)

            FileDownloader.a(activity.applicationContext)

            FileDownloader.a().a(assetUrl)
                    .a(file.absolutePath)
                    .a(object : FileDownloadListener() {
                        // All but two callbacks are left empty: the one that logs completion and
                        // the single-Throwable one below that logs and clears the URL.
                        override fun a(task: BaseDownloadTask, etag: String, isContinue: Boolean, soFarBytes: Int, totalBytes: Int) {}
                        override fun c(task: BaseDownloadTask) {
                            Timber.a("download completed: $fileName")
                        }

                        override fun d(task: BaseDownloadTask) {}
                        override fun a(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                        override fun b(task: BaseDownloadTask) {}
                        override fun b(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                        override fun c(task: BaseDownloadTask, soFarBytes: Int, totalBytes: Int) {}
                        override fun a(task: BaseDownloadTask, e: Throwable, soFarBytes: Int, totalBytes: Int) {}

                        // A failed download is logged and the stored URL is cleared, so a later
                        // fetch starts the download again.
                        override fun a(task: BaseDownloadTask, e: Throwable) {
                            Timber.d("download failed")
                            Timber.c(e)
                            prefDaemon.setSplashScreenAssetUrl("")
                        }
                    }).c()
        }
    }
}
