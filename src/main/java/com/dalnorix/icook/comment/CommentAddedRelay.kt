package com.dalnorix.icook.comment

/**
 * Posted on EventBus.dishBus once a comment has been added, so that the comment screens reload.
 */
class CommentAddedRelay
