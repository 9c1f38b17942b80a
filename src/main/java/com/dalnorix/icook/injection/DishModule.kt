package com.dalnorix.icook.injection

import org.koin.dsl.module

val dishModule = module {
    // factory gives a new dialog on every injection.
    factory { DishBottomSheetDialog(get(), get()) }
}
