/*
 * Shows the user tab: a list-based menu whose items and user info come from a UserMenuController,
 * attached to the list in this fragment's layout. Menu choices arrive as strings on
 * SignInUpUtils.settingEntries(), pass a filter, and are routed to an activity or a URL. Account
 * status events update the nickname and avatar or rebuild the menu, and a flag stream opens a
 * phone verification promo dialog. Back presses go to the shared MainVM as this tab's index in
 * mainTabs(). The binding exists only between onCreateView and onDestroyView, so view work must
 * happen inside that window.
 */
package com.dalnorix.icook.account

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.analytic.AnalyticsDaemon
import com.dalnorix.icook.analytic.TrackScreenView
import com.dalnorix.icook.daemons.PrefDaemon
import com.dalnorix.icook.databinding.LayoutTabUserBinding
import com.dalnorix.icook.editor.EditorNewRecipeActivity
import com.dalnorix.icook.identity.PhoneVerificationPromoDialogFragment
import com.dalnorix.icook.identity.SignInUpUtils
import com.dalnorix.icook.likes.LikeRecipeActivity
import com.dalnorix.icook.main.MainActivity
import com.dalnorix.icook.main.MainPageStatus
import com.dalnorix.icook.main.MainVM
import com.dalnorix.icook.main.mainTabs
import com.dalnorix.icook.notification.NotificationSettingsActivity
import com.dalnorix.icook.utils.ICookUtils
import com.trello.rxlifecycle3.android.FragmentEvent
import com.trello.rxlifecycle3.components.support.RxFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import timber.log.Timber

class TabUserFragment : RxFragment(), TrackScreenView, KoinComponent {

    /**
     * Non-null only between onCreateView and onDestroyView; getBinding() throws outside that
     * window.
     */
    private var binding: LayoutTabUserBinding? = null
    private val prefDaemon: PrefDaemon by inject()
    private val analyticsDaemon: AnalyticsDaemon by inject()
    private val mainVm: MainVM by sharedViewModel()
    private val tabUserVm: TabUserVM by viewModel()

    /**
     * Kept across view recreation, so its menu state outlives a destroyed view and its adapter is
     * reattached to each new list.
     */
    private var menuController: UserMenuController? = null
    /**
     * Disposed and emptied in onDestroyView, so each new view starts with no subscriptions held
     * here.
     */
    private val disposables: ArrayList<Disposable> = ArrayList()

    /**
     * On back press, report the index of this fragment's tab to the main view model
     */
    private val pressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            // Stays -1 when no entry in mainTabs() has this fragment's class, and that -1 is still
            // sent to the view model.
            var currentFragmentIndex = -1
            loop@ for ((index, tabs) in mainTabs().withIndex()) {
                // Compares Class objects by identity, so a subclass of this fragment would not
                // match its tab.
                if (tabs.getFragmentClass() === this@TabUserFragment.javaClass) {
                    currentFragmentIndex = index
                    break@loop
                }
            }
            mainVm.setPageStatus(MainPageStatus.PressBackCurrentByTab(currentFragmentIndex))
        }
    }

    override val screenName: String
        get() = "v2_personal"

    /**
     * Any string not listed here does nothing; the subscriber in onViewCreated already lets only
     * these five through.
     */
    private fun routeToEntry(entryPoint: String) {
        when (entryPoint) {
            "setting_write_recipe" ->
                startActivity(Intent(context, EditorNewRecipeActivity::class.java))
            "setting_shopping_list" -> {
                ICookUtils.openUrl(requireActivity(), "icook://launch-shopping-list")
            }
            "setting_like_list" ->
                startActivity(Intent(context, LikeRecipeActivity::class.java))
            "setting_dashboard_entry" -> {
                // The cast throws if this fragment is hosted by an activity other than
                // MainActivity.
                ICookUtils.openUrl(context as MainActivity, "https://recipes.example/dashboard")
            }
            "setting_notification_settings" ->
                startActivity(Intent(context, NotificationSettingsActivity::class.java))
        }
    }

    /**
     * A null argument falls back to the stored login result. For example, onResume passes nothing,
     * so both values come from prefDaemon.
     */
    private fun refreshUserMenu(nickname: String? = null, avatarImageUrl: String? = null) {
        // The controller is created once, and its adapter is attached to each new view's list.
        // Later calls just update the user info.
        if (menuController == null) {
            menuController =
                UserMenuController(requireContext(), tabUserVm)
        }
        // A newly created view has no adapter yet, so this attaches the controller's adapter once
        // per view.
        if (getBinding().recyclerView.adapter == null) {
            getBinding().recyclerView.adapter = menuController?.adapter
        }

        menuController?.userNickName = nickname ?: prefDaemon.loginResult?.nickname
        menuController?.avatarUrl = avatarImageUrl ?: prefDaemon.loginResult?.avatarImageUrl

        // Rebuild the menu models so the new user info is shown
        menuController?.requestModelBuild()
    }

    /**
     * The !! throws when called before onCreateView or after onDestroyView.
     */
    private fun getBinding(): LayoutTabUserBinding {
        return (binding)!!
    }

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Expands the app bar with animation rather than scrolling the list; nothing happens until
     * onViewCreated has set layoutManager.
     */
    fun scrollToTop() {
        if (layoutManager != null) {
            getBinding().appBarLayout.setExpanded(true, true)
        }
    }

    override fun onAttach(context: Activity) {
        super.onAttach(context)
        // Registering with this fragment as the lifecycle owner lets the dispatcher drop the
        // callback when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        binding = LayoutTabUserBinding.inflate(layoutInflater, container, false)

        return getBinding().root
    }

    override fun onDestroy() {
        // Runs after onDestroyView has cleared the list, so this loop normally finds nothing left.
        for (disposable in disposables) {
            disposable.dispose()
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        for (disposable in disposables) {
            disposable.dispose()
        }
        disposables.clear()
        binding = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Timber.d(javaClass.simpleName + " onHiddenChanged:hidden = " + hidden)
        if (hidden) {
            // Disabled while hidden, so back presses go to whichever tab is showing.
            pressedCallback.isEnabled = false
        } else {
            analyticsDaemon.trackScreen(this)
            pressedCallback.isEnabled = true
            // Removing and re-adding puts this callback last in the dispatcher's list, and the
            // dispatcher serves the most recently added enabled callback first.
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
        }
    }

    override fun onResume() {
        super.onResume()
        Timber.d(javaClass.simpleName + " onResume")
        if (!isHidden) {
            analyticsDaemon.trackScreen(this)
            // Same re-registration as in onHiddenChanged, done only when the tab is visible, so
            // this tab takes back presses again after resuming.
            pressedCallback.remove()
            requireActivity().onBackPressedDispatcher.addCallback(this, pressedCallback)
            pressedCallback.isEnabled = true
        }
        // Runs on every resume, even while hidden, so login changes made elsewhere appear on
        // return.
        refreshUserMenu()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = LinearLayoutManager(context)
        getBinding().recyclerView.layoutManager = layoutManager

        // Only ShowLoginDialog has an effect; other responses are ignored.
        tabUserVm.responses.observe(viewLifecycleOwner) {
            when (it) {
                is TabUserVM.TabUserResponse.ShowLoginDialog -> {
                    SignInUpUtils.showLoginDialog(childFragmentManager, it.entryPoint)
                }
                else -> {
                }
            }
        }

        // Selections are handled on the main thread, because routeToEntry starts activities.
        disposables.add(SignInUpUtils.settingEntries()
            .observeOn(AndroidSchedulers.mainThread()).filter {
                it == "setting_write_recipe" ||
                        it == "setting_shopping_list" ||
                        it == "setting_like_list" ||
                        it == "setting_dashboard_entry" ||
                        it == "setting_notification_settings"
            }
            .subscribe({ entry: String ->
                routeToEntry(entry)
                // Replaces the handled entry with a value the filter above rejects, so this
                // subscriber does not route it again.
                SignInUpUtils.settingEntries().accept("")
            }) { throwable: Throwable -> Timber.d(throwable) })

        // Only true values pass, so pushing false never opens the dialog.
        disposables.add(SignInUpUtils.phonePromoSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .filter { predicate -> predicate }
            .subscribe({
                PhoneVerificationPromoDialogFragment.newInstance()
                    .show(childFragmentManager, "PhoneVerificationPromo")
                // Resets the flag after showing the dialog, so the promo does not open again from
                // the same value.
                SignInUpUtils.phonePromoSubject().accept(false)
            }) { throwable -> Timber.d(throwable) })

        // Unlike the subscriptions above, this one ends through the fragment's DESTROY_VIEW event
        // rather than the disposables list.
        AccountPreferences.accountStatus()
            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
            .subscribe { accountStatus ->
                when (accountStatus) {
                    is AccountPreferences.AccountStatus.LoginStatus -> refreshUserMenu(
                        accountStatus.loginResult?.nickname,
                        accountStatus.loginResult?.avatarImageUrl
                    )
                    is AccountPreferences.AccountStatus.UnreadNotificationsStatus -> menuController?.requestModelBuild()
                    else -> Timber.d("Unhandled event: $accountStatus")
                }
            }
    }

    companion object {
        /**
         * Takes no arguments; the fragment reads all its state from injected objects and view
         * models.
         */
        fun newInstance(): TabUserFragment {
            return TabUserFragment()
        }
    }
}
