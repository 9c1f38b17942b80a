/*
 * Tests the selection editor for the signed-in user's page. setUp logs in through the ICookService
 * from Koin and stores the session in PrefDaemon. Tests seed the profile's sections by sending
 * JSON through updateUserProfile, then open UserPageActivity or UserPageSelectionEditorActivity.
 * They act through Epoxy model listeners, the editor's view model and bottom sheets found by tag,
 * and settle awaits each change. The budget and hint tests open no screen, and tearDown clears
 * ICook.authToken so the sign-in does not leak into later tests.
 */
package com.dalnorix.icook.account

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorAddSectionViewModel_
import com.dalnorix.icook.account.modelview.UserPageFeaturedRecipeItemView
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorHintView
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorHintViewModel_
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorCollectionTitleViewModel_
import com.dalnorix.icook.account.modelview.UserPageSelectionEditorRemoveSectionViewModel_
import com.dalnorix.icook.collections.modelview.CollectionSelectorSingleView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.settle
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.server.StandInServer

/** The user page's selection editor shows the featured section and the user's collections, and saves a change. */
@RunWith(RobolectricTestRunner::class)
class UserPageSelectionEditorTest {

    /**
     * Filled in setUp from Koin's global context; tests use it to seed profiles, collections and
     * recipes on the server.
     */
    private lateinit var service: ICookService
    /**
     * Read for the signed-in username that the page and the editor are opened with.
     */
    private lateinit var prefs: PrefDaemon

    @Before
    fun setUp() {
        StandInServer.start()
        service = GlobalContext.get().get()
        prefs = GlobalContext.get().get()
        // blockingGet waits for the login, so the session is stored before any test runs.
        prefs.updateLoginResult(service.login("mei@example.test", "dumpling88", "Pixel").blockingGet())
    }

    @After
    fun tearDown() {
        ICook.authToken = null
    }

    /**
     * Waits until the view model holds the user, so callers can read page data as soon as this
     * returns.
     */
    private fun openUserPage(): Pair<org.robolectric.android.controller.ActivityController<UserPageActivity>, UserPageFragment> {
        val intent = Intent().putExtra("username", prefs.getUsername).putExtra("nickname", prefs.getNickname)
        val page = Robolectric.buildActivity(UserPageActivity::class.java, intent).setup()
        val fragment = page.get().supportFragmentManager.fragments.filterIsInstance<UserPageFragment>().single()
        settle { fragment.viewModel.user != null }
        return page to fragment
    }

    @Test
    fun aCollectionSectionChosenInTheEditorIsSavedAndShownOnThePage() {
        val username = prefs.getUsername!!
        // A new collection holding two popular recipes gives the editor a collection to pick.
        val collection = service.createCollection("Editor picks").blockingGet().collection
        val recipes = service.getPopularRecipes(1).blockingGet().recipes.take(2)
        service.saveRecipeToCollections(recipes.map { it.id }, listOf(collection.id)).blockingGet()
        // Seeds one featured section titled Best holding only the first recipe, which is what the
        // editor should load.
        val featured = """{"sections":[{"type":"featured_recipes","title":"Best","recipe_ids":[${recipes[0].id}]}]}"""
        service.updateUserProfile(username, featured.toRequestBody("application/json".toMediaTypeOrNull())).blockingGet()

        // The page's edit action opens the editor.
        val (page, pageFragment) = openUserPage()
        // The editor is reached through the view model call; the activity it starts is captured
        // below.
        pageFragment.viewModel.openSelectionEditor("test")
        // peek leaves the intent in place, so nextStartedActivity on the next line still returns
        // it.
        settle { shadowOf(page.get()).peekNextStartedActivity() != null }
        val intent = shadowOf(page.get()).nextStartedActivity
        assertEquals(UserPageSelectionEditorActivity::class.java.name, intent.component!!.className)
        // The page is destroyed before the editor opens; only the captured intent is carried on.
        page.pause().stop().destroy()

        val editor = Robolectric.buildActivity(UserPageSelectionEditorActivity::class.java, intent).setup()
        val vm = editor.get().viewModel
        settle { vm.featuredSections.isNotEmpty() }
        assertEquals("Best", vm.featuredSections.single().collection?.name)
        // Only the first recipe is expected, matching the seeded recipe_ids.
        assertEquals(listOf(recipes[0].id), vm.featuredSections.single().recipes!!.map { it.id })

        // Add a collection section and pick the collection in the selector sheet.
        fun models() = editor.get().controller.adapter.copyOfModels
        settle { models().isNotEmpty() }
        // The add row for collections is chosen by its type_String; single fails the test if there
        // is none or more than one.
        val add = models().filterIsInstance<UserPageSelectionEditorAddSectionViewModel_>().single { it.type_String == "collection" }
        // The model's listener is called with a throwaway View instead of a tap on a bound row.
        add.onActionClickListener_OnClickListener.onClick(View(editor.get()))
        settle { models().any { it is UserPageSelectionEditorCollectionTitleViewModel_ } }
        // The title row of the new collection section opens the collection selector sheet.
        models().filterIsInstance<UserPageSelectionEditorCollectionTitleViewModel_>().single()
            .onActionClickListener_OnClickListener.onClick(View(editor.get()))
        settle { editor.get().supportFragmentManager.findFragmentByTag("CollectionSelector") != null }
        val sheet = editor.get().supportFragmentManager.findFragmentByTag("CollectionSelector") as UserPageCollectionSelectorBottomDialogFragment
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list_recycler_view)!!
        // Rows are read from the recycler's attached children, so only rows that are laid out are
        // counted.
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<CollectionSelectorSingleView>()
        settle { rows().any { it.name.toString() == "Editor picks" } }
        // Tapping the row selects the collection, and submit confirms the choice to the section.
        rows().single { it.name.toString() == "Editor picks" }.performClick()
        sheet.requireView().findViewById<View>(R.id.submit_button)!!.performClick()
        // single() also checks that exactly one collection section exists; its recipes come from
        // the two saved to the collection.
        settle { vm.collectionSections.single().recipes!!.isNotEmpty() }
        assertEquals(collection.id, vm.collectionSections.single().collection?.id)

        // Update saves both sections at the server and closes the editor.
        editor.get().binding.actionUpdate.performClick()
        settle { editor.get().isFinishing }
        assertTrue(editor.get().isFinishing)
        editor.pause().stop().destroy()

        // A fresh page load shows what the server stored, not what the editor holds in memory.
        val (page2, pageFragment2) = openUserPage()
        assertEquals(listOf("Best"), pageFragment2.viewModel.recipeItems.map { it.collection?.name })
        // The featured section is read back from recipeItems and the collection section from
        // dishItems, each named by its collection.
        assertEquals(listOf("Editor picks"), pageFragment2.viewModel.dishItems.map { it.collection?.name })
        page2.pause().stop().destroy()
    }

    @Test
    fun theFeaturedRecipeSelectorPutsTheTappedRecipesIntoTheSection() {
        val username = prefs.getUsername!!
        // An empty recipe_ids list gives a featured section with nothing chosen, so the first pick
        // becomes its only recipe.
        val featured = """{"sections":[{"type":"featured_recipes","title":"Best","recipe_ids":[]}]}"""
        service.updateUserProfile(username, featured.toRequestBody("application/json".toMediaTypeOrNull())).blockingGet()
        // The first page of the user's own recipes, which the selector is expected to list in the
        // same order.
        val own = service.getUserRecipes(username, 1).blockingGet().recipes
        val editor = Robolectric.buildActivity(UserPageSelectionEditorActivity::class.java,
            Intent().putExtra("username", username)).setup()
        val vm = editor.get().viewModel
        settle { vm.featuredSections.isNotEmpty() }

        // The section's edit tile asks for the selector; it lists the user's own recipes.
        vm.responses.value = UserPageSelectionEditorVM.UserPageSelectionEditorResponse.LaunchFeaturedRecipeSelector(0)
        settle { editor.get().supportFragmentManager.findFragmentByTag("FeaturedRecipeSelector")?.view != null }
        val selector = editor.get().supportFragmentManager.findFragmentByTag("FeaturedRecipeSelector")!!
        val list = selector.requireView().findViewById<RecyclerView>(R.id.featured_recipe_selector_recycler_view)!!
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }.filterIsInstance<UserPageFeaturedRecipeItemView>()
        settle { rows().isNotEmpty() }
        assertEquals(own.first().name, rows().first().title)
        rows().first().performClick()
        selector.requireView().findViewById<View>(R.id.btn_submit)!!.performClick()
        // The selector's container is hidden once the choice is submitted.
        settle { editor.get().binding.selectorContainer.visibility == View.GONE }
        assertEquals(listOf(own.first().id), vm.featuredSections[0].recipes!!.map { it.id })
        editor.pause().stop().destroy()
    }

    @Test
    fun aDoubleTapOnASectionsRemoveRemovesItOnceWithoutACrash() {
        val username = prefs.getUsername!!
        val featured = """{"sections":[{"type":"featured_recipes","title":"Best","recipe_ids":[]}]}"""
        service.updateUserProfile(username, featured.toRequestBody("application/json".toMediaTypeOrNull())).blockingGet()
        val editor = Robolectric.buildActivity(UserPageSelectionEditorActivity::class.java,
            Intent().putExtra("username", username)).setup()
        val vm = editor.get().viewModel
        settle { vm.featuredSections.isNotEmpty() }
        fun models() = editor.get().controller.adapter.copyOfModels
        settle { models().any { it is UserPageSelectionEditorRemoveSectionViewModel_ } }
        // first() takes the remove row of the one seeded featured section.
        val remove = models().filterIsInstance<UserPageSelectionEditorRemoveSectionViewModel_>().first()
        // The second tap reaches the same row before the list is rebuilt.
        remove.onActionClickListener.onClick(View(editor.get()))
        remove.onActionClickListener.onClick(View(editor.get()))
        // The first tap empties the only section; the second must find nothing to remove and must
        // not throw.
        assertTrue(vm.featuredSections.isEmpty())
        editor.pause().stop().destroy()
    }

    @Test
    fun sectionsShareABudgetOfThreeAndAnUntitledFeaturedSectionWithRecipesBlocksSaving() {
        // A bare view model with no screen and no seeded profile.
        val vm = UserPageSelectionEditorVM()
        // One featured section and two collection sections use up the budget of three.
        vm.addFeaturedRecipesSection(true)
        vm.addCollectionSection(true)
        vm.addCollectionSection(true)
        assertEquals(0, vm.remainingSections)
        // A recipe is added to the untitled featured section; isEmpty is read only after
        // updateEmptyState, which the test calls after each change.
        vm.featuredSections[0].recipes!!.add(service.getPopularRecipes(1).blockingGet().recipes.first())
        vm.updateEmptyState()
        assertFalse(vm.isEmpty)
        // The featured section's title is held on its collection object; naming it turns isEmpty
        // back to true.
        vm.featuredSections[0].collection!!.name = "Mine"
        vm.updateEmptyState()
        assertTrue(vm.isEmpty)
    }

    @Test
    fun aHintRowWithNoHintSetBindsEmpty() {
        val view = LayoutInflater.from(RuntimeEnvironment.getApplication())
            .inflate(R.layout.model_user_page_selection_editor_hint, null) as UserPageSelectionEditorHintView
        // setHintId() with no argument sets no hint, so bind has to leave the text empty.
        UserPageSelectionEditorHintViewModel_().setHintId().bind(view)
        assertEquals("", view.binding.textHint.text.toString())
    }
}
