/*
 * Registers use-case and repository types as Koin factory definitions on a module handed in by the
 * caller. The object is itself a function from Module to Unit, so it can be passed wherever a
 * module-building lambda is expected, and invoke does its work each time it is applied. Two
 * registration styles are mixed. Prebuilt definition lambdas go to module.factory, and constructor
 * references go to factoryOf, which resolves every constructor parameter from the container. No
 * instance is built here: all construction waits until something asks the container for one of
 * these types.
 */
package com.elredex.presentation.di.module

import usecases.ChangeLeverageUseCase
import usecases.GetAccountByIdUseCase
import accounts.GetActiveAccountUseCase
import he.GetActiveCachedAccountUseCase
import he.GetAllAccountsUseCase
import he.GetCachedAllAccountsUseCase
import accountusecases.GetCurrentTradeTokenUseCase
import instruments.GetInstrumentsForSelectedAccountUseCase
import usecases.GetPartnershipStatisticsUseCase
import accounts.SetActiveAccountUseCase
import accounts.UpdateAccountByIdUseCase
import accounts.UpdateAccountDataUseCase
import analytics.AnalyticsUseCase
import org.koin.core.module.dsl.factoryOf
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
import org.koin.core.definition.BeanDefinition
import org.koin.core.module.Module
import languages.GetAllLanguagesUseCase
import license.GetLicenseByLicenseKeyUseCase
import additionalscreen.GetAdditionalScreenUseCase
import profile.GetSocialNetworkUseCase
import profile.GetUserProfileUseCase
import socialnetwork.LinkSocialNetworkUseCase
import profile.SetTinToUserProfileUseCase
import socialnetwork.UnlinkSocialNetworkUseCase
import userupdate.UpdateUserDataUseCase
import profile.UpdateUserProfileUseCase
import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import app.repository.RepositoryContainer
import app.repository.RepositoryHolder
import spa.GetFullExternalSpaUseCase
import spa.GetFullSpaUseCase
import spa.GetSsoSpaUseCase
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

/**
 * The object holds no fields, so applying it to several modules adds the same set of definitions
 * to each one and leaves nothing shared between them.
 */
internal object UseCaseModuleUseCaseModuleClosure : (Module) -> Unit {
    /**
     * Only adds definitions to the given module and returns nothing. The module still has to be
     * loaded into a started Koin application before any of these types can be resolved.
     */
    override fun invoke(module: Module) {
        // Each use case is bound in the root scope through its own definition
        val rootScope: Qualifier = StringQualifier("_root_")
        // Koin runs a factory definition again on every lookup. Two injections of the same use
        // case therefore get two separate instances, and nothing is cached between them.
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x1)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x2)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x3)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x4)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x5)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x6)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x7)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x8)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x9)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x10)
        // Each of these lines makes two registrations in one statement. The factoryOf half builds
        // the named pin or biometric use case by calling its constructor with one container lookup
        // per parameter. If any parameter type has no definition in the loaded modules, the lookup
        // fails when the use case is resolved, not here.
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x11); module.factoryOf(::GetPinInfoUseCase)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x12); module.factoryOf(::GetBiometricStatusUseCase)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x13); module.factoryOf(::GetPinStatusUseCase)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x14); module.factoryOf(::CreatePinUseCase)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x15); module.factoryOf(::InactivateBiometricUseCase)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x16); module.factoryOf(::ResetPinUseCase)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x17); module.factoryOf(::VerifyPinUseCase)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x18)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x19)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x20)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x21)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x22)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x23)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x24)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x25)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x26)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x27)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x28)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x29)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x30)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x31)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x32)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x33)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x34)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x35)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x36)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x37)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x38)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x39)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x40)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x41)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x42)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x43)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x44)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x45)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x46)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x47)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x48)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x49)
        val rootScopeAgain: Qualifier = StringQualifier("_root_")
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x50)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x51)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x52)
        // From here on, most entries use constructor references, so the type built is exactly the
        // one named in the reference. Changing that constructor's parameters changes what the
        // container must supply, with no edit needed in this file.
        module.factoryOf(::ClosePositionUseCase)
        module.factoryOf(::ModifyPositionUseCase)
        module.factoryOf(::StopSocketConnectionUseCase)
        module.factoryOf(::SubscribeOnEverythingUseCase)
        module.factoryOf(::UpdateAccountDataUseCase)
        // The repository wrapper types are also factories, so each consumer that asks for one gets
        // a fresh object. State kept inside one instance is not visible through a later lookup of
        // the same type.
        module.factoryOf(::RepositoryHolder)
        module.factoryOf(::RepositoryContainer)
        module.factoryOf(::UnsubscribeFromEverythingUseCase)
        module.factoryOf(::SubscribeOnTicksUseCase)
        // These two definition-based entries sit between constructor references. Definitions
        // resolve lazily, so their position in this list does not decide when or whether their
        // dependencies are available.
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x62)
        module.factoryOf(::RepositoryCarrier)
        module.factory(definition = UseCaseModuleUseCaseModuleClosure1x64)
        module.factoryOf(::RepositoryRef)
        module.factoryOf(::RepositoryBinding)
        module.factoryOf(::GetAdditionalScreenUseCase)
        module.factoryOf(::GetTradingInstrumentCategoriesUseCase)
        module.factoryOf(::UnsubscribeOnTicksUseCase)
        // Being last in the list has no effect on resolution order. Entries could be reordered
        // anywhere in invoke without changing what the container returns, as long as no two
        // entries claim the same type.
        module.factoryOf(::SubscribeOnTicksFilteredUseCase)
    }
}
