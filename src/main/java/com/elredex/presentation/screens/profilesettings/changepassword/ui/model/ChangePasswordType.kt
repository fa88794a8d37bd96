/*
 * Enumerates the five account passwords the change-password flow can target, two of them for demo
 * accounts.
 */
package com.elredex.presentation.screens.profilesettings.changepassword.ui.model

enum class ChangePasswordType {
    CHANGE_DEMO_INVESTOR_PASSWORD,
    CHANGE_DEMO_TRADING_PASSWORD,
    CHANGE_TRADING_PASSWORD,
    CHANGE_BACK_OFFICE_PASSWORD,
    CHANGE_INVESTOR_PASSWORD
}
