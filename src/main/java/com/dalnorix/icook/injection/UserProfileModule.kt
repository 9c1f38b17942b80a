package com.dalnorix.icook.injection

import com.dalnorix.icook.account.UserPageProfileEditorVM
import com.dalnorix.icook.account.UserPageSelectionEditorVM
import com.dalnorix.icook.account.UserPageVM
import com.dalnorix.icook.account.UserRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Koin definitions of the userProfile part, loaded by [app.bootstrap.AppInitializer]
 * (evidence: app/koin/definitions, app/listeners/FunctionHandlerB; DefinitionDispatcher2 20-23: UserPageSelectionEditorVM).
 */
val userProfileModule = module {
    single { UserRepository() }
    viewModel { UserPageProfileEditorVM() }
    viewModel { UserPageVM() }
    viewModel { UserPageSelectionEditorVM() }
}
