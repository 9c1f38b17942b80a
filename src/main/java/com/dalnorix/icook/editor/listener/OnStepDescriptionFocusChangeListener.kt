package com.dalnorix.icook.editor.listener

/**
 * Declares no members, so implementing it adds no obligations.
 */
interface OnStepDescriptionFocusChangeListener {
}
