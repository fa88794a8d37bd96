package com.elredex.presentation.di.module

import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageStore
import com.elredex.presentation.screens.account.accountleverage.ui.AccountLeverageViewModel
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsStore
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsViewModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeStore
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeViewModel
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyStore
import com.elredex.presentation.screens.createaccount.currency.ui.CurrencyViewModel
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateStore
import com.elredex.presentation.screens.createaccount.fixedrate.ui.FixedRateViewModel
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import com.elredex.presentation.screens.createaccount.leverage.ui.LeverageViewModel
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainStore
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainViewModel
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

val chooseAccountTypeModule = module {
    factory { ChooseAccountTypeStore(androidContext(), get(), get(), get(), get(), get(), get()) }
    viewModel { ChooseAccountTypeViewModel(get()) }
}

val createAccountMainModule = module {
    factory { CreateAccountMainStore(androidContext(), get(), get(), get(), get(), get(), get()) }
    viewModel { CreateAccountMainViewModel(get()) }
}

val currencyModule = module {
    factory { CurrencyStore(get()) }
    viewModel { CurrencyViewModel(get()) }
}

val leverageModule = module {
    factory { LeverageStore(get()) }
    viewModel { LeverageViewModel(get()) }
}

val fixedRateModule = module {
    factory { FixedRateStore(get()) }
    viewModel { FixedRateViewModel(get()) }
}

val accountSettingsModule = module {
    factory { AccountSettingsStore(androidContext(), get(), get(), get(), get(), get()) }
    viewModel { AccountSettingsViewModel(get()) }
}

val accountLeverageModule = module {
    factory { AccountLeverageStore(get(), androidContext(), get(), get()) }
    viewModel { AccountLeverageViewModel(get()) }
}

val featureModules: Array<Module> = arrayOf(
    splashModule,
    chooseAccountTypeModule,
    createAccountMainModule,
    currencyModule,
    leverageModule,
    fixedRateModule,
    accountSettingsModule,
    accountLeverageModule
)
