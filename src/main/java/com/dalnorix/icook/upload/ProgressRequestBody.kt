package com.dalnorix.icook.upload

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject
import java.io.File
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/**
 * An image file as a request body that reports, while it is written, the percent of the file
 * sent so far on [observable] (0 to 100), completing when the whole file is written.
 * (Missing class, written from its callers: UploadRecipePictureWorker and DishEditorActivity,
 * which pass the picture file and subscribe to [observable] for the upload's progress.)
 */
class ProgressRequestBody(private val file: File) : RequestBody() {

    private val progress = PublishSubject.create<Int>()

    val observable: Observable<Int> get() = progress

    override fun contentType(): MediaType? = "image/*".toMediaTypeOrNull()

    override fun contentLength(): Long = file.length()

    override fun writeTo(sink: BufferedSink) {
        val total = contentLength()
        var written = 0L
        file.source().use { source ->
            while (true) {
                val read = source.read(sink.buffer, SEGMENT_SIZE)
                if (read == -1L) break
                written += read
                sink.flush()
                if (total > 0) progress.onNext((written * 100 / total).toInt())
            }
        }
        progress.onComplete()
    }

    companion object {
        private const val SEGMENT_SIZE = 8192L
    }
}
