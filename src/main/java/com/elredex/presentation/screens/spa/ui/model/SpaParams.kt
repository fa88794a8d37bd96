package com.elredex.presentation.screens.spa.ui.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpaParams(
    val accountId: String? = null,
    val accountType: SpaAccountType? = null,
    val remoteScenario: SpaRemoteScenario = SpaRemoteScenario.NOTHING
) : Parcelable
