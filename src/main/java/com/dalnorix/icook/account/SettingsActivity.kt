package com.dalnorix.icook.account

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dalnorix.icook.R
import com.dalnorix.icook.activities.BaseActivity
import com.dalnorix.icook.databinding.LayoutTabUserBinding
import com.dalnorix.icook.identity.SignInUpUtils
import com.trello.rxlifecycle3.android.ActivityEvent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Settings screen that shows the user menu and rebuilds it whenever a login-related event arrives.
 */
class SettingsActivity : BaseActivity() {
    private lateinit var binding: LayoutTabUserBinding
    private val viewModel: TabUserVM by viewModel()
    private lateinit var userMenuController: UserMenuController
    private lateinit var linearLayoutManager: LinearLayoutManager
    private val disposables = mutableListOf<Disposable>()
    private var screenName: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutTabUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        screenTitle = getString(R.string.menu_setting)
        // Read once here, so getScreenDetail returns this value for the activity's whole life.
        screenName = screenTracker.key
        setupUserMenu()

        viewModel.loginEvent.observe(
            this,
            { setupUserMenu() }
        )

        // Only non-empty entry points rebuild the menu. The subscription ends at DESTROY through
        // bindUntilEvent.
        SignInUpUtils.entryPointRelay
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isNullOrEmpty() }
            .subscribe(
                {
                    setupUserMenu()
                },
                { Timber.d(it) }
            )
            .also { disposables.add(it) }

        // Negative values are ignored. Any value of -1 or less does not rebuild the menu.
        SignInUpUtils.loginEventRelay
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it > -1 }
            .subscribe(
                {
                    setupUserMenu()
                },
                { Timber.e(it) }
            )
            .also { disposables.add(it) }

        // Once the login state turns true, this screen closes itself. This subscription is not
        // added to disposables and ends only through bindUntilEvent.
        AccountPreferences.loginChanges
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .subscribe { isLoggedIn ->
                if (isLoggedIn) {
                    onBackPressedDispatcher.onBackPressed()
                }
            }
    }

    override fun onDestroy() {
        disposables.forEach { it.dispose() }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Needs setupUserMenu to have run in onCreate, or the lateinit controller throws.
        userMenuController.requestModelBuild()
    }

    /**
     * Each call replaces the layout manager, controller and adapter. A null name or avatarUrl
     * falls back to the stored login info, which may itself be null.
     */
    fun setupUserMenu(name: String? = null, avatarUrl: String? = null) {
        linearLayoutManager = LinearLayoutManager()
        binding.menuRecyclerView.setHasFixedSize(true)
        binding.menuRecyclerView.layoutManager = linearLayoutManager
        userMenuController = UserMenuController(this, viewModel)
        binding.menuRecyclerView.adapter = userMenuController.adapter
        userMenuController.setUserNickName(name ?: prefs.loginInfoValue?.nickname)
        userMenuController.setAvatarUrl(avatarUrl ?: prefs.loginInfoValue?.avatarImageUrl)
    }

    override fun getScreenName(): String = "SettingsActivity"

    override fun getScreenDetail(): String = screenName

    companion object {
        const val zero = 0
    }
}
