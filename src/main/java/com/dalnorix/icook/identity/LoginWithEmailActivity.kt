/*
 * Hosts the email login flow in one container and switches between the email, magic-link and
 * verification steps named by the shared LoginVM's tags. Tags from fragmentEvent go through
 * showFragmentForTag, which detaches every fragment and then attaches the one already holding the
 * tag or adds a new one. Login responses go either to the verification step or to a callback bound
 * to this activity. A session with a user whose claimed endpoint passes the check ends the flow by
 * opening the main screen.
 */
package com.dalnorix.icook.identity

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import app.bindings.LoginActivityCallback
import app.bindings.MagicLinkVerificationHandler
import com.dalnorix.icook.main.MainActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginWithEmailActivity : BaseActivity() {

    private val viewModel: LoginVM by viewModel()

    override fun isPromoEnabled(): Boolean {
        return false
    }

    /**
     * Each fragment is detached in its own transaction before the target is shown, so only one
     * step stays attached. The target is reused when the manager still holds it under the tag, for
     * example after recreation, and is created only when the tag is new.
     */
    fun showFragmentForTag(tag: String) {
        supportFragmentManager.fragments.forEach { existingFragment ->
            showFragmentInSlot(viewModel.detachSlot, existingFragment, null)
        }
        supportFragmentManager.findFragmentByTag(tag)
            ?.let { showFragmentInSlot(viewModel.attachSlot, it, tag) }
            ?: showFragmentInSlot(
                viewModel.addSlot,
                when (tag) {
                    // A tag other than these three gives null here, and the !! that follows then
                    // throws NullPointerException.
                    viewModel.magicLinkTag -> LoginWithMagicLinkFragment()
                    viewModel.verificationTag -> MagicLinkVerificationFragment()
                    viewModel.emailTag -> LoginWithEmailFragment()
                    else -> null
                }!!,
                tag
            )
    }

    /**
     * A login event: the magic link's outcome goes to the step that waits for it, the rest
     * (ShowFragment, the toasts) to the screen's event case.
     */
    fun showFragmentForTag(event: LoginVM.LoginResponse) {
        // The safe cast drops a magic-link result when no verification fragment is registered
        // under its tag.
        when (event) {
            is LoginVM.LoginResponse.MagicLinkVerified, is LoginVM.LoginResponse.MagicLinkSseError ->
                (supportFragmentManager.findFragmentByTag(viewModel.verificationTag) as? MagicLinkVerificationFragment)
                    ?.let { MagicLinkVerificationHandler(it, 1)(event) }
            else -> LoginActivityCallback(this, 0)(event)
        }
    }

    /**
     * A slot value that matches none of the view model's four slots commits nothing.
     */
    private fun showFragmentInSlot(slot: Int, fragment: Fragment, tag: String?) {
        when (slot) {
            viewModel.attachSlot -> supportFragmentManager.commit {
                attach(fragment)
            }
            viewModel.detachSlot -> supportFragmentManager.commit {
                detach(fragment)
            }
            viewModel.addSlot -> supportFragmentManager.commit {
                add(R.id.simple_fragment, fragment, tag)
            }
            viewModel.replaceSlot -> supportFragmentManager.commit {
                replace(R.id.simple_fragment, fragment, tag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)

        showHomeAsUp = true
        toolbarTitle = getString(R.string.text_login_dialog_email_title)

        // A missing extra still reaches let as null, so entry is set to null rather than left
        // unchanged.
        intent.getStringExtra("entry_point").let {
            viewModel.entry = it
        }

        // Only sessions carrying a user pass the filter, and bindToLifecycle ends the subscription
        // with the activity's lifecycle.
        SignInUpUtils.sessionRelay
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .filter { session -> session.user != null }
            .subscribe(
                { session ->
                    if (!SignInUpUtils.isClaimedEndpointInvalid(session)) {
                        startActivity(
                            MainActivity.createIntent(
                                this,
                                isLaunchedByLoginPass = true
                            )
                        )
                        // finish removes the login screen, so pressing back from the main screen
                        // does not return to it.
                        finish()
                    }
                },
                { it.printStackTrace() }
            )

        viewModel.fragmentEvent.observe(this) { tag ->
            showFragmentForTag(tag)
        }
        // showFragment posts ShowFragment on loginEvent; handleError posts the error toasts there.
        viewModel.loginEvent.observe(this) { showFragmentForTag(it) }

        // Runs on every onCreate, so the email step is shown first, or reattached when the manager
        // has restored it.
        showFragmentForTag(viewModel.emailTag)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Each destruction of the activity clears both the stored magic-link token and the stored
        // email.
        prefs.setMagicLinkToken(null)
        prefs.setMagicLinkEmail(null)
    }

}
