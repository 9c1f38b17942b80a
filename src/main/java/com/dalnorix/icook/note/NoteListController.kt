/*
 * Builds the Epoxy list for the notes screen by picking one of four states in priority order: a
 * login gate when the user is not logged in, then a VIP gate for logged-in non-VIP users, then an
 * empty view when recipes is empty, and otherwise one row per recipe. Login and VIP flags come
 * from a PrefDaemon resolved lazily from the global Koin instance. The constructor's callbacks are
 * wired into the click listeners of the built views.
 */
package com.dalnorix.icook.note

import com.airbnb.epoxy.EpoxyController
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.modelview.bookmarkLoginGatingView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.note.modelview.noteEmptyView
import com.dalnorix.icook.note.modelview.noteListItemView
import com.dalnorix.icook.views.vIPLandingView
import kotlin.LazyThreadSafetyMode
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext

class NoteListController(
    private val onNoteClick: (Recipe) -> Unit,
    private val onLoginClick: () -> Unit,
    private val onVipClick: () -> Unit
) : EpoxyController(), KoinComponent {

    init {
        // Epoxy drops later models whose ids repeat, so two recipes with the same id produce one
        // row.
        setFilterDuplicates(true)
    }

    private val prefDaemon by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<PrefDaemon>() }

    /**
     * Assigning this does not rebuild the list; requestModelBuild must follow for it to show.
     */
    var recipes: List<Recipe> = emptyList()

    /**
     * Points Koin lookups such as get<PrefDaemon>() at the application-wide GlobalContext
     * instance.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun buildModels() {
        when {
            !prefDaemon.isLoggedIn -> {
                bookmarkLoginGatingView {
                    id("note_login_gating")
                    onBtnLoginClickListener { _ ->
                        onLoginClick()
                    }
                }
            }
            !prefDaemon.isVip -> {
                vIPLandingView {
                    id("note_vip_gating")
                    title(R.string.text_note_vip_gating_title)
                    description(R.string.text_note_vip_gating_description)
                    action(R.string.text_note_vip_gating_action)
                    trialButtonListener { _ ->
                        onVipClick()
                    }
                }
            }
            recipes.isEmpty() -> {
                noteEmptyView { id("note_empty") }
            }
            else -> {
                recipes.forEach { recipe ->
                    noteListItemView {
                        id(recipe.id)
                        recipe(recipe)
                        clickListener { _ ->
                            onNoteClick(recipe)
                        }
                    }
                }
            }
        }
    }
}
