/*
 * Reacts to a gating-screen event for the fragment: kind 0 opens the VIP landing activity with the
 * fragment's vipEntry as the "VIPEntry" extra, and every other kind shows the login sheet tagged
 * "vip_entry".
 */
package app.callbacks8

import android.content.Intent
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.vip.VIPGatingFragment
import com.dalnorix.icook.vip.VIPLandingActivity

class VIPGatingCallback(
    val fragment: VIPGatingFragment,
    val kind: Int,
) : Function1<Unit, Unit> {
	override fun invoke(it: Unit) {
        when (kind) {
            0 -> { val intent = Intent(fragment.activity, VIPLandingActivity::class.java)
                intent.putExtra("VIPEntry", fragment.vipEntry)
                fragment.startActivity(intent)
            }
            else -> SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, "vip_entry")
        }
    }
}
