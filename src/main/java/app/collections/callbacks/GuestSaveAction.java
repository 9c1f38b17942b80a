/*
 * Runs one of four GuestSaveMgr operations as an RxJava Action, chosen by the index fixed at
 * construction: 0 calls ensureLoaded, 1 migrateGuestRecipes, 2 clears the migrating flag, and
 * every other value pushes Unit into the manager's save relay.
 */
package app.collections.callbacks;

import com.dalnorix.icook.collections.GuestSaveMgr;

import io.reactivex.functions.Action;

import kotlin.Unit;

public final class GuestSaveAction implements Action {
    public final int caseIndex;
    public final GuestSaveMgr manager;

    public GuestSaveAction(GuestSaveMgr guestSaveMgr, int caseIndex) {
        this.caseIndex = caseIndex;
        this.manager = guestSaveMgr;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                this.manager.ensureLoaded();
                break;
            case 1:
                this.manager.migrateGuestRecipes();
                break;
            case 2:
                this.manager.setMigrating(false);
                break;
            // Negative indexes and any index above 2 also land here.
            default:
                this.manager.getSaveRelay().accept(Unit.INSTANCE);
                break;
        }
    }
}
