package com.dalnorix.icook.collections

/**
 * The collection selector's listener on the collection page (CollectionRecipeCallback's selector
 * branch). (Missing class, written from its caller: like the batch editor's selection listener,
 * both callbacks only re-record the screen view.)
 */
class SetLiveData13Listener(
    private val activity: CollectionRecipeActivity
) : CollectionSelectorBottomDialogFragment.OnCollectionSelectedListener {
    override fun onSelectionDone() {
        activity.trackScreen()
    }

    override fun onSelectionChanged(canSave: Boolean) {
        activity.trackScreen()
    }
}
