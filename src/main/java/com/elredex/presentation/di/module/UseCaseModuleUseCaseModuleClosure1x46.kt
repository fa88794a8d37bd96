package com.elredex.presentation.di.module

import banner.BannerRepository
import banner.GetPromotionBannerUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x46 : Lambda<GetPromotionBannerUseCase>(2), Function2<Scope, ParametersHolder, GetPromotionBannerUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): GetPromotionBannerUseCase {
        return GetPromotionBannerUseCase(scope.get(null, BannerRepository::class, null))
    }
}
