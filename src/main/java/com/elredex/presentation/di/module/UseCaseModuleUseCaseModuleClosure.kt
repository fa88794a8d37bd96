package com.elredex.presentation.di.module

import usecases.ChangeLeverageUseCase
import usecases.GetAccountByIdUseCase
import account.GetAccountListUseCase
import account.GetAccountSettingsUseCase
import account.GetAccountTypesUseCase
import account.GetAccountsByTypeUseCase
import accounts.GetActiveAccountUseCase
import he.GetActiveCachedAccountUseCase
import he.GetAllAccountsUseCase
import he.GetCachedAllAccountsUseCase
import accountusecases.GetCurrentTradeTokenUseCase
import instruments.GetInstrumentsForSelectedAccountUseCase
import account.GetMarginUseCase
import usecases.GetPartnershipStatisticsUseCase
import accounts.SetActiveAccountUseCase
import accounts.UpdateAccountByIdUseCase
import accounts.UpdateAccountDataUseCase
import analytics.AnalyticsUseCase
import androidx.appcompat.widget.d0_2
import auth.ChangePinUseCase
import pin.CheckPinUseCase
import pin.CreatePinUseCase
import auth.GetBiometricStatusUseCase
import auth.GetPinInfoUseCase
import auth.GetPinStatusUseCase
import account.InactivateBiometricUseCase
import auth.LogInUserUseCase
import authorizationusecase.LogOutUserUseCase
import registration.RegistrationUserUseCase
import auth.ResetPinUseCase
import auth.VerifyPinUseCase
import banner.GetPromotionBannerUseCase
import banner.UpdatePromotionBannerUseCase
import categories.GetTradingInstrumentCategoriesUseCase
import delay.DelayUseCase
import config.DownloadConfigUseCase
import config.GetMt5TradeUrlUseCase
import copytrading.GetTransitionToCopytradingEnabledUseCase
import webview.GetWebViewHostUseCase
import app.repository.RepositoryBinding
import app.repository.RepositoryCarrier
import data.RepositoryProvider
import app.repository.RepositoryRef
import data.RepositorySource
import definition.BeanDefinition
import injection.Module
import instrument.GetInstrumentsUseCase
import languages.GetAllLanguagesUseCase
import license.GetLicenseByLicenseKeyUseCase
import license.GetLicenseUseCase
import additionalscreen.GetAdditionalScreenUseCase
import profile.GetSocialNetworkUseCase
import profile.GetUserProfileUseCase
import socialnetwork.LinkSocialNetworkUseCase
import profile.SetTinToUserProfileUseCase
import socialnetwork.UnlinkSocialNetworkUseCase
import userupdate.UpdateUserDataUseCase
import profile.UpdateUserProfileUseCase
import qualifier.Qualifier
import registry.Qualifiers
import repository.RepositoryContainer
import repository.RepositoryHolder
import spa.GetFullExternalSpaUseCase
import spa.GetFullSpaUseCase
import spa.GetSsoSpaUseCase
import trading.CloseAllPositionsUseCase
import trading.ClosePositionUseCase
import trading.ModifyPositionUseCase
import socketusecases.StopSocketConnectionUseCase
import socketusecases.SubscribeOnEverythingUseCase
import ticks.SubscribeOnTicksFilteredUseCase
import ticks.SubscribeOnTicksUseCase
import socketusecases.UnsubscribeFromEverythingUseCase
import ticks.UnsubscribeOnTicksUseCase
import translation.DownloadTranslationUseCase
import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase

internal object UseCaseModuleUseCaseModuleClosure : (Module) -> Unit {
    override fun invoke(module: Module) {
        // Each use case is bound in the root scope through its own definition
        val rootScope: Qualifier = Qualifiers.rootScopeQualifier
        d0_2.m(BeanDefinition(rootScope, GetLicenseUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x1, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetLicenseByLicenseKeyUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x2, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetAllLanguagesUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x3, 2), module)
        d0_2.m(BeanDefinition(rootScope, LogOutUserUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x4, 2), module)
        d0_2.m(BeanDefinition(rootScope, LogInUserUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x5, 2), module)
        d0_2.m(BeanDefinition(rootScope, ChangePinUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x6, 2), module)
        d0_2.m(BeanDefinition(rootScope, CheckPinUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x7, 2), module)
        d0_2.m(BeanDefinition(rootScope, RegistrationUserUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x8, 2), module)
        d0_2.m(BeanDefinition(rootScope, DelayUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x9, 2), module)
        d0_2.m(BeanDefinition(rootScope, DownloadTranslationUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x10, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetPinInfoUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x11, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetBiometricStatusUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x12, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetPinStatusUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x13, 2), module)
        d0_2.m(BeanDefinition(rootScope, CreatePinUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x14, 2), module)
        d0_2.m(BeanDefinition(rootScope, InactivateBiometricUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x15, 2), module)
        d0_2.m(BeanDefinition(rootScope, ResetPinUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x16, 2), module)
        d0_2.m(BeanDefinition(rootScope, VerifyPinUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x17, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetActiveAccountUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x18, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetActiveCachedAccountUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x19, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetAllAccountsUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x20, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetCachedAllAccountsUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x21, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetCurrentTradeTokenUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x22, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetInstrumentsForSelectedAccountUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x23, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetAccountSettingsUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x24, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetPartnershipStatisticsUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x25, 2), module)
        d0_2.m(BeanDefinition(rootScope, ClearUserDataUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x26, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetUserUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x27, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetFullSpaUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x28, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetFullExternalSpaUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x29, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetSsoSpaUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x30, 2), module)
        d0_2.m(BeanDefinition(rootScope, UpdateUserDataUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x31, 2), module)
        d0_2.m(BeanDefinition(rootScope, LinkSocialNetworkUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x32, 2), module)
        d0_2.m(BeanDefinition(rootScope, UnlinkSocialNetworkUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x33, 2), module)
        d0_2.m(BeanDefinition(rootScope, UpdateUserProfileUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x34, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetSocialNetworkUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x35, 2), module)
        d0_2.m(BeanDefinition(rootScope, SetTinToUserProfileUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x36, 2), module)
        d0_2.m(BeanDefinition(rootScope, SetActiveAccountUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x37, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetMt5TradeUrlUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x38, 2), module)
        d0_2.m(BeanDefinition(rootScope, DownloadConfigUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x39, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetAccountsByTypeUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x40, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetAccountTypesUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x41, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetMarginUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x42, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetAccountListUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x43, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetAccountByIdUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x44, 2), module)
        d0_2.m(BeanDefinition(rootScope, UpdateAccountByIdUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x45, 2), module)
        d0_2.m(BeanDefinition(rootScope, GetPromotionBannerUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x46, 2), module)
        d0_2.m(BeanDefinition(rootScope, UpdatePromotionBannerUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x47, 2), module)
        d0_2.m(BeanDefinition(rootScope, ChangeLeverageUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x48, 2), module)
        d0_2.m(BeanDefinition(rootScope, AnalyticsUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x49, 2), module)
        val rootScopeAgain: Qualifier = Qualifiers.rootScopeQualifier
        d0_2.m(BeanDefinition(rootScopeAgain, GetUserProfileUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x50, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, GetWebViewHostUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x51, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, GetTransitionToCopytradingEnabledUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x52, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, ClosePositionUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x53, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, ModifyPositionUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x54, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, StopSocketConnectionUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x55, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, SubscribeOnEverythingUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x56, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, UpdateAccountDataUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x57, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, RepositoryHolder::class, null, UseCaseModuleUseCaseModuleClosure1x58, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, RepositoryContainer::class, null, UseCaseModuleUseCaseModuleClosure1x59, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, UnsubscribeFromEverythingUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x60, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, SubscribeOnTicksUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x61, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, RepositorySource::class, null, UseCaseModuleUseCaseModuleClosure1x62, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, RepositoryCarrier::class, null, UseCaseModuleUseCaseModuleClosure1x63, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, RepositoryProvider::class, null, UseCaseModuleUseCaseModuleClosure1x64, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, RepositoryRef::class, null, UseCaseModuleUseCaseModuleClosure1x65, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, RepositoryBinding::class, null, UseCaseModuleUseCaseModuleClosure1x66, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, GetAdditionalScreenUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x67, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, GetTradingInstrumentCategoriesUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x68, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, UnsubscribeOnTicksUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x69, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, CloseAllPositionsUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x70, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, SubscribeOnTicksFilteredUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x71, 2), module)
        d0_2.m(BeanDefinition(rootScopeAgain, GetInstrumentsUseCase::class, null, UseCaseModuleUseCaseModuleClosure1x72, 2), module)
    }
}
