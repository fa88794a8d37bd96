package app.config.repository

import com.elredex.domain.model.base.Result
import com.elredex.domain.model.config.MT5TradeUrlModel
import com.elredex.domain.model.spa.SpaEndpointType
import com.elredex.presentation.screens.spa.ui.model.SpaArgument

/** The mobile configuration the server hands out: trade and web-view hosts, SPA links. */
interface ConfigRepository {
    suspend fun isTransitionToCopytradingEnabled(): Result<Boolean>
    suspend fun getMt5TradeUrl(): Result<MT5TradeUrlModel>
    suspend fun getWebViewHost(): Result<String>
    suspend fun downloadAndSaveConfig(): Result<Unit>
    suspend fun getExternalLinkForSpa(endpointType: SpaEndpointType): Result<String>
    suspend fun getLinkForSpa(argument: SpaArgument): Result<String>
}
