/*
 * Epoxy controller that builds the collection list screen from CollectionListVM state and picks
 * one of three layouts. Logged-in users get a header, a search bar and one row per loaded
 * collection. Guests with display items get a login hint plus recipe cards, and other guests get a
 * login gate. A loading-more row follows any layout while isLoadingMore is set. The companion
 * click handlers only change the view model's sort key or post on its events, leaving the reaction
 * to whoever observes them.
 */
package com.dalnorix.icook.collections

import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.collections.modelview.BookmarkGuestHintViewModel_
import com.dalnorix.icook.collections.modelview.BookmarkLoginGatingViewModel_
import com.dalnorix.icook.collections.modelview.CollectionListHeaderViewModel_
import com.dalnorix.icook.collections.modelview.CollectionListItemViewModel_
import com.dalnorix.icook.collections.modelview.CollectionListSearchBarViewModel_
import com.dalnorix.icook.collections.modelview.CollectionRecipeItemViewModel_
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.recipelist.modelview.LoadingMoreViewModel_
import app.livedata.ObjectUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CollectionListController(val collectionListVM: CollectionListVM) : EpoxyController(), KoinComponent {
    /**
     * Read only inside buildModels, so a model build must be requested after changing it for the
     * loading row to appear or disappear.
     */
    var isLoadingMore = false

    private val prefDaemon: PrefDaemon by inject()
    val firebaseRemoteConfig: FirebaseRemoteConfig by inject()
    val analyticsDaemon: AnalyticsDaemon by inject()

    init {
        // With duplicate filtering on, a model whose id repeats an earlier one is dropped, so
        // collections or recipes sharing an id show once.
        setFilterDuplicates(true)
    }

    override fun buildModels() {
        val collectionListVM = collectionListVM
        // Login state is read at every build, so a login change shows only after the next build.
        if (prefDaemon.isLoggedIn) {
            CollectionListHeaderViewModel_()
                .withHeaderId()
                .sort(collectionListVM.sortKey)
                .onBtnCreateClickListener(View.OnClickListener { onHeaderSearchClick(collectionListVM, it) })
                .onBtnSortToggleListener(View.OnClickListener { onSortToggleClick(collectionListVM, it) })
                .addTo(this)
            CollectionListSearchBarViewModel_()
                .withSearchBarId()
                .onSearchBarClickListener(View.OnClickListener { onSearchBarClick(collectionListVM, it) })
                .addTo(this)
            // Row ids come from the collection id, letting Epoxy diff rows between rebuilds.
            for (collection in collectionListVM.loadedItems) {
                CollectionListItemViewModel_()
                    .withCollectionId(collection.id.toLong())
                    .cover(collection.cover)
                    .name(collection.name)
                    .recipeCount(collection.recipesCount)
                    .sticky(collection.isSticky)
                    .onItemClickListener(View.OnClickListener { onCollectionClick(collectionListVM, collection, it) })
                    .onBtnShareClickListener(View.OnClickListener { onCollectionShareClick(collectionListVM, collection, it) })
                    .addTo(this)
            }
        } else if (collectionListVM.displayItems.isNotEmpty()) {
            BookmarkGuestHintViewModel_()
                .withGuestHintId()
                .onBtnLoginClickListener(View.OnClickListener { onSaveGuestClick(collectionListVM, it) })
                .addTo(this)
            for (recipe in collectionListVM.displayItems) {
                CollectionRecipeItemViewModel_()
                    .id("guestRecipe", recipe.id.toLong())
                    .recipe(recipe)
                    .onRecipeCardClick(View.OnClickListener {
                        // Tapping a guest recipe card posts that recipe on refreshEvent.
                        collectionListVM.refreshEvent.setValue(recipe)
                    })
                    .addTo(this)
            }
        } else {
            // Reached only when logged out and displayItems is empty.
            BookmarkLoginGatingViewModel_()
                .withLoginGatingId()
                .onBtnLoginClickListener(View.OnClickListener { onLoginGatingClick(collectionListVM, it) })
                .addTo(this)
        }
        if (isLoadingMore) {
            LoadingMoreViewModel_()
                .idLoadingMore()
                .addTo(this)
        }
    }

    override fun isStickyHeader(position: Int): Boolean {
        // The bounds check avoids reading a model past the adapter's item count. Only header and
        // search bar rows stick, so the logged-out layouts have no sticky rows.
        return position < adapter.itemCount && (adapter.getModelAtPosition(position) is CollectionListHeaderViewModel_ || adapter.getModelAtPosition(
            position
        ) is CollectionListSearchBarViewModel_)
    }

    companion object {
        @JvmStatic
        fun onHeaderSearchClick(vm: CollectionListVM, view: View) {
            ObjectUtils.postEmptyEvent(vm.nameChangedEvent)
        }

        @JvmStatic
        fun onSortToggleClick(vm: CollectionListVM, view: View) {
            // Any value other than "updated_at" becomes "updated_at"; for example "updated_at"
            // turns into "created_at" and back on the next tap. reload is then called with the new
            // key already set.
            vm.sortKey = if ("updated_at" == vm.sortKey) "created_at" else "updated_at"
            vm.reload()
        }

        @JvmStatic
        fun onSearchBarClick(vm: CollectionListVM, view: View) {
            // VIP users get an empty collectionChangedEvent, while others get recipeEvent with
            // "save_search_vip".
            if (vm.prefDaemon.isVip) {
                ObjectUtils.postEmptyEvent(vm.collectionChangedEvent)
            } else {
                vm.recipeEvent.setValue("save_search_vip")
            }
        }

        @JvmStatic
        fun onCollectionClick(vm: CollectionListVM, collection: Collection, view: View) {
            // Posts the tapped collection on loginRequiredEvent.
            vm.loginRequiredEvent.setValue(collection)
        }

        @JvmStatic
        fun onCollectionShareClick(vm: CollectionListVM, collection: Collection, view: View) {
            // Built from the "list" key, the collection id, its share URL, true and the stored
            // instance id, then posted on errorEvent.
            val params = ShareEventParams(
                "list",
                collection.id,
                collection.shareUrl,
                true,
                vm.prefDaemon.instanceId
            )
            vm.errorEvent.setValue(params)
        }

        @JvmStatic
        fun onSaveGuestClick(vm: CollectionListVM, view: View) {
            vm.loginRequiredEvent.setValue(CollectionListVM.CollectionListResponse.ShowLoginDialog())
        }

        @JvmStatic
        fun onLoginGatingClick(vm: CollectionListVM, view: View) {
            // Posts the same new ShowLoginDialog response as onSaveGuestClick.
            vm.loginRequiredEvent.setValue(CollectionListVM.CollectionListResponse.ShowLoginDialog())
        }
    }
}
