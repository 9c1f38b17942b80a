package com.dalnorix.icook.injection

import com.dalnorix.icook.account.AccountPreferences
import org.koin.dsl.module

/**
 * Koin definitions of the account part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * FunctionHandlerB 7-16: UserFollowingVM, AccountVM, SignInUpUtilsWrapper, IdentityRepository,
 * UserProfileVM, PasswordEditorVM, RemoveAccountVM, LoginVM, TabUserVM.
 */
val accountModule = module {
    single { AccountPreferences() }
}
