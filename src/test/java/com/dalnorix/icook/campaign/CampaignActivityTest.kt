/*
 * Robolectric tests of the campaign flow, run against StandInServer through the ICookService from
 * Koin. Most tests sign in, post a dish tagged with a campaign, open DishActivity or
 * CampaignActivity with intents, wait with settle for loads, and delete the dish at the end.
 * tearDown clears ICook.authToken so one test's sign-in does not carry into the next. The pages
 * are driven by calling click listeners, toolbar menu actions and activity results directly.
 * Started activities are read from Robolectric's shadows, and each following page is built from
 * the recorded intent.
 */
package com.dalnorix.icook.campaign

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.CampaignEvent
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.dish.modelview.DishInformationViewModel_
import com.dalnorix.icook.identity.LoginDialogMainFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
import com.dalnorix.icook.utils.EventBus
import com.dalnorix.icook.views.IconTextView
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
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
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** A dish that can join a campaign opens the campaign page from the dish page; accepting enters the dish. */
@RunWith(RobolectricTestRunner::class)
class CampaignActivityTest {

    private lateinit var service: ICookService

    @Before
    fun setUp() {
        // The server has to be running before the service sends any request.
        StandInServer.start()
        service = GlobalContext.get().get()
    }

    private fun signIn() {
        // blockingGet runs the login synchronously. Its result goes through PrefDaemon so the
        // pages opened afterwards see a signed-in user.
        GlobalContext.get().get<PrefDaemon>().updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /**
     * This posts a multipart dish: the text parts "101" and "Soup night", a 64-byte body typed
     * image/jpeg holding bytes 0 to 63, and one tag. The tag decides which campaign the dish can
     * join. The !! fails the test if the response has no dish.
     */
    private fun postDish(tag: String): Dish {
        val text = "text/plain".toMediaTypeOrNull()
        return service.postDish(
            "101".toRequestBody(text), "Soup night".toRequestBody(text),
            ByteArray(64) { it.toByte() }.toRequestBody("image/jpeg".toMediaTypeOrNull()), listOf(tag), null, null
        ).blockingGet().dish!!
    }

    /**
     * CampaignFragment keeps profile private; a non-null value means the fragment's profile
     * request has finished.
     */
    private fun profileLoaded(fragment: CampaignFragment) =
        CampaignFragment::class.java.getDeclaredField("profile").apply { isAccessible = true }.get(fragment) != null

    /** Taps the page's one menu item (accept or sign up), as the toolbar would. */
    private fun tapMenu(activity: android.app.Activity) {
        // performIdentifierAction(0, 0) acts on the menu item whose id is 0, so the page's single
        // item has to carry that id.
        activity.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(0, 0)
    }

    @Test
    fun theDishPageOpensItsCampaignAndAcceptingEntersTheDish() {
        signIn()
        val dish = postDish("winter-soups")

        val dishPage = Robolectric.buildActivity(DishActivity::class.java, Intent().putExtra("id", dish.id)).setup()
        // This finds the dish-information model among the Epoxy controller's current models. It
        // stays null until the dish has loaded.
        fun info() = dishPage.get().controller.adapter.copyOfModels.filterIsInstance<DishInformationViewModel_>().firstOrNull()
        settle { info()?.campaign != null }
        // The model's campaign click listener is called directly with a throwaway view in place of
        // a tap.
        info()!!.onCampaignClick!!.onClick(View(dishPage.get()))
        val opened = shadowOf(dishPage.get()).nextStartedActivity
        assertEquals(CampaignActivity::class.java.name, opened.component!!.className)
        dishPage.pause().stop().destroy()

        // The campaign page is built from the intent the dish page recorded, so the extras the
        // dish page put there are the ones used.
        val page = Robolectric.buildActivity(CampaignActivity::class.java, opened).setup()
        val activity = page.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CampaignFragment>().single()
        val rules = activity.findViewById<TextView>(R.id.campaign_rules)!!
        // Both the rules text and the profile are awaited, so the menu action below runs with the
        // page fully loaded.
        settle { rules.text.isNotEmpty() && profileLoaded(fragment) }
        assertEquals("Winter soups", activity.supportActionBar!!.title)
        assertEquals("Campaign rules (organised by Green Valley)", activity.findViewById<TextView>(R.id.campaign_top_rule)!!.text.toString())
        assertTrue(rules.text.toString().contains("Tag it winter-soups"))

        tapMenu(activity)
        // Accepting finishes the campaign page. Fetching the dish again then shows that the server
        // recorded the entry.
        settle { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertTrue(service.getDish(dish.id).blockingGet().dish!!.appliedCampaign)
        page.pause().stop().destroy()
        service.deleteDish(dish.id).blockingGet()
    }

    /** The dish page's campaign button, its icon at the end, takes a new text alignment and icon position. */
    @Test
    fun theCampaignButtonFollowsANewTextAlignmentAndIconPosition() {
        signIn()
        val dish = postDish("winter-soups")
        val dishPage = Robolectric.buildActivity(DishActivity::class.java, Intent().putExtra("id", dish.id)).setup()
        fun button() = dishPage.get().findViewById<IconTextView>(R.id.btn_campaign_status)
        settle { button()?.visibility == View.VISIBLE }
        // The button takes plain int codes for alignment and icon position. The asserts check
        // their effect on displayTextView's layout params and visibility.
        button()!!.setDisplayTextAlignment(1)
        assertEquals(0f, (button()!!.displayTextView.layoutParams as ConstraintLayout.LayoutParams).horizontalBias)
        button()!!.setIconPosition(4)
        assertEquals(View.GONE, button()!!.displayTextView.visibility)
        dishPage.pause().stop().destroy()
        service.deleteDish(dish.id).blockingGet()
    }

    /** The dish page's campaign button, first laid out with its icon on top, puts its icon at the end alone. */
    @Test
    fun theCampaignButtonKeepsNoAnchorOfItsFirstLayout() {
        signIn()
        val dish = postDish("winter-soups")
        val dishPage = Robolectric.buildActivity(DishActivity::class.java, Intent().putExtra("id", dish.id)).setup()
        fun button() = dishPage.get().findViewById<IconTextView>(R.id.btn_campaign_status)
        settle { button()?.visibility == View.VISIBLE }
        val icon = button()!!.iconTextView.layoutParams as ConstraintLayout.LayoutParams
        assertEquals(ConstraintLayout.LayoutParams.PARENT_ID, icon.endToEnd)
        assertEquals(ConstraintLayout.LayoutParams.UNSET, icon.startToStart)
        dishPage.pause().stop().destroy()
        service.deleteDish(dish.id).blockingGet()
    }

    @Test
    fun aCampaignWithFacebookSharingOpensTheSharePageFirst() {
        signIn()
        val dish = postDish("picnic-dishes")
        // Only the dish is set on the flow; campaign 8 comes from the intent extra.
        val flow = CampaignFlow().apply { this.dish = dish }
        val page = Robolectric.buildActivity(
            CampaignActivity::class.java,
            Intent().putExtra("campaignId", 8).putExtra("campaignFlow", flow)
        ).setup()
        val activity = page.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CampaignFragment>().single()
        settle { activity.findViewById<TextView>(R.id.campaign_rules)!!.text.isNotEmpty() && profileLoaded(fragment) }
        // No brand: the plain rule line.
        assertEquals("Campaign rules", activity.findViewById<TextView>(R.id.campaign_top_rule)!!.text.toString())

        tapMenu(activity)
        // peekNextStartedActivityForResult leaves the recorded start in place, so the next line
        // can still take it.
        settle { shadowOf(activity).peekNextStartedActivityForResult() != null }
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(12, started.requestCode)
        assertEquals(CampaignShareActivity::class.java.name, started.intent.component!!.className)
        // Unlike accepting in the first test, this path opens the share page and leaves the
        // campaign page open.
        assertFalse(activity.isFinishing)
        page.pause().stop().destroy()

        // The share page's sign-up waits for a share to Facebook (whose dialog needs INTERNET, granted on install).
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        val share = Robolectric.buildActivity(CampaignShareActivity::class.java, started.intent).setup()
        // The share page's menu fills in later, so the test waits until it has an item.
        settle { share.get().findViewById<Toolbar>(R.id.toolbar)!!.menu.size() > 0 }
        val signUp = share.get().findViewById<Toolbar>(R.id.toolbar)!!.menu.getItem(0)
        assertEquals("Sign up", signUp.title.toString())
        assertFalse(signUp.isEnabled)
        assertFalse(service.getDish(dish.id).blockingGet().dish!!.appliedCampaign)

        // The share dialog opens with the dish's link; a share that Facebook reports posted enables Sign up.
        val dialog = shadowOf(share.get()).nextStartedActivityForResult
        assertEquals(com.facebook.FacebookActivity::class.java.name, dialog.intent.component!!.className)
        // A RESULT_OK reply is delivered, built by the Facebook SDK's NativeProtocol with a bundle
        // holding a postId, and the page counts the share as posted.
        shadowOf(share.get()).receiveResult(dialog.intent, android.app.Activity.RESULT_OK,
            com.facebook.internal.NativeProtocol.createProtocolResultIntent(dialog.intent, android.os.Bundle().apply { putString("postId", "1") }, null))
        assertTrue(signUp.isEnabled)
        share.pause().stop().destroy()
        service.deleteDish(dish.id).blockingGet()
    }

    /** A campaign flow with neither a dish nor a recipe link still opens the share page. */
    @Test
    fun aFlowWithoutALinkOpensTheSharePage() {
        // INTERNET is granted before the share page is created, as in the Facebook test above.
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.INTERNET)
        val share = Robolectric.buildActivity(CampaignShareActivity::class.java,
            Intent().putExtra("campaignId", 8).putExtra("campaignFlow", CampaignFlow())).setup()
        // The page stays open even though the flow has neither a dish nor a recipe to share.
        assertFalse(share.get().isFinishing)
        share.pause().stop().destroy()
    }

    @Test
    fun aGuestsAcceptOpensTheSignInWhoseEndReloadsThePage() {
        // There is no sign-in here, so the page is opened as a guest for campaign 7.
        val page = Robolectric.buildActivity(
            CampaignActivity::class.java,
            Intent().putExtra("campaignId", 7).putExtra("campaignFlow", CampaignFlow())
        ).setup()
        val activity = page.get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<CampaignFragment>().single()
        // This checks whatever view it is given, because the fragment's view is replaced when the
        // page reloads.
        fun rulesShown(view: View?) = view?.findViewById<TextView>(R.id.campaign_rules)?.text?.isNotEmpty() == true
        settle { rulesShown(fragment.view) }
        // The first view is kept so the reload can be detected by identity.
        val firstView = fragment.view
        val events = mutableListOf<Any>()
        // Every campaign-bus event is collected until the subscription is disposed at the end.
        val watch = EventBus.campaignBus.toObserverable().subscribe { events.add(it) }

        tapMenu(activity)
        // For a guest the menu action shows a sign-in dialog under the tag "LoginDialog" instead
        // of entering the campaign.
        settle { activity.supportFragmentManager.findFragmentByTag("LoginDialog") != null }
        assertTrue(activity.supportFragmentManager.findFragmentByTag("LoginDialog") is LoginDialogMainFragment)

        // The sign-in ends with the page's entry point, as ensureVerifiedLogin reports it.
        SignInUpUtils.entryPointRelay.accept("campaign_7")
        settle { events.isNotEmpty() }
        assertEquals(listOf<Any>(CampaignEvent.LOGIN), events)
        // The relay is reset to "" once handled, so a later sign-in does not fire the event again.
        assertEquals("", SignInUpUtils.entryPointRelay.value)
        // The page reloads: the fragment comes back with a new view and fetches its campaign again.
        settle { fragment.view !== firstView && rulesShown(fragment.view) }
        assertTrue(fragment.view !== firstView && rulesShown(fragment.view))
        watch.dispose()
        page.pause().stop().destroy()
    }
}
