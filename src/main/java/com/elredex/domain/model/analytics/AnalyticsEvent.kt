/*
 * Defines the closed set of analytics events the app can describe, each as a subtype of one sealed
 * base. Events without details are singleton objects, and events with details are data classes
 * whose constructor fields hold those details. Socket events reuse statistics models imported from
 * the socket domain package, and account events share AccountAnalyticsModel. Unknown carries a
 * free-form name and parameter map for events without a dedicated type.
 */
package com.elredex.domain.model.analytics

import com.elredex.domain.model.socket.ArmenotechPayloadStatisticsModel
import com.elredex.domain.model.socket.SocketStatisticsModel

/**
 * Because the class is sealed, every subtype is declared in this file, so an exhaustive when over
 * AnalyticsEvent fails to compile until any newly added subtype is handled.
 */
sealed class AnalyticsEvent {

    data class OpenFirstScreen(
        val isDarkMode: Boolean
    ) : AnalyticsEvent()

    data class OpenSplashScreen(val isDarkMode: Boolean) : AnalyticsEvent()

    /**
     * Parameterless events are objects, so there is one shared instance and equality is by
     * identity; the data classes instead compare, hash and print by their field values.
     */
    object OpenRegistration : AnalyticsEvent()

    object OpenAuthorization : AnalyticsEvent()

    data class ChooseRegistrationType(
        val type: String
    ) : AnalyticsEvent()

    data class ChooseAuthorizationType(
        val type: String
    ) : AnalyticsEvent()

    /**
     * The two provider flags are independent booleans, so nothing here stops both being true or
     * both false.
     */
    data class SuccessRegistration(
        val country: String,
        val usedGoogle: Boolean,
        val usedFacebook: Boolean
    ) : AnalyticsEvent()

    object UserUpdated : AnalyticsEvent()

    object OpenedAuthorization : AnalyticsEvent()

    object ClickLogin : AnalyticsEvent()

    object OpenedLinkSocialMedia : AnalyticsEvent()

    object ClickLinkButton : AnalyticsEvent()

    object OpenedRegistration : AnalyticsEvent()

    object OpenedProfileSettingsScreen : AnalyticsEvent()

    data class FailureSignIn(
        val error: String
    ) : AnalyticsEvent()

    data class FailureSignUp(
        val error: String
    ) : AnalyticsEvent()

    object SuccessAuthorization : AnalyticsEvent()

    /**
     * The type is nullable here and in OpenCreateRepeatPin, unlike the non-null type fields of
     * most other events, so consumers must handle a missing value.
     */
    data class OpenCreatePin(val type: String?) : AnalyticsEvent()

    data class OpenCreateRepeatPin(val type: String?) : AnalyticsEvent()

    data class CloseSpaPage(val fromIcon: Boolean) : AnalyticsEvent()

    object ClickMenuIcon : AnalyticsEvent()

    data class OpenAccountScreen(val language: String) : AnalyticsEvent()

    object OpenMenuIcon : AnalyticsEvent()

    object ClickProfileSettings : AnalyticsEvent()

    object ClickSwapFreeWidget : AnalyticsEvent()

    object ClickPartnershipWidget : AnalyticsEvent()

    object ClickVerificationWidget : AnalyticsEvent()

    object ClickAccountCard : AnalyticsEvent()

    object OpenAllAccountsDialog : AnalyticsEvent()

    object ClickVerificationSection : AnalyticsEvent()

    data class ClickRegistration(
        val country: String,
        val isPartnerCodeUsed: Boolean,
        val isLocalValidationPassed: Boolean
    ) : AnalyticsEvent()

    /**
     * All three durations are carried as strings rather than numbers, so any formatting is done
     * before the event is built.
     */
    data class SpaLoaded(
        val userAgent: String,
        val isWiFiConnected: Boolean,
        val ssoLoadingDuration: String,
        val spaLoadingDuration: String,
        val spaRenderingDuration: String,
        val pageName: String
    ) : AnalyticsEvent()

    data class SpaOpened(
        val userAgent: String,
        val endpoint: String?
    ) : AnalyticsEvent()

    data class ClickVerificationBanner(val type: String) : AnalyticsEvent()

    data class ClickExpirationBanner(val type: String) : AnalyticsEvent()

    /**
     * The id is nullable on a click, while OpenPromoBanner below requires a non-null id.
     */
    data class ClickPromoBanner(val id: String?) : AnalyticsEvent()

    data class CloseBanner(val type: String) : AnalyticsEvent()

    data class OpenCreateAccountScreen(val type: String) : AnalyticsEvent()

    object SuccessOpenAccount : AnalyticsEvent()

    data class ClickBannerButton(val endpoint: String) : AnalyticsEvent()

    data class OpenPromoBanner(val id: String) : AnalyticsEvent()

    object OpenDeposit : AnalyticsEvent()

    data class FailureCreateAccount(val message: String) : AnalyticsEvent()

    object ClickCopyPartnerLink : AnalyticsEvent()

    object ClickGoToPartnerArea : AnalyticsEvent()

    object OpenedBiometricFinishScreen : AnalyticsEvent()

    object OpenedPersonalInfoRequiredStub : AnalyticsEvent()

    object OpenedVerificationRequiredStub : AnalyticsEvent()

    object ClickProvidePersonalInfoRequiredStub : AnalyticsEvent()

    object ClickSkipPersonalInfoRequiredStub : AnalyticsEvent()

    object ClickCompleteVerificationStub : AnalyticsEvent()

    object ClickMarketsNavigationButton : AnalyticsEvent()

    data class ClickMarketsShowMoreButton(val service: String) : AnalyticsEvent()

    /**
     * AccountAnalyticsModel is used without an import, so it resolves from this same package.
     */
    data class OpenAccountInfoBS(val accountModel: AccountAnalyticsModel) : AnalyticsEvent()

    data class OpenedBiometricRequestScreen(val type: String) : AnalyticsEvent()

    /////////////////////////////////Accounts///////////////////////

    data class SuccessCreateAccount(val accountModel: AccountAnalyticsModel) : AnalyticsEvent()

    data class ClickAccountInfoIcon(val accountModel: AccountAnalyticsModel) : AnalyticsEvent()

    /**
     * This and the next three click events pair the same account model with a free-text type
     * string.
     */
    data class ClickWithdrawal(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()

    data class ClickDeposit(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()

    data class ClickChangeBalance(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()

    data class ClickTransfer(val accountModel: AccountAnalyticsModel, val type: String) : AnalyticsEvent()

    data class ClickBiometricButton(val title: String) : AnalyticsEvent()

    /**
     * Every field, including the error code, is a String.
     */
    data class SocketHasError(
        val requestType: String,
        val accountId: String,
        val errorCode: String,
        val errorName: String
    ) : AnalyticsEvent()

    /**
     * Payload statistics may be null, but socket statistics are always required to build this
     * event.
     */
    data class SocketClosed(
        val payloadStatistics: ArmenotechPayloadStatisticsModel?,
        val socketStatistics: SocketStatisticsModel
    ) : AnalyticsEvent()

    /**
     * This and the next two order events hold only a Long duration, and CloseOrderFailure adds a
     * message.
     */
    data class CloseOrderSuccess(
        val duration: Long
    ) : AnalyticsEvent()

    data class DeleteOrderSuccess(
        val duration: Long
    ) : AnalyticsEvent()

    data class OrderRejected(
        val duration: Long
    ) : AnalyticsEvent()

    data class CloseOrderFailure(
        val duration: Long,
        val message: String
    ) : AnalyticsEvent()

    /**
     * Success is a field rather than a separate type, so one event covers both outcomes.
     */
    data class ClickTrade(
        val accountModel: AccountAnalyticsModel,
        val type: String,
        val isSuccessful: Boolean
    ) : AnalyticsEvent()

    data class CheckMarketTimeFailed(
        val dueToServerTime: Boolean
    ) : AnalyticsEvent()

    /**
     * Map values may be null, and data class equality compares eventName and the whole map by
     * content.
     */
    data class Unknown(
        val eventName: String,
        val eventParams: Map<String, Any?>
    ) : AnalyticsEvent()

}
