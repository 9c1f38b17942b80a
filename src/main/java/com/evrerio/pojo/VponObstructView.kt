/*
 * Immutable record of a view, its obstruction purpose and optional description.
 */
package com.evrerio.pojo

import android.view.View
import com.evrerio.ads.VponAdRequest

data class VponObstructView(
    val obstructView: View,
    val purpose: VponAdRequest.FriendlyObstructionPurpose,
    val description: String?
)
