/*
 * Handles clicks for many unrelated screens: the caseId fixed at construction picks the type
 * target is cast to and the action run on click. Most actions start an activity or service with
 * extras taken from the target's data, dismiss a dialog (sometimes after calling its listener), or
 * pass the click to the target or its view model. A caseId paired with the wrong target type
 * throws ClassCastException only when the view is clicked.
 */
package app.ads.handlers

import android.view.View
import com.firebase.ui.auth.ui.phone.CheckPhoneNumberFragment
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.ad.recipes.RecipesHybridAdView
import com.dalnorix.icook.campaign.CampaignFragment
import com.dalnorix.icook.category.modelview.CategoryItemView
import com.dalnorix.icook.detachFromParent
import com.dalnorix.icook.likes.LikeRecipeController
import com.dalnorix.icook.likes.LikeRecipeVM
import com.dalnorix.icook.market.view.MarketBannerView
import com.dalnorix.icook.notification.NotificationSettingsActivity
import com.dalnorix.icook.splash.SplashDialogFragment
import com.dalnorix.icook.subscription.SubscribeVM
import com.dalnorix.icook.vip.VIPFeatureDialogFragment
import com.dalnorix.icook.vip.VIPNewUserPromoFloatingButton
import kotlin.jvm.internal.Ref.ObjectRef
import timber.log.Timber

/**
 * One click listener shared by many views; [caseId] selects which
 * target and action a click is routed to.
 */
class ClickDispatcher(
    val target: Any,
    val caseId: Int
) : android.view.View.OnClickListener {
    /**
     * Every branch returns Unit and no state is shared between branches, so each caseId's
     * behaviour depends only on its own target.
     */
    override fun onClick(view: View): Unit = when (caseId) {
        1 -> Unit.also {
            target as LikeRecipeVM
            LikeRecipeController.showLoginDialog(target, view)
        }
        2 -> Unit.also {
            target as RecipesHybridAdView
            RecipesHybridAdView.DEFAULT_STATE
            val intent = android.content.Intent(target.context, com.dalnorix.icook.vip.VIPLandingActivity::class.java)
            // The VIPEntry extra marks the no-ad button as the entry point of the VIP landing
            // screen.
            intent.putExtra("VIPEntry", "noad")
            target.context.startActivity(intent)
        }
        3 -> Unit.also {
            target as com.dalnorix.icook.main.MainActivity
            com.dalnorix.icook.main.MainActivity.DEFAULT_STATE
            target.appUpdateManager.value.c()
        }
        4 -> Unit.also {
            target as com.dalnorix.icook.shop.ShoppingListRemovedListDialogFragment
            target.dismissAllowingStateLoss()
        }
        20 -> Unit.also {
            target as com.smaato.sdk.core.ui.WatermarkImageButton
            com.smaato.sdk.core.ui.WatermarkImageButton.a(target, view)
        }
        13 -> Unit.also {
            target as SubscribeVM
            com.dalnorix.icook.subscription.SubscriptionController.onCancelSurveyClick(target, view)
        }
        19 -> Unit.also {
            target as com.dalnorix.icook.collections.modelview.CollectionShareListRecipeItemView
            com.dalnorix.icook.collections.modelview.CollectionShareListRecipeItemView.DEFAULT_STYLE_ATTR
            // Opens the recipe detail screen for the item's recipe, passing both its name and id;
            // the context comes from the item view itself.
            target.context.startActivity(android.content.Intent().setClass(target.context, com.dalnorix.icook.recipe.RecipeDetailActivity::class.java).putExtra("recipe_name", target.recipe.name).putExtra("recipe_id", target.recipe.id).addFlags(65536))
        }
        5 -> Unit.also {
            target as CampaignFragment
            // campaign!! throws NullPointerException if no campaign is loaded, and a campaign
            // without a rules URL makes the click do nothing.
            target.campaign!!.rulesDetailUrl?.also { url ->
                com.dalnorix.icook.utils.ICookUtils.decimalFormat
                val activity = target.requireActivity()
                com.dalnorix.icook.utils.ICookUtils.openUrl(activity, url)
            }
        }
        8 -> Unit.also {
            target as SplashDialogFragment
            Timber.a("click splash close")
            // showNextScreen only runs while the fragment is attached to an activity, so a click
            // after detachment is ignored.
            target.activity?.also { activity1 -> target.showNextScreen() }
        }
        6 -> Unit.also {
            target as MarketBannerView
            MarketBannerView.DEFAULT_STATE
            // Opens HybridActivity with the banner's url as its only extra.
            target.context.startActivity(android.content.Intent().setClass(target.context, com.dalnorix.icook.hybrid.HybridActivity::class.java).putExtra("url", target.banner.url))
        }
        11 -> Unit.also {
            target as CategoryItemView
            CategoryItemView.DEFAULT_STATE
            // The category pager receives both the id and the name of the clicked category.
            target.context.startActivity(android.content.Intent().addFlags(65536).setClass(target.context, com.dalnorix.icook.category.CategoryPagerActivity::class.java).putExtra("id", target.category.id).putExtra("name", target.category.name))
        }
        14 -> Unit.also {
            target as zendesk.classic.messaging.MessagingActivity
            zendesk.classic.messaging.MessagingActivity.m
            // Opens the system app-details settings page for this app's own package, located
            // through a package URI.
            target.startActivity(android.content.Intent("android.settings.APPLICATION_DETAILS_SETTINGS").setData(android.net.Uri.fromParts("package", target.packageName, null as String?)))
        }
        9 -> Unit.also {
            target as pelvarix.s0
            pelvarix.s0.a(target, view)
        }
        23 -> Unit.also {
            target as com.dalnorix.icook.vip.VIPLandingPageFragment
            // The selected product id is read twice, once as the product and once as the key into
            // productDetails, so both arguments refer to the same product.
            target.billingVM.purchase(target.vipLandingVM.selectedProductId(), target.vipLandingVM.productDetails[target.vipLandingVM.selectedProductId()], false, target.vipLandingVM.entryPoint, target.vipLandingVM.trackingInfo)
        }
        10 -> Unit.also {
            target as pelvarix.u0_2
            pelvarix.u0_2.a(target, view)
        }
        17 -> Unit.also {
            target as com.dalnorix.icook.collections.CollectionVoterCampaignPromptDialogFragment
            target.dismiss()
        }
        16 -> Unit.also {
            target as com.dalnorix.icook.collections.CollectionVoterCampaignLeaveAlertDialogFragment
            // Without a leaveAlertListener the dialog just closes; with one, the participation
            // flag is saved before the leave intent starts.
            target.leaveAlertListener?.also { listener ->
                val activity: com.dalnorix.icook.collections.CollectionShareListActivity = listener.activity
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the next screen can already read the flag.
                activity.preferenceHelper().sharedPreferences().edit().putBoolean("isParticipatingVoterCampaign", true).apply()
                activity.startActivity(listener.leaveIntent)
            }
            target.dismiss()
        }
        18 -> Unit.also {
            target as com.dalnorix.icook.upload.UploadActivity
            com.dalnorix.icook.upload.UploadActivity.DEFAULT_STATE
            Timber.a("onclick btn_upload")
            // Disables the label first; the screen then finishes, so the label is never re-enabled
            // here.
            target.binding.label.setEnabled(false)
            val activity: com.dalnorix.icook.upload.UploadActivity = target
            val intent1 = android.content.Intent(target, com.dalnorix.icook.upload.UploadDishService::class.java)
            intent1.putExtra("description", target.binding.editText.text?.toString())
            Timber.a("upload pictureUri %s", target.pictureUri)
            intent1.putExtra("pictureUri", activity.pictureUri.toString())
            // recipeId!! and toInt() throw if the id is missing or not a whole number, and that
            // happens before the service is started.
            val recipeId: String = activity.recipeId!!
            intent1.putExtra("recipeId", recipeId.toInt())
            intent1.putExtra("coverSize", activity.coverSize)
            intent1.putExtra("blurhash", activity.blurhash)
            android.widget.Toast.makeText(activity.applicationContext, activity.getString(R.string.picture_uploading), 0).show()
            // Uploading continues in UploadDishService after finish closes this activity, so all
            // the data it needs travels in the intent extras.
            activity.startService(intent1)
            activity.finish()
        }
        21 -> Unit.also {
            target as CheckPhoneNumberFragment
            target.i.setError(null as CharSequence?)
        }
        25 -> Unit.also {
            target as com.dalnorix.icook.vip.VIPNewUserPromoLandingFragment
            target.purchaser.buy()
        }
        24 -> Unit.also {
            target as BaseActivity
            VIPNewUserPromoFloatingButton.FLAG_ZERO
            target.startActivity(android.content.Intent(target, com.dalnorix.icook.vip.VIPNewUserPromoLandingActivity::class.java).putExtra("VIPEntry", "new_user_promo_floating"))
        }
        0 -> Unit.also {
            target as ObjectRef<*>
            // Detaches the View held in the ObjectRef from its parent; a non-View element throws
            // ClassCastException.
            detachFromParent(target.element as View)
        }
        7 -> Unit.also {
            target as androidx.media3.ui.PlayerControlView
            target.o(!target.s0)
        }
        12 -> Unit.also {
            target as com.dalnorix.icook.subscription.SubscriptionActivity
            com.dalnorix.icook.subscription.SubscriptionActivity.DEFAULT_VALUE
            // Refetches subscription data through the activity's view model, which is reached via
            // value.
            target.viewModel.value.fetchSubscription()
        }
        27 -> Unit.also {
            target as com.dalnorix.icook.dish.DishEditorActivity
            target.bottomSheet.setState(5)
        }
        15 -> Unit.also {
            target as com.dalnorix.icook.collections.CollectionNameEditorDialogFragment
            target.dismiss()
        }
        28 -> Unit.also {
            target as com.dalnorix.icook.dish.ReferenceRecipeSelectorBottomDialogFragment
            // The listener is cast to DishEditorActivity, and the reference recipe is removed
            // before the dialog closes.
            if (target.listener != null) {
                (target.listener as com.dalnorix.icook.dish.DishEditorActivity).removeReferenceRecipe()
            }
            target.dismiss()
        }
        22 -> Unit.also {
            target as VIPFeatureDialogFragment
            // The listener hears about the next-time choice only if one is set; the dialog is
            // dismissed in either case.
            if (target.listener != null) {
                target.listener!!.onNextTimeClicked()
            }
            target.dismiss()
        }
        26 -> Unit.also {
            target as com.dalnorix.icook.dish.DishCommentDialogFragment
            target.dismiss()
        }
        else -> Unit.also {
            // Any caseId without its own branch, for example 29, lands here and opens notification
            // settings with the source "settings" and the current permission status.
            target as NotificationSettingsActivity
            NotificationSettingsActivity.defaultIndex
            target.openNotificationSettings("settings", com.dalnorix.icook.notification.permission.NotificationPermission.getPermissionStatus(target))
        }
    }
}
