/*
 * Requests one native ad for a zone, sends its impression, click and viewability tracking
 * requests, and hands the result to an optional loader. requestAd starts the flow: its callback
 * stores the response and text fields, sends the impression URLs, sets the three visibility flags
 * and then reports success or failure to the loader. trackViews is meant to run afterwards on the
 * rendered view. Its click listeners send click tracking plus the collected deferredUrls, and its
 * layout and scroll listeners call updateVisibility until the viewability event goes out. Every
 * request leaves through sendFeedback, which hands each URL to a new AdManage.feebackURL task.
 */
package com.velvozo.ad

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Rect
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Handler
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ListView
import com.velvozo.ad.Listener.AdManageListener
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.koushikdutta.ion.Ion
import com.dalnorix.icook.ad.velvozo.CFNativeLoader
import timber.log.Timber
import java.io.CharArrayWriter
import java.io.IOException
import java.io.PrintWriter
import java.net.HttpURLConnection
import java.net.URL
import java.text.MessageFormat
import java.util.Locale

/**
 * One instance holds one ad response. result is lateinit and is read by sendDmp, by sendEvent type
 * 4 and by the click error reports. Those must run only after requestAd's callback has stored a
 * non-null response, or Kotlin throws UninitializedPropertyAccessException.
 */
class CFNativeAd {

    /**
     * requestAd later replaces the zoneId given here with its own argument.
     */
    constructor(context: Context, zoneId: String) {
        this.context = context
        this.zoneId = zoneId
    }

    lateinit var context: Context
    /**
     * When true, requestAd logs the raw response and both visibility listeners log when they send
     * the viewability event.
     */
    var debug = false;
    var zoneId: String? = null
    /**
     * Set from the second argument of the request callback and may be null. buildQueryParams falls
     * back to the device's android_id in that case, and every feedback task copies it.
     */
    var adId: String? = null
    lateinit var result: WebServiceDO.ResultDO
    var headline: String? = null
    var body: String? = null
    var advertiser: String? = null
    var callToAction: String? = null
    var imageUrl: String? = null

    /**
     * Sent unchanged by sendEvent type 3 as part of the impression.
     */
    var pixelUrl: String? = null
    /**
     * Opened with ACTION_VIEW when a tracked clickable view is tapped.
     */
    var clickUrl: String? = null
    /**
     * Required by sendEvent types 1 and 2, which apply info!! and replace each ':' with ','.
     */
    var info: String? = null
    /**
     * viewPending, hidden and inView together form the viewability state. requestAd sets them to
     * true, false and false after a complete ad. trackViews' listeners read them, and viewPending
     * returns to false once the viewability event is sent or scheduled.
     */
    var viewPending = false
    /**
     * Only requestAd sets this back to false. While it is true, the layout listener removes itself
     * and only the scroll listener can still send the viewability event.
     */
    var hidden = false
    /**
     * updateVisibility sets this to true when the view overlaps the screen band, and to false when
     * the view is not shown or lies outside the band.
     */
    var inView = false
    internal var loader: CFNativeLoader? = null
    /**
     * Filled by the stage request's third-party callback and sent on every click. Nothing here
     * clears it, so each further click resends every entry.
     */
    var deferredUrls = ArrayList<String>()


    companion object {
        fun loadImage(imageView: ImageView, url: String?) {
            // A null url throws at url!! and the outer catch swallows it, leaving the view
            // unchanged. The .gif test runs on the lowercased string, so "IMG.GIF?x=1" also goes
            // to Ion.
            try {
                // GIFs are loaded through Ion
                if (url!!.lowercase(Locale.getDefault()).contains(".gif")) {
                    Ion.with(imageView).load(url)
                } else {
                    @SuppressLint("StaticFieldLeak")
                    val againstAsync = object : AsyncTask<String, Void, Bitmap>() {
                        override fun onPreExecute() {

                        }

                        // Runs off the main thread and ignores its vararg, reading the captured
                        // url instead, because execute() is called with no arguments.
                        override fun doInBackground(vararg p0: String?): Bitmap? {
                            if (url.isNotEmpty() && url.length >= 1) {
                                try {
                                    if (url.isNotEmpty() && url.length >= 1) {
                                        val url = URL(url)
                                        val conn =
                                            FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                                        conn.doInput = true
                                        conn.connect()
                                        try {
                                            // use closes the stream and finally disconnects even
                                            // if decoding throws. decodeStream returns null for
                                            // data it cannot decode.
                                            return conn.inputStream.use { BitmapFactory.decodeStream(it) }
                                        } finally {
                                            conn.disconnect()
                                        }
                                    }
                                } catch (e: IOException) {
                                    // A network failure falls through to the null return, so
                                    // onPostExecute leaves the image unchanged.
                                    e.printStackTrace()
                                }
                            }
                            return null
                        }

                        // Runs on the main thread, where setting the bitmap is allowed. A null
                        // result keeps whatever image the view already shows.
                        override fun onPostExecute(thumb: Bitmap?) {
                            if (thumb == null) {
                                return
                            }

                            imageView.setImageBitmap(thumb)
                        }
                    }
                    againstAsync.execute()
                }
            } catch (e: Exception) {
                e.stackTrace
            }
        }

        // Decides whether the view counts as on screen by comparing its global visible rectangle
        // with a horizontal band of the display. It only writes the flags on obj and returns
        // nothing.
        fun updateVisibility(obj: CFNativeAd, view: View) {
            val displayMetrics = DisplayMetrics()
            (obj.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).getDefaultDisplay().getMetrics(
                displayMetrics
            )
            // The band is trimmed by half the view's height at both ends, plus 50 more pixels at
            // the top. For example, a 400 px tall view on a 1080×2000 display gives the band (0,
            // 250, 1080, 1800).
            val aRect =
                Rect(0, view.height / 2 + 50, displayMetrics.widthPixels, displayMetrics.heightPixels - view.height / 2)
            val rect = Rect()
            view.getGlobalVisibleRect(rect)
            // A view that is not VISIBLE, or that has a hidden ancestor, is marked hidden and out
            // of view whatever its position.
            if (view.getVisibility() != View.VISIBLE || !view.isShown()) {
                obj.hidden = true
                obj.inView = false
            } else if (Rect.intersects(aRect, rect)) {
                obj.inView = true
            } else {
                obj.hidden = true
                obj.inView = false
            }
        }
    }

    /**
     * Builds the data-platform tracking query and sends it as an impression when type is 1 and as
     * a click for any other value. It needs result to be set, because the p parameter comes from
     * result.item.info with each ':' turned into ','.
     */
    fun sendDmp(type: Int) {
        val sb: StringBuilder
        val context: Context = context
        var parameters = "&DMP_TYPE=" + "APP"
        sb = StringBuilder(parameters)
        parameters = "&p=" + result.item.info.replace(":", ",")
        sb.append(parameters)
        sb.append("&adid=" + adId)
        // Both coordinates must be non-null and at least 5 characters long. Each then keeps only
        // its characters from index 4 on, so a 9-character latitude contributes its last 5.
        // Otherwise gl is "0,0".
        parameters = if ((DeviceInfo.getInstance(context).latitude != null
                    && DeviceInfo.getInstance(context).longitude != null
                    && DeviceInfo.getInstance(context).latitude.length >= 5
                    && DeviceInfo.getInstance(context).longitude.length >= 5)
        ) "&gl=" + DeviceInfo.getInstance(context).latitude.substring(4) + "," + DeviceInfo.getInstance(
            context
        ).longitude.substring(4) else "&gl=0,0"
        sb.append(parameters)
        sb.append("&os=" + "Android")
        // idParam and tcn are appended as ready-made key=value text after '&'; this method adds no
        // key of its own for them.
        parameters = "&" + DeviceInfo.getInstance(context).idParam
        sb.append(parameters)
        sb.append("&sdk=" + "3.10.0")
        parameters = "&brand=" + Build.BRAND
        sb.append(parameters)
        parameters = "&release=" + Build.VERSION.RELEASE
        sb.append(parameters)
        parameters = "&nt=" + DeviceInfo.networkType(context)
        sb.append(parameters)
        parameters = "&" + DeviceInfo.getInstance(context).tcn
        sb.append(parameters)
        if (type == 1)
            sendFeedback("https://cft.holmesmind.com/dmp/sdk?track_type=imp".plus(sb.toString()))
        else
            sendFeedback("https://cft.holmesmind.com/dmp/sdk?track_type=click".plus(sb.toString()))

    }

    /**
     * Returns the query suffix appended to the measurement URLs that the third-party callback
     * keeps. For a phone with adId "abc" it gives
     * "&c7=osgrp,ANDROID&c8=devgrp,PHN&c9=devid,abc&c10=plt,MBL&c12=apv,3.10.0&c14=osver,<release>&uoo=0&r=<seconds>".
     */
    fun buildQueryParams(): String {
        val context = context
        val sb = StringBuilder()
        sb.append("&c7=" + "osgrp" + "," + "ANDROID")
        val str6: String
        val str7: String
        if (AdManage.isTablet(context)) {
            str6 = "devgrp"
            str7 = "TAB"
        } else {
            str6 = "devgrp"
            str7 = "PHN"
        }
        sb.append("&c8=" + str6 + "," + str7)
        var str5: String?
        val uooParam: String
        // With no adId, the device's android_id takes its place in c9 and uoo becomes 1. Otherwise
        // uoo is 0.
        if (adId == null) {
            val str8 = "devid"
            val str9 = "android_id"
            val string = Settings.Secure.getString(context.getContentResolver(), str9)
            val str3 = str8
            str5 = string
            uooParam = "&uoo=" + 1
            val str = str3
            val str2 = str5
            sb.append("&c9=" + str + "," + str2)
        } else {
            val str11 = "devid"
            str5 = adId
            uooParam = "&uoo=" + 0
            val str = str11
            val str2 = str5
            sb.append("&c9=" + str + "," + str2)
        }
        sb.append("&c10=" + "plt" + "," + "MBL")
        val str13 = "apv"
        val str14 = "3.10.0"
        sb.append("&c12=" + str13 + "," + str14)
        val str4 = "osver"
        val str15 = Build.VERSION.RELEASE
        sb.append("&c14=" + str4 + "," + str15)
        sb.append(uooParam)
        // The timestamp is in whole Unix seconds, so 1700000000123 ms becomes 1700000000.
        sb.append("&r=" + (System.currentTimeMillis() / 1000L).toString())
        return sb.toString()
    }

    /**
     * Every call creates its own feedback task carrying the current adId and zoneId, so later
     * changes to those fields do not reach requests already sent. An empty url is dropped without
     * a request.
     */
    fun sendFeedback(url: String) {
        val instance = AdManage.feebackURL()
        instance.adId = adId
        // A null zoneId becomes the text "null" here, because Kotlin's toString on a nullable
        // value returns that string.
        instance.zoneId = zoneId.toString()
        if (url.isNotEmpty() && url.length >= 1) {
            instance.execute(url)
        }
    }

    /**
     * Chooses the tracking URL by type, then sends it. Types 1 and 2 are the view and click
     * receivers, with gl fixed at "0,0". Type 3 is pixelUrl, type 4 is the viewability URL, type 5
     * extends the given url, and type 6 is built from a hash prefix of adId. Any other type sends
     * url as passed.
     */
    fun sendEvent(type: Int, url: String?) {
        var url = url
        val context: Context = this.context
        val str = Build.VERSION.RELEASE
        val str2 = Build.BRAND
        if (type == 1) {
            url = MessageFormat.format(
                "https://dmp.eland-tech.com/dmpreceiver/viewreceiver?DMP_SR=clickforce&DMP_TYPE=APP&info={0}&appid={1}&gl={2}&os=Android&brand={3}&release={4}&nt={5}&tcn={6}",
                info!!.replace(":", ","),
                adId,
                "0,0",
                str2,
                str,
                DeviceInfo.networkType(context),
                DeviceInfo.getInstance(context).tcn
            )
        } else if (type == 2) {
            url = MessageFormat.format(
                "https://dmp.eland-tech.com/dmpreceiver/clickreceiver?DMP_SR=clickforce&DMP_TYPE=APP&info={0}&appid={1}&gl={2}&os=Android&brand={3}&release={4}&nt={5}&tcn={6}",
                info!!.replace(":", ","),
                adId,
                "0,0",
                str2,
                str,
                DeviceInfo.networkType(context),
                DeviceInfo.getInstance(context).tcn
            )
        } else if (type == 3) {
            url = this.pixelUrl
        } else if (type == 4) {
            // Type 4 reads result, so it is valid only after a response has been stored.
            url = MessageFormat.format("https://ad.holmesmind.com/adserver/av?p={0}&type=1", result.item.info)
        } else if (type == 5) {
            // Type 5 appends the ad's identifiers to the caller's URL. For example, "E?p=1"
            // becomes "E?p=1&z=<zoneId>&anid=<adId>&<idParam>&sdk=3.10.0&<sdkParam>".
            val sb = StringBuilder()
            sb.append(url)
            sb.append("&z=" + zoneId)
            sb.append("&anid=" + adId)
            sb.append("&" + DeviceInfo.getInstance(context).idParam)
            sb.append("&sdk=3.10.0")
            sb.append("&" + DeviceInfo.getInstance(context).sdkParam)
            url = sb.toString()
        } else if (type == 6) {
            url = MessageFormat.format(
                "https://{0}.t.ssp.hinet.net/pixel?bd={1}&t={2}",
                AdManage.sha256Prefix(adId),
                adId,
                "cfapp"
            )
        }
        // A null url, such as a null pixelUrl under type 3 or a null argument under an unknown
        // type, throws here.
        sendFeedback(url!!)
    }

    /**
     * Sends each non-empty collected URL in list order. The list stays as it is, so each call
     * repeats all of them.
     */
    fun sendDeferredUrls() {
        run {
            var index = 0
            while (index < this.deferredUrls.size) {
                if (deferredUrls[index].isNotEmpty() && deferredUrls[index].length >= 1) {
                    sendFeedback(deferredUrls[index])
                }
                index += 1
            }
        }
    }


    /**
     * Wires click handling onto each view in clickables and adds viewability listeners to view.
     * Call it after requestAd has filled the ad, because the listeners only act while viewPending
     * is true.
     */
    fun trackViews(view: View, clickables: ArrayList<View>) {
        run {
            var index = 0
            while (index < clickables.size) {
                clickables[index].setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        val str5 = "No Data"
                        try {
                            run {
                                val intent = Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(clickUrl)
                                )
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                // The tracking calls follow startActivity, so when no activity can
                                // open clickUrl, no click event is sent and the catch only reports
                                // the error.
                                context.startActivity(intent)
                                sendEvent(2, "")
                                sendDmp(2)
                                sendDeferredUrls()
                                if (loader != null) {
                                    Timber.d("VelvoZo onNativeAdClick")
                                    return
                                }
                            }
                        } catch (e: ActivityNotFoundException) {
                            // Empty ids are replaced with "0" before the report. The report text
                            // lists adId, the placement info, the SDK version, the device name and
                            // the OS release, using "No Data" for a missing device name or
                            // release.
                            if (zoneId!!.length < 1) {
                                zoneId = "0"
                            }
                            if (adId!!.length < 1) {
                                adId = "0"
                            }
                            var v3 = DeviceInfo.deviceName()
                            val str = if (v3 == null || v3.length < 1) "No Data" else v3
                            v3 = Build.VERSION.RELEASE
                            if (v3 == null || v3.length < 1) v3 = str5
                            val str42 =
                                "ADID=" + adId + "\nP=" + result.item.info + "\nSDK=" + "3.10.0" + "\nDevice=" + str + "\nOS=" + v3 + "\n<-------------------->\n"
                            // printStackTrace writes into a CharArrayWriter, which turns the stack
                            // trace into a string for the report body.
                            val charArrayWriter = CharArrayWriter()
                            val printWriter = PrintWriter(charArrayWriter)
                            e.printStackTrace(printWriter)
                            printWriter.close()
                            AdManage.sendExceptionReport(
                                zoneId,
                                adId,
                                str42 + "\n" + charArrayWriter.toString(),
                                "ActivityNotFoundException"
                            )
                        } catch (e: Exception) {
                            // Any other failure in the click path builds the same report under the
                            // label "Exception".
                            if (zoneId!!.length < 1) {
                                zoneId = "0"
                            }
                            if (adId!!.length < 1) {
                                adId = "0"
                            }
                            var v4 = DeviceInfo.deviceName()
                            val str42 = if (v4 == null || v4.length < 1) "No Data" else v4
                            v4 = Build.VERSION.RELEASE
                            val str52 = if (v4 == null || v4.length < 1) str5 else v4
                            val sb = "ADID=" + adId + "\nP=" + result.item.info + "\nSDK=" + "3.10.0" + "\nDevice=" + str42 + "\nOS=" + str52 + "\n<-------------------->\n"
                            val charArrayWriter2 = CharArrayWriter()
                            val printWriter2 = PrintWriter(charArrayWriter2)
                            e.printStackTrace(printWriter2)
                            printWriter2.close()
                            AdManage.sendExceptionReport(
                                zoneId,
                                adId,
                                sb + "\n" + charArrayWriter2.toString(),
                                "Exception"
                            )
                        }

                    }
                })
                index += 1
            }
        }
        // Handles the case where the ad is laid out on screen without scrolling. On each layout
        // pass while the ad is pending and not hidden, it checks visibility and stops after
        // sending once.
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Once the event is sent, or the ad has been marked hidden, the listener removes
                // itself so later layouts do no work.
                if (!viewPending || hidden) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }
                if (viewPending && !hidden && !inView) {
                    updateVisibility(this@CFNativeAd, view)
                }
                if (viewPending && !hidden && inView) {
                    // Handler() binds to the current thread's looper, which is the main thread for
                    // layout callbacks. The event fires 1000 ms later without a second visibility
                    // check.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            sendEvent(4, "")
                        }
                    }, 1000)
                    if (debug)
                        Log.d("ActiveViewLog", "W-ActiveView sent")
                    // viewPending is cleared as soon as the event is scheduled, not when it fires,
                    // so neither listener can schedule it again.
                    viewPending = false
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                }
            }
        })
        // Handles an ad that became hidden and later scrolls into the band. It confirms visibility
        // again after one second before sending.
        view.viewTreeObserver.addOnScrollChangedListener(object :
            ViewTreeObserver.OnScrollChangedListener {
            override fun onScrollChanged() {
                val canScroll = view.parent is ListView
                // Inside a ListView, the first scroll only marks the ad hidden and out of view.
                // Later scrolls skip this branch because hidden is then true.
                if (canScroll && !hidden) {
                    hidden = true
                    inView = false
                } else {
                    if (viewPending && hidden && !inView) {
                        updateVisibility(this@CFNativeAd, view)
                        if (viewPending && hidden && inView) {

                            // The event is sent only if the view is still in the band after 1000
                            // ms and nothing else has cleared viewPending in the meantime.
                            Handler().postDelayed(object : Runnable {
                                override fun run() {
                                    updateVisibility(this@CFNativeAd, view)
                                    if (inView && viewPending && hidden && inView) {
                                        if (debug)
                                            Log.d("ActiveViewLog", "S-ActiveView sent")
                                        sendEvent(4, "")
                                        viewPending = false
                                    }
                                }
                            }, 1000)
                        }
                    }
                }
                // The listener detaches itself once the event has been sent by either path.
                if (!viewPending) {
                    view.viewTreeObserver.removeOnScrollChangedListener(this)
                }
            }
        })
    }

    /**
     * Sets zoneId, sends an ad request, and handles the reply in its listener. The reply either
     * completes the ad and calls the loader's loadCallback, or sends an error event where the code
     * does so and calls handleLoadFailure.
     */
    fun requestAd(str: String) {

        zoneId = str
        val request: AdManage.AdRequest = AdManage.AdRequest(context)
        request.zoneId = zoneId.toString()
        request.listener = object : AdManageListener {
            override fun onThirdPartyItem(third_party_item: WebServiceDO.thirdPartyItem) {
            }

            override fun onResult(obj: WebServiceDO.ResultDO?, str: String?) {
                // adId is stored before the response is checked, so error events sent from this
                // callback already carry it.
                adId = str
                if (obj != null) {
                    result = obj
                    if (debug)
                        Log.d("CFNativeAd", AdManage.AdRequest.response)
                    // A response code of "0" counts as no ad, and only the loader is notified.
                    if (result.code == "0") {
                        if (loader != null) {
                            loader?.handleLoadFailure()
                        }
                    } else {
                        val item = result.item
                        // Only item type 9 is handled as a native ad; any other type is reported
                        // to the loader as a failure.
                        if (item.type != 9) {
                            if (loader != null) {
                                loader?.handleLoadFailure()
                            }
                        } else {
                            headline = item.headline
                            body = item.body
                            advertiser = item.advertiser
                            callToAction = item.callToAction
                            imageUrl = item.imageUrl
                            pixelUrl = item.pixelUrl
                            clickUrl = item.clickUrl
                            info = item.info
                            // Tracking and display continue only when none of these seven fields
                            // is the empty string.
                            if (headline != "" && body != "" && advertiser != "" && callToAction != "" && this@CFNativeAd.imageUrl != "" && pixelUrl != "" && clickUrl != "") {
                                // Impression tracking runs in this order: view receiver, the ad's
                                // pixel, the data-platform impression, then the hash-prefixed URL.
                                // All of them go out before the loader is told of success.
                                sendEvent(1, "")
                                sendEvent(3, "")
                                sendDmp(1)
                                sendEvent(6, "")
                                // Arms the listeners that trackViews installs. The viewability
                                // event can only be sent after this point.
                                viewPending = true
                                hidden = false
                                inView = false
                                // A second request whose listener only handles third-party items.
                                // It is executed only when stageFlag is "1" and stageUrl is not
                                // empty.
                                val instance: AdManage.AdRequest = AdManage.AdRequest(context)
                                instance.zoneId = zoneId.toString()
                                instance.placementId = item.info
                                instance.listener = object : AdManageListener {
                                    override fun onThirdPartyItem(third_party_item: WebServiceDO.thirdPartyItem) {
                                        var i = 0
                                        run {
                                            var i32 = 0
                                            while (i32 < third_party_item.urls.size) {
                                                var str: String? = ""
                                                // URLs containing the searched host suffix get
                                                // buildQueryParams appended when the text before the
                                                // suffix is one of the two accepted prefixes. With
                                                // any other prefix they are dropped. URLs without
                                                // the suffix are sent unchanged.
                                                if (third_party_item.urls[i32].isNotEmpty() && third_party_item.urls[i32].length >= 1) {
                                                    var str222: String? =
                                                        third_party_item.urls[i32]
                                                    str = ".imrworldwide.com"
                                                    val indexOf = str222!!.indexOf(str)
                                                    // only known measurement hosts get the query parameters, others are dropped
                                                    if (indexOf != -1) {
                                                        val substring = str222.substring(0, indexOf)
                                                        if (substring == "https://secure-cert") {
                                                            str222 += buildQueryParams()
                                                        } else if (substring == "https://secure-gl") {
                                                            str222 += buildQueryParams()
                                                        } else {
                                                            str222 = null
                                                        }
                                                    }
                                                    if (str222 != null) {
                                                        sendFeedback(str222)
                                                    }
                                                }
                                                i32 += 1
                                            }
                                        }
                                        i = 0
                                        // Non-empty deferred URLs are kept and only sent later,
                                        // from the click handler.
                                        while (i < third_party_item.deferredUrls.size) {
                                            if (third_party_item.deferredUrls.get(i)!!
                                                    .isNotEmpty() && third_party_item.deferredUrls.get(
                                                    i
                                                )!!.length >= 1
                                            ) {
                                                val str2: String? = third_party_item.deferredUrls
                                                    .get(i)
                                                deferredUrls.add(str2!!)
                                            }
                                            i += 1
                                        }
                                    }

                                    override fun onResult(
                                        responseObj: WebServiceDO.ResultDO?,
                                        adId: String?
                                    ) {
                                    }

                                    override fun onError(message: String?) {}
                                }
                                if (item.stageFlag == "1") {
                                    val stageUrl = result.item.stageUrl
                                    if (stageUrl.isNotEmpty() && stageUrl.length >= 1) {
                                        // The stage URL goes through `AdManage$AdRequest$1` with
                                        // the listener above and the argument 2.
                                        `AdManage$AdRequest$1`(instance, 2).execute(stageUrl)
                                    }
                                }

                                if (loader != null) {
                                    Timber.d("VelvoZo onNativeAdResult")

                                    // The media view is created with the loader's configuration
                                    // context. Its image loads asynchronously, so it may still be
                                    // empty when onSuccess runs.
                                    val imageView = ImageView(loader!!.configuration.context)
                                    val nativeAd = loader!!.nativeAd
                                    if (nativeAd != null) {
                                        loadImage(imageView, nativeAd.imageUrl)

                                        // The mapper is filled from the loader's nativeAd rather
                                        // than from this object's fields.
                                        val mapper = CFNativeLoader.CFUnifiedNativeAdMapper()
                                        mapper.nativeAd = nativeAd
                                        mapper.headline = nativeAd.headline
                                        mapper.body = nativeAd.body
                                        mapper.callToAction = nativeAd.callToAction
                                        mapper.advertiser = nativeAd.advertiser
                                        mapper.setMediaView(imageView)
                                        // Clicks are left to the listeners set up by trackViews,
                                        // and impression recording is not overridden.
                                        mapper.setOverrideClickHandling(true)
                                        mapper.setOverrideImpressionRecording(false)

                                        loader!!.loadCallback!!.onSuccess(mapper)
                                    }
                                }
                            } else {
                                // An incomplete ad sends an error event with errorType 2 and the
                                // item's info, then reports a load failure.
                                sendEvent(
                                    5, MessageFormat.format(
                                        "https://t.holmesmind.com/e?p={0}&errorType={1}",
                                        item.info,
                                        "2"
                                    )
                                )
                                if (loader != null) {
                                    loader?.handleLoadFailure()
                                }
                            }
                        }
                    }
                } else {
                    // A null response sends an error event with p=0 and errorType 1.
                    sendEvent(
                        5, MessageFormat.format(
                            "https://t.holmesmind.com/e?p={0}&errorType={1}",
                            "0",
                            "1"
                        )
                    )
                    if (loader != null) {
                        loader?.handleLoadFailure()
                    }
                }
            }

            override fun onError(str: String?) {
                // A non-empty error message is itself used as the base URL for the type 5 event.
                // An empty message skips the event, but the loader is still told of the failure.
                if ("" != str) sendEvent(5, str)
                if (loader != null) {
                    loader?.handleLoadFailure()
                }
            }
        }
        // The response arrives later in the listener above, so none of this object's ad fields are
        // set when this call returns.
        request.execute()
    }
}
