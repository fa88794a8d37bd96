package closedorders

import app.errors.ApiException
import app.network.RequestHandler
import com.elredex.domain.model.account.CorrespondingOpenDealModel
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.account.OrderClosedPositionsResultModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import dates.DateFormats
import he.GetActiveCachedAccountUseCase
import java.time.Instant
import java.util.Date

/**
 * The active account's closed deals, page by page, from the GraphQL history (`closedDealsV2Connection`): the part of
 * ClosedOrderRepository that builds. Its first page also reads today's deals over a REST call (`TraderRemote`)
 * whose endpoint and shape nothing in the code shows, so that class stays out of the build.
 */
class ClosedDealsHistory(
    private val getActiveCachedAccountUseCase: GetActiveCachedAccountUseCase,
    private val requestHandler: RequestHandler,
) : ClosedOrderSource {

    private var closedPositionsResult = OrderClosedPositionsResultModel()
    private var nextCursor = ""

    override suspend fun getFirstClosedPositions(): Result<OrderClosedPositionsResultModel> {
        closedPositionsResult = OrderClosedPositionsResultModel()
        nextCursor = ""
        return getMoreClosedPositions()
    }

    override suspend fun getMoreClosedPositions(): Result<OrderClosedPositionsResultModel> {
        val account = (getActiveCachedAccountUseCase() as? Result.Success)?.value
        val response = requestHandler.sendRequest(PAGE_SIZE, nextCursor, Instant.now().toString(), account?.id)
        val connection = response.data?.closedDealsV2Connection?.dealsConnection
            ?: return Result.Failure(ApiException(), emptyMap())
        val deals = connection.edges.orEmpty().mapNotNull { it?.node }.map {
            OrderClosedPositionModel(
                symbol = it.symbol, profit = it.profit, priceSL = it.priceSL, priceTP = it.priceTP,
                positionId = it.positionId, dealId = it.dealId, commission = it.commission, comment = it.comment,
                swap = it.swap,
                type = when (it.action) {
                    AccountOrderType.BUY.type -> AccountOrderType.SELL.type
                    AccountOrderType.SELL.type -> AccountOrderType.BUY.type
                    else -> null
                },
                volume = it.volumeClosed, price = it.price, isEntry = it.isEntry, reason = it.reason?.toDouble(),
                time = displayTime(it.time), timeWithUtc = it.time.toString(),
                correspondingOpenDealModel = it.correspondingOpenDeal?.let { open ->
                    CorrespondingOpenDealModel(open.dealId, open.positionId, displayTime(open.time), open.price, open.commission)
                },
            )
        }
        closedPositionsResult.currentClosedPositions += deals
        closedPositionsResult.mapOfTotalClosedPnlByDate += connection.dailyPnls.filterNotNull().associate { it.date.toString() to it.profit }
        nextCursor = connection.pageInfo.endCursor ?: nextCursor
        return Result.Success(closedPositionsResult.copy(isAllClosedPositions = !connection.pageInfo.hasNextPage))
    }

    // ISO 8601 from the API, shown as the deal lists show times
    private fun displayTime(time: Any): String = DateFormats.dateFormat.format(Date.from(Instant.parse(time.toString())))

    private companion object {
        const val PAGE_SIZE = 30
    }
}
