/*
 * Forwards each analytics event to a fixed list of listeners. It turns the event's subtype into a
 * call on the matching listener callback and unpacks the event's properties into that callback's
 * arguments. The listener list is given once at construction and read on every dispatch, and
 * nothing else is stored, so dispatch keeps no state between calls. Listeners are called in list
 * order on the caller's thread, and no call is wrapped in a try block, so an exception from one
 * listener skips the rest and propagates out of dispatch. Otherwise the caller gets
 * Result.Success(Unit).
 */
package analytics.dispatch

import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import analytics.AnalyticsListener

/**
 * Listeners are held in the order supplied; with an empty list each event is accepted and reported
 * as success without any callback running.
 */
internal class AnalyticsDispatcher(
    private val listeners: List<AnalyticsListener>
) : AnalyticsHandler {

    /**
     * For one event, picks a branch by its runtime type and inside that branch calls the same
     * callback on every listener, so with three listeners and a ClickLogin event onClickLogin runs
     * three times, once per listener, before the method returns.
     */
    override fun dispatch(event: AnalyticsEvent): Result.Success<Unit> {
        // Used as a statement, the when tries the is checks from top to bottom and runs only the
        // first that matches; an event that matches no branch reaches no listener, yet the method
        // still reports success.
        when (event) {
            is AnalyticsEvent.OpenFirstScreen -> listeners.forEach { it.onOpenFirstScreen(event.isDarkMode) }
            is AnalyticsEvent.OpenAuthorization -> listeners.forEach { it.onOpenAuthorization() }
            is AnalyticsEvent.SuccessAuthorization -> listeners.forEach { it.onSuccessAuthorization() }
            is AnalyticsEvent.OpenAllAccountsDialog -> listeners.forEach { it.onOpenAllAccountsDialog() }
            is AnalyticsEvent.ClickAccountCard -> listeners.forEach { it.onClickAccountCard() }
            is AnalyticsEvent.OpenDeposit -> listeners.forEach { it.onOpenDeposit() }
            is AnalyticsEvent.SuccessOpenAccount -> listeners.forEach { it.onSuccessOpenAccount() }
            is AnalyticsEvent.FailureSignIn -> listeners.forEach { it.onFailureSignIn(event.error) }
            is AnalyticsEvent.FailureSignUp -> listeners.forEach { it.onFailureSignUp(event.error) }
            is AnalyticsEvent.OpenRegistration -> listeners.forEach { it.onOpenRegistration() }
            is AnalyticsEvent.OpenedAuthorization -> listeners.forEach { it.onOpenedAuthorization() }
            is AnalyticsEvent.ClickLogin -> listeners.forEach { it.onClickLogin() }
            is AnalyticsEvent.OpenedRegistration -> listeners.forEach { it.onOpenedRegistration() }
            is AnalyticsEvent.OpenedLinkSocialMedia -> listeners.forEach { it.onOpenedLinkSocialMedia() }
            is AnalyticsEvent.ClickLinkButton -> listeners.forEach { it.onClickLinkButton() }
            is AnalyticsEvent.CloseSpaPage -> listeners.forEach { it.onCloseSpaPage(event.fromIcon) }
            is AnalyticsEvent.ClickMenuIcon -> listeners.forEach { it.onClickMenuIcon() }
            is AnalyticsEvent.OpenMenuIcon -> listeners.forEach { it.onOpenMenuIcon() }
            is AnalyticsEvent.ClickProfileSettings -> listeners.forEach { it.onClickProfileSettings() }
            is AnalyticsEvent.ClickSwapFreeWidget -> listeners.forEach { it.onClickSwapFreeWidget() }
            is AnalyticsEvent.ClickPartnershipWidget -> listeners.forEach { it.onClickPartnershipWidget() }
            is AnalyticsEvent.ClickVerificationWidget -> listeners.forEach { it.onClickVerificationWidget() }
            is AnalyticsEvent.ClickCopyPartnerLink -> listeners.forEach { it.onClickCopyPartnerLink() }
            is AnalyticsEvent.ClickGoToPartnerArea -> listeners.forEach { it.onClickGoToPartnerArea() }
            is AnalyticsEvent.OpenedProfileSettingsScreen -> listeners.forEach { it.onOpenedProfileSettingsScreen() }
            is AnalyticsEvent.ClickVerificationSection -> listeners.forEach { it.onClickVerificationSection() }
            is AnalyticsEvent.ClickRegistration -> listeners.forEach { it.onClickRegistration(event.country, event.isPartnerCodeUsed, event.isLocalValidationPassed) }
            is AnalyticsEvent.SpaOpened -> listeners.forEach { it.onSpaOpened(event.userAgent, event.endpoint) }
            is AnalyticsEvent.SpaLoaded -> listeners.forEach {
                // The six SpaLoaded values are passed by position, so their order must match the
                // parameter order of onSpaLoaded; if two neighbouring parameters share a type, a
                // swap would still compile and feed every listener the wrong value.
                it.onSpaLoaded(
                    event.userAgent,
                    event.isWiFiConnected,
                    event.ssoLoadingDuration,
                    event.spaLoadingDuration,
                    event.spaRenderingDuration,
                    event.pageName
                )
            }
            is AnalyticsEvent.OpenSplashScreen -> listeners.forEach { it.onOpenSplashScreen(event.isDarkMode) }
            is AnalyticsEvent.ChooseRegistrationType -> listeners.forEach { it.onChooseRegistrationType(event.type) }
            is AnalyticsEvent.ChooseAuthorizationType -> listeners.forEach { it.onChooseAuthorizationType(event.type) }
            is AnalyticsEvent.SuccessRegistration -> listeners.forEach {
                // Named arguments tie usedGoogle and usedFacebook to the parameters of the same
                // name, so reordering the callback's parameters cannot swap the two flags
                // unnoticed.
                it.onSuccessRegistration(
                    country = event.country,
                    usedGoogle = event.usedGoogle,
                    usedFacebook = event.usedFacebook
                )
            }
            is AnalyticsEvent.ClickTrade -> listeners.forEach {
                // Success and failure of a trade click share one callback; the outcome travels in
                // isSuccessful rather than in separate events.
                it.onClickTrade(event.accountModel, event.type, event.isSuccessful)
            }
            is AnalyticsEvent.ClickDeposit -> listeners.forEach {
                // Deposit and withdrawal clicks carry the same pair, the account model and a type,
                // each to its own callback.
                it.onClickDeposit(event.accountModel, event.type)
            }
            is AnalyticsEvent.ClickWithdrawal -> listeners.forEach {
                it.onClickWithdrawal(event.accountModel, event.type)
            }
            is AnalyticsEvent.OpenCreateAccountScreen -> listeners.forEach {
                it.onOpenCreateAccountScreen(event.type)
            }
            is AnalyticsEvent.SuccessCreateAccount -> listeners.forEach {
                // Account creation reports success with the account model and failure with only a
                // message, through two separate callbacks.
                it.onSuccessCreateAccount(event.accountModel)
            }
            is AnalyticsEvent.FailureCreateAccount -> listeners.forEach {
                it.onFailureCreateAccount(event.message)
            }
            is AnalyticsEvent.OpenAccountScreen -> listeners.forEach {
                it.onOpenAccountScreen(event.language)
            }
            is AnalyticsEvent.OpenCreatePin -> listeners.forEach {
                it.onOpenCreatePin(event.type)
            }
            is AnalyticsEvent.OpenCreateRepeatPin -> listeners.forEach {
                it.onOpenCreateRepeatPin(event.type)
            }
            is AnalyticsEvent.ClickAccountInfoIcon -> listeners.forEach {
                // ClickAccountInfoIcon and OpenAccountInfoBS are separate events, though both hand
                // over just the account model.
                it.onClickAccountInfoIcon(event.accountModel)
            }
            is AnalyticsEvent.OpenAccountInfoBS -> listeners.forEach {
                it.onOpenAccountInfoBS(event.accountModel)
            }
            is AnalyticsEvent.ClickChangeBalance -> listeners.forEach {
                it.onClickChangeBalance(event.accountModel, event.type)
            }
            is AnalyticsEvent.ClickTransfer -> listeners.forEach {
                it.onClickTransfer(event.accountModel, event.type)
            }
            is AnalyticsEvent.CloseBanner -> listeners.forEach {
                it.onCloseBanner(event.type)
            }
            is AnalyticsEvent.ClickVerificationBanner -> listeners.forEach {
                it.onClickVerificationBanner(event.type)
            }
            is AnalyticsEvent.ClickExpirationBanner -> listeners.forEach {
                it.onClickExpirationBanner(event.type)
            }
            is AnalyticsEvent.ClickPromoBanner -> listeners.forEach {
                // Promo banner clicks and openings are keyed by the banner's id, while the banner
                // button click passes an endpoint instead.
                it.onClickPromoBanner(event.id)
            }
            is AnalyticsEvent.ClickBannerButton -> listeners.forEach {
                it.onClickBannerButton(event.endpoint)
            }
            is AnalyticsEvent.OpenPromoBanner -> listeners.forEach {
                it.onOpenPromoBanner(event.id)
            }
            is AnalyticsEvent.UserUpdated -> listeners.forEach {
                // UserUpdated carries no values; listeners learn only that it happened.
                it.onUserUpdated()
            }
            is AnalyticsEvent.ClickBiometricButton -> listeners.forEach {
                it.onClickBiometricButton(event.title)
            }
            is AnalyticsEvent.OpenedBiometricFinishScreen -> listeners.forEach {
                it.onOpenedBiometricFinishScreen()
            }
            is AnalyticsEvent.OpenedPersonalInfoRequiredStub -> listeners.forEach {
                it.onOpenedPersonalInfoRequiredStub()
            }
            is AnalyticsEvent.OpenedVerificationRequiredStub -> listeners.forEach {
                it.onOpenedVerificationRequiredStub()
            }
            is AnalyticsEvent.ClickProvidePersonalInfoRequiredStub -> listeners.forEach {
                it.onClickProvidePersonalInfoRequiredStub()
            }
            is AnalyticsEvent.ClickSkipPersonalInfoRequiredStub -> listeners.forEach {
                it.onClickSkipPersonalInfoRequiredStub()
            }
            is AnalyticsEvent.ClickCompleteVerificationStub -> listeners.forEach {
                it.onClickCompleteVerificationStub()
            }
            is AnalyticsEvent.ClickMarketsNavigationButton -> listeners.forEach { it.onClickMarketsNavigationButton() }
            is AnalyticsEvent.ClickMarketsShowMoreButton -> listeners.forEach { it.onClickMarketsShowMoreButton(event.service) }
            is AnalyticsEvent.OpenedBiometricRequestScreen -> listeners.forEach { it.onOpenedBiometricRequestScreen(event.type) }
            is AnalyticsEvent.SocketHasError -> listeners.forEach {
                // Socket errors hand over four values, the request type, account id, error code
                // and error name, in that positional order.
                it.onSocketHasError(event.requestType, event.accountId, event.errorCode, event.errorName)
            }
            is AnalyticsEvent.SocketClosed -> listeners.forEach {
                // Both statistics objects are passed to every listener as the same references; if
                // they are mutable, a listener that changes one affects what later listeners see.
                it.onSocketClosed(event.payloadStatistics, event.socketStatistics)
            }
            is AnalyticsEvent.CloseOrderSuccess -> listeners.forEach { it.onCloseOrderSuccess(event.duration) }
            is AnalyticsEvent.DeleteOrderSuccess -> listeners.forEach { it.onDeleteOrderSuccess(event.duration) }
            is AnalyticsEvent.OrderRejected -> listeners.forEach { it.onOrderRejected(event.duration) }
            is AnalyticsEvent.CloseOrderFailure -> listeners.forEach { it.onCloseOrderFailure(event.duration, event.message) }
            is AnalyticsEvent.CheckMarketTimeFailed -> listeners.forEach { it.onCheckMarketTimeFailed(event.dueToServerTime) }
            is AnalyticsEvent.Unknown -> listeners.forEach { it.onUnknown(event.eventName, event.eventParams) }
        }
        // Reached after whichever branch ran, or none; the result is the same Success(Unit) for
        // every event, so callers learn only that dispatch finished without a thrown exception.
        return Result.Success(Unit)
    }
}
