/*
 * Enumerates seven click origins across account, trade, instrument-search and account-creation
 * screens, with companion aliases for four of them.
 */
package app.navigation

enum class ClickSource {
    CLICK_FROM_ACCOUNT_INFO,
    CLICK_FROM_ACCOUNT_MORE,
    CLICK_FROM_ACCOUNT,
    CLICK_FROM_TRADE,
    CLICK_FROM_TRADE_DETAIL,
    CLICK_FROM_SEARCH_TRADE_INSTRUMENTS,
    CLICK_FROM_CREATE_ACCOUNT_FINAL;

    // The names the action buttons helper gives the same sources.
    companion object {
        /**
         * Aliases are the same instances, so equality checks and when-branches match either name.
         */
        val AccountInfo = CLICK_FROM_ACCOUNT_INFO
        val More = CLICK_FROM_ACCOUNT_MORE
        val AccountList = CLICK_FROM_ACCOUNT
        val CreateAccountFinal = CLICK_FROM_CREATE_ACCOUNT_FINAL
    }
}
