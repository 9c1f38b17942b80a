/*
 * Routes the user page's incoming events to the fragment's views, its view model and other
 * screens, with one handler class for several streams. The mode chosen at construction decides
 * which type the argument is cast to. Mode 0 is the view model's UserPageResponse stream and
 * covers layout, navigation, sharing, login, toasts and paging. Mode 1 takes account status, mode
 * 2 error wraps, and modes 3 and 4 follow and notification changes, which write into the loaded
 * user and re-emit SetFollowingStatus through the view model's responses, so they end in mode 0.
 * Mode 5 prompts login, and any other mode applies a LoginResult to the header.
 */
package app.account.ui

import com.dalnorix.icook.dish.DishEditorActivity
import com.dalnorix.icook.editor.EditorRecipeDetailActivity
import com.dalnorix.icook.editor.EditorRecipeListActivity
import com.dalnorix.icook.collections.CollectionRecipeActivity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.fragment.app.FragmentTransaction
import com.dalnorix.icook.R
import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.ShareSheetListener
import com.dalnorix.icook.account.UserPageFeaturedRecipesActivity
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.account.UserPageMetadataActivity
import com.dalnorix.icook.account.UserPageProfileEditorActivity
import com.dalnorix.icook.account.UserPageSelectionEditorActivity
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.activities.BaseActivity.Companion.showPermissionDialog
import com.dalnorix.icook.analytic.AnalyticDaemonImp
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.databinding.FragmentUserPageBinding
import com.dalnorix.icook.dish.DishActivity
import com.dalnorix.icook.error.errorpage.ErrorFragment
import com.dalnorix.icook.error.errorpage.ErrorWrap
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.models.FollowingNotificationStatus
import com.dalnorix.icook.models.FollowingStatus
import com.dalnorix.icook.models.ShareEventParams
import com.dalnorix.icook.models.User
import com.dalnorix.icook.network.LoginResult
import com.dalnorix.icook.notification.permission.NotificationPermissionEntry
import com.dalnorix.icook.share.ShareBottomSheetDialogFragment
import com.dalnorix.icook.utils.FrescoUtils
import com.dalnorix.icook.views.CustomDraweeView
import com.dalnorix.icook.views.UserProfileAvatar
import app.dispatch.TaskDispatcher
import timber.log.Timber

/**
 * Each instance serves exactly one mode, and invoke casts its argument unchecked to that mode's
 * type, so an argument of the wrong type throws ClassCastException. Every branch reads the
 * fragment's binding with !!, so events must only arrive while the fragment's view exists.
 */
class UserPageEventHandler(val fragment: UserPageFragment, val mode: Int) : Function1<Any, Unit>
{
    override operator fun invoke(`object`: Any)
    {
        var intent: Intent
        var avatarView: UserProfileAvatar
        // In mode 0 the response is tested with "is" for variants that carry data (SetView,
        // LaunchRecipeDetail, ShowToast and so on) and with "==" for payload-free singletons such
        // as LaunchRecipeList or NewRecipe. The first match wins, and anything unmatched is only
        // logged.
        when (this.mode)
        {
            0 ->
            {
                val response: UserPageVM.UserPageResponse = `object` as UserPageVM.UserPageResponse
                if (response is UserPageVM.UserPageResponse.NotifyDataChanged)
                {
                    this.fragment.controller.requestModelBuild()
                }
                else if (response is UserPageVM.UserPageResponse.SetView)
                {
                    val binding: FragmentUserPageBinding = this.fragment.binding!!
                    // A transparent scrim keeps the collapsing toolbar from painting a colour over
                    // the status bar when it collapses.
                    binding.collapseToolbar.setStatusBarScrimColor(
                        this.fragment.requireContext().getColor(
                            android.R.color.transparent
                        )
                    )
                    val imgCover: CustomDraweeView = binding.imgCover
                    // The same cover URL is loaded twice: loadImage into imgCover and
                    // loadOriginalImage into the blurred backdrop. With no user loaded, both
                    // receive null through the safe call.
                    FrescoUtils.loadImage(
                        imgCover,
                        this.fragment.viewModel.user?.coverUrl
                    )
                    val imgBlurCover: CustomDraweeView = binding.imgBlurCover
                    FrescoUtils.loadOriginalImage(
                        imgBlurCover,
                        this.fragment.viewModel.user?.coverUrl
                    )
                    avatarView = binding.userAvatar
                    avatarView.setAvatar(this.fragment.viewModel.user?.avatarImageUrl)
                    // The login hint shows only when nobody is logged in and no user has loaded.
                    binding.layoutLoginHint.setVisibility(
                        if (this.fragment.prefDaemon.isLoggedIn || this.fragment.viewModel.user != null) View.GONE else View.VISIBLE
                    )
                    // Owner actions such as editing appear only when the view model reports that
                    // the page belongs to the logged-in user.
                    binding.layoutOwnerActions.setVisibility(if (this.fragment.viewModel.isCurrentUser()) View.VISIBLE else View.GONE)
                    // Content shown with error and loading hidden is the same visibility triple
                    // that mode 2 sets for a handled error, so a successful SetView also clears a
                    // previous error screen.
                    binding.layoutContent.setVisibility(View.VISIBLE)
                    binding.layoutError.setVisibility(View.GONE)
                    binding.layoutLoading.setVisibility(View.GONE)
                    // The follow button and the list models are refreshed only after the header
                    // views are filled, so both read the just-loaded user.
                    this.fragment.updateFollowButton()
                    this.fragment.controller.requestModelBuild()
                }
                else if (response is UserPageVM.UserPageResponse.SetFollowingStatus)
                {
                    this.fragment.updateFollowButton()
                }
                else if (response == UserPageVM.UserPageResponse.LaunchRecipeList)
                {
                    // The four list launches all open UserPageMetadataActivity with the same
                    // "user" extra, which may be null. They differ only in the "type" extra:
                    // "recipe", "dish", "follower" or "following".
                    intent = Intent(
                        this.fragment.requireContext(), UserPageMetadataActivity::class.java
                    )
                    intent.putExtra("user", this.fragment.viewModel.user)
                    intent.putExtra("type", "recipe")
                    this.fragment.startActivity(intent)
                }
                else if (response == UserPageVM.UserPageResponse.LaunchDishList)
                {
                    intent = Intent(
                        this.fragment.requireContext(), UserPageMetadataActivity::class.java
                    )
                    intent.putExtra("user", this.fragment.viewModel.user)
                    intent.putExtra("type", "dish")
                    this.fragment.startActivity(intent)
                }
                else if (response == UserPageVM.UserPageResponse.LaunchFollowerList)
                {
                    intent = Intent(
                        this.fragment.requireContext(), UserPageMetadataActivity::class.java
                    )
                    intent.putExtra("user", this.fragment.viewModel.user)
                    intent.putExtra("type", "follower")
                    this.fragment.startActivity(intent)
                }
                else if (response == UserPageVM.UserPageResponse.LaunchFollowingList)
                {
                    intent = Intent(
                        this.fragment.requireContext(), UserPageMetadataActivity::class.java
                    )
                    intent.putExtra("user", this.fragment.viewModel.user)
                    intent.putExtra("type", "following")
                    this.fragment.startActivity(intent)
                }
                else if (response is UserPageVM.UserPageResponse.LaunchUserPageProfileEditor)
                {
                    // The profile and selection editors are both keyed by the view model's
                    // userName, not by the User object.
                    intent =
                        Intent(this.fragment.requireContext(), UserPageProfileEditorActivity::class.java)
                            .putExtra("username", this.fragment.viewModel.userName)
                    this.fragment.startActivity(intent)
                }
                else if (response is UserPageVM.UserPageResponse.LaunchUserPageSelectionEditor)
                {
                    // The "from" value of the response is tracked as user_click_edit_section
                    // before the editor opens. This needs the daemon to be an AnalyticDaemonImp,
                    // since any other implementation makes the cast throw.
                    val analyticsDaemon: AnalyticsDaemon = this.fragment.analyticsDaemon
                    val bundle: Bundle = Bundle()
                    bundle.putString("from", response.where)
                    (analyticsDaemon as AnalyticDaemonImp).trackEvent(bundle, "user_click_edit_section")
                    intent =
                        Intent(this.fragment.requireContext(), UserPageSelectionEditorActivity::class.java)
                            .putExtra("username", this.fragment.viewModel.userName)
                    this.fragment.startActivity(intent)
                }
                else if (response == UserPageVM.UserPageResponse.LaunchDraftList)
                {
                    intent = Intent(this.fragment.requireContext(), EditorRecipeListActivity::class.java)
                    this.fragment.startActivity(intent)
                }
                else if (response == UserPageVM.UserPageResponse.NewRecipe)
                {
                    intent = Intent().setClass(this.fragment.requireContext(), com.dalnorix.icook.editor.EditorNewRecipeActivity::class.java)
                    this.fragment.startActivity(intent)
                }
                else if (response == UserPageVM.UserPageResponse.PostDish)
                {
                    // isEditMode false opens the dish editor for posting a new dish, not for
                    // editing one.
                    intent = Intent(this.fragment.requireContext(), DishEditorActivity::class.java)
                        .putExtra("isEditMode", false)
                    this.fragment.startActivity(intent)
                }
                else if (response is UserPageVM.UserPageResponse.PerformShareButtonClicked)
                {
                    // The share parameters are tagged "profile" and carry the response's url and
                    // the view model's userName. One bundle goes to the sheet and also to its
                    // ShareSheetListener, so both see the same event parameters.
                    val shareEventParams: ShareEventParams = ShareEventParams(
                            "profile", null, response.url, false, "", this.fragment.viewModel.userName
                    )
                    val bundle: Bundle = Bundle()
                    bundle.putSerializable("share_event_param", shareEventParams)
                    val dialog: ShareBottomSheetDialogFragment =
                        ShareBottomSheetDialogFragment.newInstance(bundle)
                    dialog.setListener(
                        ShareSheetListener(
                            this.fragment, bundle
                        )
                    )
                    // The sheet goes on the child fragment manager under the "share" tag, which
                    // ties it to this fragment, not to the activity.
                    dialog.show(this.fragment.getChildFragmentManager(), "share")
                }
                else if (response is UserPageVM.UserPageResponse.RedirectToLogin)
                {
                    // The response's type is passed straight through to showLogin, so the view
                    // model decides which login flow appears.
                    SignInUpUtils.showLogin(
                        this.fragment.requireContext(),
                        this.fragment.getChildFragmentManager(),
                        response.type
                    )
                }
                else if (response is UserPageVM.UserPageResponse.LaunchRecipeEditor)
                {
                    // Editable recipes open the editor by id alone, while LaunchRecipeDetail opens
                    // the read-only detail with both name and id.
                    intent = Intent(
                        this.fragment.requireContext(),
                        EditorRecipeDetailActivity::class.java
                    ).putExtra("recipe_id", response.recipeId)
                    this.fragment.startActivity(intent)
                }
                else if (response is UserPageVM.UserPageResponse.LaunchRecipeDetail)
                {
                    intent = Intent().setClass(this.fragment.requireContext(), com.dalnorix.icook.recipe.RecipeDetailActivity::class.java)
                        .putExtra("recipe_name", response.recipe.name)
                        .putExtra("recipe_id", response.recipe.id)
                    this.fragment.startActivity(intent)
                }
                else if (response is UserPageVM.UserPageResponse.LaunchFeatureRecipeList)
                {
                    // Featured recipes and ordinary collections each take the collection's id and
                    // name, but under different extra keys: "title"/"collectionId" here,
                    // "collectionId"/"collectionName" for CollectionRecipeActivity.
                    intent =
                        Intent(this.fragment.requireContext(), UserPageFeaturedRecipesActivity::class.java)
                            .putExtra("title", response.collection.name)
                            .putExtra("collectionId", response.collection.id)
                    this.fragment.startActivity(intent)
                }
                else if (response is UserPageVM.UserPageResponse.LaunchCollection)
                {
                    intent = Intent(this.fragment.requireContext(), CollectionRecipeActivity::class.java)
                        .putExtra("collectionId", response.collectionId)
                        .putExtra("collectionName", response.collectionName)
                    this.fragment.startActivity(intent)
                }
                else if (response is UserPageVM.UserPageResponse.LaunchDish)
                {
                    intent =
                        Intent(this.fragment.requireContext(), DishActivity::class.java).putExtra("id", response.dishId)
                    this.fragment.startActivity(intent)
                }
                else if (response is UserPageVM.UserPageResponse.ShowToast)
                {
                    Toast.makeText(
                        this.fragment.requireContext(), response.stringRes, Toast.LENGTH_SHORT
                    ).show()
                    // Only the subscribe_success toast goes on to ask for notification permission,
                    // with the FOLLOW_AUTHOR entry. A host that is not a BaseActivity makes the
                    // as? cast yield null, and the request is skipped.
                    if (response.stringRes == R.string.subscribe_success)
                    {
                        val activity: BaseActivity? = this.fragment.getActivity() as? BaseActivity
                        if (activity != null)
                        {
                            activity.showPermissionDialog(NotificationPermissionEntry.FOLLOW_AUTHOR)
                        }
                    }
                }
                else if (response is UserPageVM.UserPageResponse.InfoError)
                {
                    // InfoError is not handled here. TaskDispatcher, built with code 11, the
                    // fragment and the response, is posted on the root layout with a 1000 ms
                    // delay, so the handling runs later on that view's queue.
                    this.fragment.binding!!.layoutRoot.postDelayed(
                        TaskDispatcher(11, this.fragment, response), 1000
                    )
                }
                else if (response is UserPageVM.UserPageResponse.SearchResultsUpdated)
                {
                    // canLoadMore mirrors the response's hasMore, and isLoadingMore is cleared
                    // before requestModelBuild so the rebuild sees the finished load. For example,
                    // hasMore false stops further paging.
                    this.fragment.canLoadMore = response.hasMore
                    this.fragment.controller.isLoadingMore = false
                    this.fragment.controller.requestModelBuild()
                }
                else if (response == UserPageVM.UserPageResponse.SearchCleared)
                {
                    // A cleared search turns paging off outright, since there are no results left
                    // to extend.
                    this.fragment.canLoadMore = false
                    this.fragment.controller.isLoadingMore = false
                    this.fragment.controller.requestModelBuild()
                }
                else
                {
                    Timber.d("Unhandled event: " + response)
                }
            }
            1 ->
            {
                val accountStatus: AccountPreferences.AccountStatus =
                    `object` as AccountPreferences.AccountStatus
                if (accountStatus is AccountPreferences.AccountStatus.LoginStatus)
                {
                    val account: LoginResult? = accountStatus.user
                    // A login status without an account sets userName to null, and the nickname
                    // field is cleared.
                    this.fragment.viewModel.userName = account?.username
                    val nickname: String? = account?.nickname
                    // TextUtils.isEmpty covers both null and "", so the text view always receives
                    // a non-null string.
                    this.fragment.binding!!.txtNickname.setText(
                        if (TextUtils.isEmpty(nickname))
                            ""
                        else nickname
                    )
                }
                else
                {
                    Timber.d("Unhandled event: " + accountStatus)
                }
            }
            2 ->
            {
                val wrap: ErrorWrap = `object` as ErrorWrap
                // A handled error only restores the content layout. An unhandled one builds a new
                // ErrorFragment for the wrap and shows the error layout.
                if (wrap.handled)
                {
                    this.fragment.binding!!.layoutContent.setVisibility(View.VISIBLE)
                    this.fragment.binding!!.layoutError.setVisibility(View.GONE)
                    this.fragment.binding!!.layoutLoading.setVisibility(View.GONE)
                }
                else
                {
                    val fragmentTransaction: FragmentTransaction =
                        this.fragment.getChildFragmentManager().beginTransaction()
                    // The old error fragment is removed in the same transaction that adds the new
                    // one, so R.id.simple_fragment holds at most one. commit schedules the change
                    // and does not apply it at once.
                    if (this.fragment.errorFragment != null)
                    {
                        fragmentTransaction.remove(this.fragment.errorFragment!!)
                    }
                    this.fragment.errorFragment = ErrorFragment.newInstance(wrap)
                    fragmentTransaction.add(R.id.simple_fragment, this.fragment.errorFragment!!)
                    fragmentTransaction.commit()
                    this.fragment.binding!!.layoutContent.setVisibility(View.GONE)
                    this.fragment.binding!!.layoutError.setVisibility(View.VISIBLE)
                    this.fragment.binding!!.layoutLoading.setVisibility(View.GONE)
                }
            }
            3 ->
            {
                val followingStatus: FollowingStatus = `object` as FollowingStatus
                // Follow events for any other username are ignored, since the stream may report
                // changes made elsewhere.
                if (this.fragment.viewModel.userName == followingStatus.username)
                {
                    if (this.fragment.viewModel.user != null)
                    {
                        // Following and notifications are set from the same flag, so following
                        // turns notifications on and unfollowing turns them off. Each write checks
                        // for a loaded user separately.
                        this.fragment.viewModel.user!!
                            .followedByLoginUser = followingStatus.following
                    }
                    if (this.fragment.viewModel.user != null)
                    {
                        this.fragment.viewModel.user!!
                            .enableNotification = followingStatus.following
                    }
                    // SetFollowingStatus is sent back through the view model's responses, which
                    // mode 0 answers by calling updateFollowButton. Without a loaded user, only
                    // the button refresh happens.
                    this.fragment.viewModel.responses
                        .setValue(
                            UserPageVM.UserPageResponse.SetFollowingStatus
                        )
                }
            }
            4 ->
            {
                val followingNotificationStatus: FollowingNotificationStatus =
                    `object` as FollowingNotificationStatus
                // Unlike mode 3, this changes only enableNotification and leaves
                // followedByLoginUser as it was.
                if (this.fragment.viewModel.userName == followingNotificationStatus.username)
                {
                    if (this.fragment.viewModel.user != null)
                    {
                        this.fragment.viewModel.user!!
                            .enableNotification = followingNotificationStatus.enableNotification
                    }
                    this.fragment.viewModel.responses
                        .setValue(
                            UserPageVM.UserPageResponse.SetFollowingStatus
                        )
                }
            }
            5 ->
            {
                // The argument here is the login type string passed to showLogin. After the prompt
                // is shown, an event is pushed to loginEventRelay.
                SignInUpUtils.showLogin(
                    this.fragment.requireContext(),
                    this.fragment.getChildFragmentManager(),
                    `object` as String
                )
                SignInUpUtils.loginEventRelay.accept("")
            }
            else ->
            {
                // Each field of the LoginResult is applied only when it is non-empty, so a partial
                // result updates some header views and leaves the others alone.
                val result: LoginResult = `object` as LoginResult
                if (!TextUtils.isEmpty(result.coverUrl))
                {
                    val imgCover: CustomDraweeView = this.fragment.binding!!.imgCover
                    FrescoUtils.loadImage(
                        imgCover,
                        result.coverUrl
                    )
                    val imgBlurCover: CustomDraweeView = this.fragment.binding!!.imgBlurCover
                    FrescoUtils.loadOriginalImage(
                        imgBlurCover,
                        result.coverUrl
                    )
                }
                if (!TextUtils.isEmpty(result.nickname))
                {
                    // The displayed nickname is trimmed of characters up to ' ' (spaces and
                    // control characters), but user.nickname keeps the raw value. For example, "
                    // Amy\n" shows as "Amy" while the model stores " Amy\n". The model rebuild
                    // then shows the new name in the list.
                    this.fragment.binding!!.txtNickname.setText(result.nickname?.trim { it <= ' ' })
                    val user: User? = this.fragment.viewModel.user
                    if (user != null)
                    {
                        val nickname: String? = result.nickname
                        user.nickname = nickname ?: ""
                    }
                    this.fragment.controller.requestModelBuild()
                }
                // A new avatar is set only when the result carries an URL. The isEmpty check
                // already rules out null before the !!.
                if (!TextUtils.isEmpty(result.avatarImageUrl))
                {
                    avatarView = this.fragment.binding!!.userAvatar
                    avatarView.setAvatar(result.avatarImageUrl!!)
                }
            }
        }
    }
}
