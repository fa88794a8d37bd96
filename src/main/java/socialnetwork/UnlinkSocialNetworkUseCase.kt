package socialnetwork

import app.data.trading.UserRepository
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

class UnlinkSocialNetworkUseCase(
    val repository: UserRepository
) {
    suspend operator fun invoke(type: SocialNetworkType): Result<Boolean> = repository.unlinkSocialNetwork(type)
}
