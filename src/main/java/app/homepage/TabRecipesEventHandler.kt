/*
 * A Kotlin function object that reacts to values delivered to TabRecipesFragment, with kind
 * choosing how the argument is read. Kind 0 expects a TabRecipesSingleEvent and opens the recipe
 * editor, dish editor or notification center. Kind 1 expects a string and shows the sign-in dialog
 * with it. Every other kind expects an AccountStatus and updates the unread-notifications badge.
 * CallbackRouter kinds 3 and 5 wrap this class so it can be passed where an RxJava Consumer is
 * needed.
 */
package app.homepage

import android.content.Intent
import android.view.View
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.notification.NotificationCenterActivity
import com.dalnorix.icook.recipelist.TabRecipesFragment
import com.dalnorix.icook.recipelist.TabRecipesSingleEvent

class TabRecipesEventHandler(val fragment: TabRecipesFragment, val kind: Int) :
    (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The cast throws if any other type arrives. The inner when is a statement with no
                // else branch, so a value that is not listed does nothing.
                p1 as TabRecipesSingleEvent
                when (p1) {
                    TabRecipesSingleEvent.NewRecipe -> {
                        fragment.startActivity(Intent().apply {
                            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            setClass(fragment.requireContext(), com.dalnorix.icook.editor.EditorNewRecipeActivity::class.java)
                        })
                    }
                    TabRecipesSingleEvent.NewDish -> {
                        fragment.startActivity(Intent().apply {
                            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            setClass(fragment.requireContext(), DishEditorActivity::class.java)
                            putExtra("isEditMode", false)
                        })
                    }
                    TabRecipesSingleEvent.LaunchNotification -> {
                        fragment.startActivity(Intent().apply {
                            addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            setClass(
                                fragment.requireContext(),
                                NotificationCenterActivity::class.java
                            )
                        })
                    }
                }
            }
            1 -> {
                // A non-String argument throws ClassCastException here, before any dialog is
                // shown.
                p1 as String
                SignInUpUtils.showLogin(
                    fragment.requireContext(),
                    fragment.childFragmentManager,
                    p1
                )
                // Right after the dialog is requested, an empty string is pushed to
                // loginEventRelay, so its subscribers receive one value per prompt shown here.
                SignInUpUtils.loginEventRelay.accept("")
            }
            else -> {
                p1 as AccountPreferences.AccountStatus
                when (p1) {
                    is AccountPreferences.AccountStatus.UnreadNotificationsStatus -> {
                        // Only UnreadNotificationsStatus changes the view. The badge is shown when
                        // hasUnreadNotifications is true and set to GONE otherwise, and every
                        // other status is ignored. This throws if binding is null.
                        fragment.binding!!.notificationBadge.visibility =
                            if (p1.hasUnreadNotifications) View.VISIBLE else View.GONE
                    }
                    else -> Unit
                }
            }
        }
    }
}
