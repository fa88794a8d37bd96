/*
 * Parcelable launch argument for the web screen: only title and endpoint are required, with locale
 * scenario defaulting to General and params to null.
 */
package com.elredex.presentation.screens.spa.ui.model

import android.os.Parcelable
import com.elredex.domain.model.spa.SpaEndpointType
import kotlinx.parcelize.Parcelize

@Parcelize
data class SpaArgument(
    val defaultTitle: String,
    val endpoint: SpaEndpointType,
    val localeScenario: SpaLocaleScenario = SpaLocaleScenario.General,
    val params: SpaParams? = null
) : Parcelable
