/*
 * Uploads one picture in a WorkManager job, either as a recipe cover or for a recipe step, and
 * sends the cover that the server returns to the recipe editor. doWork reads and checks its input,
 * resolves the picture URI to a file, then picks one of three service calls by isUploadStep and by
 * whether a stepId was given. It blocks on a latch until that Rx call ends, because a Worker must
 * return its result synchronously. Bad input gives failure, a failed call gives retry, and a
 * success goes through _success to the editor's progress relay.
 */
package com.dalnorix.icook.upload

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.dalnorix.icook.R
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.models.Cover
import com.dalnorix.icook.models.UploadStatus
import com.dalnorix.icook.utils.FileUtils
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.CountDownLatch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class UploadRecipePictureWorker constructor(
        private val context: Context,
        workerParams: WorkerParameters
) : Worker(context, workerParams), KoinComponent {

    /**
     * Resolved lazily from Koin on first use, which happens only inside doWork.
     */
    private val uploadRepository by inject<UploadRepository>()

    private lateinit var handler: Handler
    /**
     * These fields are copied from inputData at the start of doWork so _success can read them; -1
     * is the default when a key is missing.
     */
    private var recipeId = -1
    private var isUploadStep = false
    private var stepPosition = -1
    /**
     * Nullable because the new-step branch replaces it with the id from the server response.
     */
    private var stepId: Int? = -1

    /**
     * Builds the Bundle the editor receives: step uploads also carry stepId and stepPosition under
     * stepUploadStatus, while cover uploads use recipeUploadStatus; for a new step it must run
     * after stepId is replaced.
     */
    private fun _success(cover: Cover) {
        val resultData = Bundle()
        resultData.putBoolean("isComplete", true)
        val uploadStatus = UploadStatus(false, false, 0)

        if (this.isUploadStep) {
            resultData.putInt("recipeId", recipeId)
            resultData.putInt("stepId", stepId!!)
            resultData.putInt("stepPosition", stepPosition)
            resultData.putSerializable("cover", cover)
            resultData.putSerializable("stepUploadStatus", uploadStatus)
        } else {
            resultData.putInt("recipeId", recipeId)
            resultData.putSerializable("cover", cover)
            resultData.putSerializable("recipeUploadStatus", uploadStatus)
        }
        EditorRecipeDetailActivity.progressRelay.accept(resultData)
    }

    /**
     * Toasts need the main thread, so the message is posted there with a one second delay; handler
     * must already be set, which doWork does first.
     */
    private fun _showMessageDelayed(id: Int) {
        handler.postDelayed({ Toast.makeText(context, id, Toast.LENGTH_SHORT).show() }, 1000)
    }

    override fun doWork(): Result {
        // doWork runs on a background thread, so a main-looper handler is created on each run
        // before any message is posted.
        handler = Handler(Looper.getMainLooper())

        recipeId = inputData.getInt("recipeId", -1)
        isUploadStep = inputData.getBoolean("isUploadStep", false)
        stepPosition = inputData.getInt("stepPosition", -1)
        stepId = inputData.getInt("stepId", -1)

        val pictureUri = inputData.getString("pictureUri")

        // Input problems end the job with failure, which WorkManager does not retry.
        if (pictureUri.isNullOrBlank()) return Result.failure()

        // A recipe id is always needed and a step upload also needs stepPosition, but stepId may
        // be absent: isUploadStep true with no stepId reads -1 and later selects
        // uploadNewStepPicture.
        if (recipeId != -1) {
            if (isUploadStep && stepPosition == -1) return Result.failure()
        } else {
            return Result.failure()
        }

        // Both values are sent as text/plain form parts; a missing key leaves null, which the
        // check below turns into failure.
        val coverSize = inputData.getString("coverSize").let { rawString ->
            rawString?.let {
                rawString.toRequestBody("text/plain".toMediaTypeOrNull())
            }
        }

        val blurHash = inputData.getString("blurhash").let { rawString ->
            rawString?.let {
                rawString.toRequestBody("text/plain".toMediaTypeOrNull())
            }
        }

        if (coverSize == null || blurHash == null) return Result.failure()

        // The URI is resolved to a local file path; if none is found the job fails.
        val imagePath = FileUtils.getPath(context, Uri.parse(pictureUri))

        if (imagePath.isNullOrBlank()) return Result.failure()

        val imageFile = File(imagePath)
        val fileBody = ProgressRequestBody(imageFile)

        fileBody.observable
                .subscribeOn(Schedulers.io())
                .subscribe { }

        // Exactly one of the three branches below runs, since they split on isUploadStep and on
        // stepId being -1, so a single countDown from doFinally releases the wait.
        val uploadDone = CountDownLatch(1)
        // Set only in a success callback; doFinally runs after the consumer's callbacks, so the
        // read after await sees the value.
        var uploaded = false

        // Known step: the picture is attached to the existing stepId.
        if (isUploadStep && stepId != -1) {
            _showMessageDelayed(R.string.picture_uploading)

            uploadRepository.iCookService.uploadStepPicture(
                    recipeId,
                    stepId, fileBody, coverSize, blurHash
            )
                    .observeOn(Schedulers.io())
                    .doFinally { uploadDone.countDown() }
                    .subscribe(
                            { result ->
                                _success(result.step!!.cover!!)
                                uploaded = true
                            },
                            { throwable -> throwable.printStackTrace() }
                    )
        }

        // No stepId was given, so the service creates the step along with its picture.
        if (isUploadStep && stepId == -1) {
            _showMessageDelayed(R.string.picture_uploading)

            uploadRepository.iCookService.uploadNewStepPicture(
                    recipeId, fileBody, coverSize, blurHash
            )
                    .observeOn(Schedulers.io())
                    .doFinally { uploadDone.countDown() }
                    .subscribe(
                            { result ->
                                // The new step's id goes to the editor with its picture.
                                stepId = result.step?.id
                                _success(result.step!!.cover!!)
                                uploaded = true
                            },
                            { throwable -> throwable.printStackTrace() }
                    )
        }

        // Recipe cover upload; stepId and stepPosition are not sent.
        if (!isUploadStep) {
            _showMessageDelayed(R.string.picture_uploading)

            uploadRepository.iCookService.uploadRecipeCover(
                    recipeId,
                    fileBody, coverSize, blurHash
            )
                    .observeOn(Schedulers.io())
                    .doFinally { uploadDone.countDown() }
                    .subscribe(
                            { result ->
                                _success(result.recipe!!.cover!!)
                                uploaded = true
                            },
                            { throwable -> throwable.printStackTrace() }
                    )
        }

        // Waits for the upload to finish. The upload outcome reaches _success or the error log,
        // and a failed upload is retried.
        uploadDone.await()
        return if (uploaded) Result.success() else Result.retry()
    }
}
