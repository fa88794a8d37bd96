/*
 * Keeps the signed-in user's model in memory and keeps it in step with the server through GraphQL
 * calls. Each of the five mutation methods runs its request through createResult. On success it
 * calls updateUserData, which refetches the user, maps it and hands it to setUserModel; that
 * method caches the model, writes its host to preferences and emits it on the event bus.
 * getAdditionalScreenType and updateGracePeriodDate combine the cached model with values saved in
 * preferences to decide whether something should be shown, so both return Failure until a user has
 * been loaded. A Failure with an empty error map means "nothing cached or nothing to show" rather
 * than a server error.
 */
package app.data.trading

import app.graphql.type.AuthProvider
import android.net.Uri
import app.data.analytics.DefaultPreference
import app.data.payments.SocketEventBus
import app.data.security.VerificationStateProvider
import app.data.settings.UserModelMapper
import app.extensions.createResult
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.user.StatusGracePeriod
import com.elredex.domain.model.user.UserModel
import com.elredex.presentation.screens.additionalscreen.ui.model.AdditionalScreenType
import com.elredex.presentation.screens.profilesettings.connectedservices.ui.model.SocialNetworkType
import app.graphql.CreateUserChangeProfileRequestMutation
import app.graphql.DeleteUserProfilePictureMutation
import app.graphql.LinkSocialNetworkMutation
import app.graphql.SetTinMutation
import app.graphql.UnlinkSocialNetworkMutation
import app.graphql.UserQuery
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import userremote.UserRemoteDataSource
import datetime.DateTimeHelper
import extensions.orFalse
import app.result.RemoteResult

class UserRepositoryImpl(private val userRemote: UserRemoteDataSource,
                         private val userMapper: UserModelMapper,
                         private val defaultPreference: DefaultPreference,
                         private val userGlobalObserver: SocketEventBus,
                         private val dateTimeHelper: DateTimeHelper,
                         private val verificationHelper: VerificationStateProvider
) :
    UserRepository {

    /**
     * Null before the first successful updateUserData or setUserModel call and again after
     * clearUserModel.
     */
    private var userModel: UserModel? = null

    override suspend fun updateUserData(): Result<Unit> {
        // On success the mapped model replaces the cache through setUserModel, so bus listeners
        // also get it. Errors that arrived alongside a successful response are passed on inside
        // the Success.
        return when (val result = createResult(request = { userRemote.getUser() },
            transform = { it.data?.user }
        )) {
            is RemoteResult.Success<*> -> {
                userMapper.toUserModel((result.data as UserQuery.Data).user.userFragment).also {
                    setUserModel(it)
                }
                Result.Success(value = Unit, errors = result.errors)
            }
            is RemoteResult.Error -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    override suspend fun setUserModel(userModel: UserModel?) {
        this.userModel = userModel
        // The preference is written on every call, even for a null model, while the bus only
        // receives non-null models.
        defaultPreference.setExternalHost(userModel?.host.orEmpty())
        userModel?.also {
            userGlobalObserver.emitInChannel(it)
        }
    }

    /**
     * Returns Failure with no errors when nothing is cached, so callers cannot tell this case from
     * a server error by its error map.
     */
    override fun getUserModel(): Result<UserModel> {
        return userModel?.let {
            Result.Success(value = it)
        } ?: Result.Failure(errors = emptyMap())
    }

    override suspend fun uploadPhotoToProfile(uri: Uri?): Result<Boolean> {
        return when (val result = createResult(request = { userRemote.uploadProfilePhoto(uri) },
            transform = { it.data?.createUserChangeProfileRequest }
        )) {
            is RemoteResult.Success<*> -> {
                // The refetch result is ignored. The returned Boolean is the mutation's own result
                // field, with orFalse applied when that field is null, so a failed refresh still
                // returns Success here.
                updateUserData()
                Result.Success(
                    value = (result.data as CreateUserChangeProfileRequestMutation.Data).createUserChangeProfileRequest?.result.orFalse(),
                    errors = result.errors
                )
            }
            is RemoteResult.Error -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    override suspend fun deleteProfilePhoto(): Result<Boolean> {
        return when (val result = createResult(request = { userRemote.deleteProfilePhoto() },
            transform = { it.data?.deleteUserProfilePicture }
        )) {
            is RemoteResult.Success<*> -> {
                // Same pattern as the upload: refresh the cached user, then report the mutation's
                // own result flag.
                updateUserData()
                Result.Success(
                    value = (result.data as DeleteUserProfilePictureMutation.Data).deleteUserProfilePicture?.result.orFalse(),
                    errors = result.errors
                )
            }
            is RemoteResult.Error -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    override suspend fun linkSocialNetwork(type: SocialNetworkType, code: String, accessToken: String): Result<Boolean> {
        // This when is an expression over the enum, so it must be exhaustive; adding a
        // SocialNetworkType stops compilation until it is mapped here and in unlinkSocialNetwork.
        val provider = when (type) {
            SocialNetworkType.GOOGLE -> AuthProvider.google_oauth2
            SocialNetworkType.FACEBOOK -> AuthProvider.facebook
        }
        return when (val result = createResult(request = { userRemote.linkSocialNetwork(provider, code, accessToken) },
            transform = { it.data?.linkSocialNetwork }
        )) {
            is RemoteResult.Success<*> -> {
                updateUserData()
                Result.Success(
                    value = (result.data as LinkSocialNetworkMutation.Data).linkSocialNetwork?.result.orFalse(),
                    errors = result.errors
                )
            }
            is RemoteResult.Error -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    override suspend fun unlinkSocialNetwork(type: SocialNetworkType): Result<Boolean> {
        val provider = when (type) {
            SocialNetworkType.GOOGLE -> AuthProvider.google_oauth2
            SocialNetworkType.FACEBOOK -> AuthProvider.facebook
        }
        return when (val result = createResult(request = { userRemote.unlinkSocialNetwork(provider = provider) },
            transform = { it.data?.unlinkSocialNetwork }
        )) {
            is RemoteResult.Success<*> -> {
                // Refreshing the cache here lets the connected-services state on the cached model
                // match the server after unlinking.
                updateUserData()
                Result.Success(
                    value = (result.data as UnlinkSocialNetworkMutation.Data).unlinkSocialNetwork?.result.orFalse(),
                    errors = result.errors
                )
            }
            is RemoteResult.Error -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    override fun clearUserModel() {
        // Only the in-memory model is cleared. The host preference keeps its last value, and
        // nothing is emitted on the bus.
        userModel = null
    }

    override fun getAdditionalScreenType(): Result<AdditionalScreenType> {
        // A local copy lets the compiler smart-cast the mutable property to non-null.
        val userModel = userModel
        if (userModel != null) {
            val screenType = verificationHelper.getAdditionalScreenType(model = userModel)
            val currentTimeMillis = dateTimeHelper.currentTimeMillis()
            // When verification needs no screen, the method returns Failure before any saved state
            // is read.
            if (screenType == AdditionalScreenType.NO_ADDITIONAL_SCREEN) {
                return Result.Failure(errors = emptyMap())
            }

            // The saved type is matched by its type code. A missing or unknown code gives null,
            // and the current screen is then returned at once.
            val savedScreenType = AdditionalScreenType.values().firstOrNull {
                it.type == defaultPreference.getShownAdditionalScreenType()
            }

            if (savedScreenType != null) {
                // The window is five days, or 432,000,000 ms. Example: the saved type is
                // UPDATE_PROOF_IDENTITY (2), shown two days ago. A current
                // DOCUMENT_EXPIRED_WITH_DAYS (3) is returned, because 3 > 2. A current
                // COMPLETE_REQUIRED_VERIFICATION (0) gives Failure. After five days, any screen is
                // returned. The saved type and timestamp are only read here, never written.
                if (currentTimeMillis - defaultPreference.getShownAdditionalScreenTimestamp() >= TimeUnit.DAYS.toMillis(5)) {
                    return Result.Success(value = screenType)
                } else {
                    val savedScreenPriority = screenTypeOrder(savedScreenType)
                    val currentScreenPriority = screenTypeOrder(screenType)

                    return if (currentScreenPriority > savedScreenPriority) {
                        Result.Success(value = screenType)
                    } else {
                        Result.Failure(errors = emptyMap())
                    }
                }
            }

            return Result.Success(value = screenType)
        }

        return Result.Failure(errors = emptyMap())
    }

    override suspend fun setTinOfUser(tinId: String): Result<Boolean> {
        return when (val result = createResult(request = { userRemote.setTin(tinId) },
            transform = { it.data?.setTin }
        )) {
            is RemoteResult.Success<*> -> {
                // The TIN is stored on the server first. The cached user is then refreshed so that
                // later reads of the model see it.
                updateUserData()
                Result.Success(
                    value = (result.data as SetTinMutation.Data).setTin?.result.orFalse(),
                    errors = result.errors
                )
            }

            is RemoteResult.Error -> {
                Result.Failure(errors = result.errors)
            }
        }
    }

    /**
     * Returns true at most once per calendar day, and it records the date as a side effect, so
     * every true result uses up that day's showing. A missing grace-period model, a null status or
     * any other status gives Failure, as does the absence of a cached user.
     */
    override fun updateGracePeriodDate(): Result<Boolean> {
        userModel?.also {
            val status = it.gracePeriodModel?.status
            if (!(status == StatusGracePeriod.ACTIVE || status == StatusGracePeriod.UP
                        || status == StatusGracePeriod.STOPPED || status == StatusGracePeriod.EXPIRED) ) {
                return Result.Failure(errors = emptyMap())
            }
            val savedDate = defaultPreference.getShownGracePeriodNotifierDate()
            val date = Date()
            // The fixed pattern and locale keep the stored string in one format whatever the
            // device language. The date itself follows the device's default time zone, so the day
            // can change when the zone changes.
            val format = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
            val currentDateString = format.format(date)

            // A second call on the same day returns Success(false), not Failure, so callers can
            // tell "already shown" apart from "not applicable".
            if (savedDate == currentDateString) {
                return Result.Success(value = false)
            }

            defaultPreference.setShownGracePeriodNotifierDate(currentDateString)
            return Result.Success(value = true)
        }

        return Result.Failure(errors = emptyMap())
    }

    companion object {
        // Priority of a screen type: a higher value may replace a recently saved screen
        private fun screenTypeOrder(type: AdditionalScreenType) = when(type) {
            // NO_ADDITIONAL_SCREEN never reaches this as the current type, because it is filtered
            // out earlier. As a saved type it ranks highest, so nothing replaces it until the five
            // days have passed.
            AdditionalScreenType.COMPLETE_REQUIRED_VERIFICATION -> 0
            AdditionalScreenType.COMPLETE_NOT_REQUIRED_VERIFICATION -> 1
            AdditionalScreenType.UPDATE_PROOF_IDENTITY -> 2
            AdditionalScreenType.DOCUMENT_EXPIRED_WITH_DAYS -> 3
            AdditionalScreenType.DOCUMENT_EXPIRED_WITHOUT_DAYS -> 4
            AdditionalScreenType.NO_ADDITIONAL_SCREEN -> 5
        }
    }
}
