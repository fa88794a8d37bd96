package com.elredex.presentation.screens.spa.ui.model

enum class SpaRemoteScenario(val scenarioName: String) {
    NOTHING(""),
    DEPOSIT("deposit"),
    WITHDRAWAL("withdrawal"),
    INTERNAL_TRANSFER("internal_transfer"),
    EXTERNAL_TRANSFER("external_transfer"),
    TRANSACTION_HISTORY("transaction_history"),
    SECURITY_SETTINGS("security_settings"),
    VERIFICATION("verification");
}
