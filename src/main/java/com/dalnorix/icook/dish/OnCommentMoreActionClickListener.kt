package com.dalnorix.icook.dish

/**
 * Declares no members, so implementing it adds nothing to override.
 */
interface OnCommentMoreActionClickListener
