/*
 * Lets OkHttp requests share cookies with the Android WebView through the process-wide
 * CookieManager, so both see the same cookies for a URL.
 */
package com.dalnorix.icook.hybrid

import android.webkit.CookieManager
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class LocalCookieJar : CookieJar {
  private val cookieManager: CookieManager = CookieManager.getInstance()

  private var cookies: List<Cookie>? = null

  init {
    cookieManager.setAcceptCookie(true)
  }

  override fun loadForRequest(url: HttpUrl): List<Cookie> {
    val urlString = url.toString()
    val rawCookie: String? = cookieManager.getCookie(urlString)
    if (rawCookie.isNullOrEmpty()) return emptyList()

    // The stored cookie string is split on semicolons and each piece is parsed against the request
    // URL; pieces that fail to parse are dropped.
    return rawCookie.split(";").mapNotNull { cookie ->
      Cookie.parse(url, cookie)
    }
  }

  override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
    this.cookies = cookies

    for (cookie in cookies) {
      cookieManager.setCookie(url.toString(), cookie.toString())
    }
  }
}
