/*
 * Shows a full-screen login screen offering phone, email, Google and Facebook sign-in, or only the
 * remembered method when the user chose to be remembered. onCreate inflates the layout, records
 * when the screen was shown, reads the entry point and cover image from the intent, hides the
 * system bars and prepares the Facebook callback and Google client before wiring every button to
 * one shared click listener. Successful Facebook logins hand their access token to LoginVM, whose
 * loginEvent results are handled by an observer. Analytics record one show event per activity
 * instance and one event per chosen channel.
 */
package com.dalnorix.icook.identity

import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.Toast
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import app.bindings.LoginOptionClickListener
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.ActivityLoginBinding
import com.dalnorix.icook.utils.FrescoUtils
import app.eventhandler.UiEventHandler
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.shop.ShoppingListItemVM
import io.reactivex.disposables.CompositeDisposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class LoginActivity : BaseActivity() {

    lateinit var binding: ActivityLoginBinding
    val viewModel: LoginVM by viewModel()

    val disposables = CompositeDisposable()

    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var loginManager: LoginManager
    lateinit var callbackManager: CallbackManager

    private var showLoginEvent = true

    lateinit var entryPoint: String
    lateinit var loginCover: String

    private var currentScreenDetail = ""

    /**
     * Left empty, so nothing runs for this step here; onCreate sets up the window's system bars
     * itself instead.
     */
    override fun applyEdgeToEdge() {
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // An IllegalStateException thrown while dispatching a key is swallowed, and the event is
        // reported as not handled instead of crashing the screen.
        return try {
            super.dispatchKeyEvent(event)
        } catch (e: IllegalStateException) {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)

        setContentView(binding.root)

        currentScreenDetail = screenTracker.getCurrentScreenName()
        // Stores the time this screen opened as a local date-time string under
        // showLoginDialogDate, formatted with a fixed locale.
        prefs.preferences.edit()
            .putString(
                "showLoginDialogDate",
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.TAIWAN).format(Date()),
            )
            .apply()
        // Falls back to "unknown" for analytics, while viewModel.entry below falls back to an
        // empty string.
        entryPoint = intent.getStringExtra("entry_point") ?: "unknown"
        loginCover = intent.getStringExtra("LoginCover")
            ?: "https://cdn.example/app_login_cover.jpg"
        FrescoUtils.loadImage(binding.imgHeader, loginCover)

        // Remove android status bar
        window?.let {
            // Lets the layout draw behind the system bars, which are then hidden.
            WindowCompat.setDecorFitsSystemWindows(it, false)
            WindowInsetsControllerCompat(it, it.decorView).apply {
                hide(WindowInsetsCompat.Type.systemBars())
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_DEFAULT
            }
            // Extend to cutout area
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                it.attributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
        }

        viewModel.entry = intent.getStringExtra("entry_point") ?: ""
        // Sets the header from the entry description first; remembered-login mode overwrites it
        // just below with the welcome-back text.
        binding.textHeader.setDisplayText(
            SignInUpUtils.getLoginEntryDescription(viewModel.entry ?: ""),
        )

        // Set header and decide whether the remembered login method or the remember-me option is shown
        if (prefs.isRememberLoginMethod) {
            // In remembered mode the description is shown, and the checkbox and change-method link
            // are set here because the hidden branch of setLoginButtonsVisible does not touch
            // them.
            binding.textHeader.setDisplayText(R.string.text_login_dialog_header_welcome_back)
            binding.textDescriptionRememberMe.visibility = View.VISIBLE
            binding.layoutRememberMeCheckbox.visibility = View.GONE
            binding.textChangeLoginMethod.visibility = View.VISIBLE
        } else {
            binding.textDescriptionRememberMe.visibility = View.GONE
            binding.layoutRememberMeCheckbox.visibility = View.VISIBLE
            binding.textChangeLoginMethod.visibility = View.GONE
        }

        // Show login buttons if we are not in remember login method mode
        setLoginButtonsVisible(!prefs.isRememberLoginMethod)
        loginManager = LoginManager.getInstance()
        // The callback manager must exist before registerCallback uses it, since Facebook results
        // are routed through it.
        callbackManager = CallbackManager.Factory.create()
        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                override fun onSuccess(result: LoginResult) {
                    // Only the token string is passed on; LoginVM does the actual sign-in.
                    viewModel.loginWithFacebook(result.accessToken.token)
                }

                // A cancelled Facebook login is ignored and the screen stays as it is.
                override fun onCancel() {}
                override fun onError(error: FacebookException) {
                    Toast.makeText(this@LoginActivity, error.localizedMessage, Toast.LENGTH_LONG)
                        .show()
                }
            },
        )
        // Requests an ID token for the client ID in resources plus the user's email.
        val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_client_id))
            .requestEmail()
            .build()
        googleSignInClient = GoogleSignIn.getClient(this, options)

        // The index selects which action the shared click listener runs
        binding.btnClose.setOnClickListener(LoginOptionClickListener(this, 0))
        binding.btnPhone.setOnClickListener(LoginOptionClickListener(this, 1))
        binding.btnEmail.setOnClickListener(LoginOptionClickListener(this, 2))
        binding.btnGoogle.setOnClickListener(LoginOptionClickListener(this, 3))
        binding.btnFacebook.setOnClickListener(LoginOptionClickListener(this, 4))
        binding.layoutRememberMeCheckbox.setOnClickListener(LoginOptionClickListener(this, 5))
        binding.textChangeLoginMethod.setOnClickListener(LoginOptionClickListener(this, 6))
        binding.textTos.setOnClickListener(LoginOptionClickListener(this, 7))

        // SignInSuccess, SignUp and the toasts are posted on loginEvent.
        viewModel.loginEvent.observe(this, UiEventHandler(this, 21))
    }

    override fun onDestroy() {
        // Disposes subscriptions before the base class tears down the activity.
        disposables.dispose()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The flag is a plain field, so login_show fires once per activity instance; returning
        // from a sign-in screen calls onResume again without firing a second event.
        if (showLoginEvent) {
            (analytics as AnalyticDaemonImp).trackEvent(
                Bundle().apply { putString("entry", entryPoint) },
                "login_show",
            )
            showLoginEvent = false
        }
    }

    /**
     * Passing true shows all four login buttons and the remember-me checkbox; passing false keeps
     * only the button matching the remembered method.
     */
    fun setLoginButtonsVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.btnPhone.visibility = View.VISIBLE
            binding.btnEmail.visibility = View.VISIBLE
            binding.btnGoogle.visibility = View.VISIBLE
            binding.btnFacebook.visibility = View.VISIBLE
            binding.textDescriptionRememberMe.visibility = View.GONE
            binding.layoutRememberMeCheckbox.visibility = View.VISIBLE
            binding.textChangeLoginMethod.visibility = View.GONE
        } else {
            binding.textDescriptionRememberMe.visibility = View.VISIBLE
            // Each button is compared with the remembered type; for example, if the remembered
            // type equals GOOGLE_LOGIN_TYPE, only btnGoogle stays visible, and if it matches none
            // of the four types, every login button is hidden.
            binding.btnPhone.visibility = if (prefs.rememberedLoginMethod == viewModel.PHONE_LOGIN_TYPE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.btnEmail.visibility = if (prefs.rememberedLoginMethod == viewModel.EMAIL_LOGIN_TYPE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.btnGoogle.visibility = if (prefs.rememberedLoginMethod == viewModel.GOOGLE_LOGIN_TYPE) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.btnFacebook.visibility = if (prefs.rememberedLoginMethod == viewModel.FACEBOOK_LOGIN_TYPE) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * Sends login_click_channel with the entry point from the intent and the channel name passed
     * in by the caller.
     */
    fun trackLoginClick(channel: String) {
        (analytics as AnalyticDaemonImp).trackEvent(
            Bundle().apply {
                putString("entry", entryPoint)
                putString("channel", channel)
            },
            "login_click_channel",
        )
    }

    override val screenName: String
        get() = LoginActivity::class.java.simpleName

    /**
     * Returns the screen name that screenTracker held when onCreate ran, not this activity's own
     * name.
     */
    override val screenDetail: String
        get() = currentScreenDetail

    /**
     * This screen always reports promos as disabled.
     */
    override fun isPromoEnabled(): Boolean = false

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
