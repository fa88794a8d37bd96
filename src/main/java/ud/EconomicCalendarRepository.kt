/*
 * Loads economic calendar events from the remote source, keeps the merged, time-sorted list in
 * memory and filters it for display. getFirstEconomicCalendarEvents resets the paging cursors and
 * sets the start date. getMoreEconomicCalendarEvents then pages from those cursors and adds each
 * page to the stored list. filterEvents reads only that stored list and never calls the remote
 * source. getNearestUpcomingEvents is stateless and queries five events from the current time with
 * the filters applied on the server.
 */
package ud

import economiccalendarremote.EconomicCalendarRemoteSource as MarketsRemote
import app.extensions.createResult
import com.elredex.domain.model.base.Result
import com.elredex.domain.model.markets.EconomicCalendarEventResult
import com.elredex.domain.model.markets.UpcomingEventResult
import com.apollographql.apollo3.api.Optional
import app.errors.ApiException
import datetime.DateTimeHelper
import economiccalendarcache.EconomicCalendarCache as EconomicCalendarMapper
import r5.convertDateTimeToPeriods
import r5.formatDateTimeUtc
import r5.replaceTimeWithDateTimeUtc
import app.result.RemoteResult
import java.util.Calendar
import java.util.Date

class EconomicCalendarRepository(
    private val marketsRemote: MarketsRemote,
    private val dateTimeHelper: DateTimeHelper,
    private val mapper: EconomicCalendarMapper,
) : EconomicCalendarSource {

    /**
     * Paging position for forward loading; a missing endCursor in a response leaves it unchanged.
     */
    private var cursor: String = ""
    /**
     * Separate position used when getMoreEconomicCalendarEvents is called with refresh set; each
     * forward load resets it to cursor.
     */
    private var refreshCursor: String = ""
    /**
     * Merged, sorted events shared by both loading methods and read by filterEvents.
     */
    private var eventResult = EconomicCalendarEventResult()
    /**
     * Set only by getFirstEconomicCalendarEvents and reused unchanged by
     * getMoreEconomicCalendarEvents, so paging keeps the same start time.
     */
    private var fromDate: String = ""
    /**
     * Language of the first mapped event, compared on each first load to detect a language change.
     */
    private var languageCode: String = ""

    override suspend fun getFirstEconomicCalendarEvents(): Result<EconomicCalendarEventResult> {
        cursor = ""
        refreshCursor = ""
        // Events are loaded from two hours before the current time
        val calendar = Calendar.getInstance()
        calendar.time = Date(dateTimeHelper.currentTimeMillis())
        calendar.add(Calendar.HOUR_OF_DAY, -2)
        // The shifted time is formatted as UTC; a null result from formatting is sent as an empty
        // string.
        fromDate = calendar.time.formatDateTimeUtc() ?: ""
        val response = marketsRemote.getEconomicCalendarEvents(
            first = 500,
            after = cursor,
            fromDate = fromDate,
            volatility = Optional.Absent,
            currency = Optional.Absent,
        )
        return when (val economicCalendarRemote =
            response.createResult(response.data?.marketsEventsConnection)) {
            is RemoteResult.Success<*> -> {
                // The connection is read again from the response, because the matched result is
                // only used to choose the branch.
                val data = response.data?.marketsEventsConnection
                val eventList = mapper.mapToUpcomingEvents(data?.edges)
                val currentLanguageCode =
                    eventList.firstOrNull()?.localizedEventText?.language.toString()
                // Cached events are dropped when the language of the events changed
                if (currentLanguageCode != languageCode && languageCode.isNotEmpty()) {
                    // The stored code is left unchanged here and is only recorded while it is
                    // empty or still matching.
                    eventResult = EconomicCalendarEventResult(listOf(), false)
                } else languageCode = currentLanguageCode
                if (eventList.isEmpty()) {
                    // An empty page is reported as a failure rather than an empty success.
                    Result.Failure(ApiException(), emptyMap())
                } else {
                    val sortEventList =
                        eventList.sortedWith() { upcomingEventResult1, upcomingEventResult2 ->
                            compareValues(
                                upcomingEventResult1.timeWithUtc.convertDateTimeToPeriods(),
                                upcomingEventResult2.timeWithUtc.convertDateTimeToPeriods(),
                            )
                        }
                    // The second value is true when fewer than the 500 requested events came back.
                    // For example, 320 events give true and 500 give false.
                    eventResult = EconomicCalendarEventResult(
                        sortEventList,
                        sortEventList.size < 500,
                    )
                    // Both cursors start from the same point after a first load.
                    cursor = data?.pageInfo?.endCursor ?: cursor
                    refreshCursor = cursor
                    Result.Success(eventResult)
                }
            }
            is RemoteResult.Error -> Result.Failure(errors = economicCalendarRemote.errors)
        }
    }

    override suspend fun getNearestUpcomingEvents(
        volatility: List<Int>,
        currency: List<String>,
    ): Result<List<UpcomingEventResult>> = marketsRemote.getEconomicCalendarEvents(
        first = 5,
        after = "",
        fromDate = dateTimeHelper.currentTimeMillis().replaceTimeWithDateTimeUtc(withTime = true)
            ?: "",
        volatility = if (volatility.isEmpty()) Optional.Absent else Optional.present(volatility),
        currency = if (currency.isEmpty()) Optional.Absent else Optional.present(currency),
    ).let { response ->
        when (val economicCalendarRemote =
            response.createResult(response.data?.marketsEventsConnection)) {
            is RemoteResult.Success<*> -> {
                val data = response.data?.marketsEventsConnection
                val events = mapper.mapToUpcomingEvents(data?.edges)
                // ifEmpty is inline, so this return leaves getNearestUpcomingEvents with a
                // failure.
                events.ifEmpty {
                    return Result.Failure(ApiException(), emptyMap())
                }
                // sortWith sorts the mapped list in place, using the same period comparison as the
                // other loaders.
                events.sortWith { event1, event2 ->
                    compareValues(
                        event1.timeWithUtc.convertDateTimeToPeriods(),
                        event2.timeWithUtc.convertDateTimeToPeriods(),
                    )
                }
                // Unlike the other loaders, the success also carries any errors held by the remote
                // result.
                Result.Success(events, economicCalendarRemote.errors)
            }
            is RemoteResult.Error -> Result.Failure(errors = economicCalendarRemote.errors)
        }
    }

    /**
     * With refresh set, the request starts at refreshCursor and leaves the forward cursor alone.
     */
    override suspend fun getMoreEconomicCalendarEvents(refresh: Boolean): Result<EconomicCalendarEventResult> =
        marketsRemote.getEconomicCalendarEvents(
            first = 500,
            after = if (refresh) refreshCursor else cursor,
            fromDate = fromDate,
            volatility = Optional.Absent,
            currency = Optional.Absent,
        ).let { response ->
            when (val economicCalendarRemote =
                response.createResult(response.data?.marketsEventsConnection)) {
                is RemoteResult.Success<*> -> {
                    val data = response.data?.marketsEventsConnection
                    val newEventList =
                        mapper.mapToUpcomingEvents(data?.edges)
                    newEventList.ifEmpty { return Result.Failure(ApiException(), emptyMap()) }
                    val sortedEventList =
                        (newEventList + eventResult.economicCalendarEvents).sortedWith { event1, event2 ->
                            compareValues(
                                event1.timeWithUtc.convertDateTimeToPeriods(),
                                event2.timeWithUtc.convertDateTimeToPeriods(),
                            )
                        }
                    val sortedEventResult = EconomicCalendarEventResult(
                        sortedEventList,
                        newEventList.size < 500,
                    )
                    eventResult = sortedEventResult

                    val endCursor = data?.pageInfo?.endCursor ?: cursor
                    // A refresh advances only refreshCursor. A normal load moves both cursors to
                    // the new end.
                    if (refresh)
                        refreshCursor = endCursor
                    else {
                        cursor = endCursor
                        refreshCursor = cursor
                    }
                    Result.Success(eventResult)
                }
                is RemoteResult.Error -> Result.Failure(errors = economicCalendarRemote.errors)
            }
        }

    override fun filterEvents(
        volatility: List<Int>,
        currency: List<String>,
    ): Result<EconomicCalendarEventResult> {
        // Filtering needs a prior successful load. With nothing stored, the result is a failure
        // with no errors.
        if (eventResult.economicCalendarEvents.isNotEmpty()) {
            val filteredEvents =
                eventResult.economicCalendarEvents.filter {
                    (volatility.isEmpty() && currency.isEmpty()) ||
                            when {
                                volatility.isEmpty() -> it.currency in currency
                                currency.isEmpty() -> it.volatility in volatility
                                else -> it.volatility in volatility && it.currency in currency
                            }
                }

            // copy keeps the other fields of the stored result and replaces only the event list.
            return Result.Success(
                eventResult.copy(
                    economicCalendarEvents = filteredEvents.take(40),
                ),
            )
        }
        return Result.Failure(errors = emptyMap())
    }
}
