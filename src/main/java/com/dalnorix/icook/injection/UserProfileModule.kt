package com.dalnorix.icook.injection

import com.dalnorix.icook.identity.IdentityRepository
import com.dalnorix.icook.identity.UserProfileVM
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val userProfileModule = module {
    viewModel { UserProfileVM() }
    // One shared instance. Its first argument comes from the remote-qualified binding.
    single { IdentityRepository(get(remote), get()) }
}
