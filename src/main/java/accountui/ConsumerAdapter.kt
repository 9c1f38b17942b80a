/*
 * Adapts one Kotlin handler to RxJava's Consumer by using the numeric code to pick which handler
 * interface to cast the stored function to, then invoking it with each emitted item. The adapter
 * keeps only the handler and its code, and the cast is redone on every call to accept.
 */
package accountui

import app.account.ui.ProfileEditorCallback
import app.account.ui.ResultHandler
import app.account.ui.SocialProfileInputWatcher
import app.account.ui.UserPageCallback
import app.account.ui.UserPageNotificationCallback
import app.account.ui.UserPageProfileEditorObserver
import app.account.ui.UserPageSelectionHandler
import io.reactivex.functions.Consumer

/**
 * `function` must be the handler type that `type` selects in accept. A mismatch fails with
 * ClassCastException when the callback runs, not at construction.
 */
class ConsumerAdapter(val function: Function<*>, val type: Int) :
    Consumer<Any> {
    /**
     * The item is handed on as received. Whatever the handler returns is dropped, so nothing flows
     * back into the stream.
     */
    override fun accept(t: Any) {
        // Code 4 has no branch of its own. Like negative codes and codes above 28, it falls
        // through to UserPageCallback.
        when (type) {
            0 -> (function as UserPageProfileEditorObserver).invoke(t)
            // Codes 1 and 27 both expect a ResultHandler.
            1 -> (function as ResultHandler).invoke(t)
            // Codes 2, 3, 5 and 6 share ProfileEditorCallback, but code 4 between them does not.
            2 -> (function as ProfileEditorCallback).invoke(t)
            3 -> (function as ProfileEditorCallback).invoke(t)
            5 -> (function as ProfileEditorCallback).invoke(t)
            6 -> (function as ProfileEditorCallback).invoke(t)
            // Every code from 7 through 16 takes a UserPageSelectionHandler. For example, type 12
            // lands on this same cast.
            7 -> (function as UserPageSelectionHandler).invoke(t)
            8 -> (function as UserPageSelectionHandler).invoke(t)
            9 -> (function as UserPageSelectionHandler).invoke(t)
            10 -> (function as UserPageSelectionHandler).invoke(t)
            11 -> (function as UserPageSelectionHandler).invoke(t)
            12 -> (function as UserPageSelectionHandler).invoke(t)
            13 -> (function as UserPageSelectionHandler).invoke(t)
            14 -> (function as UserPageSelectionHandler).invoke(t)
            15 -> (function as UserPageSelectionHandler).invoke(t)
            16 -> (function as UserPageSelectionHandler).invoke(t)
            // Codes 17 and 18 both take a SocialProfileInputWatcher.
            17 -> (function as SocialProfileInputWatcher).invoke(t)
            18 -> (function as SocialProfileInputWatcher).invoke(t)
            19 -> (function as UserPageCallback).invoke(t)
            // Codes 20 and 21 both take a UserPageNotificationCallback.
            20 -> (function as UserPageNotificationCallback).invoke(t)
            21 -> (function as UserPageNotificationCallback).invoke(t)
            22 -> (function as UserPageCallback).invoke(t)
            23 -> (function as UserPageCallback).invoke(t)
            24 -> (function as UserPageCallback).invoke(t)
            25 -> (function as UserPageCallback).invoke(t)
            26 -> (function as UserPageCallback).invoke(t)
            27 -> (function as ResultHandler).invoke(t)
            28 -> (function as UserPageCallback).invoke(t)
            else -> (function as UserPageCallback).invoke(t)
        }
    }
}
