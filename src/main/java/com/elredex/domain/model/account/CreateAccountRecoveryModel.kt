package com.elredex.domain.model.account

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CreateAccountRecoveryModel(
    val phoneFull: String,
    val accessCode: String,
    val groupId: String,
    val leverage: String,
    val fixedRateId: String,
    val mainPassword: String,
    val investorPassword: String,
    val platform: String,
    val bonusId: String,
    val accountType: String,
    val isWelcomeAccount: Boolean
) : Parcelable
