package socialnetwork

import app.data.trading.UserRepository

// Unlinks a social network (Google or Facebook) from the signed-in user; callers go to the repository.
class UnlinkSocialNetworkUseCase(
    val repository: UserRepository
)
