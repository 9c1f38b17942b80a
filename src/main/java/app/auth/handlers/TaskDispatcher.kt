/*
 * Routes callbacks from several unrelated libraries through one class. Each interface method casts
 * the constructor's target and argument to the types its branch expects, then hands them, with the
 * incoming value, task or result, to the matching handler. The mode picks the branch inside
 * accept, onComplete, onSuccess and then(Task), while b, c, run and then(value) ignore mode and
 * use one fixed pairing. Instances share no state. A mode paired with the wrong target or argument
 * types fails with ClassCastException only when the callback fires, so whoever constructs an
 * instance must keep the three values consistent.
 */
package app.auth.handlers

import android.app.Application
import android.content.Intent
import android.os.Trace
import android.text.TextUtils
import android.util.Log

import androidx.media3.common.util.Consumer
import androidx.media3.exoplayer.source.MediaLoadData
import androidx.media3.exoplayer.source.MediaSourceEventListener

import com.firebase.ui.auth.FirebaseUiException
import com.firebase.ui.auth.IdpResponse
import com.firebase.ui.auth.data.model.Resource
import com.firebase.ui.auth.data.model.User
import com.firebase.ui.auth.data.remote.GenericIdpAnonymousUpgradeLinkingHandler
import com.firebase.ui.auth.data.remote.GenericIdpSignInHandler
import com.firebase.ui.auth.data.remote.ProfileMerger
import com.firebase.ui.auth.util.data.EmailLinkPersistenceManager
import com.firebase.ui.auth.util.data.TaskFailureLogger
import com.firebase.ui.auth.viewmodel.SignInViewModelBase
import com.firebase.ui.auth.viewmodel.email.EmailLinkSignInHandler
import com.firebase.ui.auth.viewmodel.email.EmailProviderResponseHandler
import com.firebase.ui.auth.viewmodel.email.RecoverPasswordHandler
import com.firebase.ui.auth.viewmodel.email.WelcomeBackPasswordHandler
import com.firebase.ui.auth.viewmodel.idp.LinkingSocialProviderResponseHandler
import com.google.android.gms.common.util.Clock
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.OAuthProvider
import com.google.firebase.auth.internal.zzad
import com.google.firebase.auth.internal.zzx
import com.google.firebase.auth.internal.zzz
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.internal.ConfigContainer
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient
import com.google.firebase.remoteconfig.internal.ConfigSharedPrefsClient
import com.dalnorix.icook.campaign.CampaignActivity
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.dish.DishesActivity
import com.dalnorix.icook.models.Campaign
import com.dalnorix.icook.models.CampaignFlow
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.network.DishResult
import com.dalnorix.icook.vip.VIPNewUserPromoMgr
import com.smaato.sdk.video.fi.NonNullConsumer
import com.smaato.sdk.video.fi.NonNullConsumerUtils
import com.smaato.sdk.video.vast.build.VastResult
import com.smaato.sdk.video.vast.build.VastTreeBuilder
import com.smaato.sdk.video.vast.model.Extension
import com.smaato.sdk.video.vast.model.Icon
import com.smaato.sdk.video.vast.model.Verification
import com.smaato.sdk.video.vast.model.VideoClicks
import com.smaato.sdk.video.vast.parser.ExtensionParser
import com.smaato.sdk.video.vast.parser.IconParser
import com.smaato.sdk.video.vast.parser.ParseResult
import com.smaato.sdk.video.vast.parser.VerificationParser
import com.smaato.sdk.video.vast.parser.VideoClicksParser

import io.reactivex.functions.Action

import app.callbacks6.TaggedRunnable

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.Date
import java.util.HashMap
import java.util.HashSet

/** Shared callback object; [mode] selects which handler the call is routed to. */
@Suppress("UNCHECKED_CAST")
class TaskDispatcher(val mode: Int, val target: Any?, val argument: Any?) :
    OnSuccessListener<Any?>, Consumer<Any?>, NonNullConsumer<Any?>, Deferred.DeferredHandler<Any?>,
    OnCompleteListener<Any?>, SuccessContinuation<Any?, Any?>, Continuation<Any?, Any?>, Action,
    ComponentFactory<Any?> {
  /**
   * Mode 1 forwards load data to a media source listener together with the dispatcher's a and b.
   * Modes 2, 4 and 12 to 14 pass target and argument to static helpers. Every other mode,
   * including unlisted ones, falls to the video-clicks branch, so an unexpected mode casts target
   * to VideoClicks.Builder.
   */
  override fun accept(value: Any?) {
    when (mode) {
      1 -> {
        val dispatcher = target as MediaSourceEventListener.EventDispatcher
        val loadData = argument as MediaLoadData
        (value as MediaSourceEventListener).f(dispatcher.a, dispatcher.b, loadData)
      }
      2 -> NonNullConsumerUtils.a(target as NonNullConsumer<Any?>, argument as NonNullConsumer<Any?>,
          value)
      4 -> VastTreeBuilder.a(target as HashSet<Any?>, argument as NonNullConsumer<Any?>,
          value as VastResult<Any?>)
      12 -> ExtensionParser.c(target as Extension.Builder, argument as List<Any?>,
          value as ParseResult<Any?>)
      13 -> IconParser.f(target as Icon.Builder, argument as List<Any?>, value as ParseResult<Any?>)
      14 -> VerificationParser.f(target as Verification.Builder, argument as List<Any?>,
          value as ParseResult<Any?>)
      else -> VideoClicksParser.b(target as VideoClicks.Builder, argument as List<Any?>,
          value as ParseResult<Any?>)
    }
  }

  /**
   * Fans one provider out to two deferred handlers, target first and then argument. If target
   * throws, argument never receives the provider.
   */
  override fun b(provider: Provider<Any?>) {
    val first = target as Deferred.DeferredHandler<Any?>
    val second = argument as Deferred.DeferredHandler<Any?>
    first.b(provider)
    second.b(provider)
  }

  /**
   * Wraps the component's factory call in a trace section named by target. The finally block ends
   * the section even when the factory throws, which keeps beginSection and endSection paired on
   * this thread.
   */
  override fun c(container: ComponentContainer): Any? {
    val sectionName = target as String
    val component = argument as Component<Any?>
    try {
      Trace.beginSection(sectionName)
      return component.f.c(container)
    } finally {
      Trace.endSection()
    }
  }

  override fun onComplete(task: Task<Any?>) {
    when (mode) {
      6 -> {
        val daemon = target as PrefDaemon
        val callback = argument as () -> Unit
        daemon.notifyCompletion(callback)
      }
      // Removes the pending runnable before running it directly, so it runs once now rather than
      // again when the handler's delay would have fired.
      11 -> {
        val promoMgr = target as VIPNewUserPromoMgr
        val timeoutRunnable = argument as TaggedRunnable
        promoMgr.handler.removeCallbacks(timeoutRunnable)
        timeoutRunnable.run()
      }
      17 -> {
        val handler = target as EmailLinkSignInHandler
        val linkData = argument as String
        // Every outcome is reported as an error resource. A successful task gives code 10 when
        // linkData is non-empty and 9 when it is empty or null, and a failed task gives 7.
        if (task.isSuccessful) {
          if (!TextUtils.isEmpty(linkData)) {
            handler.d(Resource.a(FirebaseUiException(10)))
          } else {
            handler.d(Resource.a(FirebaseUiException(9)))
          }
        } else {
          handler.d(Resource.a(FirebaseUiException(7)))
        }
      }
      else -> {
        // Fallback for every other mode: success publishes the email as the result, and failure
        // publishes the task's exception.
        val handler = target as RecoverPasswordHandler
        val email = argument as String
        handler.d(if (task.isSuccessful) Resource.c(email) else Resource.a(task.exception))
      }
    }
  }

  override fun onSuccess(result: Any?) {
    when (mode) {
      0 -> {
        // Mode 0 passes the provider id and the result's a and c fields to h, with true as the
        // last argument.
        val handler: GenericIdpSignInHandler = target as GenericIdpAnonymousUpgradeLinkingHandler
        val provider = argument as OAuthProvider
        val authResult = result as AuthResult
        val providerId = provider.a()
        val resultImpl = authResult as zzx
        handler.h(providerId, resultImpl.a, resultImpl.c, true)
      }
      18 -> {
        val handler = target as EmailLinkSignInHandler
        val authResult = result as AuthResult
        val application: Application = handler.getApplication<Application>()
        // The persistence manager is called with the application before the response is built. The
        // user is then assembled with "emailLink" as the provider, the email from userInfo.f,
        // builder field d from userInfo.c and e from the photo URL.
        EmailLinkPersistenceManager.a(application)
        val firebaseUser: zzad = (authResult as zzx).a
        val userInfo: zzz = firebaseUser.b
        val email = userInfo.f
        val builder = User.Builder("emailLink", email)
        builder.d = userInfo.c
        builder.e = firebaseUser.photoUrl
        val user = builder.a()
        handler.f(IdpResponse.Builder(user).a(), authResult)
      }
      19 -> (target as EmailProviderResponseHandler).f(argument as IdpResponse, result as AuthResult)
      22 -> (target as WelcomeBackPasswordHandler).f(argument as IdpResponse, result as AuthResult)
      else -> {
        // Any mode other than 0, 18, 19 and 22 ends here, passes the stored credential to e and
        // ignores the result.
        val handler: SignInViewModelBase = target as LinkingSocialProviderResponseHandler
        val credential = argument as AuthCredential
        handler.e(credential)
      }
    }
  }

  /**
   * Opens the campaign screen for a dish result. The dish gets the result's user attached and is
   * wrapped with the campaign in a CampaignFlow, and the campaign id goes in as a separate extra.
   * A null dish or campaign makes !! throw NullPointerException before startActivity.
   */
  override fun run() {
    val activity = target as DishesActivity
    val dishResult = argument as DishResult
    val intent = Intent(activity, CampaignActivity::class.java)
    val flow = CampaignFlow()
    flow.campaign = dishResult.campaign
    val dish: Dish = dishResult.dish!!
    dish.user = dishResult.user
    flow.dish = dish
    intent.putExtra("campaignFlow", flow)
    val campaign: Campaign = dishResult.campaign!!
    intent.putExtra("campaignId", campaign.id)
    activity.startActivity(intent)
  }

  /**
   * Under the cache client's lock, replaces its stored task with an already-completed one holding
   * the container, then returns another completed task with the same container. The incoming value
   * is ignored.
   */
  override fun then(value: Any?): Task<Any?> {
    val cacheClient = target as ConfigCacheClient
    val container = argument as ConfigContainer
    synchronized(cacheClient) {
      cacheClient.c = Tasks.forResult(container)
    }
    return Tasks.forResult<Any?>(container)
  }

  override fun then(task: Task<Any?>): Any? {
    return when (mode) {
      // Records the fetch outcome under the prefs lock. Success stores status -1 plus the fetch
      // time in millis, a throttled failure stores 2, any other failure stores 1, and a failure
      // with a null exception writes nothing. The task is returned unchanged so later
      // continuations see the same result.
      8 -> {
        val fetchHandler = target as ConfigFetchHandler
        val fetchTime = argument as Date
        if (task.isSuccessful) {
          val prefsClient: ConfigSharedPrefsClient = fetchHandler.h
          synchronized(prefsClient.b) {
            prefsClient.a.edit().putInt("last_fetch_status", -1)
                .putLong("last_fetch_time_in_millis", fetchTime.time).apply()
          }
        } else {
          val exception = task.exception
          if (exception != null) {
            if (exception is FirebaseRemoteConfigFetchThrottledException) {
              val prefsClient: ConfigSharedPrefsClient = fetchHandler.h
              synchronized(prefsClient.b) {
                prefsClient.a.edit().putInt("last_fetch_status", 2).apply()
              }
            } else {
              val prefsClient: ConfigSharedPrefsClient = fetchHandler.h
              synchronized(prefsClient.b) {
                prefsClient.a.edit().putInt("last_fetch_status", 1).apply()
              }
            }
          }
        }
        task
      }
      9 -> {
        val fetchHandler = target as ConfigFetchHandler
        // Mode 9 delegates to b with a zero value and the argument's string map.
        fetchHandler.b(task, 0L, argument as HashMap<String, String>)
      }
      10 -> {
        val httpClient = target as ConfigRealtimeHttpClient
        val connectionTask = argument as Task<*>
        val clock: Clock = httpClient.p
        var inputStream: InputStream? = null
        var errorStream: InputStream? = null
        var responseCode: Int? = null
        try {
          // A failed connection task becomes an IOException, so the catch below handles it like
          // any other I/O failure.
          if (!connectionTask.isSuccessful) {
            throw IOException(connectionTask.exception)
          }
          httpClient.f = connectionTask.result as HttpURLConnection
          inputStream = httpClient.f.inputStream
          errorStream = httpClient.f.errorStream
          responseCode = httpClient.f.responseCode
          // Only a 200 response sets c to 8 under the lock, writes 0 through q.e, and starts the
          // object built by j.
          if (responseCode == 200) {
            synchronized(httpClient) {
              httpClient.c = 8
            }
            httpClient.q.e(ConfigSharedPrefsClient.f, 0)
            httpClient.g = httpClient.j(httpClient.f)
            httpClient.g.c()
          }
        } catch (e: IOException) {
          // When e is set, an I/O failure sets c to 8 instead of logging. Otherwise the failure is
          // logged and left to the retry decision in finally.
          if (httpClient.e) {
            synchronized(httpClient) {
              httpClient.c = 8
            }
          } else {
            Log.d("FirebaseRemoteConfig",
                "Exception connecting to real-time RC backend. Retrying the connection...", e)
          }
        } finally {
          // Runs on every exit from the try: both streams go to b, and the b flag is cleared under
          // the lock.
          httpClient.b(inputStream, errorStream)
          synchronized(httpClient) {
            httpClient.b = false
          }
          // A missing response code means no connection was made, which is retried as well.
          val retryable = !httpClient.e &&
              (responseCode == null || ConfigRealtimeHttpClient.d(responseCode))
          // Retryable cases record the clock time through k. Retryable cases and a 200 both
          // continue through h, while any other received code goes to g as a server exception. A
          // null code with e set reports nothing.
          if (retryable) {
            httpClient.k(Date(clock.currentTimeMillis()))
          }
          if (retryable || responseCode == 200) {
            httpClient.h()
          } else if (responseCode != null) {
            val code = responseCode!!
            val defaultMessage = String.format(
                "Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                code)
            // For 403 the message comes from f applied to the connection's error stream. Other
            // codes use the default text, so for example a 500 ends in "HTTP status code: 500".
            val message = if (code == 403) ConfigRealtimeHttpClient.f(httpClient.f.errorStream)
                else defaultMessage
            httpClient.g(FirebaseRemoteConfigServerException(code, message, 0))
          }
        }
        // Both connection fields are cleared after the attempt and a completed null task is
        // returned, so failures surface through g or the log rather than through this task.
        httpClient.f = null
        httpClient.g = null
        Tasks.forResult<Any?>(null)
      }
      else -> {
        val credential = target as AuthCredential?
        val response = argument as IdpResponse
        // getResult rethrows the task's failure, so a failed sign-in propagates out of this
        // continuation. With no credential the result comes back as a completed task. Otherwise Y0
        // is called on the result's user with the credential, the result is continued with
        // ProfileMerger, and a failure is logged under the handler's tag.
        val result = task.getResult(Exception::class.java) as AuthResult
        if (credential == null) {
          Tasks.forResult(result)
        } else {
          (result as zzx).a.Y0(credential)
              .continueWithTask(ProfileMerger(response))
              .addOnFailureListener(TaskFailureLogger("WBPasswordHandler",
                  "linkWithCredential+merge failed."))
        }
      }
    }
  }
}
