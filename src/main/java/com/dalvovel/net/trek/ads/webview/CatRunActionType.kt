/*
 * Closed set of ad action kinds, each a singleton object whose string value matches its own name,
 * so `when` over the type can be exhaustive.
 */
package com.dalvovel.net.trek.ads.webview

sealed class CatRunActionType(val value: String) {

    /** 跳窗網址 */
    object POPUP : CatRunActionType("POPUP")

    /** 關閉廣告 */
    object CLOSE : CatRunActionType("CLOSE")

    /** 開啟外部瀏覽器 */
    object OPEN_EXTERNAL_BROWSER : CatRunActionType("OPEN_EXTERNAL_BROWSER")

    /** 廣告載入完成 */
    object LOADED : CatRunActionType("LOADED")

    /** 點擊廣告 */
    object CLICK : CatRunActionType("CLICK")

    object UNKNOWN : CatRunActionType("UNKNOWN")
}
