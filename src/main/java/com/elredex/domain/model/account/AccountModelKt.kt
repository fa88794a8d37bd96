/*
 * Extension helpers that turn an Account's flags into display labels, colour resource ids and
 * availability checks. The properties below just delegate to the matching functions.
 */
@file:JvmName("AccountModelKt")

package com.elredex.domain.model.account

import chat.ChatSessionHelper
import com.justmarkets.R

/**
 * True only for a transferable live account that is also a wallet or welcome account.
 */
fun Account.accountHasInternalTransfer(): Boolean {
    return isLiveAccount && transferable && (isWallet || isWelcome)
}

/**
 * Example: accountType "Pro" with isFixedRate true gives "Pro Fixed rate".
 */
fun Account.getCorrectAccountType(): String {
    return when (isFixedRate) {
        true -> "$accountType Fixed rate"
        false -> accountType
    }
}

/**
 * A "live" server shows "Wallet" or "Real" depending on isWallet; any other value is capitalized
 * as it stands, so "demo" becomes "Demo".
 */
fun Account.getCorrectServerType(): String {
    return when (serverType) {
        "live" -> if (isWallet) "wallet".capitalize() else "real".capitalize()
        else -> serverType.capitalize()
    }
}


// The same texts in the property form some callers use.
val Account.correctAccountType: String @JvmName("correctAccountTypeOf") get() = getCorrectAccountType()
val Account.correctServerType: String @JvmName("correctServerTypeOf") get() = getCorrectServerType()
val Account.serverTypeBackgroundColor: Int @JvmName("serverTypeBackgroundColorOf") get() = getServerTypeBackgroundColor()
val Account.serverTypeTextColor: Int @JvmName("serverTypeTextColorOf") get() = getServerTypeTextColor()

/**
 * Yellow for live wallets, green for other live accounts, grey otherwise.
 */
fun Account.getServerTypeBackgroundColor(): Int {
    return if (isLiveAccount && isWallet) {
        R.color.yellow_400
    } else if (isLiveAccount) {
        R.color.green_400
    } else {
        R.color.grey_500
    }
}

fun Account.getServerTypeTextColor(): Int {
    return if (isLiveAccount && isWallet) {
        R.color.grey_900
    } else {
        R.color.grey_100
    }
}
/**
 * Null, wallet or non-mt5 accounts give false; otherwise ChatSessionHelper decides.
 */
fun Account?.isAccountPositionsAvailable(): Boolean {
    return if (this != null && !isWallet && platform == "mt5") {
        ChatSessionHelper.isEnabled()
    } else {
        false
    }
}
