/*
 * Hosts the sign-up form in one container. onCreate replaces any SignupFragment already in that
 * container with a new one. The login type, access token, entry point and login result are copied
 * from the launching intent into the new fragment's arguments. Promotions are turned off on this
 * screen, and onSignupSuccess refreshes the app shortcuts.
 */
package com.dalnorix.icook.identity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.network.LoginResult

class SignupActivity : BaseActivity() {
    var signupFragment: SignupFragment? = null
    var entryPoint = ""

    override val screenName: String
        get() = "SignupActivity"

    override fun isPromoEnabled(): Boolean {
        return false
    }

    override val screenDetail: String
        get() = entryPoint

    /** After a sign-up the account is logged in: its shortcuts follow (as after a login). */
    fun onSignupSuccess() {
        updateShortcuts()
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
        // The field comes from the screen tracker at creation and feeds screenDetail; the fragment
        // gets the intent's value instead.
        entryPoint = screenTracker.getCurrentScreenName()
        toolbarTitle = getString(R.string.title_signup)
        val intent: Intent = intent
        val fragmentManager: FragmentManager = supportFragmentManager
        val fragmentTransaction: FragmentTransaction = fragmentManager.beginTransaction()
        // After a recreation the manager restores the old fragment. It is removed in the same
        // transaction that adds the new one, so the container ends with one SignupFragment.
        signupFragment = fragmentManager.findFragmentById(R.id.simple_fragment) as? SignupFragment
        if (signupFragment != null) {
            fragmentTransaction.remove(signupFragment!!)
        }
        // This falls back to 0 when the intent has no login type.
        val loginType = intent.getIntExtra("loginType", 0)
        val accessToken = intent.getStringExtra("accessToken")
        // This local shadows the field. It may be null and is still put into the arguments.
        val entryPoint = intent.getStringExtra("entry_point")
        val loginResult = intent.getSerializableExtra("loginResult") as LoginResult?
        signupFragment = SignupFragment().apply {
            arguments = Bundle().apply {
                putInt("loginType", loginType)
                // A null or empty token is left out, so the fragment sees it as absent.
                if (!TextUtils.isEmpty(accessToken)) {
                    putString("accessToken", accessToken)
                }
                putString("entry_point", entryPoint)
                if (loginResult != null) {
                    putSerializable("loginResult", loginResult)
                }
            }
        }

        // The add is added with no tag, and commit applies it asynchronously, after onCreate
        // returns.
        fragmentTransaction.add(R.id.simple_fragment, signupFragment!!, null)
        fragmentTransaction.commit()
    }
}
