package com.dalnorix.icook.share

/**
 * The share sheet's channel handler: ActionClickListener 22 reads the sheet's share through
 * [fragment] and closes it.
 */
class ShareSheetItemListener(
    val fragment: ShareBottomSheetDialogFragment
) : ShareBottomSheetDialogFragment.OnShareItemClickListener
