package app.authorization

import app.graphql.type.AuthMethod
import com.elredex.domain.model.authorization.LoginModel
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.authorization.SignInEmailAndPasswordModel
import com.elredex.domain.model.authorization.SignInSocialNetworkAnswerModel
import com.elredex.domain.model.authorization.SignInSocialNetworkModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.biometric.CreateBiometricModel
import com.elredex.domain.model.confirmationcode.GenerateConfirmationCodeAnswerModel
import com.elredex.domain.model.password.PasswordRecoveryModel
import com.elredex.domain.model.user.UserModel

// Sign-up, sign-in (e-mail, social network, PIN or biometric), PIN/biometric keys, password recovery, sign-out
interface AuthorizationRepository {
    suspend fun registerUser(model: RegistrationModel): Result<Unit>
    suspend fun signInBySocialNetwork(model: SignInSocialNetworkModel): Result<SignInSocialNetworkAnswerModel>
    suspend fun signInByEmailAndPassword(model: SignInEmailAndPasswordModel): Result<Unit>
    suspend fun inactivatePinOrBiometric(authMethod: AuthMethod, deviceFingerprint: String): Result<Unit>
    suspend fun changeUserPassword(model: PasswordRecoveryModel): Result<Unit>
    suspend fun loginByPinOrBiometric(model: LoginModel): Result<Unit>
    suspend fun resetPassword(email: String): Result<Unit>
    suspend fun createUserPinCode(password: String, deviceFingerprint: String): Result<Unit>
    suspend fun createUserBiometric(model: CreateBiometricModel): Result<Unit>
    suspend fun checkUserPinCode(password: String): Result<Unit>
    suspend fun generatePasswordRecoveryCode(model: PasswordRecoveryModel): Result<GenerateConfirmationCodeAnswerModel>
    suspend fun logOutUser(): Result<Boolean>
    fun isAuthorized(): Boolean
    fun getAuthorizationToken(): String
    fun getAuthorizedUser(): Result<UserModel>
}
