package com.elredex.presentation.di.module

import actionbuttons.ActionButtonsHelper
import actionbuttons.ActionButtonsHelper2
import app.holder.RepositoryContainer
import app.holder.RepositoryHolder
import app.melverel.IMelveRelRepository
import app.melverel.MelveRelRepository
import app.positions.format.InstrumentFormatter
import app.positions.format.InstrumentFormatting
import app.positions.format.InstrumentHelper
import app.remote.MelveRelRemote
import com.elredex.presentation.screens.account.accountleverage.mvi.AccountLeverageStore
import com.elredex.presentation.screens.account.accountleverage.ui.AccountLeverageViewModel
import com.elredex.presentation.screens.account.accountmain.mvi.AccountStore
import com.elredex.presentation.screens.account.accountmain.ui.AccountViewModel
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.mvi.AccountInfoDialogStore
import com.elredex.presentation.screens.account.accountmain.ui.infodialog.ui.AccountInfoDialogViewModel
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.mvi.AccountMoreDialogStore
import com.elredex.presentation.screens.account.accountmain.ui.moredialog.ui.AccountMoreDialogViewModel
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.mvi.AccountTransferDialogStore
import com.elredex.presentation.screens.account.accountmain.ui.transferdialog.ui.AccountTransferDialogViewModel
import com.elredex.presentation.screens.account.accountsdialog.mvi.AccountsDialogStore
import com.elredex.presentation.screens.account.accountsdialog.ui.AccountsDialogViewModel
import com.elredex.presentation.screens.account.accountsettings.mvi.AccountSettingsStore
import com.elredex.presentation.screens.account.accountsettings.ui.AccountSettingsViewModel
import com.elredex.presentation.screens.account.closedpositiondialog.mvi.ClosedPositionDialogStore
import com.elredex.presentation.screens.account.closedpositiondialog.ui.ClosedPositionDialogViewModel
import com.elredex.presentation.screens.account.closeopenpositiondialog.mvi.CloseOpenPositionDialogStore
import com.elredex.presentation.screens.account.closeopenpositiondialog.ui.CloseOpenPositionDialogViewModel
import com.elredex.presentation.screens.account.closependingpositiondialog.mvi.ClosePendingPositionDialogStore
import com.elredex.presentation.screens.account.closependingpositiondialog.ui.ClosePendingPositionDialogViewModel
import com.elredex.presentation.screens.account.openpositiondialog.mvi.OpenPositionDialogStore
import com.elredex.presentation.screens.account.openpositiondialog.ui.OpenPositionDialogViewModel
import com.elredex.presentation.screens.account.pendingpositiondialog.mvi.PendingPositionDialogStore
import com.elredex.presentation.screens.account.pendingpositiondialog.ui.PendingPositionDialogViewModel
import com.elredex.presentation.screens.account.nonmarkettimedialog.mvi.NonMarketTimeDialogStore
import com.elredex.presentation.screens.account.nonmarkettimedialog.ui.NonMarketTimeDialogViewModel
import com.elredex.presentation.screens.additionalscreen.mvi.AdditionalScreenStore
import com.elredex.presentation.screens.additionalscreen.ui.AdditionalScreenViewModel
import com.elredex.presentation.screens.authorization.authmain.mvi.AuthMainStore
import com.elredex.presentation.screens.authorization.authmain.ui.AuthMainViewModel
import com.elredex.presentation.screens.authorization.linksocialnetwork.mvi.LinkSocialNetworkPageStore
import com.elredex.presentation.screens.authorization.linksocialnetwork.ui.LinkSocialNetworkPageViewModel
import com.elredex.presentation.screens.authorization.login.mvi.LoginStore
import com.elredex.presentation.screens.authorization.login.ui.LoginViewModel
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountStore
import com.elredex.presentation.screens.authorization.registrationaccount.ui.RegistrationAccountViewModel
import com.elredex.presentation.screens.authorization.resetpassword.email.mvi.ResetPasswordEmailStore
import com.elredex.presentation.screens.authorization.resetpassword.email.ui.ResetPasswordEmailViewModel
import com.elredex.presentation.screens.authorization.resetpassword.finish.mvi.ResetPasswordFinishStore
import com.elredex.presentation.screens.authorization.resetpassword.finish.ui.ResetPasswordFinishViewModel
import com.elredex.presentation.screens.authorization.signin.mvi.SignInStore
import com.elredex.presentation.screens.authorization.signin.ui.SignInViewModel
import com.elredex.presentation.screens.banner.mvi.BannerStore
import com.elredex.presentation.screens.banner.ui.BannerViewModel
import com.elredex.presentation.screens.biometric.biometricfinish.mvi.BiometricFinishStore
import com.elredex.presentation.screens.biometric.biometricfinish.ui.BiometricFinishViewModel
import com.elredex.presentation.screens.biometric.biometricrequest.mvi.BiometricRequestStore
import com.elredex.presentation.screens.biometric.biometricrequest.ui.BiometricRequestViewModel
import com.elredex.presentation.screens.blockeduser.mvi.BlockedUserStore
import com.elredex.presentation.screens.blockeduser.ui.BlockedUserViewModel
import com.elredex.presentation.screens.bonuses.mvi.BonusesStore
import com.elredex.presentation.screens.bonuses.ui.BonusesViewModel
import com.elredex.presentation.screens.checkpin.mvi.CheckPinStore
import com.elredex.presentation.screens.checkpin.ui.CheckPinViewModel
import com.elredex.presentation.screens.confirmationcode.mvi.ConfirmCodeStore
import com.elredex.presentation.screens.confirmationcode.ui.ConfirmCodeViewModel
import com.elredex.presentation.screens.createaccount.chooseaccounttype.mvi.ChooseAccountTypeStore
import com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.ChooseAccountTypeViewModel
import com.elredex.presentation.screens.createaccount.currency.mvi.CurrencyStore
import com.elredex.presentation.screens.createaccount.currency.ui.CurrencyViewModel
import com.elredex.presentation.screens.createaccount.final_.mvi.CreateAccountFinalStore
import com.elredex.presentation.screens.createaccount.final_.ui.CreateAccountFinalViewModel
import com.elredex.presentation.screens.createaccount.fixedrate.mvi.FixedRateStore
import com.elredex.presentation.screens.createaccount.fixedrate.ui.FixedRateViewModel
import com.elredex.presentation.screens.createaccount.leverage.mvi.LeverageStore
import com.elredex.presentation.screens.createaccount.leverage.ui.LeverageViewModel
import com.elredex.presentation.screens.createaccount.main.mvi.CreateAccountMainStore
import com.elredex.presentation.screens.createaccount.main.ui.CreateAccountMainViewModel
import com.elredex.presentation.screens.createpin.mvi.CreatePinStore
import com.elredex.presentation.screens.createpin.ui.CreatePinViewModel
import com.elredex.presentation.screens.createrepeatpin.mvi.CreateRepeatPinStore
import com.elredex.presentation.screens.createrepeatpin.ui.CreateRepeatPinViewModel
import com.elredex.presentation.screens.main.mvi.MainPageStore
import com.elredex.presentation.screens.main.ui.MainPageViewModel
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.mvi.GracePeriodNotifierDialogStore
import com.elredex.presentation.screens.main.ui.graceperiodnotifiers.ui.GracePeriodNotifierDialogViewModel
import com.elredex.presentation.screens.markets.main.mvi.MarketsStore
import com.elredex.presentation.screens.markets.main.ui.MarketsViewModel
import com.elredex.presentation.screens.markets.economiccalendar.mvi.EconomicCalendarStore
import com.elredex.presentation.screens.markets.economiccalendar.ui.EconomicCalendarViewModel
import com.elredex.presentation.screens.markets.filterdialog.mvi.EconomicCalendarFilterDialogStore
import com.elredex.presentation.screens.markets.filterdialog.ui.EconomicCalendarFilterDialogViewModel
import usecase.GetCachedEconomicCalendarEventsUseCase
import com.elredex.presentation.screens.partnership.mvi.PartnershipStore
import com.elredex.presentation.screens.partnership.ui.PartnershipViewModel
import com.elredex.presentation.screens.profilemenu.graceinfodialog.mvi.GracePeriodInfoDialogStore
import com.elredex.presentation.screens.profilemenu.graceinfodialog.ui.GracePeriodInfoDialogViewModel
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.mvi.ProfileMenuStore
import com.elredex.presentation.screens.profilemenu.mainprofilemenu.ui.ProfileMenuViewModel
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.mvi.PartnershipProgramDialogStore
import com.elredex.presentation.screens.profilemenu.partnershipprogramdialog.ui.PartnershipProgramDialogViewModel
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.mvi.SwapFreeInfoPageStore
import com.elredex.presentation.screens.profilemenu.swapfreeinfo.ui.SwapFreeInfoPageViewModel
import com.elredex.presentation.screens.profilesettings.changelanguagepage.mvi.ChangeLanguagePageStore
import com.elredex.presentation.screens.profilesettings.changelanguagepage.ui.ChangeLanguagePageViewModel
import com.elredex.presentation.screens.profilesettings.changepassword.mvi.ChangePasswordStore
import com.elredex.presentation.screens.profilesettings.changepassword.ui.ChangePasswordViewModel
import com.elredex.presentation.screens.profilesettings.changepin.mvi.ChangePinStore
import com.elredex.presentation.screens.profilesettings.changepin.ui.ChangePinViewModel
import com.elredex.presentation.screens.profilesettings.changetinpage.mvi.ChangeTinPageStore
import com.elredex.presentation.screens.profilesettings.changetinpage.ui.ChangeTinPageViewModel
import com.elredex.presentation.screens.profilesettings.connectedservices.mvi.ConnectedServicesStore
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.ConnectedServicesViewModel
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.mvi.ProfileSettingsStore
import com.elredex.presentation.screens.profilesettings.mainprofilesettings.ui.ProfileSettingsViewModel
import com.elredex.presentation.screens.profilesettings.personaldata.mvi.PersonalDataStore
import com.elredex.presentation.screens.profilesettings.personaldata.ui.PersonalDataViewModel
import com.elredex.presentation.screens.profilesettings.uploadphotopage.mvi.UploadPhotoPageStore
import com.elredex.presentation.screens.profilesettings.uploadphotopage.ui.UploadPhotoPageViewModel
import com.elredex.presentation.screens.selectcountrypage.mvi.SelectCountryPageStore
import com.elredex.presentation.screens.selectcountrypage.ui.SelectCountryPageViewModel
import com.elredex.presentation.screens.spa.mvi.SpaStore
import com.elredex.presentation.screens.spa.ui.SpaViewModel
import com.elredex.presentation.screens.splash.mvi.SplashStore
import com.elredex.presentation.screens.splash.ui.SplashViewModel
import com.elredex.presentation.screens.terminal.mvi.TerminalStore
import com.elredex.presentation.screens.terminal.ui.TerminalViewModel
import com.elredex.presentation.screens.trade.main.mvi.TradeStore
import com.elredex.presentation.screens.trade.main.ui.TradeViewModel
import com.elredex.presentation.screens.trade.search.mvi.TradeSearchStore
import com.elredex.presentation.screens.trade.search.ui.TradeSearchViewModel
import com.elredex.presentation.screens.trade.detail.mvi.TradeDetailStore
import com.elredex.presentation.screens.trade.detail.ui.TradeDetailViewModel
import com.elredex.presentation.screens.updateapp.mvi.UpdateAppStore
import com.elredex.presentation.screens.updateapp.ui.UpdateAppViewModel
import com.elredex.presentation.screens.verificationstubscreen.mvi.VerificationStubScreenStore
import com.elredex.presentation.screens.verificationstubscreen.ui.VerificationStubScreenViewModel
import com.elredex.presentation.screens.welcomepage.mvi.WelcomePageStore
import com.elredex.presentation.screens.welcomepage.ui.WelcomePageViewModel
import closedorders.ClosedDealsHistory
import closedorders.ClosedOrderSource
import markets.MarketsHelper
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import prices.GetPricesHistoryUseCase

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

val createAccountFinalModule = module {
    factory { ActionButtonsHelper(get(), get(), get(), get(), get(), get()) }
    factory { CreateAccountFinalStore(get(), get(), get(), get()) }
    viewModel { CreateAccountFinalViewModel(get()) }
}

val accountSettingsModule = module {
    factory { AccountSettingsStore(androidContext(), get(), get(), get(), get(), get()) }
    viewModel { AccountSettingsViewModel(get()) }
}

val accountLeverageModule = module {
    factory { AccountLeverageStore(get(), androidContext(), get(), get()) }
    viewModel { AccountLeverageViewModel(get()) }
}

val profileSettingsModule = module {
    factory { ProfileSettingsStore(androidContext(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ProfileSettingsViewModel(get()) }
}

val changeTinPageModule = module {
    factory { ChangeTinPageStore(androidContext(), get(), get()) }
    viewModel { ChangeTinPageViewModel(get()) }
}

val linkSocialNetworkPageModule = module {
    factory { LinkSocialNetworkPageStore(androidContext(), get(), get(), get(), get()) }
    viewModel { LinkSocialNetworkPageViewModel(get()) }
}

val changeLanguagePageModule = module {
    factory { ChangeLanguagePageStore(androidContext(), get(), get(), get(), get(), get()) }
    viewModel { ChangeLanguagePageViewModel(get()) }
}

val bonusesModule = module {
    factory { BonusesStore(get()) }
    viewModel { BonusesViewModel(get()) }
}

val partnershipModule = module {
    factory { PartnershipStore(get(), get(), get(), get()) }
    viewModel { PartnershipViewModel(get()) }
}

val partnershipProgramDialogModule = module {
    factory { PartnershipProgramDialogStore(get(), get()) }
    viewModel { PartnershipProgramDialogViewModel(get()) }
}

val swapFreeInfoPageModule = module {
    factory { SwapFreeInfoPageStore(get()) }
    viewModel { SwapFreeInfoPageViewModel(get()) }
}

val registrationAccountModule = module {
    factory { RegistrationAccountStore(androidContext(), get(), get(), get(), get(), get()) }
    viewModel { RegistrationAccountViewModel(get()) }
}

val personalDataModule = module {
    factory { PersonalDataStore(androidContext(), get(), get(), get()) }
    viewModel { PersonalDataViewModel(get()) }
}

val profileMenuModule = module {
    factory { ProfileMenuStore(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ProfileMenuViewModel(get()) }
}

val spaModule = module {
    factory { SpaStore(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { SpaViewModel(get()) }
}

val changePasswordModule = module {
    factory { ChangePasswordStore(androidContext(), get(), get(), get()) }
    viewModel { ChangePasswordViewModel(get()) }
}

val confirmCodeModule = module {
    factory { ConfirmCodeStore(androidContext(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ConfirmCodeViewModel(get()) }
}

val gracePeriodInfoDialogModule = module {
    factory { GracePeriodInfoDialogStore(get(), get()) }
    viewModel { GracePeriodInfoDialogViewModel(get()) }
}

val uploadPhotoPageModule = module {
    factory { UploadPhotoPageStore(androidContext(), get(), get(), get(), get()) }
    viewModel { UploadPhotoPageViewModel(get()) }
}

val mainPageModule = module {
    factory { MainPageStore(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MainPageViewModel(get()) }
}

val gracePeriodNotifierDialogModule = module {
    factory { GracePeriodNotifierDialogStore(get(), get()) }
    viewModel { GracePeriodNotifierDialogViewModel(get()) }
}

val accountsDialogModule = module {
    factory { AccountsDialogStore(androidContext(), get(), get(), get()) }
    viewModel { AccountsDialogViewModel(get()) }
}

val closedPositionDialogModule = module {
    factory { ClosedPositionDialogStore(get()) }
    viewModel { ClosedPositionDialogViewModel(get()) }
}

val nonMarketTimeDialogModule = module {
    factory { NonMarketTimeDialogStore() }
    viewModel { NonMarketTimeDialogViewModel(get()) }
}

val closeOpenPositionDialogModule = module {
    factory<InstrumentFormatting> { InstrumentFormatter(get(), androidContext()) }
    factory { InstrumentHelper(get()) }
    factory { CloseOpenPositionDialogStore(androidContext(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { CloseOpenPositionDialogViewModel(get()) }
}

val closePendingPositionDialogModule = module {
    factory { ClosePendingPositionDialogStore(androidContext(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { ClosePendingPositionDialogViewModel(get()) }
}

val openPositionDialogModule = module {
    factory { OpenPositionDialogStore(androidContext(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { OpenPositionDialogViewModel(get()) }
}

val pendingPositionDialogModule = module {
    factory { PendingPositionDialogStore(androidContext(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { PendingPositionDialogViewModel(get()) }
}

val accountInfoDialogModule = module {
    factory { AccountInfoDialogStore(get(), androidContext(), get(), get(), get(), get(), get(), get()) }
    viewModel { AccountInfoDialogViewModel(get()) }
}

val accountMoreDialogModule = module {
    factory { AccountMoreDialogStore(get()) }
    viewModel { AccountMoreDialogViewModel(get()) }
}

val accountTransferDialogModule = module {
    factory { AccountTransferDialogStore(get()) }
    viewModel { AccountTransferDialogViewModel(get()) }
}

val tradeModule = module {
    factory<IMelveRelRepository> { MelveRelRepository(MelveRelRemote()) }
    factory { GetPricesHistoryUseCase(get()) }
    factory { TradeStore(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { TradeViewModel(get()) }
}

val tradeSearchModule = module {
    factory<ActionButtonsHelper2> { get<ActionButtonsHelper>() }
    factory { TradeSearchStore(get(), get(), get(), get(), get()) }
    viewModel { TradeSearchViewModel(get()) }
}

val tradeDetailModule = module {
    factory { TradeDetailStore(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { TradeDetailViewModel(get()) }
}

val connectedServicesModule = module {
    factory { ConnectedServicesStore(androidContext(), get(), get(), get(), get()) }
    viewModel { ConnectedServicesViewModel(get()) }
}

val terminalModule = module {
    factory { TerminalStore() }
    viewModel { TerminalViewModel(get()) }
}

val marketsModule = module {
    factory { MarketsHelper() }
    factory { MarketsStore(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { MarketsViewModel(get()) }
}

val economicCalendarModule = module {
    factory { GetCachedEconomicCalendarEventsUseCase(get()) }
    factory { EconomicCalendarStore(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { EconomicCalendarViewModel(get()) }
}

val economicCalendarFilterDialogModule = module {
    factory { EconomicCalendarFilterDialogStore(get(), get(), get()) }
    viewModel { EconomicCalendarFilterDialogViewModel(get()) }
}

val accountModule = module {
    single<ClosedOrderSource> { ClosedDealsHistory(get(), get()) }
    factory { RepositoryHolder(get()) }
    factory { RepositoryContainer(get()) }
    factory { AccountStore(androidContext(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { AccountViewModel(get()) }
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
    createPinModule,
    createRepeatPinModule,
    loginModule,
    checkPinModule,
    biometricRequestModule,
    biometricFinishModule,
    changePinModule,
    chooseAccountTypeModule,
    createAccountMainModule,
    currencyModule,
    leverageModule,
    fixedRateModule,
    createAccountFinalModule,
    accountSettingsModule,
    accountLeverageModule,
    profileSettingsModule,
    changeTinPageModule,
    linkSocialNetworkPageModule,
    changeLanguagePageModule,
    bonusesModule,
    partnershipModule,
    partnershipProgramDialogModule,
    swapFreeInfoPageModule,
    registrationAccountModule,
    personalDataModule,
    profileMenuModule,
    spaModule,
    changePasswordModule,
    confirmCodeModule,
    gracePeriodInfoDialogModule,
    uploadPhotoPageModule,
    mainPageModule,
    gracePeriodNotifierDialogModule,
    accountsDialogModule,
    closedPositionDialogModule,
    nonMarketTimeDialogModule,
    closeOpenPositionDialogModule,
    closePendingPositionDialogModule,
    openPositionDialogModule,
    pendingPositionDialogModule,
    accountInfoDialogModule,
    accountMoreDialogModule,
    accountTransferDialogModule,
    tradeModule,
    tradeSearchModule,
    tradeDetailModule,
    connectedServicesModule,
    terminalModule,
    marketsModule,
    economicCalendarModule,
    economicCalendarFilterDialogModule,
    accountModule
)
