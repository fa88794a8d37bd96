/*
 * Supplies the body of a Koin module that registers singletons, one for each `single` call, each
 * built by its own definition object. The object is itself a function from Module to Unit, so a
 * module builder can take it as the block that fills the module. A call with an explicit type
 * argument binds the instance under that type. A call without one binds it under the type its
 * definition returns. None of the calls sets `createdAtStart`, so each instance is built lazily on
 * first request and resolves its own dependencies from the container then; the order of the calls
 * does not fix the order of construction.
 */
package com.elredex.presentation.di.module

import kotlin.jvm.internal.Lambda
import org.koin.core.module.Module
import app.country.repository.CountryRepositoryContract
import app.authorization.AuthorizationRepository
import app.translation.TranslationRepositoryContract
import data.repository.account.AccountRepository2
import app.data.trading.UserRepository
import app.config.repository.ConfigRepository
import analytics2.AppsFlyerTracker
import analytics2.AnalyticsTracker
import analytics2.FirebaseTracker
import analytics2.MixpanelTracker
import analytics2.OneSignalTracker
import analytics2.SentryTracker
import analytics.dispatch.AnalyticsHandler
import app.socket.SocketRepositoryCallbacks
import app.request.SocketRequestHelper
import payloadworker.PayloadDownloader
import ud.EconomicCalendarSource
import news.NewsRepository
import app.remote.ApiGateway
import remote.RemoteDataSource
import translationcache.TranslationCache
import accountremote.AccountRemoteSource
import userremote.UserRemoteDataSource
import app.data.market.PayloadSource
import app.network.RequestHandler
import banner.BannerRepository
import app.passwordrecovery.ChangePasswordRequestMapper
import app.passwordrecovery.ChangePasswordHolder
import accountmapper.CreateWelcomeAccountMapper
import translation.TranslationMapper
import accountmapper.AccountMapper
import accountmapper.AccountsTypesMapper
import app.data.settings.UserModelMapper
import configmapping.ConfigMapper
import phone.PhoneMapper
import eventbus.EventBus

// Registers the repositories, data sources and mappers as root-scope singletons.
internal object RepositoryModuleRepositoryModuleClosure : Lambda<Unit>(1), (Module) -> Unit {
    /**
     * Each call adds one definition to the module it receives and returns nothing. Applying this
     * block to a second module declares the same set of singletons there as well.
     */
    override fun invoke(module: Module) {
        // Only the stated contract type is bound here. Dependents must request
        // `CountryRepositoryContract`, not the concrete class that the definition builds.
        module.single<CountryRepositoryContract>(definition = RepositoryModuleRepositoryModuleClosure1x1)
        module.single<AuthorizationRepository>(definition = RepositoryModuleRepositoryModuleClosure1x2)
        // This call has no type argument, so the key is whatever type this definition returns.
        // Changing that return type changes what every dependent has to request.
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x3)
        module.single<TranslationRepositoryContract>(definition = RepositoryModuleRepositoryModuleClosure1x4)
        module.single<AccountRepository2>(definition = RepositoryModuleRepositoryModuleClosure1x5)
        module.single<UserRepository>(definition = RepositoryModuleRepositoryModuleClosure1x6)
        module.single<ConfigRepository>(definition = RepositoryModuleRepositoryModuleClosure1x8)
        // Each tracker gets its own binding. One can be swapped without touching the rest, as long
        // as its bound type stays the same for the code that requests it.
        module.single<AppsFlyerTracker>(definition = RepositoryModuleRepositoryModuleClosure1x9)
        module.single<AnalyticsTracker>(definition = RepositoryModuleRepositoryModuleClosure1x10)
        module.single<FirebaseTracker>(definition = RepositoryModuleRepositoryModuleClosure1x11)
        module.single<MixpanelTracker>(definition = RepositoryModuleRepositoryModuleClosure1x12)
        module.single<OneSignalTracker>(definition = RepositoryModuleRepositoryModuleClosure1x13)
        module.single<SentryTracker>(definition = RepositoryModuleRepositoryModuleClosure1x14)
        // `AnalyticsHandler` is bound under its own type, separate from the individual tracker
        // bindings above. Requesting it does not hand out any tracker directly.
        module.single<AnalyticsHandler>(definition = RepositoryModuleRepositoryModuleClosure1x15)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x16)
        module.single<SocketRepositoryCallbacks>(definition = RepositoryModuleRepositoryModuleClosure1x17)
        module.single<SocketRequestHelper>(definition = RepositoryModuleRepositoryModuleClosure1x18)
        // These socket and payload bindings are singletons like the rest. The first request
        // creates the instance, and later requests reuse it for the life of the container.
        module.single<PayloadDownloader>(definition = RepositoryModuleRepositoryModuleClosure1x19)
        module.single<EconomicCalendarSource>(definition = RepositoryModuleRepositoryModuleClosure1x21)
        module.single<NewsRepository>(definition = RepositoryModuleRepositoryModuleClosure1x22)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x24)
        // Typed and untyped registrations sit side by side here. When editing, check whether a
        // call names its type, because that decides the key that dependents use.
        module.single<ApiGateway>(definition = RepositoryModuleRepositoryModuleClosure1x25)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x26)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x27)
        module.single<RemoteDataSource>(definition = RepositoryModuleRepositoryModuleClosure1x28)
        module.single<TranslationCache>(definition = RepositoryModuleRepositoryModuleClosure1x29)
        module.single<AccountRemoteSource>(definition = RepositoryModuleRepositoryModuleClosure1x30)
        module.single<UserRemoteDataSource>(definition = RepositoryModuleRepositoryModuleClosure1x32)
        module.single<PayloadSource>(definition = RepositoryModuleRepositoryModuleClosure1x33)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x34)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x35)
        module.single<RequestHandler>(definition = RepositoryModuleRepositoryModuleClosure1x36)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x37)
        module.single<BannerRepository>(definition = RepositoryModuleRepositoryModuleClosure1x38)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x39)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x40)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x41)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x42)
        // The mapper and holder registrations from here down follow the same pattern. A typed call
        // binds the named type, and an untyped call binds whatever its definition returns.
        module.single<ChangePasswordRequestMapper>(definition = RepositoryModuleRepositoryModuleClosure1x43)
        module.single<ChangePasswordHolder>(definition = RepositoryModuleRepositoryModuleClosure1x44)
        module.single<CreateWelcomeAccountMapper>(definition = RepositoryModuleRepositoryModuleClosure1x45)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x46)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x47)
        module.single<TranslationMapper>(definition = RepositoryModuleRepositoryModuleClosure1x48)
        module.single<AccountMapper>(definition = RepositoryModuleRepositoryModuleClosure1x49)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x50)
        module.single<AccountsTypesMapper>(definition = RepositoryModuleRepositoryModuleClosure1x51)
        module.single<UserModelMapper>(definition = RepositoryModuleRepositoryModuleClosure1x52)
        module.single<ConfigMapper>(definition = RepositoryModuleRepositoryModuleClosure1x53)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x54)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x55)
        module.single(definition = RepositoryModuleRepositoryModuleClosure1x56)
        // Being last has no bearing on startup. The `EventBus` is created on its first request,
        // like every other definition here.
        module.single<EventBus>(definition = RepositoryModuleRepositoryModuleClosure1x57)
    }
}
