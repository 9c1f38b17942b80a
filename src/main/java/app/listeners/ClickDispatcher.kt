package app.listeners

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.dalvovel.net.trek.ads.webview.PopupWebViewActivity
import com.dalvovel.net.trek.ads.webview.PopupWebViewDialogFragment
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.facebook.internal.WebDialog
import com.facebook.login.DeviceAuthDialog
import com.facebook.login.widget.ToolTipPopup
import com.dalnorix.icook.ad.AdFragment
import com.dalnorix.icook.collections.CollectionListFragment
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.feed.FeedController
import com.dalnorix.icook.history.HistoryController
import com.dalnorix.icook.history.HistoryVM
import com.dalnorix.icook.identity.ForgotPasswordActivity
import com.dalnorix.icook.identity.PasswordEditorActivity
import com.dalnorix.icook.identity.SignupFragment
import com.dalnorix.icook.recipe.RecipeDetailActivity
import com.dalnorix.icook.recipe.modelview.RecipeDetailReportView
import com.dalnorix.icook.recipelist.HomepageController
import com.dalnorix.icook.recipelist.RecipeItemLiveDataHandler
import com.dalnorix.icook.recipelist.modelview.RecipeItemSmallView
import com.dalnorix.icook.search.AutoCompleteFragment
import com.dalnorix.icook.search.SearchCollectionFragment
import com.dalnorix.icook.search.SearchResultFragment
import com.dalnorix.icook.search.filter.FilterDialogFragment
import com.dalnorix.icook.search.filter.FilterEvent
import com.dalnorix.icook.search.modelview.ExploreImageItemView
import com.dalnorix.icook.search.modelview.ExploreVideoItemView
import com.dalnorix.icook.search.modelview.KeywordGroupHeaderView
import com.dalnorix.icook.search.modelview.SearchAuthorView
import com.dalnorix.icook.utils.ICookUtils
import com.dalnorix.icook.vip.VIPLandingActivity
import com.smaato.sdk.nativead.view.NativeAdRendererImpl
import ads.nativead.NativeAdViewModelRunnable
import tv.melsadex.sdk.core.AdCore
import tv.melsadex.sdk.core.AdCoreInput
import tv.melsadex.sdk.core.components.AssetComponent
import tv.melsadex.sdk.core.components.player.VideoPlayerComponent
import tv.melsadex.sdk.core.components.player.`VideoPlayerComponent$3`
import tv.melsadex.sdk.utils.videoplayer.MelsadexExoPlayer

/**
 * One listener shared by many screens. kind picks the branch, and target must be the type that
 * branch casts to, or onClick throws ClassCastException. Any kind outside 0 to 28 falls to the
 * last branch, which expects an AdFragment.
 */
class ClickDispatcher(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val activity = target as EditorRecipeDetailActivity
                // Acts on the stored snackbar only when one is held. The field is then cleared, so
                // a second click does nothing here.
                activity.savedCheckedSnackbar?.b(3)
                activity.savedCheckedSnackbar = null
            }

            1 -> com.minevel.internal.ads.video.m.b(target as com.minevel.internal.ads.video.m, v)
            2 -> (target as RecipeDetailReportView).let {
                // An id of zero or below is skipped and no report is sent.
                if (it.recipeId > 0) {
                    it.iCookManager.reportRecipe(it.context, it.recipeId)
                }
            }
            3 -> AssetComponent.a(target as AssetComponent, v)
            4 -> PopupWebViewActivity.p(target as PopupWebViewActivity, v)
            5 -> PopupWebViewDialogFragment.l(target as PopupWebViewDialogFragment, v)
            6 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            7 -> WebDialog.c(target as WebDialog, v)
            8 -> DeviceAuthDialog.n(target as DeviceAuthDialog, v)
            9 -> ToolTipPopup.b(target as ToolTipPopup, v)
            10 -> HomepageController.onOnboardingClick(target as HomepageController, v)
            11 -> ICookUtils.openUrl(
                (target as RecipeItemLiveDataHandler).provider.fragment.requireActivity(),
                "https://recipes.example/favorites"
            )
            12 -> {
                val actionListener = target as `VideoPlayerComponent$3`
                (actionListener.a as AdCore).h.c(AdCore.f("notifyEndScreenCtaClicked()"))
            }
            13 -> {
                val component = target as VideoPlayerComponent
                val input: AdCoreInput = component.b
                val player: MelsadexExoPlayer = component.g
                // Muted (or volume at zero) asks to unmute, otherwise asks to mute
                if (player.e == 0.0f || player.p) {
                    (input as AdCore).h.c(AdCore.f("notifyPlayerUnmuteIntent()"))
                } else {
                    (input as AdCore).h.c(AdCore.f("notifyPlayerMuteIntent()"))
                }
            }
            14 -> FeedController.refreshRecommendUsers(target as FeedController, v)
            15 -> {
                val view = target as RecipeItemSmallView
                val intent = Intent().setClass(view.context, RecipeDetailActivity::class.java)
                    .putExtra("recipe_name", view.recipe.name)
                    .putExtra("recipe_id", view.recipe.id)
                    .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                // The "dc" extra is added only for recipes that carry a creative. It holds the
                // creative's uuid.
                if (view.recipe.creative != null) {
                    val creative = view.recipe.creative
                    intent.putExtra("dc", creative!!.uuid)
                }
                view.context.startActivity(intent)
            }
            16 -> {
                val fragment = target as AutoCompleteFragment
                fragment.searchRecipeVM.searchKeyword.k(Pair(fragment.keyword, true))
            }
            17 -> {
                // This assumes the search fragment sits inside a CollectionListFragment; any other
                // parent throws. A repeat click after removal only hides the container again,
                // because the reference is cleared.
                val fragment = (target as SearchCollectionFragment).parentFragment as CollectionListFragment
                fragment.binding!!.searchContainer.visibility = View.GONE
                val transaction = fragment.childFragmentManager.beginTransaction()
                if (fragment.searchCollectionFragment != null) {
                    transaction.l(fragment.searchCollectionFragment!!)
                    fragment.searchCollectionFragment = null
                }
                transaction.e()
            }
            18 -> (target as SearchResultFragment).viewModel.filterEvent.k(FilterEvent.ShowFilter)
            19 -> HistoryController.onShowLoginClick(target as HistoryVM, v)
            20 -> (target as FilterDialogFragment).dismiss()
            21 -> {
                val view = target as ExploreImageItemView
                val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .setClass(view.context, RecipeDetailActivity::class.java)
                    .putExtra("recipe_id", view.recipe.id)
                view.context.startActivity(intent)
            }
            22 -> {
                val view = target as ExploreVideoItemView
                val player = view.binding.playerView.player
                // Without a player, the detail screen gets 0 as its start position.
                val positionMs = player?.currentPosition ?: 0L
                val intent = Intent().addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .setClass(view.context, RecipeDetailActivity::class.java)
                    .putExtra("recipe_id", view.recipe.id)
                    .putExtra("positionMs", positionMs)
                view.context.startActivity(intent)
            }
            23 -> {
                val view = target as KeywordGroupHeaderView
                // Empty keywords are ignored, and the callback is optional.
                if (view.keyword.length > 0) {
                    view.onKeywordClick?.invoke(view.keyword)
                }
            }
            24 -> (target as SearchAuthorView).onAuthorClick?.invoke()
            25 -> {
                val context: Context = target as PasswordEditorActivity
                val intent = Intent(context, ForgotPasswordActivity::class.java)
                // Tells the forgot-password screen that it was opened from the password editor.
                intent.putExtra("isFromEditor", true)
                context.startActivity(intent)
            }
            26 -> {
                val fragment: Fragment = target as SignupFragment
                ICookUtils.openLink(fragment.requireActivity(), "https://newsroom.recipes.example/terms?ref=sign-up")
            }
            27 -> NativeAdRendererImpl.a(target as NativeAdRendererImpl, v)
            28 -> (target as NativeAdViewModelRunnable).run()
            else -> {
                val fragment: Fragment = target as AdFragment
                val intent = Intent(fragment.activity, VIPLandingActivity::class.java)
                // Records the entry point into the landing screen as "noad".
                intent.putExtra("VIPEntry", "noad")
                fragment.startActivity(intent)
            }
        }
    }
}
