/*
 * Lets the user pick recipes for one featured section of a user page, from a paged list of their
 * recipes, and keeps the selection and paging state in an editor view model shared with the
 * activity. On view creation it copies the recipes of the section chosen by the "section_index"
 * argument into the view model's id-keyed selection. It then resets paging to page 1 and requests
 * the first load, showing the progress bar with the list hidden. Scrolling near the end of the
 * list shows a loading row through the controller before more recipes are requested.
 */
package com.dalnorix.icook.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutUserPageFeaturedRecipeSelectorBinding
import com.dalnorix.icook.fragments.BaseFragment
import app.account.ui.FeaturedRecipeSelectorClickListener
import app.eventhandler.UiEventHandler
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserPageFeaturedRecipeSelectorFragment : BaseFragment() {

    override fun getScreenName(): String {
        return SCREEN_NAME
    }

    private var _binding: LayoutUserPageFeaturedRecipeSelectorBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that span throws a
     * NullPointerException from the !! operator.
     */
    internal val binding get() = _binding!!

    /**
     * Scoped to the activity, so the selection and paging state it holds are shared with other
     * fragments that request the same view model.
     */
    val viewModel by sharedViewModel<UserPageSelectionEditorVM>()
    /**
     * Created anew in each onViewCreated; touching it before the first onViewCreated throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controller: UserPageFeaturedRecipeSelectorController
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Both flags gate the scroll listener: a trigger needs canLoadMore true and loadingMore false,
     * and each trigger sets loadingMore to true.
     */
    var loadingMore = false
    var canLoadMore = true
    /** The edited section held recipes when the selector opened: the submit button says "update". */
    var isUpdating = false
    var trackingId: String = ""

    override fun getEventParams(): String {
        return trackingId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per fragment instance, so it stays the same when the view is recreated.
        trackingId = tracker.eventParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = LayoutUserPageFeaturedRecipeSelectorBinding.bind(layoutInflater.inflate(R.layout.layout_user_page_featured_recipe_selector, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        binding.run {
            // Must run before _binding is nulled, because binding throws once it is null.
            featuredRecipeSelectorRecyclerView.clearOnScrollListeners()
        }
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        controller = UserPageFeaturedRecipeSelectorController(viewModel)
        layoutManager = LinearLayoutManager(context)

        binding.run {
            featuredRecipeSelectorRecyclerView.setHasFixedSize(true)
            featuredRecipeSelectorRecyclerView.layoutManager = layoutManager
            // Starts in the loading state, with the progress bar shown and the list hidden; this
            // class never switches them back.
            progressBar.visibility = View.VISIBLE
            featuredRecipeSelectorRecyclerView.visibility = View.GONE
            featuredRecipeSelectorRecyclerView.adapter = controller.adapter
            featuredRecipeSelectorRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (canLoadMore && !loadingMore) {
                        layoutManager?.let {
                            val totalItemCount = it.itemCount
                            val firstVisibleItem = it.findLastVisibleItemPosition()

                            // Prefetch once the last visible row is within 4 of the end, e.g.
                            // with 20 items, index 16 triggers it.
                            if (firstVisibleItem >= totalItemCount - 4) {
                                loadingMore = true
                                controller.isLoadingMore = true
                                controller.requestModelBuild()
                                val vm = viewModel
                                // While userRecipesPage is 1, the value onViewCreated sets before
                                // its own first load, a trigger only sets the flag and shows the
                                // loading row, without requesting.
                                if (vm.userRecipesPage != 1) {
                                    vm.loadUserRecipes()
                                }
                            }
                        }
                    }
                }
            })

            // FeaturedRecipeSelectorClickListener: 0 cancels, 1 clears the selection, 2 confirms it
            actionDismiss.setOnClickListener(FeaturedRecipeSelectorClickListener(this@UserPageFeaturedRecipeSelectorFragment, 0))
            btnClear.setOnClickListener(FeaturedRecipeSelectorClickListener(this@UserPageFeaturedRecipeSelectorFragment, 1))
            btnSubmit.setOnClickListener(FeaturedRecipeSelectorClickListener(this@UserPageFeaturedRecipeSelectorFragment, 2))
        }

        // Registered before the button-layout response is set below; LiveData keeps that value and
        // delivers it once the view lifecycle is started, and the observer is removed along with
        // the view.
        viewModel.responses.observe(this.viewLifecycleOwner, UiEventHandler(this, 15))

        // Preselect the recipes already featured in the edited section
        val vm = viewModel
        // pendingCount holds the section index here; a missing argument selects section 0.
        vm.pendingCount = arguments?.getInt("section_index") ?: 0
        val selectedRecipes = vm.sectionsById
        // Clearing first drops any selection left in the shared view model by an earlier opening.
        // Recipes with the same id collapse into one entry, and an index at or past
        // featuredSections.size leaves the selection empty.
        selectedRecipes.clear()
        if (vm.pendingCount < vm.featuredSections.size) {
            val sectionRecipes = vm.featuredSections[vm.pendingCount].recipes
            if (!sectionRecipes.isNullOrEmpty()) {
                vm.featuredSections[vm.pendingCount].recipes?.forEach { recipe ->
                    selectedRecipes[recipe.id] = recipe
                }
            }
        }
        // For example, a section with 3 recipes gives true, while an empty, null or out-of-range
        // section gives false.
        isUpdating = selectedRecipes.isNotEmpty()
        vm.responses.setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipeSelectorBtnLayout)

        val editorVM = viewModel
        // Resetting to page 1 and clearing pendingItems restarts the list from scratch each time
        // the view is created, dropping items kept in the shared view model.
        editorVM.userRecipesPage = 1
        editorVM.pendingItems.clear()
        editorVM.loadUserRecipes()
    }

    private companion object {
        const val SCREEN_NAME = "UserPageFeaturedRecipeSelectorFragment"
    }
}
