/*
 * Turns each AnalyticsListener callback into a named analytics event with a string-keyed property
 * map and hands it to the amplitude client. Every callback goes through
 * sendTrackEventThroughAmplitude, which reads a remote boolean flag on each call and drops the
 * event when the flag is off. When the event is sent, that method also attaches the current locale
 * as an additional property. Nullable strings are mostly replaced with empty strings, while
 * nullable Booleans and numbers go through toString. A few callbacks and syncUserId first push the
 * current user's id into the client, looked up through userRepository on every access.
 */
package analytics2

import analytics.AnalyticsListener
import client.AmplitudeClient
import com.elredex.domain.model.analytics.AccountAnalyticsModel
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.socket.ArmenotechPayloadStatisticsModel
import com.elredex.domain.model.socket.SocketStatisticsModel
import config.RemoteConfig
import events.AmplitudeEvent
import app.preferences.LocalePreferences
import app.data.analytics.DefaultPreference
import app.data.trading.UserRepository

/**
 * Each dependency is used only inside the event path: userRepository for the id and email,
 * amplitude for setting the user id and tracking, localeHelper for the language property, and
 * defaultPreference for campaign and media source.
 */
class AnalyticsTracker(
    private val userRepository: UserRepository,
    private val amplitude: AmplitudeClient,
    private val localeHelper: LocalePreferences,
    private val defaultPreference: DefaultPreference,
) : AnalyticsListener() {

    /**
     * The value is not cached: each read calls userRepository.getUser() again, so it reflects the
     * repository at that moment. A Failure result maps to null, which callers turn into an empty
     * id or email.
     */
    private val currentUser
        get() = when (val result = userRepository.getUser()) {
            is Result.Success -> result.value
            is Result.Failure -> null
        }

    /**
     * A null darkMode is sent as the text "null", because Kotlin's toString on a nullable receiver
     * returns that string; true and false become "true" and "false".
     */
    override fun openSplashScreen(darkMode: Boolean?) {
        sendTrackEventThroughAmplitude(
            eventName = "Open splash screen",
            params = mapOf(
                "dark_mode" to darkMode.toString()
            )
        )
    }

    /**
     * A null type becomes an empty string, so the authorization_type key is always present in the
     * event.
     */
    override fun chooseAuthorizationType(type: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Choose authorization type",
            params = mapOf(
                "authorization_type" to (type ?: "")
            )
        )
    }

    override fun chooseRegistrationType(type: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Choose registration type",
            params = mapOf(
                "registration_type" to (type ?: "")
            )
        )
    }

    /**
     * Events without properties pass no params, so their eventProperties is left null rather than
     * an empty map.
     */
    override fun openProfileSettings() {
        sendTrackEventThroughAmplitude("Open profile settings")
    }

    override fun clickProfileSettings() {
        sendTrackEventThroughAmplitude("Click profile settings")
    }

    override fun requestError(
        requestType: String,
        accountId: String,
        errorCode: String,
        errorName: String,
    ) {
        sendTrackEventThroughAmplitude(
            eventName = "Request from MT has error",
            params = mapOf(
                "request_type" to requestType,
                "account_id" to accountId,
                "error_code" to errorCode,
                "error_name" to errorName,
            )
        )
    }

    /**
     * Flags and durations in this and the following order callbacks are sent as text: for example,
     * duration 1500 is sent as "1500". The unit is whatever the caller measured.
     */
    override fun checkMarketTimeFailed(dueToServerTime: Boolean) {
        sendTrackEventThroughAmplitude(
            eventName = "Check market time failed",
            mapOf(
                "due_to_server_time" to dueToServerTime.toString()
            )
        )
    }

    override fun deleteOrderSuccess(duration: Long) {
        sendTrackEventThroughAmplitude(
            eventName = "Delete order success",
            mapOf(
                "duration" to duration.toString()
            )
        )
    }

    override fun closeOrderFailed(duration: Long, message: String) {
        sendTrackEventThroughAmplitude(
            eventName = "Close order failed",
            mapOf(
                "duration" to duration.toString(),
                "message" to message
            )
        )
    }

    override fun closeOrderSuccess(duration: Long) {
        sendTrackEventThroughAmplitude(
            eventName = "Close order success",
            mapOf(
                "duration" to duration.toString()
            )
        )
    }

    override fun orderRejected(duration: Long) {
        sendTrackEventThroughAmplitude(
            eventName = "Order rejected",
            mapOf(
                "duration" to duration.toString()
            )
        )
    }

    /**
     * With a null model, the first three properties become empty strings but is_welcome becomes
     * "null". The safe call yields null, and toString is applied to it directly instead of going
     * through an elvis fallback; a non-null model sends the text of its isWelcome.
     */
    override fun successCreateAccount(model: AccountAnalyticsModel?) {
        val eventProps = mapOf(
            "platform_type" to (model?.platform ?: ""),
            "account_id" to (model?.accountId ?: ""),
            "server_name" to (model?.serverName ?: ""),
            "is_welcome" to (model?.isWelcome.toString())
        )

        sendTrackEventThroughAmplitude(
            eventName = "Success create account screen",
            params = eventProps
        )
    }

    override fun failCreateAccountScreen(message: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Fail create account screen",
            params = mapOf("message" to (message ?: ""))
        )
    }

    /**
     * appLanguage is the caller's value. The tracker's own locale is added separately, as the
     * language additional property, on every event that is sent.
     */
    override fun openAccountsScreen(appLanguage: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Open accounts screen",
            params = mapOf(
                "app_language" to (appLanguage ?: "")
            )
        )
    }

    override fun openCreateAccountScreen(accountType: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Open create account screen",
            params = mapOf(
                "account_type" to (accountType ?: "")
            )
        )
    }

    override fun openMenu() {
        sendTrackEventThroughAmplitude("Open menu")
    }

    /**
     * The create and repeat pin screens share the type key and send an empty string for null.
     * openBiometricsSetup takes a non-null type and so needs no fallback.
     */
    override fun openCreatePinScreen(type: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Opened create pin code screen",
            params = mapOf(
                "type" to (type ?: "")
            )
        )
    }

    override fun openRepeatPinScreen(type: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Opened repeat pin code screen",
            params = mapOf(
                "type" to (type ?: "")
            )
        )
    }

    override fun openBiometricsSetup(type: String) {
        sendTrackEventThroughAmplitude(
            eventName = "Opened set up biometrics screen",
            params = mapOf(
                "type" to type
            )
        )
    }

    override fun openFirstScreen(darkMode: Boolean?) {
        sendTrackEventThroughAmplitude(
            eventName = "Open first screen",
            params = mapOf(
                "dark_mode" to darkMode.toString()
            )
        )
    }

    /**
     * Unlike successCreateAccount, this model is non-null, so its fields are put in as they are,
     * without empty-string fallbacks.
     */
    override fun openAccountInfoSheet(accountModel: AccountAnalyticsModel) {
        sendTrackEventThroughAmplitude(
            "Open account info bottom sheet",
            mapOf(
                "platform_type" to accountModel.platform,
                "account_id" to accountModel.accountId,
                "server_name" to accountModel.serverName
            )
        )
    }

    override fun openPromoBanner(id: String) {
        sendTrackEventThroughAmplitude(
            "Open promo banner",
            mapOf(
                "banner_id" to id
            )
        )
    }

    override fun clickGetStarted() {
        sendTrackEventThroughAmplitude(
            "Click get started button"
        )
    }

    override fun clickCopyPartnerLink() {
        sendTrackEventThroughAmplitude("Click copy partner link")
    }

    override fun clickGoToPartnerArea() {
        sendTrackEventThroughAmplitude("Click go to partner area button")
    }

    override fun clickDepositButton(model: AccountAnalyticsModel?, type: String) {
        // The user id is pushed before the event is built, and this happens even when the remote
        // flag later suppresses the event. A failed user lookup sets an empty id.
        amplitude.setUserId((currentUser?.id ?: ""))
        // Each field falls back to an empty string when model is null, so a missing account still
        // yields the same five keys; type is always the caller's value.
        val eventProps = mapOf(
            "platform_type" to (model?.platform ?: ""),
            "account_type" to (model?.accountType ?: ""),
            "account_name" to (model?.accountName ?: ""),
            "account_balance" to (model?.accountBalance ?: ""),
            "type" to type
        )
        sendTrackEventThroughAmplitude(
            eventName = "Click deposit button",
            params = eventProps
        )
    }

    override fun clickTradeButton(
        accountModel: AccountAnalyticsModel,
        type: String,
        isSuccessful: Boolean,
    ) {
        // This uses the same user id refresh as clickDepositButton, but the non-null accountModel
        // fields go in without fallbacks. is_successful is sent as "true" or "false".
        amplitude.setUserId((currentUser?.id ?: ""))
        val eventProps = mapOf(
            "is_successful" to isSuccessful.toString(),
            "platform_type" to accountModel.platform,
            "account_type" to accountModel.accountType,
            "account_name" to accountModel.accountName,
            "account_balance" to accountModel.accountBalance,
            "type" to type
        )
        sendTrackEventThroughAmplitude(
            eventName = "Click trade button",
            params = eventProps
        )
    }

    override fun clickLinkButton() {
        sendTrackEventThroughAmplitude(
            eventName = "Click link button"
        )
    }

    override fun clickVerificationWidget() {
        sendTrackEventThroughAmplitude(
            eventName = "Click verification widget"
        )
    }

    override fun clickPartnershipWidget() {
        sendTrackEventThroughAmplitude(
            eventName = "Click partnership widget"
        )
    }

    override fun clickSwapFreeWidget() {
        sendTrackEventThroughAmplitude(
            eventName = "Click swap free widget"
        )
    }

    override fun clickWithdrawal(model: AccountAnalyticsModel?, type: String) {
        // This mirrors clickDepositButton, including the user id refresh before the event, and
        // differs only in the event name.
        amplitude.setUserId((currentUser?.id ?: ""))
        val eventProps = mapOf(
            "platform_type" to (model?.platform ?: ""),
            "account_type" to (model?.accountType ?: ""),
            "account_name" to (model?.accountName ?: ""),
            "account_balance" to (model?.accountBalance ?: ""),
            "type" to type
        )
        sendTrackEventThroughAmplitude(
            eventName = "Click withdrawal button",
            params = eventProps
        )
    }

    /**
     * clickChangeBalance and clickTransferButton send the same four keys and identify the account
     * by id and server name rather than by type, name and balance. Only the event name tells the
     * two apart.
     */
    override fun clickChangeBalance(accountModel: AccountAnalyticsModel, type: String) {
        val eventProps = mapOf(
            "platform_type" to accountModel.platform,
            "account_id" to accountModel.accountId,
            "server_name" to accountModel.serverName,
            "type" to type
        )
        sendTrackEventThroughAmplitude(
            eventName = "Click change balance button",
            params = eventProps
        )
    }

    override fun clickTransferButton(accountModel: AccountAnalyticsModel, type: String) {
        val eventProps = mapOf(
            "platform_type" to accountModel.platform,
            "account_id" to accountModel.accountId,
            "server_name" to accountModel.serverName,
            "type" to type
        )
        sendTrackEventThroughAmplitude(
            eventName = "Click transfer button",
            params = eventProps
        )
    }

    override fun clickAccountInfoIcon(accountModel: AccountAnalyticsModel) {
        sendTrackEventThroughAmplitude(
            "Click account info icon",
            mapOf(
                "platform_type" to accountModel.platform,
                "account_id" to accountModel.accountId,
                "server_name" to accountModel.serverName
            )
        )
    }

    override fun clickMarketsButton() {
        sendTrackEventThroughAmplitude(
            "Click markets button"
        )
    }

    override fun clickMarketsShowMore(service: String) {
        sendTrackEventThroughAmplitude(
            "Click markets show more",
            mapOf(
                "service" to service
            )
        )
    }

    override fun clickPromoBanner(bannerId: String?) {
        sendTrackEventThroughAmplitude(
            "Click promo banner",
            mapOf(
                "banner_id" to (bannerId ?: "")
            )
        )
    }

    /**
     * The caller's type is stored under the spa_end_point key, not under type.
     */
    override fun clickBannerCta(type: String) {
        sendTrackEventThroughAmplitude(
            "Click banner cta",
            mapOf(
                "spa_end_point" to type
            )
        )
    }

    override fun clickCtaButton(title: String) {
        sendTrackEventThroughAmplitude(
            "Click on cta button",
            mapOf(
                "title" to title
            )
        )
    }

    override fun clickMainLogInButton() {
        sendTrackEventThroughAmplitude("Click main log in button")
    }

    override fun clickMenuIcon() {
        sendTrackEventThroughAmplitude("Click menu icon")
    }

    override fun openDepositScreen() {
        // Campaign and media source are read from defaultPreference each time this fires, so the
        // event carries whatever values are stored at that moment.
        val eventProps = mapOf(
            "campaign" to defaultPreference.getCampaign(),
            "media_source" to defaultPreference.getMediaSource()
        )
        sendTrackEventThroughAmplitude(
            eventName = "Open deposit screen",
            params = eventProps
        )
    }

    override fun clickRegisterButton(
        countryOfResidence: String?,
        isPartnerCodeUsed: Boolean?,
        isLocalValidationPassed: Boolean?,
    ) {
        // Nullable flags become "true", "false" or "null", so an unknown answer stays distinct
        // from false. A null country becomes an empty string.
        val eventProps = mapOf(
            "country_of_residence" to (countryOfResidence ?: ""),
            "is_partner_code_used" to (isPartnerCodeUsed.toString()),
            "is_local_validation_passed" to (isLocalValidationPassed.toString())
        )
        sendTrackEventThroughAmplitude(
            eventName = "Click register button",
            params = eventProps
        )
    }

    override fun clickVerificationBanner(type: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Click verification banner",
            params = mapOf(
                "type" to (type ?: "")
            )
        )
    }

    override fun closeBanner(type: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Close banner",
            params = mapOf(
                "type" to (type ?: "")
            )
        )
    }

    override fun closeSpaScreen(fromIcon: Boolean) {
        sendTrackEventThroughAmplitude(
            eventName = "Close spa screen",
            params = mapOf(
                "from_icon" to fromIcon.toString()
            )
        )
    }

    override fun clickExpirationBanner(type: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Click expiration banner",
            params = mapOf(
                "type" to (type ?: "")
            )
        )
    }

    override fun clickLoginButton() {
        sendTrackEventThroughAmplitude(
            eventName = "Click login button"
        )
    }

    override fun openRegistrationScreen() {
        sendTrackEventThroughAmplitude(
            eventName = "Opened registration screen"
        )
    }

    override fun successRegistration(
        countryOfResidence: String?,
        isGoogleLogin: Boolean,
        isFacebookLogin: Boolean,
    ) {
        val eventProps = mapOf(
            "country_of_residence" to (countryOfResidence ?: ""),
            "social_network" to (when {
                // The branches are checked in order, so when both flags are true the value is
                // "google". When neither flag is true, a dash placeholder is sent.
                isGoogleLogin -> "google"
                isFacebookLogin -> "facebook"
                else -> "—"
            }),
            "campaign" to defaultPreference.getCampaign(),
            "media_source" to defaultPreference.getMediaSource()
        )
        // Email goes into the additional properties, next to language, rather than into the event
        // properties. currentUser is read here, before the remote flag is checked inside the
        // sender.
        sendTrackEventThroughAmplitude(
            eventName = "Success registration",
            params = eventProps,
            addictionalProps = mapOf(
                "email" to (currentUser?.email ?: "")
            ),
        )
    }

    override fun failRegistration(message: String?) {
        sendTrackEventThroughAmplitude(
            eventName = "Fail registration",
            params = mapOf(
                "message" to (message ?: "")
            )
        )
    }

    /**
     * The screen and button events from here on carry no event properties, only the language that
     * the shared sender adds.
     */
    override fun openVerificationRequiredStub() {
        sendTrackEventThroughAmplitude(
            eventName = "Opened verification required stub"
        )
    }

    override fun openPersonalInfoRequiredStub() {
        sendTrackEventThroughAmplitude(
            eventName = "Opened personal info required stub"
        )
    }


    override fun openAllDoneScreen() {
        sendTrackEventThroughAmplitude(
            eventName = "Opened all done screen"
        )
    }

    override fun openLinkSocialMediaScreen() {
        sendTrackEventThroughAmplitude(
            eventName = "Opened link social media screen"
        )
    }

    override fun clickCompleteVerification() {
        sendTrackEventThroughAmplitude(
            eventName = "Click complete verification button"
        )
    }

    override fun openLoginScreen() {
        sendTrackEventThroughAmplitude(
            eventName = "Opened login screen"
        )
    }

    override fun clickProvidePersonalInfo() {
        sendTrackEventThroughAmplitude(
            eventName = "Click provide personal info button"
        )
    }

    override fun clickNotNowPersonalInfo() {
        sendTrackEventThroughAmplitude(
            eventName = "Click not now personal info button"
        )
    }

    override fun loadedSpaScreen(
        userAgent: String,
        cached: Boolean,
        ssoLoadingDuration: String,
        spaLoadingDuration: String,
        spaRenderingDuration: String,
        pageName: String
    ) {
        // The three durations arrive as preformatted strings and are sent unchanged under their
        // own keys, together with the user agent and page name.
        val eventProps = mapOf(
            "spa_loading_duration" to spaLoadingDuration,
            "sso_loading_duration" to ssoLoadingDuration,
            "spa_rendering_duration" to spaRenderingDuration,
            "user_agent" to userAgent,
            "page_name" to pageName
        )
        sendTrackEventThroughAmplitude(
            eventName = "Loaded spa screen",
            params = eventProps
        )
    }

    override fun openSpaScreen(userAgent: String, spaLinkType: String?) {
        // A null spaLinkType becomes an empty string; userAgent is required and passed through.
        val eventProps = mapOf(
            "spa_link_type" to (spaLinkType ?: ""),
            "user_agent" to userAgent
        )
        sendTrackEventThroughAmplitude(
            eventName = "Opened spa screen",
            params = eventProps
        )
    }

    override fun openAccountsSheet() {
        sendTrackEventThroughAmplitude("Open accounts bottom sheet")
    }

    override fun syncUserId() {
        // This only sets the user id and sends no event, so the remote tracking flag does not
        // affect it. A failed lookup sets an empty id.
        amplitude.setUserId((currentUser?.id ?: ""))
    }

    override fun closeSocket(
        payloadStatistics: ArmenotechPayloadStatisticsModel?,
        socketStatistics: SocketStatisticsModel,
    ) {
        // When payloadStatistics is null, the three numeric payload fields become "null" through
        // toString, while ip_address and network_quality fall back to empty strings. The socket
        // statistics are required and are always stringified.
        val eventProps = mapOf(
            "payload_downloading_timestamp" to (payloadStatistics?.startTimestamp.toString()),
            "payload_downloading_duration" to (payloadStatistics?.downloadingDuration.toString()),
            "payload_downloading_speed" to (payloadStatistics?.loadingSpeed.toString()),
            "ip_address" to (payloadStatistics?.ipAddress ?: ""),
            "network_quality" to (payloadStatistics?.networkQuality ?: ""),
            "socket_connect_duration" to socketStatistics.socketConnectDuration.toString(),
            "socket_connection_duration" to socketStatistics.socketConnectionDuration.toString(),
            "socket_download_instruments_duration" to socketStatistics.downloadingInstrumentsDuration.toString(),
            "socket_instruments_size" to socketStatistics.instrumentsSize.toString(),
            "socket_orders_size" to socketStatistics.ordersSize.toString(),
            "socket_account_update_interval" to socketStatistics.accountUpdateInterval.toString(),
            "socket_unplanned_disconnections" to socketStatistics.unplannedDisconnections.toString()
        )
        sendTrackEventThroughAmplitude(
            eventName = "Close socket",
            params = eventProps
        )
    }

    override fun clickOnVerificationSection() {
        sendTrackEventThroughAmplitude("Click on verification section")
    }

    override fun trackNamedEvent(name: String?, params: Map<String, Any>?) {
        // A null name is replaced with a fixed placeholder name, and null params are passed on as
        // null. The result is an event with no event properties that still carries the language
        // property.
        val eventName = name ?: "Unknown event"
        sendTrackEventThroughAmplitude(
            eventName = eventName,
            params = params
        )
    }

    /**
     * This is the single path by which events reach the client. It returns early without touching
     * the client when the remote flag is false. Otherwise it builds an AmplitudeEvent from
     * eventName, a copy of params as event properties, and additional properties that start with
     * language and then take addictionalProps.
     */
    private fun sendTrackEventThroughAmplitude(
        eventName: String,
        params: Map<String, Any>? = null,
        addictionalProps: Map<String, Any>? = null,
    ) {
        // The flag is read for every event rather than once, so a change in remote config applies
        // to the next event without recreating the tracker.
        if (!RemoteConfig.getInstance().getBoolean("isAmplitudeTrackingEnabled")) {
            return
        }
        val amplitudeEvent = AmplitudeEvent()
        amplitudeEvent.setEventName((eventName))
        // toMutableMap builds a new map, so later changes to the event properties do not touch the
        // caller's map. A null params leaves eventProperties null.
        amplitudeEvent.eventProperties = (params?.toMutableMap())
        // language is put first and addictionalProps is merged over it, so a language key in
        // addictionalProps would replace the locale. For successRegistration the result is
        // language plus email.
        amplitudeEvent.additionalProperties = (mutableMapOf<String, Any>("language" to (localeHelper.getLocale())))
            .apply {
                if (addictionalProps != null) putAll(addictionalProps)
            }

        amplitude.track(amplitudeEvent)
    }
}
