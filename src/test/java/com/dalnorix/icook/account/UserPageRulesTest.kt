/*
 * Opens the user page activity with or without a username and checks what the page offers in each
 * case. Signed out, the page shows a login prompt whose button opens the login sheet. On another
 * user's page it hides the owner tools, and the follow button follows and unfollows. open builds
 * the activity and returns its one UserPageFragment. The second test signs in first, so the page
 * has a logged-in user to compare the page's owner with.
 */
package com.dalnorix.icook.account

import android.content.Intent
import android.view.View
import com.dalnorix.icook.ICook
import com.dalnorix.icook.account.modelview.UserPageEditButtonViewModel_
import com.dalnorix.icook.account.modelview.UserPageSectionItemDraftViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.identity.LoginDialogMainFragment
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.server.StandInServer

/** The user page's rules: who sees the sign-in prompt, the owner's tools, the follow button. */
@RunWith(RobolectricTestRunner::class)
class UserPageRulesTest {

    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    private fun open(username: String?): UserPageFragment {
        val intent = Intent().putExtra("username", username)
        val activity = Robolectric.buildActivity(UserPageActivity::class.java, intent).setup().get()
        // single() fails if the activity hosts no UserPageFragment or more than one.
        return activity.supportFragmentManager.fragments.filterIsInstance<UserPageFragment>().single()
    }

    @Test
    fun signedOutTheTabShowsTheSignInPromptWhichOpensTheLoginSheet() {
        // Signed out, the tab has no user name to load.
        val fragment = open(null)
        settle { fragment.binding!!.layoutContent.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, fragment.binding!!.layoutLoginHint.visibility)
        assertEquals(null, fragment.viewModel.user)

        fragment.binding!!.btnLogin.performClick()
        // The login sheet is added as a child fragment of the page, so the wait uses the child
        // fragment manager.
        settle { fragment.childFragmentManager.fragments.isNotEmpty() }
        assertTrue(fragment.childFragmentManager.fragments.any { it is LoginDialogMainFragment })
    }

    @Test
    fun anotherUsersPageHasNoOwnerToolsAndItsFollowButtonFollowsAndUnfollows() {
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
        val fragment = open("tomas_cooks")
        val vm = fragment.viewModel
        // Waits for both the loaded user and the controller's models, since the buttons and the
        // section list depend on each.
        settle { vm.user != null && fragment.controller.adapter.itemCount > 0 }
        val binding = fragment.binding!!
        assertEquals(View.GONE, binding.layoutOwnerActions.visibility)
        assertEquals(View.VISIBLE, binding.btnFollow.visibility)
        // Drafts and the edit button are the owner's only.
        val models = fragment.controller.adapter.copyOfModels
        // Checks the adapter's model classes rather than views, so sections outside the visible
        // area count too.
        assertFalse(models.any { it is UserPageSectionItemDraftViewModel_ || it is UserPageEditButtonViewModel_ })

        binding.btnFollow.performClick()
        settle { vm.user!!.followedByLoginUser == true }
        // The follow state is read back from the server, so the click must reach the follow
        // endpoint and not just change the view model.
        assertEquals(true, service.getUser("tomas_cooks").blockingGet().user!!.followedByLoginUser)
        // Following shows the notification bell.
        assertEquals(View.VISIBLE, binding.btnNotification.visibility)

        // The same button toggles; the second click unfollows, which also leaves the server as
        // other tests expect.
        binding.btnFollow.performClick()
        settle { vm.user!!.followedByLoginUser == false }
        assertEquals(false, service.getUser("tomas_cooks").blockingGet().user!!.followedByLoginUser)
        assertEquals(View.GONE, binding.btnNotification.visibility)
    }
}
