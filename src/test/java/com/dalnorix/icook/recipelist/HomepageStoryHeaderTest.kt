/*
 * Drives a home feed story header from model to started activity under Robolectric. A bare
 * FragmentActivity hosts a HomepageVM, which loads from StandInServer until it has items and is
 * idle. A HomepageController built over that VM is then asked for models. The first
 * StoryHeaderViewModel_ it emits has its listener fired, and the activity the shadow records as
 * started is checked.
 */
package com.dalnorix.icook.recipelist

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.dalnorix.icook.activities.DeepLinkDispatchActivity
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.MainVMData
import com.dalnorix.icook.recipelist.modelview.StoryHeaderViewModel_
import com.dalnorix.icook.util.Policy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A home feed story's header opens the story's whole list. */
@RunWith(RobolectricTestRunner::class)
class HomepageStoryHeaderTest {

    /**
     * Polls for at most five seconds, sleeping 20 ms and then running pending main-looper tasks
     * each round, since Robolectric's looper delivers no callbacks otherwise; on timeout it
     * returns quietly and the assertions report the failure.
     */
    private fun waitFor(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    /**
     * Clears FirebaseApp instances so the next test's initializeApp starts from none.
     */
    @After
    fun tearDown() = com.google.firebase.FirebaseApp.clearInstancesForTest()

    @Test
    fun theLatestRecipesHeaderOpensTheLatestRecipes() {
        StandInServer.start()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = host.get()
        val vm = ViewModelProvider(activity)[HomepageVM::class.java]
        waitFor { vm.items.isNotEmpty() && !vm.isLoading.get() }
        com.google.firebase.FirebaseApp.initializeApp(activity)
        val controller = HomepageController(activity, 2, RecipeItemMgr(), vm, MainVM(Policy(activity), MainVMData(Intent().addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY))))
        controller.requestModelBuild()
        waitFor { controller.adapter.copyOfModels.any { it is StoryHeaderViewModel_ } }

        // The listener gets a throwaway View, so only the model's listener is covered, not the
        // inflated header.
        controller.adapter.copyOfModels.filterIsInstance<StoryHeaderViewModel_>().first().headerClickListener!!.onClick(View(activity))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(DeepLinkDispatchActivity::class.java.name to "deep_link_latest", opened.component!!.className to opened.action)
        host.pause().stop().destroy()
    }
}
