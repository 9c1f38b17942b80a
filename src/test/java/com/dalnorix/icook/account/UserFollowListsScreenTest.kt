package com.dalnorix.icook.account

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.modelview.UserItemView
import com.dalnorix.icook.daemons.PrefDaemon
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** After a follow, the user page's follower and following screens list the two users. */
@RunWith(RobolectricTestRunner::class)
class UserFollowListsScreenTest {

    private lateinit var prefs: PrefDaemon
    private lateinit var service: ICookService

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        prefs = GlobalContext.get().get()
        prefs.updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /** Opens the list screen the intent names and returns the nicknames on its rows. */
    private fun rowsOf(intent: Intent): List<String> {
        val controller = Robolectric.buildActivity(UserPageMetadataActivity::class.java, intent).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.follower_recycler_view)!!
        settle { controller.get().findViewById<View>(R.id.progress_bar)!!.visibility == View.GONE && list.childCount > 0 }
        // Rows are the users; a loading row may follow them while the next page is asked for.
        val names = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<UserItemView>()
            .map { it.binding.textUser.text.toString() }
        controller.pause().stop().destroy()
        return names
    }

    @Test
    fun aFollowedUserAndTheirFollowerShowInTheListScreens() {
        // Tomas's page, as the user page opens it; mei follows him.
        val page = Robolectric.buildActivity(UserPageActivity::class.java,
            Intent().putExtra("username", "tomas_cooks").putExtra("nickname", "Tomas")).setup()
        val fragment = page.get().supportFragmentManager.fragments.filterIsInstance<UserPageFragment>().single()
        settle { fragment.viewModel.user != null }
        val tomas = fragment.viewModel.user!!
        service.followUser("tomas_cooks").blockingGet()

        // A tap on the follower count asks the page to open his follower list.
        fragment.viewModel.responses.setValue(UserPageVM.UserPageResponse.LaunchFollowerList)
        val followerIntent = shadowOf(page.get()).nextStartedActivity
        assertEquals(UserPageMetadataActivity::class.java.name, followerIntent.component!!.className)
        assertTrue(prefs.getNickname in rowsOf(followerIntent))
        page.pause().stop().destroy()

        // Mei's following list, opened the same way from her own page.
        val mei = service.getUserProfile(prefs.getUsername!!, "view").blockingGet().user
        val followingIntent = Intent().setClass(RuntimeEnvironment.getApplication(), UserPageMetadataActivity::class.java)
            .putExtra("user", mei).putExtra("type", "following")
        assertTrue(tomas.nickname in rowsOf(followingIntent))

        service.unfollowUser("tomas_cooks").blockingGet()
    }

    /** Has mei follow Tomas, opens her following list and returns it with a lookup of Tomas's row. */
    private fun tomasInMeisFollowingList(): Pair<ActivityController<UserPageMetadataActivity>, () -> UserItemView?> {
        service.followUser("tomas_cooks").blockingGet()
        val mei = service.getUserProfile(prefs.getUsername!!, "view").blockingGet().user
        val screen = Robolectric.buildActivity(UserPageMetadataActivity::class.java,
            Intent().putExtra("user", mei).putExtra("type", "following")).setup()
        val list = screen.get().findViewById<RecyclerView>(R.id.follower_recycler_view)!!
        val tomas = { (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<UserItemView>()
            .singleOrNull { it.user.username == "tomas_cooks" } }
        settle { tomas() != null }
        return screen to tomas
    }

    @Test
    fun aTappedBellInTheFollowingListTurnsOn() {
        val (screen, tomas) = tomasInMeisFollowingList()
        assertFalse(tomas()!!.isNotificationEnabled)
        tomas()!!.binding.btnNotification.performClick()
        settle { tomas()!!.isNotificationEnabled }
        assertTrue(tomas()!!.isNotificationEnabled)
        screen.pause().stop().destroy()
        service.unfollowUser("tomas_cooks").blockingGet()
    }

    @Test
    fun aTappedFollowButtonInTheFollowingListUnfollows() {
        val (screen, tomas) = tomasInMeisFollowingList()
        assertTrue(tomas()!!.isFollow)
        tomas()!!.binding.btnFollow.performClick()
        settle { !tomas()!!.isFollow }
        assertFalse(tomas()!!.isFollow)
        screen.pause().stop().destroy()
    }
}
