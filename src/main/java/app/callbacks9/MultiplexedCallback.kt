/*
 * Dispatches a single invoke call to one of fifteen behaviours picked by the tag fixed at
 * construction, casting the stored target and the incoming argument to the types that branch
 * expects. Tags 0 to 13 each have their own branch, and every other tag value falls through to the
 * onboarding branch. Most branches update views, fragments or view models and return Unit, while
 * tags 0, 9 and 12 return a computed value. A target or argument of the wrong type makes the cast
 * throw ClassCastException before any work is done.
 */
package app.callbacks9

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.TextLinkStyles
import androidx.datastore.core.CorruptionException
import androidx.room.DatabaseConfiguration
import androidx.room.RoomConnectionManager
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.google.firebase.sessions.SessionData
import com.google.firebase.sessions.SessionDataSerializer
import com.dalnorix.icook.R
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.dish.DishCommentDialogFragment
import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.dish.DishUploadProgressDialogFragment
import com.dalnorix.icook.dish.ReferenceRecipeSelectorBottomDialogFragment
import com.dalnorix.icook.dish.ReferenceRecipeSelectorVM
import com.dalnorix.icook.dish.modelview.DishEditorInformationView
import com.dalnorix.icook.dish.view.InputTagView
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.models.UploadStatus
import com.dalnorix.icook.network.RecipesResult
import com.dalnorix.icook.notification.NotificationSettingsActivity
import com.dalnorix.icook.notification.NotificationSettingsVM
import com.dalnorix.icook.notification.permission.NotificationPermissionStatus
import com.dalnorix.icook.onboarding.OnboardingNotificationFragment
import com.dalnorix.icook.utils.ICookUtils
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.internal.TripleSerializer
import timber.log.Timber

// Runs one of several single-argument callbacks, chosen by [tag], against [target].
class MultiplexedCallback(
    val target: Any?,
    val tag: Int,
) : Function1<Any?, Any?> {
    /**
     * Needed because the tag 11 branch casts target to the generic State<Color>, which cannot be
     * checked at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (tag) {
        // Hands both values straight to the serializer's helper and returns whatever it returns.
        0 -> {
            TripleSerializer.a(target as TripleSerializer<*, *, *>, p1 as ClassSerialDescriptorBuilder)
        }
        1 -> {
            // Stores the supplied database on the manager and returns Unit, with no other side
            // effect.
            val manager = target as RoomConnectionManager
            val database = p1 as SupportSQLiteDatabase
            manager.h = database
            Unit
        }
        2 -> {
            target as RoomDatabase
            p1 as DatabaseConfiguration
            throw NotImplementedError()
        }
        3 -> {
            val fragment = target as DishCommentDialogFragment
            // The argument is a remaining-character count with three cases. A negative value means
            // overflow and disables send with an error. Exactly 400 means empty, which disables
            // send and clears the error. Any other value enables send, so -3 blocks sending while
            // 399 allows it.
            val remaining = p1 as Int
            if (remaining < 0) {
                // Colour changes go through requireContext, which throws on a detached fragment,
                // so they are guarded. The enabled flag and error text are set even when the
                // fragment is not added.
                if (fragment.isAdded) {
                    fragment.binding!!.textCounter.setTextColor(
                        fragment.requireContext().getColor(R.color.ic_error_color)
                    )
                    fragment.binding!!.sendButton.setTextColor(
                        fragment.requireContext().getColor(R.color.ic_light_gray_color)
                    )
                }
                fragment.binding!!.sendButton.isEnabled = false
                fragment.binding!!.commentInputLayout.error =
                    fragment.resources.getString(R.string.text_counter_overflow)
            } else if (remaining == 400) {
                // Nothing typed yet
                if (fragment.isAdded) {
                    fragment.binding!!.sendButton.setTextColor(
                        fragment.requireContext().getColor(R.color.ic_light_gray_color)
                    )
                }
                fragment.binding!!.sendButton.isEnabled = false
                fragment.binding!!.commentInputLayout.error = null
            } else {
                if (fragment.isAdded) {
                    fragment.binding!!.textCounter.setTextColor(
                        fragment.requireContext().getColor(R.color.ic_black_color)
                    )
                    fragment.binding!!.sendButton.setTextColor(
                        fragment.requireContext().getColor(R.color.ic_red_color)
                    )
                }
                fragment.binding!!.sendButton.isEnabled = true
                fragment.binding!!.commentInputLayout.error = null
            }
            Unit
        }
        4 -> {
            val view = target as View
            // The throwable may be null. The toast is shown either way and the throwable goes to
            // Timber at debug level.
            val e = p1 as Throwable?
            Toast.makeText(view.context.applicationContext, R.string.error_retry_later, Toast.LENGTH_SHORT).show()
            Timber.d(e)
            Unit
        }
        5 -> {
            val fragment = target as DishUploadProgressDialogFragment
            // Expects a serializable UploadStatus stored under the key "uploadStatus". The same
            // progress value drives both the progress bar and the formatted label.
            val bundle = p1 as Bundle?
            val status = bundle!!.getSerializable("uploadStatus") as UploadStatus
            fragment.binding!!.progressBar.progress = status.progress
            val progressText = fragment.binding!!.progressText
            val string = fragment.getString(R.string.editor_picture_upload_progress)
            // Fills the resource string's format specifier with status.progress, so the label
            // always matches the bar.
            progressText.text = String.format(string, status.progress)
            Unit
        }
        6 -> {
            val fragment = target as ReferenceRecipeSelectorBottomDialogFragment
            val response = p1 as ReferenceRecipeSelectorVM.ReferenceRecipeSelectorResponse
            when (response) {
                is ReferenceRecipeSelectorVM.ReferenceRecipeSelectorResponse.NotifyDataChanged -> {
                    // On the last page only hasMore is cleared. isLoading is reset only when more
                    // pages remain, so the loaded state is kept at the end of the list.
                    if (response.isLastPage) {
                        fragment.hasMore = false
                    } else {
                        fragment.hasMore = true
                        fragment.isLoading = false
                    }
                    fragment.binding!!.progressBar.visibility = View.GONE
                    fragment.binding!!.recyclerView.visibility = View.VISIBLE
                    fragment.controller.requestModelBuild()
                }
                is ReferenceRecipeSelectorVM.ReferenceRecipeSelectorResponse.UpdateReferenceRecipe -> {
                    val listener = fragment.listener
                    if (listener != null) {
                        val recipe = response.recipe
                        // The listener is assumed to be a DishEditorActivity. Any other listener
                        // type makes this cast throw.
                        val activity = listener as DishEditorActivity
                        (activity.analyticDaemon as AnalyticDaemonImp).logEvent(null, "dish_select_recipe_from_history")
                        activity.viewModel.referenceRecipe = recipe
                        activity.controller.requestModelBuild()
                        activity.updateSubmitButton()
                    }
                    // Dismissal happens whether or not a listener was set, so selecting a recipe
                    // always closes the sheet.
                    fragment.dismissAllowingStateLoss()
                }
            }
            Unit
        }
        7 -> {
            val viewModel = target as ReferenceRecipeSelectorVM
            val result = p1 as RecipesResult
            val recipes = viewModel.recipes
            // New results are appended, so recipes accumulates across pages.
            recipes.addAll(result.recipes)
            // Paging ends on an empty batch or once the accumulated list reaches the server count.
            // With a count of 25, a first batch of 20 gives 25 <= 20 false, so page becomes the
            // next one. A second batch of 5 gives 25 <= 25 true and paging stops.
            val isLastPage = result.recipes.isEmpty() || result.recipesCount <= recipes.size
            if (!isLastPage) {
                viewModel.page++
            }
            // Emits the same NotifyDataChanged shape that the tag 6 branch reacts to, carrying the
            // last-page flag.
            viewModel.responses.j(ReferenceRecipeSelectorVM.ReferenceRecipeSelectorResponse.NotifyDataChanged(isLastPage))
            Unit
        }
        8 -> {
            val activity = target as NotificationSettingsActivity
            val response = p1 as NotificationSettingsVM.NotificationSettingsResponse
            when (response) {
                is NotificationSettingsVM.NotificationSettingsResponse.NotifyDataChanged -> {
                    // Shows the list and hides both the spinner and the error area before the
                    // controller rebuilds.
                    activity.binding.progressBar.visibility = View.GONE
                    activity.binding.recyclerView.visibility = View.VISIBLE
                    activity.binding.errorContainer.visibility = View.GONE
                    activity.notificationSettingController.requestModelBuild()
                }
                is NotificationSettingsVM.NotificationSettingsResponse.ShowErrorPage -> {
                    activity.binding.progressBar.visibility = View.GONE
                    val transaction = activity.supportFragmentManager.beginTransaction()
                    // A previously stored error fragment is handed to the transaction before the
                    // new one is built. The new fragment is saved in errorFragment so the next
                    // error can act on it.
                    val current = activity.errorFragment
                    if (current != null) {
                        transaction.l(current)
                    }
                    val error = response.error
                    // Current connectivity is captured together with the error and the screen name
                    // when the error page is created.
                    val isNetworkAvailable = ICookUtils.isNetworkAvailable(activity.applicationContext)
                    val fragment = ErrorFragment.newInstance(
                        ErrorWrap("NotificationSettingsActivity", error, isNetworkAvailable)
                    )
                    activity.errorFragment = fragment
                    transaction.add(R.id.simple_fragment, fragment)
                    transaction.e()
                    activity.binding.recyclerView.visibility = View.GONE
                    activity.binding.errorContainer.visibility = View.VISIBLE
                }
            }
            Unit
        }
        9 -> {
            val serializer = target as SessionDataSerializer
            val e = p1 as CorruptionException
            Log.w("FirebaseSessions", "CorruptionException in session data DataStore", e)
            // Instead of propagating the corruption, it logs a warning and returns a replacement
            // SessionData whose second and third fields are null.
            SessionData(serializer.a.a(null), null, null)
        }
        10 -> {
            val view = target as DishEditorInformationView
            val sequence = p1 as CharSequence
            // Descriptions longer than 400 characters get the error. Exactly 400 characters clears
            // it.
            view.binding.descriptionInputLayout.error = if (sequence.length > 400) {
                view.context.getString(R.string.editor_information_recipe_description_error_more_than_200)
            } else {
                null
            }
            Unit
        }
        11 -> {
            val state = target as State<Color>
            val scope = p1 as DrawScope
            val color = state.value.a_4
            // Drawing is skipped when the state's colour compares equal to Color.f, so nothing is
            // emitted in that case.
            if (!Color.c(color, Color.f)) {
                DrawScope.m(scope, color, 0L, 126)
            }
            Unit
        }
        12 -> {
            val styles = target as TextLinkStyles
            // This is a var because the Clickable path replaces the range before it is returned.
            var range = p1 as AnnotatedString.Range<*>
            val item = range.a_4 as AnnotatedString.Annotation
            // Apply the default link styles to links that have none of their own
            if (item is LinkAnnotation.Url && item.b == null) {
                AnnotatedString.Range.a(range, LinkAnnotation.Url(item.a_4, styles), 0, 14)
            } else {
                // Clickable annotations without styles receive the default styles just as Url ones
                // do. Every other annotation is returned unchanged.
                if (item is LinkAnnotation.Clickable && item.b == null) {
                    range = AnnotatedString.Range.a(range, LinkAnnotation.Clickable(item.a_4, styles), 0, 14)
                }
                range
            }
        }
        13 -> {
            val view = target as InputTagView
            val sequence = p1 as CharSequence
            // Only input shorter than 22 characters is checked for a completed tag. Longer text
            // never triggers an append.
            if (sequence.length < 22) {
                // A word followed by '#', '|' or whitespace completes a tag
                if (Regex("\\w+[#|\\s]$").f(sequence)) {
                    val listener = view.listener
                    if (listener != null) {
                        // Drops the final separator character. For "pasta#" (length 6, lastIndex
                        // 5), the tag "pasta" is appended.
                        val text = sequence.subSequence(0, sequence.lastIndex).toString()
                        listener.onTagAppend(text)
                    }
                }
            }
            Unit
        }
        else -> {
            // Catches tag 14 and any other unlisted value, so an unexpected tag ends up casting
            // its target to this fragment.
            val fragment = target as OnboardingNotificationFragment
            val status = p1 as NotificationPermissionStatus?
            fragment.binding!!.allowButton.setText(
                if (status == NotificationPermissionStatus.DENIED_PERMANENTLY) {
                    // Only a permanently denied status switches the button to the settings label.
                    // Any other status, including null, shows the allow label.
                    R.string.go_to_setting
                } else {
                    R.string.notification_permission_btn_allow
                }
            )
            Unit
        }
    }
}
