/*
 * Builds a paged list of an account's closed trading positions. getFirstClosedPositions resets the
 * shared state and pulls today's transactions from traderRemote. It pairs each closing deal with
 * its opening deal, using a batch query by position id for deals it cannot pair, and records
 * today's summed profit plus swap. It then hands off to getMoreClosedPositions, which fetches a
 * page of older closed deals through orderRemote, using a cursor and an end time taken from the
 * oldest held position. Both methods mutate closedPositionsResult and nextCursor, so
 * getFirstClosedPositions must run before paging to start from a clean state.
 */
package closedorders

import account.AccountRepository
import com.elredex.domain.model.account.CorrespondingOpenDealModel
import com.elredex.domain.model.account.OrderClosedPositionModel
import com.elredex.domain.model.account.OrderClosedPositionsResponseForToday
import com.elredex.domain.model.account.OrderClosedPositionsResultModel
import com.elredex.domain.model.base.Result
import com.elredex.presentation.screens.account.accountmain.ui.model.AccountOrderType
import datetime.DateTimeHelper
import app.errors.ApiException
import extensions.convertTime
import extensions.formatDisplay
import extensions.formatTime
import extensions.orFalse
import mapper.ClosedPositionMapper
import app.extensions.createResult
import app.network.RequestHandler
import remote.RemoteResult
import zaltenia.ZalteNia
import timber.log.Timber
import trader.TraderRemote
import extensions.orZero
import java.util.Date

class ClosedOrderRepository(
    private val accountRepository: AccountRepository,
    private val traderRemote: TraderRemote,
    private val orderRemote: RequestHandler,
    private val mapper: ClosedPositionMapper,
    private val dateTimeHelper: DateTimeHelper
) : ClosedOrderSource {

    /**
     * Accumulates positions and per-date totals across calls and is reset only in
     * getFirstClosedPositions; successful page results wrap copy() of it with isLastPage set.
     */
    private var closedPositionsResult = OrderClosedPositionsResultModel()

    /**
     * Cursor passed as `after` to the paged query; it is replaced only when the server returns an
     * endCursor.
     */
    private var nextCursor = ""

    /**
     * Number of deals requested per page; a page returning fewer deals than this is treated as the
     * last one.
     */
    private val pageSize = 30

    override suspend fun getFirstClosedPositions(): Result<OrderClosedPositionsResultModel> {
        // Clearing both values here keeps a fresh load from appending to pages fetched earlier.
        closedPositionsResult = OrderClosedPositionsResultModel()
        nextCursor = ""
        val account = accountRepository.getAccount()
        val tradeToken = accountRepository.getTradeToken()
        val requestTime = dateTimeHelper.getNowMillis()
        val result: OrderClosedPositionsResponseForToday? = traderRemote.getTransactions(
            tradingConfigName = tradeToken?.tradingConfigName.orEmpty(),
            accountNumber = account?.accountNumber.orEmpty(),
            tradingServerCode = tradeToken?.tradingServerCode.orEmpty(),
            clientTimeMillis = dateTimeHelper.getLocalOffset().toString(),
            requestTime = requestTime.toString()
        )
        val closedPositionForTodayList = result?.transactionList
        // With no transactions today, loading goes straight to the paged history.
        if (closedPositionForTodayList.isNullOrEmpty()) {
            return getMoreClosedPositions()
        }
        val closedPositions = mutableListOf<OrderClosedPositionModel>()
        // Positions whose opening deal is not part of today's transactions
        val missingPositionIds = mutableSetOf<Int>()
        // Only closing deals (isEntry false) with a symbol and a buy or sell action become
        // positions; entry deals serve only as match targets for the lookup below.
        closedPositionForTodayList.forEach { closedDeal ->
            if (closedDeal.isEntry == false && !closedDeal.symbol.isNullOrEmpty() &&
                (closedDeal.action == AccountOrderType.BUY.action || closedDeal.action == AccountOrderType.SELL.action)
            ) {
                val openDeal =
                    closedPositionForTodayList.find { it.positionId == closedDeal.positionId && it.isEntry == true }
                val closedPositionModel = OrderClosedPositionModel(
                    symbol = closedDeal.symbol.orEmpty(),
                    profit = closedDeal.profit,
                    priceSL = closedDeal.sl.orZero(),
                    priceTP = closedDeal.tp.orZero(),
                    positionId = closedDeal.positionId,
                    dealId = closedDeal.dealId,
                    commission = closedDeal.commission.orZero(),
                    comment = closedDeal.comment.orEmpty(),
                    swap = closedDeal.swap.orZero(),
                    action = when {
                        // The side is inverted because a closing BUY deal ends a SELL position and
                        // vice versa; type is checked before action, so action decides only when
                        // type matches neither.
                        closedDeal.type == AccountOrderType.BUY.type -> AccountOrderType.SELL.type
                        closedDeal.type == AccountOrderType.SELL.type -> AccountOrderType.BUY.type
                        closedDeal.action == AccountOrderType.BUY.action -> AccountOrderType.SELL.type
                        closedDeal.action == AccountOrderType.SELL.action -> AccountOrderType.BUY.type
                        else -> null
                    },
                    volume = closedDeal.volume,
                    price = closedDeal.price,
                    isEntry = closedDeal.isEntry.orFalse(),
                    openTime = null,
                    timeWithUtc = closedDeal.time?.formatTime(),
                    closeTime = closedDeal.time?.formatTime(hasPlus7Timezone = true),
                    correspondingOpenDealModel = null
                )
                // A matching entry deal found in today's list is attached directly; otherwise the
                // position id is queued for the batch lookup, and positions with a null id are
                // simply left unmatched.
                openDeal?.let {
                    val correspondingOpenDeal = CorrespondingOpenDealModel(
                        dealId = it.dealId,
                        positionId = it.positionId,
                        time = it.time?.formatTime(),
                        price = it.price,
                        commission = it.commission
                    )
                    closedPositionModel.correspondingOpenDealModel = correspondingOpenDeal
                } ?: run {
                    closedDeal.positionId?.let { missingPositionIds.add(it) }
                }
                closedPositions.add(closedPositionModel)
            }
        }

        if (missingPositionIds.isNotEmpty()) {
            val ids = missingPositionIds.toList()
            // A single query covers all unmatched position ids, passed as strings.
            val result = orderRemote.executeQuery(account?.id.orEmpty(), ids.map { it.toString() })
            when (val remoteResult = result.createResult(result.data?.inDealsBatchByPosition)) {
                is RemoteResult.Success -> {
                    val openDeals = result.data?.inDealsBatchByPosition
                    // Each returned open deal is attached to every closed position sharing its
                    // positionId, so several partial closes of one position get the same open
                    // deal; positions the server omits keep a null open deal.
                    openDeals?.forEach { openDeal ->
                        closedPositions.filter { it.positionId == openDeal.positionId }
                            .forEach { closedPosition ->
                                closedPosition.correspondingOpenDealModel =
                                    CorrespondingOpenDealModel(
                                        dealId = openDeal.dealId,
                                        positionId = openDeal.positionId,
                                        time = (openDeal.time as String).convertTime(true).formatDisplay(),
                                        price = openDeal.price,
                                        commission = openDeal.commission.orZero()
                                    )
                            }
                    }
                }

                is RemoteResult.Error -> Timber.e(remoteResult.toString())
            }
        }
        // Today's total is profit plus swap with commission excluded; e.g. profits 10.0 and -2.5
        // with swaps 0 and -0.5 give 7.0, stored under today's date string.
        val dateFormat = ZalteNia.dateFormat
        val dateFormatted = dateFormat.format(Date(System.currentTimeMillis()))
        val totalPnlSum = closedPositions.fold(0.0) { total, position ->
            total + (position.profit.orZero() + position.swap.orZero())
        }
        closedPositionsResult.mapOfTotalClosedPnlByDate.apply {
            put(dateFormatted, totalPnlSum)
        }
        closedPositionsResult.currentClosedPositions.apply {
            addAll(closedPositions)
            // Sorts newest first so the last element is the oldest position, which
            // getMoreClosedPositions uses as its end time.
            if (size > 1) {
                sortWith(ClosedPositionByTimeComparator())
            }
        }
        // Always continues into the paged history, so the first result holds today's positions
        // plus the first older page.
        return getMoreClosedPositions()
    }

    override suspend fun getMoreClosedPositions(): Result<OrderClosedPositionsResultModel> {
        val account = accountRepository.getAccount()
        // Defaults the end time to now; once positions are held, the oldest one's time replaces
        // it, or now is kept if that conversion yields null.
        var endDateTime = dateTimeHelper.getNowMillis().formatTime(true)
        if (closedPositionsResult.currentClosedPositions.isNotEmpty()) {
            endDateTime =
                closedPositionsResult.currentClosedPositions.last().timeWithUtc.convertTime()
                    .formatDisplay() ?: endDateTime
        }

        // Both the cursor and the end time bound the page, so each request continues from where
        // the held data stops.
        val result = orderRemote.sendRequest(
            first = pageSize,
            after = nextCursor,
            endDateTime = endDateTime.orEmpty(),
            brokerId = account?.id.orEmpty()
        )

        // createResult turns the response into Success or Error depending on the closed-deals
        // connection.
        return when (val remoteResult = result.createResult(result.data?.closedDealsV2Connection)) {
            is RemoteResult.Success -> {
                val deals = result.data
                    ?.closedDealsV2Connection
                    ?.dealsConnection
                    ?.edges
                    ?.mapNotNull { edge ->
                        edge?.node?.let {
                            OrderClosedPositionModel(
                                symbol = it.symbol,
                                profit = it.profit,
                                priceSL = it.priceSL,
                                priceTP = it.priceTP,
                                positionId = it.positionId,
                                dealId = it.dealId,
                                commission = it.commission,
                                comment = it.comment,
                                swap = it.swap,
                                action = when (it.action) {
                                    // Same side inversion as for today's deals, but based only on
                                    // the action field compared with type values.
                                    AccountOrderType.BUY.type -> AccountOrderType.SELL.type
                                    AccountOrderType.SELL.type -> AccountOrderType.BUY.type
                                    else -> null
                                },
                                volume = it.volumeClosed,
                                price = it.price,
                                isEntry = it.isEntry.orFalse(),
                                openTime = null,
                                timeWithUtc = (it.time as String).convertTime(isLocalTime = true).formatDisplay(),
                                closeTime = (it.time as String).convertTime(isLocalTime = true)
                                    .formatDisplay(isOpenDeal = true),
                                correspondingOpenDealModel = CorrespondingOpenDealModel(
                                    dealId = it.correspondingOpenDeal?.dealId,
                                    positionId = it.correspondingOpenDeal?.positionId,
                                    time = (it.correspondingOpenDeal?.time as String?)
                                        .convertTime(isLocalTime = true).formatDisplay(),
                                    price = it.correspondingOpenDeal?.price,
                                    commission = it.correspondingOpenDeal?.commission
                                )
                            )
                        }
                    }
                // An empty page is a failure only when nothing at all has been loaded; otherwise
                // the held data is returned and marked as the last page.
                if (deals.isNullOrEmpty()) {
                    return if (closedPositionsResult.currentClosedPositions.isEmpty()) {
                        Result.Failure(ApiException(), emptyMap())
                    } else {
                        Result.Success(closedPositionsResult.copy(isLastPage = true))
                    }
                }

                closedPositionsResult.currentClosedPositions.apply {
                    addAll(deals)
                    if (size > 1) {
                        // Orders the merged list the same way as ClosedPositionByTimeComparator:
                        // newest first.
                        sortWith(ClosedPositionByTimeComparatorAlt())
                    }
                }
                // Server daily totals are merged in, and any date already present, including
                // today's locally computed entry, is overwritten by the server value.
                closedPositionsResult.mapOfTotalClosedPnlByDate.apply {
                    putAll(
                        result.data
                            ?.closedDealsV2Connection?.dealsConnection?.dailyPnls
                            ?.associateBy({ it.date as String }, { it.profit })
                            ?: mapOf()
                    )
                }
                // Keeps the previous cursor when the response has no endCursor.
                nextCursor =
                    result.data?.closedDealsV2Connection?.dealsConnection?.pageInfo?.endCursor ?: nextCursor
                // e.g. with pageSize 30, a page of 30 deals leaves isLastPage false, while 12
                // deals sets it to true.
                Result.Success(closedPositionsResult.copy(isLastPage = deals.size < pageSize))
            }

            is RemoteResult.Error -> {
                // On error, a failure is returned only if nothing is loaded; otherwise the held
                // result is returned as is, not copied, with whatever isLastPage it already had.
                if (closedPositionsResult.currentClosedPositions.isEmpty()) {
                    Result.Failure(errorCode = remoteResult.errors)
                } else {
                    Result.Success(closedPositionsResult)
                }
            }
        }
    }

    // Newest positions first
    class ClosedPositionByTimeComparator : Comparator<OrderClosedPositionModel> {
        /**
         * Arguments are swapped to sort in descending time order; because compareValues orders
         * null first, a position whose time converts to null sorts last.
         */
        override fun compare(o1: OrderClosedPositionModel, o2: OrderClosedPositionModel): Int {
            return compareValues(o2.timeWithUtc.convertTime(), o1.timeWithUtc.convertTime())
        }
    }

    /**
     * Produces the same ordering as ClosedPositionByTimeComparator: newest positions first.
     */
    class ClosedPositionByTimeComparatorAlt : Comparator<OrderClosedPositionModel> {
        override fun compare(o1: OrderClosedPositionModel, o2: OrderClosedPositionModel): Int {
            return compareValues(o2.timeWithUtc.convertTime(), o1.timeWithUtc.convertTime())
        }
    }
}
