package com.dalnorix.icook.collections

/**
 * The share list's listener on the app-list share sheet: with it the sheet stores the shared URL
 * on [activity] and sends LINE and Facebook shares through the voter campaign leave alert.
 * (Missing class, written from its callers.)
 */
class CollectionShareListActivityInitData3(
    override val activity: CollectionShareListActivity
) : ShareEventListener
