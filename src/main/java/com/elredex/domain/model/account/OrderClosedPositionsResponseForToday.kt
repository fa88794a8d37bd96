/*
 * Gson fills the list from key transaction_list, leaving null if absent.
 */
package com.elredex.domain.model.account

import com.google.gson.annotations.SerializedName

data class OrderClosedPositionsResponseForToday(
    @SerializedName("transaction_list") val transactionList: List<OrderClosedPositionForToday>?,
)
