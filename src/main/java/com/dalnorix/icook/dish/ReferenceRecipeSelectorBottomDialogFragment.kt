/*
 * Shows a bottom-anchored dialog that lists recipes from ReferenceRecipeSelectorVM a page at a
 * time as the user scrolls, and passes the picked recipe to a listener. When the view is created
 * it resets the view model's page, list and fetch flag, then requests the first page. Each
 * NotifyDataChanged reply clears the loading flag, updates hasMore and rebuilds the controller's
 * rows. An UpdateReferenceRecipe reply, posted by the controller when a row is clicked, goes to
 * the listener before the dialog dismisses. The scroll listener and the response observer share
 * isLoading and hasMore, so a new page is not requested while one is pending.
 */
package com.dalnorix.icook.dish

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.LayoutReferenceRecipeSelectorBinding
import com.dalnorix.icook.dish.ReferenceRecipeSelectorVM.ReferenceRecipeSelectorResponse.NotifyDataChanged
import com.dalnorix.icook.dish.ReferenceRecipeSelectorVM.ReferenceRecipeSelectorResponse.UpdateReferenceRecipe
import com.dalnorix.icook.fragments.BaseDialogFragment

import org.koin.androidx.viewmodel.ext.android.viewModel

import timber.log.Timber

class ReferenceRecipeSelectorBottomDialogFragment : BaseDialogFragment() {

    override val screenName = "ReferenceRecipeSelectorBottomDialogFragment"
    /**
     * Assigned in onViewCreated, so reading it before then throws.
     */
    lateinit var controller: ReferenceRecipeSelectorController
    private var binding: LayoutReferenceRecipeSelectorBinding? = null
    /**
     * Set by the scroll listener when a new page is wanted and cleared by each NotifyDataChanged,
     * so a fast scroll cannot start a second request.
     */
    private var isLoading = false
    /**
     * Mirrors the negation of the last NotifyDataChanged.isEnd, so paging stops once the final
     * page has arrived.
     */
    private var hasMore = true
    private var layoutManager: LinearLayoutManager? = null

    private val referenceRecipeSelectorVM by viewModel<ReferenceRecipeSelectorVM>()

    /**
     * Cleared in onDestroyView, so a recipe chosen after the view is gone reaches no one.
     */
    var listener: OnReferenceRecipeChangeListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutReferenceRecipeSelectorBinding.inflate(layoutInflater, container, false)
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding!!.root
    }

    override fun onDestroyView() {
        this.listener = null
        // Removes the anonymous scroll listener, which holds this fragment and the view model,
        // before the binding is released.
        binding!!.listRecyclerView.clearOnScrollListeners()
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setBackgroundDrawable(ColorDrawable(requireContext().getColor(R.color.ic_transparent_color)))
        val displayMetrics = DisplayMetrics().apply {
            activity?.windowManager?.defaultDisplay?.getMetrics(this)
        }
        val params = dialog?.window?.attributes
        params?.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            // The dialog fills five sixths of the display height, e.g. 2400 px gives 2400 * 5 / 6
            // = 2000 px.
            height = displayMetrics.heightPixels * 5 / 6
        }
        dialog?.window?.attributes = params
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.run {
            btnCancel.setOnClickListener {
                dismiss()
            }
            // Cancelling the dialog takes the same dismiss path as the cancel button.
            dialog?.setOnCancelListener {
                dismiss()
            }
            controller = ReferenceRecipeSelectorController(referenceRecipeSelectorVM)

            layoutManager = LinearLayoutManager(context)
            listRecyclerView.setLayoutManager(layoutManager)
            listRecyclerView.setAdapter(controller.adapter)

            // The spinner stays up and the list stays hidden until the first NotifyDataChanged
            // arrives.
            progressBar.setVisibility(View.VISIBLE)
            listRecyclerView.setVisibility(View.GONE)
            listRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    if (hasMore && !isLoading) {
                        layoutManager?.let {
                            val itemCount = it.itemCount
                            val lastVisibleItem = it.findLastVisibleItemPosition()
                            // Prefetches near the end, e.g. with 20 items loaded a fetch starts
                            // once position 16 or later is visible.
                            if (lastVisibleItem >= itemCount - 4) {
                                isLoading = true
                                // Page 1 means the first page has not arrived yet (the view model
                                // advances page after each success), and the request for it is
                                // made below, so the scroll listener does not repeat it.
                                if (referenceRecipeSelectorVM.page != 1) {
                                    referenceRecipeSelectorVM.fetchRecipes()
                                }
                            }
                        }
                    }
                }
            })
            with(referenceRecipeSelectorVM) {
                responses.observe(viewLifecycleOwner) { response ->
                    when (response) {
                        is UpdateReferenceRecipe -> {
                            listener?.onReferenceRecipeChange(response.recipe)
                            this@ReferenceRecipeSelectorBottomDialogFragment.dismiss()
                        }
                        is NotifyDataChanged -> {
                            // Allows the scroll listener to ask for the next page.
                            this@ReferenceRecipeSelectorBottomDialogFragment.isLoading = false
                            hasMore = !response.isEnd
                            progressBar.visibility = View.GONE
                            listRecyclerView.visibility = View.VISIBLE
                            controller.requestModelBuild()
                        }
                    }
                }
                // The view model can outlive this view, so its fetch flag, page counter and list
                // are reset before page 1 is requested; recipes must be cleared first because
                // fetchRecipes appends to it.
                isFetching.set(false)
                page = 1
                recipes.clear()
                fetchRecipes()
            }
        }
    }

    /**
     * If the normal show throws IllegalStateException, the dialog adds itself (only when not
     * already added) and commits while allowing state loss.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (exception: IllegalStateException) {
            Timber.e(exception)
            val transaction = manager.beginTransaction()
            if (!isAdded) {
                transaction.add(this, tag)
            }
            transaction.commitAllowingStateLoss()
        }
    }
}
