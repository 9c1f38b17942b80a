/*
 * Shows a dialog that asks the user to log in before using a member feature. Confirming opens
 * LoginActivity, and each button press logs an analytics event tagged with where the dialog came
 * from.
 */
package com.dalnorix.icook.utils

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.identity.LoginActivity

class LoginDialogUtils {
    companion object {
        fun showLoginDialogFrom(context: Context, where: String, analyticsDaemon: AnalyticsDaemon) {
            // Only the exact origin "edit_recipe_or_post_new_recipes" gets the first title, and
            // every other value gets the second.
            val dialogTitle = if ("edit_recipe_or_post_new_recipes" == where)
                context.getString(2131624232)
            else
                context.getString(2131624223)

            // On confirm both onPositive and onAny run, so the login screen opens and the click is
            // also logged.
            MaterialDialog.Builder(context)
                    .title(dialogTitle)
                    .content(R.string.label_login_requirement_content)
                    .negativeText(android.R.string.cancel)
                    .positiveText(R.string.label_login)
                    .onPositive { _, _ ->
                        context.startActivity(Intent(context, LoginActivity::class.java))
                    }
                    .onAny { _, which ->
                        val bundle = Bundle().apply {
                            putString("where", where)
                            // Any action other than positive, including cancel, is logged with the
                            // label "cancel".
                            putString("label", if (which == DialogAction.POSITIVE) "log_in" else "cancel")
                        }
                        analyticsDaemon.logEvent("member_feature_requirement_label_clicked", bundle)
                    }
                    .show()
        }
    }
}
