/*
 * Hosts a single ForgotPasswordFragment in the container layout. It is titled as password setup
 * when opened with isFromEditor and as password reset otherwise, and the fragment gets the email
 * extra when one is present.
 */
package com.dalnorix.icook.identity

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity

class ForgotPasswordActivity : BaseActivity() {
    private var passwordFragment: ForgotPasswordFragment? = null
    override val screenName: String = "ForgotPasswordActivity"
    var screenId: String = ""

    override fun isPromoEnabled(): Boolean = false

    @SuppressLint("CommitTransaction")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_container)

        screenId = screenTracker.getCurrentScreenName()

        val email = getIntent().getStringExtra("email")

        val isFromEditor = getIntent().getBooleanExtra("isFromEditor", false)

        //set title
        toolbarTitle = getString(if (isFromEditor) R.string.title_set_password else R.string.title_forget_password)

        val fm = getSupportFragmentManager()
        val ft = fm.beginTransaction()

        //setup fragment
        passwordFragment = fm.findFragmentById(R.id.simple_fragment) as? ForgotPasswordFragment
        // A fragment already in the container, as after recreation, is removed in the same
        // transaction that adds the new one, so only one instance remains.
        if (passwordFragment != null) {
            ft.remove(passwordFragment!!)
        }

        passwordFragment = ForgotPasswordFragment()

        val bundle = Bundle()

        // An empty or missing email leaves the arguments bundle without the key.
        if (!TextUtils.isEmpty(email)) {
            bundle.putString("email", email)
        }

        passwordFragment!!.setArguments(bundle)

        ft.add(R.id.simple_fragment, passwordFragment!!)
        ft.commit()
    }
}
