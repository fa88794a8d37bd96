package com.elredex.presentation.di.module

import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserStore
import com.elredex.presentation.screens.blockeduser.ui.BlockedUserViewModel
import com.elredex.presentation.screens.splash.mvi.SplashStore
import com.elredex.presentation.screens.splash.ui.SplashViewModel
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageStore
import com.elredex.presentation.screens.welcomepage.ui.WelcomePageViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// The screens' modules: each screen's store and view model
val splashModule = module {
    factory { SplashStore(get(), get(), get(), androidContext(), get(), get()) }
    viewModel { SplashViewModel(get()) }
}

val welcomePageModule = module {
    factory { WelcomePageStore(get(), get()) }
    viewModel { WelcomePageViewModel(get()) }
}

val blockedUserModule = module {
    factory { BlockedUserStore(get(), get(), get(), get()) }
    viewModel { BlockedUserViewModel(get()) }
}

val featureModules: Array<Module> = arrayOf(
    splashModule,
    welcomePageModule,
    blockedUserModule
)
