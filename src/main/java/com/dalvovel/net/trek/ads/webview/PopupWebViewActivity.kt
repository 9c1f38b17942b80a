/*
 * Shows an ad URL in a standalone activity, used by the bridge when its Context is not a
 * FragmentActivity. onCreate inflates the layout, wires the close button to finish, and loads the
 * URL from the URL extra; a missing extra loads nothing.
 */
package com.dalvovel.net.trek.ads.webview

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dalvovel.net.databinding.ActivityPopupWebViewBinding

class PopupWebViewActivity : AppCompatActivity() {
    private lateinit var viewBinding: ActivityPopupWebViewBinding

    private fun initView() {
        with(viewBinding) {
            closeBtn.setOnClickListener {
                finish()
            }
        }
    }

    override fun onCreate(
        savedInstanceState: Bundle?
    ) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityPopupWebViewBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        initView()

        val url = intent.getStringExtra(
            URL
        )
        url?.let {
            viewBinding.webView.loadUrlAd(it)
        }
    }

    companion object {
        /**
         * Intent extra key; CatRunInitBridge puts the URL under it.
         */
        const val URL: String = "Url"
    }
}
