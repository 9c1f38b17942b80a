package com.dalnorix.icook.error.errorpage

import androidx.lifecycle.MutableLiveData
import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.mvvm.SingleLiveEvent

class ErrorViewModel : BaseViewModel() {

    var errorWrap: ErrorWrap? = null

    /**
     * Event channels the fragment observes for the retry and report buttons.
     */
    val retryEvent = SingleLiveEvent<Unit>()
    val navigationEvent = SingleLiveEvent<Unit>()

    /** The page's error once it is retried (marked handled) or dismissed (ErrorFragmentCallback). */
    val errorHandled = SingleLiveEvent<ErrorWrap>()
    val errorDismissed = SingleLiveEvent<ErrorWrap>()

    private val navigateToParentStoreBannerState = MutableLiveData<Unit>()

    /** Where the page's error comes from (the fragment's arguments: BundleErrorProviderImp). */
    interface ErrorProvider {
        val error: ErrorWrap
    }
}
