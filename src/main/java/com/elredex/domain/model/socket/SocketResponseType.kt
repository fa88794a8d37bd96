/*
 * Maps socket message kinds to the type strings in each entry's field; SOCKET_CONNECTED and OTHER
 * both hold an empty string, so the string alone cannot tell them apart.
 */
package com.elredex.domain.model.socket

enum class SocketResponseType(val type: String) {
    SOCKET_CONNECTED(""),
    ACCOUNT_TYPE("AccountState"),
    USER_TYPE("GetUser"),
    INSTRUMENTS_TYPE("GetInstruments"),
    SERVER_TIME_TYPE("Time"),
    CLOSE_ORDER_TYPE("CloseOrder"),
    MODIFY_ORDER_TYPE("ModifyOrder"),
    SUBSCRIPTIONS_ORDER_TYPE("SubscriptionsOrder"),
    SUBSCRIPTIONS_POSITION_TYPE("SubscriptionsPosition"),
    FILTERED_TICK_TYPE("FilteredTick"),
    TICK_TYPE("Tick"),
    OTHER("")
}
