/*
 * Hosts a UserProfileFragment in a plain container and guards the back button against losing
 * edits. onCreate swaps in a fresh fragment carrying the intent extras, and onBackPressed rebuilds
 * a Profile from that fragment's form and compares it with the fragment's viewModel.profile,
 * asking for confirmation only when they differ. A result code of 123 from any activity started
 * here is passed up to this activity's caller, and the activity then finishes. The screen
 * tracker's current name is captured once at creation and reported later as screenDetail.
 */
package com.dalnorix.icook.identity

import android.content.Intent
import android.os.Bundle
import com.afollestad.materialdialogs.MaterialDialog
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.models.Profile
import com.dalnorix.icook.utils.ICookUtils

class UserProfileActivity : BaseActivity() {

    private var fragment: UserProfileFragment? = null

    var screenDetailName: String =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_container)
        // Read once at creation, so screenDetail keeps reporting the name that was current when
        // this activity started, even after the tracker moves on.
        screenDetailName = screenTracker.getCurrentScreenName()
        toolbarTitle = getString(R.string.menu_user_profile)
        val transaction = supportFragmentManager.beginTransaction()
        // Any fragment already in the container, for example one restored after recreation, is
        // removed in the same transaction that adds the new one, so the container ends up holding
        // exactly one UserProfileFragment.
        fragment = supportFragmentManager.findFragmentById(R.id.simple_fragment) as? UserProfileFragment
        fragment?.let { transaction.remove(it) }
        fragment = UserProfileFragment()
        val extras = intent.extras
        // The intent extras are handed over as the fragment's arguments, so the fragment reads its
        // inputs from the intent that launched this activity.
        fragment!!.arguments = extras
        transaction.add(R.id.simple_fragment, fragment!!)
        transaction.commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other result codes are ignored, and the activity stays open.
        if (resultCode == 123) {
            setResult(123)
            finish()
        }
    }

    override fun onBackPressed() {
        val currentFragment = fragment!!
        // Build a profile from what is currently entered in the form
        val currentProfile = Profile()
        currentProfile.name = currentFragment.binding?.textName?.text.toString()
        currentProfile.zipCode = currentFragment.binding?.textZipCode?.text.toString()
        currentProfile.shippingAddress = currentFragment.binding?.textAddress?.text.toString()
        currentProfile.verifiedMobilePhone = currentFragment.binding?.textPhoneNumber?.text.toString()
        currentProfile.email = currentFragment.binding?.textEmail?.text.toString()
        // The birthday text goes through ICookUtils.convertChineseDateToIso before being stored,
        // so the comparison below uses the converted value rather than the displayed one.
        currentProfile.birthday = ICookUtils.convertChineseDateToIso(currentFragment.binding?.textBirthday?.text.toString())
        val genderIndex = currentFragment.genderIndex
        // index 2 leaves the gender unset
        currentProfile.gender = if (genderIndex == 2) null else currentFragment.genders[genderIndex]
        // This relies on Profile's equals. When viewModel.profile is still null, the check is
        // false and the dialog is shown.
        if (currentProfile == currentFragment.viewModel.profile) {
            super.onBackPressed()
            return
        }
        MaterialDialog(this).show {
            title(R.string.user_contact_dialog_title)
            message(R.string.user_contact_dialog_content)
            // Confirming calls the base back handling directly, skipping the comparison, so the
            // form edits are dropped. Cancel only closes the dialog.
            this.positiveButton(R.string.enter) {
                super.onBackPressed()
            }
            this.negativeButton(R.string.cancel)
        }
    }

    override val screenName: String
        get() = "UserProfileActivity"

    override val screenDetail: String
        get() = screenDetailName
}
