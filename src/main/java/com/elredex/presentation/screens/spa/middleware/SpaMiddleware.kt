/*
 * Drives a screen that shows a web page inside the app by turning each incoming action into an
 * optional follow-up action. When the screen opens, it stores the locale scenario and device
 * model, records a start time and sends an open event. It then checks the browser's Chrome version
 * against a remote-config minimum and, if the device is online, asks for a page URL through a full
 * request first and an SSO request second. Each URL it gets back is paired with cookies built from
 * device, attribution and preference values. Later messages from the page refresh user data,
 * change language, log out, forward analytics or navigate, and they read the state stored at
 * opening. That is why OnScreenOpened must come first.
 */
package com.elredex.presentation.screens.spa.middleware

import android.content.Context
import app.extensions.NetworkUtils
import app.extensions.formatWithDot
import app.extensions.joinAllValues
import reporting.ErrorReporter
import com.appsflyer.AppsFlyerLib
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.eventbus.EventBusModel
import com.elredex.presentation.base.mvi.Middleware
import com.elredex.presentation.screens.spa.mvi.SpaAction
import com.elredex.presentation.screens.spa.ui.model.SpaAnalyticsEventModel
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaCookieModel
import com.elredex.presentation.screens.spa.ui.model.SpaDeviceModel
import com.elredex.presentation.screens.spa.ui.model.SpaLocaleScenario
import eventbus.EventBus
import ib.JsonParser
import analytics.AnalyticsUseCase
import java.net.URI
import webview.GetWebViewHostUseCase
import labels.LabelHelper
import org.json.JSONObject
import app.data.analytics.DefaultPreference
import attribution.AppsFlyerModelProvider as AppsFlyerModelHelper
import chat.ChatSessionHelper
import spa.GetFullSpaUseCase
import spa.GetSsoSpaUseCase
import timber.log.Timber
import app.userdata.ClearUserDataUseCase
import app.userdata.GetUserUseCase
import app.text.AppTextUtils
import translation.DownloadTranslationUseCase
import userupdate.UpdateUserDataUseCase
import config.RemoteConfig

/**
 * effect returns either the next action to dispatch or null; the mutable fields below carry state
 * between calls on the same instance.
 */
class SpaMiddleware(
    private val context: Context,
    private val getFullSpaUseCase: GetFullSpaUseCase,
    private val getSsoSpaUseCase: GetSsoSpaUseCase,
    private val labelHelper: LabelHelper,
    private val downloadTranslationUseCase: DownloadTranslationUseCase,
    private val updateUserDataUseCase: UpdateUserDataUseCase,
    private val defaultPreference: DefaultPreference,
    private val clearUserDataUseCase: ClearUserDataUseCase,
    private val getUserDataUseCase: GetUserUseCase,
    private val appsFlyer: AppsFlyerLib,
    private val sendAnalyticsEvent: AnalyticsUseCase,
    private val getWebViewHostUseCase: GetWebViewHostUseCase,
    private val eventBus: EventBus
) : Middleware<SpaAction>() {

    /**
     * Wall-clock milliseconds; startTimestamp is set on OnScreenOpened and is the base that
     * sendLoadedSpaEvent subtracts from every other timestamp.
     */
    var startTimestamp: Long = 0
    var renderSpaTimestamp: Long = 0
    /**
     * Set only when a request returns a non-blank URL; for example, a start of 10000 and a
     * download of 11500 reports 1.5 seconds.
     */
    var downloadSsoTimestamp: Long = 0
    /**
     * Guards SpaLoaded so it is tracked at most once per instance; nothing resets it.
     */
    var isDownloadSpaTimeSent: Boolean = false

    /**
     * Replaced on every OnScreenOpened and read by openLocaleScreen after a profile completion, so
     * it decides where the user lands.
     */
    var spaLocaleScenario: SpaLocaleScenario = SpaLocaleScenario.General
    /**
     * Placeholder until the screen opens; it supplies the user agent, Wi-Fi flag and theme flag
     * used for analytics and cookies.
     */
    var currentSpaDeviceModel = SpaDeviceModel()

    override suspend fun effect(action: SpaAction): SpaAction? {
        return when (action) {
            is SpaAction.OnScreenOpened -> {
                // The device model must be stored before sendOpenedSpaEvent, because that method
                // reads the user agent from currentSpaDeviceModel.
                spaLocaleScenario = action.spaArgument.localeScenario
                currentSpaDeviceModel = action.spaDeviceModel
                startTimestamp = System.currentTimeMillis()
                sendOpenedSpaEvent(action.spaArgument.endpoint.type)

                // The browser check runs before the connectivity check, so an outdated WebView
                // yields ShowUpdateBrowser even when offline.
                if (isWebKitLessThenCurrentVersion(
                        currentSpaDeviceModel.userAgent,
                        RemoteConfig.getInstance().getString("spaMinWebKitVersion")
                    )
                ) {
                    return SpaAction.ShowUpdateBrowser
                }

                // Offline opening skips both URL requests and returns NetworkError directly.
                if (NetworkUtils.isConnected(context)) {
                    getFullUrl(action.spaArgument)
                } else {
                    SpaAction.NetworkError
                }
            }

            is SpaAction.ReceiveSuccessActionFromSpa -> {
                // Connectivity is checked before any success code is handled; offline, no user
                // refresh happens at all.
                if (NetworkUtils.isConnected(context)) {
                    when (action.action) {
                        "SUCCESSFUL_PROFILE_COMPLETION" -> {
                            // The user is refreshed first, and then the destination is chosen from
                            // the locale scenario stored at opening.
                            updateUserData()
                            openLocaleScreen()
                        }
                        "UPDATE_USER" -> {
                            // UPDATE_USER keeps the page open and only hides the loading
                            // indicator.
                            updateUserData()
                            SpaAction.HideLoading
                        }
                        else -> updateUserAndCloseSpa(action.action)
                    }
                } else {
                    SpaAction.NetworkError
                }
            }

            is SpaAction.ChangeLanguageFromSpa -> {
                // A non-null language is saved to preferences even when offline; only the
                // translation download depends on the network.
                if (action.language != null) {
                    defaultPreference.locale = action.language
                    if (NetworkUtils.isConnected(context)) {
                        downloadNewTranslations()
                    } else {
                        SpaAction.NetworkError
                    }
                } else {
                    SpaAction.HideLoading
                }
            }

            is SpaAction.LogoutFromSpa -> {
                // The result of clearing is not inspected; LogoutFinished is always returned.
                clearUserDataUseCase.invoke()
                SpaAction.LogoutFinished
            }

            is SpaAction.OnChatClicked -> getUserDataAndOpenChat()
            is SpaAction.OnUpdateButtonClicked -> SpaAction.OpenPlayMarketApp("com.google.android.webview")

            is SpaAction.OnClosePressed -> {
                // Close and back behave the same, refreshing user data and tracking CloseSpaPage;
                // only fromIcon differs, and neither produces a follow-up action.
                updateUserData()
                sendAnalyticsEvent.track(AnalyticsEvent.CloseSpaPage(fromIcon = true))
                null
            }

            is SpaAction.OnBackPressed -> {
                updateUserData()
                sendAnalyticsEvent.track(AnalyticsEvent.CloseSpaPage(fromIcon = false))
                null
            }

            is SpaAction.ReceiveAnalyticsEvent -> {
                // The page sends arbitrary JSON; a parse or tracking failure is logged and
                // reported, and the branch yields null either way.
                try {
                    val analyticsEventModel =
                        JsonParser().fromJson(SpaAnalyticsEventModel::class.java, action.json)
                    val unknownAnalyticsEvent = AnalyticsEvent.Unknown(
                        eventName = analyticsEventModel.eventName,
                        eventParams = analyticsEventModel.eventParams
                    )

                    sendAnalyticsEvent.track(unknownAnalyticsEvent)
                } catch (e: Throwable) {
                    Timber.e(e)
                    ErrorReporter.report(e)
                }
                null
            }

            is SpaAction.OnPageRendered -> {
                // Stored for sendLoadedSpaEvent; if it is never set, the render time is computed
                // from zero.
                renderSpaTimestamp = System.currentTimeMillis()
                null
            }

            is SpaAction.OnPageLoaded -> {
                // The first loaded page is reported with timing data; later loads are ignored by
                // the flag check inside.
                sendLoadedSpaEvent(action.pageName)
                null
            }

            is SpaAction.ReceiveNavigateTo -> if (action.value == "accounts") SpaAction.OpenMainScreen else null

            is SpaAction.OnUserBlocked -> {
                // Posted on the event bus for other listeners; this screen itself returns no
                // follow-up.
                eventBus.post(EventBusModel.UserBlocked(isFromSpa = true))
                null
            }

            else -> null
        }
    }

    /**
     * The property is copied into a local val so that smart casts to each scenario subtype
     * compile; scenarios not listed just hide loading.
     */
    private suspend fun openLocaleScreen(): SpaAction {
        return when (val scenario = spaLocaleScenario) {
            is SpaLocaleScenario.CreateAccount -> SpaAction.OpenCreateAccountMain(
                scenario.createAccountMainArgument.copy(isNavigationFromSpa = true)
            )
            is SpaLocaleScenario.MainPage -> SpaAction.OpenMainScreenAndShowMessage(
                message = labelHelper.get("mobile.spa.successful_send_request")
            )
            is SpaLocaleScenario.AccountSettingsLeverage -> SpaAction.OpenAccountSettingsLeverage(
                scenario.accountId
            )
            is SpaLocaleScenario.PersonalData -> SpaAction.OpenPersonalData
            else -> SpaAction.HideLoading
        }
    }

    /**
     * User data is refreshed before the close action is built, so the refresh runs for every code
     * reaching this method, known or not.
     */
    private suspend fun updateUserAndCloseSpa(action: String): SpaAction {
        updateUserData()

        // The code maps to a label key; for example, SUCCESSFUL_DEPOSIT_OPERATION uses the deposit
        // label, and an unrecognised code gives an empty message.
        val successMessage = when (action) {
            "SUCCESSFUL_INTERNAL_TRANSFER_OPERATION" -> labelHelper.get("mobile.spa.successful_internal_transfer_operation")
            "SUCCESSFUL_EXTERNAL_TRANSFER_OPERATION" -> labelHelper.get("mobile.spa.successful_external_transfer_operation")
            "SUCCESSFUL_SECURITY_CHANGE" -> labelHelper.get("mobile.spa.successful_security_settings")
            "SUCCESSFUL_CHANGE_CONTACT_INFO" -> labelHelper.get("mobile.spa.successful_change_contact_info")
            "SUCCESSFUL_CHANGE_RESIDENCE" -> labelHelper.get("mobile.spa.successful_change_residence")
            "SUCCESSFUL_DEPOSIT_OPERATION" -> labelHelper.get("mobile.spa.successful_deposit_operation")
            "SUCCESSFUL_WITHDRAWAL_OPERATION" -> labelHelper.get("mobile.spa.successful_withdrawal_operation")
            else -> ""
        }

        return SpaAction.CloseAndShowSuccessMessage(successMessage)
    }

    /**
     * Failures are logged (the cause too) and reported but swallowed, so callers carry on as if
     * the refresh succeeded.
     */
    private suspend fun updateUserData() {
        try {
            updateUserDataUseCase.invoke()
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            Timber.e(e.cause)
        }
    }

    /**
     * Loads the user, then builds the chat request from preferences and the current chat session;
     * any Failure result becomes a default error label.
     */
    private suspend fun getUserDataAndOpenChat(): SpaAction {
        return when (val result = getUserDataUseCase.getUser()) {
            is Result.Success -> {
                val language = defaultPreference.locale
                val sessionId = ChatSessionHelper.currentSessionId()
                val firstName = result.value.firstName
                val email = result.value.email
                // Custom parameters sent with the chat: the user code, a fixed instance tag, and
                // the user labels joined with commas.
                val additionalProperties = hashMapOf(
                    "user_code" to result.value.code,
                    "chat_instance" to "AndroidApp",
                    "user_labels" to with(AppTextUtils) { result.value.userLabels.joinWithCommas() }
                )

                SpaAction.OpenChat(
                    licenceNumber = defaultPreference.livechatLicenseKey,
                    groupId = sessionId,
                    visitorName = firstName,
                    visitorEmail = email,
                    customParams = additionalProperties
                )
            }
            is Result.Failure -> {
                SpaAction.ShowOpenChatError(labelHelper.get("mobile.error.default"))
            }
        }
    }

    /**
     * Keeps the user agent from "AppleWebKit" to its end, e.g. "Mozilla/5.0 (Linux)
     * AppleWebKit/537.36 Chrome/…" becomes "AppleWebKit/537.36 Chrome/…"; it returns "" when the
     * token is absent.
     */
    private fun getCurrentUserAgent(): String {
        val userAgent = currentSpaDeviceModel.userAgent
        val webKitIndex = userAgent.indexOf("AppleWebKit")

        return if (webKitIndex == -1) {
            ""
        } else {
            userAgent.substring(webKitIndex)
        }
    }

    /**
     * Download errors are swallowed, so the result is always HideLoading and the new locale stays
     * saved either way.
     */
    private suspend fun downloadNewTranslations(): SpaAction {
        try {
            downloadTranslationUseCase.invoke()
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            Timber.e(e.cause)
        }
        return SpaAction.HideLoading
    }

    private suspend fun sendLoadedSpaEvent(pageName: String) {
        // Tracked once; a repeat call returns before any timing is computed.
        if (isDownloadSpaTimeSent) return

        val currentUserAgent = getCurrentUserAgent()
        val isWiFiConnected = currentSpaDeviceModel.isWiFiConnected
        // Each duration is the difference from startTimestamp in milliseconds divided by 1000.0,
        // e.g. 2500 ms becomes 2.5, then formatted by formatWithDot.
        val downloadSsoTime = ((downloadSsoTimestamp - startTimestamp) / 1000.0).formatWithDot()
        val totalPageRenderDownloadTime =
            ((System.currentTimeMillis() - startTimestamp) / 1000.0).formatWithDot()
        val renderSpaTime = ((renderSpaTimestamp - startTimestamp) / 1000.0).formatWithDot()

        val event = AnalyticsEvent.SpaLoaded(
            currentUserAgent,
            isWiFiConnected,
            downloadSsoTime,
            totalPageRenderDownloadTime,
            renderSpaTime,
            pageName
        )
        sendAnalyticsEvent.track(event)

        // Set only after track returns, so a throwing track leaves the event eligible to be sent
        // again.
        isDownloadSpaTimeSent = true
    }

    private suspend fun sendOpenedSpaEvent(pageName: String) {
        val currentUserAgent = getCurrentUserAgent()
        val event = AnalyticsEvent.SpaOpened(currentUserAgent, pageName)
        sendAnalyticsEvent.track(event)
    }

    /**
     * Reads the Chrome version, not WebKit: the text after "Chrome/" up to the next space, e.g.
     * "…Chrome/96.0.4664.45 Mobile…" gives "96.0.4664.45", which isVersionLower compares with the
     * minimum. A missing token or a blank version counts as not outdated.
     */
    private fun isWebKitLessThenCurrentVersion(userAgent: String, minVersionCode: String): Boolean {
        val chromeIndex = userAgent.indexOf("Chrome/")

        //Chrome version
        return if (chromeIndex == -1) {
            false
        } else {
            val chromeSubstring = userAgent.substring(chromeIndex.plus("Chrome/".length))
            val currentBrowserVersion = chromeSubstring.substringBefore(" ")

            if (currentBrowserVersion.isBlank()) {
                false
            } else {
                AppTextUtils.isVersionLower(currentBrowserVersion, minVersionCode)
            }
        }
    }

    /**
     * The full request comes first; a blank URL, a Failure or any exception falls back to
     * getFullSsoUrl. A non-blank URL with errors still succeeds but carries the joined error text.
     */
    private suspend fun getFullUrl(spaArgument: SpaArgument): SpaAction {
        return try {
            when (val getSpaResult = getFullSpaUseCase.invoke(spaArgument)) {
                is Result.Success -> {
                    if (getSpaResult.value.isBlank()) {
                        getFullSsoUrl(spaArgument)
                    } else {
                        downloadSsoTimestamp = System.currentTimeMillis()

                        if (getSpaResult.errors.isNullOrEmpty()) {
                            val cookies = getSpaCookies(getSpaResult.value)
                            SpaAction.GetFullUrlSuccess(getSpaResult.value, cookies)
                        } else {
                            val errorMessage = getSpaResult.errors.joinAllValues()
                            val cookies = getSpaCookies(getSpaResult.value)
                            SpaAction.GetFullUrlSuccessWithError(
                                getSpaResult.value,
                                cookies,
                                errorMessage
                            )
                        }
                    }
                }
                is Result.Failure -> {
                    getFullSsoUrl(spaArgument)
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            getFullSsoUrl(spaArgument)
        }
    }

    /**
     * Last resort with no further fallback: a blank URL fails with the joined errors or the
     * default label, and an exception fails with the default label.
     */
    private suspend fun getFullSsoUrl(spaArgument: SpaArgument): SpaAction {
        return try {
            when (val getSpaResult = getSsoSpaUseCase.invoke(spaArgument)) {
                is Result.Success -> {
                    if (getSpaResult.value.isBlank()) {
                        if (getSpaResult.errors.isNullOrEmpty()) {
                            SpaAction.GetFullUrlFailed(labelHelper.get("mobile.error.default"))
                        } else {
                            SpaAction.GetFullUrlFailed(getSpaResult.errors.joinAllValues())
                        }
                    } else {
                        downloadSsoTimestamp = System.currentTimeMillis()

                        if (getSpaResult.errors.isNullOrEmpty()) {
                            val cookies = getSpaCookies(getSpaResult.value)
                            SpaAction.GetFullUrlSuccess(getSpaResult.value, cookies)
                        } else {
                            val errorMessage = getSpaResult.errors.joinAllValues()
                            val cookies = getSpaCookies(getSpaResult.value)
                            SpaAction.GetFullUrlSuccessWithError(
                                getSpaResult.value,
                                cookies,
                                errorMessage
                            )
                        }
                    }
                }
                is Result.Failure -> {
                    SpaAction.GetFullUrlFailed(getSpaResult.errors.joinAllValues())
                }
            }
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            SpaAction.GetFullUrlFailed(labelHelper.get("mobile.error.default"))
        }
    }

    /**
     * Each lookup that can throw falls back to an empty string, so cookie building still completes
     * when the ad ID or web host is unavailable.
     */
    private suspend fun getSpaCookies(spaUrl: String): SpaCookieModel {
        val modeConfig = JSONObject()
        with(modeConfig) {
            put("mode", "mobile")
            put("theme", if (currentSpaDeviceModel.isLightTheme) "main" else "main")
            put("device", "android-native")
        }

        val advertisingId = try {
            AdvertisingIdClient.getAdvertisingIdInfo(context).id.orEmpty()
        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)

            ""
        }

        // A Failure result and an exception both give "", which makes the domain below come from
        // the page URL.
        val webHost = try {
            when (val webHostResponse = getWebViewHostUseCase.invoke()) {
                is Result.Success -> webHostResponse.value
                is Result.Failure -> ""
            }

        } catch (e: Throwable) {
            Timber.e(e)
            ErrorReporter.report(e)
            ""
        }

        // The AppsFlyer UID, stored under the name host, is sent as the AppsFlyerUid cookie.
        val host = appsFlyer.getAppsFlyerUID(context)
        val outOfStore = appsFlyer.getOutOfStore(context)
        val attributionId = appsFlyer.getAttributionId(context)

        val cookiesList = getCookiesList(
            modeConfig,
            advertisingId,
            host,
            outOfStore,
            attributionId
        )

        val cookiesDomain = if (webHost.isBlank()) {
            try {
                "https://${URI.create(spaUrl).host}"
            } catch (e: IllegalArgumentException) {
                ""
            }
        } else {
            "https://$webHost"
        }

        return SpaCookieModel(cookiesDomain, cookiesList)
    }

    /**
     * Builds nine fixed cookies in this order, then appends the two push-attribution cookies, for
     * eleven entries.
     */
    private fun getCookiesList(
        modeConfig: JSONObject,
        advertisingId: String?,
        host: String?,
        outOfStore: String?,
        attributionId: String?
    ): MutableList<String> {
        val cookiesList = mutableListOf(
            getPreparedCookie("mode-config", modeConfig.toString()),
            getPreparedCookie("AdvertisingId", advertisingId),
            getPreparedCookie("AppsFlyerUid", host),
            getPreparedCookie("application_id", "com.example.brokerapp"),
            getPreparedCookie("application_bundle_id", "com.example.brokerapp"),
            getPreparedCookie("OutOfStore", outOfStore),
            getPreparedCookie("AttributionId", attributionId),
            getPreparedCookie("OS", "Android"),
            getPreparedCookie("refresh_token", "${defaultPreference.refreshToken}; Secure; HttpOnly",)
        )

        cookiesList.addAll(getAppsFlyerPushParams())

        return cookiesList
    }

    /**
     * The push media source and campaign come from a model derived from stored preferences.
     */
    private fun getAppsFlyerPushParams(): List<String> {
        val appsFlyerModel = AppsFlyerModelHelper.getAdditionalModel(defaultPreference)

        return listOf(
            getPreparedCookie("media_push", appsFlyerModel.mediaSourcePush),
            getPreparedCookie("campaign_push", appsFlyerModel.campaignPush)
        )
    }

    /**
     * Formats name=value; with a null value turning into empty, e.g. ("OS", "Android") gives
     * "OS=Android;" and ("OutOfStore", null) gives "OutOfStore=;".
     */
    private fun getPreparedCookie(name: String, value: String?): String {
        return "$name=".plus(value.orEmpty()).plus(";")
    }
}
