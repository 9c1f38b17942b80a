/*
 * Turns one click into one of five actions, picked by branch, after casting the untyped target,
 * arg and extra slots to the types that action needs. The actions are opening the editor's recipe
 * delete dialog, closing a full-screen ad activity, calling a static helper on u0_2, starting an
 * identity-provider sign-in after a network check, and posting a dish comment. The slots only make
 * sense together with branch. A listener built with mismatched objects still compiles, then fails
 * with a ClassCastException on its first click.
 */
package app.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsControllerCompat
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.ui.idp.AuthMethodPickerActivity
import com.firebase.ui.auth.viewmodel.ProviderSignInBase
import com.google.android.material.snackbar.Snackbar
import com.dalnorix.icook.R
import com.dalnorix.icook.dish.DishCommentDialogFragment
import com.dalnorix.icook.editor.EditorRecipesController
import com.dalnorix.icook.models.Dish
import com.dalnorix.icook.models.Recipe
import com.dalnorix.icook.network.ICookService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import kotlin.Lazy
import tv.melsadex.sdk.InReadAd
import tv.melsadex.sdk.MelsadexFullScreenActivity
import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.core.InReadAdForFullscreen
import pelvarix.g_2
import pelvarix.u0_2
import app.callbacks8.MultiCaseCallback
import app.dish.DispatchingCallback
import app.callbacks9.MultiplexedCallback

/**
 * Click listener shared by several screens; [branch] selects which action runs.
 */
class ActionClickListener2(
    val target: Any?,
    val arg: Any?,
    val extra: Any?,
    val branch: Int
) : View.OnClickListener {
    /**
     * Parameters arrive as arg, extra, target but are stored in the primary order target, arg,
     * extra, which is the order branch 2 casts them back in; branch is pinned to 2.
     */
    constructor(
        arg: g_2,
        extra: u0_2,
        target: Context
    ) : this(target, arg, extra, 2)

    override fun onClick(view: View) {
        // Only 0 to 3 have their own case; any other value, negatives included, takes the
        // comment-posting path and casts target to DishCommentDialogFragment.
        when (branch) {
            0 -> EditorRecipesController.showDeleteDialog(
                this.target as Context,
                this.arg as EditorRecipesController,
                this.extra as Recipe,
                view
            )
            1 -> {
                val activity = this.target as MelsadexFullScreenActivity
                val fullScreen = this.arg as InReadAdForFullscreen
                val ad = this.extra as InReadAd

                val mediaView: ViewGroup = activity.binding.melsadexMediaViewFullScreen
                // The ad is unregistered from its container and the full-screen media view is
                // emptied before the ad is bound again below.
                ad.unregisterContainerView()
                mediaView.removeAllViews()
                ad.adCore.h.c(AdCore.f("notifyFullscreenCollapsed()"))
                // Hand the ad back to the inline placement it was expanded from
                fullScreen.a.bind(ad)
                // Insets are reset while the activity still exists, letting its content fit inside
                // the system bars again, and finish comes last.
                WindowCompat.setDecorFitsSystemWindows(activity.window, true)
                val window: Window = activity.window
                val rootLayout: RelativeLayout = activity.binding.a
                WindowInsetsControllerCompat(window, rootLayout).f(519)
                activity.finish()
            }
            2 -> u0_2.a(
                this.arg as g_2,
                this.extra as u0_2,
                this.target as Context,
                view
            )
            3 -> {
                val activity = this.target as AuthMethodPickerActivity
                val provider = this.arg as ProviderSignInBase
                val idpConfig = this.extra as AuthUI.IdpConfig
                // Sign-in starts only if a ConnectivityManager is available and reports an active
                // network that is connected or connecting; a missing service, no active network or
                // a disconnected one all lead to the no-internet snackbar on the content view
                // instead.
                val cm = activity.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
                if (cm == null ||
                    cm.activeNetworkInfo == null ||
                    !cm.activeNetworkInfo!!.isConnectedOrConnecting
                ) {
                    Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        activity.getString(R.string.fui_no_internet),
                        Snackbar.LENGTH_SHORT
                    )
                        .p()
                } else {
                    provider.f(
                        activity.r().b,
                        activity,
                        idpConfig.a
                    )
                }
            }
            else -> {
                // The comment text is read from the dialog binding, which must still exist here or
                // the !! throws, and posted with the dish id; the first DispatchingCallback
                // handles a successful response using the dish and fragment, the second handles an
                // error using the anchor view from extra.
                val f = this.target as DishCommentDialogFragment
                val dish = this.arg as Dish
                val anchorView = this.extra as View
                (f.iCookServiceLazy as Lazy<ICookService>).value
                    .postDishComment(dish.id, f._binding!!.commentEditText.text.toString())
                    .h(Schedulers.c)
                    .d(AndroidSchedulers.mainThread())
                    .f(ConsumerSingleObserver(
                        DispatchingCallback(MultiCaseCallback(1, dish, f), 10),
                        DispatchingCallback(MultiplexedCallback(anchorView, 4), 11)
                    ))
                // Dismissal does not wait for the request, so both callbacks run after the dialog
                // has already been closed.
                f.dismiss()
            }
        }
    }
}
