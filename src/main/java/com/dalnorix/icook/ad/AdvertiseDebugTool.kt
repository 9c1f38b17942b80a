/*
 * Shows an AdWrapV3's debug report in an overlay inside a given ViewGroup. An overlay already
 * present is reused, and its buttons are wired to copy the text or hide the overlay.
 */
package com.dalnorix.icook.ad

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import com.dalnorix.icook.R

abstract class AdvertiseDebugTool {
    companion object {
        fun showDebugMessage(target: ViewGroup, adWrapV3: AdWrapV3) {
            // Looking up the container first means repeated calls refresh the one overlay instead
            // of stacking new ones.
            var container = target.findViewById<View>(R.id.container_ad_message)
            if (container == null) {
                // Inflated without attaching so it can be added with explicit params: full width and
                // the content's height.
                container = LayoutInflater.from(target.context).inflate(R.layout.containe_ad_debug_message, target, false)
                target.addView(container, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT))
            }
            // The text is read once here, so the copy button copies this snapshot, not a later
            // debugInfo value.
            val adInfo = adWrapV3.debugInfo
            val tvDebug = container.findViewById<TextView>(R.id.text_ad_debug_message)
            // Each child view is optional, so a layout that lacks one just skips that part.
            if (tvDebug != null) {
                tvDebug.text = adInfo
            }
            val btnCopy = container.findViewById<View>(R.id.btn_copy)
            if (btnCopy != null) {
                btnCopy.setOnClickListener {
                    copyToClipboard(
                        btnCopy,
                        adInfo
                    )
                }
            }
            val btnDismiss = container.findViewById<View>(R.id.btn_dismiss)
            if (btnDismiss != null) {
                btnDismiss.setOnClickListener { v: View? ->
                    hideView(
                        container
                    )
                }
            }
        }

        /**
         * GONE keeps the overlay in the hierarchy, so the next showDebugMessage call finds and
         * reuses it.
         */
        private fun hideView(v: View) {
            v.visibility = View.GONE
        }

        private fun copyToClipboard(v: View, s: String?) {
            val clipboard = v.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The first argument is the clip's label. The toast then echoes the full copied text
            // back to the user.
            val clip = ClipData.newPlainText("iCook", s)
            clipboard.setPrimaryClip(clip)
            Toast.makeText(v.context, "Copied: \n$s", Toast.LENGTH_SHORT).show()
        }
    }
}
