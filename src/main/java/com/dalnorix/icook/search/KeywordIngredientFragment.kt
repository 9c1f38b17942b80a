/*
 * Lists keywords and ingredients in a RecyclerView built by a KeywordIngredientController, using a
 * SearchRecipeVM shared at activity scope through Koin. Loading starts when the view is created
 * and runs again each time SearchRecipeFragment.searchSubmittedRelay emits. The view model answers
 * through keywordIngredientResponse, which either rebuilds the controller's models or opens a
 * confirmation dialog for clearing history.
 */
package com.dalnorix.icook.search

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.R
import com.dalnorix.icook.databinding.SearchListFragmentBinding
import com.dalnorix.icook.search.SearchRecipeVM.KeywordIngredientResponse
import com.dalnorix.icook.search.SearchRecipeVM.KeywordIngredientResponse.NotifyDataChanged
import com.dalnorix.icook.search.SearchRecipeVM.KeywordIngredientResponse.ShowClearHistoryDialog
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.core.component.KoinComponent

class KeywordIngredientFragment : RxFragment(), KoinComponent {
    private val viewModel: SearchRecipeVM by sharedViewModel()
    private var _binding: SearchListFragmentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws.
     */
    private val binding
        get() = _binding!!
    private lateinit var controller: KeywordIngredientController

    companion object {
        fun newInstance(): KeywordIngredientFragment {
            return KeywordIngredientFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SearchListFragmentBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Dropping the reference lets the view hierarchy be released while the fragment instance
        // itself lives on.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(activity)
        binding.searchRecyclerView.setLayoutManager(layoutManager)
        // Created before the observer is registered because handleResponse calls requestModelBuild
        // on it.
        controller = KeywordIngredientController(viewModel)
        binding.searchRecyclerView.setAdapter(controller.adapter)
        // Bound to viewLifecycleOwner, so responses stop arriving once this view is destroyed.
        viewModel.keywordIngredientResponse.observe(viewLifecycleOwner) { response: KeywordIngredientResponse ->
            handleResponse(response)
        }
        // The subscription is disposed at DESTROY_VIEW, so a recreated view subscribes again
        // without leaving a duplicate behind.
        SearchRecipeFragment.searchSubmittedRelay
            .compose(bindUntilEvent<Any>(FragmentEvent.DESTROY_VIEW))
            .subscribe { viewModel.loadKeywordIngredients() }
        viewModel.loadKeywordIngredients()
    }

    private fun handleResponse(response: KeywordIngredientResponse) {
        when (response) {
            is NotifyDataChanged -> controller.requestModelBuild()
            is ShowClearHistoryDialog -> AlertDialog.Builder(requireContext())
                .setTitle(R.string.dialog_clear_history)
                .setCancelable(true)
                .setPositiveButton(R.string.enter) { dialog, _ ->
                    viewModel.clearHistory()
                    // Confirming calls clearHistory on the view model; cancelling only dismisses
                    // the dialog.
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }.show()
        }
    }
}
