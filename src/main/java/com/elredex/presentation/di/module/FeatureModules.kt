package com.elredex.presentation.di.module

import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenStore
import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenViewModel
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainStore
import com.elredex.presentation.screens.authorization.authmain.ui.AuthMainViewModel
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageViewModel
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailStore
import com.elredex.presentation.screens.authorization.resetpassword.email.ui.ResetPasswordEmailViewModel
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishStore
import com.elredex.presentation.screens.authorization.resetpassword.finish.ui.ResetPasswordFinishViewModel
import com.elredex.presentation.screens.authorization.signin.mvi.SignInStore
import com.elredex.presentation.screens.authorization.signin.ui.SignInViewModel
import com.elredex.presentation.screens.banner.mvi.BannerStore
import com.elredex.presentation.screens.banner.ui.BannerViewModel
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserStore
import com.elredex.presentation.screens.blockeduser.ui.BlockedUserViewModel
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageStore
import com.elredex.presentation.screens.selectcountrypage.ui.SelectCountryPageViewModel
import com.elredex.presentation.screens.splash.mvi.SplashStore
import com.elredex.presentation.screens.splash.ui.SplashViewModel
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppStore
import com.elredex.presentation.screens.updateapp.ui.UpdateAppViewModel
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenStore
import com.elredex.presentation.screens.verificationstubscreen.ui.VerificationStubScreenViewModel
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

val updateAppModule = module {
    factory { UpdateAppStore(get()) }
    viewModel { UpdateAppViewModel(get()) }
}

val selectCountryPageModule = module {
    factory { SelectCountryPageStore(androidContext(), get(), get()) }
    viewModel { SelectCountryPageViewModel(get()) }
}

val additionalScreenModule = module {
    factory { AdditionalScreenStore(get(), get(), get(), get()) }
    viewModel { AdditionalScreenViewModel(get()) }
}

val resetPasswordEmailModule = module {
    factory { ResetPasswordEmailStore(androidContext(), get(), get()) }
    viewModel { ResetPasswordEmailViewModel(get()) }
}

val resetPasswordFinishModule = module {
    factory { ResetPasswordFinishStore(get()) }
    viewModel { ResetPasswordFinishViewModel(get()) }
}

val welcomePageModule = module {
    factory { WelcomePageStore(get(), get()) }
    viewModel { WelcomePageViewModel(get()) }
}

val verificationStubScreenModule = module {
    factory { VerificationStubScreenStore(get(), get()) }
    viewModel { VerificationStubScreenViewModel(get()) }
}

val bannerModule = module {
    factory { BannerStore(get(), get(), get()) }
    viewModel { BannerViewModel(get()) }
}

val signInModule = module {
    factory { SignInStore(androidContext(), get(), get(), get(), get()) }
    viewModel { SignInViewModel(get()) }
}

val blockedUserModule = module {
    factory { BlockedUserStore(get(), get(), get(), get()) }
    viewModel { BlockedUserViewModel(get()) }
}

val authMainModule = module {
    factory { AuthMainStore(androidContext(), get(), get(), get()) }
    viewModel { AuthMainViewModel(get()) }
}

val linkSocialNetworkPageModule = module {
    factory { LinkSocialNetworkPageStore(androidContext(), get(), get(), get(), get()) }
    viewModel { LinkSocialNetworkPageViewModel(get()) }
}

val featureModules: Array<Module> = arrayOf(
    splashModule,
    updateAppModule,
    selectCountryPageModule,
    additionalScreenModule,
    resetPasswordEmailModule,
    resetPasswordFinishModule,
    welcomePageModule,
    verificationStubScreenModule,
    bannerModule,
    signInModule,
    blockedUserModule,
    authMainModule,
    linkSocialNetworkPageModule
)
