package com.elredex.presentation.di.module

import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenStore
import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenViewModel
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailStore
import com.elredex.presentation.screens.authorization.resetpassword.email.ui.ResetPasswordEmailViewModel
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishStore
import com.elredex.presentation.screens.authorization.resetpassword.finish.ui.ResetPasswordFinishViewModel
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageStore
import com.elredex.presentation.screens.selectcountrypage.ui.SelectCountryPageViewModel
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppStore
import com.elredex.presentation.screens.updateapp.ui.UpdateAppViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

// The onboarding screens' modules, one a screen: its store and its view model.
val updateAppModule = module {
    factory { UpdateAppStore(get()) }
    viewModel { UpdateAppViewModel(get()) }
}

val selectCountryPageModule = module {
    factory { SelectCountryPageStore(get(), get(), get()) }
    viewModel { SelectCountryPageViewModel(get()) }
}

val additionalScreenModule = module {
    factory { AdditionalScreenStore(get(), get(), get(), get()) }
    viewModel { AdditionalScreenViewModel(get()) }
}

val resetPasswordEmailModule = module {
    factory { ResetPasswordEmailStore(get(), get(), get()) }
    viewModel { ResetPasswordEmailViewModel(get()) }
}

val resetPasswordFinishModule = module {
    factory { ResetPasswordFinishStore(get()) }
    viewModel { ResetPasswordFinishViewModel(get()) }
}
