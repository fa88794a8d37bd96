package banner

class UpdatePromotionBannerUseCase(
    val repository: BannerRepository
)
