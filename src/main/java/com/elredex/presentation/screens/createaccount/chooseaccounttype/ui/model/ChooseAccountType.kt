/*
 * Lists three choose-account-type cases: from real, from demo, and NOTING.
 */
package com.elredex.presentation.screens.createaccount.chooseaccounttype.ui.model

enum class ChooseAccountType {
    CHOOSE_ACCOUNT_TYPE_FROM_REAL,
    CHOOSE_ACCOUNT_TYPE_FROM_DEMO,
    NOTING
}
