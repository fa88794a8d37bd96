package com.elredex.domain.model.account

data class ChangeLeverageModel(
    val accountId: String,
    val leverage: String
)
