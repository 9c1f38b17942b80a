/*
 * Routes calls from many listener interfaces to one stored target, and the integer kind picks the
 * cast and the method. Only accept, onSuccess and test branch on kind. apply, g, onFailure and the
 * rate-dialog check a always cast target to one fixed type. A kind that does not match the real
 * type of target fails with ClassCastException at the cast.
 */
package app.rx.consumers

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.media3.exoplayer.source.ProgressiveMediaExtractor
import authpicker.AuthPickerCallback
import callbacks.AppiraterUtilsHolder
import callbacks.BooleanCallback
import com.annimon.stream.function.Function
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.google.android.gms.auth.api.identity.Identity
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler
import com.klinker.android.link_builder.Link
import com.dalnorix.icook.util.DevToolController
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.ub.UbId
import com.smaato.sdk.core.util.fi.Predicate
import commentitem.CommentItemCallback
import devtool.DevToolAction
import devtool.DevToolCallback
import io.reactivex.SingleSource
import io.reactivex.functions.Consumer
import jp.co.recruit_mp.android.rmp_appirater.RmpAppirater
import listeners.ValueListener
import org.json.JSONException
import java.util.Date

/**
 * Adapts a callback target to several listener interfaces; [kind] selects how [target] is called.
 */
class CallbackAdapter(val target: Any, val kind: Int) : Consumer<Any>, ProgressiveMediaExtractor.Factory,
    Function<Any, Any>, Link.OnClickListener, Predicate<Any>,
    io.reactivex.functions.Predicate<Any>,
    OnSuccessListener<Any>,
    OnFailureListener,
    OnApplyWindowInsetsListener,
    io.reactivex.functions.Function<Any, Any>,
    RmpAppirater.ShowRateDialogCondition {
    override fun accept(p1: Any?) {
        when (kind) {
            // Kinds 0 and 1, like 2 and 3, reach the same invoke; the handler's own action field,
            // not kind, decides whether p1 is a result or an error.
            0 -> (target as CoverUploadHandler).invoke(p1)
            1 -> (target as CoverUploadHandler).invoke(p1)
            2 -> (target as DishUploadHandler).invoke(p1)
            3 -> (target as DishUploadHandler).invoke(p1)
            4, 5, 6, 7, 8, 9, 10 -> (target as UploadRecipeCallback).invoke(p1)
            16 -> (target as DevToolAction).invoke(p1)
            17 -> (target as kotlin.collections.a_2).invoke(p1)
            22 -> (target as BooleanCallback).invoke(p1)
            23 -> (target as ValueListener).invoke(p1)
            else -> (target as CommentItemCallback).invoke(p1)
        }
    }

    /**
     * Returns true only when thisVersionFirstLaunchDate is null and the timing checks below pass;
     * in that case it also records the show time and sets shown on the holder.
     */
    override fun a(
        launchTimes: Long,
        memorableEventTimes: Long,
        lastUseDate: Long,
        thisVersionCode: Int,
        lastVersionCode: Int,
        thisVersionFirstLaunchDate: Date?,
        versionCodeOfLastCondition: Date?,
        isAcceptable: Boolean
    ): Boolean {
        val adapter = (target as AppiraterUtilsHolder).appiraterUtils

        val lastShown = adapter.prefDaemonLazy
        val remoteConfig = adapter.remoteConfigLazy
        var needShow = false
        if (thisVersionFirstLaunchDate == null) {
            // Holds milliseconds since AppiraterLastShowTime; with the key absent the default 0
            // makes this the whole epoch time, so it is very large.
            val diffDays = (System.currentTimeMillis() - lastShown.value.sharedPreferences()
                .getLong("AppiraterLastShowTime", 0)).toDouble()
            // Remote config double: activated values first, then defaults, else 0.0
            val handler = remoteConfig.value.h
            val activatedCache = handler.c
            val activatedContainer = activatedCache.c()
            val activatedValue: Double? = if (activatedContainer != null) {
                // A JSONException from a missing or non-numeric key yields null and falls through
                // to the defaults.
                try {
                    activatedContainer.b.getDouble("AppRaterDaysBeforeReminding")
                } catch (e: JSONException) {
                    null
                }
            } else {
                null
            }
            val showAfterDays: Double
            if (activatedValue != null) {
                handler.a("AppRaterDaysBeforeReminding", activatedCache.c())
                showAfterDays = activatedValue
            } else {
                val defaultsContainer = handler.d.c()
                val defaultValue: Double? = if (defaultsContainer != null) {
                    try {
                        defaultsContainer.b.getDouble("AppRaterDaysBeforeReminding")
                    } catch (e: JSONException) {
                        null
                    }
                } else {
                    null
                }
                if (defaultValue != null) {
                    showAfterDays = defaultValue
                } else {
                    ConfigGetParameterHandler.d("AppRaterDaysBeforeReminding", "Double")
                    // With neither an activated nor a default value the reminder gap is 0.0, so
                    // any positive time since the last show meets the first condition.
                    showAfterDays = 0.0
                }
            }

            // Example: with AppRaterDaysBeforeReminding at 3, more than 259,200,000 ms (3 × 24 ×
            // 3600 × 1000) must pass since the last show. At least one more check must also hold:
            // time since lastUseDate beyond the AppRaterDaysUntilPrompt days in ms, launchTimes
            // above AppRaterUsesUntilPrompt, or the stored significant-use count above
            // AppRaterSignificantUsesUntilPrompt.
            if (diffDays > (showAfterDays * 24 * 3600 * 1000) &&
                ((System.currentTimeMillis() - lastUseDate) > remoteConfig.value.e("AppRaterDaysUntilPrompt") * 24 * 3600 * 1000 ||
                    launchTimes > remoteConfig.value.e("AppRaterUsesUntilPrompt") ||
                    (lastShown.value.sharedPreferences()
                        .getInt("currentAppRaterSignificantUsesUntilPrompt", 0)) > remoteConfig.value.e("AppRaterSignificantUsesUntilPrompt"))
            ) {
                val now = System.currentTimeMillis()
                // Storing now makes the next call measure the reminder gap from this show.
                lastShown.value.sharedPreferences().edit().putLong("AppiraterLastShowTime", now).apply()
                needShow = true
                adapter.shown = true
            }
        }
        return needShow
    }

    override fun apply(uiModel: Any): SingleSource<*> {
        // Ignores kind; the callback must return a SingleSource or the cast throws.
        return (target as CommentItemCallback).invoke(uiModel) as SingleSource<*>
    }

    override fun g(view: View, windowInsets: WindowInsetsCompat): WindowInsetsCompat {
        // Padding is set on target, but its left, right and bottom values are copied from the view
        // handed to the listener.
        val targetView = target as View
        val insets = windowInsets.e(519)
        // Pad the top of the target view by the top inset
        targetView.setPadding(view.paddingLeft, insets.b, view.paddingRight, view.paddingBottom)
        return WindowInsetsCompat.b
    }

    override fun onFailure(exception: Exception) {
        val targetActivity = target as AuthMethodPickerActivity
        // Only invalid-user and invalid-credential failures sign out of the Identity sign-in
        // client; every other exception is ignored.
        if (exception is FirebaseAuthInvalidUserException ||
            exception is FirebaseAuthInvalidCredentialsException
        ) {

            Identity.getSignInClient(targetActivity.application).signOut()
        }
    }

    override fun onSuccess(localModel: Any?) {
        // Kinds 12 and 13 go to different DevToolController handlers; every other kind, 25
        // included, passes the value to AuthPickerCallback.
        if (kind == 12) {
            DevToolController.handleSuccess(target as DevToolCallback, localModel)
        } else if (kind == 13) {
            DevToolController.handleResult(target as DevToolCallback, localModel)
        } else if (kind == 25) {
            (target as AuthPickerCallback).invoke(localModel)
        } else {
            (target as AuthPickerCallback).invoke(localModel)
        }
    }

    override fun test(ad: Any?): Boolean {
        // Kind 14 defers to UbCache with target as the UbId and the item as AdMarkup; other kinds
        // need BooleanCallback to return a Boolean, or the cast throws.
        return if (kind == 14) {
            UbCache.b(target as UbId, ad as AdMarkup)
        } else {
            (target as BooleanCallback).invoke(ad) as Boolean
        }
    }
}
