package callbacks

import com.dalnorix.icook.recipelist.RecipeItemMgr
import io.reactivex.functions.Consumer

/**
 * The recipe cards' manager's login consumer ([kind] 7): after a login that a card asked for
 * (a save, a save over the guest limit, a like), the recipes the guest saved on this device, and
 * the one held over the limit, are uploaded to the member's default collection.
 */
class LoginEventHandler(private val mgr: RecipeItemMgr, private val kind: Int) : Consumer<String> {
    override fun accept(entryPoint: String) {
        mgr.guestSaveMgr.migrateGuestRecipes()
    }
}
