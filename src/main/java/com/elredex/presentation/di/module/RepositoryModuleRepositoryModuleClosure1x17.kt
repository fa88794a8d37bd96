package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import android.content.Context
import datetime.DateTimeHelper
import analytics.dispatch.AnalyticsHandler
import app.preferences.LocalePreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payloadworker.PayloadDownloader
import app.socket.SocketRepository
import app.socket.SocketRepositoryCallbacks
import app.request.SocketRequestHelper
import app.data.payments.SocketUpdateSender

internal object RepositoryModuleRepositoryModuleClosure1x17 : Function2<Scope, ParametersHolder, SocketRepositoryCallbacks> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SocketRepositoryCallbacks = SocketRepository(
        socketGlobalObserver = scope.get(clazz = SocketUpdateSender::class),
        accountRepository = scope.get(clazz = AccountRepository2::class),
        localeHelper = scope.get(clazz = LocalePreferences::class),
        analyticsRepository = scope.get(clazz = AnalyticsHandler::class),
        armenotechPayloadDownloader = scope.get(clazz = PayloadDownloader::class),
        context = scope.get(clazz = Context::class),
        dateTimeHelper = scope.get(clazz = DateTimeHelper::class),
        socketRequestHelper = scope.get(clazz = SocketRequestHelper::class)
    )
}
