/*
 * Turns one SignalData snapshot into the ad server's JSON text: toJson calls buildPayload, which
 * writes every field in a fixed order, nests impression entries through buildImpressionHistory and
 * sends Float and Double values through the putFinite overloads. Booleans become 0 or 1 through a
 * private extension. Nothing is kept between calls, so each call builds a fresh JSONObject.
 */
package com.minevel.aistra.internal.serializer

import com.minevel.aistra.internal.model.ImpressionEntry
import com.minevel.aistra.internal.model.SignalData
import com.minevel.aistra.internal.util.Logger
import org.json.JSONArray
import org.json.JSONObject

/**
 * Serializes a [SignalData] snapshot into the JSON document expected by
 * the ad server.
 *
 * Field names, types and constants form the wire contract; any deviation
 * would change it.
 */
class SignalSerializer {

    fun toJson(data: SignalData): String = buildPayload(data).toString()

    /**
     * Fields written with putOpt are left out of the object when their value is null. The fields
     * written with put are always sent, so absent data shows up only in the putOpt and putFinite
     * fields.
     */
    private fun buildPayload(data: SignalData): JSONObject {
        val root = JSONObject()
        // The version string is a fixed constant and does not come from the snapshot.
        root.put("aistra_ver", "2.0.0")
        root.put("batterylevel", data.batteryLevel)
        root.putOpt("carrier", data.carrierName)
        root.put("charging", data.isCharging.toInt())
        root.put("connectiontype", data.connectionType)
        root.putOpt("country", data.carrierCountry)
        putFinite(root, "geolat", data.latitude)
        putFinite(root, "geolon", data.longitude)
        // The same deviceModel value fills both hwv and model.
        root.put("hwv", data.deviceModel)
        root.putOpt("ifa", data.aaid)
        root.putOpt("ifv", data.appSetId)
        root.put("inputlang", JSONArray(data.inputLanguages))
        root.putOpt("ipv6", data.ipv6)
        root.put("lang", data.language)
        root.put("langb", data.languageBcp47)
        root.put("lmt", data.limitAdTracking.toInt())
        root.put("locale", data.locale)
        root.put("make", data.manufacturer)
        root.putOpt("mccmnc", data.mccMnc)
        root.put("model", data.deviceModel)
        root.put("os", "android")
        root.put("osv", data.osVersion)
        root.put("ppi", data.screenPpi)
        putFinite(root, "pxratio", data.screenPxRatio)
        root.put("h", data.screenHeight)
        root.put("orientation", data.orientation)
        root.put("w", data.screenWidth)
        root.put("devicetype", data.deviceType)
        root.putOpt("ua", data.userAgent)
        root.put("utcoffset", data.utcOffsetMinutes)

        // Always empty.
        root.put("accelerometer", JSONArray())

        root.put("batterysaver", data.isBatterySaver.toInt())
        root.put("boottime", JSONArray(data.bootTimestampsMs))
        root.put("darkmode", data.isDarkMode.toInt())
        root.putOpt("diskfree", data.availableStorageBytes)
        root.putOpt("disktotal", data.totalStorageBytes)
        // A null isEmulator stays null through the safe call, so putOpt drops the key. True is
        // sent as 1 and false as 0.
        root.putOpt("emulator", data.isEmulator?.toInt())
        putFinite(root, "fontscale", data.fontScale)

        // Always empty.
        root.put("gyroscope", JSONArray())

        root.put("jailbreak", data.isRooted.toInt())
        // Latency and the RAM figures are nullable, so each may be missing on its own.
        root.putOpt("connectionlatency", data.networkLatencyMs)
        root.putOpt("memavailable", data.availableRamBytes)
        root.putOpt("memtotal", data.totalRamBytes)
        putFinite(root, "screenbright", data.screenBrightness)
        putFinite(root, "volume", data.outputVolume)

        root.put("appduration", data.appUsageTodayMs)
        root.put("appinittime", data.appInitTimeMs)
        // The nested array keeps the order of the input list. An empty history is sent as an empty
        // array, not dropped.
        root.put("impressionhistory", buildImpressionHistory(data.impressionHistory))
        root.put("lastbackgroundtime", JSONArray(data.lastBackgroundTimesMs))
        root.put("lastforegroundtime", JSONArray(data.lastForegroundTimesMs))
        root.put("sessionduration", data.foregroundTimeMs)

        return root
    }

    /**
     * In each entry, a null adomain, bundle, impTime or winTime drops that key, while bidobjid and
     * clicktime are always written.
     */
    private fun buildImpressionHistory(entries: List<ImpressionEntry>): JSONArray =
        JSONArray().apply {
            entries.forEach { e ->
                put(
                    JSONObject().apply {
                        putOpt("adomain", e.adomain)
                        put("bidobjid", e.bidObjId)
                        putOpt("bundle", e.bundle)
                        put("clicktime", JSONArray(e.clickTimes))
                        putOpt("displaytime", e.impTime)
                        putOpt("wintime", e.winTime)
                    },
                )
            }
        }

    /** Omits [value] when null or non-finite; never serializes NaN/Infinity. */
    private fun putFinite(obj: JSONObject, name: String, value: Float?) {
        if (value == null) return
        // For example, a NaN screenBrightness leaves the screenbright key out entirely and logs a
        // warning with the field name.
        if (value.isInfinite() || value.isNaN()) {
            Logger.w(TAG, "Omitting non-finite $name")
            return
        }
        // The value is widened to double before it is stored, so 0.1f is written as
        // 0.10000000149011612.
        obj.put(name, value.toDouble())
    }

    /** Omits [value] when null or non-finite; org.json.put(name, double) rejects NaN/Infinity. */
    private fun putFinite(obj: JSONObject, name: String, value: Double?) {
        if (value == null) return
        if (value.isInfinite() || value.isNaN()) {
            Logger.w(TAG, "Omitting non-finite $name")
            return
        }
        obj.put(name, value)
    }

    /**
     * Maps true to 1 and false to 0 for every flag field in the payload.
     */
    private fun Boolean.toInt(): Int = if (this) 1 else 0

    private companion object {
        const val TAG = "SignalSerializer"
    }
}
