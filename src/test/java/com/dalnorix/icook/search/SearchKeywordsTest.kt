package com.dalnorix.icook.search

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.dalnorix.icook.mijia.alarm.KeywordRecipeDao
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.Shadows.shadowOf
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

/** Recent recipe keywords of the SEARCH tab, kept in Room through the app's SearchRecipeVM. */
@RunWith(RobolectricTestRunner::class)
class SearchKeywordsTest {

    private val koin = GlobalContext.get()

    private fun awaitKeywords(vm: SearchRecipeVM, expected: List<String>) {
        val end = System.currentTimeMillis() + 5_000
        while (vm.storedRecipeKeywords.map { it.title } != expected && System.currentTimeMillis() < end) {
            vm.fetchStoredRecipeKeywords()
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(expected, vm.storedRecipeKeywords.map { it.title })
    }

    @Test
    fun aSearchedKeywordIsAmongRecentSearchesWhenTheScreenComesBack() {
        val searching = koin.get<SearchRecipeVM>()
        // An empty keyword is not stored.
        searching.updateKeywords("", null)
        searching.updateKeywords("tofu", null)

        // A new view model, as a recreated screen gets, reads it back from the database.
        awaitKeywords(koin.get(), listOf("tofu"))
    }

    @Test
    fun recentSearchesKeepTheNewest30() = runBlocking(Dispatchers.IO) {
        val dao = koin.get<KeywordRecipeDao>()
        for (i in 0..30) dao.insert(KeywordRecipe("k$i", Date(1_000L * i)))
        // Searching k0 again refreshes its time instead of adding a second row.
        dao.insert(KeywordRecipe("k0", Date(100_000)))

        val kept = dao.retrieveList().map { it.title }
        assertEquals(30, kept.size)
        assertEquals(listOf("k0", "k30", "k29"), kept.take(3))
        assertEquals("k2", kept.last())
    }

    @Test
    fun confirmingClearHistoryEmptiesTheRecentSearches() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, KeywordRecipeFragment()).commitNow()
        val vm = activity.getViewModel<SearchRecipeVM>()
        vm.updateKeywords("tofu", null)
        awaitKeywords(vm, listOf("tofu"))

        // The list's clear button posts this; the keyword list shows the dialog and OK clears.
        vm.keywordRecipeResponse.value = SearchRecipeVM.KeywordRecipeResponse.ShowClearHistoryDialog
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        awaitKeywords(vm, emptyList())
    }
}
