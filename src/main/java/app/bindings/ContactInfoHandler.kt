/*
 * Serves the contact-info screen as one callable whose behaviour is picked by `index`. Branches 0
 * and the default branch check the name and email text and return an `Optional` error message.
 * Branches 1 and 4 put such an `Optional` onto the email and name layouts. Branch 2 toggles the
 * confirm button. Branch 3 uses the typed name and email as an anonymous Zendesk identity, opens
 * contact support and finishes the activity.
 */
package app.bindings

import android.text.TextUtils
import android.util.Patterns
import com.fernandocejas.arrow.optional.Optional
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.ContactInfoActivity
import com.dalnorix.icook.utils.ContactUsUtils
import zendesk.core.AnonymousIdentity
import zendesk.core.Zendesk

class ContactInfoHandler(activity: ContactInfoActivity, index: Int) : (Any?) -> Any {
  val index: Int
  val activity: ContactInfoActivity

  init {
    this.index = index
    this.activity = activity
  }

  override fun invoke(p1: Any?): Any {
    when (index) {
      // An empty name yields the name hint as its error, and any non-empty name passes as absent.
      // `p1` must be a `CharSequence`, or the cast throws.
      0 -> return if (TextUtils.isEmpty(p1 as CharSequence)) Optional.of(activity.getString(R.string.text_zendesk_setting_contact_info_name_hint)) else Optional.absent<Any>()
      1 -> {
        // `orNull` turns an absent `Optional` into null, and null clears the layout's error.
        activity.binding.layoutEmail.setError((p1 as Optional<*>).orNull() as CharSequence?)
        return Unit
      }
      2 -> {
        val enabled: Boolean = p1 as Boolean
        activity.binding.btnConfirm.setEnabled(enabled)
        return Unit
      }
      3 -> {
        val nickname: String = activity.binding.editName.text.toString()
        val email: String = activity.binding.editEmail.text.toString()
        // The identity is set before contact support opens, so the support screen sees the name
        // and email just typed.
        val builder = AnonymousIdentity.Builder()
        builder.withEmailIdentifier(email).withNameIdentifier(nickname)
        Zendesk.INSTANCE.setIdentity(builder.build())
        // `contactType!!` throws if the activity has no contact type set.
        ContactUsUtils.openContactSupport(activity, null, activity.contactType!!)
        activity.finish()
        return Unit
      }
      4 -> {
        activity.binding.layoutName.setError((p1 as Optional<*>).orNull() as CharSequence?)
        return Unit
      }
      else -> return if (TextUtils.isEmpty(p1 as CharSequence)) Optional.of(activity.getString(R.string.text_zendesk_setting_contact_info_email_hint)) else if (!Patterns.EMAIL_ADDRESS.matcher(p1).matches()) Optional.of(activity.getString(R.string.text_zendesk_setting_contact_info_email_error)) else Optional.absent<Any>()
    }
  }
}
