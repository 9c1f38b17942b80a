package app.account.ui

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import app.text.TextHelper
import com.dalnorix.icook.account.SettingsActivity
import com.dalnorix.icook.account.UserPageFragment
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.editor.EditorNewRecipeActivity
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.utils.ICookUtils
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers

/**
 * Each instance handles one action, chosen by actionId, so one class serves several views on the
 * user page. Ids 0 to 6 have their own branches, and any other id toggles notifications.
 */
class UserPageClickListener2(val fragment: UserPageFragment, val actionId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionId) {
            1 -> {
                val vm = fragment.viewModel
                val username = vm.username
                if (username != null) {
                    // The share link is built from the username. If the username is null, no share
                    // event is sent.
                    val url = "https://recipes.example/users/" + username
                    vm.responseEvent.k(UserPageVM.UserPageResponse.PerformShareButtonClicked(url))
                }
            }
            2 -> {
                fragment.viewModel.clearSearch()
                fragment.hideKeyboard()
            }
            0 -> {
                // Creating a recipe requires login. Otherwise the login dialog opens tagged
                // "recipe_add".
                if (fragment.prefDaemon.value.isLoggedIn()) {
                    fragment.startActivity(Intent(fragment.requireContext(), EditorNewRecipeActivity::class.java))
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
                // An already-followed user is unfollowed without a login check. Only the follow
                // path checks login first and redirects with "user_add_follow".
                if (vm.user?.followedByLoginUser == true) {
                    val username = vm.username
                    if (!username.isNullOrEmpty()) {
                        val repository = vm.repository
                        val single = repository.unfollowUser(vm.username!!)
                        val observer = ConsumerSingleObserver(
                            CallbackConsumer(UserPageVMCallback(vm, 8), 0),
                            FunctionConsumer(UserPageVMCallback(vm, 1), 19)
                        )
                        single.f(observer)
                        // The observer goes into the view model's disposables, so the request is
                        // tracked there rather than by this listener.
                        disposables.add(observer)
                    }
                } else if (!vm.prefDaemon.value.isLoggedIn()) {
                    vm.responseEvent.k(UserPageVM.UserPageResponse.RedirectToLogin("user_add_follow"))
                } else {
                    val username = vm.username
                    if (!username.isNullOrEmpty()) {
                        val repository = vm.repository
                        val single = repository.followUser(vm.username!!)
                        val observer = ConsumerSingleObserver(
                            FunctionConsumer(UserPageVMCallback(vm, 2), 22),
                            FunctionConsumer(UserPageVMCallback(vm, 3), 23)
                        )
                        single.f(observer)
                        disposables.add(observer)
                    }
                }
            }
            5 -> {
                if (!fragment.prefDaemon.value.isLoggedIn()) {
                    SignInUpUtils.showLogin(fragment.requireContext(), fragment.childFragmentManager, "dashboard_show")
                } else {
                    // The dashboard opens only for logged-in users, otherwise login is shown
                    // tagged "dashboard_show".
                    ICookUtils.openUrl(fragment.requireActivity(), "https://recipes.example/dashboard")
                }
            }
            else -> {
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS, HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING)
                // Toggles the notification setting for the shown user
                val vm = fragment.viewModel
                val username = vm.username
                if (!username.isNullOrEmpty()) {
                    val user = vm.user
                    if (user != null) {
                        // A null enableNotification counts as off. Null or false sends enable =
                        // true, and true sends enable = false.
                        val enable = user.enableNotification != true
                        val repository = vm.repository
                        val name = vm.username!!
                        val single = TextHelper.observeOn(
                            repository.service.updateUserNotification(name, name, enable).h(Schedulers.c),
                            "observeOn(...)"
                        )
                        // Both callbacks get the requested value, so the result handling knows
                        // which state was asked for.
                        val observer = ConsumerSingleObserver(
                            FunctionConsumer(NotificationToggleCallback(enable, vm), 20),
                            FunctionConsumer(NotificationToggleCallback(vm, enable), 21)
                        )
                        single.f(observer)
                        vm.disposables.add(observer)
                    }
                }
            }
        }
    }
}
