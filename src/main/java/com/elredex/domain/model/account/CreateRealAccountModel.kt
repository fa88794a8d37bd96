package com.elredex.domain.model.account

import app.graphql.type.DictionaryPlatform

import e4.v_2

data class CreateRealAccountModel(
    val platform: DictionaryPlatform,
    val groupId: String,
    val accountGroupId: v_2<String> = v_2.a_2,
    val leverage: String,
    val mainPassword: v_2<String> = v_2.a_2,
    val investorPassword: v_2<String> = v_2.a_2,
    val bonusSettingId: v_2<String> = v_2.a_2,
    val pinCode: v_2<String> = v_2.a_2,
    val phoneNumber: v_2<String> = v_2.a_2
)
