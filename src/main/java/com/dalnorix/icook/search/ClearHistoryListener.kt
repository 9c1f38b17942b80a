package com.dalnorix.icook.search

import android.content.DialogInterface

/**
 * The confirm button of the keyword list's clear-history dialog: the stored recipe keywords are
 * deleted and the list is rebuilt.
 */
class ClearHistoryListener(private val fragment: KeywordRecipeFragment) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.searchRecipeVM.clearStoredRecipeKeywords()
    }
}
