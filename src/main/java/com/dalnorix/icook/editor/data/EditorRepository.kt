/*
 * Gives the recipe editor its network calls. getAutoCompletion turns a server-sent-event stream
 * into a Flow of SseChatEvent values: it emits Opened, then each ChatEvent, then either Closed or
 * a Failure that carries a readable error text. The other methods wrap cook-service requests on
 * the IO scheduler and deliver them on the main thread, or pass an upload to the S3 service.
 * cookService is public so that other classes can make calls without the scheduling added here.
 */
package com.dalnorix.icook.editor.data

import com.dalnorix.icook.R
import com.dalnorix.icook.chat.SseChatEvent
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.error.SseError
import com.dalnorix.icook.network.ICookService
import com.dalnorix.icook.network.S3Service
import com.dalnorix.icook.network.VideoUploadUrlResult
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.sse.EventSource
import okhttp3.sse.EventSourceListener
import okhttp3.sse.EventSources
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class EditorRepository : KoinComponent {

    val cookService: ICookService by inject()

    private val prefDaemon: PrefDaemon by inject()

    private val s3Service: S3Service by inject()

    private val sseError: SseError by inject()

    /**
     * Built the first time an auto-completion is requested, with OkHttp's default settings. Only
     * the SSE stream uses it, and the other calls go through the injected services.
     */
    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient().newBuilder().build()
    }

    fun getAutoCompletion(
        type: String,
        formBody: FormBody
    ): Flow<SseChatEvent> {
        // Any type other than "step" goes to the description endpoint.
        val url: String = if (type == "step") {
            ICookService.BASE_URL + "recipes/step_autocompletion_sse"
        } else {
            ICookService.BASE_URL + "recipes/description_autocompletion_sse"
        }
        val request: Request = Request.Builder()
            .url(url)
            .addHeader(
                "Accept",
                "text/event-stream"
            )
            .post(formBody)
            .build()
        // The flow is cold, so the event source is created only when a collector starts, and each
        // collection opens its own connection. awaitClose keeps the producer running until close()
        // or cancellation, and then cancels the connection.
        return callbackFlow {
            val sseListener: EventSourceListener = object : EventSourceListener() {
                override fun onFailure(
                    eventSource: EventSource,
                    t: Throwable?,
                    response: Response?
                ) {
                    Timber.e("SSE onFailure, response = $response, t = $t")
                    val code: Int? = response?.code
                    val context = sseError.context
                    val networkAvailable = ICookUtils.isNetworkAvailable(context)
                    // How the resource argument is chosen: with no network it is "0 Network
                    // Disabled". With the network up and an HTTP response of code 500, it is "500
                    // Server Error". With the network up and no response, it is "1 Network Busy".
                    val errorMessage = context.getString(
                        R.string.text_chat_message_error_code,
                        if (networkAvailable) {
                            if (code != null) "$code Server Error" else "1 Network Busy"
                        } else {
                            "0 Network Disabled"
                        }
                    )
                    // trySendBlocking waits on OkHttp's callback thread until the channel accepts
                    // the event, so a slow collector does not lose events.
                    trySendBlocking(
                        SseChatEvent.Failure(
                            networkAvailable,
                            errorMessage
                        )
                    )
                    // Closing after the failure event ends collection without an exception, and
                    // awaitClose then cancels the event source.
                    close()
                }

                override fun onOpen(eventSource: EventSource, response: Response) {
                    Timber.d("SSE onOpen")
                    trySendBlocking(SseChatEvent.Opened)
                }

                override fun onEvent(
                    eventSource: EventSource,
                    id: String?,
                    type: String?,
                    data: String
                ) {
                    Timber.d("SSE onEvent id = $id, type = $type, data = $data")
                    // Type and data are forwarded as received, so the collector alone decides what
                    // each event type means.
                    trySendBlocking(SseChatEvent.ChatEvent(type, data))
                }

                override fun onClosed(eventSource: EventSource) {
                    Timber.d("SSE onClosed")
                    trySendBlocking(SseChatEvent.Closed)
                    close()
                }
            }
            val eventSource: EventSource = EventSources.createFactory(okHttpClient)
                .newEventSource(request, sseListener)
            awaitClose { eventSource.cancel() }
        }
    }

    /**
     * Fetches the stored user's drafts one page at a time, subscribing on IO and observing on the
     * main thread like the calls below.
     */
    fun getUserDraftRecipes(page: Int) =
        cookService.getUserDraftRecipes(prefDaemon.getUsername, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The units advised for an ingredient; the request runs on the IO scheduler and delivers
     * results on the main thread.
     */
    fun getUnitAdvise(ingredientName: String) =
        cookService.getUnitAdvise(ingredientName)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * Creates a draft with this name; EditorNewRecipeActivity subscribes on the main thread.
     */
    fun createRecipe(name: String) =
        cookService.createRecipe(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * PUTs the video to the presigned URL that getVideoUploadUrl gave.
     */
    fun uploadVideo(uploadUrl: VideoUploadUrlResult, body: RequestBody) =
        s3Service.uploadAsset(uploadUrl.presignedUrl, body)
}
