/*
 * Holds the inputs for creating a real account; platform, groupId and leverage must always be
 * given.
 */
package com.elredex.domain.model.account

import app.graphql.type.DictionaryPlatform

import com.apollographql.apollo3.api.Optional

data class CreateRealAccountModel(
    val platform: DictionaryPlatform,
    val groupId: String,
    val accountGroupId: Optional<String> = Optional.Absent,
    val leverage: String,
    val mainPassword: Optional<String> = Optional.Absent,
    val investorPassword: Optional<String> = Optional.Absent,
    val bonusSettingId: Optional<String> = Optional.Absent,
    val pinCode: Optional<String> = Optional.Absent,
    val phoneNumber: Optional<String> = Optional.Absent
)
