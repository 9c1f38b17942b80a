/*
 * Gathers helpers the app calls from many screens: converting between an ISO day format and a
 * Chinese-labelled one, formatting counts and amounts, sizing grids, listing permissions, checking
 * the network and opening URLs. URLs go through one path: a trailing slash is dropped, the deep
 * link dispatcher is tried, and openUrl falls back to HybridActivity when no route accepts the
 * link. linkifyUrls sends clicked links into that same path. Shared state lives in the date
 * formatters and in decimalFormat, which formatCount and formatNumber create on first use and then
 * reuse.
 */
package com.dalnorix.icook.utils

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.style.URLSpan
import android.util.DisplayMetrics
import android.view.Gravity
import android.webkit.URLUtil
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.util.Util

import com.annimon.stream.Collectors
import com.annimon.stream.Stream
import com.klinker.android.link_builder.Link
import com.klinker.android.link_builder.LinkBuilder
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.DeepLinkDelegate
import com.dalnorix.icook.hybrid.HybridActivity
import com.flipboard.bottomsheet.BottomSheetLayout

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import timber.log.Timber

object ICookUtils {
  /**
   * Target width of one grid column in dp; calculateSpanCount divides the screen's width in dp by
   * it.
   */
  private const val WIDTH_RECOMMEND = 280

  /**
   * convertChineseDateToIso and convertIsoDateToChinese pair this with isoDateFormat, so both
   * patterns must cover the same year, month and day fields.
   */
  val chineseDateFormat: SimpleDateFormat =
      SimpleDateFormat("yyyy年 MM月 dd日", Locale.getDefault())
  val isoDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
  /**
   * Unlike its neighbours it is built without a Locale argument; Z reads and writes a numeric
   * offset such as +0800.
   */
  val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
  val monthDayFormat: SimpleDateFormat = SimpleDateFormat("MM月 dd日", Locale.getDefault())
  val timeFormat: SimpleDateFormat = SimpleDateFormat("HH:mm", Locale.getDefault())

  /**
   * getCameraPermissions adds both of these to CAMERA only on API levels before Q.
   */
  val storagePermissions = listOf(
      Manifest.permission.WRITE_EXTERNAL_STORAGE,
      Manifest.permission.READ_EXTERNAL_STORAGE
  )

  /**
   * Parses both strings with the given format and converts the millisecond difference to days,
   * truncating toward zero: 47 hours gives 1, and a newDate earlier than oldDate gives a negative
   * count. Any exception during parsing is logged and yields 0, so 0 also stands for unparsable
   * input.
   */
  @JvmStatic fun daysBetween(
      format: SimpleDateFormat,
      oldDate: String,
      newDate: String
  ): Long {
    return try {
      TimeUnit.DAYS.convert(
          format.parse(newDate)!!.time - format.parse(
              oldDate)!!.time,
          TimeUnit.MILLISECONDS
      )
    } catch (e: Exception) {
      timber.log.Timber.d(e)
      0
    }
  }

  /**
   * Reports whether the deep link dispatcher handled url, with no fallback. It removes a trailing
   * slash exactly as openUrl does, so both see the same URL for the same input.
   */
  @SuppressLint("DefaultLocale")
  fun tryDeepLink(activity: Activity, url: String): Boolean {
    val finalUrl = if (url.endsWith("/")) url.dropLast(1) else url
    val intent = Intent().apply {
      data = Uri.parse(finalUrl)
    }
    val deepLinkDelegate = DeepLinkDelegate(AppDeepLinkModuleRegistry())
    val result = deepLinkDelegate.dispatchFrom(activity, intent)
    return result.isSuccessful
  }

  /**
   * Returns how many columns of about WIDTH_RECOMMEND dp fit across the screen.
   */
  @JvmStatic fun calculateSpanCount(activity: FragmentActivity): Int {
    val displayMetrics = DisplayMetrics()
    activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
    val widthDivider = WIDTH_RECOMMEND
    val widthPixels = displayMetrics.widthPixels
    val dpi = displayMetrics.densityDpi
    // Pixels become dp through *160/dpi, with integer division at each step. For example, 1080 px
    // at 420 dpi gives 172800/420 = 411 dp, and 411/280 = 1. A result of 0 is raised to 1 so a
    // grid never gets zero spans.
    val spanCount = (widthPixels * 160 / dpi / widthDivider)
    return if (spanCount == 0) 1 else spanCount
  }

  fun createViewIntent(url: String): Intent {
    return Intent(Intent.ACTION_VIEW, Uri.parse(url))
  }

  // List of permissions for selecting photo or taking photo
  fun getCameraPermissions(): List<String> {
    // From Q on only CAMERA is requested; earlier levels also need both storage permissions.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
      listOf(Manifest.permission.CAMERA)
    else storagePermissions + Manifest.permission.CAMERA
  }

  /**
   * Builds an android.resource URI that addresses a resource by its numeric id within the app's
   * package.
   */
  fun getResourceUri(resourceId: Int): Uri {
    return Uri.parse(
        ContentResolver.SCHEME_ANDROID_RESOURCE + "://" +
            "com.dalnorix.icook" + "/" + resourceId)
  }

  /**
   * A null count shows as "0". Values below 10000 are grouped with at most one decimal. Values of
   * 10000 or more are divided by 10000 and get the ten-thousand unit string. Rounding is UP, so
   * 12345 becomes 1.2345 and prints as 1.3 plus the unit.
   */
  @JvmStatic fun formatCount(context: Context, integer: Int?): String {
    if (integer == null) {
      return "0"
    }
    // Whichever of formatCount and formatNumber runs first creates the shared formatter. Both set
    // the same pattern and rounding, so it is valid for the other.
    if (decimalFormat == null) {
      decimalFormat = DecimalFormat("#,###.#")
      decimalFormat!!.roundingMode = RoundingMode.UP
    }

    val integerDouble = integer.toDouble()
    return if (integerDouble >= 10000.0) {
      decimalFormat!!.format(integerDouble / 10000.0) +
          context.getString(R.string.unit_ten_thousand)
    } else {
      decimalFormat!!.format(integerDouble)
    }
  }

  /**
   * Same grouping as formatCount but without the ten-thousand unit, so 12345 prints as 12,345. A
   * null count returns null rather than "0".
   */
  fun formatNumber(context: Context, integer: Int?): String? {
    if (integer == null) {
      return null
    }
    if (decimalFormat == null) {
      decimalFormat = DecimalFormat("#,###.#")
      decimalFormat!!.roundingMode = RoundingMode.UP
    }

    val integerDouble = integer.toDouble()
    return decimalFormat!!.format(integerDouble)
  }

  /**
   * Media3 writes into the fresh builder through the formatter, giving "1:05" for 65000 ms and
   * "1:02:05" once hours appear. A new pair per call means calls share no buffer.
   */
  fun formatDuration(durationMs: Long): String {
    val formatBuilder = StringBuilder()
    val formatter = java.util.Formatter(formatBuilder, Locale.getDefault())
    return Util.getStringForTime(formatBuilder, formatter, durationMs)
  }
  /**
   * Returns the default locale list as language tags, in the list's own order.
   */
  fun getLanguageTags(): String {
    return LocaleListCompat.getDefault().let { list ->
      val locales = ArrayList<Locale>()
      for (i in 0 until list.size()) {
        // Tags are joined with commas, so zh-TW followed by en-US gives "zh-TW,en-US".
        locales.add(i, list[i]!!)
      }
      Stream.of(locales)
          .map { it.toLanguageTag() }
          .collect(Collectors.joining(","))
    } ?: ""
  }
  /**
   * Linkify text and set to the target TextView.
   * @param textView The TextView whose text is to be rendered over spans.
   * @param activity The activity used to open clicked links.
   */
  @JvmStatic fun linkifyUrls(textView: TextView, activity: Activity) {
    // Matches http or https URLs that start at a word boundary. The last character class excludes
    // punctuation such as a full stop or comma, so a sentence-ending period is not taken into the
    // link.
    val urlPattern =
        Pattern.compile(
            "\\b(https?)://[-a-zA-Z0-9+&@#/%?=~_|!:,." + ";]*[-a-zA-Z0-9+&@#/%=~_|]")

    val link =
        Link(urlPattern)
            .apply {
              setBold(true)
              setOnLongClickListener {
                Timber.d("LongClickLink")
              }
              // Clicks go through openUrl, so known routes open in-app screens and anything else
              // opens HybridActivity.
              setOnClickListener { clickedText ->
                activity.openUrl(clickedText)
              }
            }
    LinkBuilder.on(textView)
        .addLink(link)
        .build()
  }

  /**
   * Null input, or text that chineseDateFormat cannot parse, returns null; convertIsoDateToChinese
   * performs the reverse conversion.
   */
  fun convertChineseDateToIso(date: String?): String? {
    date ?: return null
    try {
      return isoDateFormat.format(
          chineseDateFormat.parse(date))
    } catch (e: ParseException) {
      Timber.d(e)
    }
      return null
  }


  @JvmStatic
  fun convertIsoDateToChinese(date: String?): String? {
    date ?: return null
    try {
      return chineseDateFormat.format(isoDateFormat.parse(date))
    } catch (e: ParseException) {
      Timber.d(e)
      return null
    }
  }

  /**
   * True when date is later than 48 hours before now, in the system zone, so future dates also
   * count. A null date returns true.
   */
  fun isWithinLastTwoDays(date: Date?) =
      date?.let {
        val postDate = ZonedDateTime.ofInstant(Instant.ofEpochMilli(it.time), ZoneId.systemDefault())
        val twoDaysAgo =
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneId.systemDefault())
                .minusHours(48)
        twoDaysAgo.isBefore(postDate)
      } ?: true

  /**
   * NameNotFoundException means not installed. A null packageName throws at !!, which this catch
   * does not handle.
   */
  fun isPackageInstalled(context: Context, packageName: String?): Boolean {
    return try {
      context.packageManager.getApplicationInfo(packageName!!, 0)
      true
    } catch (exception: PackageManager.NameNotFoundException) {
      false
    }
  }

  /**
   * OR-ing 0xff000000 sets the alpha byte to fully opaque, so the toolbar colour never comes out
   * translucent.
   */
  fun openCustomTab(context: Context, url: String) {
    val scheme =
        CustomTabColorSchemeParams.Builder()
            .setToolbarColor(Color.parseColor("#F06354") or 0xff000000.toInt())
            .build()

    val intent = CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(scheme)
        .build()

    intent.launchUrl(context, Uri.parse(url))
  }

  fun openWebPage(context: Context, url: String) {
    // An invalid URL never reaches the tab; instead a retry-later toast is shown through the
    // application context.
    if (!URLUtil.isValidUrl(url)) {
      Timber.w("Launch custom tab with invalid rul")
      Toast.makeText(context.applicationContext, R.string.error_retry_later, Toast.LENGTH_LONG)
          .show()
      return
    }

    val builder = CustomTabsIntent.Builder().apply {
      setUrlBarHidingEnabled(true)
      // The theme colour is forced opaque the same way as in openCustomTab.
      this.setToolbarColor(0xff000000.toInt() or
          context.resources.getColor(R.color.ic_theme_color))
    }
    val customTabIntent = builder.build()
    customTabIntent.launchUrl(context, Uri.parse(url))
  }

  /**
   * Shows in [bottomSheet] the apps that can share [url] as text (a row each); a tap sends it to
   * that app and closes the sheet (the web page's share item).
   */
  @JvmStatic fun setShareBottomSheet(activity: Activity, bottomSheet: BottomSheetLayout, url: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, url)
    val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL; setBackgroundColor(Color.WHITE) }
    for (app in activity.packageManager.queryIntentActivities(send, 0)) {
      rows.addView(TextView(activity).apply {
        text = app.loadLabel(activity.packageManager)
        // Each row is at least 48dp tall, converted to pixels with the screen density; its side
        // padding is a third of that height.
        minHeight = (48 * activity.resources.displayMetrics.density).toInt()
        gravity = Gravity.CENTER_VERTICAL
        setPadding(minHeight / 3, 0, minHeight / 3, 0)
        setOnClickListener {
          // The copy of send is pinned to the tapped activity by class name, so the system chooser
          // does not appear.
          activity.startActivity(Intent(send).setClassName(app.activityInfo.packageName, app.activityInfo.name))
          bottomSheet.dismissSheet()
        }
      })
    }
    bottomSheet.showWithSheetView(rows)
  }

  /**
   * HybridActivity receives the URL under the "url" extra; openUrl uses this for links that no
   * deep link route accepts.
   */
  fun openHybridActivity(activity: Activity, url: String) {
    Intent()
        .setClass(activity, HybridActivity::class.java)
        .putExtra("url", url)
        .run { activity.startActivity(this) }
  }
  /**
   * True only when an active network exists and reports Wi-Fi, cellular, Ethernet or Bluetooth
   * transport. A null context, no active network or missing capabilities all end in false.
   */
  fun isNetworkAvailable(con: Context?): Boolean {
    con?.run {
      val cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      cm.activeNetwork?.let { network ->
        cm.getNetworkCapabilities(network)?.let { capabilities ->
          if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
              capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            return true
          }
        }
      }
    }
    return false
  }

  /**
   * Plain entry point for callers that cannot use the extension form. The JVM name keeps it apart
   * from the extension, which compiles to the same JVM signature.
   */
  @JvmName("openUrlIn")
  fun openUrl(activity: Activity, url: String) = activity.openUrl(url)

  /**
   * Tries the deep link dispatcher first and starts HybridActivity with the same trimmed URL only
   * when dispatch fails.
   */
  fun Activity.openUrl(url: String) {
    val finalUrl = if (url.endsWith("/")) url.dropLast(1) else url
    val deepLinkDelegate = DeepLinkDelegate(AppDeepLinkModuleRegistry())
    val intent = Intent().apply {
      data = Uri.parse(finalUrl)
    }

    val result = deepLinkDelegate.dispatchFrom(this, intent)
    if (!result.isSuccessful) {
      openHybridActivity(this, finalUrl)
    }
  }

  /**
   * Swaps each URLSpan for a CustomTabsURLSpan with the same URL, range and listener. Start and
   * end are read before removal, because a removed span no longer reports its position.
   */
  fun replaceUrlSpans(text: SpannableString, listener: CustomTabsURLSpan.OnClickListener?) {
    val spans = text.getSpans(0, text.length, URLSpan::class.java)
    spans.reversedArray()
        .forEach {
          val start = text.getSpanStart(it)
          val end = text.getSpanEnd(it)
          val url = it.url
          text.removeSpan(it)
          val newSpan = CustomTabsURLSpan(url)
          newSpan.onClickListener = listener
          text.setSpan(newSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
  }

  /**
   * Shared by formatCount and formatNumber; assigning it from outside changes how both of them
   * format.
   */
  @SuppressLint("SimpleDateFormat")
  var decimalFormat: DecimalFormat? = null

  /**
   * Whether at least half of the view's height shows on screen (the list autoplay's "visible
   * enough").
   */
  fun isViewVisible(view: android.view.View): Boolean {
    // getGlobalVisibleRect is false when nothing is on screen. Otherwise the clipped height must
    // reach half, so a 400 px view needs 200 px showing.
    val rect = android.graphics.Rect()
    return view.getGlobalVisibleRect(rect) && rect.height() * 2 >= view.height
  }

  /** An amount in NT$ with thousands separators, as the market's pre-order cards show it; no amount reads as 0. */
  fun formatAmount(context: Context, amount: Int?): String =
    context.getString(R.string.currency_nt_with_thousandths, amount ?: 0)
}
