package com.dalnorix.icook.injection

import org.koin.dsl.module

/**
 * Koin definitions of the account part, loaded by [app.bootstrap.AppInitializer].
 * Still to come with their classes (evidence: app/koin/definitions, app/listeners/FunctionHandlerB):
 * FunctionHandlerB 7-16: UserFollowingVM, AccountVM, SignInUpUtilsWrapper, AccountPreferences, IdentityRepository,
 * UserProfileVM, PasswordEditorVM, RemoveAccountVM, LoginVM, TabUserVM.
 */
val accountModule = module {
}
