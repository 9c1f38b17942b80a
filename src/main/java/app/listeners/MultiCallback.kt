/*
 * Serves as three unrelated callbacks that share one context and kind: an Epoxy bound listener
 * that picks a carousel background helper by kind, a SQLite open-helper factory that rebuilds the
 * requested configuration around this context, and a consent form load listener that shows the
 * loaded form. Only onModelBound reads kind; the other two ignore it. An instance used for the
 * consent form must be built with a MainActivity, and one used as a factory gives every database
 * it opens the same recovery and backup settings.
 */
package app.listeners

import android.content.Context

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

import com.airbnb.epoxy.Carousel
import com.airbnb.epoxy.CarouselModel_
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.OnModelBoundListener
import com.google.android.ump.ConsentForm
import com.google.android.ump.UserMessagingPlatform
import com.dalnorix.icook.account.UserPageController
import com.dalnorix.icook.account.UserPageSelectionEditorController
import com.dalnorix.icook.editor.EditorNewRecipeController
import com.dalnorix.icook.feed.FeedController
import com.dalnorix.icook.main.MainActivity

import listeners.ConsentFormDismissListener

/** Shared listener whose behaviour is selected by [kind]. */
class MultiCallback(
    val context: Context,
    val kind: Int,
) : OnModelBoundListener<EpoxyModel<*>, Any>,
    SupportSQLiteOpenHelper.Factory,
    UserMessagingPlatform.OnConsentFormLoadSuccessListener {
    /**
     * The kind picks which controller helper sets the carousel background; each expects a plain
     * Carousel. Kinds above 8, and negative ones, use the last branch. A model or view of another
     * class throws ClassCastException.
     */
    override fun onModelBound(
        model: EpoxyModel<*>?,
        view: Any?,
        position: Int,
    ) {
        // Kind is fixed at construction, so an instance always routes to the same helper; only the
        // casts of model and view happen on each bind.
        when (kind) {
            1 ->
                EditorNewRecipeController.setCarouselWhiteBackground(
                    context,
                    model as CarouselModel_,
                    view as Carousel,
                    position,
                )
            2 ->
                FeedController.setCarouselBackground(
                    context,
                    model as CarouselModel_,
                    view as Carousel,
                    position,
                )
            // Kinds 3 to 7 each pick one section of the user page (latest recipes, collections,
            // dishes, drafts, featured recipes), so the same controller is reached through five
            // different instances.
            3 ->
                UserPageController.applyLatestRecipesCarouselBackground(
                    context,
                    model as CarouselModel_,
                    view as Carousel,
                    position,
                )
            4 ->
                UserPageController.applyCollectionsCarouselBackground(
                    context,
                    model as CarouselModel_,
                    view as Carousel,
                    position,
                )
            5 ->
                UserPageController.applyDishesCarouselBackground(
                    context,
                    model as CarouselModel_,
                    view as Carousel,
                    position,
                )
            6 ->
                UserPageController.applyDraftsCarouselBackground(
                    context,
                    model as CarouselModel_,
                    view as Carousel,
                    position,
                )
            7 ->
                UserPageController.applyFeaturedRecipesCarouselBackground(
                    context,
                    model as CarouselModel_,
                    view as Carousel,
                    position,
                )
            8 ->
                UserPageSelectionEditorController.applyCarouselBackground(
                    context,
                    model as CarouselModel_,
                    view as Carousel,
                    position,
                )
            else ->
                UserPageSelectionEditorController.applyCarouselBackgroundAlt(
                    context,
                    model as CarouselModel_,
                    view as Carousel,
                    position,
                )
        }
    }

    /**
     * Only the callback and name of the incoming configuration are kept; this instance's context
     * replaces its own. The file goes in the no-backup directory, so an unnamed, in-memory
     * configuration is rejected when the builder builds. With data loss on recovery allowed, a
     * database file that cannot be opened is deleted and created anew instead of failing.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration
                .builder(context)
                .callback(configuration.callback)
                .name(configuration.name)
                .noBackupDirectory(
                    true,
                ).allowDataLossOnRecovery(true)
                .build(),
        )

    override fun onConsentFormLoadSuccess(form: ConsentForm) {
        // The context is cast to MainActivity because the form is shown on that Activity. Any
        // other context throws ClassCastException here, after the form has already loaded.
        form.show(context as MainActivity, ConsentFormDismissListener())
    }
}
