/*
 * Turns a report request for a recipe, dish or comment into a Completable. It shows
 * ReportDialogFragment, waits for its result and, on the expected code, sends the matching report
 * through ICookDaemon with no reason. Recipes, dishes and comments use type codes 0, 1 and 2,
 * which feed both the dialog argument and the dispatch. Failures inside the chain never reach the
 * subscriber: a cancel completes silently, and any other failure shows a toast and then completes.
 */
package com.dalnorix.icook.network

import android.app.PendingIntent
import android.content.Context
import android.text.TextUtils
import android.widget.Toast
import androidx.core.os.bundleOf
import com.dalnorix.icook.ICook
import com.dalnorix.icook.R
import com.dalnorix.icook.fragments.ReportDialogFragment
import com.trello.rxlifecycle3.components.support.RxAppCompatActivity
import io.reactivex.Completable
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.internal.util.ExceptionHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ICookManager(iCook: ICook) : KoinComponent {
    val iCookDaemon: ICookDaemon by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    )

    fun reportRecipe(context: Context, id: Int): Completable {
        return report(
            context,
            id,
            0
        )
    }

    fun reportDish(context: Context, id: Int): Completable {
        return report(
            context,
            id,
            1
        )
    }

    fun reportComment(context: Context, id: Int): Completable {
        return report(
            context,
            id,
            2
        )
    }

    /**
     * The cast below runs when report is called, before any subscription. So a context that is not
     * an RxAppCompatActivity throws ClassCastException straight to the caller.
     */
    private fun report(context: Context, id: Int, type: Int): Completable {
        val dialog = ReportDialogFragment()
        dialog.arguments = bundleOf(
            "type" to type
        )
        // Show the Report Dialog.
        return dialog.showForResult(
            (context as RxAppCompatActivity).supportFragmentManager
        ).flatMapCompletable { it: Int ->
            // Any result other than a confirmed report cancels the flow.
            if (it != 28340)
                // wrapOrThrow wraps this checked exception in a RuntimeException whose message is
                // the cause's toString, "android.app.PendingIntent$CanceledException". That is why
                // the error handler matches by substring.
                throw ExceptionHelper.wrapOrThrow(PendingIntent.CanceledException())

            // ignoreElement drops the SimpleResult, so only success or failure of the call
            // matters.
            when (type) {
                0 -> iCookDaemon.reportRecipe(
                    id,
                    null
                ).ignoreElement()
                1 -> iCookDaemon.reportDish(
                    id,
                    null
                ).ignoreElement()
                2 -> iCookDaemon.reportComment(
                    id,
                    null
                ).ignoreElement()
                else -> throw ExceptionHelper.wrapOrThrow(IllegalStateException("UNKNOWN TYPE"))
            }
        }.onErrorResumeNext { throwable: Throwable ->
            if (TextUtils.isEmpty(throwable.message)) {
                // Show the generic error, since we do not know what the error is.
                Toast.makeText(
                    context.applicationContext,
                    context.getString(R.string.ok_we_got_it),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // Safe to assert, since the branch above handles a null or empty message. Any
                // error whose message contains the text is treated as a cancel, not only the
                // dialog's.
                val mErrorMessage = throwable.message!!
                // A cancelled dialog completes silently.
                if (mErrorMessage.contains(
                        "CanceledException"
                    )
                ) return@onErrorResumeNext CompletableSource { obj -> completeObserver(obj) }

                Toast.makeText(
                    context.applicationContext,
                    mErrorMessage,
                    Toast.LENGTH_SHORT
                ).show()
            }
            // After the toast the flow still completes normally.
            CompletableSource { obj -> completeFromObserver(obj) }
        }
    }

    /**
     * Both helpers only call onComplete; they differ in name, not behaviour.
     */
    companion object {
        // A cancelled report ends without a message.
        @JvmStatic
        fun completeObserver(observer: CompletableObserver) = observer.onComplete()

        // A failed report ends, after its message, as completed.
        @JvmStatic
        fun completeFromObserver(observer: CompletableObserver) = completeObserver(observer)
    }
}
