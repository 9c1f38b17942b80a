/*
 * Handles every click on the user page by switching on the actionId given at construction, so one
 * listener class serves several buttons of the same fragment. Most actions either start an
 * activity, open the login sheet with a source tag, or push a response into the view model's
 * responses for the fragment to act on. The follow and notification toggles call the view model's
 * repository. Each subscribes a ConsumerSingleObserver whose success and error consumers forward
 * to callback classes, then adds that observer to the view model's disposables.
 */
package accountui

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import app.account.ui.UserPageCallback
import app.account.ui.UserPageNotificationCallback
import app.text.TextHelper
import com.dalnorix.icook.account.SettingsActivity
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * actionId is fixed per instance; the values 0 to 6 each have their own branch, and any other
 * value falls through to the notification toggle.
 */
class UserPageClickListener(val fragment: UserPageFragment, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                val vm = fragment.viewModel
                val username = vm.userName
                // Without a user name no share link can be built, so the click does nothing.
                if (username != null) {
                    val url = "https://recipes.example/users/" + username
                    vm.responses.setValue(UserPageVM.UserPageResponse.PerformShareButtonClicked(url))
                }
            }
            2 -> {
                fragment.viewModel.clearSearch()
                fragment.hideKeyboard()
            }
            0 -> {
                // Logged-in users go straight to the new recipe editor, and everyone else gets the
                // login sheet tagged recipe_add.
                if (fragment.prefDaemon.isLoggedIn) {
                    fragment.startActivity(Intent().setClass(fragment.requireContext(), com.dalnorix.icook.editor.EditorNewRecipeActivity::class.java))
                } else {
                    SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, "recipe_add")
                }
            }
            3 -> {
                fragment.startActivity(Intent(fragment.requireContext(), SettingsActivity::class.java))
            }
            4 -> {
                SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, "personal")
            }
            6 -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // Toggles the follow state of the shown user
                val vm = fragment.viewModel
                val disposables = vm.disposables
                // An already followed user is unfollowed without any login check, and only the
                // follow path requires a login; a missing user counts as not followed.
                if (vm.user?.followedByLoginUser == true) {
                    val username = vm.userName
                    if (!username.isNullOrEmpty()) {
                        val repository = vm.getRepository()
                        val single = repository.unfollowUser(vm.userName!!)
                        // On unfollow, success goes to UserPageCallback with code 8 and failure to
                        // code 1; the follow branch below uses codes 2 and 3.
                        val observer = ConsumerSingleObserver<Any>(
                            Consumer<Any> { UserPageCallback(vm, 8)(it) },
                            Consumer<Throwable> { UserPageCallback(vm, 1)(it) }
                        )
                        single.subscribe(observer)
                        // Keeping the observer in the view model's disposables ties this request
                        // to the view model's other subscriptions, so they can be disposed
                        // together.
                        disposables.add(observer)
                    }
                } else if (!vm.prefDaemon.isLoggedIn) {
                    // A logged-out user is not followed; instead the fragment is asked to redirect
                    // to login with the tag user_add_follow.
                    vm.responses.setValue(UserPageVM.UserPageResponse.RedirectToLogin("user_add_follow"))
                } else {
                    val username = vm.userName
                    if (!username.isNullOrEmpty()) {
                        val repository = vm.getRepository()
                        val single = repository.followUser(vm.userName!!)
                        val observer = ConsumerSingleObserver<Any>(
                            Consumer<Any> { UserPageCallback(vm, 2)(it) },
                            Consumer<Throwable> { UserPageCallback(vm, 3)(it) }
                        )
                        single.subscribe(observer)
                        disposables.add(observer)
                    }
                }
            }
            5 -> {
                // The dashboard opens only for logged-in users, and others see the login sheet
                // tagged dashboard_show instead.
                if (!fragment.prefDaemon.isLoggedIn) {
                    SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, "dashboard_show")
                } else {
                    with(ICookUtils) { fragment.requireActivity().openUrl("https://recipes.example/dashboard") }
                }
            }
            else -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // Toggles the notification setting for the shown user
                val vm = fragment.viewModel
                val username = vm.userName
                if (!username.isNullOrEmpty()) {
                    val user = vm.user
                    if (user != null) {
                        // The new setting is the inverse of the current one, and an unset flag
                        // counts as off: null or false gives true, and true gives false.
                        val enable = user.enableNotification != true
                        val repository = vm.getRepository()
                        val name = vm.userName!!
                        // Unlike the follow branch, this call sets its own threads, running the
                        // request on the io scheduler and delivering the result on the main
                        // thread; the user name fills both of the first two arguments.
                        val single = repository.service.updateUserNotification(name, name, enable)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                        val observer = ConsumerSingleObserver<Any>(
                            Consumer<Any> { UserPageNotificationCallback(enable, vm)(it) },
                            Consumer<Throwable> { UserPageNotificationCallback(vm, enable)(it) }
                        )
                        single.subscribe(observer)
                        vm.disposables.add(observer)
                    }
                }
            }
        }
    }
}
