/*
 * Keeps the license list as a flow that starts as LicensesLoading and ends as loaded or error.
 * Screens collect it. loadLicenses fills it off the caller's thread, and loadLicenseText fetches
 * one license's text on demand.
 */
package com.google.android.gms.oss.licenses.v2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.internal.oss_licenses.zzg
import com.google.android.gms.internal.oss_licenses.zzv
import com.google.android.gms.oss.licenses.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/** View model for loading and displaying licenses. */
internal class LicensesViewModel(application: Application) : AndroidViewModel(application) {

  private val mutableState = MutableStateFlow<LicensesState>(LicensesLoading)
  val state: StateFlow<LicensesState> = mutableState.asStateFlow()

  fun loadLicenses() {
    // Only a finished load is skipped; a call while loading or after an error launches another
    // load.
    if (state.value is LicensesLoaded) {
      return
    }

    viewModelScope.launch {
      try {
        // The worker runs on the context from zzg.zza(); an IOException it throws becomes the
        // error state.
        val licenses = withContext(zzg.zza()) { LoadLicensesWorker(getApplication()) }
        mutableState.value = LicensesLoaded(licenses)
      } catch (exception: IOException) {
        val errorMessage =
          exception.message ?: getApplication<Application>().getString(R.string.no_licenses_available)
        mutableState.value = LicensesError(errorMessage)
      }
    }
  }

  /**
   * This suspends the caller until the text is read, so cancelling the calling effect abandons the
   * wait.
   */
  suspend fun loadLicenseText(license: zzv): String {
    return withContext(zzg.zza()) {
      LoadLicenseTextWorker(getApplication(), license)
    }
  }
}
