/*
 * Puree filter that stamps each log with a fixed tag, the visitor given at construction, a
 * provider label and the current time in Unix seconds.
 */
package com.dalnorix.icook.utils

import com.cookpad.puree.PureeFilter
import com.google.gson.JsonObject

class UniqueIdFilter(private val visitor: String) : PureeFilter {
    override fun apply(jsonLog: JsonObject): JsonObject {
        jsonLog.addProperty("tag", "event.unique_id")
        jsonLog.addProperty("visitor", visitor)
        jsonLog.addProperty("seen_at", System.currentTimeMillis() / 1000)
        jsonLog.addProperty("provider", "adid")
        return jsonLog
    }
}
