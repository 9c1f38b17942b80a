/*
 * Carries out the collection list screen's reactions to events: one instance wraps the fragment
 * and a kind, and invoke runs that kind's branch with the emitted value. Branches edit the view
 * model's loadedItems in place and post guestRemovedEvent so observers redraw, swap child
 * fragments into R.id.simple_fragment, or start activities and dialogs. Each branch casts p1 to
 * the type it expects, so the creator must pair a kind with a source emitting that type, or a
 * ClassCastException is thrown.
 */
package app.collections.callbacks

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.livedata.ObjectUtils
import com.dalnorix.icook.R
import com.dalnorix.icook.collections.CollectionListFragment
import com.dalnorix.icook.collections.CollectionListVM
import com.dalnorix.icook.collections.CollectionNameEditorDialogFragment
import com.dalnorix.icook.collections.CollectionRecipeActivity
import com.dalnorix.icook.collections.VipListener
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.models.Collection
import com.dalnorix.icook.models.CollectionField
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.search.SearchCollectionFragment
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.VIPFeatureDialogFragment
import timber.log.Timber

/**
 * Handles the events observed by [CollectionListFragment]; [kind] selects the handler.
 */
class CollectionListFragmentCallback(
    private val fragment: CollectionListFragment,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                CollectionListFragment.loadingRelay
                // Kind 0 ignores p1 and shows the name editor as a child dialog created with
                // arguments 0 and null.
                CollectionNameEditorDialogFragment
                    .newInstance(0, null)
                    .show(fragment.childFragmentManager, null)
            }
            1 -> {
                CollectionListFragment.loadingRelay
                // Kind 1 receives a collection id and removes only the first entry with that id.
                // If none matches, the list stays unchanged but the event is still posted.
                val data = p1 as Int
                with(fragment.collectionViewModel) {
                    for ((index, collection) in loadedItems.withIndex()) {
                        if (collection.id == data) {
                            loadedItems.removeAt(index)
                            break
                        }
                    }
                    ObjectUtils.postEmptyEvent(guestRemovedEvent)
                }
            }
            2 -> {
                CollectionListFragment.loadingRelay
                val data = p1 as Collection
                with(fragment.collectionViewModel) {
                    // Kind 2 inserts a new collection. On an empty list it becomes the only item;
                    // otherwise it goes to index 1, so [A, B] becomes [A, new, B].
                    if (loadedItems.isEmpty()) {
                        loadedItems.add(data)
                    } else {
                        // Keep the first item at the top
                        loadedItems.add(1, data)
                    }
                    ObjectUtils.postEmptyEvent(guestRemovedEvent)
                }
            }
            3 -> {
                CollectionListFragment.loadingRelay
                // Kind 3 ignores p1 and only rebuilds the controller's models from the current
                // state.
                fragment.controller.requestModelBuild()
            }
            4 -> {
                CollectionListFragment.loadingRelay
                // Kind 4 shows the container and swaps any earlier search fragment for a new one
                // in a single transaction, so fragment.searchFragment ends up referring to the
                // fragment added here.
                fragment.binding!!.container.visibility = View.VISIBLE
                fragment.childFragmentManager.beginTransaction().apply {
                    fragment.searchFragment?.let {
                        remove(it)
                        fragment.searchFragment = null
                    }
                    val newFragment = SearchCollectionFragment().also {
                        fragment.searchFragment = it
                    }
                    add(R.id.simple_fragment, newFragment, null)
                    // commit schedules the transaction, so the fragment is attached after this
                    // call returns, not during it.
                    commit()
                }
            }
            5 -> {
                CollectionListFragment.loadingRelay
                p1.let {
                    when (it) {
                        true -> ObjectUtils.postEmptyEvent(fragment.collectionViewModel.emptyEvent)
                        else -> ObjectUtils.postEmptyEvent(fragment.collectionViewModel.emptyEvent)
                    }
                }
            }
            6 -> {
                CollectionListFragment.loadingRelay
                val data = p1 as Recipe
                // Kind 6 opens recipe details for the emitted Recipe, passing its name and id as
                // extras and turning off the transition animation.
                val intent = Intent().setClass(
                    fragment.requireContext(),
                    RecipeDetailActivity::class.java
                )
                    .putExtra("recipe_name", data.name)
                    .putExtra("recipe_id", data.id)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                fragment.startActivity(intent)
            }
            7 -> {
                // Kind 7 switches the host MainActivity to its RECIPES tab. Under any other host,
                // or none, the as? cast yields null and nothing happens.
                CollectionListFragment.loadingRelay
                (fragment.activity as? MainActivity)?.selectTab(
                    "RECIPES",
                    true,
                    null
                )
            }
            8 -> {
                CollectionListFragment.loadingRelay
                val data = p1 as Collection
                // Kind 8 opens the tapped collection. Besides its id and name, the intent carries
                // the view model's selectedCollection under collectionLater.
                val intent = Intent().setClass(
                    fragment.requireContext(),
                    CollectionRecipeActivity::class.java
                )
                    .putExtra(
                        "collectionLater",
                        fragment.collectionViewModel.selectedCollection
                    )
                    .putExtra("collectionId", data.id)
                    .putExtra("collectionName", data.name)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                fragment.startActivity(intent)
            }
            9 -> {
                CollectionListFragment.loadingRelay
                // Kind 9 forwards share parameters to the host MainActivity and does nothing under
                // any other host.
                val data = p1 as ShareEventParams
                (fragment.activity as? MainActivity)?.showShareSheet(data)
            }
            10 -> {
                CollectionListFragment.loadingRelay
                val vipEntry = p1 as String
                // Kind 10 receives the entry point as a String, stores it under vipEntry and shows
                // the VIP dialog with a VipListener bound to this fragment.
                val dialogFragment = VIPFeatureDialogFragment()
                val vipEntryBundle = Bundle().apply {
                    putString("vipEntry", vipEntry)
                }
                dialogFragment.arguments = vipEntryBundle
                dialogFragment.listener = VipListener(fragment)
                dialogFragment.show(fragment.childFragmentManager, "VIPFeatureDialog")
            }
            11 -> {
                CollectionListFragment.loadingRelay
                val data = p1 as CollectionListVM.CollectionListResponse
                // Kind 11 handles list-load results: NotifyDataChanged clears every loading
                // indicator and reveals the list, ShowLoginDialog opens sign-in, and any other
                // response is only logged.
                if (data is CollectionListVM.CollectionListResponse.NotifyDataChanged) {
                    // isEnd true means no further page, so hasMore is its negation. The
                    // controller's loading flag is copied before the model rebuild so the rebuilt
                    // models see it.
                    fragment.hasMore = data.isEnd.not()
                    fragment.isLoadingMore = false
                    fragment.controller.isLoadingMore = fragment.isLoadingMore
                    fragment.binding!!.swipeRefreshLayout.isRefreshing = false
                    fragment.progressView?.visibility = View.GONE
                    fragment.binding!!.swipeRefreshLayout.visibility = View.VISIBLE
                    fragment.controller.requestModelBuild()
                } else if (data is CollectionListVM.CollectionListResponse.ShowLoginDialog) {
                    SignInUpUtils.showLogin(
                        fragment.requireContext(),
                        fragment.childFragmentManager,
                        "save_show"
                    )
                } else {
                    Timber.d("Unknown event: $data")
                }
            }
            12 -> {
                CollectionListFragment.loadingRelay
                val data = p1 as Throwable
                // Kind 12 shows an error page for the Throwable. An earlier error fragment found
                // under analyticsTag is removed in the same transaction, and the new one records
                // whether the network was available at that moment.
                fragment.binding!!.container.visibility = View.VISIBLE
                fragment.childFragmentManager.beginTransaction().apply {
                    val errorFragment =
                        fragment.childFragmentManager.findFragmentByTag(fragment.analyticsTag)
                    if (errorFragment != null) {
                        remove(errorFragment)
                    }
                    val newErrorFragment = ErrorFragment.newInstance(
                        ErrorWrap(
                            fragment.analyticsTag,
                            data,
                            ICookUtils.isNetworkAvailable(fragment.requireContext())
                        )
                    )
                    add(R.id.simple_fragment, newErrorFragment, fragment.analyticsTag)
                    commit()
                }
            }
            13 -> {
                CollectionListFragment.loadingRelay
                // Kind 13 hides the container, detaches the error fragment if one is present, and
                // then reloads the list.
                fragment.binding!!.container.visibility = View.GONE
                val errorFragment =
                    fragment.childFragmentManager.findFragmentByTag(fragment.analyticsTag)
                if (errorFragment != null) {
                    fragment.childFragmentManager.beginTransaction().apply {
                        remove(errorFragment)
                        commit()
                    }
                }
                fragment.collectionViewModel.reload()
            }
            14 -> {
                CollectionListFragment.loadingRelay
                // Kind 14 reloads the list without touching the error page or the container.
                fragment.collectionViewModel.reload()
            }
            else -> {
                CollectionListFragment.loadingRelay
                // Any other kind receives a CollectionField and renames, in place, the first
                // loaded collection with the same id. Because the item object itself is changed,
                // every holder of that reference sees the new name.
                val data = p1 as CollectionField
                with(fragment.collectionViewModel) {
                    for (collection in loadedItems) {
                        if (collection.id == data.id) {
                            collection.name = data.name
                            break
                        }
                    }
                    ObjectUtils.postEmptyEvent(guestRemovedEvent)
                }
            }
        }
    }
}
