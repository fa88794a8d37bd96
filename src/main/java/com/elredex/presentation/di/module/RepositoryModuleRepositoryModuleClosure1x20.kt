package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import closedordercache.ClosedOrderCache
import closedorders.ClosedOrderRepository
import closedorders.ClosedOrderSource
import datetime.DateTimeHelper
import app.network.RequestHandler
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import payload.PayloadRepository

internal object RepositoryModuleRepositoryModuleClosure1x20 : Function2<Scope, ParametersHolder, ClosedOrderSource> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClosedOrderSource = ClosedOrderRepository(
        accountRepository = scope.get(clazz = AccountRepository2::class),
        payloadRepository = scope.get(clazz = PayloadRepository::class),
        requestHandler = scope.get(clazz = RequestHandler::class),
        cache = scope.get(clazz = ClosedOrderCache::class),
        dateTimeHelper = scope.get(clazz = DateTimeHelper::class)
    )
}
