/*
 * Extends TrekAdListener with a no-op callback that receives a clicked custom URL.
 */
package com.dalvovel.net.trek.ads

interface CustomAdListener : TrekAdListener {
    fun onCustomClicked(url: String) {}
}
