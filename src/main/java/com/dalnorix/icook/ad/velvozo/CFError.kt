/*
 * Groups two Google Mobile Ads errors for the velvozo ads in a companion. Each custom getter
 * builds a new AdError on every access.
 */
package com.dalnorix.icook.ad.velvozo

import com.google.android.gms.ads.AdError

abstract class CFError {

    companion object {

        val emptyUnitIdError
            get() = AdError(
                101,
                "Ad unit id is empty",
                "com.dalnorix.icook.ad.velvozo"
            )

        val loadFailedError
            get() = AdError(
                2,
                "Velvozo ad load failed",
                "com.velvozo.ad"
            )
    }
}
