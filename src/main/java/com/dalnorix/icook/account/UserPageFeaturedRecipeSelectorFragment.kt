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
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class UserPageFeaturedRecipeSelectorFragment : BaseFragment() {

    override fun screenName(): String {
        return SCREEN_NAME
    }

    private var _binding: LayoutUserPageFeaturedRecipeSelectorBinding? = null
    /**
     * Throws outside onCreateView through onDestroyView.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the host activity, so selection and paging state outlive this fragment and must
     * be reset on each open.
     */
    private val viewModel by sharedViewModel<UserPageSelectionEditorVM>()
    private lateinit var controller: UserPageFeaturedRecipeSelectorController
    private var layoutManager: LinearLayoutManager? = null
    private var loadingMore = false
    private var canLoadMore = true
    var trackingId: String = ""

    override fun eventParams(): String {
        return trackingId
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created once per fragment instance, so it stays the same when the view is recreated.
        trackingId = tracker.createTrackingId()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = LayoutUserPageFeaturedRecipeSelectorBinding.bind(layoutInflater.inflate(R.layout.layout_user_page_featured_recipe_selector, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        binding.run {
            featuredRecipeSelectorRecyclerView.p()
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
            featuredRecipeSelectorRecyclerView.l(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (canLoadMore && !loadingMore) {
                        layoutManager?.let {
                            val totalItemCount = it.V()
                            val firstVisibleItem = it.u1()

                            // Prefetch once the first visible row is within 4 of the end, e.g.
                            // with 20 items, index 16 triggers it.
                            if (firstVisibleItem >= totalItemCount - 4) {
                                // Set before requesting so later scroll callbacks skip this block
                                // until a non-button response clears the flag again.
                                loadingMore = true
                                controller.loadingMore = true
                                controller.requestModelBuild()
                                val vm = viewModel
                                // Page 1 is already requested in onViewCreated, so no second
                                // request is made here; that response still resets the flags.
                                if (vm.page != 1) {
                                    vm.loadUserRecipes()
                                }
                            }
                        }
                    }
                }
            })

            actionDismiss.setOnClickListener {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
            btnClear.setOnClickListener {
                viewModel.selectedRecipes.clear()
                viewModel.hasSelectedRecipes = false
                viewModel.responses.j(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipeSelectorBtnLayout)
                controller.requestModelBuild()
            }
            btnSubmit.setOnClickListener {
                viewModel.submitFeaturedRecipes()
            }
        }

        // Bound to the view lifecycle so no callback touches binding after onDestroyView.
        viewModel.responses.observe(this.viewLifecycleOwner) { response ->
            when (response) {
                is UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipeSelectorBtnLayout -> {
                    binding.btnClear.isEnabled = viewModel.hasSelectedRecipes
                    binding.btnSubmit.isEnabled = viewModel.hasSelectedRecipes
                }
                else -> {
                    // Every response other than the button update ends loading and reveals the
                    // list.
                    loadingMore = false
                    controller.loadingMore = false
                    binding.progressBar.visibility = View.GONE
                    binding.featuredRecipeSelectorRecyclerView.visibility = View.VISIBLE
                    controller.requestModelBuild()
                }
            }
        }

        // Preselect the recipes already featured in the edited section
        val vm = viewModel
        vm.sectionIndex = arguments?.getInt("section_index") ?: 0
        val selectedRecipes = vm.selectedRecipes
        // Drop any selection left over from a section edited earlier through the same view model.
        selectedRecipes.clear()
        // An out-of-range index leaves the selection empty instead of throwing.
        if (vm.sectionIndex < vm.sections.size) {
            val sectionRecipes = vm.sections[vm.sectionIndex].recipes
            if (!sectionRecipes.isNullOrEmpty()) {
                vm.sections[vm.sectionIndex].recipes?.forEach { recipe ->
                    selectedRecipes[recipe.id] = recipe
                }
            }
        }
        vm.hasSelectedRecipes = selectedRecipes.isNotEmpty()
        vm.responses.j(UserPageSelectionEditorVM.UserPageSelectionEditorResponse.UpdateFeaturedRecipeSelectorBtnLayout)

        val editorVM = viewModel
        // Restart paging from the first page, since the shared list may hold results from an
        // earlier visit.
        editorVM.page = 1
        editorVM.userRecipes.clear()
        editorVM.loadUserRecipes()
    }

    private companion object {
        const val SCREEN_NAME = "UserPageFeaturedRecipeSelectorFragment"
    }
}
