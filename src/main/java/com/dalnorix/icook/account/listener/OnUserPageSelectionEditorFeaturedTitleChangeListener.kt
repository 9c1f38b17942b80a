package com.dalnorix.icook.account.listener

/**
 * Declares no members, so implementing it adds no callbacks.
 */
interface OnUserPageSelectionEditorFeaturedTitleChangeListener
