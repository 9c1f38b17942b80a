/*
 * Connects OkHttp's cookie handling to the Android WebView CookieManager, so HTTP requests and web
 * views share one cookie store. loadForRequest reads the CookieManager's cookie string for the
 * request host and turns it into OkHttp Cookie objects through parseCookies. parseCookies walks
 * the string by hand and passes expires attributes to parseExpires, which in turn calls the day,
 * month, year and time-of-day parsers. saveFromResponse goes the other way and writes each
 * response cookie's string form into CookieManager. The init block sorts the shared
 * SECOND_LEVEL_DOMAINS array, which parseCookies binary-searches, and compiles the two date
 * patterns that parseExpires uses.
 */
package pelvarix

import android.text.format.Time
import android.webkit.CookieManager
import java.util.Arrays
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class VponCookieJar: CookieJar {

    /**
     * Regex source for dates written as day, month name, year and time; its compiled form is
     * expiresDashMatcher.
     */
    @JvmField
    val expiresDashPattern: String
    @JvmField
    val expiresSpacePattern: String

    /**
     * Compiled once per instance; parseExpires makes a new Matcher from it on each call.
     */
    @JvmField
    val expiresDashMatcher: Pattern
    @JvmField
    val expiresSpaceMatcher: Pattern

    init{

        // Arrays.binarySearch in parseCookies only gives correct answers on a sorted array, so the
        // shared companion array is sorted in place before any parsing. Sorting it again for each
        // new instance leaves it unchanged.
        SECOND_LEVEL_DOMAINS.sort()

        // Matches strings such as "09-Jun-2021 10:18:14" or "09 Jun 2021 10:18:14". Group 1 is the
        // 1–2 digit day, group 2 a 3–9 letter month name, group 3 a 2–4 digit year and group 4 the
        // h:mm:ss or hh:mm:ss time.
        expiresDashPattern = "([0-9]{1,2})[- ]([A-Za-z]{3,9})[- ]([0-9]{2,4})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])"
        // Matches the order month, day, time, year, as in " Jun  9 10:18:14 2021", where one or
        // more spaces may come before the day. A space is required before the month name, so a
        // string that starts with the month does not match.
        expiresSpacePattern = "[ ]([A-Za-z]{3,9})[ ]+([0-9]{1,2})[ ]([0-9]{1,2}:[0-9][0-9]:[0-9][0-9])[ ]([0-9]{2,4})"

        expiresDashMatcher = Pattern.compile(expiresDashPattern)
        expiresSpaceMatcher = Pattern.compile(expiresSpacePattern)
    }

    /**
     * Splits a cookie string into Cookie objects. Each cookie starts with domain host and path
     * path until a domain or path attribute changes them. Cookies are separated by commas; within
     * a cookie, the first segment is the name/value pair and later semicolon-separated segments
     * are read as attributes. Example: host h and "a=1; path=/x, b" give a=1 with path /x, then b
     * with an empty value.
     */
    fun parseCookies(host: String, path: String, cookies: String): ArrayList<Cookie>{

        val cookieJar = arrayListOf<Cookie>()

        var pos = 0
        val length = cookies.length

        // pos only moves forward, and the loop ends once any step sets it to length.
        while (pos in 0 until length) {

            if (cookies[pos] == ' ') {
                pos++
                continue
            }

            var semiColon = cookies.indexOf(';', pos)
            var comma = -1
            var equals = cookies.indexOf('=', pos) //Get first attribute

            val cookieBuilder: Cookie.Builder = Cookie.Builder()
            cookieBuilder.domain(host).path(path)

            // Text with no '=' before the next ';', or no '=' anywhere after pos, is a bare name.
            // Its text up to the ';' or the string end becomes the name, and the value is empty.
            if ((semiColon != -1 && semiColon < equals) || equals == -1) {

                if (semiColon == -1) {
                    semiColon = length
                }
                val name = cookies.substring(pos, semiColon)
                cookieBuilder.name(name) // Read cookie key
                cookieBuilder.value("") // Read cookie value

            } else {
                // Read cookie key
                val name = cookies.substring(pos, equals)
                cookieBuilder.name(name)

                // When the value opens with a quote, pos jumps to the closing quote, so a ';'
                // inside the quotes is not taken as the end. The value then still contains both
                // quote characters.
                if (equals < length - 1 &&
                    cookies[equals + 1] == '\"'
                ) {
                    // the cookie value is quoted, skip to the closing quote
                    pos = cookies.indexOf('"', equals + 2)

                    // With no closing quote the rest of the string cannot be split, so the cookies
                    // collected so far are returned and this one is dropped.
                    if (pos == -1) {
                        return cookieJar
                    }
                }

                semiColon = cookies.indexOf(';', pos)

                if (semiColon == -1) {
                    semiColon = length
                }

                // values longer than 4096 characters are truncated
                if (semiColon - equals > 4096) {
                    // substring(equals + 1, equals + 4097) keeps exactly 4096 characters.
                    cookieBuilder.value(cookies.substring(equals + 1, equals + 4097)) // Read cookie value
                } else {
                    // Read cookie value
                    if (equals + 1 == semiColon || semiColon < equals) {
                        cookieBuilder.value("")
                    } else {
                        cookieBuilder.value(cookies.substring(equals + 1, semiColon))
                    }
                }
            }

            // parse the attributes following the name/value pair
            pos = semiColon
            // Runs until a ',' (the next cookie) or the end of the string; ' ' and ';' between
            // attributes are skipped one character at a time.
            while (pos in 0 until length) {

                if ((cookies[pos] == ' ') || (cookies[pos] == ';'))
                {
                    pos++
                    continue
                }
                else if (cookies[pos] == ',')
                {
                    pos++
                    break
                }
                else if (length - pos >= 6 &&
                    cookies.substring(pos, pos + 6).startsWith("secure", true))
                {
                    cookieBuilder.secure()
                    pos += 6

                    // skip a '=' directly after the flag
                    if (pos != length &&
                        (cookies[pos] == '=')
                    )
                        pos += 1
                }
                else if (length - pos >= 8 &&
                    cookies.substring(pos, pos + 8).startsWith("httponly", true)
                )
                {
                    pos += 8

                    // skip a '=' directly after the flag
                    if (pos != length &&
                        (cookies[pos] == '=')
                    )
                        pos += 1
                }
                else
                {
                    equals = cookies.indexOf('=', pos)
                    // With no '=' left, no further attribute can be read. Setting pos = length
                    // ends both this loop and the outer one, so any remaining text is ignored.
                    if (equals <= 0)
                    {
                        pos = length
                        break
                    }

                    // an expires date contains a comma, so look for the terminator after it
                    val name = cookies.substring(pos, equals)
                    if (name.lowercase(Locale.getDefault()).equals("expires", false))
                    {
                        // For "expires=Wed, 09 Jun 2021 10:18:14 GMT" the comma is 4 characters
                        // after '=', within the 10-character limit, so pos moves past it. The
                        // date's comma is then not taken as the cookie separator; a comma further
                        // away is left for the terminator search.
                        comma = cookies.indexOf(',', equals)
                        if (comma != -1 && comma - equals <= 10)
                            pos = comma + 1
                    }

                    semiColon = cookies.indexOf(';', pos)
                    comma = cookies.indexOf(',', pos)

                    if ((semiColon != -1 || comma != -1))
                    {
                        // The attribute ends at whichever of ';' or ',' comes first, or at the
                        // string end when neither exists. pos is set there so the loop resumes
                        // after this attribute.
                        semiColon = if (comma == -1) semiColon else if (semiColon == -1) comma else Math.min(semiColon, comma)

                    }
                    else
                    {
                        semiColon = length
                    }

                    pos = semiColon

                    var value = cookies.substring(equals + 1, semiColon)
                    // Quoted attribute values lose their quotes, so "\"abc\"" becomes abc. A value
                    // of two characters or fewer, or with no closing quote, is kept as it is.
                    if (value.length > 2 && value[0] == '\"')
                    {
                        val closingQuote = value.indexOf('"', 1)
                        if (closingQuote > 0)
                        {
                            value = value.substring(1, closingQuote)
                        }
                    }

                    val mName = name.lowercase(Locale.getDefault())
                    // Names are matched after lowercasing, so "Max-Age" works. Only expires,
                    // max-age, domain and path are applied; any other name is parsed and then
                    // ignored.
                    when (mName) {
                        "expires" -> {
                            try {
                                // parseExpires throws IllegalArgumentException for an unrecognised
                                // date or month name; that is logged and this attribute sets no
                                // expiry.
                                cookieBuilder.expiresAt(parseExpires(value))
                            } catch (e: IllegalArgumentException) {
                                AdLog.Logger2.error(
                                    "VponCookieJar",
                                    "illegal format for expires: $value"
                                )
                            }
                        }
                        "max-age" -> {
                            try{
                                // max-age counts seconds from now, so max-age=60 gives the current
                                // time plus 60000 ms. A non-numeric value is logged and ignored.
                                cookieBuilder.expiresAt(System.currentTimeMillis() + 1000 * (value.toLong()))
                            } catch (e: NumberFormatException) {
                                AdLog.Logger2.error(
                                    "VponCookieJar",
                                    "illegal format for max-age: $value"
                                )
                            }
                        }
                        "domain" -> {
                            // dotPosition receives lastIndexOf('.') through also, so the test and
                            // the stored index come from one call. A value whose last dot is its
                            // first character, such as ".com", clears the domain.
                            var dotPosition = -1

                            if (value.lastIndexOf('.').also { dotPosition = it } == 0)
                            {
                                cookieBuilder.domain("")
                            }
                            else
                            {
                                // a numeric last label means an IPv4 address domain
                                try
                                {
                                    dotPosition += 1
                                    // ip dots ex:127.0.0.1
                                    value.substring(dotPosition).toInt()
                                    if (value != host)
                                        cookieBuilder.domain("")
                                }
                                catch (e: NumberFormatException)
                                {
                                    // Case-insensitive prefix.
                                    val lowValue = value.lowercase(Locale.getDefault())
                                    var prefixedDomain: String? = null
                                    // prefixedDomain always begins with '.'. When the value
                                    // already had one, dotPosition is decremented so that in both
                                    // cases it indexes the last dot of prefixedDomain;
                                    // "example.com" and ".example.com" both give 8 in
                                    // ".example.com".
                                    if (lowValue.get(0) != '.')
                                    {
                                        prefixedDomain = ".$lowValue"
                                    }
                                    else
                                    {
                                        prefixedDomain = lowValue
                                        dotPosition--
                                    }

                                    val workingDomain = prefixedDomain.substring(1)
                                    // workingDomain is the domain without its leading dot, tested
                                    // as a plain suffix of host.
                                    if (host.endsWith(workingDomain))
                                    {
                                        val prefixLen = prefixedDomain.length
                                        val domainLen = host.length

                                        // The suffix must start on a label boundary. For host
                                        // "badexample.com" and domain "example.com", prefixLen is
                                        // 12 and the character at 14 - 12 = 2 is 'd', so the
                                        // domain is cleared and continue moves on to the next
                                        // attribute. When host equals workingDomain the check is
                                        // skipped.
                                        if (domainLen > prefixLen - 1 &&
                                            host.get(domainLen - prefixLen) != '.'
                                        )
                                        {
                                            // not sub domain, set domain to empty
                                            cookieBuilder.domain("")
                                            continue
                                        }

                                        // a short domain ending in a two-letter label
                                        if (prefixLen == dotPosition + 3 && prefixLen >= 6 && prefixLen <= 8)
                                        {
                                            val secondLevelDomain = prefixedDomain.substring(1, dotPosition)
                                            if (Arrays.binarySearch(SECOND_LEVEL_DOMAINS, secondLevelDomain) >= 0)
                                            {
                                                // reject second-level domains such as .co.uk, .gov.jp and .org.au
                                                cookieBuilder.domain("")
                                                continue
                                            }
                                        }

                                        // the domain suffix matched
                                        cookieBuilder.domain(prefixedDomain)
                                    }
                                    else
                                    {
                                        // not sub domain, set domain to empty
                                        cookieBuilder.domain("")
                                    }
                                }
                            }
                        }
                        "path" -> {
                            // An empty path attribute keeps the current path.
                            if (value.length > 0)
                                cookieBuilder.path(value)
                        }
                    }

                }
            }

            val cookie = cookieBuilder.build()
            // Only cookies whose domain is non-empty after all attributes are returned.
            if (cookie.domain().length > 0) {
                cookieJar.add(cookie)
            }

        }

       return cookieJar
    }

    /**
     * Reads digits straight from an h:mm:ss or hh:mm:ss string by subtracting '0' from each
     * character: "9:05:30" gives 9, 5, 30 and "23:59:01" gives 23, 59, 1. The input is not
     * checked; parseExpires only passes strings that matched one of its patterns.
     */
    fun parseTimeOfDay(timeString: String): TimeOfDay {

        var hour = 0
        var minute = 0
        var second = 0

        // Parse hh:mm:ss.
        var position = 0
        // The hour has one digit unless the second character is something other than ':'.
        hour = timeString[position++].code - '0'.code
        if (timeString[position] != ':') {
            hour = hour * 10 + (timeString[position].code - '0'.code)
            position++
        }
        position++ // Skip ':'.
        minute = (timeString[position++].code - '0'.code) * 10
        minute = minute + (timeString[position++].code - '0'.code)
        position++ // Skip ':'.
        second = (timeString[position++].code - '0'.code) * 10
        second = second + (timeString[position++].code - '0'.code)

        return TimeOfDay(hour, minute, second)
    }

    /**
     * Turns a one- or two-digit day into an Int: "09" gives 9 and "7" gives 7. For any other
     * length only the first character is read.
     */
    fun parseDay(dateString: String): Int {

        var position: Int = 0
        var day: Int = 0

        if (dateString.length == 2) {
            day = day * 10 + (dateString[position++].code - '0'.code)
            day = day * 10 + (dateString[position++].code - '0'.code)
        }
        else {
            day = day + (dateString[position++].code - '0'.code)
        }

        return day
    }



    /**
     * Only the first three letters are used, lowercased, so "Jun" and "JUNE" map to the same
     * month. The result is a zero-based Calendar month constant. A sum that matches no branch
     * throws IllegalArgumentException, which parseCookies logs.
     */
    fun parseMonth(monthString: String): Int {

        val c1 = Character.toLowerCase(monthString[0])
        val c2 = Character.toLowerCase(monthString[1])
        val c3 = Character.toLowerCase(monthString[2])

        // the sum of the three lowercase letters, offset by 291, differs for each month
        return when (c1 + c2.code + c3.code - 291) {
            '\u0016' -> Calendar.JANUARY
            '\n' -> Calendar.FEBRUARY
            '\u001d' -> Calendar.MARCH
            ' ' -> Calendar.APRIL
            '$' -> Calendar.MAY
            '*' -> Calendar.JUNE
            '(' -> Calendar.JULY
            '\u001a' -> Calendar.AUGUST
            '%' -> Calendar.SEPTEMBER
            '#' -> Calendar.OCTOBER
            '0' -> Calendar.NOVEMBER
            '\t' -> Calendar.DECEMBER
            else -> throw IllegalArgumentException()
        }
    }

    /**
     * Two-digit years pivot at 70: "70" gives 1970 and "69" gives 2069. Three-digit years count
     * from 1900, so "121" gives 2021, and four digits are used as they are. Any other length
     * returns 1970, though both date patterns only supply two to four digits.
     */
    fun parseYear(yearString: String): Int {

        if (yearString.length == 2)
        {
            var year: Int = 0
            var position = 0
            year = year * 10 + (yearString[position++].code - '0'.code)
            year = year * 10 + (yearString[position++].code - '0'.code)
            return if (year >= 70) year + 1900 else year + 2000
        }
        else if (yearString.length == 3)
        {
            var year: Int = 0
            var position = 0
            year = year * 10 + (yearString[position++].code - '0'.code)
            year = year * 10 + (yearString[position++].code - '0'.code)
            year = year * 10 + (yearString[position++].code - '0'.code)
            return year + 1900
        }
        else if (yearString.length == 4)
        {
            var year: Int = 0
            var position = 0
            year = year * 10 + (yearString[position++].code - '0'.code)
            year = year * 10 + (yearString[position++].code - '0'.code)
            year = year * 10 + (yearString[position++].code - '0'.code)
            year = year * 10 + (yearString[position++].code - '0'.code)
            return year
        }

        return 1970
    }

    /**
     * Tries the dash pattern first and the space pattern only if the first finds nothing. Both use
     * find, so the date may sit anywhere in the string, for example after a weekday name. Throws
     * IllegalArgumentException when neither pattern matches.
     */
    @Throws(IllegalArgumentException::class)
    fun parseExpires(timeString: String): Long
    {
        var second: Int = 0
        var minute: Int = 0
        var hour: Int = 0

        var day: Int = 0
        var month: Int = 0
        var year: Int = 0

        val matcher = expiresDashMatcher.matcher(timeString)
        if (matcher.find())
        {
            day = parseDay(matcher.group(1))
            month = parseMonth(matcher.group(2))
            year = parseYear(matcher.group(3))
            var timeOfDay: TimeOfDay = parseTimeOfDay(matcher.group(4))
            hour = timeOfDay.hour
            minute = timeOfDay.minute
            second = timeOfDay.second
        }
        else
        {
            val matcher2 = expiresSpaceMatcher.matcher(timeString)
            if (matcher2.find())
            {
                month = parseMonth(matcher2.group(1))
                day = parseDay(matcher2.group(2))
                var timeOfDay: TimeOfDay = parseTimeOfDay(matcher2.group(3))
                hour = timeOfDay.hour
                minute = timeOfDay.minute
                second = timeOfDay.second
                year = parseYear(matcher2.group(4))
            } else throw IllegalArgumentException()
        }

        // Any year from 2038 on is clamped to 1 January 2038; month 0 is January in the Calendar
        // numbering used here.
        if (year >= 2038) {
            year = 2038
            month = 0
            day = 1
        }

        // Time.set takes second, minute, hour, day, month, year in that order. With the zone fixed
        // to UTC, toMillis(false) returns epoch milliseconds for that UTC moment.
        var calendarDate = Time("UTC")
        calendarDate.set(second, minute, hour, day, month, year)
        return calendarDate.toMillis(false)
    }

    /**
     * Each returned cookie has path "/" and domain url.host() unless its own attributes change
     * them. An empty list is returned when CookieManager has nothing for the host.
     */
    override fun loadForRequest(url: HttpUrl): List<Cookie>? {

        AdLog.Logger2.info("VponCookieJar", " ------->>CookieManager -> Cookie Store URL:$url")

        val cookies = arrayListOf<Cookie>()

        val cookieManager = CookieManager.getInstance()
        if (cookieManager != null) {
            val cookieString = cookieManager.getCookie(url.host())
            if (cookieString != null && cookieString.length != 0) {
                return parseCookies(url.host(), "/", cookieString)
            }
        }

        return cookies
    }

    /**
     * Writes each cookie's toString() form into the WebView CookieManager under the request host,
     * so web content loaded later for that host sees it.
     */
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {

        AdLog.Logger2.info("VponCookieJar", " ------->>Cookie Store -> CookieManager  URL:$url")

        for(cookie in cookies) {

            var dispatchUrl: String = url.host()

            // A Pelvarix-Guid cookie from one of these two domain families is stored under the parent
            // domain instead of the request host.
            if (cookie.name() == "Pelvarix-Guid") {

                var cookieBuilder: Cookie.Builder = Cookie.Builder()

                cookieBuilder.name("Pelvarix-Guid").value(cookie.value()).path("/")

                if (cookie.domain().endsWith(".adserver.example")) {
                    cookieBuilder.domain(".adserver.example")
                    dispatchUrl = ".adserver.example"
                }
                else if (cookie.domain().endsWith(".adnetwork.example")) {
                    cookieBuilder.domain(".adnetwork.example")
                    dispatchUrl = ".adnetwork.example"
                }
            }

            // An empty dispatch target is skipped.
            if (dispatchUrl.length > 0) {
                CookieManager.getInstance().setCookie(dispatchUrl, cookie.toString())
            }
        }
    }

    companion object
    {
        // Labels rejected as the second-level part of a short cookie domain that ends in a
        // two-letter label. The array must stay sorted for Arrays.binarySearch, which the init
        // block ensures.
        @JvmField
        val SECOND_LEVEL_DOMAINS = arrayOf("ac", "co", "com", "ed", "edu", "go", "gouv", "gov", "info", "lg", "ne", "net","or", "org")

    }

    /**
     * Mutable holder for the hour, minute and second that parseTimeOfDay reads.
     */
    class TimeOfDay (var hour: Int, var minute: Int, var second: Int) {
    }
}
