package com.dalnorix.icook

import android.os.Bundle
import android.view.View
import app.bootstrap.PolicyClickListener
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.daemons.PrefDaemon
import org.koin.android.ext.android.inject

/**
 * The in-app privacy policy page the launch shows until it is agreed (MainPageEvent.ShowPolicy):
 * the link opens the privacy page, agreeing stores "hasAgreePolicyPage" and closes the page.
 */
class PolicyActivity : BaseActivity() {
    val prefDaemon: PrefDaemon by inject()

    val preferenceStore: PrefDaemon get() = prefDaemon

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_policy)
        showHomeAsUp = false
        findViewById<View>(R.id.text_policy_link)!!.setOnClickListener(PolicyClickListener(this, 0))
        findViewById<View>(R.id.btn_policy_agree)!!.setOnClickListener(PolicyClickListener(this, 1))
    }
}
