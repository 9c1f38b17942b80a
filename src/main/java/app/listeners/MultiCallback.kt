package app.listeners

import android.content.Context

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.dalnorix.icook.main.MainActivity

import listeners.ConsentFormDismissListener

/** Shared listener whose behaviour is selected by [kind]. */
class MultiCallback(
    val context: Context,
    val kind: Int,
) : SupportSQLiteOpenHelper.Factory,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    /**
     * Only the callback and name are copied from the incoming configuration, and the stored
     * context replaces its context. Any other setting it carried is dropped.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration
                .builder(context)
                .callback(configuration.callback)
                .name(configuration.name)
                .noBackupDirectory(
                    true,
                ).allowDataLossOnRecovery(true)
                .build(),
        )

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        // The context must be a MainActivity, or the cast throws before the form is shown.
        // Dismissal is handled by a new ConsentFormDismissListener on each load.
        form.show(context as MainActivity, ConsentFormDismissListener())
    }
}
