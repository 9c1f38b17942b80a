/*
 * Handles clicks on the recipes tab's buttons, with kind choosing which button's action runs
 * against the owning TabRecipesFragment. Kinds 0 and 1 first collapse the floating action menu,
 * then open the dish or recipe editor if the user is logged in, or show the sign-in dialog
 * otherwise. Kind 2 puts the same login check in front of the notification center. Kinds 3 and 4
 * open the shopping list and subscription screens with no login check, and any other kind toggles
 * the floating action menu.
 */
package app.homepage

import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.subscription.SubscriptionActivity
import android.content.Intent
import android.view.View
import com.dalnorix.icook.R
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.notification.NotificationCenterActivity
import com.dalnorix.icook.recipelist.TabRecipesFragment

class TabRecipesClickListener(val fragment: TabRecipesFragment, val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                // resetFabState runs before the login check, so it is called whether the editor
                // opens or the sign-in dialog appears.
                fragment.resetFabState()
                if (fragment.prefDaemon.isLoggedIn) {
                    fragment.startActivity(Intent().apply {
                        // FLAG_ACTIVITY_NO_ANIMATION suppresses the transition animation for the
                        // launched activity.
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        setClass(fragment.requireContext(), DishEditorActivity::class.java)
                        // This is the same isEditMode false extra that TabRecipesEventHandler
                        // sends for its NewDish event, so both paths open the dish editor the same
                        // way.
                        putExtra("isEditMode", false)
                    })
                } else {
                    // The third argument is a distinct string for each gated action: dish_add,
                    // recipe_add or notification_center_show.
                    SignInUpUtils.showLogin(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        "dish_add"
                    )
                }
            }
            1 -> {
                fragment.resetFabState()
                if (fragment.prefDaemon.isLoggedIn) {
                    fragment.startActivity(Intent().apply {
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        setClass(fragment.requireContext(), com.dalnorix.icook.editor.EditorNewRecipeActivity::class.java)
                    })
                } else {
                    SignInUpUtils.showLogin(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        "recipe_add"
                    )
                }
            }
            // Unlike kinds 0 and 1, kind 2 leaves the floating action menu unchanged.
            2 -> {
                if (fragment.prefDaemon.isLoggedIn) {
                    fragment.startActivity(Intent().apply {
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                        setClass(fragment.requireContext(), NotificationCenterActivity::class.java)
                    })
                } else {
                    SignInUpUtils.showLogin(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        "notification_center_show"
                    )
                }
            }
            3 -> {
                fragment.startActivity(
                    Intent().setClass(fragment.requireContext(), com.dalnorix.icook.shop.ShoppingListActivity::class.java)
                )
            }
            // Starts the activity through the context rather than the fragment, with no login
            // check and no animation flag.
            4 -> {
                fragment.requireContext().startActivity(
                    Intent(
                        fragment.requireContext(),
                        SubscriptionActivity::class.java
                    )
                )
            }
            else -> {
                // Toggles the menu. If fabExpanded is set, this delegates to resetFabState.
                // Otherwise both secondary buttons are shown, the main button switches to the
                // close icon and fabExpanded records the open state. binding must be non-null here
                // or the !! throws.
                if (fragment.fabExpanded)
                    fragment.resetFabState()
                else with(fragment.binding!!) {
                    fabAddDish.visibility = View.VISIBLE
                    fabAddRecipe.visibility = View.VISIBLE
                    fabAdd.setImageResource(R.drawable.ic_fab_close_red_24dp)
                    fragment.fabExpanded = true
                }
            }
        }
    }
}
