package banner

import app.extensions.createResult
import app.graphql.MobileBannersQuery
import app.result.RemoteResult
import com.apollographql.apollo3.ApolloClient
import com.elredex.domain.model.account.PromotionBannerModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.spa.SpaEndpointType

// The promotion banner of the account screen: the server's first mobile banner, kept until the
// language changes (updatePromotionBanner downloads it again in the new language).
class BannerRepository(private val apolloClient: ApolloClient) {

    private var promotionBanner: PromotionBannerModel? = null

    suspend fun getPromotionBanner(): Result<PromotionBannerModel> =
        promotionBanner?.let { Result.Success(it) } ?: updatePromotionBanner()

    suspend fun updatePromotionBanner(): Result<PromotionBannerModel> {
        val response = apolloClient.query(MobileBannersQuery()).execute()
        return when (val result = response.createResult(response.data)) {
            is RemoteResult.Success<*> -> {
                val banner = (result.data as MobileBannersQuery.Data).mobileBanners.firstOrNull()
                    ?: return Result.Failure(errors = result.errors.orEmpty())
                PromotionBannerModel(
                    id = banner.id,
                    title = banner.title,
                    subtitle = banner.subtitle,
                    description = banner.description,
                    imageUrl = banner.imageLink,
                    actionEndpoint = SpaEndpointType.values().find { it.type == banner.actionLink },
                    buttonLabel = banner.buttonText
                ).let {
                    promotionBanner = it
                    Result.Success(it, result.errors)
                }
            }
            is RemoteResult.Error -> Result.Failure(errors = result.errors)
        }
    }
}
