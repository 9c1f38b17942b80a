/*
 * Exercises UserRepository and the follow-list and profile-editor view models, signed in as one
 * seeded account. The local settle subscribes a TestObserver to a repository Single and pumps the
 * Robolectric main looper until a value or error appears. await then asserts no error and unwraps
 * the first value. The tests read a page, follow and unfollow it while checking the follower
 * count, map errors to snackbar messages, and find a follow in both lists. Each follow is undone
 * at the end so later tests start unfollowed.
 */
package com.dalnorix.icook.account

import android.os.Looper
import com.dalnorix.icook.ICook
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.ICookService
import io.reactivex.Single
import io.reactivex.observers.TestObserver
import java.io.IOException
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The user page's repository, as Koin builds it, reads a user's page and toggles a follow. */
@RunWith(RobolectricTestRunner::class)
class UserPageFollowTest {

    private lateinit var repository: UserRepository

    @Before
    fun setUp() {
        StandInServer.start()
        val service: ICookService = GlobalContext.get().get()
        // The app keeps a login through PrefDaemon, which hands its token to the HTTP clients.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
        repository = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /** The repository delivers on the main thread: run its looper until the answer arrives. */
    private fun <T : Any> settle(single: Single<T>): TestObserver<T> {
        val observer = single.test()
        val until = System.currentTimeMillis() + 10_000
        // The loop stops at the first value or error, or after ten seconds; on timeout the
        // observer comes back with neither, and await then fails when it reads values()[0].
        while (observer.valueCount() == 0 && observer.errorCount() == 0 && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return observer
    }

    private fun <T : Any> await(single: Single<T>): T = settle(single).assertNoErrors().values()[0]

    @Test
    fun theUserPageLoadsTheirRecipesAndFollowToggles() {
        val page = await(repository.getUserProfile("tomas_cooks", "view"))
        val latest = page.sections.first { it.type == "latest_recipes" }.recipes!!
        assertTrue(latest.isNotEmpty())
        assertTrue(latest.all { it.user?.username == "tomas_cooks" })
        assertFalse(page.user.followedByLoginUser == true)

        val followed = await(repository.followUser("tomas_cooks")).user!!
        assertTrue(followed.followedByLoginUser == true)
        // Following must raise the count by exactly one; a missing count counts as zero, so null
        // before expects 1 after.
        assertEquals((page.user.followersCount ?: 0) + 1, followed.followersCount)

        val unfollowed = await(repository.unfollowUser("tomas_cooks")).user!!
        assertFalse(unfollowed.followedByLoginUser == true)
        // Unfollowing must bring the count back to the value first read, so the two calls leave
        // the server as it was.
        assertEquals(page.user.followersCount, unfollowed.followersCount)
    }

    @Test
    fun theProfileEditorShowsTheServersMessageOnlyForHttpErrors() {
        val vm = UserPageProfileEditorVM()
        // Following one's own account is the HTTP-error case; errors()[0] is the exception the
        // Single failed with, and its server message must reach the snackbar as is.
        val selfFollow = settle(repository.followUser("mei_kitchen")).errors()[0]
        vm.showError(selfFollow)
        assertEquals(UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowSnackbar("You can't follow yourself"), vm.responses.value)

        // A non-HTTP failure gives ShowSnackbar(null) rather than the exception's own text.
        vm.showError(IOException("offline"))
        assertEquals(UserPageProfileEditorVM.UserPageProfileEditorResponse.ShowSnackbar(null), vm.responses.value)
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    /**
     * The cast assumes every list item is a User; any other item type would throw here.
     */
    private fun names(vm: UserFollowingVM) = vm.items.map { (it as User).username }

    @Test
    fun aFollowShowsInBothFollowLists() {
        val tomas = await(repository.getUserProfile("tomas_cooks", "view")).user
        val following = UserFollowingVM()
        following.addFollow(tomas)
        // addFollow counts as done once any response is posted; the flag is then read on the same
        // tomas object, so addFollow must update the User passed in.
        idleUntil { following.responses.value != null }
        assertTrue(tomas.followedByLoginUser == true)

        val followers = UserFollowingVM().apply { user = tomas }
        followers.loadFollowers()
        idleUntil { followers.responses.value != null }
        assertTrue("mei_kitchen" in names(followers))

        // A User carrying only a username is enough for loadFollowings to list whom that account
        // follows.
        val followings = UserFollowingVM().apply { user = User(username = "mei_kitchen") }
        followings.loadFollowings()
        idleUntil { followings.responses.value != null }
        assertTrue("tomas_cooks" in names(followings))

        await(repository.unfollowUser("tomas_cooks"))
    }
}
