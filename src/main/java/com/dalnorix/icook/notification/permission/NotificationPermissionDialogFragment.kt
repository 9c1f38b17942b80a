/*
 * Shows a full-width dialog with no title that explains why notifications are wanted and passes
 * the user's choice to requestCallback. The "entry" and "denied_permanently" arguments pick the
 * title, the message and both button labels. When permission is permanently denied, a settings
 * hint is added to the message and the allow button is labelled for going to settings. Both
 * buttons dismiss the dialog first, and the callback and binding are cleared in onDestroyView.
 */
package com.dalnorix.icook.notification.permission

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.FragmentManager

import com.dalnorix.icook.R
import com.dalnorix.icook.activities.NotificationPermissionRequest
import com.dalnorix.icook.databinding.FragmentDialogNotificationPermissionBinding
import com.dalnorix.icook.fragments.BaseDialogFragment

class NotificationPermissionDialogFragment : BaseDialogFragment() {
    /**
     * Not kept in the arguments, so after the fragment is recreated it is null and the buttons
     * only dismiss.
     */
    var requestCallback: NotificationPermissionRequest? = null
    private var binding: FragmentDialogNotificationPermissionBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // A window feature must be requested before content is set, which is why this happens
            // while the dialog is created.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return FragmentDialogNotificationPermissionBinding.inflate(inflater, container, false)
            .also {
                binding = it
            }.root
    }

    override fun onDestroyView() {
        requestCallback = null
        binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, once the dialog window exists, so the width fills the parent and
        // the height follows the content.
        dialog!!.window!!.apply {
            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // Assigning the attributes back is what makes the window apply the changed width and
            // height.
            dialog?.window?.attributes = params
        }
    }

    /**
     * Cancelling by back press or outside touch reaches neither callback method.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Throws if the arguments bundle is missing, if "entry" is absent, or if its value is not
        // a NotificationPermissionEntry name.
        val permissionRequestEntry = NotificationPermissionEntry.valueOf(
            requireArguments().getString("entry")!!
        )
        val isDeniedPermanently = requireArguments().getBoolean("denied_permanently")

        binding!!.apply {
            textTitle.setText(permissionRequestEntry.titleRes)
            textDescription.text = when {
                isDeniedPermanently -> getString(permissionRequestEntry.messageRes).plus("\n")
                    .plus(getString(R.string.notification_permission_settings_hint))
                else -> getString(permissionRequestEntry.messageRes)
            }
            btnAllow.setText(
                when {
                    isDeniedPermanently -> R.string.go_to_setting
                    else -> R.string.notification_permission_btn_allow
                }
            )
            btnNextTime.setText(
                when {
                    isDeniedPermanently -> R.string.notification_permission_btn_decline
                    else -> R.string.vip_feature_btn_next_time
                }
            )
            btnAllow.setOnClickListener {
                dismiss()
                requestCallback?.onAllowClick()
            }
            btnNextTime.setOnClickListener {
                dismiss()
                requestCallback?.onNextTimeClick()
            }
        }
    }

    /**
     * Commits allowing state loss, so showing after the host saved its state does not throw,
     * though the dialog may then not be restored.
     */
    override fun show(fragmentManager: FragmentManager, tag: String?) {
        fragmentManager.beginTransaction().apply {
            add(this@NotificationPermissionDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    override val screenName: String
        get() = "NotificationPermissionDialogFragment"
}
