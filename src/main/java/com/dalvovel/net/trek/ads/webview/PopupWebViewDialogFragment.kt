/*
 * Shows an ad URL in a centered, wrap-content dialog over a lightly dimmed background. newInstance
 * stores the URL in arguments. onCreateView drops the title and inflates the layout, onViewCreated
 * wires the close button and loads the URL, and onStart applies the window layout each time the
 * dialog starts.
 */
package com.dalvovel.net.trek.ads.webview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.dalvovel.net.databinding.FragmentDialogPopupWebviewBinding

class PopupWebViewDialogFragment : DialogFragment() {
    private lateinit var viewBinding: FragmentDialogPopupWebviewBinding

    private fun initView() {
        viewBinding.closePopupWebViewBtn.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A window feature must be requested before the dialog's content is set.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)

        viewBinding = FragmentDialogPopupWebviewBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            // A transparent window background leaves only the layout's own drawing visible;
            // dimAmount 0.3 darkens the screen behind to 30%.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val layoutParams = attributes
            layoutParams.dimAmount = 0.3f
            layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
            layoutParams.gravity = Gravity.CENTER
            // Assigning attributes back is what applies the edited params to the window.
            attributes = layoutParams
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        arguments?.getString(URL)?.let {
            viewBinding.popupWebView.loadUrlAd(it)
        }
    }

    override fun show(
        manager: FragmentManager,
        tag: String?
    ) {
        // The default DialogFragment.show commits normally and throws after the activity has saved
        // its state; this commits with state loss allowed instead. Removing first means re-showing
        // the same instance does not add it twice.
        manager.beginTransaction().apply {
            remove(this@PopupWebViewDialogFragment)
            add(this@PopupWebViewDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Argument key, private to this class and separate from PopupWebViewActivity.URL.
         */
        private const val URL: String = "Url"

        fun newInstance(
            urlString: String
        ): PopupWebViewDialogFragment {
            return PopupWebViewDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(URL, urlString)
                }
            }
        }
    }
}
