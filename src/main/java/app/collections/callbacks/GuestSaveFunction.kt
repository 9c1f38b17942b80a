/*
 * Runs the guest save steps by mode. Mode 0 saves a batch of ids and, on success, lets
 * GuestSaveErrorHandler clear them locally. Mode 1 saves one id. Other modes migrate guest recipes
 * when signed in, or reset all guest state otherwise.
 */
package app.collections.callbacks

import com.dalnorix.icook.collections.GuestSaveMgr

class GuestSaveFunction(val manager: GuestSaveMgr, val mode: Int) : (Any?)->Any {
    override fun invoke(p1: Any?): Any {
        when (mode) {
            0 -> {
                var recipeIds = p1 as List<Int>
                val onSaved = GuestSaveErrorHandler(manager, recipeIds, 0)
                return manager.saveRecipesToCollections(recipeIds)
                    .observeOn(manager.ioScheduler)
                    .doOnSuccess { onSaved(it) }
            }
            1 -> {
                var id = p1 as Int
                return manager.saveRecipesToCollections(listOf(id))
            }
            else -> {
                var authed = p1 as Boolean
                if (authed) {
                    manager.migrateGuestRecipes()
                } else {
                    // Signed out: stop pending work and reset the cached guest state
                    manager.migrateJob?.dispose()
                    // The three fields are reset together under manager.lock, so code that holds
                    // the same lock never sees them half reset.
                    synchronized(manager.lock) {
                        manager._savedIds = setOf()
                        manager.pendingIds.clear()
                        manager._loaded = true
                    }
                    manager.pendingGuestRecipe = null
                    // Stored guest rows are cleared later as a separate task handed to
                    // runOnIoThread, after the in-memory state is already empty.
                    manager.runOnIoThread(ClearGuestRecipes(manager, 2))
                }
                return Unit
            }
        }
    }
}
