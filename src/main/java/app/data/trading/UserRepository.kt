package app.data.trading

import android.net.Uri
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType

// The signed-in user (UserRepositoryImpl); callers use getUser/saveUser/clearUser.
interface UserRepository {
    suspend fun updateUserData(): Result<Unit>
    suspend fun setUserModel(userModel: UserModel?)
    fun getUserModel(): Result<UserModel>
    suspend fun uploadPhotoToProfile(uri: Uri?): Result<Boolean>
    suspend fun deleteProfilePhoto(): Result<Boolean>
    suspend fun linkSocialNetwork(type: SocialNetworkType, code: String, accessToken: String): Result<Boolean>
    suspend fun unlinkSocialNetwork(type: SocialNetworkType): Result<Boolean>
    fun clearUserModel()
    fun getAdditionalScreenType(): Result<AdditionalScreenType>
    suspend fun setTinOfUser(tinId: String): Result<Boolean>
    fun updateGracePeriodDate(): Result<Boolean>

    fun getUser(): Result<UserModel> = getUserModel()

    suspend fun saveUser(userModel: UserModel?) = setUserModel(userModel)

    fun clearUser() = clearUserModel()
}
