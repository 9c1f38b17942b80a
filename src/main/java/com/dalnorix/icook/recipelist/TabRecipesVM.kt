/*
 * Turns each true login event into a one-time LaunchNotification that is delivered on the main
 * thread.
 */
package com.dalnorix.icook.recipelist

import com.dalnorix.icook.BaseViewModel
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers

class TabRecipesVM : BaseViewModel() {
    /**
     * The value is typed as Any, so observers must check which TabRecipesSingleEvent arrived.
     */
    val liveEvent = SingleLiveEvent<Any>()

    init {
        // The subscription starts at construction and is handed to addDisposable; false values are
        // dropped, and an error reaches the empty handler and ends the stream without notice.
        addDisposable(
            SignInUpUtils.loginEventRelay
                .observeOn(AndroidSchedulers.mainThread())
                .filter { it == true }
                .subscribe(
                    { liveEvent.value = TabRecipesSingleEvent.LaunchNotification },
                    { }
                )
        )
    }
}
