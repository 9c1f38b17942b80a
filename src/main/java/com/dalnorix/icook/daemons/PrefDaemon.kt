/*
 * Holds the signed-in session and a set of user settings kept in the injected SharedPreferences,
 * and pushes every session change out to the rest of the app and to outside SDKs. The in-memory
 * loginResult answers all login, VIP and token queries. loadLoginResult reads the stored session
 * back, and updateLoginResult replaces it: it saves or removes it, publishes status through
 * AccountPreferences, updates Trek, Firebase Analytics and AppsFlyer, syncs the push token and
 * clears the HTTP cache when the user changes. Sign-out runs signOut, then logout, then
 * updateLoginResult(null), then the caller's callback.
 */
package com.dalnorix.icook.daemons

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.dalvovel.net.dto.TrekJsonObject
import com.dalvovel.net.dto.User
import com.dalvovel.net.utils.UserInfoUtils
import com.appsflyer.AppsFlyerLib
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.hybrid.WebCookieSyncManager
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.network.SubscriptionResult
import com.zendesk.service.ErrorResponse
import com.zendesk.service.ZendeskCallback
import app.text.TextHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import okhttp3.Cache
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber
import zendesk.core.Zendesk

/**
 * Every dependency is resolved lazily through Koin's inject delegates, so each one is looked up on
 * first use rather than when the object is built.
 */
class PrefDaemon : KoinComponent {
    val preferences by inject<SharedPreferences>()
    private val service by inject<ICookService>()
    private val httpCache by inject<Cache>()
    private val analyticsDaemon by inject<AnalyticsDaemon>()
    private val daemon: ICookDaemon by inject()
    val accountPreferences: AccountPreferences by inject()
    private val cookieSyncManager: WebCookieSyncManager by inject()
    private val remoteConfig: FirebaseRemoteConfig by inject()

    /**
     * The current session; null means logged out. It is only filled by updateLoginResult (or
     * setVip's in-place change), never by loadLoginResult alone.
     */
    var loginResult: LoginResult? = null
    /**
     * Starts null and is set asynchronously by the init block, so code that runs before the token
     * arrives sees no token.
     */
    var fcmToken: String? = null

    /** The account's subscription as SubscribeVM last fetched it (the upgrade page dates the yearly plan from it). */
    var subscription: SubscriptionResult? = null

    init {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { token -> fcmToken = token }
    }

    /**
     * The default is non-null, so the !! cannot fail even when no instanceId has been stored.
     */
    val instanceId: String
        get() = preferences.getString("instanceId", "init")!!

    val isDebugMode: Boolean
        get() = preferences.getBoolean("debugMode", false)

    val isLoggedIn: Boolean
        get() = loginResult != null

    /**
     * A null vip counts as not VIP, so this is true only for a present session whose vip is
     * exactly true.
     */
    val isVip: Boolean
        get() = loginResult != null && loginResult!!.vip != null && loginResult!!.vip!!

    fun isVipUser() = isVip

    val isAutoPlayWithoutWifi: Boolean
        get() = preferences.getBoolean("isAutoPlayPlayerWithoutWifiConnection", false)

    val isMuteAutoPlayer: Boolean
        get() = preferences.getBoolean("isMuteAutoPlayer", true)

    /** Whether the recipe page shows its nutrition facts; the page's nutrition buttons flip it. */
    var showNutrition: Boolean
        get() = preferences.getBoolean("showNutrition", true)
        set(value) = preferences.edit().putBoolean("showNutrition", value).apply()

    val authToken: String?
        get() = if (loginResult == null) null else loginResult!!.authToken

    val getUsername: String?
        get() = if (loginResult == null) null else loginResult!!.username

    val getNickname: String?
        get() = if (loginResult == null) null else loginResult!!.nickname

    /**
     * Does nothing when logged out. Otherwise it publishes the new status to both status streams
     * and changes only the in-memory session, so the stored JSON keeps the old vip value until
     * updateLoginResult next saves it.
     */
    fun setVip(vip: Boolean) {
        if (loginResult == null) return
        AccountPreferences.vipStatus.postValue(AccountPreferences.AccountStatus.VipStatus(vip))
        AccountPreferences.vipPubStatus.accept(AccountPreferences.AccountStatus.VipStatus(vip))
        loginResult!!.vip = vip
    }

    /** The search keyword history, as a JSON array of words. */
    fun setKeywordHistory(history: String) {
        preferences.edit().putString("keywordHistory", history).apply()
    }

    fun setDebugMode(enable: Boolean) {
        TextHelper.saveBooleanPreference(this, "debugMode", enable)
    }

    fun setMuteAutoPlayer(enable: Boolean) {
        TextHelper.saveBooleanPreference(this, "isMuteAutoPlayer", enable)
    }

    fun setCheckVipFlag(boolean: Boolean) {
        TextHelper.saveBooleanPreference(this, "checkVIPFlag", boolean)
    }

    val isRememberLoginMethod: Boolean
        get() = preferences.getBoolean("isRememberLoginMethod", false)

    fun setRememberLoginMethod(boolean: Boolean) {
        TextHelper.saveBooleanPreference(
            this,
            "isRememberLoginMethod",
            boolean
        )
    }

    val rememberedLoginMethod: Int
        get() = preferences.getInt("rememberedLoginMethod", 0)

    fun setRememberedLoginMethod(method: Int) {
        preferences.edit().putInt("rememberedLoginMethod", method).apply()
    }

    /**
     * True as soon as any sort value has been stored, whatever the value is.
     */
    fun hasSortKey(): Boolean = preferences.contains("SortFilter")

    fun setSortFilter(value: String) {
        preferences.edit().putString("SortFilter", value).apply()
    }

    fun setMagicLinkEmail(string: String?) {
        preferences.edit().putString("magicLinkEmail", string).apply()
    }

    fun setMagicLinkToken(string: String?) {
        preferences.edit().putString("magicLinkToken", string).apply()
    }

    // Ads are hidden for VIP members; the two debug switches sit beside isShowAdImpressionMessage.
    fun isAdFree(): Boolean = isVip
    fun isForceShowAd(): Boolean = preferences.getBoolean("isForceShowAd", false)

    /** Whether the FAV tab opens on its bookmark page rather than on history. */
    fun isBookmarkFirst(): Boolean = preferences.getBoolean("isBookmarkFirst", true)
    fun isAdPreloadDisabled(): Boolean = preferences.getBoolean("isAdPreloadDisabled", false)

    fun isShowAdImpressionMessage(): Boolean {
        return preferences.getBoolean("isShowAdImpressionMessage", false)
    }

    /**
     * Returns the stored session or null, and never touches the loginResult field. Missing data,
     * malformed JSON and a session without an auth token all yield null.
     */
    fun loadLoginResult(): LoginResult? {
        val gson = Gson()
        try {
            var loginData = preferences.getString("icook_login", "")!!
            // The two key spellings are made the same before parsing, so either stored form
            // reaches the authToken field.
            loginData = loginData.replace(";auth_token&quot;", ";authToken&quot;")

            // The stored data holds the auth token, so only its presence is logged
            Timber.d("Login %s", if (loginData.isEmpty()) "none" else "present")

            val loginResult = gson.fromJson(
                loginData,
                LoginResult::class.java
            )

            // A parsed session with an empty or missing authToken is discarded, so callers never
            // get a session they cannot authenticate with.
            return if (loginResult == null || !TextUtils.isEmpty(loginResult.authToken)) {
                loginResult
            } else {
                null
            }
        } catch (ignored: JsonSyntaxException) {
        }

        return null
    }

    @SuppressLint("SimpleDateFormat")
    fun updateLoginResult(loginResult: LoginResult?) {
        // Preferences still hold the previous session here, because the new one is written further
        // down. This compares old and new null-ness, so the block runs only on a login or logout
        // transition, for example stored null and new non-null.
        if ((this.loadLoginResult() == null) != (loginResult == null)) {
            // Within a transition the VIP stream is told only when vip differs. Logging out a
            // non-VIP user whose vip is false is compared against null and is still announced, as
            // false.
            if (this.loadLoginResult()?.vip != loginResult?.vip) {
                var vipStatus = AccountPreferences.AccountStatus.VipStatus(loginResult?.vip ?: false)
                AccountPreferences.vipStatus.postValue(vipStatus)
                AccountPreferences.vipPubStatus.accept(vipStatus)
            }
            this.loginResult = loginResult
            AccountPreferences.vipStatus.postValue(
                AccountPreferences.AccountStatus.LoginStatus(
                    this.loginResult
                )
            )
            AccountPreferences.vipPubStatus.accept(
                AccountPreferences.AccountStatus.LoginStatus(
                    this.loginResult
                )
            )
        }

        // The unread flag is published on every call, transition or not, and a null session counts
        // as no unread notifications.
        val pubUnread = AccountPreferences.AccountStatus.UnreadNotificationsStatus(
            loginResult?.hasUnreadNotifications ?: false
        )
        AccountPreferences.vipStatus.postValue(pubUnread)
        AccountPreferences.vipPubStatus.accept(pubUnread)

        // Only a session whose vip is true asks for its subscription to be fetched.
        if (loginResult?.vip ?: false) {
            AccountPreferences.vipStatus.postValue(AccountPreferences.AccountStatus.FetchSubscription)
        }

        // Set again unconditionally so a refresh for the same user, which skips the transition
        // block, still replaces the in-memory session.
        this.loginResult = loginResult
        if (loginResult != null) {
            val editor = preferences.edit()
            editor.putString("icook_login", this.loginResult!!.toJsonString()).apply()

            // User info to Trek
            val birthday = if (loginResult.birthday != null) {
                // The birthday is formatted as year/month/day with slashes, and a missing birthday
                // becomes an empty string.
                SimpleDateFormat("yyyy/MM/dd", Locale.TAIWAN).format(loginResult.birthday)
            } else {
                ""
            }

            // Trek receives a one-letter gender; any value other than the two exact strings is
            // sent as empty.
            val gender = when (loginResult.gender) {
                "male" -> "M"
                "female" -> "F"
                else -> ""
            }

            val user = User(
                birthday,
                loginResult.email ?: "",
                loginResult.facebookUid ?: "",
                gender,
                "",
                TrekJsonObject()
            )
            UserInfoUtils.setUserInfo(user)
        } else {
            preferences.edit().remove("icook_login").apply()
        }

        // User data for Firebase Analytics
        val analyticsDaemonImp = analyticsDaemon as AnalyticDaemonImp
        // Captured once so both SDK blocks describe the same session.
        val userLoginResult = this.loginResult
        synchronized(analyticsDaemonImp) {
            // Whole days since install, using integer division by milliseconds per day; for
            // example 36 hours after install gives 129600000 / 86400000 = 1.
            val installationDays = (System.currentTimeMillis() - analyticsDaemonImp.firstInstallTime) / 86400000
            if (userLoginResult != null) {
                analyticsDaemonImp.firebaseAnalytics.setUserId(userLoginResult.id.toString())
                // A null vip is reported as member, like false, so a logged-in user is always vip
                // or member here.
                if (userLoginResult.vip != null) {
                    if (userLoginResult.vip!!) {
                        analyticsDaemonImp.firebaseAnalytics.setUserProperty("user_type", "vip")
                    } else {
                        analyticsDaemonImp.firebaseAnalytics.setUserProperty("user_type", "member")
                    }
                } else {
                    analyticsDaemonImp.firebaseAnalytics.setUserProperty("user_type", "member")
                }
                if (!TextUtils.isEmpty(userLoginResult.facebookUid)) {
                    analyticsDaemonImp.firebaseAnalytics.setUserProperty("is_fb_account", "1")
                } else {
                    analyticsDaemonImp.firebaseAnalytics.setUserProperty("is_fb_account", "0")
                }
                analyticsDaemonImp.firebaseAnalytics.setUserProperty("sign_up_days", userLoginResult.signUpDays.toString())
                val expiredAt = userLoginResult.expiredAt
                // Any non-empty expiry date marks the user as having been VIP before, even if they
                // are VIP now.
                analyticsDaemonImp.firebaseAnalytics.setUserProperty(
                    "is_vip_previously",
                    if (!expiredAt.isNullOrEmpty()) "1" else "0"
                )
                analyticsDaemonImp.firebaseAnalytics.setUserProperty("app_installation_days", installationDays.toString())
            } else {
                // Logged-out users are reset to guest and their per-user properties are blanked,
                // while the install age is still reported.
                analyticsDaemonImp.firebaseAnalytics.setUserId("")
                analyticsDaemonImp.firebaseAnalytics.setUserProperty("user_type", "guest")
                analyticsDaemonImp.firebaseAnalytics.setUserProperty("is_fb_account", "")
                analyticsDaemonImp.firebaseAnalytics.setUserProperty("sign_up_days", "")
                analyticsDaemonImp.firebaseAnalytics.setUserProperty("is_vip_previously", "")
                analyticsDaemonImp.firebaseAnalytics.setUserProperty("app_installation_days", installationDays.toString())
            }
        }

        // User data for AppsFlyer
        synchronized(analyticsDaemonImp) {
            val appsFlyerLib = AppsFlyerLib.getInstance()
            if (userLoginResult != null) {
                appsFlyerLib.setCustomerUserId(userLoginResult.id.toString())
                // Only vip exactly true reports true, so null is sent as false.
                appsFlyerLib.setAdditionalData(mapOf("is_vip" to (userLoginResult.vip == true)))
            } else {
                appsFlyerLib.setCustomerUserId(null)
                appsFlyerLib.setAdditionalData(mapOf("is_vip" to false))
            }
        }

        // Runs after loginResult is replaced, so the app-wide token matches the new session, or is
        // null after logout.
        ICook.authToken = authToken
        // Runs after loginResult is set, so the Zendesk step sees the new login state.
        syncFcmToken()

        // A logout stores 0. When this differs from the stored user_hash, for example 0 after a
        // logged-in user's value, the HTTP cache is emptied so responses cached for one session
        // are not served to the next.
        val hashCode : Int = if (loginResult != null) {
            loginResult.hashCode()
        } else {
            0
        }

        if (hashCode != preferences.getInt("user_hash", 0))
            clearCache()

        preferences.edit().putInt("user_hash", hashCode).apply()
    }

    /**
     * Returns immediately until the init block has delivered a token. With a Zendesk identity set,
     * the device is registered with Zendesk when logged in and unregistered otherwise. The token
     * is always sent to the backend, and that call's result and errors are ignored.
     */
    fun syncFcmToken() {
        // Sync FCM Token
        if (TextUtils.isEmpty(fcmToken)) return
        if (Zendesk.INSTANCE.identity != null) {
            if (isLoggedIn) {
                Zendesk.INSTANCE.provider()?.pushRegistrationProvider()?.registerWithDeviceIdentifier(fcmToken!!, object : ZendeskCallback<String>() {
                    override fun onSuccess(result: String?) {
                        Timber.d("Zendesk FCM Success")
                    }

                    override fun onError(errorResponse: ErrorResponse) {
                        Timber.e("Zendesk FCM Failed: %s", errorResponse.reason)
                    }
                })
            } else {
                Zendesk.INSTANCE.provider()?.pushRegistrationProvider()?.unregisterDevice(object : ZendeskCallback<Void>() {
                    override fun onSuccess(result: Void?) {

                    }

                    override fun onError(errorResponse: ErrorResponse) {

                    }
                })
            }
        }
        service.updateDevice(this.fcmToken, "fcm")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            })
    }

    /**
     * Walks the cache's URL iterator and removes each entry. An IOException stops the walk, which
     * is only logged, so some entries may remain.
     */
    fun clearCache() {
        try {
            val iterator = httpCache.urls()
            while (iterator.hasNext()) {
                iterator.next()
                iterator.remove()
            }
        } catch (e: IOException) {
            Timber.d(e)
        }

    }

    /**
     * Cookies and the Facebook session are cleared first. The Google sign-out only runs when an
     * account is signed in, and logout waits for it to complete.
     */
    fun signOut(activity: Activity, callback: () -> Unit) {
        cookieSyncManager.expireCookies()
        LoginManager.getInstance().logOut()

        // When no Google account is signed in there is nothing to wait for, so logout starts right
        // away.
        if (GoogleSignIn.getLastSignedInAccount(activity) != null) {
            val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(activity.getString(R.string.google_client_id))
                .requestEmail()
                .build()
            val googleSignInClient = GoogleSignIn.getClient(activity, gso)
            googleSignInClient.signOut().addOnCompleteListener {
                logout(callback)
            }
        } else {
            logout(callback)
        }
    }

    /**
     * Both the success and the error handler clear the session and run the callback, so the local
     * logout finishes even when the server call fails. A user who is not logged in gets the
     * callback at once with no server call.
     */
    fun logout(function: () -> Unit) {
        if (isLoggedIn) {
            service.logout(fcmToken)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        updateLoginResult(null)
                        function()
                    },
                    {
                        updateLoginResult(null)
                        function()
                    }
                )
        } else {
            function()
        }
    }

    /**
     * Runs only when there is an auth token. A successful fetch replaces the session through
     * updateLoginResult, with its publishing and SDK updates, and an error is only logged and
     * leaves the current session in place.
     */
    fun refreshMe(iCookContext: Context) {
        if (!TextUtils.isEmpty(authToken)) {
            daemon.me
                .subscribe({ result ->
                    updateLoginResult(result)
                }) { error ->
                    Timber.d(error)
                }
        }
    }
}
