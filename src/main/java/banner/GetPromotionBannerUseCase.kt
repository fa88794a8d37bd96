package banner

import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.base.Result

class GetPromotionBannerUseCase(
    val repository: BannerRepository
) {
    suspend fun execute(params: Unit): Result<PromotionBannerModel> = repository.getPromotionBanner()
}
