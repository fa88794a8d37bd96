/*
 * Turns registration-screen actions into result actions, and calls the registration service only
 * after local checks pass. OnScreenOpened stores the arguments and country, takes the country's
 * first license key and loads the license and agreement texts. OnContinueClicked checks country,
 * email, password, partner code and consent, then registers through registerUser, which reads the
 * stored arguments, country and license key. OnScreenOpened must therefore come before Continue,
 * or the country code and license key sent are empty. Once Continue is clicked, password edits
 * show requirement errors live.
 */
package com.elredex.presentation.screens.authorization.registrationaccount.middleware

import reporting.ErrorReporter.report as reportError
import app.graphql.type.AuthProvider
import android.content.Context
import analytics.AnalyticsUseCase
import app.data.analytics.DefaultPreference
import app.extensions.NetworkUtils
import app.extensions.joinValuesExcept
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.authorization.RegistrationModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.country.CountryModel
import com.elredex.domain.model.country.LicenseDataModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.authorization.authmain.ui.model.AuthProviderType
import com.elredex.presentation.screens.authorization.registrationaccount.mvi.RegistrationAccountAction
import com.elredex.presentation.screens.authorization.registrationaccount.ui.model.RegistrationAccountArguments
import com.justmarkets.R
import labels.LabelHelper
import license.GetLicenseByLicenseKeyUseCase
import patterns.partnerCodePattern
import registration.RegistrationUserUseCase
import app.text.buildPasswordRequirements
import validation.matchesPattern
import timber.log.Timber

class RegistrationAccountMiddleware(
    private val context: Context,
    private val labelHelper: LabelHelper,
    private val registrationUserUseCase: RegistrationUserUseCase,
    private val defaultPreference: DefaultPreference,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val getLicenseByLicenseKeyUseCase: GetLicenseByLicenseKeyUseCase,
) :
    Middleware<RegistrationAccountAction>() {

    /**
     * Set on the first Continue and never reset here, so every later password change is checked
     * with errors shown.
     */
    var isButtonContinueClicked = false
    /**
     * Empty until OnScreenOpened, and still empty if the country has no license keys; registerUser
     * sends it as licenceKey.
     */
    var licenseKey = ""
    /**
     * Its code, not the typed countryText, is what registerUser sends.
     */
    var country: CountryModel? = null
    var registrationAccountArguments: RegistrationAccountArguments? = null

    /**
     * Any failure becomes null, so OnScreenOpened falls back to empty license and agreement texts.
     * The lookup still runs when the key is empty.
     */
    private suspend fun getLicenseDataByLicenseKey(licenseKey: String): LicenseDataModel? {
        val result = getLicenseByLicenseKeyUseCase(licenseKey)
        return when (result) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }
    }

    private suspend fun registerUser(
        code: String,
        email: String,
        password: String,
        partnerCode: String
    ): RegistrationAccountAction {

        // Google maps to google_oauth2 and Facebook to facebook; any other type, or no stored
        // arguments, gives a null provider for a plain email sign-up.
        val authProvider: AuthProvider? = when (registrationAccountArguments?.authProviderType) {
            AuthProviderType.PROVIDER_OF_GOOGLE -> AuthProvider.google_oauth2
            AuthProviderType.PROVIDER_OF_FACEBOOK -> AuthProvider.facebook
            else -> null
        }

        // agreement can be fixed at true because this is only reached when isFormValid holds,
        // which requires the confirmation checkbox.
        val registrationModel = RegistrationModel(
            email = email,
            password = password,
            country = code,
            agreement = true,
            provider = authProvider,
            googleIdToken = registrationAccountArguments?.googleIdToken,
            facebookAccessToken = registrationAccountArguments?.facebookAccessToken,
            partnerCode = partnerCode,
            licenceKey = licenseKey,
            clientIdentifier = NetworkUtils.getDeviceId(context),
        )
        // When offline, no request is made and the screen gets ErrorNetworkConnection instead of
        // field errors.
        return if (NetworkUtils.isConnected(context)) {
            try {
                val result = registrationUserUseCase(registrationModel)
                when (result) {
                    is Result.Success -> {
                        // A success can still carry server field errors. For example, errors
                        // {"email": "taken", "promo": "x"} give errorEmail "taken", "" for the
                        // other named fields, and errorOther built from the remaining "promo"
                        // entry.
                        if (result.errors.isNullOrEmpty()) RegistrationAccountAction.RegistrationSuccess
                        else {
                            RegistrationAccountAction.RegistrationSuccessWithError(
                                errorCountry = result.errors?.get("country") ?: "",
                                errorEmail = result.errors?.get("email") ?: "",
                                errorPassword = result.errors?.get("password") ?: "",
                                errorPartnerCode = result.errors?.get("referrerPartnerCode") ?: "",
                                errorOther = joinValuesExcept(
                                    listOf(
                                        "country", "email", "password", "referrerPartnerCode"
                                    ),
                                    result.errors
                                )
                            )
                        }
                    }
                    is Result.Failure -> {
                        // Failure uses the same key split as a success with errors; each missing
                        // key yields an empty string.
                        RegistrationAccountAction.RegistrationFailure(
                            errorCountry = result.errors?.get("country") ?: "",
                            errorEmail = result.errors?.get("email") ?: "",
                            errorPassword = result.errors?.get("password") ?: "",
                            errorPartnerCode = result.errors?.get("referrerPartnerCode") ?: "",
                            errorOther = joinValuesExcept(
                                listOf(
                                    "country", "email", "password", "referrerPartnerCode"
                                ),
                                result.errors
                            )
                        )
                    }
                }
            } catch (exception: Throwable) {
                // Any thrown error is logged, reported and tracked with its message (empty if
                // none), then shown only as the default label in errorOther.
                Timber.e(exception)
                reportError(exception)
                sendAnalyticsEvent.track(AnalyticsEvent.FailureSignUp(exception.localizedMessage ?: ""))
                RegistrationAccountAction.RegistrationFailure(
                    errorCountry = "",
                    errorEmail = "",
                    errorPassword = "",
                    errorPartnerCode = "",
                    errorOther = labelHelper.getText("mobile.error.default")
                )
            }
        } else
            RegistrationAccountAction.ErrorNetworkConnection
    }

    /**
     * Returns the next action for the screen, or null for actions this middleware does not handle.
     */
    override suspend fun effect(action: RegistrationAccountAction): RegistrationAccountAction? {
        when (action) {
            is RegistrationAccountAction.OnScreenOpened -> {
                registrationAccountArguments = action.arguments
                country = action.countryFromResult
                // Only the first key is used; a null or empty list leaves the key empty.
                licenseKey = country?.listOfLicensesKey?.firstOrNull() ?: ""
                val getLicenseDataByLicenseKey = getLicenseDataByLicenseKey(licenseKey)
                sendAnalyticsEvent.track(AnalyticsEvent.OpenedRegistration)
                return RegistrationAccountAction.UpdateScreenData(
                    country,
                    getLicenseDataByLicenseKey?.licenseText ?: "",
                    getLicenseDataByLicenseKey?.agreementText ?: ""
                )
            }
            is RegistrationAccountAction.OnContinueClicked -> {
                // Set before the password is checked, so the first click already shows password
                // errors.
                isButtonContinueClicked = true

                val currentErrorCountry = if (action.countryText.isNotEmpty()) {
                    ""
                } else {
                    labelHelper.getText("mobile.registration.account.country_error_label")
                }

                val isEmailCorrect = matchesPattern(action.emailText)
                val currentErrorEmail = when {
                    action.emailText.isEmpty() -> labelHelper.getText("mobile.registration.account.error_empty_email")
                    !isEmailCorrect -> labelHelper.getText("mobile.registration.account.error_invalid_email")
                    else -> ""
                }

                val passwordRequirements = buildPasswordRequirements(
                    password = action.passwordText,
                    showErrors = isButtonContinueClicked
                )

                // Here the flag is always true, so this reduces to isValid. The error is a single
                // space, not a label; the requirement details travel in passwordRequirements.
                val currentErrorPassword = if (!isButtonContinueClicked || passwordRequirements.isValid) {
                    ""
                } else {
                    " "
                }

                // Partner code is checked only when the field is visible and filled; hidden or
                // empty counts as correct.
                val isPartnerCodeCorrect = if (action.isPartnerCodeVisible && action.partnerCodeText.isNotEmpty()) {
                    partnerCodePattern.matcher(action.partnerCodeText).matches()
                } else {
                    true
                }
                // Text typed into a hidden field counts as correct above, so it never gets an
                // error here.
                val currentErrorPartnerCode = if (action.partnerCodeText.isEmpty() || isPartnerCodeCorrect) "" else {
                    labelHelper.getText("mobile.registration.account.error_partner_code")
                }

                // The checkbox counts toward validity but has no error text of its own in
                // RegistrationInvalid.
                val isFormValid =
                    action.countryText.isNotEmpty() && isEmailCorrect && passwordRequirements.isValid && isPartnerCodeCorrect && action.isConfirmationCheckBoxChecked

                // Tracked on every click, with the local result, whether or not registration
                // follows.
                sendAnalyticsEvent.track(
                    AnalyticsEvent.ClickRegistration(
                        country = action.countryText,
                        isPartnerCodeUsed = action.partnerCodeText.isNotBlank(),
                        isLocalValidationPassed = isFormValid
                    )
                )

                return if (!isFormValid) {
                    // The partner code error is sent as errorOther, since this action has no
                    // partner code field.
                    RegistrationAccountAction.RegistrationInvalid(
                        errorCountry = currentErrorCountry,
                        errorEmail = currentErrorEmail,
                        errorPassword = currentErrorPassword,
                        errorOther = currentErrorPartnerCode,
                        passwordRequirements = passwordRequirements
                    )
                } else {
                    // Uses the country stored on screen open; if none was stored, an empty code is
                    // sent.
                    registerUser(
                        code = country?.code ?: "",
                        email = action.emailText,
                        password = action.passwordText,
                        partnerCode = action.partnerCodeText
                    )

                }
            }
            is RegistrationAccountAction.OnPasswordChanged -> {
                // Before the first Continue, errors stay hidden; after it, each change is
                // rechecked and the error updated.
                val passwordRequirements = buildPasswordRequirements(
                    password = action.newPassword,
                    showErrors = isButtonContinueClicked
                )
                val currentErrorPassword = if (!isButtonContinueClicked || passwordRequirements.isValid) {
                    ""
                } else {
                    " "
                }
                // The new text is echoed back so the state holds the same password that was
                // checked.
                return RegistrationAccountAction.UpdatePassword(
                    action.newPassword,
                    currentErrorPassword,
                    passwordRequirements
                )
            }
            is RegistrationAccountAction.OnConfirmationCheckBoxClicked -> return RegistrationAccountAction.UpdateConfirmationCheckBox(
                action.isChecked,
                if (action.isChecked) R.color.grey_700 else R.color.red_400,
                if (action.isChecked) R.color.blue_400 else R.color.red_400
            )
            else -> {}
        }
        // Reached by actions the when ignores, so no follow-up action is produced.
        return null
    }
}
