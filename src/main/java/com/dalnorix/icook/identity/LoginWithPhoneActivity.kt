/*
 * Hosts the phone login flow in a single container and switches between LoginWithPhoneFragment and
 * PhoneVerificationFragment by tag. Intent extras are copied into the activity-scoped LoginVM
 * before the first fragment is shown. loginEvent turns toast responses into Toasts and hands every
 * other response to UiEventHandler. showFragment hides every attached fragment, then adds the
 * tagged one on first use or shows the existing one, so a hidden step keeps its state.
 */
package com.dalnorix.icook.identity

import android.os.Bundle
import android.widget.Toast
import app.eventhandler.UiEventHandler
import androidx.fragment.app.Fragment
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginWithPhoneActivity : BaseActivity() {
    companion object {
        const val INITIAL_STATE = 0
    }

    val viewModel: LoginVM by viewModel()

    override fun isPromoEnabled(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
        showHomeAsUp = true
        toolbarTitle = getString(R.string.text_login_phone_title)

        // If an extra is absent, entry is null and both flags are false.
        viewModel.entry = intent.getStringExtra("entry_point")
        viewModel.verifyingInProfile = intent.getBooleanExtra("is_from_profile", false)
        viewModel.verifyingFromPromotion = intent.getBooleanExtra("is_from_promotion", false)

        // Drives the fragment steps of the phone login; handleError's toasts come on the same
        // event.
        viewModel.loginEvent.observe(this) {
            when (it) {
                is LoginVM.LoginResponse.ShowToastWithStr ->
                    Toast.makeText(this, it.message, Toast.LENGTH_SHORT).show()
                is LoginVM.LoginResponse.ShowToastWithStrRes ->
                    Toast.makeText(this, it.res, Toast.LENGTH_SHORT).show()
                else -> UiEventHandler(this, 23)(it)
            }
        }

        // The flow always opens on loginTag. After recreation, findFragmentByTag can find the
        // restored fragment, and it is shown rather than added a second time.
        showFragment(viewModel.loginTag)
    }

    /**
     * Each fragment the manager holds is hidden, including the one about to be shown, and each
     * hide is committed in its own transaction.
     */
    fun reattachFragments() {
        val fragments = supportFragmentManager.fragments

        fragments.iterator().forEach { f ->
            applyTransaction(viewModel.hideAction, f, null)
        }
    }

    fun showFragment(tag: String) {
        reattachFragments()
        var fragment = supportFragmentManager.findFragmentByTag(tag)
        val action = when (fragment) {
            null -> {
                // An unrecognised tag leaves fragment null, so the !! in the applyTransaction call
                // throws.
                fragment = when (tag) {
                    viewModel.loginTag -> LoginWithPhoneFragment()
                    viewModel.phoneVerificationTag -> PhoneVerificationFragment()
                    else -> null
                }

                viewModel.addAction
            }

            else -> {
                viewModel.showAction
            }
        }

        applyTransaction(action, fragment!!, tag)
    }

    /**
     * action is compared with the view model's action codes in order, and a value that matches
     * none does nothing. tag is used only by add and replace.
     */
    fun applyTransaction(action: Int, fragment: Fragment, tag: String?) {
        when (action) {
            viewModel.showAction -> supportFragmentManager.beginTransaction().show(fragment).commit()
            viewModel.hideAction -> supportFragmentManager.beginTransaction().hide(fragment).commit()
            viewModel.addAction -> supportFragmentManager.beginTransaction().add(R.id.simple_fragment, fragment, tag).commit()
            viewModel.replaceAction -> supportFragmentManager.beginTransaction().replace(R.id.simple_fragment, fragment, tag).commit()
            viewModel.removeAction -> supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
    }
}
