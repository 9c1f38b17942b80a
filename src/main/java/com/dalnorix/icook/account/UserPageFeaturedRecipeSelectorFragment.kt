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
import timber.log.Timber
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserPageFeaturedRecipeSelectorFragment : BaseFragment() {

    override fun getScreenName(): String {
        return SCREEN_NAME
    }

    private var _binding: LayoutUserPageFeaturedRecipeSelectorBinding? = null
    /**
     * Throws outside onCreateView through onDestroyView.
     */
    internal val binding get() = _binding!!

    /**
     * Shared with the host activity, so selection and paging state outlive this fragment and must
     * be reset on each open.
     */
    val viewModel by sharedViewModel<UserPageSelectionEditorVM>()
    private lateinit var controller: UserPageFeaturedRecipeSelectorController
    private var layoutManager: LinearLayoutManager? = null
    private var loadingMore = false
    private var canLoadMore = true
    /** The edited section held recipes when the selector opened: the submit button says "update". */
    private var isUpdating = false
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
                                // Set before requesting so later scroll callbacks skip this block
                                // until a non-button response clears the flag again.
                                loadingMore = true
                                controller.isLoadingMore = true
                                controller.requestModelBuild()
                                val vm = viewModel
                                // Page 1 is already requested in onViewCreated, so no second
                                // request is made here; that response still resets the flags.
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

        // Bound to the view lifecycle so no callback touches binding after onDestroyView
        // (UiEventHandler case 15: paging and the button layout).
        viewModel.responses.observe(this.viewLifecycleOwner) { response ->
            when (response) {
                is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipes -> {
                    // At the end of the data, loading is turned off for good. Otherwise the next
                    // page may load.
                    if (response.isEnd) {
                        canLoadMore = false
                    } else {
                        canLoadMore = true
                        loadingMore = false
                    }
                    controller.isLoadingMore = false
                    binding.progressBar.visibility = View.GONE
                    binding.featuredRecipeSelectorRecyclerView.visibility = View.VISIBLE
                    controller.requestModelBuild()
                }
                is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipeSelectorBtnLayout -> {
                    val count = viewModel.sectionsById.size
                    binding.btnClear.isEnabled = count > 0
                    binding.btnSubmit.isEnabled = count > 0
                    if (count == 0) {
                        binding.btnClear.setTextColor(requireContext().getColor(R.color.ic_light_gray_color_a75))
                        binding.btnSubmit.text = getString(R.string.text_user_page_featured_recipe_selector_btn_submit_empty)
                        binding.btnSubmit.setTextColor(requireContext().getColor(R.color.ic_shopping_list_sort_disable_text_color))
                        binding.btnSubmit.setBackgroundResource(R.drawable.background_light_gray_a25_rounded_corner_22dp)
                    } else {
                        binding.btnClear.setTextColor(requireContext().getColor(R.color.ic_black_color))
                        // The label shows the selected count, in the update or the initial wording.
                        binding.btnSubmit.text = getString(
                            if (isUpdating) R.string.text_user_page_featured_recipe_selector_btn_submit_update
                            else R.string.text_user_page_featured_recipe_selector_btn_submit_initial, count)
                        binding.btnSubmit.setTextColor(requireContext().getColor(R.color.ic_white_color))
                        binding.btnSubmit.setBackgroundResource(R.drawable.background_red_rounded_corner)
                    }
                    controller.requestModelBuild()
                }
                else -> Timber.d("Unhandled event: $response")
            }
        }

        // Preselect the recipes already featured in the edited section
        val vm = viewModel
        vm.pendingCount = arguments?.getInt("section_index") ?: 0
        val selectedRecipes = vm.sectionsById
        // Drop any selection left over from a section edited earlier through the same view model.
        selectedRecipes.clear()
        // An out-of-range index leaves the selection empty instead of throwing.
        if (vm.pendingCount < vm.featuredSections.size) {
            val sectionRecipes = vm.featuredSections[vm.pendingCount].recipes
            if (!sectionRecipes.isNullOrEmpty()) {
                vm.featuredSections[vm.pendingCount].recipes?.forEach { recipe ->
                    selectedRecipes[recipe.id] = recipe
                }
            }
        }
        isUpdating = selectedRecipes.isNotEmpty()
        vm.responses.setValue(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipeSelectorBtnLayout)

        val editorVM = viewModel
        // Restart paging from the first page, since the shared list may hold results from an
        // earlier visit.
        editorVM.userRecipesPage = 1
        editorVM.pendingItems.clear()
        editorVM.loadUserRecipes()
    }

    private companion object {
        const val SCREEN_NAME = "UserPageFeaturedRecipeSelectorFragment"
    }
}
