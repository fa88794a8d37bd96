package socialnetwork

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socialnetwork.LinkSocialNetworkModel

class LinkSocialNetworkUseCase(
    val repository: UserRepository
) {
    // Google links by its server code, Facebook by its access token; the other one is sent empty
    suspend operator fun invoke(params: LinkSocialNetworkModel): Result<Boolean> =
        repository.linkSocialNetwork(params.provider, params.googleCode.orEmpty(), params.facebookAccessToken.orEmpty())
}
