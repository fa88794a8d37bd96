/*
 * Fetches a remote mobile configuration on demand and serves trading, web-view and SPA link
 * settings from an in-memory copy of it. downloadAndSaveConfig pulls the payload, writes the
 * account update interval and chat key to preferences, hands translations to the cache, and keeps
 * configData and spaSsoLinks in memory. Each getter first calls isConfigExist, which downloads
 * only while configData is still null, then builds a Result from the cached fields. When the
 * download fails, configData stays null, so getters return ConfigNotFoundException and the next
 * call tries the download again.
 */
package app.config.repository

import analytics.dispatch.AnalyticsHandler
import translationcache.TranslationCache
import com.elredex.domain.model.analytics.AnalyticsEvent
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.config.ConfigData
import com.elredex.domain.model.config.MT5TradeUrlModel
import com.elredex.domain.model.config.SpaSsoLinkModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.spa.ui.model.SpaAccountType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument
import com.elredex.presentation.screens.spa.ui.model.SpaRemoteScenario
import app.errors.ConfigNotFoundException
import app.extensions.createResult
import app.graphql.MobileConfigQuery
import configmapping.ConfigMapper
import app.errors.NetworkError
import app.data.analytics.DefaultPreference
import app.data.market.PayloadSource
import app.result.RemoteResult
import translation.TranslationMapper

class ConfigRepositoryImpl(
    private val defaultPreference: DefaultPreference,
    private val configRemote: PayloadSource,
    private val translationCache: TranslationCache,
    private val translationMapper: TranslationMapper,
    private val configMapper: ConfigMapper,
    private val analyticsRepository: AnalyticsHandler,
) : ConfigRepository {

    /**
     * Null until a download succeeds with a mobileConfig present; isConfigExist uses only this
     * field to decide whether a fetch is needed.
     */
    private var configData: ConfigData? = null
    /**
     * Replaced on every successful download, and may be null while configData is set; SPA lookups
     * then fail with an empty error map.
     */
    private var spaSsoLinks: ArrayList<SpaSsoLinkModel>? = null

    /**
     * Returns the flag from the cached config, downloading it first if nothing is cached yet.
     */
    override suspend fun isTransitionToCopytradingEnabled(): Result<Boolean> {
        val isExist = isConfigExist()
        return if (isExist) {
            val isEnable = configData!!.isTransitionToCopytradingEnabled
            Result.Success(isEnable)
        } else {
            Result.Failure(ConfigNotFoundException(), emptyMap())
        }
    }

    override suspend fun getMt5TradeUrl(): Result<MT5TradeUrlModel> {
        val isExist = isConfigExist()
        return if (isExist) {
            val mT5DemoTradeUrl = configData!!.mt5DemoTradeUrl
            val mT5RealTradeUrl = configData!!.mt5RealTradeUrl
            val mT5OldTradeUrl = configData!!.mt5OldTradeUrl
            val deprecatedMt5TradeLinkUsing = configData!!.oldTradeLinkUsing
            val data = MT5TradeUrlModel(mT5DemoTradeUrl, mT5RealTradeUrl, mT5OldTradeUrl, deprecatedMt5TradeLinkUsing)
            // In legacy mode only the old URL must be non-blank; otherwise both demo and real URLs
            // are required. For example, with the flag false, a demo URL "x" and a blank real URL,
            // the result is a Failure, even though the model was already built.
            when (deprecatedMt5TradeLinkUsing) {
                false -> {
                    when {
                        mT5DemoTradeUrl.isNullOrBlank() -> Result.Failure(errors = emptyMap())
                        mT5RealTradeUrl.isNullOrBlank() -> Result.Failure(errors = emptyMap())
                        else -> Result.Success(data)
                    }
                }
                true -> {
                    when {
                        mT5OldTradeUrl.isNullOrBlank() -> Result.Failure(errors = emptyMap())
                        else -> Result.Success(data)
                    }
                }
            }
        } else {
            Result.Failure(ConfigNotFoundException(), emptyMap())
        }
    }

    override suspend fun getWebViewHost(): Result<String> {
        val isExist = isConfigExist()
        return if (isExist) {
            // A blank host is reported as NetworkError, which keeps it apart from the
            // ConfigNotFoundException case of no config at all.
            if (configData?.webViewHost.isNullOrBlank()) {
                Result.Failure(NetworkError(), emptyMap())
            } else {
                Result.Success(configData?.webViewHost!!)
            }
        } else {
            Result.Failure(ConfigNotFoundException(), emptyMap())
        }
    }

    /**
     * On a remote error this returns before touching preferences or caches, so values saved by an
     * earlier download stay in place.
     */
    override suspend fun downloadAndSaveConfig(): Result<Unit> {
        val response = configRemote.fetch()
        val result = response.createResult(response.data?.mobileConfig)

        when (result) {
            is RemoteResult.Success<*> -> Unit
            is RemoteResult.Error -> return Result.Failure(errors = result.errors)
        }

        // account info update interval
        defaultPreference.saveAccountUpdateInterval(
            response.data?.mobileConfig?.accountUpdateInterval?.toLong()
                ?: 15L
        )

        // save livechat key
        defaultPreference.saveLivechatLicenseKey(
            response.data?.mobileConfig?.livechatLicenseKey
                ?: "YOUR_LIVECHAT_LICENSE_KEY"
        )

        // store config data
        response.data?.mobileConfig?.let {
            // The whole object is replaced on each download, keeping only these six fields.
            configData = ConfigData(
                mt5DemoTradeUrl = it.mt5DemoTradeUrl,
                mt5RealTradeUrl = it.mt5RealTradeUrl,
                mt5OldTradeUrl = it.mt5OldTradeUrl,
                oldTradeLinkUsing = it.deprecatedMt5TradeLinkUsing,
                webViewHost = it.mobileWebviewHost,
                isTransitionToCopytradingEnabled = it.androidTransitionTradingToCopytrading
            )
        }

        // store translations
        val translations =
            ((response.data as MobileConfigQuery.Data).translationsJson.result as LinkedHashMap<String, String?>?)?.let {
                // Translations reach the cache only when the payload holds a map; otherwise the
                // cache is left unchanged.
                translationMapper.map(it)
            }
        translations?.let { translationCache.saveTranslations(it) }

        //store SpaLinks
        spaSsoLinks =
            response.data?.mobileConfig?.spaSsoLinks?.map {
                SpaSsoLinkModel(
                    name = it.name,
                    value = it.value,
                    params = it.params,
                )
            } as ArrayList<SpaSsoLinkModel>?
        return Result.Success(Unit, (result as RemoteResult.Success<*>).errors)
    }

    override suspend fun getExternalLinkForSpa(endpointType: SpaEndpointType): Result<String> {
        val isExist = isConfigExist()
        return if (isExist) {
            val links = spaSsoLinks
            if (links.isNullOrEmpty())
                return Result.Failure(errors = emptyMap())

            val link = links.firstOrNull {
                it.name == endpointType.type
            }

            if (link == null || link.value.isNullOrBlank()) {
                Result.Failure(errors = emptyMap())
            } else {
                Result.Success("https://${defaultPreference.getHost()}${link.value}")
            }
        } else {
            Result.Failure(ConfigNotFoundException(), emptyMap())
        }
    }

    override suspend fun getLinkForSpa(argument: SpaArgument): Result<String> {
        val isExist = isConfigExist()
        return if (isExist) {
            val links = spaSsoLinks
            if (links.isNullOrEmpty())
                return Result.Failure(errors = emptyMap())

            val link = links.firstOrNull {
                it.name == argument.endpoint.type
            }

            return if (link == null || link.value.isNullOrBlank()) {
                Result.Failure(errors = emptyMap())
            } else {
                // Opening either deposit link dispatches the OpenDeposit event before the URL is
                // assembled.
                if (link.name == "trader_accounts_deposit_with_account" || link.name == "trader_accounts_deposit_with_account_id") {
                    analyticsRepository.dispatch(AnalyticsEvent.OpenDeposit)
                }
                // replace each "{param}" placeholder with its value
                var linkWithParams = link.value
                // Each key listed in params replaces its "{key}" placeholder. An unknown key or a
                // missing argument gives an empty string. For example, "/acc/{account_type}" with
                // REAL becomes "/acc/live".
                link.params?.forEach { key ->
                    linkWithParams = linkWithParams.replace(
                        "{$key}",
                        when (key) {
                            "account_id" -> argument.params?.accountId ?: ""
                            "account_type" -> {
                                when (argument.params?.accountType) {
                                    SpaAccountType.DEMO -> "demo"
                                    SpaAccountType.REAL -> "live"
                                    else -> ""
                                }
                            }
                            else -> ""
                        }
                    )
                }
                // English gets no locale segment, while a locale such as "de" adds "/de" before
                // the path.
                val languagePart =
                    if (defaultPreference.locale == "en") "" else "/${defaultPreference.locale}"

                // With the scenario NOTHING or no params, the query stays empty. Otherwise the
                // account id is built first and then appended after the scenario, so scenario name
                // "s" with account "7" gives "?scenario=s&target-account-id=7".
                var scenarioQuery = ""
                argument.params?.let {
                    scenarioQuery = when (it.remoteScenario) {
                        SpaRemoteScenario.NOTHING -> ""
                        else -> {
                            if (!it.accountId.isNullOrBlank()) {
                                scenarioQuery += "&target-account-id=${it.accountId}"
                            }
                            "?scenario=${it.remoteScenario.scenarioName}$scenarioQuery"
                        }
                    }
                }

                Result.Success("https://${configData!!.webViewHost}$languagePart$linkWithParams$scenarioQuery")
            }
        } else {
            Result.Failure(ConfigNotFoundException(), emptyMap())
        }
    }

    /**
     * Repeats the download on every call while the config is still missing, and ignores the Result
     * of downloadAndSaveConfig, checking configData again instead.
     */
    private suspend fun isConfigExist(): Boolean {
        if (configData != null) {
            return true
        }
        downloadAndSaveConfig()
        return configData != null
    }
}
