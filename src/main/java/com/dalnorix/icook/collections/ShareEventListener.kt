package com.dalnorix.icook.collections

/**
 * The share sheet's listener: CollectionShareListActivity sets one
 * ([CollectionShareListActivityInitData3]) on IntentActivitiesShareBottomSheetDialogFragment when
 * the list share needs its campaign handling.
 */
interface ShareEventListener {
    val activity: CollectionShareListActivity
}
