/*
 * Registers the account and identity classes with Koin. Singles are shared for the whole app,
 * viewModel entries give one instance per ViewModel owner, and the factory gives a new object on
 * every injection.
 */
package com.dalnorix.icook.injection

import com.dalnorix.icook.account.AccountPreferences
import com.dalnorix.icook.account.AccountVM
import com.dalnorix.icook.account.TabUserVM
import com.dalnorix.icook.account.UserFollowingVM
import com.dalnorix.icook.identity.IdentityRepository
import com.dalnorix.icook.identity.LoginVM
import com.dalnorix.icook.identity.PasswordEditorVM
import com.dalnorix.icook.identity.RemoveAccountVM
import com.dalnorix.icook.identity.SignInUpUtilsWrapper
import com.dalnorix.icook.identity.UserProfileVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the account part, loaded by [app.bootstrap.AppInitializer].
 */
val accountModule = module {
    single { AccountPreferences() }
    viewModel { AccountVM() }
    // A single, so every ViewModel that injects IdentityRepository, UserProfileVM included, shares
    // one instance.
    single { IdentityRepository() }
    viewModel { UserProfileVM() }
    viewModel { PasswordEditorVM() }
    viewModel { RemoveAccountVM() }
    viewModel { TabUserVM() }
    viewModel { LoginVM() }
    viewModel { UserFollowingVM() }
    // A factory, so each injection point gets its own wrapper.
    factory { SignInUpUtilsWrapper() }
}
