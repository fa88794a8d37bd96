package analytics

import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.socket.ArmenotechPayloadStatisticsModel
import com.elredex.domain.model.socket.SocketStatisticsModel

/**
 * One analytics service. The dispatcher hands every event to each listener (on...); a listener
 * turns it into the calls below that its service tracks and leaves the others empty.
 */
abstract class AnalyticsListener {

    fun onOpenFirstScreen(isDarkMode: Boolean) { trackOpenApp(isDarkMode); openFirstScreen(isDarkMode) }
    fun onOpenAuthorization() = trackOpenAuthorization()
    fun onSuccessAuthorization() = trackLogin()
    fun onOpenAllAccountsDialog() = openAccountsSheet()
    fun onClickAccountCard() = trackClickAccountCard()
    fun onOpenDeposit() { trackInitiatedDeposit(); openDepositScreen() }
    fun onSuccessOpenAccount() = trackOpenAccountSuccess()
    fun onFailureSignIn(error: String) = trackFailureSignIn(error)
    fun onFailureSignUp(error: String) { trackFailureSignUp(error); failRegistration(error) }
    fun onOpenRegistration() { trackOpenRegistration(); clickGetStarted() }
    fun onOpenedAuthorization() = openLoginScreen()
    fun onClickLogin() = clickLoginButton()
    fun onOpenedRegistration() { trackOpenedRegistrationScreen(); openRegistrationScreen() }
    fun onOpenedLinkSocialMedia() = openLinkSocialMediaScreen()
    fun onClickLinkButton() = clickLinkButton()
    fun onCloseSpaPage(fromIcon: Boolean) { trackCloseSpaScreen(fromIcon); closeSpaScreen(fromIcon) }
    fun onClickMenuIcon() = clickMenuIcon()
    fun onOpenMenuIcon() = openMenu()
    fun onClickProfileSettings() = clickProfileSettings()
    fun onClickSwapFreeWidget() = clickSwapFreeWidget()
    fun onClickPartnershipWidget() = clickPartnershipWidget()
    fun onClickVerificationWidget() = clickVerificationWidget()
    fun onClickCopyPartnerLink() = clickCopyPartnerLink()
    fun onClickGoToPartnerArea() = clickGoToPartnerArea()
    fun onOpenedProfileSettingsScreen() = openProfileSettings()
    fun onClickVerificationSection() = clickOnVerificationSection()
    fun onClickRegistration(country: String, isPartnerCodeUsed: Boolean, isLocalValidationPassed: Boolean) {
        trackClickRegisterButton(country, isPartnerCodeUsed, isLocalValidationPassed)
        clickRegisterButton(country, isPartnerCodeUsed, isLocalValidationPassed)
    }
    fun onSpaOpened(userAgent: String, endpoint: String?) { trackOpenedSpaScreen(userAgent, endpoint); openSpaScreen(userAgent, endpoint) }
    fun onSpaLoaded(userAgent: String, isWiFi: Boolean, ssoLoadingDuration: String, spaLoadingDuration: String, spaRenderingDuration: String, pageName: String) {
        trackLoadedSpaScreen(userAgent, isWiFi, ssoLoadingDuration, spaLoadingDuration, spaRenderingDuration, pageName)
        loadedSpaScreen(userAgent, isWiFi, ssoLoadingDuration, spaLoadingDuration, spaRenderingDuration, pageName)
    }
    fun onOpenSplashScreen(isDarkMode: Boolean) = openSplashScreen(isDarkMode)
    fun onChooseRegistrationType(type: String) { trackChooseRegistrationType(type); chooseRegistrationType(type) }
    fun onChooseAuthorizationType(type: String) = chooseAuthorizationType(type)
    fun onSuccessRegistration(country: String, usedGoogle: Boolean, usedFacebook: Boolean) {
        trackSuccessRegistration(country, usedGoogle, usedFacebook)
        successRegistration(country, usedGoogle, usedFacebook)
    }
    fun onClickTrade(accountModel: AccountAnalyticsModel, type: String, isSuccessful: Boolean) {
        trackClickTradeCta(accountModel, type, isSuccessful)
        clickTradeButton(accountModel, type, isSuccessful)
    }
    fun onClickDeposit(accountModel: AccountAnalyticsModel, type: String) = clickDepositButton(accountModel, type)
    fun onClickWithdrawal(accountModel: AccountAnalyticsModel, type: String) = clickWithdrawal(accountModel, type)
    fun onOpenCreateAccountScreen(type: String) = openCreateAccountScreen(type)
    fun onSuccessCreateAccount(accountModel: AccountAnalyticsModel) = successCreateAccount(accountModel)
    fun onFailureCreateAccount(message: String) = failCreateAccountScreen(message)
    fun onOpenAccountScreen(language: String) {
        trackOpenMyAccountsMainScreen(); trackOpenAccountsScreen(language); openAccountsScreen(language)
    }
    fun onOpenCreatePin(type: String?) { trackOpenedCreatePinCodeScreen(type); openCreatePinScreen(type) }
    fun onOpenCreateRepeatPin(type: String?) { trackOpenedRepeatPinCodeScreen(type); openRepeatPinScreen(type) }
    fun onClickAccountInfoIcon(accountModel: AccountAnalyticsModel) = clickAccountInfoIcon(accountModel)
    fun onOpenAccountInfoBS(accountModel: AccountAnalyticsModel) = openAccountInfoSheet(accountModel)
    fun onClickChangeBalance(accountModel: AccountAnalyticsModel, type: String) = clickChangeBalance(accountModel, type)
    fun onClickTransfer(accountModel: AccountAnalyticsModel, type: String) = clickTransferButton(accountModel, type)
    fun onCloseBanner(type: String) = closeBanner(type)
    fun onClickVerificationBanner(type: String) = clickVerificationBanner(type)
    fun onClickExpirationBanner(type: String) = clickExpirationBanner(type)
    fun onClickPromoBanner(id: String?) = clickPromoBanner(id)
    fun onClickBannerButton(endpoint: String) { trackClickBannerCta(endpoint); clickBannerCta(endpoint) }
    fun onOpenPromoBanner(id: String) = openPromoBanner(id)
    fun onUserUpdated() = syncUserId()
    fun onClickBiometricButton(title: String) = clickCtaButton(title)
    fun onOpenedBiometricFinishScreen() = openAllDoneScreen()
    fun onOpenedPersonalInfoRequiredStub() = openPersonalInfoRequiredStub()
    fun onOpenedVerificationRequiredStub() = openVerificationRequiredStub()
    fun onClickProvidePersonalInfoRequiredStub() = clickProvidePersonalInfo()
    fun onClickSkipPersonalInfoRequiredStub() = clickNotNowPersonalInfo()
    fun onClickCompleteVerificationStub() = clickCompleteVerification()
    fun onClickMarketsNavigationButton() = clickMarketsButton()
    fun onClickMarketsShowMoreButton(service: String) = clickMarketsShowMore(service)
    fun onOpenedBiometricRequestScreen(type: String) = openBiometricsSetup(type)
    fun onSocketHasError(requestType: String, accountId: String, errorCode: String, errorName: String) =
        requestError(requestType, accountId, errorCode, errorName)
    fun onSocketClosed(payloadStatistics: ArmenotechPayloadStatisticsModel?, socketStatistics: SocketStatisticsModel) =
        closeSocket(payloadStatistics, socketStatistics)
    fun onCloseOrderSuccess(duration: Long) = closeOrderSuccess(duration)
    fun onDeleteOrderSuccess(duration: Long) = deleteOrderSuccess(duration)
    fun onOrderRejected(duration: Long) = orderRejected(duration)
    fun onCloseOrderFailure(duration: Long, message: String) = closeOrderFailed(duration, message)
    fun onCheckMarketTimeFailed(dueToServerTime: Boolean) = checkMarketTimeFailed(dueToServerTime)
    fun onUnknown(eventName: String, eventParams: Map<String, Any?>) =
        trackNamedEvent(eventName, eventParams.filterValues { it != null }.mapValues { it.value!! })

    // Firebase, AppsFlyer, Mixpanel, OneSignal, Sentry
    open fun trackOpenApp(darkOrLightMode: Boolean?) {}
    open fun trackOpenAuthorization() {}
    open fun trackLogin() {}
    open fun trackClickAccountCard() {}
    open fun trackInitiatedDeposit() {}
    open fun trackOpenAccountSuccess() {}
    open fun trackFailureSignIn(message: String?) {}
    open fun trackFailureSignUp(message: String?) {}
    open fun trackOpenRegistration() {}
    open fun trackOpenedRegistrationScreen() {}
    open fun trackCloseSpaScreen(fromIcon: Boolean) {}
    open fun trackClickRegisterButton(countryOfResidence: String?, isPartnerCodeUsed: Boolean?, isLocalValidationPassed: Boolean?) {}
    open fun trackOpenedSpaScreen(userAgent: String, deepLinkType: String?) {}
    open fun trackLoadedSpaScreen(userAgent: String, isWifi: Boolean, ssoLoadingDuration: String, spaLoadingDuration: String, spaRenderingDuration: String, pageName: String) {}
    open fun trackChooseRegistrationType(registrationType: String?) {}
    open fun trackSuccessRegistration(countryOfResidence: String?, google: Boolean, facebook: Boolean) {}
    open fun trackClickTradeCta(accountModel: AccountAnalyticsModel, type: String, isExecutionProvider: Boolean) {}
    open fun trackOpenMyAccountsMainScreen() {}
    open fun trackOpenAccountsScreen(appLanguage: String?) {}
    open fun trackOpenedCreatePinCodeScreen(type: String?) {}
    open fun trackOpenedRepeatPinCodeScreen(type: String?) {}
    open fun trackClickBannerCta(type: String) {}

    // product analytics (AnalyticsTracker)
    open fun openFirstScreen(darkMode: Boolean?) {}
    open fun openAccountsSheet() {}
    open fun openDepositScreen() {}
    open fun failRegistration(message: String?) {}
    open fun clickGetStarted() {}
    open fun openLoginScreen() {}
    open fun clickLoginButton() {}
    open fun clickMainLogInButton() {}
    open fun openRegistrationScreen() {}
    open fun openLinkSocialMediaScreen() {}
    open fun clickLinkButton() {}
    open fun closeSpaScreen(fromIcon: Boolean) {}
    open fun clickMenuIcon() {}
    open fun openMenu() {}
    open fun clickProfileSettings() {}
    open fun clickSwapFreeWidget() {}
    open fun clickPartnershipWidget() {}
    open fun clickVerificationWidget() {}
    open fun clickCopyPartnerLink() {}
    open fun clickGoToPartnerArea() {}
    open fun openProfileSettings() {}
    open fun clickOnVerificationSection() {}
    open fun clickRegisterButton(countryOfResidence: String?, isPartnerCodeUsed: Boolean?, isLocalValidationPassed: Boolean?) {}
    open fun openSpaScreen(userAgent: String, spaLinkType: String?) {}
    open fun loadedSpaScreen(userAgent: String, cached: Boolean, ssoLoadingDuration: String, spaLoadingDuration: String, spaRenderingDuration: String, pageName: String) {}
    open fun openSplashScreen(darkMode: Boolean?) {}
    open fun chooseRegistrationType(type: String?) {}
    open fun chooseAuthorizationType(type: String?) {}
    open fun successRegistration(countryOfResidence: String?, isGoogleLogin: Boolean, isFacebookLogin: Boolean) {}
    open fun clickTradeButton(accountModel: AccountAnalyticsModel, type: String, isSuccessful: Boolean) {}
    open fun clickDepositButton(model: AccountAnalyticsModel?, type: String) {}
    open fun clickWithdrawal(model: AccountAnalyticsModel?, type: String) {}
    open fun openCreateAccountScreen(accountType: String?) {}
    open fun successCreateAccount(model: AccountAnalyticsModel?) {}
    open fun failCreateAccountScreen(message: String?) {}
    open fun openAccountsScreen(appLanguage: String?) {}
    open fun openCreatePinScreen(type: String?) {}
    open fun openRepeatPinScreen(type: String?) {}
    open fun clickAccountInfoIcon(accountModel: AccountAnalyticsModel) {}
    open fun openAccountInfoSheet(accountModel: AccountAnalyticsModel) {}
    open fun clickChangeBalance(accountModel: AccountAnalyticsModel, type: String) {}
    open fun clickTransferButton(accountModel: AccountAnalyticsModel, type: String) {}
    open fun closeBanner(type: String?) {}
    open fun clickVerificationBanner(type: String?) {}
    open fun clickExpirationBanner(type: String?) {}
    open fun clickPromoBanner(bannerId: String?) {}
    open fun clickBannerCta(type: String) {}
    open fun openPromoBanner(id: String) {}
    open fun syncUserId() {}
    open fun clickCtaButton(title: String) {}
    open fun openAllDoneScreen() {}
    open fun openPersonalInfoRequiredStub() {}
    open fun openVerificationRequiredStub() {}
    open fun clickProvidePersonalInfo() {}
    open fun clickNotNowPersonalInfo() {}
    open fun clickCompleteVerification() {}
    open fun clickMarketsButton() {}
    open fun clickMarketsShowMore(service: String) {}
    open fun openBiometricsSetup(type: String) {}
    open fun requestError(requestType: String, accountId: String, errorCode: String, errorName: String) {}
    open fun closeSocket(payloadStatistics: ArmenotechPayloadStatisticsModel?, socketStatistics: SocketStatisticsModel) {}
    open fun closeOrderSuccess(duration: Long) {}
    open fun deleteOrderSuccess(duration: Long) {}
    open fun orderRejected(duration: Long) {}
    open fun closeOrderFailed(duration: Long, message: String) {}
    open fun checkMarketTimeFailed(dueToServerTime: Boolean) {}
    open fun trackNamedEvent(name: String?, params: Map<String, Any>?) {}
}
