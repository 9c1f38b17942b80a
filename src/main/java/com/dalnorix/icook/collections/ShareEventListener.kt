package com.dalnorix.icook.collections

/**
 * Marker for the share sheet's listener: CollectionShareListActivity sets one on
 * IntentActivitiesShareBottomSheetDialogFragment when the list share needs its campaign handling.
 * Like its siblings ListCampaignClickListener and MoreActionClickListener it declares no members.
 */
interface ShareEventListener
