package com.elredex.presentation.di.module

import com.elredex.presentation.screens.splash.mvi.SplashStore
import com.elredex.presentation.screens.splash.ui.SplashViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// The screens' modules: each screen's store and view model
val splashModule = module {
    factory { SplashStore(get(), get(), get(), androidContext(), get(), get()) }
    viewModel { SplashViewModel(get()) }
}

val featureModules: Array<Module> = arrayOf(
    splashModule
)
