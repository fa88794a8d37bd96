/*
 * Lists the SPA screen cases, each tied to a fixed endpoint string in `type`. The title key for
 * each case is chosen separately by `getSpaTitleLabelKey`, whose `when` covers every case listed
 * here.
 */
package com.elredex.domain.model.spa

/**
 * Endpoint types of the SPA screens.
 *
 * Each case carries `type: String`, the string value identifying the endpoint.
 */
enum class SpaEndpointType(val type: String) {
    SPA_WITHDRAWAL("trader_accounts_withdrawal"),
    /**
     * The `_with_account_id` cases pair with a base case for the same screen, and both cases of a
     * pair share one title key.
     */
    SPA_WITHDRAWAL_WITH_ACCOUNT("trader_accounts_withdrawal_with_account_id"),
    SPA_CHANGE_BALANCE("change_balance"),
    SPA_DEPOSIT("trader_accounts_deposit_with_account"),
    SPA_DEPOSIT_WITH_ACCOUNT("trader_accounts_deposit_with_account_id"),
    SPA_TRANSFER("trader_accounts_transfer_with_account"),
    SPA_EXTERNAL_TRANSFER("external_transfers"),
    SPA_TRANSFER_WITH_ACCOUNT("trader_accounts_transfer_with_account_id"),
    SPA_TRANSACTION_HISTORY("trader_accounts_transaction_history"),

    SPA_PERSONAL_DATA("trader_profile_personal_data"),
    SPA_PERSONAL_DETAILS("trader_personal_details"),
    SPA_VERIFICATION("trader_profile_verification"),
    SPA_VERIFICATION_FORM("trader_profile_verification_form"),
    SPA_VERIFICATION_FORM_EXPIRED("trader_profile_verification_form_expired"),
    SPA_TRADING_AND_PROMOTIONS("trader_bonuses_promotions_participate_in_contest"),
    SPA_RECEIVED_BONUSES("trader_bonuses"),
    SPA_PROMO_CODE("trader_public_promo_codes"),
    SPA_REFER_FRIEND("trader_refer_a_friend"),

    // IB cases
    SPA_MAIN("ib_programs"),
    /**
     * `ib` is the bare string that the neighbouring IB strings extend with a suffix.
     */
    SPA_PROMO_MATERIALS("ib"),
    SPA_SUBPARTNERS("ib_subpartners"),
    SPA_REPORTS("ib_reports"),
    SPA_FAQ("faq_partnership"),

    // Trader profile and settings cases
    SPA_SECURITY("trader_profile_security_settings"),
    SPA_CHANGE_LEVERAGE("leverage_change"),
    SPA_CHANGE_RESIDENCE("trader_profile_change_residence"),
    SPA_CHANGE_CONTACT_INFO("trader_profile_change_contacts"),
    SPA_COPYTRADING("copytrading_leaderboard"),
    /**
     * Every `type` string here is distinct, so each string matches exactly one case. A new case
     * needs a string that is not already used above.
     */
    SPA_IB_REBATES("spa_ib_rebates"),
}
