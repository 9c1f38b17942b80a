/*
 * Subclasses org.json JSONObject without adding members, and is marked for kotlinx.serialization.
 */
package com.dalvovel.net.dto

import kotlinx.serialization.Serializable
import org.json.JSONObject

@Serializable
class TrekJsonObject : JSONObject()
