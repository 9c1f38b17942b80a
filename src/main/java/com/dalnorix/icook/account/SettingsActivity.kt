package com.dalnorix.icook.account

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.account.ui.SettingsCallback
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
    lateinit var userMenuController: UserMenuController
    private lateinit var linearLayoutManager: LinearLayoutManager
    private val disposables = mutableListOf<Disposable>()
    private var trackedScreenDetail: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutTabUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbarTitle = getString(R.string.menu_setting)
        // Read once here, so screenDetail returns this value for the activity's whole life.
        trackedScreenDetail = screenTracker.getCurrentScreenName()
        setupUserMenu()

        // The menu's login prompts (TabUserVM), a login asked for elsewhere, the account's state and the
        // action to resume after login each go to SettingsCallback, as the decompiled wiring has it.
        viewModel.loginEvent.observe(
            this,
            { SettingsCallback(this, 0)(it) }
        )

        // Only non-empty values are handled; the callback clears the relay with "" afterwards.
        SignInUpUtils.entryPointRelay
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { !it.isNullOrEmpty() }
            .subscribe(
                {
                    SettingsCallback(this, 3)(it)
                },
                { Timber.d(it) }
            )
            .also { disposables.add(it) }

        SignInUpUtils.loginEventRelay
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .filter { it is String && it.isNotEmpty() }
            .subscribe(
                {
                    SettingsCallback(this, 1)(it)
                },
                { Timber.e(it) }
            )
            .also { disposables.add(it) }

        // Login, logout and unread-notification changes update the menu. This subscription is not
        // added to disposables and ends only through bindUntilEvent.
        AccountPreferences.vipPubStatus
            .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { SettingsCallback(this, 2)(it) }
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
        linearLayoutManager = LinearLayoutManager(this)
        binding.menuRecyclerView.setHasFixedSize(true)
        binding.menuRecyclerView.layoutManager = linearLayoutManager
        userMenuController = UserMenuController(this, viewModel)
        binding.menuRecyclerView.adapter = userMenuController.adapter
        userMenuController.userNickName = name ?: prefs.loginResult?.nickname
        userMenuController.avatarUrl = avatarUrl ?: prefs.loginResult?.avatarImageUrl
        // The new controller has built nothing yet (a login or logout rebuilds the menu through here).
        userMenuController.requestModelBuild()
    }

    override val screenName: String
        get() = "SettingsActivity"

    override val screenDetail: String
        get() = trackedScreenDetail

    /** The menu rebuilt with the name and avatar a login brought (SettingsCallback). */
    fun updateUserInfo(name: String?, avatarUrl: String?) = setupUserMenu(name, avatarUrl)

    companion object {
        const val zero = 0
    }
}
