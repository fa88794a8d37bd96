package com.elredex.domain.model.account

import app.graphql.type.DictionaryPlatform

data class CreateDemoAccountModel(
    val platform: DictionaryPlatform,
    val groupId: String,
    val leverage: String,
    val mainPassword: String,
    val balance: Double
)
