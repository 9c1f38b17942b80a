/*
 * Builds a sign-in sheet offering phone, email, Google and Facebook login, narrowed to one
 * remembered method when PrefDaemon says so. On view creation it stores the entry point in
 * LoginVM, sets the header and visibility, sets up the Facebook and Google clients, and gives each
 * control a click listener built with this fragment and its own index. A Facebook success passes
 * the token to LoginVM, whose loginEvent is observed while the view lives. Views are reachable
 * only between onCreateView and onDestroyView.
 */
package com.dalnorix.icook.identity

import app.bindings.LoginDialogSheetClickListener
import app.eventhandler.UiEventHandler
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutLoginDialogSheetBinding
import com.dalnorix.icook.shop.ShoppingListItemVM
import com.trello.rxlifecycle3.components.support.RxFragment

import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Needs the injected AnalyticsDaemon to be an AnalyticDaemonImp, since trackLoginChannel casts to
 * it.
 */
class LoginDialogSheetFragment : RxFragment(), KoinComponent {
    val prefDaemon by inject<PrefDaemon>()
    val loginVM by viewModel<LoginVM>()
    private val analyticsDaemon by inject<AnalyticsDaemon>()
    val shoppingListItemVM by viewModel<ShoppingListItemVM>()

    /**
     * These three are set only in onViewCreated; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var googleSignInClient: GoogleSignInClient
    lateinit var loginManager: LoginManager
    lateinit var callbackManager: CallbackManager

    // Property for ViewBinding
    private var _binding: LayoutLoginDialogSheetBinding? = null
    /**
     * Throws a NullPointerException if read before onCreateView or after onDestroyView.
     */
    val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LayoutLoginDialogSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // orEmpty stores "" when the argument is missing, so the non-null assertion on the next
        // line does not throw for a missing argument.
        loginVM.entry = arguments?.getString("entry_point").orEmpty()
        binding.apply {
            textHeader.setDisplayText(SignInUpUtils.getLoginEntryDescription(loginVM.entry!!))

            // With a remembered method, the entry-based header set just above is replaced by the
            // welcome-back text.
            if (prefDaemon.isRememberLoginMethod) {
                textHeader.setDisplayText(R.string.text_login_dialog_header_welcome_back)
                textDescriptionRememberMe.visibility = View.VISIBLE
                layoutRememberMeCheckbox.visibility = View.GONE
                textChangeLoginMethod.visibility = View.VISIBLE
            } else {
                textDescriptionRememberMe.visibility = View.GONE
                layoutRememberMeCheckbox.visibility = View.VISIBLE
                textChangeLoginMethod.visibility = View.GONE
            }
        }


        // With showAll false, this keeps the checkbox and change-method visibility set above and
        // changes only the buttons and description.
        setLoginMethodVisibility(!prefDaemon.isRememberLoginMethod)
        loginManager = LoginManager.getInstance()
        // The Facebook callback registered below fires only for results that reach this
        // callbackManager.
        callbackManager = CallbackManager.Factory.create()


        loginManager.registerCallback(
            callbackManager,
            object : FacebookCallback<LoginResult> {
                // A cancelled Facebook login is ignored, leaving the sheet as it was.
                override fun onCancel() { }
                override fun onError(error: FacebookException) {
                    Toast.makeText(activity, error.localizedMessage, Toast.LENGTH_LONG).show()
                }
                override fun onSuccess(result: LoginResult) {
                    // Only the token string is passed on; the rest of the LoginResult is dropped.
                    loginVM.loginWithFacebook(result.accessToken.token)
                }
            }
        )

        // Asks Google for an ID token issued for the client id resource, plus the account email.
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestIdToken(getString(R.string.google_client_id))
            .requestEmail()
            .build()

        googleSignInClient = GoogleSignIn.getClient(requireContext(), gso)


        binding.apply {
            // Indices 0 to 6 tell the shared listener class which control was tapped; each control
            // has its own index.
            btnPhone.setOnClickListener(LoginDialogSheetClickListener(this@LoginDialogSheetFragment, 0))

            btnEmail.setOnClickListener(LoginDialogSheetClickListener(this@LoginDialogSheetFragment, 1))

            btnGoogle.setOnClickListener(LoginDialogSheetClickListener(this@LoginDialogSheetFragment, 2))

            btnFacebook.setOnClickListener(LoginDialogSheetClickListener(this@LoginDialogSheetFragment, 3))

            layoutRememberMeCheckbox.setOnClickListener(LoginDialogSheetClickListener(this@LoginDialogSheetFragment, 4))

            textChangeLoginMethod.setOnClickListener(LoginDialogSheetClickListener(this@LoginDialogSheetFragment, 5))

            textTos.setOnClickListener(LoginDialogSheetClickListener(this@LoginDialogSheetFragment, 6))
        }

        // Tied to viewLifecycleOwner so events stop arriving after onDestroyView, once binding is
        // null.
        // The login results and the toasts are posted on loginEvent.
        loginVM.loginEvent
            .observe(
                viewLifecycleOwner,
                UiEventHandler(this, 22)
            )
    }

    /**
     * showAll true shows all four buttons and the checkbox. Otherwise the stored code picks one
     * button: 1 phone, 2 email, 3 Google, 4 Facebook. For example, a stored 3 leaves only
     * btnGoogle visible, and any other value hides all four.
     */
    fun setLoginMethodVisibility(showAll: Boolean) {
        if (showAll) {
            binding.btnPhone.visibility = View.VISIBLE
            binding.btnEmail.visibility = View.VISIBLE
            binding.btnGoogle.visibility = View.VISIBLE
            binding.btnFacebook.visibility = View.VISIBLE
            binding.textDescriptionRememberMe.visibility = View.GONE
            binding.layoutRememberMeCheckbox.visibility = View.VISIBLE
            binding.textChangeLoginMethod.visibility = View.GONE
        } else {
            // Only the button of the remembered login method stays visible
            binding.textDescriptionRememberMe.visibility = View.VISIBLE
            binding.btnPhone.visibility = if (prefDaemon.rememberedLoginMethod == 1) View.VISIBLE else View.GONE
            binding.btnEmail.visibility = if (prefDaemon.rememberedLoginMethod == 2) View.VISIBLE else View.GONE
            binding.btnGoogle.visibility = if (prefDaemon.rememberedLoginMethod == 3) View.VISIBLE else View.GONE
            binding.btnFacebook.visibility = if (prefDaemon.rememberedLoginMethod == 4) View.VISIBLE else View.GONE
        }
    }

    /**
     * Sends a "login_click_channel" event whose bundle pairs the stored entry point with the given
     * channel. The entry is "" when the fragment got no entry_point argument.
     */
    fun trackLoginChannel(channel: String) {
        (analyticsDaemon as AnalyticDaemonImp).trackEvent(
            Bundle().apply {
                putString(
                    "entry",
                    loginVM.entry
                )
                putString("channel", channel)
            },
            "login_click_channel"
        )
    }
}
