/*
 * Serializable holder that carries one content title string as reference data.
 */
package com.dalvovel.net.trek.om

import kotlinx.serialization.Serializable

@Serializable
data class TrekOmCustomReferenceData(val contentTitle: String)
