// Moved out of RepositoryModuleRepositoryModuleClosure.invoke: the definitions whose closures stay out
// of the build (README, "Left out"), and the imports that only the moved or re-typed lines used.
import market.MarketRepository
import currency.CurrencyRepository
import app.melverel.MelveRelRepository
import instrument.InstrumentRepository
import app.data.session.QueryExecutor
import position.PositionRepository
import leverage.LeverageRepository
import calendar.CalendarRepository
import order.OrderRepository
import accountlimits.AccountLimitsMapper
import accountlimits.AccountLimitsRepository
import accountlimits.AccountSettingsMapper
import localization.LocaleMapper
import localization.TranslationsRepository
import currencymapping.CurrencyMapper
import ordermapping.OrderMapper
import positionmapping.PositionMapper
import closedorders.ClosedOrderSource
import deposit.DepositRepository
import notification.NotificationRepository
import settings.SettingsRepository
        module.single<MarketRepository>(definition = RepositoryModuleRepositoryModuleClosure1x7)
        module.single<ClosedOrderSource>(definition = RepositoryModuleRepositoryModuleClosure1x20)
        module.single<MelveRelRepository>(definition = RepositoryModuleRepositoryModuleClosure1x23)
        module.single<QueryExecutor>(definition = RepositoryModuleRepositoryModuleClosure1x31)
