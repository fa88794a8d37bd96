package com.elredex.presentation.di.module

import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import com.elredex.presentation.screens.authorization.login.ui.LoginViewModel
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishStore
import com.elredex.presentation.screens.biometric.biometricfinish.ui.BiometricFinishViewModel
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestStore
import com.elredex.presentation.screens.biometric.biometricrequest.ui.BiometricRequestViewModel
import com.elredex.presentation.screens.checkpin.mvi.CheckPinStore
import com.elredex.presentation.screens.checkpin.ui.CheckPinViewModel
import com.elredex.presentation.screens.createpin.mvi.CreatePinStore
import com.elredex.presentation.screens.createpin.ui.CreatePinViewModel
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinStore
import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinViewModel
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinStore
import com.elredex.presentation.screens.profilesettings.changepin.ui.ChangePinViewModel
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

val createPinModule = module {
    factory { CreatePinStore(get(), get()) }
    viewModel { CreatePinViewModel(get()) }
}

val createRepeatPinModule = module {
    factory { CreateRepeatPinStore(get(), get(), androidContext(), get(), get(), get(), get()) }
    viewModel { CreateRepeatPinViewModel(get()) }
}

val loginModule = module {
    factory { LoginStore(androidContext(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { LoginViewModel(get()) }
}

val checkPinModule = module {
    factory { CheckPinStore(get(), androidContext(), get(), get()) }
    viewModel { CheckPinViewModel(get()) }
}

val biometricRequestModule = module {
    factory { BiometricRequestStore(androidContext(), get(), get(), get(), get(), get(), get()) }
    viewModel { BiometricRequestViewModel(get()) }
}

val biometricFinishModule = module {
    factory { BiometricFinishStore(get(), get(), get(), get(), get()) }
    viewModel { BiometricFinishViewModel(get()) }
}

val changePinModule = module {
    factory { ChangePinStore(get(), androidContext(), get(), get()) }
    viewModel { ChangePinViewModel(get()) }
}

val featureModules: Array<Module> = arrayOf(
    splashModule,
    createPinModule,
    createRepeatPinModule,
    loginModule,
    checkPinModule,
    biometricRequestModule,
    biometricFinishModule,
    changePinModule
)
