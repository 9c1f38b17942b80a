/*
 * Deletes the whole history when a dialog button is clicked, launching the call in the view
 * model's scope. On success it resets paging to page 1, empties the shared item list and pushes a
 * SetItems event flagged as the end of data; on error it only logs.
 */
package com.dalnorix.icook.history

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.dalnorix.icook.history.HistoryEvent.SetItems
import com.dalnorix.icook.history.HistoryRepo.HistoryResponse
import com.dalnorix.icook.history.HistoryRepo.HistoryResponse.ErrorResult
import kotlinx.coroutines.launch
import timber.log.Timber

class ClearHistoryListener(private val activity: HistoryActivity)
    : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val vm by activity.viewModelLazy
        vm.viewModelScope.launch {
            when (val response = vm.repo.deleteHistory()) {
                is HistoryResponse.DeleteResultWrap -> {
                    vm.page = 1
                    vm.items.clear()
                    // The same list instance HistoryVM keeps is sent, and true tells observers no
                    // further pages follow.
                    vm.events.value = SetItems(vm.items, true)
                }
                is ErrorResult -> {
                    Timber.d(response.error)
                }
                else -> {}
            }
        }
    }
}
