/*
 * Maps each authorization operation onto one call to the remote gateway. It turns the GraphQL
 * response into a RemoteResult through createResult, then converts that into the domain Result.
 * Registration and every sign-in share one success pattern: save the returned user in
 * UserRepository, dispatch UserUpdated analytics, and store the access and refresh tokens in
 * DefaultPreference only when both are non-blank. The PIN and biometric flows keep offline hashes
 * in DefaultPreference. createUserPinCode and createUserBiometric write those hashes, and
 * loginByPinOrBiometric and checkUserPinCode read them, so creation must succeed first or those
 * calls send whatever hash is already stored. The last three methods answer from that saved state
 * without any network call.
 */
package app.authorization

import app.graphql.type.AuthMethod
import app.graphql.type.AuthProvider
import app.graphql.type.BrandLicenseInput
import app.graphql.type.RegistrationTraderInput
import app.graphql.type.SessionType
import app.graphql.type.ProviderLoginInput
import app.data.analytics.DefaultPreference
import app.data.settings.UserModelMapper
import app.data.trading.UserRepository
import app.errors.ValidationException
import app.extensions.createResult
import app.graphql.CreateOfflineHashMutation
import app.graphql.GenerateUserPasswordRecoveryPincodeMutation
import app.graphql.RegistrationTraderMutation
import app.graphql.SignInSocialNetworkUserMutation
import app.graphql.SignInUserByOfflineHashMutation
import app.graphql.SigninUserMutation
import app.passwordrecovery.ChangePasswordHolder
import app.passwordrecovery.ChangePasswordRequestMapper
import app.remote.ApiGateway
import app.result.RemoteResult
import analytics.dispatch.AnalyticsHandler
import com.elredex.domain.model.analytics.AnalyticsEvent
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
import com.elredex.presentation.screens.authorization.login.ui.model.LoginType
import com.apollographql.apollo3.api.Optional

/**
 * Holds no state of its own beyond the injected collaborators; everything that outlives a call is
 * written to DefaultPreference or UserRepository.
 */
class AuthorizationRepositoryImpl(
    private val authorizationRemote: ApiGateway,
    private val defaultPreference: DefaultPreference,
    private val userRepository: UserRepository,
    private val userMapper: UserModelMapper,
    private val passwordRemoteMapper: ChangePasswordRequestMapper,
    private val passwordAnswerRemoteMapper: ChangePasswordHolder,
    private val analyticsRepository: AnalyticsHandler,
) : AuthorizationRepository {

    override suspend fun registerUser(model: RegistrationModel): Result<Unit> {
        // The input always sends the mobile session type and a fixed brand key paired with the
        // model's licence key. Provider params are built only when model.provider is non-null, and
        // then carry both the Google id token and the Facebook access token as Present whichever
        // provider is set. An empty partnerCode becomes Absent, so "" sends no referrer while
        // "ABC" sends Present("ABC").
        val response = authorizationRemote.submitOrder(
            RegistrationTraderInput(
                sessionType = Optional.Present(SessionType.mobile),
                agreement = model.agreement,
                country = model.country,
                email = model.email,
                password = model.password,
                networkParams = if (model.provider == null) Optional.Absent
                else Optional.Present(
                    ProviderLoginInput(
                        provider = model.provider,
                        idToken = Optional.Present(model.googleIdToken),
                        accessToken = Optional.Present(model.facebookAccessToken)
                    )
                ),
                licenseParams = Optional.Present(BrandLicenseInput(brandKey = "justmarkets", licenseKey = model.licenceKey)),
                referrerPartnerCode = if (model.partnerCode.isEmpty()) Optional.Absent else Optional.Present(model.partnerCode),
                clientIdentifier = Optional.Present(model.clientIdentifier)
            )
        )
        // Because the when is the returned value it must be exhaustive, so the Success and Failure
        // branches cover every RemoteResult this method can get.
        return when (val remoteResult = createResult(
            response,
            response.data?.registrationTrader
        )) {
            is RemoteResult.Success<*> -> {
                // The cast expects the Success payload to be the whole mutation Data; any other
                // type throws ClassCastException here.
                val data = remoteResult.data as RegistrationTraderMutation.Data
                data.registrationTrader?.user?.run {
                    // A missing user only skips this save; tokens and analytics below still run.
                    userRepository.saveUser(userMapper.toUserModel(userFragment))
                }
                data.registrationTrader?.run {
                    // Both tokens must be non-blank or neither is written, so the stored pair is
                    // never half-updated and any earlier pair stays in place.
                    if (!accessToken.isNullOrBlank() && !refreshToken.isNullOrBlank()) {
                        defaultPreference.accessToken = accessToken
                        defaultPreference.refreshToken = refreshToken
                    }
                }
                // Dispatched even when no user came back in the payload.
                analyticsRepository.dispatch(AnalyticsEvent.UserUpdated)
                // Provider flags: google_oauth2 gives usedGoogle true and usedFacebook false,
                // facebook gives the reverse, and a null provider gives false for both.
                analyticsRepository.dispatch(
                    AnalyticsEvent.SuccessRegistration(
                        country = model.country,
                        usedGoogle = model.provider == AuthProvider.google_oauth2,
                        usedFacebook = model.provider == AuthProvider.facebook
                    )
                )
                // The remote extensions travel as the second argument of Result.Success.
                Result.Success(Unit, remoteResult.extensions)
            }
            is RemoteResult.Failure -> {
                // Nothing is saved on failure; only the remote errors are passed on.
                Result.Failure(errors = remoteResult.errors)
            }
        }
    }

    /**
     * Both the success branch and a recognised failure return Success with an answer model. The
     * answer's flags tell the caller whether the account exists and whether the social network is
     * already linked.
     */
    override suspend fun signInBySocialNetwork(model: SignInSocialNetworkModel): Result<SignInSocialNetworkAnswerModel> {
        val response = authorizationRemote.searchItems(
            email = model.email,
            socialProvider = model.provider,
            googleIdToken = model.googleIdToken,
            facebookAccessToken = model.facebookAccessToken,
            clientIdentifier = model.clientIdentifier
        )
        // Defaults kept when no error carries the matching key: not linkable, empty e-mail.
        var isUserCanBeLinked = false
        var userEmail = ""
        // Whether the account can be linked and its e-mail are reported in the errors' extensions
        response.errors?.forEach { error ->
            if (error.extensions?.containsKey("user_can_be_linked") == true) {
                // A non-Boolean value counts as false, and because forEach overwrites, the last
                // error holding the key decides.
                isUserCanBeLinked = error.extensions?.get("user_can_be_linked") as? Boolean ?: false
            }
            if (error.extensions?.containsKey("email") == true) {
                // A non-String value gives "", and the last error with an email key wins.
                userEmail = error.extensions?.get("email") as? String ?: ""
            }
        }
        // The error scan above runs on the raw response first, so its values are ready for the
        // failure branch.
        return when (val remoteResult =
            createResult(response, response.data?.signInSocialNetworkUser)) {
            is RemoteResult.Success<*> -> {
                val data = remoteResult.data as SignInSocialNetworkUserMutation.Data
                data.signInSocialNetworkUser?.user?.userFragment?.let {
                    userRepository.saveUser(userMapper.toUserModel(it))
                }
                analyticsRepository.dispatch(AnalyticsEvent.UserUpdated)
                data.signInSocialNetworkUser?.run {
                    if (!accessToken.isNullOrBlank() && !refreshToken.isNullOrBlank()) {
                        defaultPreference.accessToken = accessToken
                        defaultPreference.refreshToken = refreshToken
                    }
                }
                // A real sign-in reports the user as existing and linked. The e-mail comes from
                // the error extensions, so it is "" unless some error carried one.
                Result.Success(
                    SignInSocialNetworkAnswerModel(
                        socialNetworkEmail = userEmail,
                        isUserExist = true,
                        isSocialNetworkLinked = true
                    ),
                    remoteResult.extensions
                )
            }
            is RemoteResult.Failure -> {
                // Only a failure whose errors map holds exactly this message value becomes a
                // Success. A linkable account gives isUserExist true and isSocialNetworkLinked
                // false; otherwise both are false. The remote errors are still handed back as the
                // second argument so the caller can read them.
                if (remoteResult.errors.containsValue("Invalid email or password")) {
                    if (isUserCanBeLinked) {
                        Result.Success(
                            SignInSocialNetworkAnswerModel(
                                socialNetworkEmail = userEmail, isUserExist = true, isSocialNetworkLinked = false
                            ),
                            remoteResult.errors
                        )
                    } else {
                        Result.Success(
                            SignInSocialNetworkAnswerModel(
                                socialNetworkEmail = userEmail, isUserExist = false, isSocialNetworkLinked = false
                            ),
                            remoteResult.errors
                        )
                    }
                } else {
                    // Any other failure, for example a network or validation error without that
                    // message, stays a Failure.
                    Result.Failure(errors = remoteResult.errors)
                }
            }
        }
    }

    override suspend fun signInByEmailAndPassword(model: SignInEmailAndPasswordModel): Result<Unit> {
        val response = authorizationRemote.signIn(
            email = model.email,
            password = model.password,
            clientIdentifier = model.clientIdentifier
        )
        return when (val remoteResult = createResult(
            response,
            response.data?.signinUser
        )) {
            is RemoteResult.Success<*> -> {
                // Same success pattern as registration, except that UserUpdated is dispatched
                // between saving the user and storing the tokens.
                val data = remoteResult.data as SigninUserMutation.Data
                data.signinUser?.user?.let { user ->
                    userRepository.saveUser(userMapper.toUserModel(user.userFragment))
                }
                analyticsRepository.dispatch(AnalyticsEvent.UserUpdated)
                data.signinUser?.run {
                    if (!accessToken.isNullOrBlank() && !refreshToken.isNullOrBlank()) {
                        defaultPreference.accessToken = accessToken
                        defaultPreference.refreshToken = refreshToken
                    }
                }
                // The named errors parameter receives the remote extensions here.
                Result.Success(Unit, errors = remoteResult.extensions)
            }
            is RemoteResult.Failure -> {
                Result.Failure(errors = remoteResult.errors)
            }
        }
    }

    /**
     * Only tells the server to inactivate the given method for this device fingerprint. Neither
     * stored hash nor isOfflineHashInactive is changed locally.
     */
    override suspend fun inactivatePinOrBiometric(
        authMethod: AuthMethod,
        deviceFingerprint: String
    ): Result<Unit> {
        val response = authorizationRemote.loadThread(
            authMethod = authMethod,
            deviceFingerprint = deviceFingerprint
        )
        return when (val remoteResult =
            createResult(response, response.data?.inactivateOfflineHash)) {
            is RemoteResult.Success<*> -> {
                Result.Success(Unit, errors = remoteResult.extensions)
            }
            is RemoteResult.Failure -> {
                Result.Failure(errors = remoteResult.errors)
            }
        }
    }

    override suspend fun changeUserPassword(model: PasswordRecoveryModel): Result<Unit> {
        // The request comes from the same passwordRemoteMapper conversion used by
        // generatePasswordRecoveryCode.
        val response = authorizationRemote.fetchDetails(
            passwordRemoteMapper.toChangePasswordRequest(model)
        )
        return when (val remoteResult = createResult(
            response,
            response.data?.createUserPasswordRecovery
        )) {
            is RemoteResult.Success<*> -> {
                // Unlike the other successes, no extensions are passed on.
                Result.Success(Unit)
            }
            is RemoteResult.Failure -> {
                Result.Failure(errors = remoteResult.errors)
            }
        }
    }

    override suspend fun loginByPinOrBiometric(model: LoginModel): Result<Unit> {
        // The when over loginType is an argument expression, so it must cover every LoginType;
        // each case picks the hash stored for that method.
        val response = authorizationRemote.changePassword(
            offlineHash = when (model.loginType) {
                // Written by createUserPinCode.
                LoginType.LOGIN_BY_PIN_CODE -> defaultPreference.offlinePinCodeHash
                // Written by createUserBiometric.
                LoginType.LOGIN_BY_BIOMETRIC -> defaultPreference.offlineBiometricHash
            },
            secretValue = model.secretValue,
            clientIdentifier = model.clientIdentifier
        )
        return when (val remoteResult = createResult(
            response,
            response.data?.signInUserByOfflineHash
        )) {
            is RemoteResult.Success<*> -> {
                // Same save, analytics and token steps as the email sign-in.
                val data = remoteResult.data as SignInUserByOfflineHashMutation.Data
                data.signInUserByOfflineHash?.user?.let { user ->
                    userRepository.saveUser(userMapper.toUserModel(user.userFragment))
                }
                analyticsRepository.dispatch(AnalyticsEvent.UserUpdated)
                data.signInUserByOfflineHash?.run {
                    if (!accessToken.isNullOrBlank() && !refreshToken.isNullOrBlank()) {
                        defaultPreference.accessToken = accessToken
                        defaultPreference.refreshToken = refreshToken
                    }
                }
                Result.Success(Unit, errors = remoteResult.extensions)
            }
            is RemoteResult.Failure -> {
                // Only PIN logins get an exception. If the extensions hold offlineHashInactive the
                // exception is a ValidationException, otherwise a plain Exception, which lets a
                // caller tell the inactive-hash case apart by type. Biometric failures carry
                // errors only.
                if (model.loginType == LoginType.LOGIN_BY_PIN_CODE) {
                    Result.Failure(
                        exception = if (remoteResult.extensions.containsKey("offlineHashInactive")) ValidationException() else Exception(),
                        errors = remoteResult.errors
                    )
                } else {
                    Result.Failure(errors = remoteResult.errors)
                }
            }
        }
    }

    override suspend fun resetPassword(email: String): Result<Unit> {
        // Only the e-mail is sent; no local state is read or changed.
        val response = authorizationRemote.fetchById(email = email)
        return when (val remoteResult =
            createResult(response, response.data?.sendPasswordRecoveryInstruction)) {
            is RemoteResult.Success<*> -> {
                Result.Success(Unit, remoteResult.extensions)
            }
            is RemoteResult.Failure -> {
                Result.Failure(errors = remoteResult.errors)
            }
        }
    }

    override suspend fun createUserPinCode(
        password: String,
        deviceFingerprint: String
    ): Result<Unit> {
        // The password is sent as the secret value for AuthMethod.pin, bound to this device
        // fingerprint.
        val response = authorizationRemote.sendMessage(
            authMethod = AuthMethod.pin,
            secretValue = password,
            deviceFingerprint = deviceFingerprint
        )
        return when (val remoteResult =
            createResult(response, response.data?.createOfflineHash)) {
            is RemoteResult.Success<*> -> {
                val data = remoteResult.data as CreateOfflineHashMutation.Data
                data.createOfflineHash?.let {
                    // A null or blank hash stores nothing, yet the method still returns Success.
                    if (!it.offlineHash.isNullOrBlank()) {
                        defaultPreference.offlinePinCodeHash = it.offlineHash
                        // Clears the inactive flag so the fresh hash counts as usable.
                        defaultPreference.isOfflineHashInactive = false
                    }
                }
                Result.Success(Unit, remoteResult.extensions)
            }
            is RemoteResult.Failure -> {
                Result.Failure(errors = remoteResult.errors)
            }
        }
    }

    override suspend fun createUserBiometric(model: CreateBiometricModel): Result<Unit> {
        // Same creation call as the PIN, with the biometry method and the model's secret value.
        val response = authorizationRemote.sendMessage(
            authMethod = AuthMethod.biometry,
            secretValue = model.biometricSecretValue,
            deviceFingerprint = model.deviceFingerprint
        )
        return when (val remoteResult =
            createResult(response, response.data?.createOfflineHash)) {
            is RemoteResult.Success<*> -> {
                val data = remoteResult.data as CreateOfflineHashMutation.Data
                data.createOfflineHash?.let {
                    // The hash, encrypted value and initialization vector are stored together only
                    // when the hash is non-blank, so the three are written as one set or not at
                    // all.
                    if (!it.offlineHash.isNullOrBlank()) {
                        defaultPreference.offlineBiometricHash = it.offlineHash
                        defaultPreference.encryptedBiometricValue = model.encryptedBiometricValue
                        defaultPreference.initializationVectorValue = model.initializationVectorValue
                        defaultPreference.isOfflineHashInactive = false
                    }
                }
                Result.Success(Unit, remoteResult.extensions)
            }
            is RemoteResult.Failure -> {
                Result.Failure(errors = remoteResult.errors)
            }
        }
    }

    override suspend fun checkUserPinCode(password: String): Result<Unit> {
        // Sends the stored PIN hash with the entered password; an empty or stale hash goes out as
        // stored.
        val response = authorizationRemote.updateProfile(
            offlineHash = defaultPreference.offlinePinCodeHash,
            password = password
        )
        return when (val remoteResult =
            createResult(response, response.data?.checkPin)) {
            is RemoteResult.Success<*> -> {
                Result.Success(Unit, remoteResult.extensions)
            }
            is RemoteResult.Failure -> {
                // Same exception choice as a failed PIN login: offlineHashInactive in the
                // extensions gives ValidationException, anything else a plain Exception.
                Result.Failure(
                    exception = if (remoteResult.extensions.containsKey("offlineHashInactive")) {
                        ValidationException()
                    } else {
                        Exception()
                    },
                    errors = remoteResult.errors
                )
            }
        }
    }

    override suspend fun generatePasswordRecoveryCode(model: PasswordRecoveryModel): Result<GenerateConfirmationCodeAnswerModel> {
        // Uses the same request mapping as changeUserPassword.
        val response = authorizationRemote.fetchHistory(
            passwordRemoteMapper.toChangePasswordRequest(model)
        )
        return when (val remoteResult =
            createResult(response, response.data?.generateUserPasswordRecoveryPincode)) {
            is RemoteResult.Success<*> -> {
                val data = remoteResult.data as GenerateUserPasswordRecoveryPincodeMutation.Data
                // A server-side error flag still arrives inside Success. A null payload yields
                // error false with a null message and null secondsToExpire.
                Result.Success(
                    GenerateConfirmationCodeAnswerModel(
                        error = data.generateUserPasswordRecoveryPincode?.error
                            ?: false,
                        message = data.generateUserPasswordRecoveryPincode?.message,
                        secondsToExpire = data.generateUserPasswordRecoveryPincode?.secondsToExpire
                    ),
                    remoteResult.extensions
                )
            }
            is RemoteResult.Failure -> {
                Result.Failure(errors = remoteResult.errors)
            }
        }
    }

    override suspend fun logOutUser(): Result<Boolean> {
        // No input is sent; the session is identified only by what the gateway itself attaches.
        val response = authorizationRemote.fetchSettings()
        return when (val remoteResult = createResult(response, response.data?.signoutUser)) {
            is RemoteResult.Success<*> -> {
                // Reads response.data directly, not the cast payload, and falls back to false when
                // the result is missing. Stored tokens and the saved user are not cleared here.
                Result.Success(
                    response.data?.signoutUser?.result ?: false,
                    remoteResult.extensions
                )
            }
            is RemoteResult.Failure -> {
                Result.Failure(errors = remoteResult.errors)
            }
        }
    }

    // The session the saved tokens keep (the access token goes with each request)
    override fun isAuthorized(): Boolean = defaultPreference.accessToken.isNotBlank()

    /**
     * Returns the same value isAuthorized tests, so a blank string here means isAuthorized is
     * false.
     */
    override fun getAuthorizationToken(): String = defaultPreference.accessToken

    /**
     * Reads from the same UserRepository that the sign-in and registration flows write to with
     * saveUser.
     */
    override fun getAuthorizedUser(): Result<UserModel> = userRepository.getUser()
}
