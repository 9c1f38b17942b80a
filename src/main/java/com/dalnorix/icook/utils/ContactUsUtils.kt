/*
 * Opens Zendesk support. Without an anonymous identity holding both a name and an email, the user
 * goes to ContactInfoActivity with the contact type. Otherwise the request list opens with a
 * config tagged with the type, account flags, device details, app version and the optional error.
 */
package com.dalnorix.icook.utils

import android.content.Context
import android.content.Intent
import android.os.Build
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.ContactInfoActivity
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk
import zendesk.support.request.RequestActivity
import zendesk.support.requestlist.RequestListActivity

class ContactUsUtils : KoinComponent {

  companion object : KoinComponent {

    /**
     * Resolved lazily from Koin on first use and shared by every call through the companion.
     */
    private val prefDaemon: PrefDaemon by inject()

    /**
     * Open contact support
     *
     * @param type      Contact page
     */
    fun openContactSupport(context: Context, errorWrap: ErrorWrap?, type: String) {
      val zendesk = Zendesk.INSTANCE
      // Name and email must both be non-blank to skip the contact-info page; a null identity also
      // takes this branch.
      if (zendesk.identity == null || (zendesk.identity as AnonymousIdentity).name.isNullOrBlank() || (zendesk.identity as AnonymousIdentity).email.isNullOrBlank()) {
        context.startActivity(Intent().setClass(context, ContactInfoActivity::class.java).putExtra("type", type))
      } else {
        // Each tag is a "label:value" string; null parts become the text "null", so a missing
        // errorWrap gives "ErrorType:null".
        val config = RequestActivity.builder()
          .withTags(
            listOf(
              type,
              "User_Name:" + prefDaemon.getUsername,
              "Identity_Name:" + (zendesk.identity as AnonymousIdentity).name!!,
              "Is_Logged_In:" + prefDaemon.isLoggedIn,
              "Is_VIP:" + prefDaemon.isVip,
              "SignUp_Days:" + prefDaemon.loginResult?.signUpDays,
              "Android_version:${Build.VERSION.RELEASE}",
              "Manufacturer:${Build.MANUFACTURER}",
              "Device:${Build.MODEL}",
              "iCook_version:v6.6.4.0",
              "iCook_code:96640",
              "ErrorType:" + errorWrap?.type?.name,
              "ErrorMessage:" + errorWrap?.throwable?.message
            )
          ).config()
        RequestListActivity.builder().show(context, config)
      }
    }

  }

}
