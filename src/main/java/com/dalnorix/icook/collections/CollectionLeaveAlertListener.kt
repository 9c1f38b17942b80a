package com.dalnorix.icook.collections

import android.content.Intent

/**
 * The voter campaign leave alert's listener: confirming marks the user as taking part in the
 * campaign (so the share list shows the campaign prompt on return) and starts the share that was
 * held back. (Missing class, written from its callers.)
 */
class CollectionLeaveAlertListener(
    val activity: CollectionShareListActivity,
    val leaveIntent: Intent
) {
    fun onLeaveAlertDismiss(fragment: CollectionVoterCampaignLeaveAlertDialogFragment) {
        // apply() writes in the background; the flag is read again in onResume.
        activity.prefs.preferences.edit().putBoolean("isParticipatingVoterCampaign", true).apply()
        activity.startActivity(leaveIntent)
    }
}
