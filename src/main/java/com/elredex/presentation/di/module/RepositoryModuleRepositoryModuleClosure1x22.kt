package com.elredex.presentation.di.module

import data.repository.account.AccountRepository2
import news.NewsRepository
import news.NewsRepositoryImpl
import newsmapper.NewsMapper
import newsremote.NewsRemoteSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object RepositoryModuleRepositoryModuleClosure1x22 : Function2<Scope, ParametersHolder, NewsRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NewsRepository = NewsRepositoryImpl(
        remoteSource = scope.get(clazz = NewsRemoteSource::class),
        newsMapper = scope.get(clazz = NewsMapper::class),
        accountRepository = scope.get(clazz = AccountRepository2::class)
    )
}
