package com.elredex.presentation.di.module

import banner.BannerRepository
import banner.UpdatePromotionBannerUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object UseCaseModuleUseCaseModuleClosure1x47 : Lambda<UpdatePromotionBannerUseCase>(2), Function2<Scope, ParametersHolder, UpdatePromotionBannerUseCase> {
    override fun invoke(scope: Scope, params: ParametersHolder): UpdatePromotionBannerUseCase {
        return UpdatePromotionBannerUseCase(scope.get(null, BannerRepository::class, null))
    }
}
