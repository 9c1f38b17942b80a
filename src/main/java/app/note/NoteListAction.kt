/*
 * Builds a zero-argument action for a note list fragment: mode 0 shows the login prompt, and any
 * other mode opens the VIP landing screen with the entry tagged as recipe_note. Both paths return
 * Unit.
 */
package app.note

import android.content.Intent
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.note.NoteListFragment
import com.dalnorix.icook.vip.VIPLandingActivity

class NoteListAction(val fragment: NoteListFragment, val mode: Int) : () -> Any {

    override fun invoke(): Any {
        when (mode) {
            0 -> {
                SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, "save_show")
                return Unit
            }
            else -> {
                val intent = Intent(fragment.requireContext(), VIPLandingActivity::class.java)
                intent.putExtra("VIPEntry", "recipe_note")
                fragment.startActivity(intent)
                return Unit
            }
        }
    }
}
