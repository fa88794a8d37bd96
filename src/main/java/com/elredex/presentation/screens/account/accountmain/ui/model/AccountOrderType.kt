package com.elredex.presentation.screens.account.accountmain.ui.model

/**
 * Account order types with their numeric type and action name
 * */
enum class AccountOrderType(val type: Int, val action: String)
{
    /**
     * type is the numeric order code. SELL_LIMIT, for example, maps to 3 and "sell limit".
     */
    BUY(0, "buy"),
    SELL(1, "sell"),
    BUY_LIMIT(2, "buy limit"),
    SELL_LIMIT(3, "sell limit"),
    BUY_STOP(4, "buy stop"),
    SELL_STOP(5, "sell stop"),
    BUY_STOP_LIMIT(6, "buy stop limit"),
    SELL_STOP_LIMIT(7, "sell stop limit"),
    /**
     * Fallback entry with type -1 and an empty action, outside the 0 to 7 range of real orders.
     */
    NOTHING(-1, "");
}
