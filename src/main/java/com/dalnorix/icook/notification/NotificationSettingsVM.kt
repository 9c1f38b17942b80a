/*
 * Holds the notification settings state that the activity and its controller read, and sends
 * single-key changes to the server. Both the activity's load and the saves here report failures as
 * ShowErrorPage on navigationEvents. Every Rx subscription is kept in disposables until onCleared.
 */
package com.dalnorix.icook.notification

import androidx.lifecycle.ViewModel
import com.dalnorix.icook.models.NotificationSettings
import com.dalnorix.icook.mvvm.SingleLiveEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import timber.log.Timber

class NotificationSettingsVM : ViewModel(), KoinComponent {
    /**
     * Set after any successful save and never reset.
     */
    var settingsChanged: Boolean = false
    /**
     * Null until the activity's load succeeds.
     */
    var notificationSettings: NotificationSettings? = null
    val notificationRepository: Lazy<NotificationRepository> = inject()
    val disposables = ArrayList<Disposable>()
    val navigationEvents = SingleLiveEvent<NotificationSettingsResponse>()

    fun updateSetting(
        keyName: String,
        isChecked: Boolean,
    ) {
        // Sends one key per request; updateSetting("k", true) posts {"settings":{"k":true}}. If
        // put throws, the exception is only logged and the empty object "{}" is sent.
        notificationRepository.value.let { repo ->
            val topObject = JSONObject()
            try {
                topObject.put("settings", JSONObject().put(keyName, isChecked))
            } catch (e: JSONException) {
                Timber.d(e)
            }
            val requestBody =
                topObject.toString().toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
            repo.iCookService.setNotificationsSettings(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { settingsChanged = true },
                    { throwable ->
                        navigationEvents.value = NotificationSettingsResponse.ShowErrorPage(throwable)
                    },
                ).let { disposables.add(it) }
        }
    }

    /**
     * Resolves the inject() call above from the global Koin context.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    override fun onCleared() {
        super.onCleared()
        // Disposes each subscription ever added. The list is never pruned, so it grows by one per
        // request until this point.
        disposables.forEach(Disposable::dispose)
    }

    sealed class NotificationSettingsResponse {
        object NotifyDataChanged : NotificationSettingsResponse()

        data class ShowErrorPage(val throwable: Throwable) : NotificationSettingsResponse()
    }
}
