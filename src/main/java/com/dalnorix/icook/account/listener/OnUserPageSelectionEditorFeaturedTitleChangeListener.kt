package com.dalnorix.icook.account.listener

/**
 * Told a featured section's edited title with the section's index (the editor's controller renames the section).
 */
interface OnUserPageSelectionEditorFeaturedTitleChangeListener {
    fun onFeaturedTitleChanged(index: Int, title: String)
}
