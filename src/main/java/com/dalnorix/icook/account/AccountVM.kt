package com.dalnorix.icook.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.account.ui.AccountResultHandler
import com.dalnorix.icook.AuthResult
import com.dalnorix.icook.EventWraper
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.main.MainVMData
import com.dalnorix.icook.network.ICookDaemon
import com.dalnorix.icook.network.LoginResult
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * The signed-in account as every activity holds it (BaseActivity.accountVM): MainActivity refreshes
 * the login through [iCookDaemon] on resume and hands the answer to [onMeLoaded] or [onMeFailed];
 * a rejected token is reported through [response].
 */
class AccountVM : ViewModel(), KoinComponent {
    val prefDaemonLazy: Lazy<PrefDaemon> = inject()
    val prefDaemon: PrefDaemon get() = prefDaemonLazy.value
    val iCookDaemon: ICookDaemon by inject()

    /** Entries MainActivity dispatches to its MainVM. */
    val accountLiveData = MutableLiveData<MainVMData>()

    /** One-shot auth outcomes, such as [AuthResult.InvalidToken]. */
    val response = MutableLiveData<EventWraper<AuthResult>>()

    fun onMeLoaded(result: LoginResult) {
        AccountResultHandler(this, 0).invoke(result)
    }

    fun onMeFailed(error: Throwable) {
        AccountResultHandler(this, 1).invoke(error)
    }
}
