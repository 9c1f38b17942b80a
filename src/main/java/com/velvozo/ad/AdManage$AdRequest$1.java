/*
 * Runs the HTTP GET for an ad request and turns the outcome into listener callbacks.
 * doInBackground fetches the URL with 3-second timeouts and joins the body lines on HTTP 200.
 * Other outcomes send the listener an error URL and leave an empty or sentinel result ("error",
 * "error1" or "end"). onPostExecute stores the result in the static AdRequest.response and answers
 * empty or sentinel results with onError(""). Otherwise it parses JSON by stage: 1 builds a
 * ResultDO for onResult, 2 builds impression and click URL lists for onThirdPartyItem. The task
 * reads and may rewrite the AdRequest's zoneId and adId.
 */
package com.velvozo.ad;

import android.os.AsyncTask;
import android.os.Build;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.CharArrayWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpRetryException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;

import javax.net.ssl.SSLHandshakeException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class AdManage$AdRequest$1 extends AsyncTask<String, String, String> {
    public final AdManage.AdRequest request;
    /**
     * Selects the parse in onPostExecute; any value other than 1 or 2 makes a non-empty body
     * produce no listener call at all.
     */
    public final int stage;

    public AdManage$AdRequest$1(AdManage.AdRequest adRequest, int i) {
        request = adRequest;
        stage = i;
    }

    @Override
    public final String doInBackground(String... url) {
        HttpURLConnection httpURLConnection = null;
        // Holds the body on success; every catch branch overwrites it with a sentinel, and its
        // text is the task's result in all cases but the IOException branch.
        final StringBuilder axisWriter = new StringBuilder();
        // step reached before a failure, reported as lineNum
        int ioException = 0;
        // HTTP status, -1 until getResponseCode returns; it is sent as statusCode in every error
        // URL.
        int i = -1;
        try {
            // A null or empty URL returns "", which onPostExecute turns into onError(""); the
            // finally block still runs with no connection to close.
            if (url[0] == null) {
                return "";
            }
            if (url[0].length() < 1) {
                return "";
            }
            URL ad = new URL(url[0]);
            // The step counter lets the error URL show where the failure happened, e.g. a timeout
            // inside connect() is reported with lineNum=3 and one inside getResponseCode with
            // lineNum=4.
            ioException = 1;
            httpURLConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(ad.openConnection());
            ioException = 2;
            httpURLConnection.setDoInput(true);
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setReadTimeout(3000);
            ioException = 3;
            httpURLConnection.connect();
            ioException = 4;
            i = httpURLConnection.getResponseCode();
            ioException = 5;
            // Lines are appended with no separator, so line breaks in the body are dropped; the
            // JSON parsing in onPostExecute does not need them.
            if (i == HttpURLConnection.HTTP_OK) {
                final InputStream in = httpURLConnection.getInputStream();
                final InputStreamReader inputStreamReader = new InputStreamReader(in);
                final BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    axisWriter.append(line);
                }
            } else if (i >= 400 && i < 500) {
                String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "4");
                exString += "&statusCode=" + i;
                ioException = 5;
                if (request.listener != null) {
                    request.listener.onError(exString);
                }
            } else if (i >= 500) {
                String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "5");
                exString += "&statusCode=" + i;
                ioException = 5;
                if (request.listener != null) {
                    request.listener.onError(exString);
                }
            }
        } catch (SSLHandshakeException exception) {
            // Each catch branch sets the result to "error" if no body was read or "error1" if some
            // was. It defaults an empty zoneId or adId to "0" so report paths have no empty
            // segments, and captures the stack trace as text. Most branches also send an exception
            // report. Each then hands the listener an error URL with the status, sentinel, step
            // and exception name.
            if (axisWriter.length() == 0) {
                axisWriter.append("error");
            } else {
                axisWriter.setLength(0);
                axisWriter.append("error1");
            }
            if (request.zoneId.length() < 1) {
                request.zoneId = "0";
            }
            if (request.adId.length() < 1) {
                request.adId = "0";
            }
            CharArrayWriter axisWriter1 = new CharArrayWriter();
            PrintWriter axisPrintWriter = new PrintWriter(axisWriter1);
            exception.printStackTrace(axisPrintWriter);
            axisPrintWriter.close();
            String exceptionAsStr = axisWriter1.toString();
            AdManage.AdRequest.reportException(request.zoneId, request.adId, exceptionAsStr, "SSLHandshake");
            String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "6");
            // Example: a handshake failure during connect() gives an error URL ending in
            // &statusCode=-1&catch=error&lineNum=3&exception=SSLHandshake.
            exString += "&statusCode=" + i + "&catch=" + axisWriter.toString() + "&lineNum=" + ioException + "&exception=SSLHandshake";
            if (request.listener != null) {
                request.listener.onError(exString);
            }
        } catch (IllegalStateException exception) {
            // Only this branch also prints the trace to standard error before the shared steps.
            exception.printStackTrace();
            if (axisWriter.length() == 0) {
                axisWriter.append("error");
            } else {
                axisWriter.setLength(0);
                axisWriter.append("error1");
            }
            if (request.zoneId.length() < 1) {
                request.zoneId = "0";
            }
            if (request.adId.length() < 1) {
                request.adId = "0";
            }
            CharArrayWriter axisWriter1 = new CharArrayWriter();
            PrintWriter axisPrintWriter = new PrintWriter(axisWriter1);
            exception.printStackTrace(axisPrintWriter);
            axisPrintWriter.close();
            String exceptionAsStr = axisWriter1.toString();
            AdManage.AdRequest.reportException(request.zoneId, request.adId, exceptionAsStr, "IllegalState");
            String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "6");
            exString += "&statusCode=" + i + "&catch=" + axisWriter.toString() + "&lineNum=" + ioException + "&exception=IllegalState";
            if (request.listener != null) {
                request.listener.onError(exString);
            }
        } catch (SocketTimeoutException exception) {
            // SocketTimeoutException, ProtocolException and HttpRetryException extend IOException,
            // so their branches must stay above the IOException catch; Java rejects a subclass
            // catch placed after its superclass.
            if (axisWriter.length() == 0) {
                axisWriter.append("error");
            } else {
                axisWriter.setLength(0);
                axisWriter.append("error1");
            }
            if (request.zoneId.length() < 1) {
                request.zoneId = "0";
            }
            if (request.adId.length() < 1) {
                request.adId = "0";
            }
            CharArrayWriter axisWriter1 = new CharArrayWriter();
            PrintWriter axisPrintWriter = new PrintWriter(axisWriter1);
            exception.printStackTrace(axisPrintWriter);
            axisPrintWriter.close();
            String exceptionAsStr = axisWriter1.toString();

            // No exception report is sent for a timeout; only the listener hears of it.
            String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "6");
            exString += "&statusCode=" + i + "&catch=" + axisWriter.toString() + "&lineNum=" + ioException + "&exception=SocketTimeout";
            if (request.listener != null) {
                request.listener.onError(exString);
            }
        } catch (SecurityException exception) {
            // SecurityException is a RuntimeException, so it has to be caught before the general
            // RuntimeException branch below.
            if (axisWriter.length() == 0) {
                axisWriter.append("error");
            } else {
                axisWriter.setLength(0);
                axisWriter.append("error1");
            }
            if (request.zoneId.length() < 1) {
                request.zoneId = "0";
            }
            if (request.adId.length() < 1) {
                request.adId = "0";
            }
            CharArrayWriter axisWriter1 = new CharArrayWriter();
            PrintWriter axisPrintWriter = new PrintWriter(axisWriter1);
            exception.printStackTrace(axisPrintWriter);
            axisPrintWriter.close();
            String exceptionAsStr = axisWriter1.toString();
            AdManage.AdRequest.reportException(request.zoneId, request.adId, exceptionAsStr, "Security");
            String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "6");
            exString += "&statusCode=" + i + "&catch=" + axisWriter.toString() + "&lineNum=" + ioException + "&exception=Security";
            if (request.listener != null) {
                request.listener.onError(exString);
            }
        } catch (final ProtocolException exception) {
            if (axisWriter.length() == 0) {
                axisWriter.append("error");
            } else {
                axisWriter.setLength(0);
                axisWriter.append("error1");
            }
            if (request.zoneId.length() < 1) {
                request.zoneId = "0";
            }
            if (request.adId.length() < 1) {
                request.adId = "0";
            }
            CharArrayWriter axisWriter1 = new CharArrayWriter();
            PrintWriter axisPrintWriter = new PrintWriter(axisWriter1);
            exception.printStackTrace(axisPrintWriter);
            axisPrintWriter.close();
            String exceptionAsStr = axisWriter1.toString();
            // As with timeouts, protocol errors reach the listener only, with no exception report.
            String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "6");
            exString += "&statusCode=" + i + "&catch=" + axisWriter.toString() + "&lineNum=" + ioException + "&exception=Protocol";
            if (request.listener != null) {
                request.listener.onError(exString);
            }
        } catch (HttpRetryException exception) {
            if (axisWriter.length() == 0) {
                axisWriter.append("error");
            } else {
                axisWriter.setLength(0);
                axisWriter.append("error1");
            }
            if (request.zoneId.length() < 1) {
                request.zoneId = "0";
            }
            if (request.adId.length() < 1) {
                request.adId = "0";
            }
            CharArrayWriter axisWriter1 = new CharArrayWriter();
            PrintWriter axisPrintWriter = new PrintWriter(axisWriter1);
            exception.printStackTrace(axisPrintWriter);
            axisPrintWriter.close();
            String exceptionAsStr = axisWriter1.toString();
            AdManage.AdRequest.reportException(request.zoneId, request.adId, exceptionAsStr, "HttpRetry");
            String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "6");
            exString += "&statusCode=" + i + "&catch=" + axisWriter.toString() + "&lineNum=" + ioException + "&exception=HttpRetry";
            if (request.listener != null) {
                request.listener.onError(exString);
            }
        } catch (RuntimeException exception) {

            // Any other unchecked exception lands here and, like timeouts, is not sent as an
            // exception report.
            if (axisWriter.length() == 0) {
                axisWriter.append("error");
            } else {
                axisWriter.setLength(0);
                axisWriter.append("error1");
            }
            if (request.zoneId.length() < 1) {
                request.zoneId = "0";
            }
            if (request.adId.length() < 1) {
                request.adId = "0";
            }
            CharArrayWriter axisWriter1 = new CharArrayWriter();
            PrintWriter axisPrintWriter = new PrintWriter(axisWriter1);
            exception.printStackTrace(axisPrintWriter);
            axisPrintWriter.close();
            String exceptionAsStr = axisWriter1.toString();
            String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "6");
            exString += "&statusCode=" + i + "&catch=" + axisWriter.toString() + "&lineNum=" + ioException + "&exception=Runtime";
            if (request.listener != null) {
                request.listener.onError(exString);
            }
        } catch (IOException ioErrorHolder) {
            // A malformed URL throws from new URL before any step is recorded, so it arrives here
            // with lineNum=0.
            if (axisWriter.length() == 0) {
                axisWriter.append("error");
            } else {
                axisWriter.setLength(0);
                axisWriter.append("error1");
            }
            if (request.zoneId.length() < 1) {
                request.zoneId = "0";
            }
            if (request.adId.length() < 1) {
                request.adId = "0";
            }
            CharArrayWriter axisWriter1 = new CharArrayWriter();
            PrintWriter axisPrintWriter = new PrintWriter(axisWriter1);
            ioErrorHolder.printStackTrace(axisPrintWriter);
            axisPrintWriter.close();
            String exceptionAsStr = axisWriter1.toString();
            AdManage.AdRequest.reportException(request.zoneId, request.adId, exceptionAsStr, "IO");
            String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "6");
            exString += "&statusCode=" + i + "&catch=" + axisWriter.toString() + "&lineNum=" + ioException + "&exception=IO";
            if (request.listener != null) {
                request.listener.onError(exString);
            }

            // Only this branch returns "end" directly, which onPostExecute treats as one more
            // error sentinel; finally still disconnects first.
            return "end";
        } catch (Exception e) {
            // Catches checked exceptions that are not IOExceptions; the result falls through to
            // the sentinel return below.
            if (axisWriter.length() == 0) {
                axisWriter.append("error");
            } else {
                axisWriter.setLength(0);
                axisWriter.append("error1");
            }
            if (request.zoneId.length() < 1) {
                request.zoneId = "0";
            }
            if (request.adId.length() < 1) {
                request.adId = "0";
            }
            CharArrayWriter axisWriter1 = new CharArrayWriter();
            PrintWriter axisPrintWriter = new PrintWriter(axisWriter1);
            e.printStackTrace(axisPrintWriter);
            axisPrintWriter.close();
            String exceptionAsStr = axisWriter1.toString();
            AdManage.AdRequest.reportException(request.zoneId, request.adId, exceptionAsStr, "Exception");
            String exString = MessageFormat.format("https://tracker.example/e?p={0}&errorType={1}", "0", "6");
            exString += "&statusCode=" + i + "&catch=" + axisWriter.toString() + "&lineNum=" + ioException + "&exception=Exception";
            if (request.listener != null) {
                request.listener.onError(exString);
            }

        } finally {
            // Runs on every exit, including the early empty-URL returns and the "end" return.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
        return axisWriter.toString();
    }


    @Override
    public final void onPostExecute(String result) {
        // The static field is shared by all AdRequest instances, so each finished task overwrites
        // the previous response.
        AdManage.AdRequest.response = result;
        // Empty and sentinel results all end here with onError(""), so a listener may get this
        // after an earlier onError carrying an error URL from doInBackground.
        if ("".equals(AdManage.AdRequest.response) ||
                AdManage.AdRequest.response.length() <= 0 ||
                "error".equals(AdManage.AdRequest.response) ||
                "error1".equals(AdManage.AdRequest.response) ||
                "end".equals(AdManage.AdRequest.response)) {

            if (request.listener != null) {
                request.listener.onError("");
            }
            return;
        }
        // With no listener nothing is parsed and no callback runs.
        if (request.listener != null) {
            if (stage == 1) {
                String json = AdManage.AdRequest.response;
                WebServiceDO.ResultDO resultDO = new WebServiceDO.ResultDO();
                JSONObject jO;
                try {
                    // Invalid JSON sets resultDO to null, and onResult is still called with that
                    // null.
                    jO = new JSONObject(json);
                } catch (JSONException e) {
                    e.printStackTrace();
                    jO = null;
                }
                if (jO == null) {
                    resultDO = null;
                } else {
                    // optString returns "" for a missing key, so absent fields become empty
                    // strings, never null.
                    resultDO.code = jO.optString("result");//RESULT
                    jO.optString("error_msg");//ERROR_MSG
                    jO.optString("p");
                    JSONObject itemO = jO.optJSONObject("item");
                    // Without an item object, item is not assigned and onResult gets a ResultDO
                    // carrying only the code.
                    if (itemO != null) {
                        resultDO.item = new WebServiceDO.ItemDO();

                        resultDO.item.bannerUrlType = itemO.optString("bannerUrlType");
                        resultDO.item.bannerUrl = itemO.optString("bannerUrl");
                        itemO.optString("mediaType");
                        resultDO.item.impTrack = itemO.optString("impTarck");
                        resultDO.item.icon = itemO.optString("icon");
                        resultDO.item.iconDisplay = itemO.optString("iconDisplay");
                        itemO.optString("iconUrl");

                        // optInt gives 0 when bannerType is missing, and 0 falls through to the
                        // final else, which reads bannerContent as a string.
                        resultDO.item.type = itemO.optInt("bannerType");
                        resultDO.item.sizeId = itemO.optString("sizeId");

                        if (resultDO.item.type == 4 || resultDO.item.type == 5 || resultDO.item.type == 6 || resultDO.item.type == 9) {
                            JSONObject zoneO = itemO.optJSONObject("zone");
                            if (zoneO != null) {
                                zoneO.optString("interstitial_ad");
                            }
                        }

                        JSONObject contentO;
                        // For type 6, bannerContent is an object, and its topUrl replaces the
                        // bannerUrl read above.
                        if (resultDO.item.type == 6) {
                            contentO = itemO.optJSONObject("bannerContent");
                            // A missing or non-object bannerContent becomes an empty object, so
                            // every read below yields "" instead of throwing.
                            if (contentO == null) contentO = new JSONObject();
                            resultDO.item.bannerContent = contentO.optString("background");
                            contentO.optString("video");
                            contentO.optString("lBtnImg");
                            contentO.optString("rBtnImg");
                            contentO.optString("lBtnUrl");
                            contentO.optString("rBtnUrl");
                            resultDO.item.topUrl = contentO.optString("topUrl");
                            contentO.optString("vTrack");
                            resultDO.item.bannerUrl = resultDO.item.topUrl;
                        } else if (resultDO.item.type == 8) {
                            itemO.optString("bannerContent");
                        } else if (resultDO.item.type == 9) {
                            contentO = itemO.optJSONObject("bannerContent");
                            if (contentO == null) contentO = new JSONObject();
                            resultDO.item.headline = contentO.optString("title");
                            resultDO.item.body = contentO.optString("content");
                            resultDO.item.advertiser = contentO.optString("advertiser");
                            resultDO.item.callToAction = contentO.optString("button_text");
                            resultDO.item.imageUrl = contentO.optString("image");
                        } else if (resultDO.item.type == 11 || resultDO.item.type == 12) {
                            contentO = itemO.optJSONObject("bannerContent");
                            if (contentO == null) contentO = new JSONObject();
                            resultDO.item.video = contentO.optString("video");
                            resultDO.item.videoImage = contentO.optString("image");
                        } else if (resultDO.item.type == 15) {
                            contentO = itemO.optJSONObject("bannerContent");
                            if (contentO == null) contentO = new JSONObject();
                            contentO.optString("video");
                            contentO.optString("image");
                            contentO.optString("topUrl");
                            contentO.optString("bottomUrl");
                            contentO.optString("vTrack");
                        } else {
                            // Other types take bannerContent as a string; optString renders an
                            // object value as its JSON text.
                            resultDO.item.bannerContent = itemO.optString("bannerContent");
                        }
                        itemO.optString("hasTrack");
                        itemO.optString("trackUrl");
                        resultDO.item.thirdPartyTrack = itemO.optString("thirdPartyTrack");
                        resultDO.item.thirdPartyTrackUrl = itemO.optString("thirdPartyTrackUrl");
                        itemO.optString("bluekaiValue");
                        resultDO.item.clickMacro = itemO.optString("clickMarco");
                        resultDO.item.info = itemO.optString("P");
                    }
                }
                // adId comes from the request, as set in AdRequest.onPostExecute before this task
                // started.
                request.listener.onResult(resultDO, request.adId);
            } else if (stage == 2) {//Third Party
                String json = AdManage.AdRequest.response;
                // The lists start empty, so onThirdPartyItem always receives non-null lists even
                // when parsing fails.
                WebServiceDO.thirdPartyItem resultDO = new WebServiceDO.thirdPartyItem();
                // Both lists are replaced only after each JSON array parses in full.
                resultDO.urls = new ArrayList<>();
                resultDO.deferredUrls = new ArrayList<>();
                String mAdsId = request.adId;
                String P = request.placementId;
                // The version written into reports is this literal.
                String sdkVersion = "3.10.0";
                String deviceModel = DeviceInfo.getDeviceModel();
                if (deviceModel == null || deviceModel.length() < 1) {
                    deviceModel = "No Data";
                }
                String deviceOsVersion = Build.VERSION.RELEASE;
                if (deviceOsVersion == null || deviceOsVersion.length() < 1) {
                    deviceOsVersion = "No Data";
                }
                // The header is one key=value pair per line ending with a divider; a parse failure
                // appends the stack trace after a blank line.
                String msg = "ADID=" + mAdsId + "\n";
                msg += "P=" + P + "\n";
                msg += "SDK=" + sdkVersion + "\n";
                msg += "Device=" + deviceModel + "\n";
                msg += "OS=" + deviceOsVersion + "\n";
                msg += "<-------------------->" + "\n";
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    // getJSONArray throws when imp or click is missing or not an array, so the
                    // JSONException branch runs. If imp parsed but click did not, urls keeps the
                    // impression list and deferredUrls stays empty.
                    JSONArray impArray = jsonObject.getJSONArray("imp");
                    ArrayList<String> impArrayList = new ArrayList<>();
                    for (int i = 0; i < impArray.length(); i++) {
                        impArrayList.add(impArray.getString(i));
                    }
                    resultDO.urls = impArrayList;
                    JSONArray clickArray = jsonObject.getJSONArray("click");
                    ArrayList<String> clickArrayList = new ArrayList<>();
                    for (int i = 0; i < clickArray.length(); i++) {
                        clickArrayList.add(clickArray.getString(i));
                    }
                    resultDO.deferredUrls = clickArrayList;
                } catch (JSONException e) {
                    CharArrayWriter message = new CharArrayWriter();
                    PrintWriter mWriter = new PrintWriter(message);
                    e.printStackTrace(mWriter);
                    mWriter.close();
                    final String exceptionAsStr = message.toString();
                    msg = msg + "\n" + exceptionAsStr;
                    // The request's zoneId and adId become the zone and mac-address segments of
                    // the report path.
                    AdManage.sendExceptionReport(request.zoneId, request.adId, msg, "JSONException");
                } catch (Exception e) {
                    CharArrayWriter message = new CharArrayWriter();
                    PrintWriter mWriter = new PrintWriter(message);
                    e.printStackTrace(mWriter);
                    mWriter.close();
                    final String exceptionAsStr = message.toString();
                    msg = msg + "\n" + exceptionAsStr;
                    // Non-JSON failures, such as a runtime error while copying the arrays, are
                    // reported under a separate method name.
                    AdManage.sendExceptionReport(request.zoneId, request.adId, msg, "JSONException-01");
                }

                // Called whether or not parsing succeeded, with whatever lists were filled.
                request.listener.onThirdPartyItem(resultDO);
            }
        }
    }
}
