/*
 * Turns the HTTP result of an ad request into either a loaded ad or an error code for the
 * controller. A 301, 302 or 303 redirect counts as success: the ad URL comes from the Location
 * header, and the tracking and app-detection settings come from custom headers. Any other status
 * is mapped to an error code through a status-code header. A transport failure becomes
 * NETWORK_ERROR. Every result goes through the nullable controller, so a null controller drops
 * results without notice.
 */
package pelvarix

import com.evrerio.ads.VponAdRequest
import okhttp3.Headers
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Response

class AdLoadCallback(adController: AdnAdController?) : AdController.AdCallback{
    private val logTag = "AdnAdCallback"

    private val controller: AdnAdController? = adController



    /**
     * Only redirect statuses count as success, because the ad is carried in headers rather than in
     * the body. A 200, for example, goes to the error branch.
     */
    override fun onResponse(call: Call<ResponseBody>, responseBodyResponse: Response<ResponseBody>) {
        AdLogs.info(logTag, "REQUEST-AD-RESPONSE")
        val httpCode = responseBodyResponse.code()
        val headers = responseBodyResponse.headers()
        val adData = parseAdData(headers)

        if (httpCode == 302 || httpCode == 301 || httpCode == 303) {
            // This branch is reached only when headers is null. Retrofit's Response.headers() does
            // not return null, so the branch is not expected to run.
            if (adData == null) {
                deliverError(VponAdRequest.VponErrorCode.INTERNAL_ERROR)
            }else {
                deliverAdData(adData)
            }
        }  else {
            val vponStatusCode = headers.get("Pelvarix-Status-Code")
            val vponStatus = headers.get("Pelvarix-Status")
            val vponDesc = headers.get("Pelvarix-Status-Desc")
            // The description header is logged when it is non-empty, otherwise the status header
            // is. For example, status "x" with description "" logs "x".
            val vponError = if (vponDesc.isNullOrEmpty()) vponStatus else vponDesc
            AdLogs.error("AD-REQ-RESPONSE", "[$vponStatusCode|$vponStatus|$vponError]")
            deliverError(parseErrorCode(vponStatusCode))
        }

        // parseAdData returns non-null whenever headers exist. So onAdDataReady also runs after an
        // error has been delivered, and it passes whatever refresh and detection values the
        // headers held.
        if (null != adData) {
            controller?.onAdDataReady(adData.getRefreshSecond(),
                adData.getAppDetectionMethod(), adData.getAppDetectionOn())
        }
    }

    /**
     * The call produced no HTTP response at all, and the throwable is discarded.
     */
    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
        deliverError(VponAdRequest.VponErrorCode.NETWORK_ERROR)
    }

    override fun deliverAdData(adData: AdData) {
        controller?.onAdLoaded(adData)
    }

    override fun deliverError(errorCode: VponAdRequest.VponErrorCode) {
        controller?.reportError(errorCode)
    }

    /**
     * Every header is optional. An absent or empty header leaves that AdData field at its default.
     * The result is stamped with the current time, and it is null only when headers is null.
     */
    private  fun parseAdData(headers: Headers?): AdData? {
        if (headers != null) {
            val adData = AdData()
            adData.setTimestamp(System.currentTimeMillis())

            // -1 means "not set". A non-numeric value such as "abc" keeps -1, so setRefreshSecond
            // is skipped. A header that literally says "-1" is skipped the same way.
            var refreshSecond = -1
            val refreshData = headers.get("Pelvarix-Refresh-Time")
            if ((refreshData == null) || refreshData.isEmpty()) {
            } else {
                try {
                    refreshSecond = refreshData.toInt()
                } catch (e: NumberFormatException) {
                }
            }

            AdLogs.info(logTag, ">>>> LoadAdTask.refreshSecond:$refreshSecond")
            if (refreshSecond != -1) { adData.setRefreshSecond(refreshSecond)}

            val url = headers.get("Location")
            AdLogs.info(logTag, "Ad URL:$url")

            if (!(url.isNullOrEmpty())) {
                if (url != null) {
                    // The trim removes leading and trailing spaces and control characters, i.e.
                    // every char <= ' '.
                    adData.setAdUrl(url.trim { it <= ' ' })
                }
            }

            val impUrl = headers.get("Pelvarix-Imp")
            AdLogs.info(logTag, "Impression URL:$impUrl")

            if (!impUrl.isNullOrEmpty()) {
                if (impUrl != null) {
                    adData.setImpressionUrl(impUrl.trim { it <= ' ' })
                }
            }

            val clkUrl = headers.get("Pelvarix-Clk")
            AdLogs.info(logTag, "Click URL:$clkUrl")

            if (!clkUrl.isNullOrEmpty()) {
                if (clkUrl != null) {
                    adData.setClickUrl(clkUrl.trim { it <= ' ' })
                }
            }

            val visibleUrl = headers.get("Pelvarix-OnShow")
            AdLogs.info(logTag, "Visible URL:$visibleUrl")

            if (!visibleUrl.isNullOrEmpty()) {
                if (visibleUrl != null) {
                    adData.setVisibleUrl(visibleUrl.trim { it <= ' ' })
                }
            }



            // *** App detection part
            var appDetectOn = -1
            val tmpStrVal = headers.get("Pelvarix-Appd-On")
            if (tmpStrVal.isNullOrEmpty()) {
            } else {
                try {
                    appDetectOn = tmpStrVal.toInt()
                } catch (e: NumberFormatException) {
                }
            }

            AdLogs.info(logTag, ">>>> LoadAdTask.appDetectionOn:$appDetectOn")
            // Only exactly 1 turns detection on. A value of "0" or "2", or an unparsable one,
            // leaves the AdData default untouched.
            if (appDetectOn == 1) {
                adData.setAppDetectionOn(true)
            }

            // url
            val appDetectionUrl = headers.get("Pelvarix-Appd-U")
            AdLogs.info(logTag, ">>>> LoadAdTask.appDetectionUrl:$appDetectionUrl")
            if (!appDetectionUrl.isNullOrEmpty()) {
                if (appDetectionUrl != null) {
                    adData.setAppDetectionUrl(appDetectionUrl.trim { it <= ' ' })
                }
            }

            // method
            val appDetectionMethod = headers.get("Pelvarix-Appd-Meth")
            AdLogs.info(logTag, ">>>> LoadAdTask.appDetectionMeth:$appDetectionMethod")
            if (!appDetectionMethod.isNullOrEmpty()) {
                if (appDetectionMethod != null) {
                    // Unlike the URLs, the method and block-list values are stored without
                    // trimming.
                    adData.setAppDetectionMethod(appDetectionMethod)
                }
            }

            // blocklist
            val appDetectionBlockList = headers.get("Pelvarix-Appd-Bl")
            AdLogs.info(tag = logTag, msgString = ">>>> LoadAdTask.appDetectionBlockList:$appDetectionBlockList")
            if (!appDetectionBlockList.isNullOrEmpty()) {
                if (appDetectionBlockList != null) {
                    adData.setAppDetectionBlockList(appDetectionBlockList)
                }
            }
            // The request id is set even when the header is absent, in which case null is passed.
            adData.setRequestId(headers.get("req_id"))
            return adData
        }

        return null
    }

    /**
     * Maps the negative status strings into three categories. A null or unlisted code, such as
     * "-11" or "0", falls through to NETWORK_ERROR.
     */
    private fun parseErrorCode(errorStatusCode: String?): VponAdRequest.VponErrorCode {
        return when(errorStatusCode){
            "-1", "-4", "-12", "-101", "-102", "-112", "-113",  "-114",
            "-115","-116", "-117", "-123", "-124", "-199" -> VponAdRequest.VponErrorCode.INTERNAL_ERROR
            "-2",  "-5", "-6", "-8", "-9", "-10", "-45", "-105",
            "-106", "-110", "-111", "-118", "-119", "-120", "-121", "-122" -> VponAdRequest.VponErrorCode.INVALID_REQUEST
            "-3", "-7", "-25", "-26", "-27", "-28", "-29", "-30", "-31", "-32",
                "-33", "-34", "-35", "-36", "-37", "-38", "-39", "-40", "-41",
                "-42", "-43", "-44", "-46", "-47" -> VponAdRequest.VponErrorCode.NO_FILL
            else -> VponAdRequest.VponErrorCode.NETWORK_ERROR

        }
    }
}
