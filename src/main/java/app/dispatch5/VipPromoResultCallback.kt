/*
 * Serves MainActivity as an activity-result callback and as a bottom-navigation listener. When a
 * result arrives, it resolves the lazy new-user promo manager. If shouldShowPromo returns true, it
 * registers a NewUserPromoObserver on promoActiveData through e.
 */
package app.dispatch5

import android.view.MenuItem
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.main.NewUserPromoObserver
import com.dalnorix.icook.vip.VIPNewUserPromoMgr

import dialogs.PromoDialogCallback

class VipPromoResultCallback(
    @JvmField val activity: MainActivity
) : ActivityResultCallback<Any>, BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onActivityResult(value: Any) {
        // A value that is not an ActivityResult throws ClassCastException at this cast.
        val result = value as ActivityResult
        val tag = MainActivity.INIT_MARKER
        val vipNewUserPromoMgr = activity.newUserPromoMgr
        val promoMgr = (vipNewUserPromoMgr as Lazy<*>).value as VIPNewUserPromoMgr
        if (promoMgr.shouldShowPromo()) {
            val callback = PromoDialogCallback(25)

            val promoDismissData = (vipNewUserPromoMgr.value as VIPNewUserPromoMgr).promoActiveData
            promoDismissData.e(activity, NewUserPromoObserver(activity, callback))
        }
    }

    /**
     * Returning false tells BottomNavigationView not to show the tapped item as selected, so this
     * listener never changes the selection.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        return false
    }
}
