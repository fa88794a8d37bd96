/*
 * Maps every SpaEndpointType case to the translation key of its screen title. The `when` lists all
 * cases with no `else`, so a case added to the enum will not compile until it gets a key here. The
 * file-level JVM name fixes the class that Java sees to SpaEndpointTypeKt, instead of the default
 * built from the file name. The second function only forwards to the extension. Its own JVM name
 * stops the two from clashing, because on the JVM both take a single SpaEndpointType.
 */
@file:JvmName("SpaEndpointTypeKt")

package com.elredex.domain.model.spa

/**
 * Returns the translation key of the screen title for each SPA endpoint type.
 */
fun SpaEndpointType.getSpaTitleLabelKey(): String = when (this) {
    SpaEndpointType.SPA_WITHDRAWAL -> "mobile.spa.withdrawal"
    // Variants of one screen share a key: SPA_WITHDRAWAL and SPA_WITHDRAWAL_WITH_ACCOUNT both
    // return "mobile.spa.withdrawal". The deposit, internal transfer and personal data pairs, and
    // the three verification cases, share keys in the same way.
    SpaEndpointType.SPA_WITHDRAWAL_WITH_ACCOUNT -> "mobile.spa.withdrawal"
    SpaEndpointType.SPA_CHANGE_BALANCE -> "mobile.spa.change_balance"
    SpaEndpointType.SPA_DEPOSIT -> "mobile.spa.deposit"
    SpaEndpointType.SPA_DEPOSIT_WITH_ACCOUNT -> "mobile.spa.deposit"
    SpaEndpointType.SPA_TRANSFER -> "mobile.spa.internal_transfer"
    SpaEndpointType.SPA_TRANSFER_WITH_ACCOUNT -> "mobile.spa.internal_transfer"
    SpaEndpointType.SPA_EXTERNAL_TRANSFER -> "mobile.spa.external_transfer"
    SpaEndpointType.SPA_TRANSACTION_HISTORY -> "mobile.spa.transaction_history"

    SpaEndpointType.SPA_PERSONAL_DATA -> "mobile.spa.personal_data"
    SpaEndpointType.SPA_PERSONAL_DETAILS -> "mobile.spa.personal_data"
    SpaEndpointType.SPA_VERIFICATION -> "mobile.spa.verification"
    SpaEndpointType.SPA_VERIFICATION_FORM -> "mobile.spa.verification"
    SpaEndpointType.SPA_VERIFICATION_FORM_EXPIRED -> "mobile.spa.verification"
    SpaEndpointType.SPA_TRADING_AND_PROMOTIONS -> "mobile.spa.trading_contests_and_promotions"
    SpaEndpointType.SPA_RECEIVED_BONUSES -> "mobile.spa.received_bonuses"
    SpaEndpointType.SPA_PROMO_CODE -> "mobile.spa.promo_code"
    SpaEndpointType.SPA_REFER_FRIEND -> "mobile.spa.refer_friend"

    SpaEndpointType.SPA_MAIN -> "mobile.spa.ib_main"
    SpaEndpointType.SPA_PROMO_MATERIALS -> "mobile.spa.promo_materials"
    // These two keys sit under `mobile.partnership.`, unlike the `mobile.spa.` prefix that every
    // other case uses.
    SpaEndpointType.SPA_REPORTS -> "mobile.partnership.reports"
    SpaEndpointType.SPA_SUBPARTNERS -> "mobile.partnership.subpartners"
    SpaEndpointType.SPA_FAQ -> "mobile.spa.faq"

    SpaEndpointType.SPA_SECURITY -> "mobile.spa.security"
    SpaEndpointType.SPA_CHANGE_LEVERAGE -> "mobile.spa.leverage"
    SpaEndpointType.SPA_CHANGE_RESIDENCE -> "mobile.spa.change_residence"
    SpaEndpointType.SPA_CHANGE_CONTACT_INFO -> "mobile.spa.change_contact_info"
    SpaEndpointType.SPA_COPYTRADING -> "mobile.spa.copytrading"
    SpaEndpointType.SPA_IB_REBATES -> "mobile.spa.ib_rebates"
}

// The same key in the form some callers use: getSpaTitleLabelKey(type).
@JvmName("spaTitleLabelKeyOf")
fun getSpaTitleLabelKey(type: SpaEndpointType): String = type.getSpaTitleLabelKey()
