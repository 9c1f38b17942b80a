/*
 * Drives the login screens: Facebook, Google and phone logins go through ICookService as RxJava
 * calls whose results become LoginResponse values on the single-live events, while the magic-link
 * login posts an email or a stored token to a server-sent-event stream handled by sseListener. A
 * sign-in result with a non-blank auth token is saved through prefDaemon and logged to analytics
 * before SignInSuccess is sent. A tokenless result becomes SignUp, carrying the provider token and
 * a type code. Every Rx subscription is collected in disposables, and the SSE connection is shut
 * in onCleared, so both end with the view model.
 */
package com.dalnorix.icook.identity

import android.os.Build
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.bindings.LoginResultHandler2
import com.google.firebase.auth.PhoneAuthProvider
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.ApiError
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.CoverDeserializer
import com.dalnorix.icook.models.Photos
import com.dalnorix.icook.models.PhotosDeserializer
import com.dalnorix.icook.models.Profile
import com.dalnorix.icook.mvvm.SingleLiveEvent
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.network.UserResult
import com.dalnorix.icook.network.UserResultDeserializer
import com.dalnorix.icook.utils.SSEConnectionInterceptor
import com.dalnorix.icook.utils.SSEConnectionUtil
import com.dalnorix.icook.utils.SSEEventSourceListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.sse.EventSources
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Koin resolves the four dependencies below on first use; the SYNCHRONIZED lazy delegates make
 * each resolution happen once, even when the IO coroutine and the main thread reach them together.
 */
class LoginVM : ViewModel(), KoinComponent {

    val identityRepository: IdentityRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val prefDaemon: PrefDaemon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    val analyticsDaemon: AnalyticsDaemon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }
    private val sseConnectionUtil: SSEConnectionUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get() }

    /**
     * Each event carries a LoginResponse: loginEvent takes the login flow's results and errors,
     * fragmentEvent the profile phone updates, and toastEvent a copy of every error toast.
     */
    val loginEvent = SingleLiveEvent<LoginResponse>()
    val signInSuccess = SingleLiveEvent<LoginResponse>()
    val fragmentEvent = SingleLiveEvent<LoginResponse>()
    val toastEvent = SingleLiveEvent<LoginResponse>()
    val errorEvent = SingleLiveEvent<LoginResponse>()

    /**
     * Each Rx call adds its subscription here and onCleared disposes them; entries are never
     * removed, so the list grows by one per call for the life of the view model.
     */
    val disposables = arrayListOf<Disposable>()

    /**
     * Used only for the SSE payloads: snake_case JSON keys map to camelCase fields, dates parse
     * with a numeric zone offset, and Cover, Photos and UserResult go through their own
     * deserializers. updateProfilePhone uses a plain Gson instead, so its Profile keeps the field
     * names as written.
     */
    private val gson: Gson = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
            .registerTypeAdapter(Cover::class.java, CoverDeserializer())
            .registerTypeAdapter(Photos::class.java, PhotosDeserializer())
            .registerTypeAdapter(UserResult::class.java, UserResultDeserializer())
            .create()

    /**
     * Numeric codes shared by the login-type, sign-up-mode and step getters below; several of
     * those getters return the same value, for example facebookSignUpMode and GOOGLE_LOGIN_TYPE
     * are both 3.
     */
    private val typeOne = 1
    private val typeTwo = 2
    private val typeThree = 3
    private val typeFour = 4
    private val typeFive = 5

    // Login methods as stored for remember-login (the login sheet's codes): 1 phone, 2 email,
    // 3 Google, 4 Facebook.
    val PHONE_LOGIN_TYPE = typeOne
    val EMAIL_LOGIN_TYPE = typeTwo
    val GOOGLE_LOGIN_TYPE = typeThree
    val FACEBOOK_LOGIN_TYPE = typeFour
    // The phone sign-up carries its LoginResult on to SignupActivity.
    val resultLoginType get() = typeFive
    // Sign-up types the social/phone result handler hands on, as this VM's own logins set them.
    val googleSignUpMode get() = typeTwo
    val facebookSignUpMode get() = typeThree
    /**
     * phoneSignUpMode and magicSignUpMode both read resultLoginType, so both equal 5 and change
     * together with it.
     */
    val phoneSignUpMode get() = resultLoginType
    val magicSignUpMode get() = resultLoginType

    // Fragment tags and transaction kinds of the email and phone login screens.
    val magicLinkTag get() = magicLinkType
    /**
     * These are the same strings the fragment events carry; for example verificationTag is
     * magic_link_verification, while phoneVerificationTag is phone_verification, the tag
     * loginWithPhone shows.
     */
    val verificationTag get() = magicLinkVerificationType
    val emailTag get() = emailType
    val loginTag get() = phoneType
    val phoneVerificationTag get() = phoneVerificationType
    /**
     * The slot and action getters expose the private mode and step codes, 1 to 4 and 1 to 5,
     * declared further down. As getters they read those values on each call, so the later
     * declaration order does not matter once construction is done.
     */
    val attachSlot get() = modeOne
    val detachSlot get() = modeTwo
    val addSlot get() = modeThree
    val replaceSlot get() = modeFour
    val showAction get() = stepOne
    val hideAction get() = stepTwo
    val addAction get() = stepThree
    val replaceAction get() = stepFour
    val removeAction get() = stepFive

    private val modeOne = 1
    private val modeTwo = 2
    private val modeThree = 3
    private val modeFour = 4

    /**
     * entry is sent with each login_success analytics event. email is the address authMagicLink
     * posts; with no email, that call returns after closing any old stream.
     */
    var entry: String? = null
    var email: String? = null
    /** The account a login step names: the typed address. */
    val loginAccount: String? get() = email
    /** The link request's address, once a link has been asked for; a resend needs it. */
    val url = MutableLiveData<String>()

    private val stepOne = 1
    private val stepTwo = 2
    private val stepThree = 3
    private val stepFour = 4
    private val stepFive = 5

    private val magicLinkType: String = "magic_link"
    private val magicLinkVerificationType: String = "magic_link_verification"
    private val emailType: String = "email"
    private val phoneType: String = "phone"
    private val phoneVerificationType: String = "phone_verification"

    var verifyingFromPromotion = false
    var verifyingInProfile = false

    /** Set once a login (or the magic link) has gone through. */
    var loginCompleted = false
    var magicLinkVerified = false

    /**
     * Used both as the SSE POST target and as the value posted to url. It is built by plain
     * concatenation, so ICookService.BASE_URL must end with a slash for the path to join
     * correctly.
     */
    private val magicLinkUrl = ICookService.BASE_URL + "accounts/magic_link_auths/link_login"

    // The magic link's stream: its token is kept for a resend, its login goes through the
    // magic-link login case (LoginResultHandler2 kind 9), and its failure is reported as the
    // decompiled listener does (SwitchFunction0 kind 16). A signup event (an address with no
    // account, which the link signs up) marks the login as a sign-up, which the verified link's
    // case (MagicLinkVerificationHandler) takes to the VIP onboarding.
    private val sseListener = object : SSEConnectionUtil.SSEListener {
        // A token payload must be a JSON object with a string token field, and a login payload
        // must fit LoginResult under the snake_case gson; otherwise the parse throws inside this
        // callback.
        override fun onEvent(id: String?, type: String?, data: String) {
            when (type) {
                "token" -> prefDaemon.setMagicLinkToken(JsonParser.parseString(data).asJsonObject.get("token").asString)
                "login" -> LoginResultHandler2(this@LoginVM, 9).invoke(gson.fromJson(data, LoginResult::class.java))
                "signup" -> isSignUp = true
                else -> Timber.d("SSE Event not handled: $type")
            }
        }

        // A null throwable message becomes the text null through toString. This assigns
        // loginEvent.value directly; authMagicLink's own failure path invokes it through
        // runOnMainThread.
        override fun onError(t: Throwable) {
            Timber.e("SSE Event onError: $t, response: null")
            loginEvent.value = LoginResponse.MagicLinkSseError(t.message.toString())
        }
    }

    /**
     * isSignUp is set only by the SSE signup event, and this class never clears it.
     */
    var isSignUp = false
    var isPhoneVerified = false

    /**
     * Phone-login state held for the screens across steps. loginWithPhone and updateProfilePhone
     * take their values as parameters, so they read none of these fields or resendToken.
     */
    var countryCode: String? = null
    var phoneNumber: String? = null
    var verificationId: String? = null
    var otp: String? = null
    var phoneToken: String? = null

    var resendToken: PhoneAuthProvider.ForceResendingToken? = null

    /**
     * Opens the magic-link stream. It first drops any existing event source, client, request and
     * listener, so each call builds a fresh connection, and then picks the form body. The
     * connection work runs on Dispatchers.IO after delayMillis; zero or a negative value skips the
     * wait.
     */
    fun authMagicLink(delayMillis: Long) {
        sseConnectionUtil.cancelEventSource()
        sseConnectionUtil.okHttpClient = null
        sseConnectionUtil.request = null
        sseConnectionUtil.listener = null

        val email = this.email ?: return

        val builder = FormBody.Builder()
        // Reuse the stored token when the same address already requested a magic link
        if (email == prefDaemon.preferences.getString("magicLinkEmail", null)
                && prefDaemon.preferences.getString("magicLinkToken", null) != null) {
            builder.add("token", prefDaemon.preferences.getString("magicLinkToken", null)!!)
        } else {
            prefDaemon.setMagicLinkEmail(email)
            builder.add("email", email).add("name", Build.MODEL)
        }

        viewModelScope.launch(Dispatchers.IO) {
            if (delayMillis > 0L) {
                delay(delayMillis)
            }

            val sse = sseConnectionUtil
            val formBody = builder.build()
            // compareAndSet claims the connecting flag, so only one caller at a time builds a
            // connection; if a stream is already connected or another call holds the flag, this
            // call only logs.
            if (!sse.isConnected.get() && sse.isConnecting.compareAndSet(false, true)) {
                sse.listener = sseListener
                sse.isReconnectEnabled.set(true)
                // The client is rebuilt only when absent, which after the reset at the top of this
                // method is the usual case. A readTimeout of 0 disables the read timeout, so the
                // open stream is not dropped between events. Connection failures are left to
                // scheduleReconnect rather than to OkHttp retries.
                if (sse.okHttpClient == null) {
                    sse.okHttpClient = OkHttpClient.Builder()
                            .connectTimeout(30L, TimeUnit.SECONDS)
                            .readTimeout(0L, TimeUnit.SECONDS)
                            .writeTimeout(30L, TimeUnit.SECONDS)
                            .retryOnConnectionFailure(false)
                            .protocols(listOf(Protocol.HTTP_1_1, Protocol.HTTP_2))
                            .addInterceptor(SSEConnectionInterceptor())
                            .build()
                }
                // The POST carries the form body and an Accept header of text/event-stream.
                // ICook.instanceId must be set before this runs, because the !! throws on null.
                sse.request = Request.Builder()
                        .url(magicLinkUrl)
                        .header("Accept", "text/event-stream")
                        .header("Connection", "keep-alive")
                        .header("Cache-Control", "no-cache")
                        .addHeader("X-Instance-ID", ICook.instanceId!!)
                        .post(formBody)
                        .build()
                // postValue delivers to url observers on the main thread later. The value is the
                // endpoint, not the typed address.
                url.postValue(magicLinkUrl)

                if (!sse.isReconnectEnabled.get()) {
                    Timber.w("Reconnect disabled, stopping connection attempt")
                    sse.isConnecting.set(false)
                } else {
                    sse.isConnecting.set(true)
                    // The factory builds the event source only when both the request and the
                    // client are non-null, and the source is kept in sse.eventSource.
                    val eventSourceListener = SSEEventSourceListener(sse)
                    try {
                        val request = sse.request
                        if (request != null) {
                            val client = sse.okHttpClient
                            if (client != null) {
                                sse.eventSource = EventSources.createFactory(client)
                                        .newEventSource(request, eventSourceListener)
                            }
                        }
                    } catch (e: Exception) {
                        // A failure to create the source clears the connecting flag, reports the
                        // exception to the listener on the main thread, and asks the util to
                        // schedule another attempt.
                        Timber.e("Failed to create EventSource: $e")
                        sse.isConnecting.set(false)
                        SSEConnectionUtil.runOnMainThread { sse.listener?.onError(e) }
                        sse.scheduleReconnect()
                    }
                }
            } else {
                Timber.d("Connection already in progress or established")
            }
        }
    }

    /**
     * Every outcome the screens observe, sent through the single-live events. The objects carry no
     * data; the data classes carry toast text or a string resource, a fragment tag, or the values
     * a sign-up or phone screen needs next.
     */
    sealed class LoginResponse {
        object SignInSuccess : LoginResponse()
        object SignInFailed : LoginResponse()
        object MagicLinkVerified : LoginResponse()
        /** The magic link's authorization went through. */
        object AuthMagicLinkSucceed : LoginResponse()
        data class MagicLinkSseError(val message: String) : LoginResponse()
        data class ShowToastWithStr(val message: String) : LoginResponse()
        /**
         * With no argument this is the generic error message, which handleError uses for any error
         * that lacks an HTTP message.
         */
        data class ShowToastWithStrRes(@StringRes val res: Int = R.string.error_generic_message) : LoginResponse()
        data class ShowFragment(val tag: String) : LoginResponse()
        data class RemoveFragment(val target: String, val next: String) : LoginResponse()
        /**
         * accessToken is the provider token passed in by the caller, not an app token; loginType
         * is 3 from loginWithFacebook and 2 from loginWithGoogle.
         */
        data class SignUp(
            val result: LoginResult,
            val accessToken: String,
            val loginType: Int
        ) : LoginResponse()
        data class VerifiedPhoneFromPromotion(
            val error: Throwable?
        ) : LoginResponse()
        data class VerifiedPhoneInProfile(
            val phoneNumber: String?,
            val accessToken: String?,
            val otp: String?,
            val error: Throwable?
        ) : LoginResponse()
    }

    /**
     * Exchanges a Facebook access token, with the device model as device name, for a LoginResult
     * off the main thread and delivers it on the main thread. Example: a result with authToken set
     * is saved, logs channel facebook and emits SignInSuccess; an empty or blank authToken emits
     * SignUp(result, accessToken, 3). Errors go to handleError.
     */
    fun loginWithFacebook(accessToken: String) {
        identityRepository.cookService.facebookLogin(accessToken, Build.MODEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            // A result carrying a token is a sign-in: it is kept as the login
                            // before the analytics event and the success event.
                            if (!result.authToken.isNullOrBlank()) {
                                prefDaemon.updateLoginResult(result)
                                logLoginSuccess("facebook")
                                loginEvent.value = LoginResponse.SignInSuccess
                            } else {
                                loginEvent.value = LoginResponse.SignUp(result, accessToken, typeThree)
                            }
                        },
                        { handleError(it) }
                )
                .also { disposables.add(it) }
    }

    /**
     * Follows the same flow as loginWithFacebook for a Google ID token, logging channel google and
     * tagging a sign-up with 2.
     */
    fun loginWithGoogle(idToken: String) {
        identityRepository.cookService.googleLogin(idToken, Build.MODEL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { result ->
                            if (!result.authToken.isNullOrBlank()) {
                                prefDaemon.updateLoginResult(result)
                                logLoginSuccess("google")
                                loginEvent.value = LoginResponse.SignInSuccess
                            } else {
                                loginEvent.value = LoginResponse.SignUp(result, idToken, typeTwo)
                            }
                        },
                        { handleError(it) }
                )
                .also { disposables.add(it) }
    }

    /**
     * Asks the server to verify the number for deviceName. Any success, whatever its body,
     * switches to the phone_verification screen.
     */
    fun loginWithPhone(phoneNumber: String, deviceName: String) {
        identityRepository.cookService.verifyPhone(phoneNumber, deviceName)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { loginEvent.value = LoginResponse.ShowFragment(phoneVerificationType) },
                        { handleError(it) }
                )
                .also { disposables.add(it) }
    }

    /**
     * Saves a verified number to the profile. Example: (n, t, "1234") sends phoneToken t and otp
     * 1234, then emits VerifiedPhoneFromPromotion; (n, t, null) sends firebaseToken t, then emits
     * VerifiedPhoneInProfile(n, t, null, null). Gson skips null fields by default, so only set
     * fields and any non-null Profile defaults go in the body.
     */
    fun updateProfilePhone(phoneNumber: String?, authToken: String?, otp: String?) {

        val profile = Profile().apply {
            verifiedMobilePhone = phoneNumber
            if (otp != null) {
                this.phoneToken = authToken
                this.otp = otp
            } else {
                firebaseToken = authToken
            }
        }
        val requestBody = Gson().toJson(profile)
                .toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())

        identityRepository.cookService.modifyProfile(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { _ ->
                            if (otp != null){
                                fragmentEvent.value = LoginResponse.VerifiedPhoneFromPromotion(error = null)
                            } else {
                                fragmentEvent.value = LoginResponse.VerifiedPhoneInProfile(phoneNumber, authToken, otp, error = null)
                            }

                        },
                        { handleError(it) }
                )
                .also { disposables.add(it) }

    }

    /**
     * entry may be null and is sent as is. The cast requires analyticsDaemon to be an
     * AnalyticDaemonImp, or it throws ClassCastException.
     */
    fun logLoginSuccess(channel: String) {
        val bundle = Bundle()
        bundle.putString("entry", entry)
        bundle.putString("channel", channel)
        (analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "login_success")
    }

    /**
     * Turns any failure into a toast event. An HTTP error with a non-empty message shows that
     * server text; anything else, such as a network failure or an empty message, shows the generic
     * string resource. loginEvent and toastEvent both get the same response, so observers of
     * either can show it.
     */
    fun handleError(error: Throwable) {

        val apiError = ApiError.fromThrowable(error)

        if (apiError.isHttpError && apiError.message?.isNotEmpty() == true) {
            loginEvent.value = LoginResponse.ShowToastWithStr(apiError.message.toString())
            toastEvent.value = LoginResponse.ShowToastWithStr(apiError.message.toString())
            return
        }

        loginEvent.value = LoginResponse.ShowToastWithStrRes()
        toastEvent.value = LoginResponse.ShowToastWithStrRes()
    }

    /**
     * Lets a screen switch fragments through the same loginEvent channel that the login results
     * use, with a tag like those the tag getters return.
     */
    fun showFragment(tag: String) {
        loginEvent.value = LoginResponse.ShowFragment(tag)
    }

    /**
     * Disposes every Rx subscription, then switches off reconnect, cancels the event source and
     * drops the listener, so the util keeps no listener pointing back at this view model once it
     * is cleared.
     */
    override fun onCleared() {
        for (disposable in disposables) {
            disposable.dispose()
        }
        sseConnectionUtil.isReconnectEnabled.set(false)
        sseConnectionUtil.cancelEventSource()
        sseConnectionUtil.listener = null
        super.onCleared()
    }

}
