package com.dalnorix.icook.search

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager

import com.jakewharton.rxbinding3.widget.textChanges
import com.dalnorix.icook.R
import com.dalnorix.icook.comment.RxEventHandler
import com.dalnorix.icook.databinding.LayoutSearchCollectionBinding
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SearchCollectionFragment : RxFragment() {
    @JvmField
    var binding: LayoutSearchCollectionBinding? = null
    @JvmField
    var favoritesFragment: SearchFavoritesFragment? = null
    /**
     * The binding exists only between this call and onDestroyView; the binding!! uses below assume
     * the view is alive.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = LayoutSearchCollectionBinding.inflate(layoutInflater, container, false).also { binding = it }.root
    override fun onDestroyView() {
        // Cleared before super so the fragment does not keep the old view hierarchy after its view
        // is gone.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.searchBarEditText.requestFocus()
        (requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(binding!!.searchBarEditText,
            InputMethodManager.SHOW_FORCED)
        // Bound until DESTROY_VIEW. throttleWithTimeout emits only after 1 s with no new text, so
        // typing "egg" quickly gives one search for "egg". Empty text is dropped, so clearing the
        // field starts no search.
        binding!!.searchBarEditText.textChanges()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .throttleWithTimeout(1, TimeUnit.SECONDS)
            .filter { text: CharSequence? -> !TextUtils.isEmpty(text) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ text -> searchKeyword(text.trim()) }, RxEventHandler(1))
        binding!!.btnBack.setOnClickListener { requireActivity().onBackPressed() }
        binding!!.searchBarEditText.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                // Searches right away instead of waiting for the 1 s quiet period.
                searchKeyword(v.text?.toString()?.trim()?:"")
                return@setOnEditorActionListener true
            }
            false
        }
    }

    /** Searches the field's text at once. */
    fun searchForm() = searchKeyword(binding!!.searchBarEditText.text.toString().trim())

    /**
     * Replaces the saved-recipe result fragment for each search. The previous one is always
     * removed; empty text adds no new one, so the list area is left empty.
     */
    fun searchKeyword(text: CharSequence) {
        val ft = childFragmentManager.beginTransaction()
        favoritesFragment?.let { ft.remove(it) }
        if (!TextUtils.isEmpty(text)) {
            val fragment = SearchFavoritesFragment()
            fragment.arguments = Bundle().apply { putString("query", text.toString()) }
            favoritesFragment = fragment
            ft.add(R.id.simple_fragment, fragment)
        }
        ft.commit()
    }
}
