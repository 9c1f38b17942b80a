/*
 * Optional callbacks for video ad completion and clicks, both no-ops by default.
 */
package com.dalvovel.net.trek.ads

interface CustomTrekMediaViewListener {
    fun onVideoAdEnded(){}
    fun onVideoAdClick(url: String){}
}
